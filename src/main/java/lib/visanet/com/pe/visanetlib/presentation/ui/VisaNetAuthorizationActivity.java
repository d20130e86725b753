/*
 * Runs a card-payment checkout screen and reports the outcome to the caller as an activity result.
 * It builds the session-token request from static settings and receives the merchant
 * configuration. From that configuration it shows or hides form rows for recurring charges, saved
 * cards, installments, currency conversion and custom styling. The pay button validates the
 * visible fields and passes them to the presenter, whose results come back through the View
 * callbacks implemented here. Several listeners and callbacks share mutable fields: the selected
 * saved card, the active currency conversion, the installments flag and MAX_AMOUNT. All view
 * fields stay null until onFindViews has run.
 */
package lib.visanet.com.pe.visanetlib.presentation.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import lib.visanet.com.pe.visanetlib.R;
import lib.visanet.com.pe.visanetlib.VisaNet;
import lib.visanet.com.pe.visanetlib.data.config.VisaNetError;
import lib.visanet.com.pe.visanetlib.data.model.Address;
import lib.visanet.com.pe.visanetlib.data.model.Antifraud;
import lib.visanet.com.pe.visanetlib.data.model.CardRetrieve;
import lib.visanet.com.pe.visanetlib.data.model.CyberSource;
import lib.visanet.com.pe.visanetlib.data.model.Merchant;
import lib.visanet.com.pe.visanetlib.data.model.request.SessionTokenRequest;
import lib.visanet.com.pe.visanetlib.data.model.response.AuthorizationResponse;
import lib.visanet.com.pe.visanetlib.data.model.response.QueryBinResponse;
import lib.visanet.com.pe.visanetlib.data.model.response.RetrieveListResponse;
import lib.visanet.com.pe.visanetlib.data.model.response.TransactionResponse;
import lib.visanet.com.pe.visanetlib.data.model.temp.CurrencyConversion;
import lib.visanet.com.pe.visanetlib.data.model.temp.CurrencyConversionResponse;
import lib.visanet.com.pe.visanetlib.presentation.custom.CustomFontsLoader;
import lib.visanet.com.pe.visanetlib.presentation.custom.VisaNetViewAuthorizationCustom;
import lib.visanet.com.pe.visanetlib.presentation.presenter.VisaNetAuthorizationActivityPresenter;
import lib.visanet.com.pe.visanetlib.presentation.ui.custom.VisaNetAutoCompleteInputField;
import lib.visanet.com.pe.visanetlib.presentation.ui.custom.VisaNetInputField;
import lib.visanet.com.pe.visanetlib.util.VisaNetDialogBuilder;
import lib.visanet.com.pe.visanetlib.util.VisaNetLog;
import lib.visanet.com.pe.visanetlib.util.VisaNetUIHelper;
import lib.visanet.com.pe.visanetlib.util.custom.VisaNetCustomOnTouchListener;
import lib.visanet.com.pe.visanetlib.util.custom.VisaNetDateCardFormatWatcher;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * Authorization success, authorization error, and onError outside saved-card mode each set a
 * result and finish. onRemoveByToken only sets a result, so the screen stays open and a later
 * setResult before finishing replaces that value.
 */
