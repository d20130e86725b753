/*
 * Holds three text fields, choiceText, preDisclaimer and postDisclaimer, as strings in a
 * Serializable holder, with no formatting or checks.
 */
package lib.visanet.com.pe.visanetlib.data.model.temp;

import java.io.Serializable;

public class Terms implements Serializable {

    /**
     * All three are null until set, and toString prints them as 'null' rather than leaving them
     * out.
     */
    private String choiceText;
    private String postDisclaimer;
    private String preDisclaimer;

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

    @Override
    public String toString() {
        // Prints choiceText, then postDisclaimer, then preDisclaimer, which is the order the
        // fields are declared.
        return "Terms{" +
                "choiceText = '" + choiceText + '\'' +
                ",postDisclaimer = '" + postDisclaimer + '\'' +
                ",preDisclaimer = '" + preDisclaimer + '\'' +
                "}";
    }
}
