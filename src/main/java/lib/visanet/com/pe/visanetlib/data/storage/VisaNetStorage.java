/*
 * Keeps two strings, a token and a session token, in one private SharedPreferences file. The
 * static getters return null when nothing was saved, and the savers write with commit, which
 * blocks until the value is stored.
 */
package lib.visanet.com.pe.visanetlib.data.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class VisaNetStorage {

    private final static String STORAGE_NAME = "visanet_storage";
    private final static String PARAM_TOKEN = "param_token";
    private final static String PARAM_SESSION_KEY = "param_session_key";

    /**
     * The saved value may be a raw token or, when security keys are used, a JSON document that the
     * validation call parses.
     */
    public static String getToken(Context activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(PARAM_TOKEN, null);
    }

    public static void saveToken(Context activity, String value) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PARAM_TOKEN, value);
        editor.commit();
    }

    public static String getSessionToken(Context activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(PARAM_SESSION_KEY, null);
    }

    public static void saveSessionToken(Context activity, String value) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PARAM_SESSION_KEY, value);
        editor.commit();
    }

}
