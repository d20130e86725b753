/*
 * Holds a set of display settings (a merchant logo, a block of logo text with its styling, button
 * color and name, a locale, input-field options and a customYape flag) that can travel between
 * Android components inside a Parcel. Callers fill an instance through its setters. writeToParcel
 * flattens every field in one fixed order, and CREATOR rebuilds a new instance through the Parcel
 * constructor, which reads the fields back in that same order. Booleans travel as single bytes and
 * strings as nullable Parcel strings, so a null string set before writing is null again after
 * reading.
 */
package lib.visanet.com.pe.visanetlib.presentation.custom;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A plain mutable settings bag: no setter validates or clamps its value, and nothing in the class
 * ties one field to another, so any consistency between them is left to whoever reads the
 * settings.
 */
public class VisaNetViewValidateCustom implements Parcelable {

    private int logoMerchant;
    private boolean logoTextMerchant;
    private int logoTextMerchantWidth;
    private int logoTextMerchantHeight;
    /**
     * The explicit false matches the Java default, and the Parcel constructor overwrites it
     * anyway, so it only matters for instances built with the no-argument constructor.
     */
    private boolean logoTextMerchantFull = false;
    /**
     * The three text fields may be null. Parcel string writing accepts null and reading returns
     * null, so a null survives the round trip unchanged.
     */
    private String logoTextMerchantText1;
    private String logoTextMerchantText2;
    private String logoTextMerchantText3;
    private int logoTextMerchantTextFont;
    private int logoTextMerchantTextColor;
    private int logoTextMerchantTextSize;
    private int logoTextMerchantTextAlign;
    private int logoTextMerchantBorderSize;
    private int logoTextMerchantBorderColor;
    private int logoTextMerchantBackground;
    private int buttonColorMerchant;
    private String buttonNameMerchant;
    private String locale;
    private boolean inputCustom;
    private boolean inputLabel;
    private int inputSize;
    private int inputTextFont;
    private boolean inputDrawableLeft;
    private boolean inputDateCombo;
    private boolean customYape;

    /**
     * Leaves every int at 0, every boolean at false and every string at null until a setter
     * changes it.
     */
    public VisaNetViewValidateCustom() {
    }

