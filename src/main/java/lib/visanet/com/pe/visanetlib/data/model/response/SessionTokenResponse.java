/*
 * Pairs a session key string with a long expirationTime; both are stored as given, and the time is
 * never compared with a clock here.
 */
package lib.visanet.com.pe.visanetlib.data.model.response;

public class SessionTokenResponse {

    private String sessionKey;
    /**
     * Stays 0 until set.
     */
    private long expirationTime;

    public long getExpirationTime() {
        return expirationTime;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setExpirationTime(long expirationTime) {
        this.expirationTime = expirationTime;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    @Override
    public String toString() {
        return "SessionTokenResponse{" +
                "sessionKey='" + sessionKey + '\'' +
                ", expirationTime=" + expirationTime +
                '}';
    }
}
