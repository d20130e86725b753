/*
 * Builds the payment, token and conversion requests for the card authorization screen and sends
 * them through the REST API objects that the constructor creates. Results come back through
 * anonymous response handlers, which forward them to the matching View callback. The presenter's
 * amount and merchant fields are mixed with static VisaNet configuration when each request is
 * built, so setAmount and setMerchant must be called before any action that reads them. A typical
 * payment first calls actionCreateTransaction, then passes the TransactionResponse the view
 * receives to actionAuthorization, whose token id ties the authorization to that transaction.
 */
package lib.visanet.com.pe.visanetlib.presentation.presenter;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import java.util.Locale;
import java.util.UUID;

import lib.visanet.com.pe.visanetlib.R;
import lib.visanet.com.pe.visanetlib.VisaNet;
import lib.visanet.com.pe.visanetlib.data.config.VisaNetError;
import lib.visanet.com.pe.visanetlib.data.config.VisaNetObjectResponseHandler;
import lib.visanet.com.pe.visanetlib.data.model.Address;
import lib.visanet.com.pe.visanetlib.data.model.Alias;
import lib.visanet.com.pe.visanetlib.data.model.Antifraud;
import lib.visanet.com.pe.visanetlib.data.model.CardConversion;
import lib.visanet.com.pe.visanetlib.data.model.CardHolder;
import lib.visanet.com.pe.visanetlib.data.model.CardRetrieve;
import lib.visanet.com.pe.visanetlib.data.model.CardTransaction;
import lib.visanet.com.pe.visanetlib.data.model.Customer;
import lib.visanet.com.pe.visanetlib.data.model.CyberSource;
import lib.visanet.com.pe.visanetlib.data.model.Merchant;
import lib.visanet.com.pe.visanetlib.data.model.OrderConversion;
import lib.visanet.com.pe.visanetlib.data.model.OrderTransaction;
import lib.visanet.com.pe.visanetlib.data.model.Recurrence;
import lib.visanet.com.pe.visanetlib.data.model.RecurrenceWithoutMaxAmount;
import lib.visanet.com.pe.visanetlib.data.model.request.AuthorizationRequest;
import lib.visanet.com.pe.visanetlib.data.model.request.CurrencyConversionRequest;
import lib.visanet.com.pe.visanetlib.data.model.request.RemoveByTokenRequest;
import lib.visanet.com.pe.visanetlib.data.model.request.SessionTokenRequest;
import lib.visanet.com.pe.visanetlib.data.model.request.TransactionRequest;
import lib.visanet.com.pe.visanetlib.data.model.response.AuthorizationResponse;
import lib.visanet.com.pe.visanetlib.data.model.response.QueryBinResponse;
import lib.visanet.com.pe.visanetlib.data.model.response.RetrieveListResponse;
import lib.visanet.com.pe.visanetlib.data.model.response.SessionTokenResponse;
import lib.visanet.com.pe.visanetlib.data.model.response.TransactionResponse;
import lib.visanet.com.pe.visanetlib.data.model.temp.CurrencyConversion;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetAuthorizationAPI;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetCreateSessionTokenAPI;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetCreateTransactionAPI;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetCurrencyConversion;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetQueryBinAPI;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetRemoveByTokenAPI;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetRetrieveTokenListAPI;
import lib.visanet.com.pe.visanetlib.data.rest.VisaNetAuthorizationRestImpl;
import lib.visanet.com.pe.visanetlib.data.rest.VisaNetCreateSessionTokenRestImpl;
import lib.visanet.com.pe.visanetlib.data.rest.VisaNetCreateTransactionRestImpl;
import lib.visanet.com.pe.visanetlib.data.rest.VisaNetCurrencyConversionImpl;
import lib.visanet.com.pe.visanetlib.data.rest.VisaNetQueryBinRestImpl;
import lib.visanet.com.pe.visanetlib.data.rest.VisaNetRemoveByTokenRestImpl;
import lib.visanet.com.pe.visanetlib.data.rest.VisaNetRetrieveTokenListImpl;
import lib.visanet.com.pe.visanetlib.data.storage.VisaNetStorage;
import lib.visanet.com.pe.visanetlib.presentation.custom.VisaNetViewAuthorizationCustom;
import lib.visanet.com.pe.visanetlib.util.VisaNetLog;
import lib.visanet.com.pe.visanetlib.util.VisaNetUIHelper;

public class VisaNetAuthorizationActivityPresenter {

