/*
 * Contract for requesting a session token from a SessionTokenRequest; the outcome reaches a typed
 * handler, with cancel alongside.
 */
package lib.visanet.com.pe.visanetlib.data.repository;

import android.content.Context;

import lib.visanet.com.pe.visanetlib.data.config.VisaNetObjectResponseHandler;
import lib.visanet.com.pe.visanetlib.data.model.request.SessionTokenRequest;

public interface VisaNetCreateSessionTokenAPI {
    <T> void createSessionToken(Context context, SessionTokenRequest request, VisaNetObjectResponseHandler<T> handler);

    void cancel();
}
