/*
 * Groups a list of KeysItem entries with an access token, a refresh token and an expiresIn count.
 * All of them are set and read as plain fields.
 */
package lib.visanet.com.pe.visanetlib.data.model.response;

import java.util.List;

public class SecurityKeysResponse {

    /**
     * Stays 0 until set; its unit is not defined here, and nothing in this class counts it down.
     */
    private int expiresIn;
    private List<KeysItem> keys;
    private String accessToken;
    private String refreshToken;

    public String getAccessToken() {
        return accessToken;
    }

    public int getExpiresIn() {
        return expiresIn;
    }

    public List<KeysItem> getKeys() {
        return keys;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setExpiresIn(int expiresIn) {
        this.expiresIn = expiresIn;
    }

    public void setKeys(List<KeysItem> keys) {
        this.keys = keys;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    @Override
    public String toString() {
        // Prints each KeysItem's own text inside the list's brackets, and puts quotes even around
        // the numeric expiresIn, for example expiresIn = '0'.
        return "SecurityKeysResponse{" + 
        		"expiresIn = '" + expiresIn + '\'' + 
        		",keys = '" + keys + '\'' + 
        		",accessToken = '" + accessToken + '\'' + 
        		",refreshToken = '" + refreshToken + '\'' + 
        		"}";
    }
}
