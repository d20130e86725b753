package lib.visanet.com.pe.visanetlib;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import lib.visanet.com.pe.visanetlib.presentation.custom.VisaNetViewAuthorizationCustom;
import lib.visanet.com.pe.visanetlib.presentation.custom.VisaNetViewValidateCustom;
import lib.visanet.com.pe.visanetlib.presentation.ui.VisaNetAuthorizationActivity;
import lib.visanet.com.pe.visanetlib.presentation.ui.VisaNetValidateActivity;
import lib.visanet.com.pe.visanetlib.util.ValidationType;
import lib.visanet.com.pe.visanetlib.util.VisaNetUIHelper;

/**
 * VisaNet es una librería que te permite traspasar parámetros a una Interfaz
 */
public class VisaNet {

    //Numero de formulario
    public static int formulario;
    //Código de solicitud de Autorización
    public static final int VISANET_AUTHORIZATION = 58937;
    //Código de solicitud de Validación
    public static final int VISANET_VALIDATION = 58939;

    // Escanear tarjeta
    public static final int VISANET_CARD_IO = 55656;

    // Constantes VisaNetAuthorization
    //Nombre de la llave JSON para el campo "merchant"
    public static final String VISANET_MERCHANT = "merchant";
    //Nombre de la llave JSON para el campo "purchaseNumber"
    public static final String VISANET_PURCHASE_NUMBER = "purchaseNumber";
    //Nombre de la llave JSON para el campo "amount"
    public static final String VISANET_AMOUNT = "amount";
    //Nombre de la llave JSON para el campo "username"
    public static final String VISANET_USERNAME = "username";
    //Nombre de la llave JSON para el campo "password"
    public static final String VISANET_PASSWORD = "password";
    //Nombre de la llave JSON para el campo "securityKeys"
    public static final String VISANET_SECURITY_KEYS = "securityKeys";
    //Nombre de la llave JSON para el campo "userToken"
    public static final String VISANET_USER_TOKEN = "userToken";
    //Nombre de la llave JSON para el campo "securityToken"
    public static final String VISANET_SECURITY_TOKEN = "securityToken";
    //Nombre de la llave JSON para el campo "channel"
    public static final String VISANET_CHANNEL = "channel";
    //Nombre de la llave JSON para el campo "countable"
    public static final String VISANET_COUNTABLE = "countable";
    //Nombre de la llave JSON para el campo "keySuccess"
    public static final String VISANET_KEY_SUCCESS = "keySuccess";
    //Nombre de la llave JSON para el campo "keyError"
    public static final String VISANET_KEY_ERROR = "keyError";
    //Nombre de la llave JSON para el campo "cardNumber"
    public static final String VISANET_CARD_NUMBER = "cardNumber";
    //Nombre de la llave JSON para el campo "productID"
    public static final String VISANET_PRODUCT_ID = "productID";
    //Nombre de la llave JSON para el campo "mdd"
    public static final String VISANET_MDD = "mdd";
    //Nombre de la llave JSON para el campo "showAmount"
    public static final String VISANET_SHOW_AMOUNT = "showAmount";

    public static final String VISANET_ENDPOINT_URL = "endPointURL";

