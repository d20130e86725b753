/*
 * Groups anti-fraud values: a client IP, a device fingerprint id, a billing address and a map of
 * merchant-defined string entries, all stored as given.
 */
package lib.visanet.com.pe.visanetlib.data.model;

import java.util.HashMap;

public class Antifraud {

    private String clientIp;
    private String deviceFingerprintId;
    private Address billingAddress;
    private HashMap<String, String> merchantDefineData;

    /**
     * Starting with an empty map means getMerchantDefineData returns a usable map unless
     * setMerchantDefineData is later given null.
     */
    public Antifraud(){
        merchantDefineData = new HashMap<>();
    }

    public Address getBillingAddress() {
        return billingAddress;
    }

    public String getClientIp() {
        return clientIp;
    }

    public String getDeviceFingerprintId() {
        return deviceFingerprintId;
    }

    /**
     * Returns the live map, so entries the caller puts into it land directly in this object.
     */
    public HashMap<String, String> getMerchantDefineData() {
        return merchantDefineData;
    }

    /**
     * Billing address
     */
    public void setBillingAddress(Address billingAddress) {
        this.billingAddress = billingAddress;
    }

    /**
     * Client IP address
     */
    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    /**
     * Device fingerprint identifier
     */
    public void setDeviceFingerprintId(String deviceFingerprintId) {
        this.deviceFingerprintId = deviceFingerprintId;
    }

    /**
     * Keeps the reference it is given without copying, so later changes to the caller's map show
     * up here.
     */
    public void setMerchantDefineData(HashMap<String, String> merchantDefineData) {
        this.merchantDefineData = merchantDefineData;
    }

    @Override
    public String toString() {
        return "Antifraud{" +
                "clientIp='" + clientIp + '\'' +
                ", deviceFingerprintId='" + deviceFingerprintId + '\'' +

                ", billingAddress=" + billingAddress +
                ", merchantDefineData=" + merchantDefineData +

                '}';
    }
}
