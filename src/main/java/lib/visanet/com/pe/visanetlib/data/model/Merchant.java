/*
 * Holds a merchant's settings (identity strings, button labels, currency and a set of nullable
 * Boolean switches) and carries them between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel form a pair: they read and write the same fields in the same
 * order. Each Boolean travels as one byte, so a null flag survives the round trip instead of
 * turning into false. The nested MerchantDefineData is written with Java serialization inside the
 * same parcel. getCurrencySymbol turns the stored currency code into a display prefix.
 */
package lib.visanet.com.pe.visanetlib.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Merchant implements Parcelable {

    private String ruc;
    private String merchantGroupId;
    private String name;
    private Boolean active;
    private String email;
    private String phone;
    private MerchantDefineData merchantDefinedData;
    private Boolean tokenizationEnabled;
    /**
     * Defaults to false only for objects built with the no-arg constructor. The Parcel constructor
     * overwrites it, so a parcel that carried null gives back null, not false.
     */
    private Boolean recurrencyEnabled = false;
    private Boolean showFirstNameLastNameEnabled;
    private Boolean installments;
    private String currency;
    private String payButtonEs;
    private String payButtonEn;
    private String subscribeButtonEs;
    private String subscribeButtonEn;
    private Boolean verifiedByVisaEnabled;
    private String commerceLogo;
    private String commerceCode;
    private String mcc;
    private Boolean multimarca;
    private Boolean qrEnabled;

    public Merchant() {
    }

    /**
     * Reads must follow writeToParcel's order exactly. Reading one field out of place shifts every
     * later field, because a parcel is a flat sequence with no field names.
     */
    public Merchant(Parcel in) {
        ruc = in.readString();
        merchantGroupId = in.readString();
        name = in.readString();
        byte active_tmp = in.readByte();
        // Decodes the tri-state byte: 0 gives null, 1 gives true, and any other value gives false.
        // writeToParcel uses 2 for false, so true→1→true, false→2→false and null→0→null.
        active = active_tmp == 0 ? null : active_tmp == 1;
        email = in.readString();
        phone = in.readString();
        // The cast throws ClassCastException if the serialized object in the stream is of another
        // class.
        merchantDefinedData = (MerchantDefineData) in.readSerializable();
        byte tokenizationEnabled_tmp = in.readByte();
        tokenizationEnabled = tokenizationEnabled_tmp == 0 ? null : tokenizationEnabled_tmp == 1;
        byte recurrencyEnabled_tmp = in.readByte();
        recurrencyEnabled = recurrencyEnabled_tmp == 0 ? null : recurrencyEnabled_tmp == 1;
        byte showFirstNameLastNameEnabled_tmp = in.readByte();
        showFirstNameLastNameEnabled = showFirstNameLastNameEnabled_tmp == 0 ? null : showFirstNameLastNameEnabled_tmp == 1;
        byte installments_tmp = in.readByte();
        installments = installments_tmp == 0 ? null : installments_tmp == 1;
        currency = in.readString();
        payButtonEs = in.readString();
        payButtonEn = in.readString();
        subscribeButtonEs = in.readString();
        subscribeButtonEn = in.readString();
        byte verifiedByVisaEnabled_tmp = in.readByte();
        verifiedByVisaEnabled = verifiedByVisaEnabled_tmp == 0 ? null : verifiedByVisaEnabled_tmp == 1;
        commerceLogo = in.readString();
        commerceCode = in.readString();
        mcc = in.readString();
        byte multimarca_tmp = in.readByte();
        multimarca = multimarca_tmp == 0 ? null : multimarca_tmp == 1;
        byte qrEnabled_tmp = in.readByte();
        qrEnabled = qrEnabled_tmp == 0 ? null : qrEnabled_tmp == 1;
    }

    /**
     * Android uses this factory to rebuild Merchant objects and arrays from a parcel. Single
     * objects go through the Parcel constructor, so both share the same field order.
     */
    public static final Creator<Merchant> CREATOR = new Creator<Merchant>() {
        @Override
        public Merchant createFromParcel(Parcel in) {
            return new Merchant(in);
        }

        @Override
        public Merchant[] newArray(int size) {
            return new Merchant[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public Boolean getActive() {
        return active;
    }

    public String getCommerceCode() {
        return commerceCode;
    }

    public String getCommerceLogo() {
        return commerceLogo;
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * Maps the currency code by exact, case-sensitive match. "PEN" gives "S/", "USD" gives "$",
     * and anything else, such as "usd" or "EUR", gives "". A null currency throws
     * NullPointerException, because equals is called on the field itself.
     */
    public String getCurrencySymbol() {

        if(this.currency.equals("PEN")) {
            return "S/";
        } else if (this.currency.equals("USD")) {
            return "$";
        } else {
            return "";
        }
    }

    public String getEmail() {
        return email;
    }

    public Boolean getInstallments() {
        return installments;
    }

    public String getMcc() {
        return mcc;
    }

    public MerchantDefineData getMerchantDefinedData() {
        return merchantDefinedData;
    }

    public String getMerchantGroupId() {
        return merchantGroupId;
    }

    public Boolean getMultimarca() {
        return multimarca;
    }

    public String getName() {
        return name;
    }

    public String getPayButtonEn() {
        return payButtonEn;
    }

    public String getPayButtonEs() {
        return payButtonEs;
    }

    public String getPhone() {
        return phone;
    }

    public Boolean getQrEnabled() {
        return qrEnabled;
    }

    public Boolean getRecurrencyEnabled() {
        return recurrencyEnabled;
    }

    public String getRuc() {
        return ruc;
    }

    public Boolean getShowFirstNameLastNameEnabled() {
        return showFirstNameLastNameEnabled;
    }

    public String getSubscribeButtonEn() {
        return subscribeButtonEn;
    }

    public String getSubscribeButtonEs() {
        return subscribeButtonEs;
    }

    public Boolean getTokenizationEnabled() {
        return tokenizationEnabled;
    }

    public Boolean getVerifiedByVisaEnabled() {
        return verifiedByVisaEnabled;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setCommerceCode(String commerceCode) {
        this.commerceCode = commerceCode;
    }

    public void setCommerceLogo(String commerceLogo) {
        this.commerceLogo = commerceLogo;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setInstallments(Boolean installments) {
        this.installments = installments;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setMerchantDefinedData(MerchantDefineData merchantDefinedData) {
        this.merchantDefinedData = merchantDefinedData;
    }

    public void setMerchantGroupId(String merchantGroupId) {
        this.merchantGroupId = merchantGroupId;
    }

    public void setMultimarca(Boolean multimarca) {
        this.multimarca = multimarca;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPayButtonEn(String payButtonEn) {
        this.payButtonEn = payButtonEn;
    }

    public void setPayButtonEs(String payButtonEs) {
        this.payButtonEs = payButtonEs;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setQrEnabled(Boolean qrEnabled) {
        this.qrEnabled = qrEnabled;
    }

    /**
     * Accepts null, which replaces the false default and is then written as byte 0.
     */
    public void setRecurrencyEnabled(Boolean recurrencyEnabled) {
        this.recurrencyEnabled = recurrencyEnabled;
    }

    public void setRuc(String ruc) {
        this.ruc = ruc;
    }

    public void setShowFirstNameLastNameEnabled(Boolean showFirstNameLastNameEnabled) {
        this.showFirstNameLastNameEnabled = showFirstNameLastNameEnabled;
    }

    public void setSubscribeButtonEn(String subscribeButtonEn) {
        this.subscribeButtonEn = subscribeButtonEn;
    }

    public void setSubscribeButtonEs(String subscribeButtonEs) {
        this.subscribeButtonEs = subscribeButtonEs;
    }

    public void setTokenizationEnabled(Boolean tokenizationEnabled) {
        this.tokenizationEnabled = tokenizationEnabled;
    }

    public void setVerifiedByVisaEnabled(Boolean verifiedByVisaEnabled) {
        this.verifiedByVisaEnabled = verifiedByVisaEnabled;
    }

    /**
     * Must mirror the Parcel constructor field for field. The flags argument is unused.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(ruc);
        parcel.writeString(merchantGroupId);
        parcel.writeString(name);
        // Encodes the flag as 0 for null, 1 for true and 2 for false. The Parcel constructor
        // decodes it back: 0 to null, 1 to true, anything else to false.
        parcel.writeByte((byte) (active == null ? 0 : active ? 1 : 2));
        parcel.writeString(email);
        parcel.writeString(phone);
        // Uses Java serialization, so MerchantDefineData has to remain Serializable or writing the
        // parcel fails.
        parcel.writeSerializable(merchantDefinedData);
        parcel.writeByte((byte) (tokenizationEnabled == null ? 0 : tokenizationEnabled ? 1 : 2));
        parcel.writeByte((byte) (recurrencyEnabled == null ? 0 : recurrencyEnabled ? 1 : 2));
        parcel.writeByte((byte) (showFirstNameLastNameEnabled == null ? 0 : showFirstNameLastNameEnabled ? 1 : 2));
        parcel.writeByte((byte) (installments == null ? 0 : installments ? 1 : 2));
        parcel.writeString(currency);
        parcel.writeString(payButtonEs);
        parcel.writeString(payButtonEn);
        parcel.writeString(subscribeButtonEs);
        parcel.writeString(subscribeButtonEn);
        parcel.writeByte((byte) (verifiedByVisaEnabled == null ? 0 : verifiedByVisaEnabled ? 1 : 2));
        parcel.writeString(commerceLogo);
        parcel.writeString(commerceCode);
        parcel.writeString(mcc);
        parcel.writeByte((byte) (multimarca == null ? 0 : multimarca ? 1 : 2));
        parcel.writeByte((byte) (qrEnabled == null ? 0 : qrEnabled ? 1 : 2));
    }
}
