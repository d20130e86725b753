/*
 * Receives a gateway result as a raw string, or a VisaNetError.
 */
package lib.visanet.com.pe.visanetlib.data.config;

public interface VisaNetStringResponseHandler {
    void onSuccess(String response);

    void onError(VisaNetError error);
}