    // Constantes VisaNetRecurrence
    //Nombre de la llave JSON para el campo "recurrence"
    public static final String VISANET_RECURRENCE = "recurrence";
    //Nombre de la llave JSON para el campo "recurrenceType"
    public static final String VISANET_RECURRENCE_TYPE = "recurrenceType";
    //Nombre de la llave JSON para el campo "frequency"
    public static final String VISANET_RECURRENCE_FREQUENCY = "frequency";
    //Nombre de la llave JSON para el campo "recurrenceDocumentType"
    public static final String VISANET_RECURRENCE_DOCUMENT_TYPE = "recurrenceDocumentType";
    //Nombre de la llave JSON para el campo "recurrenceDocumentId"
    public static final String VISANET_RECURRENCE_DOCUMENT_ID = "recurrenceDocumentId";
    //Nombre de la llave JSON para el campo "recurrencePhone"
    public static final String VISANET_RECURRENCE_PHONE = "recurrencePhone";
    //Nombre de la llave JSON para el campo "recurrenceProductId"
    public static final String VISANET_RECURRENCE_PRODUCT_ID = "recurrenceProductId";
    //Nombre de la llave JSON para el campo "recurrenceBeneficiaryId"
    public static final String VISANET_RECURRENCE_BENEFICIARY_ID = "recurrenceBeneficiaryId";
    //Nombre de la llave JSON para el campo "recurrenceBeneficiaryName"
    public static final String VISANET_RECURRENCE_BENEFICIARY_NAME = "recurrenceBeneficiaryName";
    //Nombre de la llave JSON para el campo "recurrenceBeneficiaryLastname"
    public static final String VISANET_RECURRENCE_BENEFICIARY_LASTNAME = "recurrenceBeneficiaryLastname";
    //Nombre de la llave JSON para el campo "recurrenceAmount"
    public static final String VISANET_RECURRENCE_AMOUNT = "recurrenceAmount";
    //Nombre de la llave JSON para el campo "recurrenceMaxAmount"
    public static final String VISANET_RECURRENCE_MAX_AMOUNT = "recurrenceMaxAmount";

    // Constantes de registro
    //Nombre de la llave JSON para el campo "registerName"
    public static final String VISANET_REGISTER_NAME = "registerName";
    //Nombre de la llave JSON para el campo "registerLastname"
    public static final String VISANET_REGISTER_LASTNAME = "registerLastname";
    //Nombre de la llave JSON para el campo "registerDocumentType"
    public static final String VISANET_REGISTER_DOCUMENT_TYPE = "registerDocumentType";
    //Nombre de la llave JSON para el campo "registeDocumentId"
    public static final String VISANET_REGISTER_DOCUMENT_ID = "registeDocumentId";
    //Nombre de la llave JSON para el campo "registerPhone"
    public static final String VISANET_REGISTER_PHONE = "registerPhone";
    //Nombre de la llave JSON para el campo "registerEmail"
    public static final String VISANET_REGISTER_EMAIL = "registerEmail";

    // Constantes VisaNetValidate
    //Nombre de la llave JSON para el campo "validationType"
    public static final String VISANET_VALIDATION_TYPE = "validationType";

    /**
     * Shared static state. Each parseData call overwrites every field below, so only one
     * transaction's data is held at a time.
     */
    public static boolean securityKeys = false;
    public static String merchantID = "";
    public static String username = "";
    public static String password = "";
    public static String userTokenID = "";
    public static String securityToken = "";
    public static Channel channel;
    public static boolean countable = true;
    public static String cardNumber = "";
    public static String productID = "";
    public static String purchaseNumber = "";
    public static Double amount;
    public static HashMap<String, String> mdds;
    public static boolean showAmount;
    public static boolean recurrence;
    public static RecurrenceType recurrenceType;
    public static RecurrenceFrequency frequency;
    public static String recurrenceDocumentType;
    public static String recurrenceDocumentId;
    public static String recurrencePhone;
    public static String recurrenceProductId;
    public static String recurrenceBeneficiaryId;
    public static String recurrenceBeneficiaryName;
    public static String recurrenceBeneficiaryLastname;
    public static Double recurrenceAmount;
    public static Double recurrenceMaxAmount;
    /**
     * parseData replaces this initial value with null when validationType is absent.
     */
    public static ValidationType validationType = ValidationType.MICRO_DEPOSIT;
    public static String registerName = "";
    public static String registerLastname = "";
    public static String registerDocumentType = "";
    public static String registeDocumentId = "";
    public static String registerPhone = "";
    public static String registerEmail = "";
    public static String endPointURL = "";

