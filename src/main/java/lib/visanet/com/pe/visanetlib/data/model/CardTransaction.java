/*
 * Holds a card's token id, number, CVV2 and expiry, along with a verify flag and an alias name;
 * every setter stores its value unchanged and none of them checks the others.
 */
package lib.visanet.com.pe.visanetlib.data.model;

public class CardTransaction {

    private String tokenId;
    private String cardNumber;
    private String cvv2;
    /**
     * Boxed, so an unset expiry is null, and toString then prints null.
     */
    private Integer expirationMonth;
    private Integer expirationYear;
    /**
     * Primitive, so it is false unless setVerify(true) is called.
     */
    private boolean verify;
    /**
     * Reached through getAlias and setAlias, though toString labels it cardAliasName.
     */
    private String cardAliasName;

    public String getAlias() {
        return cardAliasName;
    }

    /**
     * Alias card name
     */
    public void setAlias(String alias) {
        this.cardAliasName = alias;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    /**
     * Card Number
     */
    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCvv2() {
        return cvv2;
    }

    /**
     * CVV code (Card Verification Value)
     */
    public void setCvv2(String cvv2) {
        this.cvv2 = cvv2;
    }

    public Integer getExpirationMonth() {
        return expirationMonth;
    }

    /**
     * Expiration month
     */
    public void setExpirationMonth(Integer expirationMonth) {
        this.expirationMonth = expirationMonth;
    }

    public Integer getExpirationYear() {
        return expirationYear;
    }

    /**
     * Expiration year
     */
    public void setExpirationYear(Integer expirationYear) {
        this.expirationYear = expirationYear;
    }

    public String getTokenId() {
        return tokenId;
    }

    /**
     * Token id of the card
     */
    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public boolean isVerify() {
        return verify;
    }

    public void setVerify(boolean verify) {
        this.verify = verify;
    }

    /**
     * Prints all seven fields, CVV2 and card number included, with String values in single quotes.
     */
    @Override
    public String toString() {
        return "CardTransaction{" +
                "tokenId='" + tokenId + '\'' +
                ", cardNumber='" + cardNumber + '\'' +
                ", cvv2='" + cvv2 + '\'' +
                ", expirationMonth=" + expirationMonth +
                ", expirationYear=" + expirationYear +
                ", verify=" + verify +
                ", cardAliasName='" + cardAliasName + '\'' +
                '}';
    }
}
