/*
 * Holds a token id, a redirectToVbV flag and a long expiration as plain settable fields. It has no
 * toString, so printing it shows only Object's default class-and-hash text.
 */
package lib.visanet.com.pe.visanetlib.data.model.response;

public class TransactionResponse {

    private String tokenId;
    private boolean redirectToVbV;
    private long expiration;

    public long getExpiration() {
        return expiration;
    }

    public String getTokenId() {
        return tokenId;
    }

    public boolean isRedirectToVbV() {
        return redirectToVbV;
    }

    public void setExpiration(long expiration) {
        this.expiration = expiration;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public void setRedirectToVbV(boolean redirectToVbV) {
        this.redirectToVbV = redirectToVbV;
    }
}
