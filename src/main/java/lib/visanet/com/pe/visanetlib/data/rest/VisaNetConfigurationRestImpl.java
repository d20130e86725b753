/*
 * Fetches the merchant's configuration with a GET to the configuration endpoint for the current
 * merchant ID and forwards the parsed result or a VisaNetError to the handler. The Authorization
 * value is normally the stored token as is. When securityKeys is set, the stored token is parsed
 * as JSON with Gson and only its access token is sent. The parsed keys object stays in an instance
 * field after the call returns.
 */
package lib.visanet.com.pe.visanetlib.data.rest;

import android.content.Context;
import android.util.Log;

import network.RequestCanceller;

import com.google.gson.Gson;

import http.BasicRequest;
import http.RequestExecutor;

import lib.visanet.com.pe.visanetlib.VisaNet;
import lib.visanet.com.pe.visanetlib.data.config.VisaNetError;
import lib.visanet.com.pe.visanetlib.data.config.VisaNetObjectResponseHandler;
import lib.visanet.com.pe.visanetlib.data.model.response.SecurityKeysResponse;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetConfigurationAPI;
import lib.visanet.com.pe.visanetlib.data.storage.VisaNetStorage;
import lib.visanet.com.pe.visanetlib.util.VisaNetLog;

import listener.ObjectListener;

import error.ErrorResponse;

public class VisaNetConfigurationRestImpl implements VisaNetConfigurationAPI {

    private static final String TAG = "VisaNetConfigurationRes";
    /**
     * Holds the last parsed security-keys object. It is written only in the securityKeys branch,
     * so it stays null for an instance that never took that branch.
     */
    private SecurityKeysResponse response;

    @Override
    public <T> void configurationMerchant(final Context context, final VisaNetObjectResponseHandler<T> handler) {

        // This value becomes the header when securityKeys is off; the branch below replaces it
        // otherwise.
        String token;
        token = VisaNetStorage.getToken(context);
        final String endpoint = !VisaNet.endPointURL.equals("") ? VisaNet.endPointURL : "https://gateway.example/";

        // With security keys the stored token is a JSON response holding the access token
        if (VisaNet.securityKeys) {
            token = VisaNetStorage.getToken(context);
            // Storage must hold security-keys JSON here. Text of another shape makes Gson throw,
            // and a null result makes the toString call below throw.
            response = new Gson().fromJson(token, SecurityKeysResponse.class);
            Log.i(TAG, "configurationMerchant: " + response.toString());
            token = response.getAccessToken();

        }

        String url = endpoint + "api.ecommerce/v2/configuration/merchant/" + VisaNet.merchantID;

        final BasicRequest basicRequest = new BasicRequest(url);
        basicRequest.headers.put("Authorization", token);
        // cancel() finds requests by this tag, so it must be the same instance that later calls
        // cancel.
        basicRequest.tag = this;
        basicRequest.priority = 3;

        RequestExecutor requestExecutor = new RequestExecutor(basicRequest);

        requestExecutor.execute(handler.getResponseClass(), new ObjectListener<T>() {
            @Override
            public void onError(ErrorResponse error) {

                int errorCod;
                errorCod = error.code;
                // Nonzero codes are logged with body and detail and forwarded with the body. A
                // zero code becomes VisaNetError(404, error.detail).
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
