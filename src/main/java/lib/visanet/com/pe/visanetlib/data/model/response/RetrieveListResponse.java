/*
 * Holds a list of CardRetrieve entries together with a numeric response code and a message,
 * through plain getters and setters.
 */
package lib.visanet.com.pe.visanetlib.data.model.response;

import java.util.List;

import lib.visanet.com.pe.visanetlib.data.model.CardRetrieve;

public class RetrieveListResponse {

    private List<CardRetrieve> cards;
    /**
     * A primitive, so it reads 0 until setResponseCode runs; no range is enforced here.
     */
    private int responseCode;
    private String responseMessage;

    public List<CardRetrieve> getCards() {
        return cards;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setCards(List<CardRetrieve> cards) {
        this.cards = cards;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    @Override
    public String toString() {
        // Prints the code and message before the cards, and each card through its own toString.
        return "RetrieveListResponse{" +
                "responseCode=" + responseCode +
                ", responseMessage='" + responseMessage + '\'' +
                ", cards=" + cards +
                '}';
    }
}
