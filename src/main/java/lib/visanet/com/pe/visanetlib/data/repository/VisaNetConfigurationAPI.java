/*
 * Contract for fetching merchant configuration with only a context; results go to a typed handler.
 */
package lib.visanet.com.pe.visanetlib.data.repository;

import android.content.Context;

import lib.visanet.com.pe.visanetlib.data.config.VisaNetObjectResponseHandler;

public interface VisaNetConfigurationAPI {
    <T> void configurationMerchant(Context context, VisaNetObjectResponseHandler<T> handler);

    void cancel();
}
