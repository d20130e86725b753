/*
 * Requests a currency conversion for the merchant by POSTing the caller's request as JSON and
 * passes the raw response text to the handler. It uses executeString with a StringListener instead
 * of a typed listener, so no response class is requested. The handler is declared without a type
 * argument, which is what lets it receive a String in onSuccess. The endpoint, merchant ID and
 * token come from shared settings and storage.
 */
package lib.visanet.com.pe.visanetlib.data.rest;

import android.content.Context;

import http.JsonRequest;
import http.RequestExecutor;

import lib.visanet.com.pe.visanetlib.VisaNet;
import lib.visanet.com.pe.visanetlib.data.config.VisaNetError;
import lib.visanet.com.pe.visanetlib.data.config.VisaNetObjectResponseHandler;
import lib.visanet.com.pe.visanetlib.data.model.request.CurrencyConversionRequest;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetCurrencyConversion;
import lib.visanet.com.pe.visanetlib.data.storage.VisaNetStorage;
import lib.visanet.com.pe.visanetlib.util.VisaNetLog;

import error.ErrorResponse;

import listener.StringListener;

public class VisaNetCurrencyConversionImpl implements VisaNetCurrencyConversion {

    @Override
    public <T> void conversion(final Context context, CurrencyConversionRequest request, final VisaNetObjectResponseHandler handler) {

        // An empty endPointURL falls back to the default base URL; a null value throws on equals.
        final String endpoint = !VisaNet.endPointURL.equals("") ? VisaNet.endPointURL : "https://gateway.example/";

        String url = endpoint + "api.ecommerce/v2/currency/conversion/" + VisaNet.merchantID;


        final JsonRequest jsonRequest = new JsonRequest(url);
        jsonRequest.headers.put("Authorization", VisaNetStorage.getToken(context));
        jsonRequest.headers.put("Content-Type", "application/json");
        jsonRequest.tag = this;
        jsonRequest.setBody(request);
        jsonRequest.priority = 3;

        RequestExecutor requestExecutor = new RequestExecutor(jsonRequest);

        // executeString delivers the body as text, so any parsing is left to the handler.
        requestExecutor.executeString(new StringListener() {
            @Override
            public void onError(ErrorResponse error) {

                int errorCod;
                errorCod = error.code;
                // A nonzero code is logged and forwarded with the body. Zero is reported as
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

    }

}
