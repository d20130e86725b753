/*
 * Fetches the list of stored card tokens for the current merchant and user with a GET, and returns
 * the parsed result or a VisaNetError through the handler. The merchant ID and user token ID both
 * come from shared static settings and form the last two path segments. The stored token is sent
 * as Authorization.
 */
package lib.visanet.com.pe.visanetlib.data.rest;

import android.content.Context;

import network.RequestCanceller;

import http.BasicRequest;
import http.RequestExecutor;

import lib.visanet.com.pe.visanetlib.VisaNet;
import lib.visanet.com.pe.visanetlib.data.config.VisaNetError;
import lib.visanet.com.pe.visanetlib.data.config.VisaNetObjectResponseHandler;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetRetrieveTokenListAPI;
import lib.visanet.com.pe.visanetlib.data.storage.VisaNetStorage;
import lib.visanet.com.pe.visanetlib.util.VisaNetLog;
import lib.visanet.com.pe.visanetlib.util.VisaNetUIHelper;

import listener.ObjectListener;

import error.ErrorResponse;

public class VisaNetRetrieveTokenListImpl implements VisaNetRetrieveTokenListAPI {
    @Override
    public <T> void retrieveTokenList(final Context context, final VisaNetObjectResponseHandler<T> handler) {

        final String endpoint = !VisaNet.endPointURL.equals("") ? VisaNet.endPointURL : "https://gateway.example/";

        // Both segments pass through VisaNetUIHelper.noNullString before joining, unlike the other
        // URLs that append merchantID directly. For example, merchant M1 and user U9 give
        // card/management/retrieve/M1/U9 after the base URL.
        String url = endpoint + "api.ecommerce/v2/card/management/retrieve/"
                + VisaNetUIHelper.noNullString(VisaNet.merchantID)
                + "/"
                + VisaNetUIHelper.noNullString(VisaNet.userTokenID);

        final BasicRequest basicRequest = new BasicRequest(url);
        basicRequest.headers.put("Authorization", VisaNetStorage.getToken(context));
        // Tagging with this instance lets cancel() reach the request through
        // RequestCanceller.cancelAll.
        basicRequest.tag = this;
        basicRequest.priority = 3;

        RequestExecutor requestExecutor = new RequestExecutor(basicRequest);

        // handler.getResponseClass() decides the type built from the response and handed to
        // onResponse as T.
        requestExecutor.execute(handler.getResponseClass(), new ObjectListener<T>() {
            @Override
            public void onError(ErrorResponse error) {

                int errorCod;
                errorCod = error.code;
                // A nonzero code is logged and forwarded with the body. Code 0 is reported as 404
                // carrying error.detail.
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