    /**
     * Callbacks the presenter uses to report each network result to the screen, in addition to the
     * progress, error and session methods inherited from VisaNetBaseView.
     */
    public interface View extends VisaNetBaseView {
        /**
         * The installment count passed to actionCreateTransaction comes back here, so the view can
         * hand it on to actionAuthorization.
         */
        void onCreateTransactionSuccess(TransactionResponse response,int installment);
        void onAuthorizationSuccess(AuthorizationResponse response);
        void onAuthorizationError(VisaNetError error);
        void onQueryBinError();
        /**
         * Gets back the same BIN and last four digits that were given to
         * actionQueryBinCurrencyConversion.
         */
        void onQueryBinCurrencyConversionError(String binNumber, String last4Digits);
        void onRetrieveList(RetrieveListResponse listResponse);
        void onQueryBinSuccess(QueryBinResponse queryBinResponse);
        void onCurrencyConversionSuccess(String can_convert);
        void onRemoveByToken(String response);
    }

    private static final String TAG = "VisaNetAuthorizationAct";

    /**
     * Sent as the capture type of every authorization request.
     */
    private static String CAPTURETYPE = "manual";
    private static String SPONSORED_ADDRESS = "Lima Peru";
    private static String SPONSORED_NAME = "Sponsor Merchant";
    private static String SPONSORED_PHONE_NUMBER = "55500000";
    // MCCI
    private static String SPONSORED_MCCI = "5211";

    /**
     * Order amount for both transaction creation and authorization; it stays 0.0 until setAmount
     * is called, which validateAmount reports as an error.
     */
    double amount;
    /**
     * Must be set before actionAuthorization, actionCreateTransaction or actionCurrencyConversion,
     * since each of them dereferences it to read the currency.
     */
    Merchant merchant;
    View mView;
    VisaNetViewAuthorizationCustom custom;

    Context context;
    /**
     * Terminal id shared by the authorization and currency conversion requests.
     */
    private static String TERMINAL_ID = "1";
    VisaNetAuthorizationAPI visaNetAuthorizationAPI;
    VisaNetCreateTransactionAPI visaNetCreateTransactionAPI;
    VisaNetQueryBinAPI visaNetQueryBinAPI;
    VisaNetRetrieveTokenListAPI visaNetRetrieveTokenListAPI;
    VisaNetCreateSessionTokenAPI visaNetCreateSessionTokenAPI;
    VisaNetRemoveByTokenAPI visaNetRemoveByTokenAPI;
    VisaNetCurrencyConversion visaNetCurrencyConversion;

    /**
     * Constructor
     * @param view : Visa Net Base View.
     */
    public VisaNetAuthorizationActivityPresenter(View view) {
        // The context is read from the view once and reused for every API call this presenter
        // makes.
        mView = view;
        context = view.getContext();
        visaNetAuthorizationAPI = new VisaNetAuthorizationRestImpl();
        visaNetCreateTransactionAPI = new VisaNetCreateTransactionRestImpl();
        visaNetQueryBinAPI = new VisaNetQueryBinRestImpl();
        visaNetRetrieveTokenListAPI = new VisaNetRetrieveTokenListImpl();
        visaNetCreateSessionTokenAPI = new VisaNetCreateSessionTokenRestImpl();
        visaNetRemoveByTokenAPI = new VisaNetRemoveByTokenRestImpl();
        visaNetCurrencyConversion = new VisaNetCurrencyConversionImpl();
    }

    /**
     * Get amount
     * @return: amount
     */
    public double getAmount() {
        return amount;
    }

    /**
     * Get merchant
     * @return: merchant
     */
    public Merchant getMerchant() {
        return merchant;
    }

    /**
     * Set amount
     * @param amount
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }

    /**
     * Set merchant
     * @param merchant
     */
    public void setMerchant(Merchant merchant) {
        this.merchant = merchant;
    }

    /**
     * valid amount
     */
    public void validateAmount(){
            // Only reports the problem to the view and does not stop later actions. For example, 0
            // and -5 both trigger the message, while 0.01 passes.
            if (amount <= 0) {
                mView.onError(mView.getContext().getString(R.string.visanet_validation_error_amount));
            }
    }

