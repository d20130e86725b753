/*
 * Holds the parts of a currency conversion reply as plain fields with getters and setters: terms,
 * header, card, order and conversion data. No checks are made and no value is derived from
 * another. Every field is null until its setter runs.
 */
package lib.visanet.com.pe.visanetlib.data.model.response;

import lib.visanet.com.pe.visanetlib.data.model.CardConversion;
import lib.visanet.com.pe.visanetlib.data.model.CurrencyConversion;
import lib.visanet.com.pe.visanetlib.data.model.Header;
import lib.visanet.com.pe.visanetlib.data.model.OrderConversion;
import lib.visanet.com.pe.visanetlib.data.model.Terms;

public class CurrencyConversionResponse {

    /**
     * Declared first, but toString prints it last.
     */
    private Terms terms;
    private Header header;
    private CardConversion card;
    private OrderConversion order;
    private CurrencyConversion currencyConversion;

    public Terms getTerms() {
        return terms;
    }

    public void setTerms(Terms terms) {
        this.terms = terms;
    }

    public Header getHeader() {
        return header;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    public CardConversion getCard() {
        return card;
    }

    public void setCard(CardConversion card) {
        this.card = card;
    }

    public OrderConversion getOrder() {
        return order;
    }

    public void setOrder(OrderConversion order) {
        this.order = order;
    }

    public CurrencyConversion getCurrencyConversion() {
        return currencyConversion;
    }

    public void setCurrencyConversion(CurrencyConversion currencyConversion) {
        this.currencyConversion = currencyConversion;
    }

    @Override
    public String toString() {
        // Builds the text from each part's own toString, in the order header, card, order,
        // currencyConversion, then terms; a part that was never set prints as "null".
        return "Terms{" +
                "header=" + header +
                ", card=" + card +
                ", order=" + order +
                ", currencyConversion=" + currencyConversion +
                ", terms=" + terms +
                '}';
    }
}
