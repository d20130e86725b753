/*
 * Mutable holder for the inputs of an authorization call, grouping antifraud, cardholder, order,
 * recurrence, sponsor and currency-conversion data with terminal and channel settings. Callers
 * fill it through the setters and read it back through the getters. No constructor is declared and
 * no setter checks its input, so any field left unset stays null, or false for the two booleans.
 */
package lib.visanet.com.pe.visanetlib.data.model.request;

import lib.visanet.com.pe.visanetlib.data.model.CardHolder;
import lib.visanet.com.pe.visanetlib.data.model.CyberSource;
import lib.visanet.com.pe.visanetlib.data.model.OrderTransaction;
import lib.visanet.com.pe.visanetlib.data.model.Recurrence;
import lib.visanet.com.pe.visanetlib.data.model.Sponsored;
import lib.visanet.com.pe.visanetlib.data.model.temp.CurrencyConversion;

public class AuthorizationRequest {

	private CyberSource antifraud;

	private String authentication;

	private String captureType;

	private CardHolder cardHolder;

	private String channel;

	/**
	 * Starts as false, so a request built without calling setCountable sends it as false rather
	 * than leaving it absent.
	 */
	private boolean countable;

	/**
	 * Typed with the class from the model.temp package, unlike the other nested objects, which
	 * come from the model package itself.
	 */
	private CurrencyConversion currencyConversion;

	/**
	 * Carried as one opaque String; nothing here parses or checks its contents.
	 */
	private String dataMap;

	private OrderTransaction order;

	private Recurrence recurrence;

	private Sponsored sponsored;

	private String terminalId;

	/**
	 * Defaults to false like countable; both are primitives, so they can never be null.
	 */
	private boolean terminalUnattended;

	public CyberSource getAntifraud(){
		return antifraud;
	}

	public String getAuthentication(){
		return authentication;
	}

	public String getCaptureType(){
		return captureType;
	}

	public CardHolder getCardHolder(){
		return cardHolder;
	}

	public String getChannel(){
		return channel;
	}

	public CurrencyConversion getCurrencyConversion(){
		return currencyConversion;
	}

	public String getDataMap(){
		return dataMap;
	}

	public OrderTransaction getOrder(){
		return order;
	}

	public Recurrence getRecurrence(){
		return recurrence;
	}

	public Sponsored getSponsored(){
		return sponsored;
	}

	public String getTerminalId(){
		return terminalId;
	}

	/**
	 * The two boolean getters use the is prefix, which under JavaBeans naming exposes them as the
	 * properties countable and terminalUnattended; renaming them to get would change how bean
	 * tools see them.
	 */
	public boolean isCountable(){
		return countable;
	}

	public boolean isTerminalUnattended(){
		return terminalUnattended;
	}

	public void setAntifraud(CyberSource antifraud) {
		this.antifraud = antifraud;
	}

	public void setAuthentication(String authentication) {
		this.authentication = authentication;
	}

	public void setCaptureType(String captureType) {
		this.captureType = captureType;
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

	/**
	 * Stores the caller's reference as is, so later changes the caller makes to that object show
	 * through getCurrencyConversion.
	 */
	public void setCurrencyConversion(CurrencyConversion currencyConversion) {
		this.currencyConversion = currencyConversion;
	}

	public void setDataMap(String dataMap) {
		this.dataMap = dataMap;
	}

	public void setOrder(OrderTransaction order) {
		this.order = order;
	}

	public void setRecurrence(Recurrence recurrence) {
		this.recurrence = recurrence;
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
}