    /**
     * Método que valida los datos a través de la vista autorizacion
     *
     * @param activity debe mandarse la actividad que utiliza el método
     * @param data     mapa con los datos de la transacción
     * @throws Exception Lanza cualquier error que se haya producido
     */


    public static void authorization(Activity activity, Map<String, Object> data) throws Exception {
        // Must run before startVisaNet, which reads the amount set here. Any exception it throws
        // stops the screen from opening.
        parseData(data);
        // 1 marks the authorization form; validate sets 2.
        formulario = 1;
        VisaNetAuthorizationActivity.startVisaNet(activity, amount);
    }
    /**
     * Método que valida los datos a través para un servicio de autorización
     *
     * @param activity debe mandarse la actividad que utiliza el método
     * @param data     mapa con los datos de la transacción
     * @throws Exception Lanza cualquier error que se haya producido
     */
    public static void authorization(Activity activity, Map<String, Object> data, VisaNetViewAuthorizationCustom visaNetViewAuthorizationCustom) throws Exception {
        parseData(data);
        formulario = 1;
        VisaNetAuthorizationActivity.startVisaNet(activity, amount, visaNetViewAuthorizationCustom);
    }

    /**
     * Método que valida los datos a través de la vista autorizacion
     *
     * @param activity debe mandarse la actividad que utiliza el método
     * @param data     mapa con los datos de la transacción
     * @throws Exception Lanza cualquier error que se haya producido
     */
    public static void authorization(Fragment activity, Map<String, Object> data) throws Exception {
        parseData(data);
        formulario = 1;
        VisaNetAuthorizationActivity.startVisaNet(activity, amount);
    }

    /**
     * Método que valida los datos a través de la vista validacion
     *
     * @param activity       debe mandarse la actividad que utiliza el método
     * @param data           mapa con los datos de la transacción
     * @param viewValidateCustom personalización de la vista de validación
     * @throws Exception Lanza cualquier error que se haya producido
     */
    public static void validate(Activity activity, Map<String, Object> data, VisaNetViewValidateCustom viewValidateCustom) throws Exception {
        parseData(data);
        // 2 marks the validation form.
        formulario = 2;
        VisaNetValidateActivity.startVisaNet(activity, amount, viewValidateCustom);
    }

    /**
     * Método que valida los datos a través de la vista validacion
     *
     * @param activity debe mandarse la actividad que utiliza el método
     * @param data     mapa con los datos de la transacción
     * @throws Exception Lanza cualquier error que se haya producido
     */
    public static void validate(Fragment activity, Map<String, Object> data) throws Exception {
        parseData(data);
        formulario = 2;
        VisaNetValidateActivity.startVisaNet(activity, amount);
    }


