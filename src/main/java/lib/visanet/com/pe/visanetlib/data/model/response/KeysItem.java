/*
 * Holds one entry of a keys list as three strings, iv, token and baseKey, stored exactly as given
 * with no parsing or checks.
 */
package lib.visanet.com.pe.visanetlib.data.model.response;

public class KeysItem {

    private String iv;
    private String token;
    private String baseKey;

    public String getBaseKey() {
        return baseKey;
    }

    public String getIv() {
        return iv;
    }

    public String getToken() {
        return token;
    }

    public void setBaseKey(String baseKey) {
        this.baseKey = baseKey;
    }

    public void setIv(String iv) {
        this.iv = iv;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        // Wraps each value in quotes, so a null shows as 'null' and an empty string as ''.
        return "KeysItem{" + 
        		"iv = '" + iv + '\'' + 
        		",token = '" + token + '\'' + 
        		",baseKey = '" + baseKey + '\'' + 
        		"}";
    }
}
