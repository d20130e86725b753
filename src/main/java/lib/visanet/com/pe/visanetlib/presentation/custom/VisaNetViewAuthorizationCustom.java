/*
 * Holds the look-and-feel settings for the authorization screen: merchant logo text with its size,
 * colors, border and font, a logo image, input field options, a button color, an input date string
 * and a display language. It implements Parcelable so it can travel between Android components.
 * writeToParcel and the Parcel constructor must handle the fields in exactly the same order and
 * types, or every field after the first mismatch is read wrong. The nested enum VisaNetLanguage
 * maps a free-form locale string to one of its constants.
 */
package lib.visanet.com.pe.visanetlib.presentation.custom;

import android.os.Parcel;
import android.os.Parcelable;

public class VisaNetViewAuthorizationCustom implements Parcelable {
    /**
     * Android uses CREATOR to rebuild instances from a parcel and to create typed arrays of them.
     */
    public static final Parcelable.Creator<VisaNetViewAuthorizationCustom> CREATOR = new Parcelable.Creator<VisaNetViewAuthorizationCustom>() {
        @Override
        public VisaNetViewAuthorizationCustom createFromParcel(Parcel source) {
            return new VisaNetViewAuthorizationCustom(source);
        }

        @Override
        public VisaNetViewAuthorizationCustom[] newArray(int size) {
            return new VisaNetViewAuthorizationCustom[size];
        }
    };
    private VisaNetLanguage locale;
    // Logo Text Merchant  Begin
    private boolean logoTextMerchant = false;
    /**
     * The int settings below are stored as given with no range check, and they pass through the
     * parcel unchanged.
     */
    private int logoTextMerchantWidth;
    private int logoTextMerchantHeight;
    private boolean logoTextMerchantFull = false;
    private String logoTextMerchantText;
    private int logoTextMerchantTextFont;
    private int logoTextMerchantTextColor;
    private int logoTextMerchantTextSize;
    private int logoTextMerchantBorderSize;
    private int logoTextMerchantBorderColor;
    private int logoTextMerchantBackground;
    // Logo Text Merchant  End

    private int logoImage;
    private boolean inputCustom = false;

    // Input Custom Begin
    private boolean inputLabel;
    private int inputSize;
    private int inputTextFont;
    private boolean inputDrawableLeft = true;
    private boolean inputDateCombo;
    // Input Custom End

    private int buttonColorMerchant;


    private String inputDate;

    /**
     * Leaves every field at its declared default: false for logoTextMerchant, logoTextMerchantFull
     * and inputCustom, true for inputDrawableLeft, 0 for ints, and null for strings and locale.
     */
    public VisaNetViewAuthorizationCustom() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them, so a new field has to be added
     * at the same spot in both methods.
     */
    public VisaNetViewAuthorizationCustom(Parcel source) {
        logoTextMerchant = source.readByte() != 0;
        logoTextMerchantWidth = source.readInt();
        logoTextMerchantHeight = source.readInt();
        logoTextMerchantFull = source.readByte() != 0;
        // readString gives back null when null was written, so an unset text stays null after a
        // round trip.
        logoTextMerchantText = source.readString();
        logoTextMerchantTextFont = source.readInt();
        logoTextMerchantTextColor = source.readInt();
        logoTextMerchantTextSize = source.readInt();
        logoTextMerchantBorderSize = source.readInt();
        logoTextMerchantBorderColor = source.readInt();
        logoTextMerchantBackground = source.readInt();
        logoImage = source.readInt();
        inputCustom = source.readByte() != 0;
        inputLabel = source.readByte() != 0;
        inputSize = source.readInt();
        inputTextFont = source.readInt();
        inputDrawableLeft = source.readByte() != 0;
        inputDateCombo = source.readByte() != 0;
        buttonColorMerchant = source.readInt();
        inputDate = source.readString();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean takes one byte. For example, logoTextMerchant true is written as 1 and read
        // back as 1 != 0, which is true.
        dest.writeByte(this.logoTextMerchant ? (byte) 1 : (byte) 0);
        dest.writeInt(this.logoTextMerchantWidth);
        dest.writeInt(this.logoTextMerchantHeight);
        dest.writeByte(this.logoTextMerchantFull ? (byte) 1 : (byte) 0);
        dest.writeString(this.logoTextMerchantText);
        dest.writeInt(this.logoTextMerchantTextFont);
        dest.writeInt(this.logoTextMerchantTextColor);
        dest.writeInt(this.logoTextMerchantTextSize);
        dest.writeInt(this.logoTextMerchantBorderSize);
        dest.writeInt(this.logoTextMerchantBorderColor);
        dest.writeInt(this.logoTextMerchantBackground);
        dest.writeInt(this.logoImage);
        dest.writeByte(this.inputCustom ? (byte) 1 : (byte) 0);
        dest.writeByte(this.inputLabel ? (byte) 1 : (byte) 0);
        dest.writeInt(this.inputSize);
        dest.writeInt(this.inputTextFont);
        dest.writeByte(this.inputDrawableLeft ? (byte) 1 : (byte) 0);
        dest.writeByte(this.inputDateCombo ? (byte) 1 : (byte) 0);
        dest.writeInt(this.buttonColorMerchant);
        dest.writeString(this.inputDate);
    }

    /**
     * The accessors below only read and write fields, with no checks or notifications. A setter
     * called after the object was parceled does not change the copy rebuilt on the other side.
     */
    public int getButtonColorMerchant() {
        return buttonColorMerchant;
    }