public class VisaNetAuthorizationActivity extends VisaNetBaseActivity implements
        VisaNetAuthorizationActivityPresenter.View {

    /**
     * Tag used by the Log.i call in onCreateTransactionSuccess.
     */
    private static final String TAG = "VisaNetAuthorizationAct";

    /**
     * txtEsp and txtEng both go to onClickLanguageListener, which bolds the tapped one and
     * switches the presenter's language.
     */
    TextView txtEsp;
    TextView txtEng;
    /**
     * Tapping this calls onBackPressed, so closing takes the same path as the system back action.
     */
    TextView txtClose;


    /**
     * configurationViewMerchant shows this image or the text logo below, depending on the custom
     * settings.
     */
    ImageView logo;
    /**
     * Single-line text logo, shown instead of the image when the custom settings ask for a
     * merchant text logo that is not the full variant.
     */
    TextView logoText;

    // logoTextFull
    LinearLayout logoTextFull;
    TextView logoTextFull1;
    TextView logoTextFull2;
    TextView logoTextFull3;

    TextView labelCard;
    TextView labelDate;
    TextView labelCVV;
    TextView labelName;
    TextView labelLastName;
    TextView labelEmail;
    TextView labelPhone;
    TextView labelInstallments;
    TextView labelCountry;
    /**
     * An input-field type used as a label; refreshViewLanguage resets its text on every language
     * change.
     */
    VisaNetInputField labelPayNow;
    TextView labelPaySuscribe;

    /**
     * Card number entry. onChangeCardInputText inserts a dash after every four digits and picks
     * the brand icon from the leading digits.
     */
    VisaNetInputField cardInput;
    /**
     * Alias for saving the card. Its left icon toggles the enabled state, and the pay listener
     * reads the alias only while the field is enabled.
     */
    VisaNetInputField rememberInput;
    /**
     * Recurrence spending limit. It starts disabled, and its parsed value feeds MAX_AMOUNT when
     * the pay button runs the recurrence path.
     */
    VisaNetInputField amountLimitInput;
    Button payButton;
    /**
     * Single MM/YY expiry field, formatted by VisaNetDateCardFormatWatcher; it is replaced by
     * dateInputMM and dateInputYY when the custom settings ask for a date combo.
     */
    VisaNetInputField dateInput;
    VisaNetInputField dateInputMM;
    VisaNetInputField dateInputYY;
    /**
     * cvvInput belongs to the new-card form; cvvInput1 to cvvInput3 belong to saved-card slots 1
     * to 3 and are shown only when that slot's card requests a CVV.
     */
    VisaNetInputField cvvInput;
    VisaNetInputField cvvInput1;
    VisaNetInputField cvvInput2;
    VisaNetInputField cvvInput3;
    VisaNetInputField emailInput;
    VisaNetInputField nameInput;
    VisaNetInputField lastNameInput;
    VisaNetInputField installmentInput;

    VisaNetAutoCompleteInputField countryInput;
    VisaNetInputField cityInput;
    VisaNetInputField phoneInput;

    /**
     * Read-only recurrence displays. configurationViewMerchant fills their hints and texts from
     * the static frequency, recurrence type and amounts.
     */
    VisaNetInputField frequencyInput;
    VisaNetInputField frequencyChargeInput;
    VisaNetInputField recurrenceAmountInput;
    VisaNetInputField fixedInitialAmountInput;
    VisaNetInputField fixedInitialRecurrenceAmountInput;

    /**
     * Switches from the saved-card list to the new-card form. onError also clicks it
     * programmatically, so a failure in saved-card mode falls back to manual entry instead of
     * closing.
     */
    Button addCard;
    /**
     * Widgets for saved-card slots 1 to 3. Index n always pairs with cardTokenizationN,
     * rowCardTokenizationN and rowCardCVVN.
     */
    RadioButton cardRadio1;
    RadioButton cardRadio2;
    RadioButton cardRadio3;
    ImageView cardLogo1;
    ImageView cardLogo2;
    ImageView cardLogo3;
    TextView cardNumber1;
    TextView cardNumber2;
    TextView cardNumber3;
    ImageView cardTrash1;
    ImageView cardTrash2;
    ImageView cardTrash3;

    /**
     * Currency-conversion choice: option 1 pays in the converted currency, option 2 pays in the
     * merchant currency. onCurrencyConversionSuccess fills the texts, and
     * onClickRadioFintraxListener switches between the options.
     */
    RadioButton rbFintraxBuy1;
    RadioButton rbFintraxBuy2;
    RelativeLayout fintraxBuy1;
    RelativeLayout fintraxBuy2;
    TextView tvFintrax1;
    TextView tvFintrax2;
    TextView tvFintrax3;
    TextView tvFintraxContent2;

    /**
     * Container for the saved-card rows; the add-card listener fades it out and then removes it
     * from the layout.
     */
    TableLayout formTokenization;

    /**
     * Each input row has a matching label row. Label rows are shown only when the custom settings
     * enable input labels and the input row is visible.
     */
    TableRow rowLogo;

    TableRow rowLabelCard;
    TableRow rowCard;

    TableRow rowLabelDateCVV;
    TableRow rowDateCVV;

    TableRow rowLabelNameLastname;
    TableRow rowNameLastname;

    TableRow rowLabelEmail;
    TableRow rowEmail;

    TableRow rowLabelInstallments;
    TableRow rowInstallments;

    TableRow rowLabelCountry;
    TableRow rowCountry;

    TableRow rowRemember;

    TableRow rowTokenization;

    TableRow rowLabelPhone;
    TableRow rowPhone;
    TableRow rowPayLimit;

    TableRow rowFixed;
    TableRow rowFixedInitial1;
    TableRow rowFixedInitial2;
    TableRow rowCardTokenization1;
    TableRow rowCardTokenization2;
    TableRow rowCardTokenization3;
    TableRow rowCardCVV1;
    TableRow rowCardCVV2;
    TableRow rowCardCVV3;
    TableRow rowLabelPay;
    TableRow rowMultimarcaOn;
    TableRow rowMultimarcaOff;
    TableRow rowFintrax;

    /**
     * Passed with 200 to each showError call and to errorVibrate for tactile feedback on invalid
     * input.
     */
    Vibrator vibrator;

    /**
     * Recurrence spending limit. It is 0 until configurationViewMerchant copies a positive static
     * maximum, and the pay listener sets it from the limit field, or to -1 when that field is
     * hidden.
     */
    double MAX_AMOUNT = 0;

    private VisaNetAuthorizationActivityPresenter presenter;
    /**
     * Merchant-supplied button words in both languages. The language listener swaps one for the
     * other inside the current button text, so these must match the text exactly.
     */
    String payButtonEs;
    String payButtonEn;
    String subscribeButtonEs;
    String subscribeButtonEn;

    /**
     * currencyConversion is passed to authorization and becomes null when the merchant-currency
     * option is chosen; currencyConversionTemp keeps the last response so the converted option can
     * restore it.
     */
    CurrencyConversion currencyConversion;
    CurrencyConversion currencyConversionTemp;
    /**
     * Set to true after a successful BIN query and false after either BIN error callback. While it
     * is true, the card watcher does not start a currency-conversion query at 16 digits.
     */
    boolean intallments = false;

    CardRetrieve cardRetrieve;
    /**
     * Cards loaded by onRetrieveList into slots 1 to 3. cardTokenizationSelected is the one the
     * pay button charges, and it is null after the user switches to a new card.
     */
    CardRetrieve cardTokenization1;
    CardRetrieve cardTokenization2;
    CardRetrieve cardTokenization3;
    CardRetrieve cardTokenizationSelected;


    @Override
    public int getLayoutResource() {
        // Layout inflated by the base activity; it must contain every id looked up in onFindViews.
        return R.layout.activity_visanet_authorization;
    }

    @Override
    public void onActivityCreated() {
        // The presenter must exist before the two setters. The amount defaults to 0 without an
        // extra, and custom is null when the screen is launched through a builder that omits it.
        this.presenter = new VisaNetAuthorizationActivityPresenter(this);
        this.presenter.setAmount(getIntent().getDoubleExtra("amount", 0));
        this.presenter.setCustom((VisaNetViewAuthorizationCustom) getIntent().getParcelableExtra("custom"));
    }

    @Override
    public SessionTokenRequest getSessionTokenRequest() {
        // Request sent once the JWT callback fires; the channel is sent as the enum's string form.
        SessionTokenRequest sessionTokenRequest = new SessionTokenRequest();
        sessionTokenRequest.setChannel(VisaNet.channel.toString());
        sessionTokenRequest.setAmount(VisaNet.amount);
        // The maximum defaults to 0 and is replaced only when recurrence is on and its maximum is
        // positive. For example, a maximum of -1 or 0 still sends 0.
        sessionTokenRequest.setRecurrenceMaxAmount(0.0d);
        if (VisaNet.recurrence && VisaNet.recurrenceMaxAmount > 0.0d) {
            sessionTokenRequest.setRecurrenceMaxAmount(VisaNet.recurrenceMaxAmount);
        }
        Antifraud antifraud = new Antifraud();
        // A new fingerprint id is built on every call: a fixed prefix followed by a random UUID.
        antifraud.setDeviceFingerprintId("vndp" + UUID.randomUUID());
        antifraud.setClientIp(VisaNetUIHelper.getIPAddress(true));
        // Each merchant-defined entry is copied with "MDD" prefixed to its key, so key "4" becomes
        // "MDD4" with the same value. When the static map is null, the field is left unset.
        if (VisaNet.mdds != null) {
            HashMap<String, String> map = new HashMap<>();
            for (Map.Entry<String, String> entry : VisaNet.mdds.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();

                map.put("MDD" + key, value);
            }
            antifraud.setMerchantDefineData(map);
        }
        // The billing address is always sent with empty city and country, even if the user later
        // fills the country row.
        Address address = new Address();
        address.setCity("");
        address.setCountry("");
        antifraud.setBillingAddress(address);
        sessionTokenRequest.setAntifraud(antifraud);
        return sessionTokenRequest;
    }

    @Override
    public void onActivityReady(Merchant merchant) {
        // The four button words are stored first because the language listener, the conversion
        // listener and the currency callback all read them later.
        this.payButtonEs = merchant.getPayButtonEs();
        this.payButtonEn = merchant.getPayButtonEn();
        this.subscribeButtonEs = merchant.getSubscribeButtonEs();
        this.subscribeButtonEn = merchant.getSubscribeButtonEn();

        this.presenter.setMerchant(merchant);
        // The merchant is set before validateAmount and before getAmount is read below.
        this.presenter.validateAmount();

        String payText = "";
        // Subscribe text is used only when the merchant enables recurrence and the static
        // recurrence flag is set. Otherwise the pay word is shown, with the amount when showAmount
        // is on. For example, "Pay", symbol "$" and 1234.5 give "Pay $ 1,234.50" under Locale.US
        // grouping.
        if (merchant.getRecurrencyEnabled() && VisaNet.recurrence) {
            payText = this.subscribeButtonEs;
        } else {
            String currencySymbol = merchant.getCurrencySymbol();

            if (VisaNet.showAmount) {
                payText = String.format(Locale.US, "%s %s %,.2f", this.payButtonEs, currencySymbol, this.presenter.getAmount());
            } else {
                payText = String.format(Locale.US, "%s", this.payButtonEs);
            }

        }

        // Pre-fills identity fields from the static registration values; the pay listener falls
        // back to those same values when the fields are hidden.
        nameInput.setText(VisaNet.registerName);
        lastNameInput.setText(VisaNet.registerLastname);
        emailInput.setText(VisaNet.registerEmail);
        payButton.setText(payText);

        // Called last, after the button text is set, so any configuration the presenter applies
        // starts from a filled form.
        this.presenter.customView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onActivityViewMerchant(Merchant merchant, Object custom) {
        // The presenter hands the custom settings back as Object, so they are cast here; null
        // passes through and skips all custom styling.
        configurationViewMerchant(merchant, (VisaNetViewAuthorizationCustom) custom);
    }

    @Override
    public void onCreateTransactionSuccess(TransactionResponse transactionResponse, int installmentCount) {
        // getAntifraud is inherited; its result is logged and sent along with the transaction.
        CyberSource cyberSource = getAntifraud();

        Log.i(TAG, "onCreateTransactionSuccess: " + cyberSource.toString());

        // The current currencyConversion is passed, so it is null when the user chose the
        // merchant-currency option or no conversion arrived. The fourth argument is always null
        // here.
        this.presenter.actionAuthorization(transactionResponse,
                installmentCount,
                this.currencyConversion,
                null,
                cyberSource);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The super call runs first, then pending presenter work is cancelled so no callback
        // reaches this finished screen.
        this.presenter.cancel();
    }

    @Override
    public void onQueryBinSuccess(QueryBinResponse queryBinResponses) {
        // A successful BIN query hides the country rows, since only the error paths show them.
        intallments = true;
        rowLabelCountry.setVisibility(View.GONE);
        rowCountry.setVisibility(View.GONE);

        // Under FIXED or VARIABLE recurrence the installment rows are left as they are.
        if (VisaNet.recurrenceType == VisaNet.RecurrenceType.FIXED
                || VisaNet.recurrenceType == VisaNet.RecurrenceType.VARIABLE) {

        } else {
            // Installment rows appear only when both the merchant and this BIN allow installments.
            // crearMenu then binds the returned counts to the installment field.
            if (presenter.getMerchant().getInstallments()) {
                if (queryBinResponses.isHasInstallments()) {
                    rowInstallments.setVisibility(View.VISIBLE);
                    rowLabelInstallments.setVisibility(View.VISIBLE);

                    crearMenu(queryBinResponses.getInstallments());
                } else {
                    rowInstallments.setVisibility(View.GONE);
                    rowLabelInstallments.setVisibility(View.GONE);
                }

                // When custom input is on but labels are off, the label row just shown is hidden
                // again, so only the field is visible.
                if (presenter.getCustom() != null && presenter.getCustom().isInputCustom()) {
                    if (!presenter.getCustom().isInputLabel()) {
                        rowLabelInstallments.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void onQueryBinCurrencyConversionError(String bin, String lastDigit) {
        // The flag is cleared, so later card edits may query again. The presenter is then asked
        // for a currency conversion using the BIN and the last digits.
        intallments = false;
        this.presenter.actionCurrencyConversion(bin, lastDigit);
        rowInstallments.setVisibility(View.GONE);
        rowLabelInstallments.setVisibility(View.GONE);

        // showCountry does nothing when the card field has been emptied in the meantime.
        showCountry();
    }

    @Override
    public void onQueryBinError() {
        // Same row changes as the conversion-error path, without a conversion request.
        intallments = false;
        rowInstallments.setVisibility(View.GONE);
        rowLabelInstallments.setVisibility(View.GONE);

        showCountry();
    }


    @Override
    public void onCurrencyConversionSuccess(String responseString) {
        // The conversion row is shown before parsing, so a parse failure leaves it visible with
        // old or empty texts.
        showFintrax();
        CurrencyConversionResponse currencyConversionResponse = new GsonBuilder().create().fromJson(responseString, CurrencyConversionResponse.class);
        VisaNetLog.log(currencyConversionResponse.toString());

        // Both fields receive the same object. currencyConversion may later be cleared by the
        // option listener, while currencyConversionTemp keeps this copy for restoring.
        this.currencyConversion = currencyConversionResponse.getCurrencyConversion();
        this.currencyConversionTemp = currencyConversionResponse.getCurrencyConversion();

        // Option texts use Locale.US grouping, so code "USD" with 1234.5 reads "USD 1,234.50".
        // Option 2 uses the merchant currency field, not its symbol.
        String rb1 = String.format(Locale.US, "%s %,.2f", this.currencyConversion.getCurrencyCodeAlpha(), this.currencyConversion.getAmount());
        String rb2 = String.format(Locale.US, "%s %,.2f", presenter.getMerchant().getCurrency(), this.presenter.getAmount());
        this.rbFintraxBuy1.setText(rb1);
        this.rbFintraxBuy2.setText(rb2);

        this.tvFintrax1.setText(this.currencyConversion.getCurrencyCodeAlpha() + " " + this.currencyConversion.getAmount());
        this.tvFintrax2.setText(presenter.getMerchant().getCurrency() + " = " + this.currencyConversion.getCurrencyCodeAlpha() + " " + this.currencyConversion.getExchangeRate());
        // Markup is always shown with two decimals and a percent sign, so 3.5 becomes "3.50%"; the
        // prefix comes from the fx_margen string, which the language listener later swaps by
        // literal match.
        this.tvFintrax3.setText(getString(R.string.fx_margen) + " = " + String.format(Locale.ENGLISH, "%.2f", this.currencyConversion.getMarkup()) + "%");

        // The button always switches to the Spanish pay word plus the converted amount here,
        // whichever language toggle is active.
        String payText = String.format(Locale.US, "%s %s %,.2f", payButtonEs, this.currencyConversion.getCurrencyCodeAlpha(), this.currencyConversion.getAmount());
        payButton.setText(payText);
    }

    @Override
    public void onAuthorizationError(VisaNetError error) {
        // The caller receives the error message under "keyError" with RESULT_CANCELED; the screen
        // then finishes.
        Intent intent = new Intent();
        intent.putExtra("keyError", error.getMessage());
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }

    @Override
    public void onError(String message) {
        // isShown means the button and all its ancestors are visible, which happens only in
        // saved-card mode. There the click switches to manual entry instead of closing.
        if (addCard.isShown()) {
            addCard.performClick();
        } else {
            Intent intent = new Intent();
            intent.putExtra("keyError", message);
            setResult(Activity.RESULT_CANCELED, intent);
            finish();
        }
    }

    @Override
    public void onAuthorizationSuccess(AuthorizationResponse authorizationResponse) {
        // The whole response is serialized with Gson into "keySuccess" alongside RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra("keySuccess", new Gson().toJson(authorizationResponse));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onFindViews() {
        // Looks up every view and attaches every listener; until this runs all view fields are
        // null, so later callbacks depend on it.
        this.logo = (ImageView) findViewById(R.id.logo);
        this.logoText = (TextView) findViewById(R.id.logo_text);
        this.logoTextFull = (LinearLayout) findViewById(R.id.logo_text_full);
        this.logoTextFull1 = (TextView) findViewById(R.id.logo_text_full_1);
        this.logoTextFull2 = (TextView) findViewById(R.id.logo_text_full_2);
        this.logoTextFull3 = (TextView) findViewById(R.id.logo_text_full_3);
        this.txtEsp = (TextView) findViewById(R.id.txt_esp);
        this.txtEng = (TextView) findViewById(R.id.txt_eng);
        this.txtClose = (TextView) findViewById(R.id.txt_close);
        this.rowLogo = (TableRow) findViewById(R.id.row_logo);
        this.rowLabelCard = (TableRow) findViewById(R.id.row_label_card);
        this.rowCard = (TableRow) findViewById(R.id.row_card);
        this.rowLabelDateCVV = (TableRow) findViewById(R.id.row_label_date_cvv);
        this.rowDateCVV = (TableRow) findViewById(R.id.row_date_cvv);
        this.rowLabelNameLastname = (TableRow) findViewById(R.id.row_label_name_lastname);
        this.rowNameLastname = (TableRow) findViewById(R.id.row_name_lastname);
        this.rowLabelEmail = (TableRow) findViewById(R.id.row_label_email);
        this.rowEmail = (TableRow) findViewById(R.id.row_email);
        this.rowLabelInstallments = (TableRow) findViewById(R.id.row_label_installments);
        this.rowInstallments = (TableRow) findViewById(R.id.row_installments);
        this.rowLabelCountry = (TableRow) findViewById(R.id.row_label_country);
        this.rowCountry = (TableRow) findViewById(R.id.row_country);
        this.rowRemember = (TableRow) findViewById(R.id.row_remember);
        this.rowTokenization = (TableRow) findViewById(R.id.row_tokenization1);
        this.rowPhone = (TableRow) findViewById(R.id.row_phone);
        this.rowLabelPhone = (TableRow) findViewById(R.id.row_label_phone);
        this.rowFixed = (TableRow) findViewById(R.id.row_fixed);
        this.rowPayLimit = (TableRow) findViewById(R.id.row_pay_limit);
        this.rowFixedInitial1 = (TableRow) findViewById(R.id.row_fixed_initial_1);
        this.rowFixedInitial2 = (TableRow) findViewById(R.id.row_fixed_initial_2);
        this.rowLabelPay = (TableRow) findViewById(R.id.row_label_pay);

        this.rowMultimarcaOn = (TableRow) findViewById(R.id.row_multimarca_on);
        this.rowMultimarcaOff = (TableRow) findViewById(R.id.row_multimarca_off);
        this.rowFintrax = (TableRow) findViewById(R.id.row_fintrax);
        this.fintraxBuy1 = (RelativeLayout) findViewById(R.id.fintrax_buy1);
        this.fintraxBuy2 = (RelativeLayout) findViewById(R.id.fintrax_buy2);
        this.tvFintrax1 = (TextView) findViewById(R.id.tv_fintrax1);
        this.tvFintrax2 = (TextView) findViewById(R.id.tv_fintrax2);
        this.tvFintrax3 = (TextView) findViewById(R.id.tv_fintrax3);
        this.tvFintraxContent2 = (TextView) findViewById(R.id.tv_fintrax_content2);

        this.formTokenization = (TableLayout) findViewById(R.id.form_tokenization);
        this.rowCardTokenization1 = (TableRow) findViewById(R.id.row_card_tokenization1);
        this.rowCardTokenization2 = (TableRow) findViewById(R.id.row_card_tokenization2);
        this.rowCardTokenization3 = (TableRow) findViewById(R.id.row_card_tokenization3);
        this.rowCardCVV1 = (TableRow) findViewById(R.id.row_card_cvv1);
        this.rowCardCVV2 = (TableRow) findViewById(R.id.row_card_cvv2);
        this.rowCardCVV3 = (TableRow) findViewById(R.id.row_card_cvv3);

        this.cvvInput1 = (VisaNetInputField) findViewById(R.id.cvv_1);
        this.cvvInput2 = (VisaNetInputField) findViewById(R.id.cvv_2);
        this.cvvInput3 = (VisaNetInputField) findViewById(R.id.cvv_3);

        this.labelCard = (TextView) findViewById(R.id.label_card);
        this.labelDate = (TextView) findViewById(R.id.label_date);
        this.labelCVV = (TextView) findViewById(R.id.label_cvv);
        this.labelName = (TextView) findViewById(R.id.label_name);
        this.labelLastName = (TextView) findViewById(R.id.label_last_name);
        this.labelEmail = (TextView) findViewById(R.id.label_email);
        this.labelPhone = (TextView) findViewById(R.id.label_phone);
        this.labelInstallments = (TextView) findViewById(R.id.label_installments);
        this.labelCountry = (TextView) findViewById(R.id.label_country);
        this.labelPayNow = (VisaNetInputField) findViewById(R.id.label_pay_now);
        this.labelPaySuscribe = (TextView) findViewById(R.id.txt_label_pay);


        this.cardInput = (VisaNetInputField) findViewById(R.id.card);
        this.rememberInput = (VisaNetInputField) findViewById(R.id.remember);
        this.amountLimitInput = (VisaNetInputField) findViewById(R.id.amount_limit);
        this.payButton = (Button) findViewById(R.id.pay);
        this.dateInput = (VisaNetInputField) findViewById(R.id.date);
        this.dateInputMM = (VisaNetInputField) findViewById(R.id.date_mm);
        this.dateInputYY = (VisaNetInputField) findViewById(R.id.date_yy);
        this.cvvInput = (VisaNetInputField) findViewById(R.id.cvv);
        this.nameInput = (VisaNetInputField) findViewById(R.id.name);
        this.lastNameInput = (VisaNetInputField) findViewById(R.id.last_name);
        this.emailInput = (VisaNetInputField) findViewById(R.id.email);
        this.installmentInput = (VisaNetInputField) findViewById(R.id.installment);
        this.countryInput = (VisaNetAutoCompleteInputField) findViewById(R.id.country);
        this.cityInput = (VisaNetInputField) findViewById(R.id.city);
        this.frequencyInput = (VisaNetInputField) findViewById(R.id.frequency);
        this.frequencyChargeInput = (VisaNetInputField) findViewById(R.id.frequency_charge);
        this.recurrenceAmountInput = (VisaNetInputField) findViewById(R.id.recurrence_amount);
        this.phoneInput = (VisaNetInputField) findViewById(R.id.phone);
        this.fixedInitialAmountInput = (VisaNetInputField) findViewById(R.id.fixed_initial_amount);
        this.fixedInitialRecurrenceAmountInput = (VisaNetInputField) findViewById(R.id.fixed_initial_recurrence_amount);
        this.addCard = (Button) findViewById(R.id.add_card);
        this.cardRadio1 = (RadioButton) findViewById(R.id.card_radio1);
        this.cardRadio2 = (RadioButton) findViewById(R.id.card_radio2);
        this.cardRadio3 = (RadioButton) findViewById(R.id.card_radio3);

        // All three radios share one listener that branches on the view id.
        this.cardRadio1.setOnClickListener(onClickRadioListener);
        this.cardRadio2.setOnClickListener(onClickRadioListener);
        this.cardRadio3.setOnClickListener(onClickRadioListener);

        this.cardTrash1 = (ImageView) findViewById(R.id.card_trash1);
        this.cardTrash2 = (ImageView) findViewById(R.id.card_trash2);
        this.cardTrash3 = (ImageView) findViewById(R.id.card_trash3);


        // All trash icons share one listener, which acts only for the checked slot.
        this.cardTrash1.setOnClickListener(onClickTrashListener);
        this.cardTrash2.setOnClickListener(onClickTrashListener);
        this.cardTrash3.setOnClickListener(onClickTrashListener);

        this.cardLogo1 = (ImageView) findViewById(R.id.card_logo1);
        this.cardLogo2 = (ImageView) findViewById(R.id.card_logo2);
        this.cardLogo3 = (ImageView) findViewById(R.id.card_logo3);

        this.cardNumber1 = (TextView) findViewById(R.id.card_number1);
        this.cardNumber2 = (TextView) findViewById(R.id.card_number2);
        this.cardNumber3 = (TextView) findViewById(R.id.card_number3);
        this.rbFintraxBuy1 = (RadioButton) findViewById(R.id.rb_fintrax_buy1);
        this.rbFintraxBuy2 = (RadioButton) findViewById(R.id.rb_fintrax_buy2);

        this.fintraxBuy1 = (RelativeLayout) findViewById(R.id.fintrax_buy1);
        this.fintraxBuy2 = (RelativeLayout) findViewById(R.id.fintrax_buy2);

        this.fintraxBuy1.setOnClickListener(onClickRadioFintraxListener);
        this.fintraxBuy2.setOnClickListener(onClickRadioFintraxListener);

        // Formats the single MM/YY expiry field as the user types.
        this.dateInput.addTextChangedListener(new VisaNetDateCardFormatWatcher());

        this.payButton.setOnClickListener(onClickPayListener);
        this.addCard.setOnClickListener(onClickAddCardListener);
        this.txtEsp.setOnClickListener(onClickLanguageListener);
        this.txtEng.setOnClickListener(onClickLanguageListener);
        // The combo halves open popup menus instead of taking typed text.
        this.dateInputMM.setOnClickListener(onClickDateInputMM);
        this.dateInputYY.setOnClickListener(onClickDateInputYY);
        // Both name fields share one watcher that removes a just-typed character failing the name
        // rule.
        this.nameInput.addTextChangedListener(onChangeNameInputText);
        this.lastNameInput.addTextChangedListener(onChangeNameInputText);
        this.cardInput.addTextChangedListener(onChangeCardInputText);
        // Each field is paired with a DrawableClickListener; the left and right callbacks below
        // toggle a checkbox icon or open an information dialog.
        this.cvvInput.setOnTouchListener(new VisaNetCustomOnTouchListener(this.cvvInput, onClickCvvInfo));
        this.cvvInput1.setOnTouchListener(new VisaNetCustomOnTouchListener(this.cvvInput1, onClickCvvInfo));
        this.cvvInput2.setOnTouchListener(new VisaNetCustomOnTouchListener(this.cvvInput2, onClickCvvInfo));
        this.cvvInput3.setOnTouchListener(new VisaNetCustomOnTouchListener(this.cvvInput3, onClickCvvInfo));
        this.fixedInitialAmountInput.setOnTouchListener(new VisaNetCustomOnTouchListener(this.fixedInitialAmountInput, onClickInitialAmountInfo));
        this.fixedInitialRecurrenceAmountInput.setOnTouchListener(new VisaNetCustomOnTouchListener(this.fixedInitialRecurrenceAmountInput, onClickInitialRecurrenceAmountInfo));
        this.rememberInput.setOnTouchListener(new VisaNetCustomOnTouchListener(this.rememberInput, onClickInfoRemember));
        // The alias and limit fields start disabled, matching the unchecked icons, so no alias or
        // limit is taken until the user checks them.
        this.rememberInput.enable(false);
        this.amountLimitInput.setOnTouchListener(new VisaNetCustomOnTouchListener(this.amountLimitInput, onClickInfoMaxAmount));
        this.amountLimitInput.enable(false);
        this.recurrenceAmountInput.setOnTouchListener(new VisaNetCustomOnTouchListener(this.recurrenceAmountInput, onClickRecurrenceAmountInfo));

        // Fills the country autocomplete, despite the method's name.
        AutocompleteCity();

        // Spanish starts out bold, matching the Spanish button words used in onActivityReady.
        this.txtEsp.setTypeface(this.txtEsp.getTypeface(), Typeface.BOLD);

        this.txtClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
    }

    @Override
    public void onGetJWTSuccess() {
        // A fresh request is built on each call, so each session token carries a new fingerprint
        // id.
        this.presenter.actionGetSessionToken(getSessionTokenRequest());
    }

    private void AutocompleteCity() {
        // Suggestions come from the array_country resource; a threshold of 1 lists matches after
        // the first typed character.
        String[] countries = getResources().getStringArray(R.array.array_country);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_1, countries);
        this.countryInput.setAdapter(adapter);
        this.countryInput.setThreshold(1);
    }

    /**
     * Replaces the installment field's click listener on each BIN success. Each click builds a new
     * popup from the given counts: 1 maps to the one-installment string and any other n to n
     * followed by the installment word, so 3 reads as "3 <word>".
     */
    private void crearMenu(final List<Integer> intallments) {
        this.installmentInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popup = new PopupMenu(VisaNetAuthorizationActivity.this, view);

                for (int item : intallments) {
                    if (item == 1) {
                        popup.getMenu().add(getString(R.string.visa_menu_one_installment));
                    } else {
                        popup.getMenu().add(item + " " + getString(R.string.visa_menu_installment));
                    }
                }

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // The chosen title is copied into the field; the pay listener later turns
                        // it back into a number through menuInstallment.
                        installmentInput.setText(item.getTitle());
                        return true;
                    }
                });

                popup.show();
            }
        });
    }

    /**
     * Makes the tapped slot the selected card, unchecks the other radios and gives only that slot
     * an active trash icon. A card that requests a CVV shows its CVV row, and an
     * installment-capable card of an installments merchant hides the CVV rows and starts a BIN
     * query.
     */
    private View.OnClickListener onClickRadioListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            long id = v.getId();
            // Installments are hidden up front, so a card without installments leaves the row
            // hidden.
            rowInstallments.setVisibility(View.GONE);

            if (id == R.id.card_radio1) {
                cardTokenizationSelected = cardTokenization1;
                cardRadio2.setChecked(false);
                cardRadio3.setChecked(false);
                cardTrash1.setImageResource(R.drawable.ic_trash);
                cardTrash2.setImageResource(R.drawable.ic_trash_disable);
                cardTrash3.setImageResource(R.drawable.ic_trash_disable);

                // For slot 1 both checks run in sequence, so a card that both requests a CVV and
                // has installments ends with its CVV row hidden and installments shown. Slots 2
                // and 3 return right after their CVV branch.
                if (cardTokenization1.isRequestCVV2()) {
                    // A brand string of "amex" raises the slot's CVV limit to 4 characters; other
                    // brands keep the field's existing filter.
                    if (cardTokenizationSelected.getBrand().equals("amex")) {
                        setMaxLengthInput(cvvInput1, 4);
                    }

                    rowCardCVV1.setVisibility(View.VISIBLE);
                    rowCardCVV2.setVisibility(View.GONE);
                    rowCardCVV3.setVisibility(View.GONE);
                    rowInstallments.setVisibility(View.GONE);
                }

                if (cardTokenization1.isHasInstallments() && presenter.getMerchant().getInstallments()) {
                    rowCardCVV1.setVisibility(View.GONE);
                    rowCardCVV2.setVisibility(View.GONE);
                    rowCardCVV3.setVisibility(View.GONE);
                    rowInstallments.setVisibility(View.VISIBLE);
                    // The BIN is turned into a string by concatenation and sent to the same query
                    // the card watcher uses, so onQueryBinSuccess builds the installment menu.
                    presenter.actionQueryBin("" + cardTokenization1.getBin());
                }
            } else if (id == R.id.card_radio2) {
                cardTokenizationSelected = cardTokenization2;
                cardRadio1.setChecked(false);
                cardRadio3.setChecked(false);
                cardTrash1.setImageResource(R.drawable.ic_trash_disable);
                cardTrash2.setImageResource(R.drawable.ic_trash);
                cardTrash3.setImageResource(R.drawable.ic_trash_disable);

                if (cardTokenization2.isRequestCVV2()) {
                    rowCardCVV1.setVisibility(View.GONE);
                    rowCardCVV2.setVisibility(View.VISIBLE);
                    rowCardCVV3.setVisibility(View.GONE);
                    rowInstallments.setVisibility(View.GONE);

                    if (cardTokenizationSelected.getBrand().equals("amex")) {
                        setMaxLengthInput(cvvInput2, 4);
                    }

                    return;
                }

                if (cardTokenization2.isHasInstallments() && presenter.getMerchant().getInstallments()) {
                    rowCardCVV1.setVisibility(View.GONE);
                    rowCardCVV2.setVisibility(View.GONE);
                    rowCardCVV3.setVisibility(View.GONE);
                    rowInstallments.setVisibility(View.VISIBLE);
                    presenter.actionQueryBin("" + cardTokenization2.getBin());
                }

            } else if (id == R.id.card_radio3) {
                cardTokenizationSelected = cardTokenization3;
                cardRadio1.setChecked(false);
                cardRadio2.setChecked(false);
                cardTrash1.setImageResource(R.drawable.ic_trash_disable);
                cardTrash2.setImageResource(R.drawable.ic_trash_disable);
                cardTrash3.setImageResource(R.drawable.ic_trash);

                if (cardTokenization3.isRequestCVV2()) {
                    rowCardCVV1.setVisibility(View.GONE);
                    rowCardCVV2.setVisibility(View.GONE);
                    rowCardCVV3.setVisibility(View.VISIBLE);
                    rowInstallments.setVisibility(View.GONE);

                    if (cardTokenizationSelected.getBrand().equals("amex")) {
                        setMaxLengthInput(cvvInput3, 4);
                    }

                    return;
                }

                if (cardTokenization3.isHasInstallments() && presenter.getMerchant().getInstallments()) {
                    rowCardCVV1.setVisibility(View.GONE);
                    rowCardCVV2.setVisibility(View.GONE);
                    rowCardCVV3.setVisibility(View.GONE);
                    rowInstallments.setVisibility(View.VISIBLE);
                    presenter.actionQueryBin("" + cardTokenization3.getBin());
                }
            }
        }
    };

    /**
     * Hides the country rows and the installment input row; the installment label row is left as
     * it is.
     */
    public void hideCardComplement() {
        this.rowLabelCountry.setVisibility(View.GONE);
        this.rowCountry.setVisibility(View.GONE);

        this.rowInstallments.setVisibility(View.GONE);

    }

    public void showCountry() {
        // Only when the card field has text, so a late error callback after the field is cleared
        // does not show the country rows.
        if (!cardInput.getText().toString().equals("")) {
            this.rowLabelCountry.setVisibility(View.VISIBLE);
            this.rowCountry.setVisibility(View.VISIBLE);
        }
    }

    private void showFintrax() {
        this.rowFintrax.setVisibility(View.VISIBLE);
    }

    private void hideFintrax() {
        this.rowFintrax.setVisibility(View.GONE);
    }

    /**
     * Switches between the converted and merchant-currency options only when the other option is
     * checked, so tapping the active option does nothing. The button word follows the device's
     * default language, not the on-screen toggle, and is empty for any language other than "es" or
     * "en".
     */
    private View.OnClickListener onClickRadioFintraxListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String language = Locale.getDefault().getLanguage();
            Resources resources = VisaNetAuthorizationActivity.this.getResources();
            Drawable seletedBackground = resources.getDrawable(R.drawable.visanet_rounded_corners_bg_ambar);
            Drawable background = resources.getDrawable(R.drawable.visanet_rounded_corners_fintrax_disable_gray);
            long id = v.getId();

            if (id == R.id.fintrax_buy1 && rbFintraxBuy2.isChecked()) {
                fintraxBuy1.setBackground(seletedBackground);
                fintraxBuy2.setBackground(background);

                rbFintraxBuy1.setChecked(true);
                rbFintraxBuy2.setChecked(false);

                // Restores the last received conversion so authorization sends it again.
                currencyConversion = currencyConversionTemp;

                String session = "";

                if (language.equals("es")) {
                    session = payButtonEs;
                } else if (language.equals("en")) {
                    session = payButtonEn;
                }

                String payText = String.format(Locale.US, "%s %s %,.2f", session, currencyConversion.getCurrencyCodeAlpha(), currencyConversion.getAmount());
                payButton.setText(payText);
            } else if (id == R.id.fintrax_buy2 && rbFintraxBuy1.isChecked()) {
                fintraxBuy1.setBackground(background);
                fintraxBuy2.setBackground(seletedBackground);

                rbFintraxBuy1.setChecked(false);
                rbFintraxBuy2.setChecked(true);

                // Clearing the conversion makes onCreateTransactionSuccess send null, so the
                // charge goes in the merchant currency.
                currencyConversion = null;

                String session = "";

                if (language.equals("es")) {
                    session = payButtonEs;
                } else if (language.equals("en")) {
                    session = payButtonEn;
                }

                // This option labels the button with the merchant currency symbol, while the
                // option text itself shows the currency field.
                String payText = String.format(Locale.US, "%s %s %,.2f", session, presenter.getMerchant().getCurrencySymbol(), presenter.getAmount());
                payButton.setText(payText);
            }
        }
    };

    /**
     * Leaves saved-card mode: the selection and the static user token id are cleared. The
     * saved-card form slides down by this button's height and fades out over 300 ms, and becomes
     * GONE only when the animation ends.
     */
    private View.OnClickListener onClickAddCardListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            cardTokenizationSelected = null;
            VisaNet.userTokenID = "";

            formTokenization.animate()
                    .translationY(view.getHeight())
                    .alpha(0.0f)
                    .setDuration(300)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            formTokenization.setVisibility(View.GONE);
                        }
                    });


            // Shows the new-card rows right away, without waiting for the animation. Installments
            // stay hidden until a BIN query on the new card succeeds.
            rowCard.setVisibility(View.VISIBLE);
            rowDateCVV.setVisibility(View.VISIBLE);
            rowEmail.setVisibility(View.VISIBLE);
            rowInstallments.setVisibility(View.GONE);

            // Name and alias rows follow the merchant flags, as in the non-token branch of
            // configurationViewMerchant.
            if (presenter.getMerchant().getShowFirstNameLastNameEnabled()) {
                rowNameLastname.setVisibility(View.VISIBLE);
            } else {
                rowNameLastname.setVisibility(View.GONE);
            }

            if (presenter.getMerchant().getTokenizationEnabled()) {
                rowRemember.setVisibility(View.VISIBLE);
            } else {
                rowRemember.setVisibility(View.GONE);
            }

            // Labels are restored only with custom input labels enabled. The name label follows
            // its row's visibility, which was set just above.
            if (presenter.getCustom() != null) {
                if (presenter.getCustom().isInputCustom() && presenter.getCustom().isInputLabel()) {
                    rowLabelCard.setVisibility(View.VISIBLE);
                    rowLabelDateCVV.setVisibility(View.VISIBLE);
                    rowLabelEmail.setVisibility(View.VISIBLE);

                    if (rowNameLastname.getVisibility() == View.VISIBLE) {
                        rowLabelNameLastname.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    };

    /**
     * Collects the form values and starts a transaction by one of three routes: recurrence, a
     * selected saved card, or a new card. Each route runs validation first and returns early when
     * it fails.
     */
    private View.OnClickListener onClickPayListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String name = "";
            String lastName = "";
            String email = "";
            String cvv = "";
            String date = "";
            String alias = "";
            String phone = "";
            int installmentCount = 0;
            double amountLimit = 0.0;

            date = dateInput.getText().toString();

            // Hidden name, last name and email fields fall back to the static registration values
            // instead of sending empty text.
            if (nameInput.isShown()) {
                name = nameInput.getText().toString();
            } else {
                name = VisaNet.registerName;
            }

            if (lastNameInput.isShown()) {
                lastName = lastNameInput.getText().toString();
            } else {
                lastName = VisaNet.registerLastname;
            }

            if (emailInput.isShown()) {
                email = emailInput.getText().toString();
            } else {
                email = VisaNet.registerEmail;
            }

            // Installment text is converted to a count by menuInstallment. Any failure, such as an
            // empty field, is logged and leaves the count at 0.
            if (installmentInput.isShown()) {
                try {
                    final String menuInstallment = VisaNetUIHelper.menuInstallment(installmentInput.getText().toString());
                    installmentCount = Integer.parseInt(menuInstallment);
                } catch (Exception e) {
                    VisaNetLog.log(e.getMessage());
                }
            }

            // With a custom date combo, the two halves are joined, so "07" and "29" become
            // "07/29". The visibility is set again here so validation checks the combo halves.
            if (presenter.getCustom() != null && presenter.getCustom().isInputCustom()) {
                if (presenter.getCustom().isInputDateCombo()) {
                    dateInput.setVisibility(View.GONE);
                    dateInputMM.setVisibility(View.VISIBLE);
                    dateInputYY.setVisibility(View.VISIBLE);

                    date = dateInputMM.getText().toString() + "/" + dateInputYY.getText().toString();
                }
            }

            if (VisaNet.recurrence) {
                // Commas are stripped before parsing, so "1,250.00" becomes 1250.0. An unparsable
                // entry falls back to the static maximum, and a hidden limit field yields -1.
                if (amountLimitInput.isShown()) {
                    try {
                        String amount = amountLimitInput.getText().toString().replace(",", "");
                        MAX_AMOUNT = Double.parseDouble(amount);
                    } catch (Exception e) {
                        String amount = String.valueOf(VisaNet.recurrenceMaxAmount).replace(",", "");
                        MAX_AMOUNT = Double.parseDouble(amount);
                    }
                } else {
                    MAX_AMOUNT = -1;
                }

                if (!validation()) {
                    return;
                }

                // The recurrence route always reads the new-card CVV and phone fields and passes
                // no saved card.
                cvv = cvvInput.getText().toString();
                phone = phoneInput.getText().toString();
                amountLimit = MAX_AMOUNT;

                presenter.actionCreateTransaction(
                        null,
                        cardInput.getText().toString(),
                        date,
                        cvv,
                        name,
                        lastName,
                        email,
                        alias,
                        countryInput.getText().toString(),
                        cityInput.getText().toString(),
                        phone,
                        amountLimit,
                        installmentCount);
            } else {
                // Takes the CVV from the first visible field in the order new card, slot 1, slot
                // 2, slot 3; it stays empty when none is shown.
                if (cvvInput.isShown()) {
                    cvv = cvvInput.getText().toString();
                } else if (cvvInput1.isShown()) {
                    cvv = cvvInput1.getText().toString();
                } else if (cvvInput2.isShown()) {
                    cvv = cvvInput2.getText().toString();
                } else if (cvvInput3.isShown()) {
                    cvv = cvvInput3.getText().toString();
                }

                // A selected saved card that passes validation is charged by token, with empty
                // date, alias and phone and a zero limit, and the listener returns.
                if (cardTokenizationSelected != null && validation()) {
                    presenter.actionCreateTransaction(
                            cardTokenizationSelected,
                            cardInput.getText().toString(),
                            "",
                            cvv,
                            name,
                            lastName,
                            email,
                            "",
                            countryInput.getText().toString(),
                            cityInput.getText().toString(),
                            "",
                            0.0,
                            installmentCount);
                    return;
                }

                // The CVV is picked again for the new-card route and set to empty when no CVV
                // field is visible.
                if (cvvInput.isShown()) {
                    cvv = cvvInput.getText().toString();
                } else if (cvvInput1.isShown()) {
                    cvv = cvvInput1.getText().toString();
                } else if (cvvInput2.isShown()) {
                    cvv = cvvInput2.getText().toString();
                } else if (cvvInput3.isShown()) {
                    cvv = cvvInput3.getText().toString();
                } else {
                    cvv = "";
                }

                // The alias is sent only while the remember checkbox is enabled; otherwise it
                // stays empty and the card is not saved under a name.
                if (rememberInput.isEnable()) {
                    alias = rememberInput.getText().toString();
                }

                if (!validation()) {
                    return;
                }

                presenter.actionCreateTransaction(
                        null,
                        cardInput.getText().toString(),
                        date,
                        cvv,
                        name,
                        lastName,
                        email,
                        alias,
                        countryInput.getText().toString(),
                        cityInput.getText().toString(),
                        "",
                        0.0,
                        installmentCount);
            }
        }
    };

    /**
     * Swaps the button text between languages by replacing one language's pay or subscribe word
     * with the other's, keeping the amount. Only the first matching word is replaced. The margin
     * label is swapped by the literal "FX MARGIN" and "MARGEN FX" strings, then the presenter
     * changes language and the labels are reloaded.
     */
    private View.OnClickListener onClickLanguageListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            VisaNetViewAuthorizationCustom.VisaNetLanguage locale = VisaNetViewAuthorizationCustom.VisaNetLanguage.DEFAULT;
            String text = "";
            long id = v.getId();

            // The text is read before the branches, so the replacement keeps whatever currency and
            // amount are shown, for example "Pay USD 30.50" becoming "Pagar USD 30.50" when those
            // are the merchant's words.
            text = payButton.getText().toString().trim();

            VisaNetLog.log(text);

            if (id == R.id.txt_esp) {
                txtEsp.setTypeface(null, Typeface.BOLD);
                txtEng.setTypeface(null, Typeface.NORMAL);
                locale = VisaNetViewAuthorizationCustom.VisaNetLanguage.SPANISH;

                VisaNetLog.log(text);

                if (text.contains(payButtonEn)) {
                    text = text.replace(payButtonEn, payButtonEs);
                    payButton.setText(text);
                } else if (text.contains(subscribeButtonEn)) {
                    text = text.replace(subscribeButtonEn, subscribeButtonEs);
                    payButton.setText(text);
                }

                String fintrax = tvFintrax3.getText().toString();
                if (fintrax.contains("FX MARGIN")) {
                    fintrax = fintrax.replace("FX MARGIN", "MARGEN FX");
                    tvFintrax3.setText(fintrax);
                }
            } else if (id == R.id.txt_eng) {
                txtEng.setTypeface(null, Typeface.BOLD);
                txtEsp.setTypeface(null, Typeface.NORMAL);
                locale = VisaNetViewAuthorizationCustom.VisaNetLanguage.ENGLISH;

                if (text.contains(payButtonEs)) {
                    text = text.replace(payButtonEs, payButtonEn);
                    payButton.setText(text);
                } else if (text.contains(subscribeButtonEs)) {
                    text = text.replace(subscribeButtonEs, subscribeButtonEn);
                    payButton.setText(text);
                }

                String fintrax = tvFintrax3.getText().toString();
                if (fintrax.contains("MARGEN FX")) {
                    fintrax = fintrax.replace("MARGEN FX", "FX MARGIN");
                    tvFintrax3.setText(fintrax);
                }
            }

            // changeLanguage runs before refreshViewLanguage, so the getString calls in the
            // refresh return strings for the new language.
            presenter.changeLanguage(locale);
            refreshViewLanguage();
        }
    };

    /**
     * Builds the year popup from the menu_date_yy resource on each tap and copies the chosen title
     * into the field; validation checks it later.
     */
    private View.OnClickListener onClickDateInputYY = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            PopupMenu popup = new PopupMenu(VisaNetAuthorizationActivity.this, v);

            MenuInflater inflater = popup.getMenuInflater();
            inflater.inflate(R.menu.menu_date_yy, popup.getMenu());

            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    item.getItemId();
                    dateInputYY.setText(item.getTitle());
                    return true;
                }
            });

            popup.show();
        }
    };

    /**
     * Same as the year popup, using menu_date_mm for the month half.
     */
    private View.OnClickListener onClickDateInputMM = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            PopupMenu popup = new PopupMenu(VisaNetAuthorizationActivity.this, v);

            MenuInflater inflater = popup.getMenuInflater();
            inflater.inflate(R.menu.menu_date_mm, popup.getMenu());

            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    item.getItemId();
                    dateInputMM.setText(item.getTitle());
                    return true;
                }
            });

            popup.show();
        }
    };

    /**
     * Checks only the fields currently shown, in a fixed order, and stops at the first failure.
     * The failing field shows an error with vibration and the method returns false; each passing
     * field has its error cleared.
     */
    private boolean validation() {
        if (rowCard.getVisibility() == View.VISIBLE) {
            // Dashes and spaces are removed before checking, so four dash-separated groups of four
            // count as 16 digits. At least 14 digits and a passing Luhn check are required.
            String cardNumber = cardInput.getText().toString().trim().replace("-", "").replace(" ", "");

            if (cardNumber.isEmpty() || cardNumber.length() < 14 || !VisaNetUIHelper.luhnCheck(cardNumber)) {
                cardInput.showError(true, vibrator, 200);
                return false;
            } else {
                cardInput.showError(false);
            }
        }

        if (dateInput.isShown()) {
            String date = dateInput.getText().toString().trim();

            // The single expiry must be exactly five characters, such as "07/29", and must pass
            // isValidExpiration.
            if (date.isEmpty() || date.length() != 5 || !VisaNetUIHelper.isValidExpiration(date)) {
                dateInput.showError(true, vibrator, 200);
                return false;
            } else {
                dateInput.showError(false);
            }
        }

        if (dateInputMM.isShown()) {
            String month = dateInputMM.getText().toString().trim();

            // Each combo half must be exactly two characters and pass its helper; the month branch
            // also calls errorVibrate directly.
            if (month.isEmpty() || month.length() != 2 || !VisaNetUIHelper.isValidExpirationMount(month)) {
                dateInputMM.showError(true, vibrator, 200);
                VisaNetUIHelper.errorVibrate(vibrator, 200);
                return false;
            } else {
                dateInputMM.showError(false);
            }
        }

        if (dateInputYY.isShown()) {
            String year = dateInputYY.getText().toString().trim();

            if (year.isEmpty() || year.length() != 2 || !VisaNetUIHelper.isValidExpirationYear(year)) {
                dateInputYY.showError(true, vibrator, 200);
                return false;
            } else {
                dateInputYY.showError(false);
            }
        }

        if (cvvInput.isShown()) {
            String cardNumber = cardInput.getText().toString().trim().replace("-", "").replace(" ", "");
            if (cvvInput.getVisibility() == View.VISIBLE) {
                // A 15-digit card accepts any non-empty CVV of up to 4 characters; every other
                // length needs exactly 3.
                if (cardNumber.length() == 15) {
                    if (cvvInput.getText().toString().isEmpty() || cvvInput.length() > 4) {
                        cvvInput.showError(true, vibrator, 200);
                        return false;
                    }
                } else {
                    if (cvvInput.getText().toString().isEmpty() || cvvInput.length() != 3) {
                        cvvInput.showError(true, vibrator, 200);
                        return false;
                    }
                }
                cvvInput.showError(false);
            }
        }

        if (cvvInput1.isShown()) {
            // For saved-card CVVs the rule follows the selected card's brand rather than a card
            // length: "amex" allows up to 4 characters and any other brand needs exactly 3.
            String brand = cardTokenizationSelected.getBrand();
            if (cvvInput1.getVisibility() == View.VISIBLE) {
                if (brand.equals("amex")) {
                    if (cvvInput1.getText().toString().isEmpty() || cvvInput1.length() > 4) {
                        cvvInput1.showError(true, vibrator, 200);
                        return false;
                    }
                } else {
                    if (cvvInput1.getText().toString().isEmpty() || cvvInput1.length() != 3) {
                        cvvInput1.showError(true, vibrator, 200);
                        return false;
                    }
                }
                cvvInput1.showError(false);
            }
        }

        if (cvvInput2.isShown()) {
            String brand = cardTokenizationSelected.getBrand();
            if (cvvInput2.getVisibility() == View.VISIBLE) {
                if (brand.equals("amex")) {
                    if (cvvInput2.getText().toString().isEmpty() || cvvInput2.length() > 4) {
                        cvvInput2.showError(true, vibrator, 200);
                        return false;
                    }
                } else {
                    if (cvvInput2.getText().toString().isEmpty() || cvvInput2.length() != 3) {
                        cvvInput2.showError(true, vibrator, 200);
                        return false;
                    }
                }
                cvvInput2.showError(false);
            }
        }

        if (cvvInput3.isShown()) {
            String brand = cardTokenizationSelected.getBrand();
            if (cvvInput3.getVisibility() == View.VISIBLE) {
                if (brand.equals("amex")) {
                    if (cvvInput3.getText().toString().isEmpty() || cvvInput3.length() > 4) {
                        cvvInput3.showError(true, vibrator, 200);
                        return false;
                    }
                } else {
                    if (cvvInput3.getText().toString().isEmpty() || cvvInput3.length() != 3) {
                        cvvInput3.showError(true, vibrator, 200);
                        return false;
                    }
                }
                cvvInput3.showError(false);
            }
        }

        // Checked only while the limit field is shown and enabled. Unparsable text leaves the
        // amount at 0, and anything not above 0 fails.
        if (amountLimitInput.isShown() && amountLimitInput.isEnable()) {
            double amount = 0.0;
            try {
                amount = Double.parseDouble(amountLimitInput.getText().toString().replace(",", ""));
            } catch (Exception e) {

            }
            if (!(amount > 0.0)) {
                amountLimitInput.showError(true, vibrator, 200);
                return false;
            } else {
                amountLimitInput.showError(false);
            }
        }

        // Both names must be non-empty after trimming and pass isValidName; the first name is
        // checked first.
        if (this.rowNameLastname.getVisibility() == View.VISIBLE) {
            String name = this.nameInput.getText().toString().trim();
            String lastName = this.lastNameInput.getText().toString().trim();

            if (name.isEmpty() || !VisaNetUIHelper.isValidName(name)) {
                this.nameInput.showError(true, vibrator, 200);
                return false;
            } else {
                this.nameInput.showError(false);
            }

            if (lastName.isEmpty() || !VisaNetUIHelper.isValidName(lastName)) {
                this.lastNameInput.showError(true, vibrator, 200);
                return false;
            } else {
                this.lastNameInput.showError(false);
            }
        }

        if (this.rowEmail.getVisibility() == View.VISIBLE) {
            String email = this.emailInput.getText().toString();

            if (email.isEmpty() || !VisaNetUIHelper.isValidEmail(email)) {
                this.emailInput.showError(true, vibrator, 200);
                return false;
            } else {
                this.emailInput.showError(false);
            }
        }

        if (this.rowPhone.getVisibility() == View.VISIBLE) {
            String phone = this.phoneInput.getText().toString().trim();

            if (phone.isEmpty()) {
                this.phoneInput.showError(true, vibrator, 200);
                return false;
            } else {
                this.phoneInput.showError(false);
            }
        }

        // The city and country fields both live in the country row, and the city is checked before
        // the country.
        if (this.rowCountry.getVisibility() == View.VISIBLE) {
            String city = this.cityInput.getText().toString().trim();

            if (city.isEmpty()) {
                this.cityInput.showError(true, vibrator, 200);
                return false;
            } else {
                this.cityInput.showError(false);
            }
        }

        if (this.rowCountry.getVisibility() == View.VISIBLE) {
            String country = this.countryInput.getText().toString().trim();

            if (country.isEmpty()) {
                this.countryInput.showError(true, vibrator, 200);
                return false;
            } else {
                this.countryInput.showError(false);
            }
        }

        return true;
    }

    /**
     * After each edit, if the trimmed text fails isValidName, the last character is deleted.
     * Deleting edits the text again, so the watcher runs once more on the shortened text.
     */
    TextWatcher onChangeNameInputText = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String name = editable.toString().trim();
            if (!VisaNetUIHelper.isValidName(name) && editable.length() > 0) {
                editable.delete(editable.length() - 1, editable.length());
            }
        }
    };

    /**
     * Replaces the key listener so the field accepts only the characters listed in the given
     * resource string.
     */
    private void setKeyDigits(EditText editText, String keyDigits) {
        editText.setKeyListener(DigitsKeyListener.getInstance(keyDigits));
    }

    /**
     * Replaces all existing input filters with a single length filter.
     */
    private void setMaxLengthInput(EditText editText, int maxLenght) {
        InputFilter[] fArray = new InputFilter[1];
        fArray[0] = new InputFilter.LengthFilter(maxLenght);
        editText.setFilters(fArray);
    }

    /**
     * Runs after every card edit. It resets the limits, picks the brand icon, checks Luhn at each
     * brand's full length, starts BIN and conversion queries, and inserts dashes every four
     * digits. Its own deletions and insertions trigger it again.
     */
    TextWatcher onChangeCardInputText = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            final char space = '-';
            Resources res = VisaNetAuthorizationActivity.this.getContext().getResources();
            Drawable icCard = res.getDrawable(R.drawable.visanet_ic_card);
            Drawable vectorVisa = res.getDrawable(R.drawable.ic_vector_visa);
            Drawable vectorMastercard = res.getDrawable(R.drawable.ic_vector_mastercard);
            Drawable vectorAmex = res.getDrawable(R.drawable.ic_vector_amex);
            Drawable vectorDiners = res.getDrawable(R.drawable.ic_vector_diners);

            // Resets to 3 CVV digits and 19 card characters (16 digits plus 3 dashes) on every
            // pass, so a later prefix branch can override them. Shortening the number undoes a
            // larger CVV limit.
            setMaxLengthInput(cvvInput, 3);
            setMaxLengthInput(cardInput,19);
            setKeyDigits(cvvInput, getString(R.string.valid_numeric));

            // Counts digits with dashes removed, so "1234-5678" gives 8.
            String card = editable.toString().replace(String.valueOf(space), "");

            // A leading 4 always selects the first brand icon; leading 2, 5 or 3 are recognized
            // only when the merchant's getMultimarca is true. The conversion row is hidden on each
            // edit in these two branches.
            if (editable.length() > 0 && editable.toString().startsWith("4")) {
                cardInput.setCompoundDrawablesWithIntrinsicBounds(icCard, null, vectorVisa, null);
                hideFintrax();
                // At 16 digits a failed Luhn check shows the error and clears the standard error
                // popup. A passing number with no installments yet queries conversion with the
                // first 6 digits and the last 4, since substring(12) of 16 digits has length 4.
                if (card.length() == 16) {
                    if (!VisaNetUIHelper.luhnCheck(card)) {
                        VisaNetAuthorizationActivity.this.cardInput.showError(true, vibrator, 200);
                        VisaNetAuthorizationActivity.this.cardInput.setError(null);
                    } else {
                        if (!intallments) {
                            String bin = card.substring(0, 6);
                            String last = card.substring(12);
                            presenter.actionQueryBinCurrencyConversion(bin, last);
                        }
                    }
                } else {
                    cardInput.showError(false);
                    cardInput.setError(null);
                }
            } else if (presenter.getMerchant().getMultimarca() && editable.length() > 0 && (editable.toString().startsWith("2") || editable.toString().startsWith("5"))) {
                cardInput.setCompoundDrawablesWithIntrinsicBounds(icCard, null, vectorMastercard, null);
                hideFintrax();
                if (card.length() == 16) {
                    if (!VisaNetUIHelper.luhnCheck(card)) {
                        VisaNetAuthorizationActivity.this.cardInput.showError(true, vibrator, 200);
                        VisaNetAuthorizationActivity.this.cardInput.setError(null);
                    } else {
                        if (!intallments) {

                        }
                    }
                } else {
                    cardInput.showError(false);
                    cardInput.setError(null);
                }
            } else if (presenter.getMerchant().getMultimarca() && editable.length() > 0 && editable.toString().startsWith("3")) {
                cardInput.setCompoundDrawablesWithIntrinsicBounds(icCard, null, vectorDiners, null);
                // A leading 3 caps the field at 17 characters (14 digits plus 3 dashes), and the
                // Luhn check runs at 14 digits.
                setMaxLengthInput(cardInput, 17);

                if (card.length() == 14) {
                    if (!VisaNetUIHelper.luhnCheck(card)) {
                        VisaNetAuthorizationActivity.this.cardInput.showError(true, vibrator, 200);
                        VisaNetAuthorizationActivity.this.cardInput.setError(null);
                    } else {
                        if (!intallments) {

                        }
                    }
                } else {
                    cardInput.showError(false);
                    cardInput.setError(null);
                }

                // Leading 34 or 37 raise the limits again to 18 characters (15 digits plus 3
                // dashes) and a 4-character CVV, switch the CVV keys to valid_text_numeric, and
                // run the Luhn check at 15 digits.
                if (editable.length() > 0 && (editable.toString().startsWith("34") || editable.toString().startsWith("37"))) {
                    cardInput.setCompoundDrawablesWithIntrinsicBounds(icCard, null, vectorAmex, null);
                    setMaxLengthInput(cvvInput, 4);
                    setMaxLengthInput(cardInput,18);
                    setKeyDigits(cvvInput, getString(R.string.valid_text_numeric));

                    if (card.length() == 15) {
                        if (!VisaNetUIHelper.luhnCheck(card)) {
                            VisaNetAuthorizationActivity.this.cardInput.showError(true, vibrator, 200);
                            VisaNetAuthorizationActivity.this.cardInput.setError(null);
                        } else {
                            if (!intallments) {

                            }
                        }
                    } else {
                        cardInput.showError(false);
                        cardInput.setError(null);
                    }
                }
            }

            // Under 6 digits there is no BIN, so the installment and country rows are hidden.
            if (card.length() < 6) {
                hideCardComplement();
            }

            // The BIN query runs at exactly 6 and at 16 digits, both times with the first 6
            // digits, so its result may set intallments before the conversion check.
            if (card.length() == 6 || card.length() == 16) {
                presenter.actionQueryBin(card.substring(0, 6));
            }

            // Dashes go at lengths 5, 10 and 15. A dash left at the end after a deletion is
            // removed, so deleting "5" from "1234-5" also removes the dash and gives "1234". A
            // digit there gets a dash inserted before it, so typing "12345" gives "1234-5".
            if (editable.length() > 0 && editable.length() % 5 == 0) {
                final char c = editable.charAt(editable.length() - 1);
                if (space == c) {
                    editable.delete(editable.length() - 1, editable.length());
                }

                // No more dashes are added once the text has four groups.
                if (Character.isDigit(c) && TextUtils.split(editable.toString(), String.valueOf(space)).length <= 3) {
                    editable.insert(editable.length() - 1, String.valueOf(space));
                }
            }

            // An emptied field goes back to the generic card icon and hides the BIN-dependent
            // rows.
            if (editable.toString().equals("")) {
                cardInput.setCompoundDrawablesWithIntrinsicBounds(icCard, null, null, null);
                hideCardComplement();
            }
        }
    };

    /**
     * Deletion is offered only for the checked slot that holds a card, so taps on the disabled
     * icons of other slots do nothing.
     */
    private View.OnClickListener onClickTrashListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            long id = v.getId();

            if (id == R.id.card_trash1) {
                if (cardRadio1.isChecked() && cardTokenization1 != null) {
                    trashDeleteAlert(cardTokenization1, 1);
                }
            } else if (id == R.id.card_trash2) {
                if (cardRadio2.isChecked() && cardTokenization2 != null) {
                    trashDeleteAlert(cardTokenization2, 2);
                }
            } else if (id == R.id.card_trash3) {
                if (cardRadio3.isChecked() && cardTokenization3 != null) {
                    trashDeleteAlert(cardTokenization3, 3);
                }
            }
        }
    };

    /**
     * Asks for confirmation, with "${card}" in the message template replaced by the card's number.
     * On OK the slot's card and CVV rows are hidden at once and the presenter removes the card by
     * token; Cancel does nothing.
     */
    private void trashDeleteAlert(final CardRetrieve card, final int position) {
        VisaNetDialogBuilder.get(VisaNetAuthorizationActivity.this)
                .setTitle(getString(R.string.visanet_trash_title))
                .setMessage(getString(R.string.visanet_trash_message).replace("${card}", card.getCardNumber()))
                .setPositiveListener(getString(R.string.visanet_label_text_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (position) {
                            case 1:
                                rowCardTokenization1.setVisibility(View.GONE);
                                rowCardCVV1.setVisibility(View.GONE);
                                break;
                            case 2:
                                rowCardTokenization2.setVisibility(View.GONE);
                                rowCardCVV2.setVisibility(View.GONE);
                                break;
                            case 3:
                                rowCardTokenization3.setVisibility(View.GONE);
                                rowCardCVV3.setVisibility(View.GONE);
                                break;
                        }
                        presenter.actionRemoveByToken(card.getTokenId());
                    }
                })
                .setNegativeListener(getString(R.string.visanet_label_text_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
    }

    @Override
    public void onRemoveByToken(String tokenId) {
        // The removed token id is returned under "keySuccess" with RESULT_OK without finishing; a
        // later setResult replaces it.
        VisaNetLog.log(tokenId);
        Intent intent = new Intent();
        intent.putExtra("keySuccess", tokenId);
        setResult(Activity.RESULT_OK, intent);
    }

    /**
     * Only response code 0 fills the list. Up to three saved cards go into fixed slots, and the
     * first card starts out selected. An empty list leaves the screen as it is.
     */
    @Override
    public void onRetrieveList(RetrieveListResponse cards) {
        // Only response code 0 is handled. The trash icons are reset first so slot 1, which starts
        // selected, has the active icon.
        if (cards.getResponseCode() == 0) {
            cardTrash1.setImageResource(R.drawable.ic_trash);
            cardTrash2.setImageResource(R.drawable.ic_trash_disable);
            cardTrash3.setImageResource(R.drawable.ic_trash_disable);

            List<CardRetrieve> cardList = cards.getCards();
            switch (cardList.size()) {
                case 0:
                    return;
                case 1:
                    rowCardTokenization1.setVisibility(View.VISIBLE);

                    // The chained assignment fills slot 1 and selects it in one step; the number
                    // text is written after the switch.
                    cardTokenizationSelected = cardTokenization1 = cardList.get(0);

                    cardLogo1.setImageResource(VisaNetUIHelper.logoCard(cardList.get(0).getBrand()));
                    break;
                case 2:
                    rowCardTokenization1.setVisibility(View.VISIBLE);
                    rowCardTokenization2.setVisibility(View.VISIBLE);

                    cardLogo1.setImageResource(VisaNetUIHelper.logoCard(cardList.get(0).getBrand()));
                    cardLogo2.setImageResource(VisaNetUIHelper.logoCard(cardList.get(1).getBrand()));

                    cardNumber1.setText(cardList.get(0).getCardNumber());
                    cardNumber2.setText(cardList.get(1).getCardNumber());

                    cardTokenization1 = cardList.get(0);
                    cardTokenization2 = cardList.get(1);

                    cardTokenizationSelected = cardTokenization1;
                    break;
                default:
                    // more than three cards: the first three are listed
                    rowCardTokenization1.setVisibility(View.VISIBLE);
                    rowCardTokenization2.setVisibility(View.VISIBLE);
                    rowCardTokenization3.setVisibility(View.VISIBLE);

                    cardLogo1.setImageResource(VisaNetUIHelper.logoCard(cardList.get(0).getBrand()));
                    cardLogo2.setImageResource(VisaNetUIHelper.logoCard(cardList.get(1).getBrand()));
                    cardLogo3.setImageResource(VisaNetUIHelper.logoCard(cardList.get(2).getBrand()));

                    cardNumber1.setText(cardList.get(0).getCardNumber());
                    cardNumber2.setText(cardList.get(1).getCardNumber());
                    cardNumber3.setText(cardList.get(2).getCardNumber());

                    cardTokenization1 = cardList.get(0);
                    cardTokenization2 = cardList.get(1);
                    cardTokenization3 = cardList.get(2);

                    cardTokenizationSelected = cardTokenization1;
                    break;
            }

            // Runs for every non-empty list. For a single card this is where slot 1's number is
            // shown.
            cardNumber1.setText(cardTokenization1.getCardNumber());

            // Repeats the slot-1 radio logic, because setChecked below does not fire the radio's
            // click listener.
            if (cardTokenization1.isRequestCVV2()) {
                rowCardCVV1.setVisibility(View.VISIBLE);
                rowInstallments.setVisibility(View.GONE);
                // A first card with brand "amex" gets a 4-character CVV limit, as in the radio
                // handler.
                if (cardTokenization1.getBrand().equals("amex")) {
                    setMaxLengthInput(cvvInput1, 4);
                }
            }

            // An installment-capable first card of a merchant with installments hides its CVV row
            // and starts a BIN query for its installment options, as the radio handler does.
            if (cardTokenization1.isHasInstallments() && presenter.getMerchant().getInstallments()) {
                rowCardCVV1.setVisibility(View.GONE);
                rowInstallments.setVisibility(View.VISIBLE);
                presenter.actionQueryBin("" + cardTokenization1.getBin());
            }

            cardRadio1.setChecked(true);
        }
    }

    /**
     * The left icon toggles the alias checkbox. Unchecking clears the text, restores the localized
     * hint and makes the field unfocusable; checking sets the hint to "Alias" and focuses it. The
     * right icon opens an information dialog with only an OK button.
     */
    private VisaNetCustomOnTouchListener.DrawableClickListener onClickInfoRemember = new VisaNetCustomOnTouchListener.DrawableClickListener() {
        @Override
        public void onLeftItemClickListener() {
            Drawable checklado = getContext().getResources().getDrawable(R.drawable.ic_check_box_blue_24dp);
            Drawable unchecklado = getContext().getResources().getDrawable(R.drawable.ic_check_box_outline_grey_24dp);
            Drawable right = getContext().getResources().getDrawable(R.drawable.visanet_ic_info);

            if (rememberInput.isEnable()) {
                rememberInput.setFocusable(false);
                rememberInput.setFocusableInTouchMode(false);
                rememberInput.setCompoundDrawablesWithIntrinsicBounds(unchecklado, null, right, null);
                rememberInput.enable(false);
                rememberInput.setText("");
                rememberInput.setHint(getString(R.string.visanet_hint_remember));


            } else {
                rememberInput.setFocusable(true);
                rememberInput.setFocusableInTouchMode(true);
                rememberInput.setCompoundDrawablesWithIntrinsicBounds(checklado, null, right, null);
                rememberInput.enable(true);
                rememberInput.setHint("Alias");
                rememberInput.requestFocus();
            }
        }

        @Override
        public void onRightItemClickListener() {
            VisaNetDialogBuilder.get(VisaNetAuthorizationActivity.this)
                    .setTitleCenter(getString(R.string.title_remember_description))
                    .setMessage(getString(R.string.remember_description))
                    .setPositiveListener(getString(R.string.visanet_label_text_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).show();
        }
    };

    /**
     * The left icon toggles the limit checkbox. Enabling pre-fills MAX_AMOUNT through string
     * concatenation, so 150 shows as "150.0" and an unset limit as "0.0"; disabling clears the
     * text and restores the hint.
     */
    private VisaNetCustomOnTouchListener.DrawableClickListener onClickInfoMaxAmount = new VisaNetCustomOnTouchListener.DrawableClickListener() {
        @Override
        public void onLeftItemClickListener() {
            Drawable checklado = getContext().getResources().getDrawable(R.drawable.ic_check_box_blue_24dp);
            Drawable unchecklado = getContext().getResources().getDrawable(R.drawable.ic_check_box_outline_grey_24dp);
            Drawable right = getContext().getResources().getDrawable(R.drawable.visanet_ic_info);

            if (amountLimitInput.isEnable()) {
                amountLimitInput.setFocusable(false);
                amountLimitInput.setFocusableInTouchMode(false);
                amountLimitInput.setCompoundDrawablesWithIntrinsicBounds(unchecklado, null, right, null);
                amountLimitInput.enable(false);
                amountLimitInput.setText("");
                amountLimitInput.setHint(getString(R.string.visanet_hint_amount_limit));


            } else {
                amountLimitInput.setFocusable(true);
                amountLimitInput.setFocusableInTouchMode(true);
                amountLimitInput.setCompoundDrawablesWithIntrinsicBounds(checklado, null, right, null);
                amountLimitInput.enable(true);
                amountLimitInput.setText(MAX_AMOUNT + "");
                amountLimitInput.requestFocus();
            }

        }

        @Override
        public void onRightItemClickListener() {
            VisaNetDialogBuilder.get(VisaNetAuthorizationActivity.this)
                    .setMessage(getString(R.string.visanet_amount_limit))
                    .setPositiveListener(getString(R.string.visanet_label_text_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).show();
        }
    };

    /**
     * The remaining listeners ignore left-icon taps and show an information dialog with only an OK
     * button for right-icon taps.
     */
    private VisaNetCustomOnTouchListener.DrawableClickListener onClickRecurrenceAmountInfo = new VisaNetCustomOnTouchListener.DrawableClickListener() {
        @Override
        public void onLeftItemClickListener() {
        }

        @Override
        public void onRightItemClickListener() {
            VisaNetDialogBuilder.get(VisaNetAuthorizationActivity.this)
                    .setTitle(getString(R.string.title_recurrence_amount))
                    .setMessage(getString(R.string.msg_recurrence_amount))
                    .setPositiveListener(getString(R.string.visanet_label_text_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).show();
        }
    };

    private VisaNetCustomOnTouchListener.DrawableClickListener onClickCvvInfo = new VisaNetCustomOnTouchListener.DrawableClickListener() {
        @Override
        public void onLeftItemClickListener() {
        }

        @Override
        public void onRightItemClickListener() {
            // The CVV dialog shows the cvv_info drawable with the explanation under a centered
            // title.
            VisaNetDialogBuilder.get(VisaNetAuthorizationActivity.this)
                    .setTitleCenter("CVV")
                    .setMessage(getString(R.string.visa_cvv_info))
                    .setImageView(R.drawable.cvv_info)
                    .setPositiveListener(getString(R.string.visanet_label_text_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).show();
        }
    };

    private VisaNetCustomOnTouchListener.DrawableClickListener onClickInitialAmountInfo = new VisaNetCustomOnTouchListener.DrawableClickListener() {
        @Override
        public void onLeftItemClickListener() {
        }

        @Override
        public void onRightItemClickListener() {
            VisaNetDialogBuilder.get(VisaNetAuthorizationActivity.this)
                    .setMessage(getString(R.string.visanet_initial_amount))
                    .setPositiveListener(getString(R.string.visanet_label_text_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).show();
        }
    };

    private VisaNetCustomOnTouchListener.DrawableClickListener onClickInitialRecurrenceAmountInfo = new VisaNetCustomOnTouchListener.DrawableClickListener() {
        @Override
        public void onLeftItemClickListener() {
        }

        @Override
        public void onRightItemClickListener() {
            VisaNetDialogBuilder.get(VisaNetAuthorizationActivity.this)
                    .setMessage(getString(R.string.visanet_initial_recurrence_amount))
                    .setPositiveListener(getString(R.string.visanet_label_text_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).show();
        }
    };

    /**
     * Right-icon taps show a dialog titled with the amount-limit hint and no message.
     */
    private VisaNetCustomOnTouchListener.DrawableClickListener onClickInfoAmountLimit = new VisaNetCustomOnTouchListener.DrawableClickListener() {
        @Override
        public void onLeftItemClickListener() {
        }

        @Override
        public void onRightItemClickListener() {
            VisaNetDialogBuilder.get(VisaNetAuthorizationActivity.this)
                    .setTitle(getString(R.string.visanet_hint_amount_limit))
                    .setPositiveListener(getString(R.string.visanet_label_text_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).show();
        }
    };

    /**
     * Reloads every label, hint and fixed text from resources for the current language. The
     * installment text is swapped by literal word, "Cuotas" to "Installments" and back, and the
     * two literal no-installment texts become the one-installment string.
     */
    private void refreshViewLanguage() {
        this.txtClose.setText(getString(R.string.cancel));
        this.labelCard.setText(getString(R.string.visanet_hint_card));
        this.labelDate.setText(getString(R.string.visanet_hint_date));
        this.labelCVV.setText(getString(R.string.visanet_hint_cvv));
        this.labelName.setText(getString(R.string.visanet_hint_name));
        this.labelLastName.setText(getString(R.string.visanet_hint_last_name));
        this.labelEmail.setText(getString(R.string.visanet_hint_email));
        this.labelPhone.setText(getString(R.string.visanet_hint_phone));
        this.labelInstallments.setText(getString(R.string.visanet_hint_installments));
        this.labelCountry.setText(getString(R.string.visanet_label_country));
        this.labelPayNow.setText(getString(R.string.visanet_hint_pay_now));

        this.labelPaySuscribe.setText(getString(R.string.suscribe_to));

        this.tvFintraxContent2.setText(getString(R.string.fintrax_content2));

        this.cardInput.setHint(getString(R.string.visanet_hint_card));
        this.dateInput.setHint(getString(R.string.visanet_hint_mmyy));
        this.dateInputYY.setHint(getString(R.string.visanet_hint_yy));
        this.cvvInput.setHint(getString(R.string.visanet_hint_cvv));
        this.nameInput.setHint(getString(R.string.visanet_hint_name));
        this.lastNameInput.setHint(getString(R.string.visanet_hint_last_name));
        this.emailInput.setHint(getString(R.string.visanet_hint_email));
        this.phoneInput.setHint(getString(R.string.visanet_hint_phone));


        // Three installments in Spanish, "3 Cuotas", becomes "3 Installments"; this relies on the
        // menu strings containing exactly these words.
        if (this.installmentInput.getVisibility() == View.VISIBLE) {
            if (this.installmentInput.getText().toString().equals("Sin Cuotas") || this.installmentInput.getText().toString().equals("No Installments")) {
                this.installmentInput.setText(getString(R.string.visa_menu_one_installment));
            } else {
                String installment = this.installmentInput.getText().toString();
                if (installment.contains("Cuotas")) {
                    installment = installment.replace("Cuotas", "Installments");
                } else if (installment.contains("Installments")) {
                    installment = installment.replace("Installments", "Cuotas");
                }
                this.installmentInput.setText(installment);
            }
        }

        // The alias and limit hints are reset only while the fields are disabled, so an enabled
        // alias keeps its "Alias" hint.
        if (!rememberInput.isEnable()) {
            this.rememberInput.setHint(getString(R.string.visanet_hint_remember));
        }

        if (!amountLimitInput.isEnable()) {
            this.amountLimitInput.setHint(getString(R.string.visanet_hint_amount_limit));
        }
        this.countryInput.setHint(getString(R.string.visanet_hint_country));
        this.cityInput.setHint(getString(R.string.visanet_hint_city));

        this.addCard.setText(getString(R.string.visanet_text_new_card));

        // The frequency hints follow the static frequency, using the same four cases as
        // configurationViewMerchant.
        if (VisaNet.frequency == VisaNet.RecurrenceFrequency.MONTHLY) {
            frequencyInput.setHint(getString(R.string.visanet_frequency_monthly));
            frequencyChargeInput.setHint(getString(R.string.visanet_hint_monthly_charge));
        }

        if (VisaNet.frequency == VisaNet.RecurrenceFrequency.QUARTERLY) {
            frequencyInput.setHint(getString(R.string.visanet_frequency_quaterly));
            frequencyChargeInput.setHint(getString(R.string.visanet_hint_quarterly_charge));
        }

        if (VisaNet.frequency == VisaNet.RecurrenceFrequency.BIANNUAL) {
            frequencyInput.setHint(getString(R.string.visanet_frequency_biannual));
            frequencyChargeInput.setHint(getString(R.string.visanet_hint_biannual_charge));
        }

        if (VisaNet.frequency == VisaNet.RecurrenceFrequency.ANNUAL) {
            frequencyInput.setHint(getString(R.string.visanet_frequency_annual));
            frequencyChargeInput.setHint(getString(R.string.visanet_hint_annual_charge));
        }
    }

    /**
     * Applies the merchant flags and static settings to row visibility, then the custom settings
     * to language, logo and input styling. Later blocks override earlier ones, so the order of the
     * blocks decides which rows are finally visible.
     */
    private void configurationViewMerchant(Merchant merchant, VisaNetViewAuthorizationCustom custom) {
        if (merchant.getMultimarca()) {
            rowMultimarcaOn.setVisibility(View.VISIBLE);
            rowMultimarcaOff.setVisibility(View.GONE);
        } else {
            rowMultimarcaOn.setVisibility(View.GONE);
            rowMultimarcaOff.setVisibility(View.VISIBLE);
        }

        // Recurrence mode: subscribe text, no saved cards, the phone row, and the limit row unless
        // the static maximum is -1.
        if (merchant.getRecurrencyEnabled() && VisaNet.recurrence) {
            rowLabelPay.setVisibility(View.VISIBLE);
            payButton.setText(merchant.getSubscribeButtonEs());

            rowTokenization.setVisibility(View.GONE);

            rowPayLimit.setVisibility(View.VISIBLE);
            if (VisaNet.recurrenceMaxAmount.doubleValue() == -1) {
                rowPayLimit.setVisibility(View.GONE);
            }
            rowPhone.setVisibility(View.VISIBLE);

            if (VisaNet.recurrenceMaxAmount > 0) {
                // Rounds the maximum to two decimals through formatting: 1234.567 becomes
                // "1,234.57", and with commas removed, 1234.57.
                this.MAX_AMOUNT = Double.parseDouble(String.format(Locale.US, "%,.2f", VisaNet.recurrenceMaxAmount).replace(",", ""));
            }

            if (VisaNet.channel == VisaNet.Channel.CALLCENTER) {
                labelCVV.setVisibility(View.GONE);
                cvvInput.setVisibility(View.GONE);
            }

            if (VisaNet.frequency == VisaNet.RecurrenceFrequency.MONTHLY) {
                frequencyInput.setHint(getString(R.string.visanet_frequency_monthly));
                frequencyChargeInput.setHint(getString(R.string.visanet_hint_monthly_charge));
            }

            if (VisaNet.frequency == VisaNet.RecurrenceFrequency.QUARTERLY) {
                frequencyInput.setHint(getString(R.string.visanet_frequency_quaterly));
                frequencyChargeInput.setHint(getString(R.string.visanet_hint_quarterly_charge));
            }

            if (VisaNet.frequency == VisaNet.RecurrenceFrequency.BIANNUAL) {
                frequencyInput.setHint(getString(R.string.visanet_frequency_biannual));
                frequencyChargeInput.setHint(getString(R.string.visanet_hint_biannual_charge));
            }

            if (VisaNet.frequency == VisaNet.RecurrenceFrequency.ANNUAL) {
                frequencyInput.setHint(getString(R.string.visanet_frequency_annual));
                frequencyChargeInput.setHint(getString(R.string.visanet_hint_annual_charge));
            }

            if (merchant.getShowFirstNameLastNameEnabled()) {
                rowNameLastname.setVisibility(View.VISIBLE);
            } else {
                rowNameLastname.setVisibility(View.GONE);
            }

            // FIXED shows the recurring amount with the currency symbol, so 50 reads "$ 50.00"
            // with symbol "$"; a non-positive amount leaves only the symbol. FIXED_INITIAL also
            // shows the initial amount, VARIABLE adds nothing, and VARIABLE_INITIAL shows the
            // initial amount even when it is 0.
            if (VisaNet.recurrenceType == VisaNet.RecurrenceType.FIXED) {
                String recurrenceAmount = "";

                if (VisaNet.recurrenceAmount > 0) {
                    recurrenceAmount = String.format(Locale.US, "%,.2f", VisaNet.recurrenceAmount);
                }

                this.rowFixed.setVisibility(View.VISIBLE);
                this.recurrenceAmountInput.setText(merchant.getCurrencySymbol() + " " + recurrenceAmount);
            } else if (VisaNet.recurrenceType == VisaNet.RecurrenceType.FIXED_INITIAL) {
                String amount = "";
                String recurrenceAmount = "";

                rowFixedInitial1.setVisibility(View.VISIBLE);
                rowFixedInitial2.setVisibility(View.VISIBLE);

                if (VisaNet.amount > 0) {
                    amount = String.format(Locale.US, "%,.2f", VisaNet.amount);
                }

                if (VisaNet.recurrenceAmount > 0) {
                    recurrenceAmount = String.format(Locale.US, "%,.2f", VisaNet.recurrenceAmount);
                }
                this.fixedInitialAmountInput.setText(merchant.getCurrencySymbol() + " " + amount);
                this.fixedInitialRecurrenceAmountInput.setText(merchant.getCurrencySymbol() + " " + recurrenceAmount);
            } else if (VisaNet.recurrenceType == VisaNet.RecurrenceType.VARIABLE) {

            } else if (VisaNet.recurrenceType == VisaNet.RecurrenceType.VARIABLE_INITIAL) {
                String amount = "";

                rowFixedInitial1.setVisibility(View.VISIBLE);
                amount = String.format(Locale.US, "%,.2f", VisaNet.amount);

                this.fixedInitialAmountInput.setText(merchant.getCurrencySymbol() + " " + amount);
            }

            // With showAmount off, the initial-amount row stays hidden whatever the recurrence
            // type set.
            if (!VisaNet.showAmount) {
                rowFixedInitial1.setVisibility(View.GONE);
            }
        }


        // CALLCENTER or RECURRENT channels hide the new-card CVV, with or without recurrence, so
        // validation skips it.
        if (VisaNet.channel == VisaNet.Channel.CALLCENTER || VisaNet.channel == VisaNet.Channel.RECURRENT) {
            labelCVV.setVisibility(View.GONE);
            cvvInput.setVisibility(View.GONE);
        }

        // Name and email rows are hidden only when the merchant disables names and recurrence is
        // off; recurrence always shows them.
        if (!merchant.getShowFirstNameLastNameEnabled() && !VisaNet.recurrence) {
            rowLabelNameLastname.setVisibility(View.GONE);
            rowNameLastname.setVisibility(View.GONE);
            rowEmail.setVisibility(View.GONE);
        } else {
            rowNameLastname.setVisibility(View.VISIBLE);
            rowEmail.setVisibility(View.VISIBLE);
        }

        if (merchant.getTokenizationEnabled()) {
            // A non-empty static user token id switches to saved-card mode: every new-card and
            // recurrence row is hidden and the saved cards are requested, with the result arriving
            // in onRetrieveList.
            if (!VisaNet.userTokenID.equals("")) {
                rowTokenization.setVisibility(View.VISIBLE);
                // The fade is started but the row becomes GONE at once, so the change appears
                // immediately.
                rowLabelCard.animate().alpha(0).setDuration(2000);
                rowLabelCard.setVisibility(View.GONE);
                rowCard.setVisibility(View.GONE);
                rowLabelDateCVV.setVisibility(View.GONE);
                rowDateCVV.setVisibility(View.GONE);
                rowLabelNameLastname.setVisibility(View.GONE);
                rowNameLastname.setVisibility(View.GONE);
                rowLabelEmail.setVisibility(View.GONE);
                rowEmail.setVisibility(View.GONE);
                rowLabelInstallments.setVisibility(View.GONE);
                rowInstallments.setVisibility(View.GONE);
                rowCountry.setVisibility(View.GONE);
                rowRemember.setVisibility(View.GONE);
                rowPhone.setVisibility(View.GONE);
                rowFixed.setVisibility(View.GONE);
                rowFixedInitial1.setVisibility(View.GONE);
                rowFixedInitial2.setVisibility(View.GONE);
                rowPayLimit.setVisibility(View.GONE);

                presenter.actionRetrieveList();
            } else {
                if (!merchant.getShowFirstNameLastNameEnabled() && !VisaNet.recurrence) {
                    rowNameLastname.setVisibility(View.GONE);
                } else {
                    rowNameLastname.setVisibility(View.VISIBLE);
                }

                // The alias row is offered only outside recurrence.
                if (merchant.getTokenizationEnabled() && !VisaNet.recurrence) {
                    rowRemember.setVisibility(View.VISIBLE);
                } else {
                    rowRemember.setVisibility(View.GONE);
                }
            }
        }

        // The custom language is applied first so the labels reloaded by refreshViewLanguage match
        // it before styling.
        if (custom != null) {
            this.presenter.changeLanguage(custom.getLocale());
            this.refreshViewLanguage();

            if (custom.isLogoTextMerchant()) {
                if (custom.isLogoTextMerchantFull()) {
                    this.rowLogo.setVisibility(View.GONE);
                    this.logoTextFull.setVisibility(View.VISIBLE);

                    // Font and size failures are logged and do not stop the rest of the styling. A
                    // custom size of 24 gives 14, 24 and 14 for the three lines.
                    try {
                        if (custom.getLogoTextMerchantTextFont() > 0) {
                            Typeface tf = CustomFontsLoader.getTypeface(this, custom.getLogoTextMerchantTextFont());
                            this.logoTextFull1.setTypeface(tf);
                            this.logoTextFull2.setTypeface(tf);
                            this.logoTextFull3.setTypeface(tf);
                        }

                        if (custom.getLogoTextMerchantTextSize() > 0) {
                            int textSize1 = custom.getLogoTextMerchantTextSize() - 10;
                            int textSize2 = custom.getLogoTextMerchantTextSize();
                            int textSize3 = custom.getLogoTextMerchantTextSize() - 10;

                            logoTextFull1.setTextSize(textSize1);
                            logoTextFull2.setTextSize(textSize2);
                            logoTextFull3.setTextSize(textSize3);
                        }
                    } catch (Exception e) {
                        VisaNetLog.logError(e.getMessage());
                    }

                    // The height is converted from dp to pixels with the display metrics, so 40 at
                    // density 2.0 becomes 80 px.
                    ViewGroup.LayoutParams layoutParams = this.logoTextFull.getLayoutParams();
                    if (custom.getLogoTextMerchantHeight() > 0) {
                        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                custom.getLogoTextMerchantHeight(),
                                getResources().getDisplayMetrics());
                        layoutParams.height = height;
                    }
                    this.logoTextFull.setLayoutParams(layoutParams);

                    // A custom background drawable is built only when at least one of border
                    // color, background or border size is positive.
                    if (custom.getLogoTextMerchantBorderColor() > 0
                            || custom.getLogoTextMerchantBackground() > 0
                            || custom.getLogoTextMerchantBorderSize() > 0) {
                        Drawable drawable = VisaNetUIHelper.customDrawable(this,
                                custom.getLogoTextMerchantBorderColor(),
                                custom.getLogoTextMerchantBackground(),
                                custom.getLogoTextMerchantBorderSize(),
                                R.drawable.visanet_rounded_corners_bg_logo_aut);
                        this.logoTextFull.setBackground(drawable);
                    }

                    // The typeface and text color are set again here outside the guarded block,
                    // including when no font is configured.
                    Typeface tf = CustomFontsLoader.getTypeface(this, custom.getLogoTextMerchantTextFont());

                    this.logoTextFull1.setTypeface(tf);
                    this.logoTextFull1.setTextColor(Color.parseColor(VisaNetUIHelper.colorResourceString(this, custom.getLogoTextMerchantTextColor())));
                    this.logoTextFull2.setTypeface(tf);
                    this.logoTextFull2.setTextColor(Color.parseColor(VisaNetUIHelper.colorResourceString(this, custom.getLogoTextMerchantTextColor())));
                    this.logoTextFull3.setTypeface(tf);
                    this.logoTextFull3.setTextColor(Color.parseColor(VisaNetUIHelper.colorResourceString(this, custom.getLogoTextMerchantTextColor())));
                } else {
                    // Single text logo: text trimmed, optional font, size and dp-based width and
                    // height, a custom border drawable and a text color. Any failure is logged and
                    // leaves the remaining steps undone.
                    this.logoText.setVisibility(View.VISIBLE);
                    this.logo.setVisibility(View.GONE);
                    try {
                        String logoMerchantText = custom.getLogoTextMerchantText();
                        logoMerchantText = logoMerchantText.trim();
                        this.logoText.setText(logoMerchantText);


                        if (custom.getLogoTextMerchantTextFont() > 0) {
                            Typeface tf = CustomFontsLoader.getTypeface(this, custom.getLogoTextMerchantTextFont());
                            this.logoText.setTypeface(tf);
                        }

                        if (custom.getLogoTextMerchantTextSize() > 0) {
                            this.logoText.setTextSize(custom.getLogoTextMerchantTextSize());
                        }

                        if (custom.getLogoTextMerchantWidth() > 0) {
                            int width = VisaNetUIHelper.dpToPx(this, custom.getLogoTextMerchantWidth());
                            ViewGroup.LayoutParams layoutParams = this.logoText.getLayoutParams();
                            layoutParams.width = width;
                            this.logoText.setLayoutParams(layoutParams);
                        }

                        if (custom.getLogoTextMerchantHeight() > 0) {
                            int height = VisaNetUIHelper.dpToPx(this, custom.getLogoTextMerchantHeight());
                            ViewGroup.LayoutParams layoutParams = this.logoText.getLayoutParams();
                            layoutParams.height = height;
                            this.logoText.setLayoutParams(layoutParams);
                        }

                        if (custom.getLogoTextMerchantBorderColor() > 0
                                || custom.getLogoTextMerchantBackground() > 0
                                || custom.getLogoTextMerchantBorderSize() > 0) {
                            Drawable drawable = VisaNetUIHelper.customDrawable(this,
                                    getResources().getColor(custom.getLogoTextMerchantBorderColor()),
                                    custom.getLogoTextMerchantBackground(),
                                    custom.getLogoTextMerchantBorderSize(),
                                    R.drawable.visanet_rounded_corners_bg_logo_aut);
                            this.logoText.setBackground(drawable);
                        }

                        if (custom.getLogoTextMerchantTextFont() > 0) {
                            Typeface tf = CustomFontsLoader.getTypeface(this, custom.getLogoTextMerchantTextFont());
                            this.logoText.setTypeface(tf);
                        }

                        if (custom.getLogoTextMerchantTextColor() > 0) {
                            this.logoText.setTextColor(getResources().getColor(custom.getLogoTextMerchantTextColor()));
                        }
                    } catch (Exception e) {
                        VisaNetLog.logError(e.getMessage());
                    }
                }
            } else if (custom.getLogoImage() > 0) {
                // A custom logo resource is loaded with Picasso, fitted and centered inside the
                // view, with the tulogo drawable shown if loading fails.
                Picasso imageLoader = Picasso.with(this);
                int logoImage = custom.getLogoImage();
                if (logoImage == 0) {
                    throw new IllegalArgumentException("Resource ID must not be zero.");
                }
                RequestCreator request = imageLoader.load(logoImage);
                request.fit();
                request.centerInside();
                int errorImage = R.drawable.tulogo;
                if (errorImage == 0) {
                    throw new IllegalArgumentException("Error image resource invalid.");
                }
                request.error(errorImage);
                request.into(this.logo);
            } else {
                // A null commerce logo is replaced with a fixed URL, so the URL branch below
                // always has a value to load.
                if (merchant.getCommerceLogo() == null) {
                    merchant.setCommerceLogo("http://logo.example");
                }
                // Inline data URIs have their prefix removed and are decoded
                // locally. Any other value is loaded from its URL, with R.drawable.tulogo shown on
                // error.
                if (merchant.getCommerceLogo().startsWith("data")) {
                    String base64Data = merchant.getCommerceLogo();
                    // Known gif, jpeg and png prefixes are removed first, then the regular
                    // expression removes any remaining "data:...," header, so
                    // "data:image/webp;base64,<payload>" leaves "<payload>".
                    String base64Image = base64Data.replace("data:image/gif;base64,", "").
                            replace("data:image/jpeg;base64,", "").
                            replace("data:image/png;base64,", "").
                            replaceFirst("^data:[^,]*,", "");

                    byte[] decodedString = Base64.decode(base64Image, Base64.DEFAULT);
                    // BitmapFactory returns null for bytes it cannot decode, which leaves the logo
                    // view empty.
                    Bitmap resultBitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    this.logo.setImageBitmap(resultBitmap);
                } else {
                    RequestCreator request = Picasso.with(this).load(merchant.getCommerceLogo());
                    int errorImage = R.drawable.tulogo;
                    if (errorImage == 0) {
                        throw new IllegalArgumentException("Error image resource invalid.");
                    }
                    request.error(errorImage);
                    request.into(this.logo);
                }
            }

            // With labels on, each label row follows its input row's visibility; with labels off,
            // each label row is hidden where its input is visible.
            if (custom.isInputCustom()) {
                if (custom.isInputLabel()) {
                    if (this.rowCard.getVisibility() == View.VISIBLE) {
                        this.rowLabelCard.setVisibility(View.VISIBLE);
                    }
                    if (this.rowDateCVV.getVisibility() == View.VISIBLE) {
                        this.rowLabelDateCVV.setVisibility(View.VISIBLE);
                    }
                    if (this.rowNameLastname.getVisibility() == View.VISIBLE) {
                        this.rowLabelNameLastname.setVisibility(View.VISIBLE);
                    }
                    if (this.rowEmail.getVisibility() == View.VISIBLE) {
                        this.rowLabelEmail.setVisibility(View.VISIBLE);
                    }
                    if (this.rowPhone.getVisibility() == View.VISIBLE) {
                        this.rowLabelPhone.setVisibility(View.VISIBLE);
                    }
                    if (this.rowInstallments.getVisibility() == View.VISIBLE) {
                        this.rowLabelInstallments.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (this.rowCard.getVisibility() == View.VISIBLE) {
                        this.rowLabelCard.setVisibility(View.GONE);
                    }
                    if (this.rowDateCVV.getVisibility() == View.VISIBLE) {
                        this.rowLabelDateCVV.setVisibility(View.GONE);
                    }
                    if (this.rowNameLastname.getVisibility() == View.VISIBLE) {
                        this.rowLabelNameLastname.setVisibility(View.GONE);
                    }
                    if (this.rowEmail.getVisibility() == View.VISIBLE) {
                        this.rowLabelEmail.setVisibility(View.GONE);
                    }
                    if (this.rowPhone.getVisibility() == View.VISIBLE) {
                        this.rowLabelPhone.setVisibility(View.GONE);
                    }
                    if (this.rowInstallments.getVisibility() == View.VISIBLE) {
                        this.rowLabelInstallments.setVisibility(View.GONE);
                    }
                }

                // Without left icons, each field loses all its icons except the CVV info icon and
                // the installment arrow, which move to the right edge.
                if (!custom.isInputDrawableLeft()) {
                    Drawable info = getContext().getResources().getDrawable(R.drawable.visanet_ic_info);
                    Drawable arrow = getContext().getResources().getDrawable(R.drawable.ic_up_and_down_arrows);
                    this.dateInput.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    this.dateInputMM.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    this.dateInputYY.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    this.cvvInput.setCompoundDrawablesWithIntrinsicBounds(null, null, info, null);
                    this.nameInput.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    this.lastNameInput.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    this.emailInput.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    this.phoneInput.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    this.installmentInput.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null);
                }

                // The custom font covers labels and inputs but not the date combo halves; the
                // custom size below does include them.
                if (custom.getInputTextFont() > 0) {
                    Typeface tf = CustomFontsLoader.getTypeface(this, custom.getInputTextFont());

                    this.labelCard.setTypeface(tf);
                    this.labelDate.setTypeface(tf);
                    this.labelCVV.setTypeface(tf);
                    this.labelName.setTypeface(tf);
                    this.labelLastName.setTypeface(tf);
                    this.labelEmail.setTypeface(tf);
                    this.labelPhone.setTypeface(tf);
                    this.labelInstallments.setTypeface(tf);
                    this.labelCountry.setTypeface(tf);
                    this.cardInput.setTypeface(tf);
                    this.dateInput.setTypeface(tf);
                    this.cvvInput.setTypeface(tf);
                    this.nameInput.setTypeface(tf);
                    this.lastNameInput.setTypeface(tf);
                    this.emailInput.setTypeface(tf);
                    this.phoneInput.setTypeface(tf);
                    this.countryInput.setTypeface(tf);
                    this.cityInput.setTypeface(tf);
                    this.rememberInput.setTypeface(tf);
                }

                if (custom.getInputSize() > 0) {
                    this.labelCard.setTextSize(custom.getInputSize());
                    this.labelDate.setTextSize(custom.getInputSize());
                    this.labelCVV.setTextSize(custom.getInputSize());
                    this.labelName.setTextSize(custom.getInputSize());
                    this.labelLastName.setTextSize(custom.getInputSize());
                    this.labelEmail.setTextSize(custom.getInputSize());
                    this.labelPhone.setTextSize(custom.getInputSize());
                    this.labelInstallments.setTextSize(custom.getInputSize());
                    this.labelCountry.setTextSize(custom.getInputSize());
                    this.cardInput.setTextSize(custom.getInputSize());
                    this.dateInput.setTextSize(custom.getInputSize());
                    this.dateInputMM.setTextSize(custom.getInputSize());
                    this.dateInputYY.setTextSize(custom.getInputSize());
                    this.cvvInput.setTextSize(custom.getInputSize());
                    this.nameInput.setTextSize(custom.getInputSize());
                    this.lastNameInput.setTextSize(custom.getInputSize());
                    this.emailInput.setTextSize(custom.getInputSize());
                    this.phoneInput.setTextSize(custom.getInputSize());
                    this.countryInput.setTextSize(custom.getInputSize());
                    this.cityInput.setTextSize(custom.getInputSize());
                    this.rememberInput.setTextSize(custom.getInputSize());
                }

                // The combo halves replace the single date field, and the pay listener and
                // validation follow whichever is visible.
                if (custom.isInputCustom() && custom.isInputDateCombo()) {
                    this.dateInput.setVisibility(View.GONE);
                    this.dateInputMM.setVisibility(View.VISIBLE);
                    this.dateInputYY.setVisibility(View.VISIBLE);
                }

                // The pay button background uses the merchant color for both color arguments, with
                // border size 0.
                if (custom.getButtonColorMerchant() > 0) {
                    Drawable drawable = VisaNetUIHelper.customDrawable(this,
                            custom.getButtonColorMerchant(),
                            custom.getButtonColorMerchant(),
                            0,
                            R.drawable.visanet_rounded_corners_bg_button_pay);
                    this.payButton.setBackground(drawable);
                }
            } else {
                this.rowNameLastname.getVisibility();
            }
        }
    }

    private static Intent buildIntent(Activity activity, double amount) {
        // The amount goes in under "amount", the key onActivityCreated reads with getDoubleExtra.
        Intent intent = new Intent(activity, VisaNetAuthorizationActivity.class);
        intent.putExtra("amount", amount);
        return intent;
    }

    private static Intent buildIntent(Activity activity, double amount, VisaNetViewAuthorizationCustom custom) {
        // The custom settings go in under "custom" as a parcelable and come back through
        // getParcelableExtra in onActivityCreated.
        Intent intent = new Intent(activity, VisaNetAuthorizationActivity.class);
        intent.putExtra("amount", amount);
        intent.putExtra("custom", custom);
        return intent;
    }

    /**
     * Every launcher uses request code VISANET_AUTHORIZATION, so the caller matches the result with that code.
     */
    public static void startVisaNet(Activity activity, double amount) {
        // Without a custom extra, onActivityCreated passes null to setCustom, and all custom
        // styling is skipped.
        VisaNetBaseActivity.startActivityForResultWithAnimation(activity, buildIntent(activity, amount), VisaNet.VISANET_AUTHORIZATION);
    }

    public static void startVisaNet(Activity activity, double amount, VisaNetViewAuthorizationCustom custom) {
        VisaNetBaseActivity.startActivityForResultWithAnimation(activity, buildIntent(activity, amount, custom), VisaNet.VISANET_AUTHORIZATION);
    }

    public static void startVisaNet(Fragment fragment, double amount) {
        // The intent is built from the fragment's activity, while the fragment itself is passed to
        // the launch helper.
        VisaNetBaseActivity.startActivityForResultWithAnimation(fragment, buildIntent(fragment.getActivity(), amount), VisaNet.VISANET_AUTHORIZATION);
    }
}
