/*
 * Bundles this package's Card, Terms, Header and CurrencyConversion with an Order from the model
 * package into one Serializable reply. All five are set and read through plain accessors.
 */
package lib.visanet.com.pe.visanetlib.data.model.temp;

import java.io.Serializable;

import lib.visanet.com.pe.visanetlib.data.model.Order;

/**
 * Serializable with all its parts: Card, Terms, Header, CurrencyConversion and Order.
 */
public class CurrencyConversionResponse implements Serializable {

    private Card card;
    private Terms terms;
    private Header header;
    private CurrencyConversion currencyConversion;

    /**
     * This is the only field whose type comes from another package. Java serialization of this
     * object writes each non-null field too, so a value here that is not Serializable makes
     * writing fail with NotSerializableException.
     */
    private Order order;

    public Card getCard() {
        return card;
    }

    public Terms getTerms() {
        return terms;
    }

    public Header getHeader() {
        return header;
    }

    public CurrencyConversion getCurrencyConversion() {
        return currencyConversion;
    }

    public Order getOrder() {
        return order;
    }

    public void setCard(Card card) {
        this.card = card;
    }

    public void setTerms(Terms terms) {
        this.terms = terms;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    public void setCurrencyConversion(CurrencyConversion currencyConversion) {
        this.currencyConversion = currencyConversion;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    @Override
    public String toString() {
        // Prints each part through its own toString inside quotes; a part that was never set
        // prints as 'null'.
        return "CurrencyConversionResponse{" +
                "terms = '" + terms + '\'' +
                ",header = '" + header + '\'' +
                ",currencyConversion = '" + currencyConversion + '\'' +
                ",card = '" + card + '\'' +
                ",order = '" + order + '\'' +
                "}";
    }
}
