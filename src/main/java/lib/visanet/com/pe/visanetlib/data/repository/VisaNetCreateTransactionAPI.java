/*
 * Contract for creating a transaction from a TransactionRequest; the outcome reaches a typed
 * response handler, with cancel alongside.
 */
package lib.visanet.com.pe.visanetlib.data.repository;

import android.content.Context;

import lib.visanet.com.pe.visanetlib.data.config.VisaNetObjectResponseHandler;
import lib.visanet.com.pe.visanetlib.data.model.request.TransactionRequest;

public interface VisaNetCreateTransactionAPI {
    <T> void createTransaction(Context context, TransactionRequest request, VisaNetObjectResponseHandler<T> handler);

    void cancel();
}
