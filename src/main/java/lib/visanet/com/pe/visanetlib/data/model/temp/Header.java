/*
 * Holds transaction header data in a Serializable holder: a long ecoreTransactionDate, an int
 * millis and an ecoreTransactionUUID string, each kept as given.
 */
package lib.visanet.com.pe.visanetlib.data.model.temp;

import java.io.Serializable;

public class Header implements Serializable {

    /**
     * Stored as a raw long with no conversion; millis is kept in a separate field, and nothing
     * here combines the two.
     */
    private long ecoreTransactionDate;
    private int millis;
    /**
     * Kept as a string rather than parsed into java.util.UUID, so any text is accepted.
     */
    private String ecoreTransactionUUID;

    public long getEcoreTransactionDate() {
        return ecoreTransactionDate;
    }

    public int getMillis() {
        return millis;
    }

    public String getEcoreTransactionUUID() {
        return ecoreTransactionUUID;
    }

    public void setEcoreTransactionDate(long ecoreTransactionDate) {
        this.ecoreTransactionDate = ecoreTransactionDate;
    }

    public void setEcoreTransactionUUID(String ecoreTransactionUUID) {
        this.ecoreTransactionUUID = ecoreTransactionUUID;
    }

    public void setMillis(int millis) {
        this.millis = millis;
    }

    @Override
    public String toString() {
        // Puts quotes even around the numeric fields, for example millis = '0' when it was never
        // set.
        return "Header{" +
                "ecoreTransactionDate = '" + ecoreTransactionDate + '\'' +
                ",millis = '" + millis + '\'' +
                ",ecoreTransactionUUID = '" + ecoreTransactionUUID + '\'' +
                "}";
    }
}
