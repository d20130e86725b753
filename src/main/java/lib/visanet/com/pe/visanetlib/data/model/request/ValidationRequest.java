/*
 * Request for card validation combining antifraud, card, cardholder, order and sponsor objects
 * with capture type, channel and terminal settings. Every field starts null or false except
 * tokenize, which starts true. Setters store values unchecked and getters return them unchanged,
 * so the object carries no validation logic of its own.
 */
package lib.visanet.com.pe.visanetlib.data.model.request;

import lib.visanet.com.pe.visanetlib.data.model.Antifraud;
import lib.visanet.com.pe.visanetlib.data.model.Card;
import lib.visanet.com.pe.visanetlib.data.model.CardHolder;
import lib.visanet.com.pe.visanetlib.data.model.OrderTransaction;
import lib.visanet.com.pe.visanetlib.data.model.Sponsored;

public class ValidationRequest {
	/**
	 * Typed as Antifraud, the same class SessionTokenRequest uses, whereas AuthorizationRequest
	 * holds a CyberSource object under the same name.
	 */
	private Antifraud antifraud;

	private String captureType;

	/**
	 * Unlike AuthorizationRequest, this request carries the Card object directly.
	 */
	private Card card;

	private CardHolder cardHolder;

	private String channel;

	/**
	 * Defaults to false, so a validation built without setCountable goes out non-countable.
	 */
	private boolean countable;

	private OrderTransaction order;

	private String terminalId;

	private boolean terminalUnattended;

	/**
	 * The only field given an initial value: a new request asks for tokenization unless
	 * setTokenize(false) is called before it is sent.
	 */
	private boolean tokenize = true;

	private Sponsored sponsored;

	public Antifraud getAntifraud() {
		return antifraud;
	}

	public String getCaptureType() {
		return captureType;
	}

	public Card getCard() {
		return card;
	}

	public CardHolder getCardHolder() {
		return cardHolder;
	}

	public String getChannel() {
		return channel;
	}

	public OrderTransaction getOrder() {
		return order;
	}

	public Sponsored getSponsored() {
		return sponsored;
	}

	public String getTerminalId() {
		return terminalId;
	}

	public boolean isCountable() {
		return countable;
	}

	public boolean isTerminalUnattended() {
		return terminalUnattended;
	}

	/**
	 * Returns true for a fresh instance because of the field's initializer, unlike isCountable and
	 * isTerminalUnattended, which start false.
	 */
	public boolean isTokenize() {
		return tokenize;
	}

	public void setAntifraud(Antifraud antifraud) {
		this.antifraud = antifraud;
	}

	public void setCaptureType(String captureType) {
		this.captureType = captureType;
	}

	public void setCard(Card card) {
		this.card = card;
	}

	public void setCardHolder(CardHolder cardHolder) {
		this.cardHolder = cardHolder;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setCountable(boolean countable) {
		this.countable = countable;
	}

	public void setOrder(OrderTransaction order) {
		this.order = order;
	}

	public void setSponsored(Sponsored sponsored) {
		this.sponsored = sponsored;
	}

	public void setTerminalId(String terminalId) {
		this.terminalId = terminalId;
	}

	public void setTerminalUnattended(boolean terminalUnattended) {
		this.terminalUnattended = terminalUnattended;
	}

	/**
	 * Calling this with false is the only way to turn off the tokenization that the initializer
	 * turns on.
	 */
	public void setTokenize(boolean tokenize) {
		this.tokenize = tokenize;
	}
}
