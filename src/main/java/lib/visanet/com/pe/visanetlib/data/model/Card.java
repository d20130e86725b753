/*
 * Holds one card's data, with plain and encrypted forms side by side (number, track2, EMV), plus
 * expiry, holder name, token id, CVV2, alias name, ksnDukpt and pinBlockEnc. Every setter stores
 * its argument unchanged, and nothing here validates, encrypts or keeps the plain and encrypted
 * pairs in step.
 */
package lib.visanet.com.pe.visanetlib.data.model;

public class Card {

    /**
     * Kept as a String so leading zeros and any formatting survive exactly as set.
     */
    private String cardNumber;
    private String cardNumberEnc;
    private String ksnDukpt;
    private String pinBlockEnc;
    private String track2;
    private String track2Enc;
    private String emv;
    private String emvEnc;
    /**
     * Boxed Integers, so an unset expiry stays null rather than 0; no range is enforced, so a
     * month of 13 or null is stored as given.
     */
    private Integer expirationYear;
    private Integer expirationMonth;
    private String cardHolderName;
    /**
     * Independent of cardNumber; setting one never clears or fills the other.
     */
    private String tokenId;
    private String cvv2;
    private String cardAliasName;

    public String getCardAliasName() {
        return cardAliasName;
    }

    /**
     * Alias card name
     */
    public void setCardAliasName(String cardAliasName) {
        this.cardAliasName = cardAliasName;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    /**
     * Cardholder Name
     */
    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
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

    public String getCardNumberEnc() {
        return cardNumberEnc;
    }

    /**
     * Card Number Encrypted
     */
    public void setCardNumberEnc(String cardNumberEnc) {
        // Written separately from cardNumber; setting the encrypted form leaves the plain number
        // as it was.
        this.cardNumberEnc = cardNumberEnc;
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

    public String getEmv() {
        return emv;
    }

    /**
     * EMV chip data
     */
    public void setEmv(String emv) {
        this.emv = emv;
    }

    public String getEmvEnc() {
        return emvEnc;
    }

    /**
     * EMV chip data, encrypted
     */
    public void setEmvEnc(String emvEnc) {
        this.emvEnc = emvEnc;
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

    public String getKsnDukpt() {
        return ksnDukpt;
    }

    /**
     * Stored and returned unchanged, like pinBlockEnc below; this class never derives one from the
     * other.
     */
    public void setKsnDukpt(String ksnDukpt) {
        this.ksnDukpt = ksnDukpt;
    }

    public String getPinBlockEnc() {
        return pinBlockEnc;
    }

    public void setPinBlockEnc(String pinBlockEnc) {
        this.pinBlockEnc = pinBlockEnc;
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

    public String getTrack2() {
        return track2;
    }

    /**
     * Track2 data
     */
    public void setTrack2(String track2) {
        this.track2 = track2;
    }

    public String getTrack2Enc() {
        return track2Enc;
    }

    /**
     * Track2 encrypted
     */
    public void setTrack2Enc(String track2Enc) {
        this.track2Enc = track2Enc;
    }

}
