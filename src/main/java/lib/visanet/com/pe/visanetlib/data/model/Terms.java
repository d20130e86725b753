/*
 * Holds three text fields that Gson maps from JSON keys of the same names, with getters, setters
 * and a debug toString.
 */
package lib.visanet.com.pe.visanetlib.data.model;

import com.google.gson.annotations.SerializedName;

public class Terms {

    /**
     * The annotation fixes the JSON key, so renaming the Java field does not change which key is
     * read or written.
     */
    @SerializedName("choiceText")
    private String choiceText;
    @SerializedName("postDisclaimer")
    private String postDisclaimer;
    @SerializedName("preDisclaimer")
    private String preDisclaimer;

    /**
     * Prints all three fields in single quotes; a null field appears as 'null'.
     */
    @Override
    public String toString() {
        return "Terms{choiceText = '" + choiceText + '\'' +
                ",postDisclaimer = '" + postDisclaimer + '\'' +
                ",preDisclaimer = '" + preDisclaimer + '\'' +
                "}";
    }

    public String getChoiceText() {
        return choiceText;
    }

    public String getPostDisclaimer() {
        return postDisclaimer;
    }

    public String getPreDisclaimer() {
        return preDisclaimer;
    }

    public void setChoiceText(String choiceText) {
        this.choiceText = choiceText;
    }

    public void setPostDisclaimer(String postDisclaimer) {
        this.postDisclaimer = postDisclaimer;
    }

    public void setPreDisclaimer(String preDisclaimer) {
        this.preDisclaimer = preDisclaimer;
    }
}
