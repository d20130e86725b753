/*
 * Sends a card authorization request as a JSON body to the authorization endpoint for the
 * configured merchant and hands the outcome to the caller's handler. The base URL, merchant ID and
 * token come from shared static settings and storage. RequestExecutor runs the request, and the
 * anonymous listener turns transport errors into VisaNetError before calling the handler.
 */
package lib.visanet.com.pe.visanetlib.data.rest;

import android.content.Context;

import network.RequestCanceller;

import http.JsonRequest;
import http.RequestExecutor;

import lib.visanet.com.pe.visanetlib.VisaNet;
import lib.visanet.com.pe.visanetlib.data.config.VisaNetError;
import lib.visanet.com.pe.visanetlib.data.config.VisaNetObjectResponseHandler;
import lib.visanet.com.pe.visanetlib.data.model.request.AuthorizationRequest;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetAuthorizationAPI;
import lib.visanet.com.pe.visanetlib.data.storage.VisaNetStorage;
import lib.visanet.com.pe.visanetlib.util.VisaNetLog;

import listener.ObjectListener;

import error.ErrorResponse;

public class VisaNetAuthorizationRestImpl implements VisaNetAuthorizationAPI {

    private static final String TAG = "VisaNetAuthorizationRes";

    @Override
    public <T> void authorization(Context context, AuthorizationRequest request, final VisaNetObjectResponseHandler<T> handler) {

        // An empty endPointURL falls back to the default base URL. The value is joined to the path
        // with no separator, so a custom endpoint needs a trailing slash, and a null one throws on
        // equals.
        final String endpoint = !VisaNet.endPointURL.equals("") ? VisaNet.endPointURL : "https://gateway.example/";
        VisaNetLog.log("Cybert  : " + request.toString());
        String url = endpoint + "api.authorization/v3/authorization/mobile/" + VisaNet.merchantID;

        final JsonRequest jsonRequest = new JsonRequest(url);
        jsonRequest.headers.put("Authorization", VisaNetStorage.getToken(context));
        // Tagging with this instance lets cancel() reach the request, since it passes the same
        // object to RequestCanceller.cancelAll.
        jsonRequest.tag = this;
        jsonRequest.setBody(request);
        jsonRequest.priority = 3;

        RequestExecutor requestExecutor = new RequestExecutor(jsonRequest);

        // handler.getResponseClass() tells the executor which type to build from the response
        // body, and that object arrives as T in onResponse.
        requestExecutor.execute(handler.getResponseClass(), new ObjectListener<T>() {
            @Override
            public void onError(ErrorResponse error) {

                int errorCod;
                errorCod = error.code;
                // A nonzero code is passed on with the response body. A zero code is reported as
                // VisaNetError(404, error.detail), so the handler sees a nonzero code either way.
                if (errorCod != 0) {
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
