/*
 * Removes a stored card token by sending a DeleteRequest with a JSON body to the card-management
 * remove endpoint for the merchant. It passes the raw response text, or a VisaNetError, to the
 * handler. Authorization comes from the stored token, and the response is not parsed here.
 */
package lib.visanet.com.pe.visanetlib.data.rest;

import android.content.Context;

import network.RequestCanceller;

import http.DeleteRequest;
import http.JsonRequest;
import http.RequestExecutor;

import lib.visanet.com.pe.visanetlib.VisaNet;
import lib.visanet.com.pe.visanetlib.data.config.VisaNetError;
import lib.visanet.com.pe.visanetlib.data.config.VisaNetObjectResponseHandler;
import lib.visanet.com.pe.visanetlib.data.model.request.RemoveByTokenRequest;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetRemoveByTokenAPI;
import lib.visanet.com.pe.visanetlib.data.storage.VisaNetStorage;
import lib.visanet.com.pe.visanetlib.util.VisaNetLog;

import error.ErrorResponse;

import listener.StringListener;

public class VisaNetRemoveByTokenRestImpl implements VisaNetRemoveByTokenAPI {
    @Override
    public <T> void removeByToken(final Context context, RemoveByTokenRequest request, final VisaNetObjectResponseHandler handler) {

        final String endpoint = !VisaNet.endPointURL.equals("") ? VisaNet.endPointURL : "https://gateway.example/";

        String url = endpoint + "api.ecommerce/v2/card/management/remove/" + VisaNet.merchantID;

        // DeleteRequest is assigned to a JsonRequest variable, so it extends JsonRequest and
        // accepts the same headers, tag and setBody call.
        final JsonRequest jsonRequest = new DeleteRequest(url);
        jsonRequest.headers.put("Authorization", VisaNetStorage.getToken(context));

        jsonRequest.headers.put("Content-Type", "application/json");
        // The tag is what cancel() matches when it calls RequestCanceller.cancelAll(this).
        jsonRequest.tag = this;
        jsonRequest.setBody(request);
        jsonRequest.priority = 3;

        RequestExecutor requestExecutor = new RequestExecutor(jsonRequest);

        // The result arrives as text; the untyped handler gets the String unchanged.
        requestExecutor.executeString(new StringListener() {
            @Override
            public void onError(ErrorResponse error) {

                int errorCod;
                errorCod = error.code;
                // A nonzero code goes to the handler with the response body. A zero code becomes
                // VisaNetError(404, error.detail).
                if (errorCod != 0) {
                    VisaNetLog.log("onError errorCode : " + error.code);
                    VisaNetLog.log("onError errorBody : " + error.body);
                    VisaNetLog.log("onError errorDetail : "+ error.detail);
                    handler.onError(new VisaNetError(error.code, error.body));
                } else {
                    VisaNetLog.log("onError  : " + error);
                    handler.onError(new VisaNetError(404, error.detail));

                }
            }

            @Override
            public void onResponse(String response) {
                handler.onSuccess(response);
            }
        });
    }
    @Override
    public void cancel() {
        RequestCanceller.cancelAll(this);
    }
}
