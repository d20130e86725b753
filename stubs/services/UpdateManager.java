package services;

import android.app.Activity;
import android.content.IntentSender;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import tasks.ResultListener;

/**
 * Stand-in for the app store's in-app update service. It answers "no update available"; only a
 * test's own call sets {@link #availability} to an update available (2) or in progress (3).
 * {@link #launch} records the update flow it was asked to start.
 */
public class UpdateManager {
    public static final int NO_UPDATE = 1;
    public static int availability = NO_UPDATE;
    public static final List<UpdateInfo> launched = new ArrayList<>();

    /** Tells the listener, on the main thread, what the store knows of an update. */
    public void requestUpdateInfo(ResultListener listener) {
        UpdateInfo response = new UpdateInfo(availability);
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(response));
    }

    /**
     * Only records the request: no update screen is shown and nothing is thrown, unlike the
     * store's service, which starts the update flow.
     */
    public static void launch(UpdateInfo response, Activity activity) throws IntentSender.SendIntentException {
        launched.add(response);
    }
}
