package lib.visanet.com.pe.visanetlib.data.model;

import j3.b_2;

/**
 * Each field carries a b_2 annotation with a name equal to the field name, so renaming a Java
 * field keeps the name given in the annotation.
 */
public class Terms {

    @b_2("choiceText")
    private String choiceText;
    @b_2("postDisclaimer")
    private String postDisclaimer;
    @b_2("preDisclaimer")
    private String preDisclaimer;

    /**
     * Null fields print as the text 'null' inside the quotes.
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