    /**
     * Every known key is read on each call. Absent keys are reset to their defaults, so values
     * from an earlier call never carry over. A value of the wrong type fails its cast with
     * ClassCastException. A null value under a boolean key fails on unboxing.
     */
    private static void parseData(Map<String, Object> data) throws Exception {

        // The message ends after the colon, with no detail appended.
        if (data == null) throw new Exception("Se ha producido una excepción con el mensaje: ");
        // Channel
        if (data.containsKey(VisaNet.VISANET_CHANNEL)) {
            // Unknown channel text parses to null, the same as an absent key.
            channel = Channel.parse(data.get(VISANET_CHANNEL).toString());
        } else {
            channel = null;
        }

        // Countable
        if (data.containsKey(VisaNet.VISANET_COUNTABLE)) {
            // Present but null throws NullPointerException on unboxing.
            countable = (boolean) data.get(VISANET_COUNTABLE);
        } else {
            countable = true;
        }

        //Merchant
        if (data.containsKey(VisaNet.VISANET_MERCHANT)) {
            merchantID = (String) data.get(VISANET_MERCHANT);
            // A merchant of more than 40 characters is rejected before the screen opens.
            if (merchantID.length() > 40) {
                throw new Exception("Longitud máxima de 40 caracteres");
            }
        } else {
            merchantID = "";
        }

        //Merchant
        if (data.containsKey(VISANET_MERCHANT)) {
            merchantID = (String) data.get(VISANET_MERCHANT);
        } else {
            merchantID = "";
        }

        //UserToken
        if (data.containsKey(VisaNet.VISANET_USER_TOKEN)) {
            userTokenID = (String) data.get(VISANET_USER_TOKEN);
        } else {
            userTokenID = "";
        }

        //Security Token
        if (data.containsKey(VisaNet.VISANET_SECURITY_TOKEN)) {
            securityToken = (String) data.get(VisaNet.VISANET_SECURITY_TOKEN);
        } else {
            securityToken = "";
        }

        //CardNumber
        if (data.containsKey(VisaNet.VISANET_CARD_NUMBER)) {
            cardNumber = (String) data.get(VISANET_CARD_NUMBER);
            if (cardNumber.length() > 16 || !VisaNetUIHelper.luhnCheck(cardNumber)) {
                throw new Exception("Número de Tarjeta Inválido");
            }
        } else {
            cardNumber = "";
        }

        //PurchaseNumber
        if (data.containsKey(VisaNet.VISANET_PURCHASE_NUMBER)) {
            purchaseNumber = (String) data.get(VISANET_PURCHASE_NUMBER);
        } else {
            purchaseNumber = "";
        }

        //ProductID
        if (data.containsKey(VisaNet.VISANET_PRODUCT_ID)) {
            productID = (String) data.get(VISANET_PRODUCT_ID);
            if (productID.length() > 40) {
                throw new Exception("Longitud máxima de 40 caracteres");
            }
        } else {
            productID = "";
        }

        //Username
        if (data.containsKey(VISANET_USERNAME)) {
            username = (String) data.get(VISANET_USERNAME);
        } else {
            username = "";
        }

        //Password
        if (data.containsKey(VISANET_PASSWORD)) {
            password = (String) data.get(VISANET_PASSWORD);
        } else {
            password = "";
        }

        //Validation Type
        if (data.containsKey(VISANET_VALIDATION_TYPE)) {
            // Unmatched text leaves validationType null.
            validationType = ValidationType.parse(data.get(VISANET_VALIDATION_TYPE).toString());
        } else {
            validationType = null;
        }

        //Amount
        if (ValidationType.ZERO_AMOUNT == validationType) {
            amount = 0.0;
        } else {
            if (data.containsKey(VISANET_AMOUNT)) {
                try {
                    // String.valueOf accepts both numbers and numeric strings. For example 12 and
                    // "12.50" give 12.0 and 12.5.
                    amount = Double.parseDouble(String.valueOf(data.get(VisaNet.VISANET_AMOUNT)));
                } catch (Exception e) {
                    // Text that is not a number is rejected before the screen opens.
                    e.printStackTrace();
                    throw new Exception("Monto Inválido");
                }
            } else {
                amount = 1.00;
            }
        }

        //ShowAmount
        if (data.containsKey(VisaNet.VISANET_SHOW_AMOUNT)) {
            showAmount = (boolean) data.get(VISANET_SHOW_AMOUNT);
        } else {
            // The amount is shown unless the caller turns it off.
            showAmount = true;
        }

        //Recurrence
        if (data.containsKey(VisaNet.VISANET_RECURRENCE)) {
            recurrence = (boolean) data.get(VISANET_RECURRENCE);
        } else {
            recurrence = false;
        }

        //Recurrence Type
        if (data.containsKey(VisaNet.VISANET_RECURRENCE_TYPE)) {
            recurrenceType = RecurrenceType.parse(data.get(VisaNet.VISANET_RECURRENCE_TYPE).toString());
        } else {
            recurrenceType = null;
        }

        //Frequency
        if (data.containsKey(VisaNet.VISANET_RECURRENCE_FREQUENCY)) {
            frequency = RecurrenceFrequency.parse(data.get(VisaNet.VISANET_RECURRENCE_FREQUENCY).toString());
        } else {
            frequency = null;
        }

        //RecurrenceAmount
        if (data.containsKey(VISANET_RECURRENCE_AMOUNT)) {
            try {
                recurrenceAmount = Double.parseDouble(String.valueOf(data.get(VisaNet.VISANET_RECURRENCE_AMOUNT)));
            } catch (Exception e) {
                // Unparsable input gives 0.00, as does an absent key.
                recurrenceAmount = 0.00;
                e.printStackTrace();
            }
        } else {
            recurrenceAmount = 0.00;
        }

        //RecurrenceMaxAmount
        if (data.containsKey(VISANET_RECURRENCE_MAX_AMOUNT)) {
            try {
                recurrenceMaxAmount = Double.parseDouble(String.valueOf(data.get(VisaNet.VISANET_RECURRENCE_MAX_AMOUNT)));
            } catch (Exception e) {
                // Unparsable input gives 0.00, while an absent key gives -1 below. The two cases
                // stay distinguishable.
                recurrenceMaxAmount = 0.00;
                e.printStackTrace();
            }
        } else {
            // -1 marks that no maximum was supplied.
            recurrenceMaxAmount = (double) -1;
        }

        //Recurrence Document Type
        if (data.containsKey(VisaNet.VISANET_RECURRENCE_DOCUMENT_TYPE)) {
            RecurrenceType.parse(String.valueOf(data.get(VisaNet.VISANET_RECURRENCE_TYPE)));
            DocumentType.parse(data.get(VisaNet.VISANET_RECURRENCE_DOCUMENT_TYPE).toString());
            // Stores the code string of the parsed type. Any other non-null text maps to DEFAULT,
            // whose value is "Código invalido".
            recurrenceDocumentType = DocumentType.parse(data.get(VisaNet.VISANET_RECURRENCE_DOCUMENT_TYPE).toString()).value;
        } else {
            recurrenceDocumentType = "";
        }

        //Recurrence Document Id
        if (data.containsKey(VisaNet.VISANET_RECURRENCE_DOCUMENT_ID)) {
            recurrenceDocumentId = (String) data.get(VISANET_RECURRENCE_DOCUMENT_ID);
        } else {
            recurrenceDocumentId = "";
        }

        //Recurrence Phone
        if (data.containsKey(VisaNet.VISANET_RECURRENCE_PHONE)) {
            recurrencePhone = (String) data.get(VISANET_RECURRENCE_PHONE);
        } else {
            recurrencePhone = "";
        }

        //Recurrence ProductID
        if (data.containsKey(VisaNet.VISANET_RECURRENCE_PRODUCT_ID)) {
            recurrenceProductId = (String) data.get(VISANET_RECURRENCE_PRODUCT_ID);
        } else {
            recurrenceProductId = "";
        }

        //Recurrence Beneficiary ID
        if (data.containsKey(VisaNet.VISANET_RECURRENCE_BENEFICIARY_ID)) {
            recurrenceBeneficiaryId = (String) data.get(VISANET_RECURRENCE_BENEFICIARY_ID);
        } else {
            recurrenceBeneficiaryId = "";
        }

        //Recurrence Beneficiary Name
        if (data.containsKey(VisaNet.VISANET_RECURRENCE_BENEFICIARY_NAME)) {
            recurrenceBeneficiaryName = (String) data.get(VISANET_RECURRENCE_BENEFICIARY_NAME);
        } else {
            recurrenceBeneficiaryName = "";
        }

        //Recurrence Beneficiary Lastname
        if (data.containsKey(VisaNet.VISANET_RECURRENCE_BENEFICIARY_LASTNAME)) {
            recurrenceBeneficiaryLastname = (String) data.get(VISANET_RECURRENCE_BENEFICIARY_LASTNAME);
        } else {
            recurrenceBeneficiaryLastname = "";
        }

        //Register Name
        if (data.containsKey(VisaNet.VISANET_REGISTER_NAME)) {
            registerName = (String) data.get(VISANET_REGISTER_NAME);
        } else {
            registerName = "";
        }

        //Register Lastname
        if (data.containsKey(VisaNet.VISANET_REGISTER_LASTNAME)) {
            registerLastname = (String) data.get(VISANET_REGISTER_LASTNAME);
        } else {
            registerLastname = "";
        }

        //Register Document Type
        if (data.containsKey(VisaNet.VISANET_REGISTER_DOCUMENT_TYPE)) {
            RecurrenceType.parse(data.get(VisaNet.VISANET_REGISTER_DOCUMENT_TYPE).toString());
            DocumentType.parse(data.get(VisaNet.VISANET_REGISTER_DOCUMENT_TYPE).toString());
            // Same mapping as the recurrence document type. Unmatched text stores "Código
            // invalido".
            registerDocumentType = DocumentType.parse(data.get(VisaNet.VISANET_REGISTER_DOCUMENT_TYPE).toString()).value;
        } else {
            registerDocumentType = "";
        }

        //Register Document Id
        if (data.containsKey(VisaNet.VISANET_REGISTER_DOCUMENT_ID)) {
            registeDocumentId = (String) data.get(VISANET_REGISTER_DOCUMENT_ID);
        } else {
            registeDocumentId = "";
        }

        //Register Phone
        if (data.containsKey(VisaNet.VISANET_REGISTER_PHONE)) {
            registerPhone = (String) data.get(VISANET_REGISTER_PHONE);
        } else {
            registerPhone = "";
        }

        //Register Email
        if (data.containsKey(VisaNet.VISANET_REGISTER_EMAIL)) {
            registerEmail = (String) data.get(VISANET_REGISTER_EMAIL);
        } else {
            registerEmail = "";
        }

        //EndPoint URL
        if (data.containsKey(VisaNet.VISANET_ENDPOINT_URL)) {
            endPointURL = (String) data.get(VISANET_ENDPOINT_URL);
        } else {
            endPointURL = "";
        }

        //MDD
        if (data.containsKey(VisaNet.VISANET_MDD)) {
            // The cast is unchecked. Key and value types inside the map are not verified here.
            mdds = (HashMap<String, String>) data.get(VISANET_MDD);
        } else {
            // null, not an empty map, means no mdd data was given.
            mdds = null;
        }

        //Security Keys
        if (data.containsKey(VisaNet.VISANET_SECURITY_KEYS)) {
            securityKeys = (boolean) data.get(VISANET_SECURITY_KEYS);
        } else {
            securityKeys = false;
        }
    }

