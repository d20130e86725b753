/*
 * Contract for a query keyed by a bin string, answered through a typed handler, with cancel
 * alongside.
 */
package lib.visanet.com.pe.visanetlib.data.repository;

import android.content.Context;

import lib.visanet.com.pe.visanetlib.data.config.VisaNetObjectResponseHandler;

public interface VisaNetQueryBinAPI {
    <T> void queryBin(Context context, String bin, VisaNetObjectResponseHandler<T> handler);

    void cancel();
}
