/*
 * Contract for sending an authorization request; its outcome goes to a typed response handler,
 * with a separate cancel.
 */
package lib.visanet.com.pe.visanetlib.data.repository;

import android.content.Context;

import lib.visanet.com.pe.visanetlib.data.config.VisaNetObjectResponseHandler;
import lib.visanet.com.pe.visanetlib.data.model.request.AuthorizationRequest;

public interface VisaNetAuthorizationAPI {
    <T> void authorization(Context context, AuthorizationRequest request, VisaNetObjectResponseHandler<T> handler);

    void cancel();
}
