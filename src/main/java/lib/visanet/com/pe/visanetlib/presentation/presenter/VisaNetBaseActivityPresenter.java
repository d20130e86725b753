/*
 * Presenter for base VisaNet screens that runs three remote calls through REST clients and reports
 * back to a VisaNetBaseView. Each action shows the view's progress indicator and starts a request.
 * The request's handler then hides the indicator and forwards either the result or the error
 * message. Token responses are saved through VisaNetStorage, the merchant configuration is kept in
 * the merchant field, and cancel() stops all four clients the constructor created.
 */
package lib.visanet.com.pe.visanetlib.presentation.presenter;

import android.content.Context;

import lib.visanet.com.pe.visanetlib.data.config.VisaNetError;
import lib.visanet.com.pe.visanetlib.data.config.VisaNetObjectResponseHandler;
import lib.visanet.com.pe.visanetlib.data.config.VisaNetStringResponseHandler;
import lib.visanet.com.pe.visanetlib.data.model.Merchant;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetConfigurationAPI;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetCreateSessionTokenAPI;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetSecurityAPI;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetSecurityKeysAPI;
import lib.visanet.com.pe.visanetlib.data.rest.VisaNetConfigurationRestImpl;
import lib.visanet.com.pe.visanetlib.data.rest.VisaNetCreateSessionTokenRestImpl;
import lib.visanet.com.pe.visanetlib.data.rest.VisaNetSecurityKeysRestImpl;
import lib.visanet.com.pe.visanetlib.data.rest.VisaNetSecurityRestImpl;
import lib.visanet.com.pe.visanetlib.data.storage.VisaNetStorage;

public class VisaNetBaseActivityPresenter {
    private static final String TAG = "VisaNetBaseActivityPres";
    VisaNetBaseView mView;

    protected Merchant merchant;
    private int form;
    protected VisaNetSecurityAPI visaNetSecurityAPI;
    protected VisaNetSecurityKeysAPI visaNetSecurityKeysAPI;
    protected VisaNetConfigurationAPI visaNetConfigurationAPI;
    protected VisaNetCreateSessionTokenAPI visaNetCreateSessionTokenAPI;

    Context context;

    public VisaNetBaseActivityPresenter(VisaNetBaseView view) {
        mView = view;
        // The context is read once here, but the callbacks below fetch it from the view again
        // instead of using this field.
        context = mView.getContext();

        // Each presenter builds its own four clients. In this class the session-token client is
        // touched only by cancel().
        this.visaNetSecurityAPI = new VisaNetSecurityRestImpl();
        this.visaNetSecurityKeysAPI = new VisaNetSecurityKeysRestImpl();
        this.visaNetConfigurationAPI = new VisaNetConfigurationRestImpl();
        this.visaNetCreateSessionTokenAPI = new VisaNetCreateSessionTokenRestImpl();

    }

    /**
     * Requests a token from the security client. On success the raw response string is saved as
     * the token through the view's context before onGetJWTSuccess runs, so the view can read it
     * from storage when notified.
     */
    public void actionGetJWT() {
        mView.showProgressIndicator();
        visaNetSecurityAPI.security(new VisaNetStringResponseHandler() {
            @Override
            public void onSuccess(final String response) {
                mView.hideProgressIndicator();
                VisaNetStorage.saveToken(mView.getContext(), response);
                mView.onGetJWTSuccess();
            }

            @Override
            public void onError(VisaNetError error) {
                // On failure the error message reaches the view before the indicator is hidden,
                // the reverse of the success path.
                mView.onError(error.getMessage());
                mView.hideProgressIndicator();
            }
        });
    }

    /**
     * Same flow as actionGetJWT but through the security-keys client, and its response also goes
     * to VisaNetStorage.saveToken. Here the indicator is hidden only after the view has been
     * notified.
     */
    public void actionGetJWTKeys() {
        mView.showProgressIndicator();
        visaNetSecurityKeysAPI.securityKeys(new VisaNetStringResponseHandler() {
            @Override
            public void onSuccess(final String response) {
                VisaNetStorage.saveToken(mView.getContext(), response);
                mView.onGetJWTSuccess();
                mView.hideProgressIndicator();
            }

            @Override
            public void onError(VisaNetError error) {
                mView.onError(error.getMessage());
                mView.hideProgressIndicator();
            }
        });
    }

    public void actionGetMerchantData() {
        mView.showProgressIndicator();
        // Asks the configuration client for merchant data. The view is notified before the
        // merchant field is set, so code run inside onGetMerchant still sees the previous
        // merchant.
        visaNetConfigurationAPI.configurationMerchant(mView.getContext(), new VisaNetObjectResponseHandler<Merchant>() {
            @Override
            public void onSuccess(Merchant response) {
                mView.hideProgressIndicator();
                mView.onGetMerchant(response);
                setMerchant(response);
            }

            @Override
            public void onError(VisaNetError error) {
                mView.onError(error.getMessage());
                mView.hideProgressIndicator();
            }

            // Returns the type this handler expects for its response, Merchant here.
            @Override
            public Class getResponseClass() {
                return Merchant.class;
            }
        });
    }

    public void setMerchant(Merchant merchant) {
        this.merchant = merchant;
    }

    /**
     * Cancels the security, security-keys, configuration and session-token clients.
     */
    public void cancel() {
        visaNetSecurityAPI.cancel();
        visaNetSecurityKeysAPI.cancel();
        visaNetConfigurationAPI.cancel();
        visaNetCreateSessionTokenAPI.cancel();
    }
}
