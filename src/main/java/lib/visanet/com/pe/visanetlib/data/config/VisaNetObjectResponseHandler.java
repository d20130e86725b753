/*
 * Receives a typed gateway result, or a VisaNetError on failure.
 */
package lib.visanet.com.pe.visanetlib.data.config;

public interface VisaNetObjectResponseHandler<T> {
    void onSuccess(T response);

    void onError(VisaNetError error);

    Class getResponseClass();
}
