/*
 * Submits a transaction to the token transaction endpoint with the caller's request as a JSON body
 * and reports the typed result or a VisaNetError to the handler. Unlike the merchant-scoped calls,
 * it puts no merchant ID in the URL and sends no Authorization header. It authenticates with the
 * session key read from storage, so a session token has to be stored before this runs.
 */
package lib.visanet.com.pe.visanetlib.data.rest;

import android.content.Context;

import network.RequestCanceller;

import http.JsonRequest;
import http.RequestExecutor;

import lib.visanet.com.pe.visanetlib.VisaNet;
import lib.visanet.com.pe.visanetlib.data.config.VisaNetError;
import lib.visanet.com.pe.visanetlib.data.config.VisaNetObjectResponseHandler;
import lib.visanet.com.pe.visanetlib.data.model.request.TransactionRequest;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetCreateTransactionAPI;
import lib.visanet.com.pe.visanetlib.data.storage.VisaNetStorage;
import lib.visanet.com.pe.visanetlib.util.VisaNetLog;

import listener.ObjectListener;

import error.ErrorResponse;

public class VisaNetCreateTransactionRestImpl implements VisaNetCreateTransactionAPI {

    @Override
    public <T> void createTransaction(final Context context, TransactionRequest request, final VisaNetObjectResponseHandler<T> handler) {

        // An empty endPointURL selects the default base URL; a custom one is joined directly to
        // the path and so needs a trailing slash.
        String endpoint = !VisaNet.endPointURL.equals("") ? VisaNet.endPointURL : "https://gateway.example/";
        String url = endpoint + "api.ecommerce/v2/ecommerce/token/transaction";
        JsonRequest jsonRequest = new JsonRequest(url);
        // cancel() cancels by this same instance through RequestCanceller.cancelAll.
        jsonRequest.tag = this;
        jsonRequest.headers.put("Content-Type", "application/json");
        // This value comes from getSessionToken, not the getToken used for Authorization by the
        // other request classes.
        jsonRequest.headers.put("VisaNet-Session-Key", VisaNetStorage.getSessionToken(context));
        jsonRequest.setBody(request);
        jsonRequest.priority = 3;

        RequestExecutor requestExecutor = new RequestExecutor(jsonRequest);

        requestExecutor.execute(handler.getResponseClass(), new ObjectListener<T>() {
            @Override
            public void onError(ErrorResponse error) {

                int errorCod;
                errorCod = error.code;
                // The handler receives a nonzero code in both branches. A nonzero transport code
                // is forwarded with the body, while code 0 becomes 404 with error.detail.
                if (errorCod!=0) {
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
