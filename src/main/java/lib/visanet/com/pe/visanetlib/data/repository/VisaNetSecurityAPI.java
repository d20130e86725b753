/*
 * Contract for a security call whose reply arrives as a string.
 */
package lib.visanet.com.pe.visanetlib.data.repository;

import lib.visanet.com.pe.visanetlib.data.config.VisaNetStringResponseHandler;

public interface VisaNetSecurityAPI {
    void security(VisaNetStringResponseHandler handler);

    void cancel();
}
