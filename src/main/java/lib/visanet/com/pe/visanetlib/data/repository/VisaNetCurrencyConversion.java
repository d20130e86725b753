/*
 * Contract for a currency conversion call that takes a context and a CurrencyConversionRequest and
 * reports to a response handler, with cancel alongside.
 */
package lib.visanet.com.pe.visanetlib.data.repository;

import android.content.Context;

import lib.visanet.com.pe.visanetlib.data.config.VisaNetObjectResponseHandler;
import lib.visanet.com.pe.visanetlib.data.model.request.CurrencyConversionRequest;

public interface VisaNetCurrencyConversion {
    <T> void conversion(Context context, CurrencyConversionRequest request, VisaNetObjectResponseHandler handler);

    void cancel();
}
