/*
 * Creates a session token for the merchant by POSTing a JSON body to the session-token endpoint
 * and returns the result through the handler. Which body is sent depends on the shared
 * recurrenceMaxAmount. With the -1 marker, a narrower request object is built from the caller's
 * request; otherwise the caller's request goes out unchanged. Authorization uses the stored token,
 * and errors are mapped to VisaNetError before the handler sees them.
 */
package lib.visanet.com.pe.visanetlib.data.rest;

import android.content.Context;

import network.RequestCanceller;

import http.JsonRequest;
import http.RequestExecutor;

import lib.visanet.com.pe.visanetlib.VisaNet;
import lib.visanet.com.pe.visanetlib.data.config.VisaNetError;
import lib.visanet.com.pe.visanetlib.data.config.VisaNetObjectResponseHandler;
import lib.visanet.com.pe.visanetlib.data.model.request.SessionTokenRequest;
import lib.visanet.com.pe.visanetlib.data.model.request.SessionTokenWithoutMaxAmountRequest;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetCreateSessionTokenAPI;
import lib.visanet.com.pe.visanetlib.data.storage.VisaNetStorage;
import lib.visanet.com.pe.visanetlib.util.VisaNetLog;

import listener.ObjectListener;

import error.ErrorResponse;

public class VisaNetCreateSessionTokenRestImpl implements VisaNetCreateSessionTokenAPI {

    @Override
    public <T> void createSessionToken(final Context context, SessionTokenRequest request, final VisaNetObjectResponseHandler<T> handler) {


        final String endpoint = !VisaNet.endPointURL.equals("") ? VisaNet.endPointURL : "https://gateway.example/";

        // The merchant ID is appended straight after the path, and endPointURL is joined with no
        // separator, so a custom endpoint must end in a slash.
        String url = endpoint + "api.ecommerce/v2/ecommerce/token/session/" + VisaNet.merchantID;
        // It is declared as Object because it holds one of two different request types; setBody
        // receives whichever was chosen.
        Object sessionTokenRequest;
        // -1 means no recurrence maximum amount: the body is sent without it
        if (VisaNet.recurrenceMaxAmount.doubleValue() == -1.0) {
            // Only amount, channel and antifraud are copied across, so any other field of the
            // caller's request is left out of the body in this case.
            sessionTokenRequest = new SessionTokenWithoutMaxAmountRequest();
            ((SessionTokenWithoutMaxAmountRequest) sessionTokenRequest).setAmount(request.getAmount());
            ((SessionTokenWithoutMaxAmountRequest) sessionTokenRequest).setChannel(request.getChannel());
            ((SessionTokenWithoutMaxAmountRequest) sessionTokenRequest).setAntifraud(request.getAntifraud());
        } else {
            sessionTokenRequest = request;
        }

        final JsonRequest jsonRequest = new JsonRequest(url);
        // The tag ties the request to this instance, which is what cancel() passes to
        // RequestCanceller.cancelAll.
        jsonRequest.tag = this;
        jsonRequest.headers.put("Authorization", VisaNetStorage.getToken(context));
        jsonRequest.headers.put("Content-Type", "application/json");
        jsonRequest.setBody(sessionTokenRequest);
        jsonRequest.priority = 3;

        RequestExecutor requestExecutor = new RequestExecutor(jsonRequest);

        requestExecutor.execute(handler.getResponseClass(), new ObjectListener<T>() {
            @Override
            public void onError(ErrorResponse error) {

                int errorCod;
                errorCod = error.code;
                // A nonzero code is logged and forwarded with the response body. A zero code is
                // reported as VisaNetError(404, error.detail).
                if (errorCod != 0) {
                    VisaNetLog.log("onError errorCode : " + error.code);
                    VisaNetLog.log("onError errorBody : " + error.body);
                    VisaNetLog.log("onError errorDetail : " + error.detail);
                    handler.onError(new VisaNetError(error.code, error.body));
                } else {
                        VisaNetLog.log("onError  : " + error);
                        handler.onError(new VisaNetError(404, error.detail));

                }
            }

            @Override
            public void onResponse(T response) {
                handler.onSuccess(response);
            }
        });

    }
    @Override
    public void cancel() {
        RequestCanceller.cancelAll(this);
    }
}
