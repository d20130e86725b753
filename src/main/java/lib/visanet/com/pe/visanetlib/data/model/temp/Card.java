/*
 * Stores a card's binNumber and last4Digits as strings in a Serializable holder, with no check on
 * their length or digits.
 */
package lib.visanet.com.pe.visanetlib.data.model.temp;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; changing its members
 * stops older serialized copies from being read.
 */
public class Card implements Serializable {

    private String binNumber;
    private String last4Digits;

    public String getBinNumber() {
        return binNumber;
    }

    public String getLast4Digits() {
        return last4Digits;
    }

    public void setBinNumber(String binNumber) {
        this.binNumber = binNumber;
    }

    public void setLast4Digits(String last4Digits) {
        this.last4Digits = last4Digits;
    }

    @Override
    public String toString() {
        return "Card{" + 
        		"binNumber = '" + binNumber + '\'' + 
        		",last4Digits = '" + last4Digits + '\'' + 
        		"}";
    }
}
