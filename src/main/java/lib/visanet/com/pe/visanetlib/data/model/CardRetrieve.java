/*
 * Describes a stored card as read back: alias, brand, card number, BIN, last four digits, expiry,
 * token id, CVV, creation date, and installment and request-CVV2 flags. Numeric and boolean fields
 * are primitives, so unset values read as 0 or false rather than null.
 */
package lib.visanet.com.pe.visanetlib.data.model;

public class CardRetrieve {

    private String alias;
    /**
     * An int, so leading zeros in the BIN are not kept.
     */
    private int bin;
    private String brand;
    private String cardNumber;
    /**
     * Stored as a raw long; this class does not interpret its unit.
     */
    private long creationDate;
    private String cvv;
    /**
     * Primitive ints default to 0, so an expiry that was never set reads as month 0, year 0.
     */
    private int expirationMonth;
    private int expirationYear;
    private boolean hasInstallments;
    /**
     * An int, so leading zeros are lost: last digits 0123 are held and printed as 123.
     */
    private int lastFourDigits;
    private boolean requestCVV2;
    private String tokenId;

    public String getAlias() {
        return alias;
    }

    public int getBin() {
        return bin;
    }

    public String getBrand() {
        return brand;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public long getCreationDate() {
        return creationDate;
    }

    public String getCvv() {
        return cvv;
    }

    public int getExpirationMonth() {
        return expirationMonth;
    }

    public int getExpirationYear() {
        return expirationYear;
    }

    public int getLastFourDigits() {
        return lastFourDigits;
    }

    public String getTokenId() {
        return tokenId;
    }

    public boolean isHasInstallments() {
        return hasInstallments;
    }

    public boolean isRequestCVV2() {
        return requestCVV2;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setBin(int bin) {
        this.bin = bin;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCreationDate(long creationDate) {
        this.creationDate = creationDate;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    public void setExpirationMonth(int expirationMonth) {
        this.expirationMonth = expirationMonth;
    }

    public void setExpirationYear(int expirationYear) {
        this.expirationYear = expirationYear;
    }

    public void setHasInstallments(boolean hasInstallments) {
        this.hasInstallments = hasInstallments;
    }

    public void setLastFourDigits(int lastFourDigits) {
        this.lastFourDigits = lastFourDigits;
    }

    public void setRequestCVV2(boolean requestCVV2) {
        this.requestCVV2 = requestCVV2;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    /**
     * Prints all twelve fields, cardNumber and cvv included, in an order unlike their declaration;
     * numbers and booleans appear unquoted and Strings appear in single quotes.
     */
    @Override
    public String toString() {
        return "CardRetrieve{" +
                "tokenId='" + tokenId + '\'' +
                ", cardNumber='" + cardNumber + '\'' +
                ", alias='" + alias + '\'' +
                ", brand='" + brand + '\'' +
                ", bin=" + bin +
                ", lastFourDigits=" + lastFourDigits +
                ", expirationMonth=" + expirationMonth +
                ", expirationYear=" + expirationYear +
                ", hasInstallments=" + hasInstallments +
                ", requestCVV2=" + requestCVV2 +
                ", creationDate=" + creationDate +
                ", cvv='" + cvv + '\'' +
                '}';
    }
}