    /**
     * Set List of currency
     */
    public enum VisaNetCurrency {
        PEN("PEN"),
        USD("USD");

        private final String value;

        VisaNetCurrency(String value) {
            this.value = value;
        }

        /**
         * Matches are case-insensitive and ignore surrounding spaces. For example " usd " gives
         * USD. Null or unmatched text gives null.
         */
        public static VisaNetCurrency parse(String param) {
            if (param != null) {
                String inputVal = param.trim().toLowerCase();
                if (inputVal.equals(PEN.toString().toLowerCase())) {
                    return PEN;
                }
                if (inputVal.equals(USD.toString().toLowerCase())) {
                    return USD;
                }
            }
            return null;
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }
    }

    /**
     * Set List of channels
     */
    public enum Channel {
        MOBILE("mobile"),
        CALLCENTER("callcenter"),
        RECURRENT("recurrent"),
        PASAPORTE("2");

        private final String value;

        Channel(String value) {
            this.value = value;
        }

        /**
         * Matching uses the lowercase value strings after trimming. For example "CallCenter" gives
         * CALLCENTER. Unmatched text gives null.
         */
        public static Channel parse(String param) {
            if (param != null) {
                String inputVal = param.trim().toLowerCase();
                if (inputVal.equals(MOBILE.toString().toLowerCase())) {
                    return MOBILE;
                }
                if (inputVal.equals(CALLCENTER.toString().toLowerCase())) {
                    return CALLCENTER;
                }
                if (inputVal.equals(RECURRENT.toString().toLowerCase())) {
                    return RECURRENT;
                }
                if (inputVal.equals(PASAPORTE.toString().toLowerCase())) {
                    return PASAPORTE;
                }
            }
            return null;
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }
    }

