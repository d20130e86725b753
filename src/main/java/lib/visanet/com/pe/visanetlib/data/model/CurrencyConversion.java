/*
 * Holds currency conversion data: amount, markup, exchange and wholesale rates, two currency code
 * fields and an exponent, the rate date, time and source, an eligibility code, a signature, a
 * status and an accepted flag. Every field is set and read unchanged, and the class does no
 * arithmetic, so amount is never computed from the rates here.
 */
package lib.visanet.com.pe.visanetlib.data.model;

public class CurrencyConversion {
    /**
     * Doubles hold binary approximations of decimal values, so an amount set as 0.1 is stored
     * approximately and printed through Double.toString.
     */
    private double amount;
    private double markup;
    private String signature;
    /**
     * Date and time are kept as separate Strings and are never parsed here.
     */
    private String rateTime;
    private String eligibilityCode;
    /**
     * Primitive, so it is false until setAccepted(true) is called; status is a separate String and
     * is not kept in step with it.
     */
    private boolean accepted;
    private double wholeSaleRate;
    private String rateDate;
    private String rateSource;
    private double exchangeRate;
    private String currencyCode;
    private String currencyCodeAlpha;
    /**
     * Stored as given and never applied to amount by this class.
     */
    private int exponent;
    private String status;

    public double getAmount() {
        return amount;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getCurrencyCodeAlpha() {
        return currencyCodeAlpha;
    }

    public String getEligibilityCode() {
        return eligibilityCode;
    }

    public double getExchangeRate() {
        return exchangeRate;
    }

    public int getExponent() {
        return exponent;
    }

    public double getMarkup() {
        return markup;
    }

    public String getRateDate() {
        return rateDate;
    }

    public String getRateSource() {
        return rateSource;
    }

    public String getRateTime() {
        return rateTime;
    }

    public String getSignature() {
        return signature;
    }

    public String getStatus() {
        return status;
    }

    public double getWholeSaleRate() {
        return wholeSaleRate;
    }

    public boolean isAccepted() {
        return accepted;
    }

    public void setAccepted(boolean accepted) {
        this.accepted = accepted;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setCurrencyCodeAlpha(String currencyCodeAlpha) {
        this.currencyCodeAlpha = currencyCodeAlpha;
    }

    public void setEligibilityCode(String eligibilityCode) {
        this.eligibilityCode = eligibilityCode;
    }

    public void setExchangeRate(double exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public void setExponent(int exponent) {
        this.exponent = exponent;
    }

    public void setMarkup(double markup) {
        this.markup = markup;
    }

    public void setRateDate(String rateDate) {
        this.rateDate = rateDate;
    }

    public void setRateSource(String rateSource) {
        this.rateSource = rateSource;
    }

    public void setRateTime(String rateTime) {
        this.rateTime = rateTime;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setWholeSaleRate(double wholeSaleRate) {
        this.wholeSaleRate = wholeSaleRate;
    }

    /**
     * Quotes every value, numbers and booleans too: an amount of 12.5 prints as amount = '12.5',
     * and an unset flag prints as accepted = 'false'.
     */
    @Override
    public String toString() {
        return "CurrencyConversion{"
                + "amount = '" + amount + '\''
                + ",markup = '" + markup + '\''
                + ",signature = '" + signature + '\''
                + ",rateTime = '" + rateTime + '\''
                + ",eligibilityCode = '" + eligibilityCode + '\''
                + ",accepted = '" + accepted + '\''
                + ",wholeSaleRate = '" + wholeSaleRate + '\''
                + ",rateDate = '" + rateDate + '\''
                + ",rateSource = '" + rateSource + '\''
                + ",exchangeRate = '" + exchangeRate + '\''
                + ",currencyCode = '" + currencyCode + '\''
                + ",currencyCodeAlpha = '" + currencyCodeAlpha + '\''
                + ",exponent = '" + exponent + '\''
                + ",status = '" + status + '\''
                + "}";
    }
}
