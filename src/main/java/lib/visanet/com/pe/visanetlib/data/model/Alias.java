/*
 * Plain holder for a saved card alias (id, name, CVV2, user token and a request-CVV2 flag), read
 * and written through getters and setters that do no checking.
 */
package lib.visanet.com.pe.visanetlib.data.model;

public class Alias {

    private String aliasId;
    private String aliasName;
    private String cvv2;
    private String userToken;
    /**
     * Accessed as isRequestCVV2 and setRequestCVV2, whose names differ from the field name; it
     * stays false until set.
     */
    private boolean requestCVV2Active;

    public String getAliasId() {
        return aliasId;
    }

    public String getAliasName() {
        return aliasName;
    }

    public String getCvv2() {
        return cvv2;
    }

    public String getUserToken() {
        return userToken;
    }

    public boolean isRequestCVV2() {
        return requestCVV2Active;
    }

    /**
     * Alias identification
     */
    public void setAliasId(String aliasId) {
        this.aliasId = aliasId;
    }

    /**
     * Alias card name
     */
    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public void setCvv2(String cvv2) {
        this.cvv2 = cvv2;
    }

    public void setRequestCVV2(boolean requestCVV2Active) {
        this.requestCVV2Active = requestCVV2Active;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }
}
