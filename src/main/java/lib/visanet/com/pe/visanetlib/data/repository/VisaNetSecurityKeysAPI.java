/*
 * Contract for fetching security keys, which reach the handler as a string.
 */
package lib.visanet.com.pe.visanetlib.data.repository;

import lib.visanet.com.pe.visanetlib.data.config.VisaNetStringResponseHandler;

public interface VisaNetSecurityKeysAPI {
    void securityKeys(VisaNetStringResponseHandler handler);

    void cancel();
}
