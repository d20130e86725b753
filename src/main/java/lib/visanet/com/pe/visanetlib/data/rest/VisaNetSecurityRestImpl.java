/*
 * Supplies the access token to the handler. If a securityToken is already set in shared settings,
 * it is returned at once. Otherwise the v1 security endpoint is called with HTTP Basic credentials
 * from the shared username and password, and the response text or a VisaNetError goes to the
 * handler.
 */
package lib.visanet.com.pe.visanetlib.data.rest;

import android.util.Base64;

import network.RequestCanceller;

import http.BasicRequest;
import http.RequestExecutor;

import lib.visanet.com.pe.visanetlib.VisaNet;
import lib.visanet.com.pe.visanetlib.data.config.VisaNetError;
import lib.visanet.com.pe.visanetlib.data.config.VisaNetStringResponseHandler;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetSecurityAPI;
import lib.visanet.com.pe.visanetlib.util.VisaNetLog;

import error.ErrorResponse;

import listener.StringListener;

public class VisaNetSecurityRestImpl implements VisaNetSecurityAPI {
    @Override
    public void security(final VisaNetStringResponseHandler handler) {

        // A preset token skips the network: handler.onSuccess runs inside this call and no request
        // is created, so cancel() has nothing tagged to cancel. securityToken must be non-null for
        // equals.
        if (!VisaNet.securityToken.equals("")) {
            handler.onSuccess(VisaNet.securityToken);
        } else {
            // The credentials are joined as username:password and encoded with the platform
            // default charset, as in the keys request.
            byte[] data = (VisaNet.username + ":" + VisaNet.password).getBytes();

            final String endpoint = !VisaNet.endPointURL.equals("") ? VisaNet.endPointURL : "https://gateway.example/";

            // This is the v1 security path, while the keys request uses
            // api.security/v2/security/keys.
            String url = endpoint + "api.security/v1/security";

            final BasicRequest basicRequest = new BasicRequest(url);
            // NO_WRAP keeps the encoded credentials on one line inside the header.
            basicRequest.headers.put("Authorization", "Basic " + Base64.encodeToString(data, Base64.NO_WRAP));
            basicRequest.tag = this;
            basicRequest.priority = 3;

            RequestExecutor requestExecutor = new RequestExecutor(basicRequest);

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
    }

    @Override
    public void cancel() {
        RequestCanceller.cancelAll(this);
    }
}
