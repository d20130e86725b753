/*
 * Holds one currency conversion offer as fourteen independent fields: amounts and rates as
 * doubles, dates, codes and texts as strings, one flag and one int. The getters and setters store
 * and return values exactly as given. No field is computed from another here, so how amount,
 * exchangeRate, markup and wholeSaleRate relate is left to callers.
 */
package lib.visanet.com.pe.visanetlib.data.model.temp;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so adding or renaming a field changes the computed id and older
 * serialized copies can no longer be read.
 */
public class CurrencyConversion implements Serializable {

    private String status;
    /**
     * Held in binary floating point, so decimal values are approximate and sums can drift; for
     * example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double amount;
    private double markup;
    private String signature;
    /**
     * The rate's time and date are kept as separate unparsed strings, so any format passes through
     * unchanged.
     */
    private String rateTime;
    private String eligibilityCode;
    /**
     * A primitive, so an unset value reads false and cannot be told apart from a false that was
     * set on purpose.
     */
    private boolean accepted;
    private double wholeSaleRate;
    private String rateDate;
    private String rateSource;
    private double exchangeRate;
    private String currencyCode;
    private String currencyCodeAlpha;
    /**
     * Stays 0 until set; nothing in this class uses it to scale amount or any other field.
     */
    private int exponent;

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

    @Override
    public String toString() {
        // Lists amount first and status last rather than in field order, and puts quotes around
        // every value, numbers included, for example accepted = 'false'.
        return "CurrencyConversion{" + 
        		"amount = '" + amount + '\'' + 
        		",markup = '" + markup + '\'' + 
        		",signature = '" + signature + '\'' + 
        		",rateTime = '" + rateTime + '\'' + 
        		",eligibilityCode = '" + eligibilityCode + '\'' + 
        		",accepted = '" + accepted + '\'' + 
        		",wholeSaleRate = '" + wholeSaleRate + '\'' + 
        		",rateDate = '" + rateDate + '\'' + 
        		",rateSource = '" + rateSource + '\'' + 
        		",exchangeRate = '" + exchangeRate + '\'' + 
        		",currencyCode = '" + currencyCode + '\'' + 
        		",currencyCodeAlpha = '" + currencyCodeAlpha + '\'' + 
        		",exponent = '" + exponent + '\'' + 
        		",status = '" + status + '\'' + 
        		"}";
    }
}