    /**
     * Authorization
     * @param transaction : response transaction
     */
    public void actionAuthorization(
            TransactionResponse transaction,
        int currentInstallment,
        CurrencyConversion currencyConversion,
            Antifraud antifraud,
            CyberSource cyberSource
        ) {


        // The indicator shown here is hidden in both the success and the error handler below.
        mView.showProgressIndicator();

        AuthorizationRequest request = new AuthorizationRequest();
        request.setTerminalId(TERMINAL_ID);
        request.setChannel(VisaNet.channel.toString());
        request.setTerminalUnattended(false);
        request.setCaptureType(CAPTURETYPE);
        // Channel and countable come from static VisaNet settings, so every presenter instance
        // sends the same values.
        request.setCountable(VisaNet.countable);

        OrderTransaction orderTransaction = new OrderTransaction();
        orderTransaction.setTokenId(transaction.getTokenId());
        // A fresh random UUID is generated on every call, so retrying an authorization sends a new
        // external transaction id each time.
        orderTransaction.setExternalTransactionId(UUID.randomUUID().toString());
        orderTransaction.setPurchaseNumber(VisaNet.purchaseNumber);
        // Uses the presenter's amount field, not an amount taken from the transaction response.
        orderTransaction.setAmount(amount);
        orderTransaction.setCurrency(merchant.getCurrency());
        // An installment count of 0 or 1 leaves the field unset, so only real splits such as 3 are
        // sent.
        if (currentInstallment > 1) {
            orderTransaction.setInstallment(currentInstallment);
        }
        if (currencyConversion != null) {
            request.setCurrencyConversion(currencyConversion);
        }
        // For recurring payments, all recurrence values and the cardholder's document type and
        // number come from static VisaNet settings.
        if (VisaNet.recurrence) {
            orderTransaction.setProductId(VisaNet.recurrenceProductId);
            Recurrence recurrence = new Recurrence();
            recurrence.setBeneficiaryId(VisaNet.recurrenceBeneficiaryId);
            recurrence.setBeneficiaryFirstName(VisaNet.recurrenceBeneficiaryName);
            recurrence.setBeneficiaryLastName(VisaNet.recurrenceBeneficiaryLastname);
            recurrence.setType(VisaNet.recurrenceType.toString());
            recurrence.setFrequency(VisaNet.frequency.toString());
            recurrence.setMaxAmount(VisaNet.recurrenceMaxAmount);
            recurrence.setAmount(VisaNet.recurrenceAmount);
            request.setRecurrence(recurrence);
            CardHolder cardHolder = new CardHolder();
            cardHolder.setDocumentType(VisaNet.recurrenceDocumentType);
            cardHolder.setDocumentNumber(VisaNet.recurrenceDocumentId);
            request.setCardHolder(cardHolder);
        }

        request.setOrder(orderTransaction);
        // The CyberSource argument is what gets sent as the request's antifraud section.
        request.setAntifraud(cyberSource);

        visaNetAuthorizationAPI.authorization(context, request, new VisaNetObjectResponseHandler<AuthorizationResponse>() {
            @Override
            public Class getResponseClass() {
                return AuthorizationResponse.class;
            }

            @Override
            public void onSuccess(AuthorizationResponse response) {
                mView.hideProgressIndicator();
                mView.onAuthorizationSuccess(response);
            }

            @Override
            public void onError(VisaNetError error) {
                mView.hideProgressIndicator();
                mView.onAuthorizationError(error);
            }
        });
    }

    /**
     * Action QueryBin
     * @param binNumber : bin number
     */
    public void actionQueryBin(String binNumber) {
        // No progress indicator is shown here, but both handlers hide it, which closes one the
        // caller may have opened.
        visaNetQueryBinAPI.queryBin(context, binNumber, new VisaNetObjectResponseHandler<QueryBinResponse>() {
            @Override
            public Class getResponseClass() {
                return QueryBinResponse.class;
            }

            @Override
            public void onSuccess(QueryBinResponse response) {
                mView.hideProgressIndicator();
                mView.onQueryBinSuccess(response);
            }

            @Override
            public void onError(VisaNetError error) {
                mView.hideProgressIndicator();
                // The error details are not passed on; the view only learns that the lookup
                // failed.
                mView.onQueryBinError();
            }
        });

    }

