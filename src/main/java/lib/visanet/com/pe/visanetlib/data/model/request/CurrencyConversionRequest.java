/*
 * Request body for a currency-conversion lookup, holding the channel, the terminal id and nested
 * card and order conversion objects. Setters store values unchecked, and toString builds a
 * one-line summary of all four fields.
 */
package lib.visanet.com.pe.visanetlib.data.model.request;

import lib.visanet.com.pe.visanetlib.data.model.CardConversion;
import lib.visanet.com.pe.visanetlib.data.model.OrderConversion;

public class CurrencyConversionRequest {

	private String channel;

	private String terminalId;

	private CardConversion card;

	private OrderConversion order;

	public CardConversion getCard(){
		return card;
	}

	public String getChannel(){
		return channel;
	}

	public OrderConversion getOrder(){
		return order;
	}

	public String getTerminalId(){
		return terminalId;
	}

	public void setCard(CardConversion card) {
		this.card = card;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setOrder(OrderConversion order) {
		this.order = order;
	}

	public void setTerminalId(String terminalId) {
		this.terminalId = terminalId;
	}

	/**
	 * String fields are wrapped in single quotes while card and order are appended through their
	 * own toString; a null channel prints as channel='null' and a null card as card=null.
	 */
	@Override
	public String toString(){
		return "CurrencyConversionRequest{" +
				"channel='" + channel + '\'' +
				", terminalId='" + terminalId + '\'' +
				", card=" + card +
				", order=" + order +
				"}";
	}
}
