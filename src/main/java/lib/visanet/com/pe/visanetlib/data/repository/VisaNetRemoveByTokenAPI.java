/*
 * Contract for removing an entry described by a RemoveByTokenRequest; the result reaches a
 * response handler, with cancel alongside.
 */
package lib.visanet.com.pe.visanetlib.data.repository;

import android.content.Context;

import lib.visanet.com.pe.visanetlib.data.config.VisaNetObjectResponseHandler;
import lib.visanet.com.pe.visanetlib.data.model.request.RemoveByTokenRequest;

public interface VisaNetRemoveByTokenAPI {
    <T> void removeByToken(Context context, RemoveByTokenRequest request, VisaNetObjectResponseHandler handler);

    void cancel();
}