    /**
     * Set List of recurrence Type
     */
    public enum RecurrenceType {
        FIXED("fixed"),
        FIXED_INITIAL("fixedinitial"),
        VARIABLE("variable"),
        VARIABLE_INITIAL("variableinitial");

        private final String value;

        RecurrenceType(String value) {
            this.value = value;
        }

        /**
         * Matches the value strings, not the constant names. For example "fixedinitial" gives
         * FIXED_INITIAL, while "FIXED_INITIAL" gives null.
         */
        public static RecurrenceType parse(String param) {
            if (param != null) {
                String inputVal = param.trim().toLowerCase();
                if (inputVal.equals(FIXED.toString().toLowerCase())) {
                    return FIXED;
                }
                if (inputVal.equals(FIXED_INITIAL.toString().toLowerCase())) {
                    return FIXED_INITIAL;
                }
                if (inputVal.equals(VARIABLE.toString().toLowerCase())) {
                    return VARIABLE;
                }
                if (inputVal.equals(VARIABLE_INITIAL.toString().toLowerCase())) {
                    return VARIABLE_INITIAL;
                }
            }
            return null;
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }
    }

    /**
     * Set List of recurrence Frequency
     */
    public enum RecurrenceFrequency {
        MONTHLY("monthly"),
        QUARTERLY("quarterly"),
        BIANNUAL("biannual"),
        ANNUAL("annual");

