package lib.visanet.com.pe.visanetlib.data.model;

/**
 * A request body encrypted with the gateway's key, sent with that key's token.
 */
public class PayloadEncrypted {

    /**
     * key identifies the key that encrypted payload, so the two travel together.
     */
    private String key;
    private String payload;

    public void setKey(String key) {
        this.key = key;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }
}