    public void setButtonColorMerchant(int buttonColorMerchant) {
        this.buttonColorMerchant = buttonColorMerchant;
    }

    public String getInputDate() {
        return inputDate;
    }

    public void setInputDate(String inputDate) {
        this.inputDate = inputDate;
    }

    public int getInputSize() {
        return inputSize;
    }

    public void setInputSize(int inputSize) {
        this.inputSize = inputSize;
    }

    public int getInputTextFont() {
        return inputTextFont;
    }

    public void setInputTextFont(int inputTextFont) {
        this.inputTextFont = inputTextFont;
    }

    /**
     * locale is the one field typed by the nested enum, and callers can obtain a value for it from
     * VisaNetLanguage.parse.
     */
    public VisaNetLanguage getLocale() {
        return locale;
    }

    public void setLocale(VisaNetLanguage locale) {
        this.locale = locale;
    }

    public int getLogoImage() {
        return logoImage;
    }

    public void setLogoImage(int logoImage) {
        this.logoImage = logoImage;
    }

    public int getLogoTextMerchantBackground() {
        return logoTextMerchantBackground;
    }

    public void setLogoTextMerchantBackground(int logoTextMerchantBackground) {
        this.logoTextMerchantBackground = logoTextMerchantBackground;
    }

    public int getLogoTextMerchantBorderColor() {
        return logoTextMerchantBorderColor;
    }

    public void setLogoTextMerchantBorderColor(int logoTextMerchantBorderColor) {
        this.logoTextMerchantBorderColor = logoTextMerchantBorderColor;
    }

    public int getLogoTextMerchantBorderSize() {
        return logoTextMerchantBorderSize;
    }

    public void setLogoTextMerchantBorderSize(int logoTextMerchantBorderSize) {
        this.logoTextMerchantBorderSize = logoTextMerchantBorderSize;
    }

    public int getLogoTextMerchantHeight() {
        return logoTextMerchantHeight;
    }

    public void setLogoTextMerchantHeight(int logoTextMerchantHeight) {
        this.logoTextMerchantHeight = logoTextMerchantHeight;
    }

    public String getLogoTextMerchantText() {
        return logoTextMerchantText;
    }

    public void setLogoTextMerchantText(String logoTextMerchantText) {
        this.logoTextMerchantText = logoTextMerchantText;
    }

    public int getLogoTextMerchantTextColor() {
        return logoTextMerchantTextColor;
    }

    public void setLogoTextMerchantTextColor(int logoTextMerchantTextColor) {
        this.logoTextMerchantTextColor = logoTextMerchantTextColor;
    }

    public int getLogoTextMerchantTextFont() {
        return logoTextMerchantTextFont;
    }

    public void setLogoTextMerchantTextFont(int logoTextMerchantTextFont) {
        this.logoTextMerchantTextFont = logoTextMerchantTextFont;
    }

    public int getLogoTextMerchantTextSize() {
        return logoTextMerchantTextSize;
    }

    public void setLogoTextMerchantTextSize(int logoTextMerchantTextSize) {
        this.logoTextMerchantTextSize = logoTextMerchantTextSize;
    }

    public int getLogoTextMerchantWidth() {
        return logoTextMerchantWidth;
    }

    public void setLogoTextMerchantWidth(int logoTextMerchantWidth) {
        this.logoTextMerchantWidth = logoTextMerchantWidth;
    }

    public boolean isInputCustom() {
        return inputCustom;
    }

    public void setInputCustom(boolean inputCustom) {
        this.inputCustom = inputCustom;
    }

    public boolean isInputDateCombo() {
        return inputDateCombo;
    }

    public void setInputDateCombo(boolean inputDateCombo) {
        this.inputDateCombo = inputDateCombo;
    }

    public boolean isInputDrawableLeft() {
        return inputDrawableLeft;
    }

    public void setInputDrawableLeft(boolean inputDrawableLeft) {
        this.inputDrawableLeft = inputDrawableLeft;
    }

    public boolean isInputLabel() {
        return inputLabel;
    }

    public void setInputLabel(boolean inputLabel) {
        this.inputLabel = inputLabel;
    }

    public boolean isLogoTextMerchant() {
        return logoTextMerchant;
    }

    public void setLogoTextMerchant(boolean logoTextMerchant) {
        this.logoTextMerchant = logoTextMerchant;
    }

    public boolean isLogoTextMerchantFull() {
        return logoTextMerchantFull;
    }

    public void setLogoTextMerchantFull(boolean logoTextMerchantFull) {
        this.logoTextMerchantFull = logoTextMerchantFull;
    }

    /**
     * Each constant carries a short code, and toString returns that code, for example ES for
     * SPANISH.
     */
    public enum VisaNetLanguage {

        DEFAULT("DEFAULT"),
        SPANISH("ES"),
        ENGLISH("EN");

        private final String value;

        private VisaNetLanguage(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            if (value != null) {
                return String.valueOf(value);
            } else {
                return "";
            }
        }

        /**
         * Trims and lowercases the input, then compares it with the lowercased codes, so " EN "
         * becomes en and gives ENGLISH, and es gives SPANISH. Any other non-null text, including
         * default, also gives SPANISH, and only null gives null, so parse never returns DEFAULT.
         */
        public static VisaNetLanguage parse(String locale) {
            if (locale != null) {
                String language = locale.trim().toLowerCase();
                if (language.equals(SPANISH.toString().toLowerCase())) {
                    return SPANISH;
                } else if (language.equals(ENGLISH.toString().toLowerCase())) {
                    return ENGLISH;
                }
                return SPANISH;
            }
            return null;
        }

    }

}