    /**
     * Action Create Transaction
     * @param objectAlias : alias
     * @param pan : card number
     * @param dateTime : date time
     * @param cvv : cvv
     * @param name : name
     * @param lastname : last name
     * @param email : email
     * @param aliasName : alias name
     * @param country : country
     * @param city : city
     * @param phone : phone
     * @param amount : amount
     * @param currentInstallment : installment
     */
    public void actionCreateTransaction(
            CardRetrieve objectAlias,
            String pan,
            String dateTime,
            String cvv,
            String name,
            String lastname,
            String email,
            String aliasName,
            String country,
            String city,
            String phone,
            double amount,
            int currentInstallment
    ) {
        mView.showProgressIndicator();

        // The device IP address is sent as the client IP of the transaction request.
        String address = VisaNetUIHelper.getIPAddress(true);

        TransactionRequest request = new TransactionRequest();

        request.setChannel(VisaNet.channel.toString());
        request.setMerchantId(VisaNet.merchantID);
        request.setClientIp(address);

        OrderTransaction order = new OrderTransaction();
        order.setPurchaseNumber(VisaNet.purchaseNumber);
        // this.amount, the presenter field, is the order amount. The amount parameter shadows the
        // field and is used only as the recurrence maximum below.
        order.setAmount(this.amount);
        order.setCurrency(merchant.getCurrency());
        // The same rule as in authorization applies: installments are sent only when the count is
        // above 1.
        if (currentInstallment  > 1) {
            order.setInstallment(currentInstallment);
        }
        Address addressBilling = new Address();
        // The comparison ignores case, so "España" or "españa" are also rewritten to "Espana"
        // before going into the billing address.
        if (country.equalsIgnoreCase("ESPAÑA")) {
            country = "Espana";
        }

        if (VisaNet.recurrence) {
            order.setProductId(VisaNet.recurrenceProductId);
            // -1 means the recurrence has no maximum amount
            if(amount != -1.0) {
                Recurrence recurrence = new Recurrence();
                recurrence.setBeneficiaryId(VisaNet.recurrenceBeneficiaryId);
                recurrence.setBeneficiaryFirstName(VisaNet.recurrenceBeneficiaryName);
                recurrence.setBeneficiaryLastName(VisaNet.recurrenceBeneficiaryLastname);
                recurrence.setType(VisaNet.recurrenceType.toString());
                recurrence.setFrequency(VisaNet.frequency.toString());
                recurrence.setMaxAmount(amount);
                recurrence.setAmount(VisaNet.recurrenceAmount);
                request.setRecurrence(recurrence);
            } else {
                RecurrenceWithoutMaxAmount recurrence = new RecurrenceWithoutMaxAmount();
                recurrence.setBeneficiaryId(VisaNet.recurrenceBeneficiaryId);
                recurrence.setBeneficiaryFirstName(VisaNet.recurrenceBeneficiaryName);
                recurrence.setBeneficiaryLastName(VisaNet.recurrenceBeneficiaryLastname);
                recurrence.setType(VisaNet.recurrenceType.toString());
                recurrence.setFrequency(VisaNet.frequency.toString());
                recurrence.setAmount(VisaNet.recurrenceAmount);
                request.setRecurrence(recurrence);
            }
        }


        addressBilling.setCountry(country);
        addressBilling.setCity(city);


        order.setBillingAddress(addressBilling);
        request.setOrder(order);

        // A non-null CardRetrieve means a saved card: the request carries its token id and alias
        // name together with the static user token, and no card number.
        if (objectAlias != null) {
            Alias alias = new Alias();
            alias.setAliasId(objectAlias.getTokenId());
            alias.setAliasName(objectAlias.getAlias());
            alias.setUserToken(VisaNet.userTokenID);
            // The alias CVV is always empty; the CVV the user typed travels only in the card
            // section.
            alias.setCvv2("");
            alias.setRequestCVV2(objectAlias.isRequestCVV2());
            request.setAlias(alias);

            CardTransaction cardTransaction = new CardTransaction();
            cardTransaction.setTokenId(objectAlias.getTokenId());
            cardTransaction.setAlias(objectAlias.getAlias());
            cardTransaction.setCvv2(cvv);
            request.setCard(cardTransaction);
        } else {
            // For a new card, the alias is sent with empty id and name instead of being left out.
            Alias alias = new Alias();
            alias.setAliasId("");
            alias.setAliasName("");
            alias.setCvv2("");
            alias.setRequestCVV2(false);

            request.setAlias(alias);

            Customer customer = new Customer();

            // Only the first name is checked. An empty name switches all three fields to the
            // registered customer data, even if a last name or email was typed.
            if (name.equals("")) {
                customer.setFirstName(VisaNet.registerName);
                customer.setLastName(VisaNet.registerLastname);
                customer.setEmail(VisaNet.registerEmail);
            } else {
                customer.setFirstName(name);
                customer.setLastName(lastname);
                customer.setEmail(email);
            }

            customer.setPhoneNumber(phone);
            // The document fields come from the recurrence configuration even when the payment is
            // not recurring.
            customer.setDocumentType(VisaNet.recurrenceDocumentType);
            customer.setDocumentNumber(VisaNet.recurrenceDocumentId);

            request.setCustomer(customer);

            CardTransaction cardTransaction = new CardTransaction();
            cardTransaction.setTokenId("");
            // Hyphens are removed, so "1234-5678" is sent as "12345678".
            cardTransaction.setCardNumber(pan.replace("-", ""));
            cardTransaction.setCvv2(cvv);
            // Expects "MM?YY" with any separator at index 2. For example, "07/27" gives month 7
            // and year 27. A non-empty string shorter than five characters throws
            // StringIndexOutOfBoundsException, and non-digits throw NumberFormatException.
            if (!dateTime.equals("")) {
                cardTransaction.setExpirationMonth(Integer.parseInt(dateTime.substring(0, 2)));
                cardTransaction.setExpirationYear(Integer.parseInt(dateTime.substring(3, 5)));
            }
            cardTransaction.setVerify(false);
            cardTransaction.setAlias(aliasName);
            request.setCard(cardTransaction);
        }


        // Every transaction request carries this fixed callback URL, whatever the merchant or
        // channel.
        request.setCallbackUrl("https://callback.example/boton/");


        visaNetCreateTransactionAPI.createTransaction(
                context,
                request,
                new VisaNetObjectResponseHandler<TransactionResponse>() {
                    @Override
                    public Class getResponseClass() {
                        return TransactionResponse.class;
                    }

                    @Override
                    public void onSuccess(TransactionResponse response) {
                        mView.hideProgressIndicator();
                        // currentInstallment is captured from the enclosing call, so each response
                        // is paired with the installment of its own request.
                        mView.onCreateTransactionSuccess(response,currentInstallment);
                    }

                    @Override
                    public void onError(VisaNetError error) {
                        mView.hideProgressIndicator();
                        mView.onError(error.getMessage());
                    }
                }
        );
    }

