/*
 * Sends a card validation request to the payment service and hands either the typed result or a
 * VisaNetError to the caller's handler. validate picks the base URL and, when security keys are
 * on, swaps the request body for an encrypted envelope built from keys kept in VisaNetStorage. It
 * then runs the call asynchronously through RequestExecutor. Every request is tagged with this
 * instance, so cancel stops all calls this object started.
 */
package lib.visanet.com.pe.visanetlib.data.rest;

import android.content.Context;

import network.RequestCanceller;

import com.google.gson.Gson;

import http.JsonRequest;
import http.RequestExecutor;

import lib.visanet.com.pe.visanetlib.VisaNet;
import lib.visanet.com.pe.visanetlib.data.config.VisaNetError;
import lib.visanet.com.pe.visanetlib.data.config.VisaNetObjectResponseHandler;
import lib.visanet.com.pe.visanetlib.data.model.PayloadEncrypted;
import lib.visanet.com.pe.visanetlib.data.model.request.ValidationRequest;
import lib.visanet.com.pe.visanetlib.data.model.response.KeysItem;
import lib.visanet.com.pe.visanetlib.data.model.response.SecurityKeysResponse;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetValidateAPI;
import lib.visanet.com.pe.visanetlib.data.storage.VisaNetStorage;
import lib.visanet.com.pe.visanetlib.util.VisaNetEncryp;
import lib.visanet.com.pe.visanetlib.util.VisaNetLog;

import error.ErrorResponse;

import listener.ObjectListener;

public class VisaNetValidateRestImpl implements VisaNetValidateAPI {

    private static final String TAG = VisaNetValidateRestImpl.class.getSimpleName();

    /**
     * One Gson instance serves both steps: serializing the request and parsing the stored key
     * JSON.
     */
    private Gson GSON;
    /**
     * Overwritten on each validate call when security keys are on, and shared by every call made
     * on this instance.
     */
    private SecurityKeysResponse response;
    private PayloadEncrypted encryptedRequest;

    public VisaNetValidateRestImpl() {
        GSON = new Gson();
    }

    @Override
    public <T> void validate(Context context, final ValidationRequest request, final VisaNetObjectResponseHandler<T> handler) {
        String token = VisaNetStorage.getToken(context);
        // Default base URL, used only while VisaNet.endPointURL is empty; the path and merchant ID
        // are appended to whichever base is chosen.
        String endPoint = "https://sandbox.payments.example/";
        if (!VisaNet.endPointURL.equals(""))
            endPoint = VisaNet.endPointURL;
        String endPointURL = endPoint + "api.validate/v1/validate/oct/" + VisaNet.merchantID;
        Object objEnc = request;

        // With security keys on, the stored token is not the raw Authorization value but a JSON
        // SecurityKeysResponse. Its access token replaces the token, and only the first entry of
        // its key list is used, both to encrypt the serialized request and to name the key in the
        // envelope.
        if (VisaNet.securityKeys) {
            String jsonString = GSON.toJson(request);
            String jsonToken = VisaNetStorage.getToken(context);
            this.response = GSON.fromJson(jsonToken, SecurityKeysResponse.class);
            token = response.getAccessToken();
            String enc = VisaNetEncryp.encrypt(response.getKeys().get(0).getBaseKey(),
                    response.getKeys().get(0).getIv(), jsonString);
            encryptedRequest = new PayloadEncrypted();
            encryptedRequest.setKey(response.getKeys().get(0).getToken());
            encryptedRequest.setPayload(enc);
            objEnc = encryptedRequest;
        }

        JsonRequest params = new JsonRequest(endPointURL);
        params.headers.put("Authorization", token);
        params.headers.put("Content-Type", "application/json");
        // Tagging with this lets cancel reach every request started by this instance.
        params.tag = this;
        params.setBody(objEnc);
        params.priority = 3;
        RequestExecutor as = new RequestExecutor(params);
        as.execute(handler.getResponseClass(), new ObjectListener<T>() {

            @Override
            public void onResponse(T response) {
                handler.onSuccess(response);
            }

            @Override
            public void onError(ErrorResponse error) {
                VisaNetError e;
                // A non-zero code carries the server's status and body. Code 0 means no status
                // came back, so it is reported as 404 with the detail text instead.
                if (error.code != 0) {
                    VisaNetLog.log("onError errorCode : " + error.code);
                    VisaNetLog.log("onError errorBody : " + error.body);
                    VisaNetLog.log("onError errorDetail : " + error.detail);
                    e = new VisaNetError(error.code, error.body);
                } else {
                    VisaNetLog.log("onError  : " + error);
                    e = new VisaNetError(404, error.detail);
                }
                handler.onError(e);
            }

        });
    }

    @Override
    public void cancel() {
        RequestCanceller.cancelAll(this);
    }
}
