/*
 * Lets a presenter drive either screen the same way: it reads the context and antifraud data,
 * toggles the progress indicator, and reports each step (JWT ready, session token, merchant data,
 * or an error message) through these callbacks.
 */
package lib.visanet.com.pe.visanetlib.presentation.presenter;

import android.content.Context;

import lib.visanet.com.pe.visanetlib.data.model.CyberSource;
import lib.visanet.com.pe.visanetlib.data.model.Merchant;
import lib.visanet.com.pe.visanetlib.data.model.response.SessionTokenResponse;

/**
 * What the presenters ask of either payment screen.
 */
public interface VisaNetBaseView {
    Context getContext();

    void showProgressIndicator();

    void hideProgressIndicator();

    void onGetJWTSuccess();

    void onGetSessionTokenSuccess(SessionTokenResponse response);

    void onGetMerchant(Merchant merchant);

    void onActivityViewMerchant(Merchant merchant, Object custom);

    void onError(String message);

    CyberSource getAntifraud();
}
