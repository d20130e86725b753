/*
 * Request for a session token carrying a channel, a double amount, an antifraud object and a
 * recurrence maximum amount. Setters store values as given, and both amounts read as 0.0 when
 * never set.
 */
package lib.visanet.com.pe.visanetlib.data.model.request;

import lib.visanet.com.pe.visanetlib.data.model.Antifraud;

public class SessionTokenRequest {

	private String channel;

	/**
	 * A double holds binary floating point, so a value such as 10.1 is stored approximately;
	 * nothing here rounds or scales it.
	 */
	private double amount;

	private Antifraud antifraud;

	/**
	 * Never compared with amount here, so a maximum below the amount is kept as given.
	 */
	private double recurrenceMaxAmount;

	public double getAmount() {
		return amount;
	}

	public Antifraud getAntifraud() {
		return antifraud;
	}

	public String getChannel(){
		return channel;
	}

	public double getRecurrenceMaxAmount() {
		return recurrenceMaxAmount;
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

	public void setRecurrenceMaxAmount(double recurrenceMaxAmount) {
		this.recurrenceMaxAmount = recurrenceMaxAmount;
	}
}
