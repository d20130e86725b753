package app.device;

import android.util.Log;

/**
 * Stand-in: the profiling SDK's logger, over android.util.Log.
 */
public class LogUtils {

    public static String tag(Class cls) {
        return "TMX" + cls.getSimpleName();
    }

    public static String tagFor(Class cls) {
        return tag(cls);
    }

    public static void log(String tag, String message) {
        Log.v(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    public static void reset() {
    }
}