    public void customView() {
        // Passes the current merchant and custom settings to the view; both are null if their
        // setters were not called.
        mView.onActivityViewMerchant(merchant, custom);
    }

    /**
     * Get custom
     * @return : custom
     */
    public VisaNetViewAuthorizationCustom getCustom() {
        return custom;
    }

    /**
     * Set custom
     * @param custom
     */
    public void setCustom(VisaNetViewAuthorizationCustom custom) {
        this.custom = custom;
    }

    /**
     * Action Retrieve List
     */
    public void actionRetrieveList() {
        // The request needs nothing but the context, and no progress indicator is shown before it,
        // though both handlers hide one.
        visaNetRetrieveTokenListAPI.retrieveTokenList(context, new VisaNetObjectResponseHandler<RetrieveListResponse>() {
            @Override
            public Class getResponseClass() {
                return RetrieveListResponse.class;
            }

            @Override
            public void onSuccess(RetrieveListResponse response) {
                mView.hideProgressIndicator();
                mView.onRetrieveList(response);
            }

            @Override
            public void onError(VisaNetError error) {
                mView.hideProgressIndicator();
                mView.onError(error.getMessage());
            }
        });
    }

    /**
     * Cancel
     */
    public void cancel() {
        // Only the authorization API is told to cancel; calls made through the other API objects
        // are not affected here.
        visaNetAuthorizationAPI.cancel();
    }

    /**
     * Change language
     * @param objectLanguage: object language
     */
    public void changeLanguage(VisaNetViewAuthorizationCustom.VisaNetLanguage objectLanguage) {
        // A null language falls back to DEFAULT, which reaches the default branch and becomes
        // Spanish.
        if (objectLanguage == null) {
            objectLanguage = VisaNetViewAuthorizationCustom.VisaNetLanguage.DEFAULT;
        }
        Locale myLocale;
        // The switch compares the enum's string form: "EN" selects English, while "ES" and any
        // other value select Spanish for Spain.
        switch (objectLanguage.toString()) {
            case "ES":
                myLocale = new Locale("es", "ES");
                break;
            case "EN":
                myLocale = new Locale("en", "EN");
                break;
            default:
                myLocale = new Locale("es", "ES");
                break;
        }
        // Locale.setDefault changes the default for the whole process, not just this screen. The
        // resource configuration update then makes string lookups through this context use the new
        // language.
        Locale.setDefault(myLocale);
        Configuration config = mView.getContext().getResources().getConfiguration();
        config.locale = myLocale;
        mView.getContext().getResources().updateConfiguration(config, mView.getContext().getResources().getDisplayMetrics());
    }

