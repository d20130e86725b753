/*
 * Session token request with the same channel, amount and antifraud fields as SessionTokenRequest
 * but no recurrence maximum field at all, so serializing it yields no such property instead of a
 * 0.0 value.
 */
package lib.visanet.com.pe.visanetlib.data.model.request;

import lib.visanet.com.pe.visanetlib.data.model.Antifraud;

public class SessionTokenWithoutMaxAmountRequest {

	private String channel;

	/**
	 * Primitive double, so an unset amount reads as 0.0 rather than null.
	 */
	private double amount;

	private Antifraud antifraud;

	public double getAmount() {
		return amount;
	}

	public Antifraud getAntifraud() {
		return antifraud;
	}

	public String getChannel(){
		return channel;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public void setAntifraud(Antifraud antifraud) {
		this.antifraud = antifraud;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}
}
