/*
 * Writes debug and error logs under one tag; String.valueOf lets any object, null included, be
 * logged.
 */
package lib.visanet.com.pe.visanetlib.util;

import android.util.Log;

public final class VisaNetLog {
    private static final String TAG = "VisaNetLib";

    public static void log(Object message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void logError(Object message) {
        Log.e(TAG, String.valueOf(message));
    }
}