        private final String value;

        RecurrenceFrequency(String value) {
            this.value = value;
        }

        /**
         * Trimmed, case-insensitive match on the value. Null or unmatched text gives null.
         */
        public static RecurrenceFrequency parse(String param) {
            if (param != null) {
                String inputVal = param.trim().toLowerCase();
                if (inputVal.equals(MONTHLY.toString().toLowerCase())) {
                    return MONTHLY;
                }
                if (inputVal.equals(QUARTERLY.toString().toLowerCase())) {
                    return QUARTERLY;
                }
                if (inputVal.equals(BIANNUAL.toString().toLowerCase())) {
                    return BIANNUAL;
                }
                if (inputVal.equals(ANNUAL.toString().toLowerCase())) {
                    return ANNUAL;
                }
            }
            return null;
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }
    }

    /**
     * Set List of document condition
     */
    public enum DocumentType {
        DNI("0"),
        CARNET_EXTRANJERIA("1"),
        PASAPORTE("2"),
        /**
         * Fallback returned by parse for any non-null text that matches no code.
         */
        DEFAULT("Código invalido");

        private final String value;

        DocumentType(String value) {
            this.value = value;
        }

        /**
         * Only null gives null. Any other unmatched input gives DEFAULT, so callers reading .value
         * fail only on null. For example "1" gives CARNET_EXTRANJERIA.
         */
        public static DocumentType parse(String param) {
            if (param != null) {
                String inputVal = param.trim().toLowerCase();
                if (inputVal.equals(DNI.toString().toLowerCase())) {
                    return DNI;
                }
                if (inputVal.equals(CARNET_EXTRANJERIA.toString().toLowerCase())) {
                    return CARNET_EXTRANJERIA;
                }
                if (inputVal.equals(PASAPORTE.toString().toLowerCase())) {
                    return PASAPORTE;
                }
                return DEFAULT;
            }
            return null;
        }

        @Override
        public String toString() {
            // Returns the code, such as "0" for DNI, rather than the constant name. parse compares
            // against this.
            return String.valueOf(value);
        }
    }
}