    /**
     * Reads must follow writeToParcel field for field and type for type. Adding, removing or
     * reordering one field on only one side shifts every later read; for example, an int read
     * where a string was written corrupts all the fields after it.
     */
    public VisaNetViewValidateCustom(Parcel in) {
        logoMerchant = in.readInt();
        // Booleans are stored as one byte. Any nonzero byte reads as true, so the 1 written for
        // true becomes true again and the 0 for false becomes false.
        logoTextMerchant = in.readByte() != 0;
        logoTextMerchantWidth = in.readInt();
        logoTextMerchantHeight = in.readInt();
        logoTextMerchantFull = in.readByte() != 0;
        logoTextMerchantText1 = in.readString();
        logoTextMerchantText2 = in.readString();
        logoTextMerchantText3 = in.readString();
        logoTextMerchantTextFont = in.readInt();
        logoTextMerchantTextColor = in.readInt();
        logoTextMerchantTextSize = in.readInt();
        logoTextMerchantTextAlign = in.readInt();
        logoTextMerchantBorderSize = in.readInt();
        logoTextMerchantBorderColor = in.readInt();
        logoTextMerchantBackground = in.readInt();
        buttonColorMerchant = in.readInt();
        buttonNameMerchant = in.readString();
        // The locale is carried as a raw string with no parsing or checking here, so whatever was
        // set, including null, is what the rebuilt copy returns.
        locale = in.readString();
        inputCustom = in.readByte() != 0;
        inputLabel = in.readByte() != 0;
        inputSize = in.readInt();
        inputTextFont = in.readInt();
        inputDrawableLeft = in.readByte() != 0;
        inputDateCombo = in.readByte() != 0;
        // This is the last value in the stream. A new field should be read here and written at the
        // end of writeToParcel so the two sequences stay aligned.
        customYape = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(logoMerchant);
        // The boolean is packed as one byte, writing 1 for true and 0 for false, which the
        // constructor decodes with a nonzero test.
        dest.writeByte((byte) (logoTextMerchant ? 1 : 0));
        dest.writeInt(logoTextMerchantWidth);
        dest.writeInt(logoTextMerchantHeight);
        dest.writeByte((byte) (logoTextMerchantFull ? 1 : 0));
        dest.writeString(logoTextMerchantText1);
        dest.writeString(logoTextMerchantText2);
        dest.writeString(logoTextMerchantText3);
        dest.writeInt(logoTextMerchantTextFont);
        dest.writeInt(logoTextMerchantTextColor);
        dest.writeInt(logoTextMerchantTextSize);
        dest.writeInt(logoTextMerchantTextAlign);
        dest.writeInt(logoTextMerchantBorderSize);
        dest.writeInt(logoTextMerchantBorderColor);
        dest.writeInt(logoTextMerchantBackground);
        dest.writeInt(buttonColorMerchant);
        dest.writeString(buttonNameMerchant);
        dest.writeString(locale);
        dest.writeByte((byte) (inputCustom ? 1 : 0));
        dest.writeByte((byte) (inputLabel ? 1 : 0));
        dest.writeInt(inputSize);
        dest.writeInt(inputTextFont);
        dest.writeByte((byte) (inputDrawableLeft ? 1 : 0));
        dest.writeByte((byte) (inputDateCombo ? 1 : 0));
        dest.writeByte((byte) (customYape ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the flattened content holds no file descriptors, which is true
        // here because only ints, bytes and strings are written.
        return 0;
    }

    /**
     * Android looks up this public static final field by the name CREATOR to unparcel the type, so
     * renaming it or making it non-static breaks unparceling.
     */
    public static final Creator<VisaNetViewValidateCustom> CREATOR = new Creator<VisaNetViewValidateCustom>() {
        @Override
        public VisaNetViewValidateCustom createFromParcel(Parcel in) {
            // Each call builds a fresh instance, so the caller receives a copy rather than the
            // object that was written.
            return new VisaNetViewValidateCustom(in);
        }

        @Override
        public VisaNetViewValidateCustom[] newArray(int size) {
            // Gives back an array of the requested length whose slots are all null. The Parcel
            // fills it when an array of these settings is read.
            return new VisaNetViewValidateCustom[size];
        }
    };

    /**
     * Getters return the stored field unchanged: ints are 0 and strings are null unless a setter
     * or the Parcel constructor assigned them.
     */
    public int getButtonColorMerchant() {
        return buttonColorMerchant;
    }

    public String getButtonNameMerchant() {
        return buttonNameMerchant;
    }

    public int getInputSize() {
        return inputSize;
    }

    public int getInputTextFont() {
        return inputTextFont;
    }

    public String getLocale() {
        return locale;
    }

    public int getLogoMerchant() {
        return logoMerchant;
    }

    public int getLogoTextMerchantBackground() {
        return logoTextMerchantBackground;
    }

    public int getLogoTextMerchantBorderColor() {
        return logoTextMerchantBorderColor;
    }

    public int getLogoTextMerchantBorderSize() {
        return logoTextMerchantBorderSize;
    }

    public int getLogoTextMerchantHeight() {
        return logoTextMerchantHeight;
    }

    public String getLogoTextMerchantText1() {
        return logoTextMerchantText1;
    }

    public String getLogoTextMerchantText2() {
        return logoTextMerchantText2;
    }

    public String getLogoTextMerchantText3() {
        return logoTextMerchantText3;
    }

    public int getLogoTextMerchantTextAlign() {
        return logoTextMerchantTextAlign;
    }

    public int getLogoTextMerchantTextColor() {
        return logoTextMerchantTextColor;
    }

    public int getLogoTextMerchantTextFont() {
        return logoTextMerchantTextFont;
    }

    public int getLogoTextMerchantTextSize() {
        return logoTextMerchantTextSize;
    }

    public int getLogoTextMerchantWidth() {
        return logoTextMerchantWidth;
    }

    /**
     * Reports the customYape flag exactly as it was set or read back from a Parcel, defaulting to
     * false.
     */
    public boolean isCustomYape() {
        return customYape;
    }

    public boolean isInputCustom() {
        return inputCustom;
    }

    public boolean isInputDateCombo() {
        return inputDateCombo;
    }

    public boolean isInputDrawableLeft() {
        return inputDrawableLeft;
    }

    public boolean isInputLabel() {
        return inputLabel;
    }

    public boolean isLogoTextMerchant() {
        return logoTextMerchant;
    }

    public boolean isLogoTextMerchantFull() {
        return logoTextMerchantFull;
    }

    /**
     * Setters only assign. A change made after an instance has been written to a Parcel does not
     * reach the copy rebuilt from that Parcel.
     */
    public void setButtonColorMerchant(int buttonColorMerchant) {
        this.buttonColorMerchant = buttonColorMerchant;
    }

    public void setButtonNameMerchant(String buttonNameMerchant) {
        this.buttonNameMerchant = buttonNameMerchant;
    }

    public void setCustomYape(boolean customYape) {
        this.customYape = customYape;
    }

    public void setInputCustom(boolean inputCustom) {
        this.inputCustom = inputCustom;
    }

    public void setInputDateCombo(boolean inputDateCombo) {
        this.inputDateCombo = inputDateCombo;
    }

    public void setInputDrawableLeft(boolean inputDrawableLeft) {
        this.inputDrawableLeft = inputDrawableLeft;
    }

    public void setInputLabel(boolean inputLabel) {
        this.inputLabel = inputLabel;
    }

    public void setInputSize(int inputSize) {
        this.inputSize = inputSize;
    }

    public void setInputTextFont(int inputTextFont) {
        this.inputTextFont = inputTextFont;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setLogoMerchant(int logoMerchant) {
        this.logoMerchant = logoMerchant;
    }

    public void setLogoTextMerchant(boolean logoTextMerchant) {
        this.logoTextMerchant = logoTextMerchant;
    }

    public void setLogoTextMerchantBackground(int logoTextMerchantBackground) {
        this.logoTextMerchantBackground = logoTextMerchantBackground;
    }

    public void setLogoTextMerchantBorderColor(int logoTextMerchantBorderColor) {
        this.logoTextMerchantBorderColor = logoTextMerchantBorderColor;
    }

    public void setLogoTextMerchantBorderSize(int logoTextMerchantBorderSize) {
        this.logoTextMerchantBorderSize = logoTextMerchantBorderSize;
    }

    /**
     * Stores the flag as given. It is carried through the Parcel as a byte, in the same way as the
     * other booleans.
     */
    public void setLogoTextMerchantFull(boolean logoTextMerchantFull) {
        this.logoTextMerchantFull = logoTextMerchantFull;
    }

    public void setLogoTextMerchantHeight(int logoTextMerchantHeight) {
        this.logoTextMerchantHeight = logoTextMerchantHeight;
    }

    public void setLogoTextMerchantText1(String logoTextMerchantText1) {
        this.logoTextMerchantText1 = logoTextMerchantText1;
    }

    public void setLogoTextMerchantText2(String logoTextMerchantText2) {
        this.logoTextMerchantText2 = logoTextMerchantText2;
    }

    public void setLogoTextMerchantText3(String logoTextMerchantText3) {
        this.logoTextMerchantText3 = logoTextMerchantText3;
    }

    public void setLogoTextMerchantTextAlign(int logoTextMerchantTextAlign) {
        this.logoTextMerchantTextAlign = logoTextMerchantTextAlign;
    }

    public void setLogoTextMerchantTextColor(int logoTextMerchantTextColor) {
        this.logoTextMerchantTextColor = logoTextMerchantTextColor;
    }

    public void setLogoTextMerchantTextFont(int logoTextMerchantTextFont) {
        this.logoTextMerchantTextFont = logoTextMerchantTextFont;
    }

    public void setLogoTextMerchantTextSize(int logoTextMerchantTextSize) {
        this.logoTextMerchantTextSize = logoTextMerchantTextSize;
    }

    /**
     * Any int is accepted, including zero and negative values, because no range is enforced here.
     */
    public void setLogoTextMerchantWidth(int logoTextMerchantWidth) {
        this.logoTextMerchantWidth = logoTextMerchantWidth;
    }
}
