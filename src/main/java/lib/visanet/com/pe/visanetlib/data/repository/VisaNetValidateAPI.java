/*
 * Contract for sending a ValidationRequest with a context; the outcome goes to a typed response
 * handler, with cancel alongside.
 */
package lib.visanet.com.pe.visanetlib.data.repository;

import android.content.Context;

import lib.visanet.com.pe.visanetlib.data.config.VisaNetObjectResponseHandler;
import lib.visanet.com.pe.visanetlib.data.model.request.ValidationRequest;

public interface VisaNetValidateAPI {
    <T> void validate(Context context, ValidationRequest request, VisaNetObjectResponseHandler<T> handler);

    void cancel();
}
