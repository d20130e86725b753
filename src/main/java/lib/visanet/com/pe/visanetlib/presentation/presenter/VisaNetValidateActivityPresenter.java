/*
 * Presenter for the card-validation screen: it takes card and cardholder fields, builds a
 * ValidationRequest, sends it through the validate client and returns the AuthorizationResponse
 * via onValidateSuccess. The merchant (from actionGetMerchantData or setMerchant) and the amount
 * (from setAmount) are held as state. Both must be set before actionValidate, which reads the
 * merchant's currency and the amount. The presenter also switches the app locale between Spanish
 * and English and passes the merchant and custom view settings back to the view.
 */
package lib.visanet.com.pe.visanetlib.presentation.presenter;

import android.content.res.Configuration;

import java.util.Locale;

import lib.visanet.com.pe.visanetlib.VisaNet;
import lib.visanet.com.pe.visanetlib.data.config.VisaNetError;
import lib.visanet.com.pe.visanetlib.data.config.VisaNetObjectResponseHandler;
import lib.visanet.com.pe.visanetlib.data.model.Card;
import lib.visanet.com.pe.visanetlib.data.model.CardHolder;
import lib.visanet.com.pe.visanetlib.data.model.Merchant;
import lib.visanet.com.pe.visanetlib.data.model.OrderTransaction;
import lib.visanet.com.pe.visanetlib.data.model.request.ValidationRequest;
import lib.visanet.com.pe.visanetlib.data.model.response.AuthorizationResponse;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetConfigurationAPI;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetValidateAPI;
import lib.visanet.com.pe.visanetlib.data.rest.VisaNetConfigurationRestImpl;
import lib.visanet.com.pe.visanetlib.data.rest.VisaNetValidateRestImpl;
import lib.visanet.com.pe.visanetlib.presentation.custom.VisaNetViewValidateCustom;

public class VisaNetValidateActivityPresenter {

    VisaNetValidateAPI visaNetValidateAPI;
    VisaNetConfigurationAPI visaNetConfigurationAPI;

    Merchant merchant;
    double amount;
    VisaNetViewValidateCustom custom;

    /**
     * Extends the base view with the callback that receives a successful validation result.
     */
    public interface View extends VisaNetBaseView {
        void onValidateSuccess(AuthorizationResponse response);
    }

    View mView;

    public VisaNetValidateActivityPresenter(View view) {
        mView = view;
        visaNetValidateAPI = new VisaNetValidateRestImpl();
        visaNetConfigurationAPI = new VisaNetConfigurationRestImpl();
    }

    public void actionValidate(String numberCard,
                               String expirationDate,
                               String securityCode,
                               String firstName,
                               String lastName,
                               String mobileNumber,
                               String email,
                               String documentType,
                               String documentNumber) {

        // The request carries fixed channel, capture type and terminal id values; only the order,
        // card and cardholder data change from call to call.
        mView.showProgressIndicator();
        ValidationRequest request = new ValidationRequest();
        request.setChannel("mobile");
        request.setCaptureType("contactless");
        request.setTerminalId("1");

        OrderTransaction order = new OrderTransaction();
        // The purchase number is read from the static VisaNet.purchaseNumber at call time. Amount
        // and currency come from presenter state, so merchant must be non-null here or
        // getCurrency() throws NullPointerException.
        order.setPurchaseNumber(VisaNet.purchaseNumber);
        order.setAmount(amount);
        order.setCurrency(merchant.getCurrency());

        Card card = new Card();
        // Dashes and spaces are stripped, for example "4111-1111 1111 1111" becomes
        // "4111111111111111".
        card.setCardNumber(numberCard.replace("-", "").replace(" ", ""));
        // Expiry is expected as two digits, any separator at index 2, then two digits: "07/25"
        // gives month 7 and year 25. Input shorter than five characters throws
        // StringIndexOutOfBoundsException, and non-digits throw NumberFormatException.
        card.setExpirationMonth(Integer.parseInt(expirationDate.substring(0, 2)));
        card.setExpirationYear(Integer.parseInt(expirationDate.substring(3, 5)));
        card.setCvv2(securityCode);

        CardHolder cardHolder = new CardHolder();
        cardHolder.setFirstName(firstName);
        cardHolder.setLastName(lastName);
        cardHolder.setEmail(email);
        cardHolder.setDocumentNumber(documentNumber);
        cardHolder.setDocumentType(documentType);
        cardHolder.setPhoneNumber(mobileNumber);


        request.setOrder(order);
        request.setCard(card);
        request.setCardHolder(cardHolder);

        // Both branches hide the progress indicator before notifying the view.
        visaNetValidateAPI.validate(mView.getContext(), request, new VisaNetObjectResponseHandler<AuthorizationResponse>() {
            @Override
            public void onSuccess(AuthorizationResponse response) {
                mView.hideProgressIndicator();
                mView.onValidateSuccess(response);
            }

            @Override
            public void onError(VisaNetError error) {
                mView.hideProgressIndicator();
                mView.onError(error.getMessage());
            }

            // Returns the type this handler expects for its response, AuthorizationResponse here.
            @Override
            public Class getResponseClass() {
                return AuthorizationResponse.class;
            }
        });
    }

    public void actionGetMerchantData() {
        mView.showProgressIndicator();
        // Same merchant fetch as in the base presenter. The merchant field is set after
        // onGetMerchant, and actionValidate and customView later read that field.
        visaNetConfigurationAPI.configurationMerchant(mView.getContext(), new VisaNetObjectResponseHandler<Merchant>() {
            @Override
            public void onSuccess(Merchant response) {
                mView.hideProgressIndicator();
                mView.onGetMerchant(response);
                setMerchant(response);
            }

            @Override
            public void onError(VisaNetError error) {
                mView.hideProgressIndicator();
                mView.onError(error.getMessage());
            }

            @Override
            public Class getResponseClass() {
                return Merchant.class;
            }
        });
    }

    /**
     * Only "es" and "en" are matched. Each sets the JVM default locale and then the view context's
     * resource configuration; for example, "en" yields locale en_EN.
     */
    public void changeLanguage(String language) {
        Locale locale = null;
        switch (language) {
            case "es":
                locale = new Locale("es", "ES");
                Locale.setDefault(locale);
                break;
            case "en":
                locale = new Locale("en", "EN");
                Locale.setDefault(locale);
                break;
        }

        // The configuration object is changed in place and then applied with updateConfiguration,
        // together with the current display metrics, so the context's resources pick up the new
        // locale.
        Configuration config = mView.getContext().getResources().getConfiguration();
        config.locale = locale;

        mView.getContext().getResources().updateConfiguration(config, mView.getContext().getResources().getDisplayMetrics());
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    /**
     * Cancels the validate client only.
     */
    public void cancel() {
        visaNetValidateAPI.cancel();
    }

    /**
     * Hands the current merchant and custom settings to the view; either may still be null if it
     * has not been set yet.
     */
    public void customView() {
        mView.onActivityViewMerchant(merchant, custom);
    }

    public void validateAmount() {
    }

    public void setMerchant(Merchant merchant) {
        this.merchant = merchant;
    }

    public void setCustom(VisaNetViewValidateCustom custom) {
        this.custom = custom;
    }

    public VisaNetViewValidateCustom getCustom() {
        return custom;
    }

    public double getAmount() {
        return amount;
    }
}
