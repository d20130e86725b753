/*
 * Request for a transaction that bundles channel, merchant id, client IP and callback URL strings
 * with order, card, customer and alias objects plus a recurrence value. Setters store references
 * unchecked and getters return those same references. toString prints all nine fields on one line
 * for logging or debugging.
 */
package lib.visanet.com.pe.visanetlib.data.model.request;

import lib.visanet.com.pe.visanetlib.data.model.Alias;
import lib.visanet.com.pe.visanetlib.data.model.CardTransaction;
import lib.visanet.com.pe.visanetlib.data.model.Customer;
import lib.visanet.com.pe.visanetlib.data.model.OrderTransaction;

public class TransactionRequest {

	private String channel;

	private String merchantId;

	private String clientIp;

	private OrderTransaction order;

	private CardTransaction card;

	private Customer customer;

	/**
	 * Declared as Object, so any value can be stored here; readers of getRecurrence must cast or
	 * inspect it themselves, since the compiler checks nothing.
	 */
	private Object recurrence;

	private Alias alias;

	private String callbackUrl;

	/**
	 * Strings are quoted and the object fields use their own toString; recurrence prints through
	 * whatever runtime type it holds, and nulls print as null.
	 */
	@Override
	public String toString() {
		return "TransactionRequest{" +
				"channel='" + channel + '\'' +
				", merchantId='" + merchantId + '\'' +
				", clientIp='" + clientIp + '\'' +
				", order=" + order +
				", card=" + card +
				", customer=" + customer +
				", recurrence=" + recurrence +
				", alias=" + alias +
				", callbackUrl='" + callbackUrl + '\'' +
				'}';
	}

	public Alias getAlias() {
		return alias;
	}

	public String getCallbackUrl() {
		return callbackUrl;
	}

	public CardTransaction getCard() {
		return card;
	}

	public String getChannel() {
		return channel;
	}

	public String getClientIp() {
		return clientIp;
	}

	public Customer getCustomer() {
		return customer;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public OrderTransaction getOrder() {
		return order;
	}

	/**
	 * Returns the stored Object unchanged, with no cast to a particular recurrence type.
	 */
	public Object getRecurrence() {
		return recurrence;
	}

	public void setAlias(Alias alias) {
		this.alias = alias;
	}

	public void setCallbackUrl(String callbackUrl) {
		this.callbackUrl = callbackUrl;
	}

	public void setCard(CardTransaction card) {
		this.card = card;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setClientIp(String clientIp) {
		this.clientIp = clientIp;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public void setOrder(OrderTransaction order) {
		this.order = order;
	}

	/**
	 * Accepts any object, including null, and overwrites the previous value.
	 */
	public void setRecurrence(Object recurrence) {
		this.recurrence = recurrence;
	}
}
