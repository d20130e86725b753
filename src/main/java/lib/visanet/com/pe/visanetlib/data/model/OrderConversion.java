/*
 * Settable-only pair of a currency and an amount, and toString prints both; amount stays 0.0 until
 * it is set.
 */
package lib.visanet.com.pe.visanetlib.data.model;

public class OrderConversion {

    private String currency;
    private double amount;

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    @Override
    public String toString() {
        return "OrderConversion{" +
                "currency=" + currency +
                ", amount=" + amount +
                "}";
    }
}