    /**
     * Action get session token
     * @param request
     */
    public void actionGetSessionToken(SessionTokenRequest request) {
        mView.showProgressIndicator();
        visaNetCreateSessionTokenAPI.createSessionToken(context, request, new VisaNetObjectResponseHandler<SessionTokenResponse>() {
            @Override
            public Class getResponseClass() {
                return SessionTokenResponse.class;
            }

            @Override
            public void onSuccess(SessionTokenResponse response) {
                mView.hideProgressIndicator();
                // The session key is stored before the view is notified, so anything the view
                // starts from this callback finds the token already saved.
                VisaNetStorage.saveSessionToken(mView.getContext(), response.getSessionKey());
                mView.onGetSessionTokenSuccess(response);
            }

            @Override
            public void onError(VisaNetError error) {
                mView.hideProgressIndicator();
                mView.onError(error.getMessage());
            }
        });
    }

    /**
     * Action Query BinCurrencyConversion
     * @param binnumber : bin Number
     * @param Last4Digits : last 4 digits
     */
    public void actionQueryBinCurrencyConversion(String binnumber, String Last4Digits) {
        // Sends the same BIN query as actionQueryBin and shares its success path; it differs only
        // in returning the BIN and last four digits on error.
        visaNetQueryBinAPI.queryBin(context, binnumber, new VisaNetObjectResponseHandler<QueryBinResponse>() {
            @Override
            public Class getResponseClass() {
                return QueryBinResponse.class;
            }

            @Override
            public void onSuccess(QueryBinResponse response) {
                mView.hideProgressIndicator();
                mView.onQueryBinSuccess(response);
            }

            @Override
            public void onError(VisaNetError error) {
                mView.hideProgressIndicator();
                mView.onQueryBinCurrencyConversionError(binnumber,Last4Digits);
            }
        });
    }

    /**
     * Action Currency Conversion
     * @param binnumber : bin Number
     * @param Last4Digits : last 4 digits
     */
    public void actionCurrencyConversion(String binnumber, String Last4Digits) {

        CardConversion card = new CardConversion();
        card.setBinNumber(binnumber);
        card.setLast4Digits(Last4Digits);

        OrderConversion order = new OrderConversion();
        order.setCurrency(merchant.getCurrency());
        // The order amount is the static VisaNet.amount, not the presenter's amount field, and the
        // currency comes from the merchant.
        order.setAmount(VisaNet.amount);

        CurrencyConversionRequest request = new CurrencyConversionRequest();
        request.setChannel(VisaNet.channel.toString());
        request.setTerminalId(TERMINAL_ID);
        request.setCard(card);
        request.setOrder(order);

        Log.i(TAG, "actionCurrencyConversion ******: " + request.toString());

        // No progress indicator is shown or hidden for this call, and the result is forwarded as
        // the raw response string.
        visaNetCurrencyConversion.conversion(context, request, new VisaNetObjectResponseHandler<String>() {

            @Override
            public Class getResponseClass() {
                return String.class;
            }

            @Override
            public void onSuccess(String response) {
                mView.onCurrencyConversionSuccess(response);
            }

            @Override
            public void onError(VisaNetError error) {
                // Failures are only logged, and the view gets no callback at all.
                VisaNetLog.log(error);
            }
        });
    }

    /**
     * Action Remove By Token
     * @param attribute
     */
    public void actionRemoveByToken(String attribute) {

        RemoveByTokenRequest request = new RemoveByTokenRequest();
        // The merchant id is sent as the vault and the user token id as the block, and the
        // caller's attribute names the entry to remove.
        request.setVault(VisaNet.merchantID);
        request.setBlock(VisaNet.userTokenID);
        request.setAttribute(attribute);

        visaNetRemoveByTokenAPI.removeByToken(context, request, new VisaNetObjectResponseHandler<String>() {
            @Override
            public Class getResponseClass() {
                return String.class;
            }

            @Override
            public void onSuccess(String response) {
                mView.hideProgressIndicator();
                // The raw response string is passed to the view unparsed.
                mView.onRemoveByToken(response);
            }

            @Override
            public void onError(VisaNetError error) {
                mView.hideProgressIndicator();
                mView.onError(error.getMessage());
            }
        });
    }


}
