/*
 * A worker thread with two behaviours, chosen by which constructor built it. Mode 0 waits three
 * seconds on a splash screen, then starts the given intent and closes the splash. Mode 1 is a
 * background-priority daemon loop that polls a reference queue and forwards the payload of each
 * dequeued reference to a handler as a message with what = 3. The loop stops on interruption. On
 * any other exception it posts a UiThreadTask through the handler and then stops.
 */
package app.listeners;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.bradabex.ovmovil.activity.SplashScreenActivity;

import java.lang.ref.ReferenceQueue;

import handlers.MainThreadHandler;
import refs.RequestWeakReference;
import tasks.UiThreadTask;

public final class BackgroundWorker extends Thread {
    /**
     * Only the constructors set this: 0 for the splash delay, 1 for the reference-queue loop. The
     * two fields below are cast to match the mode.
     */
    public final int mode;
    public final Object target;
    public final Object payload;

    public BackgroundWorker(SplashScreenActivity splashScreenActivity, Intent intent) {
        this.mode = 0;
        this.target = splashScreenActivity;
        this.payload = intent;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                try {
                    // The finally block runs whether the sleep completes or is interrupted, so in
                    // both cases the next screen opens and the splash finishes.
                    Thread.sleep(3000L);
                    return;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                } finally {
                    SplashScreenActivity splashScreenActivity = (SplashScreenActivity) target;
                    splashScreenActivity.startActivity((Intent) payload);
                    splashScreenActivity.finish();
                }
            default:
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                while (true) {
                    try {
                        // remove waits at most 1000 ms and returns null on timeout, so the loop
                        // wakes about once a second. The cast assumes every queued entry is a
                        // RequestWeakReference.
                        RequestWeakReference reference = (RequestWeakReference) ((ReferenceQueue) payload).remove(1000L);
                        Message message = ((Handler) target).obtainMessage();
                        if (reference != null) {
                            message.what = 3;
                            message.obj = reference.payload;
                            ((Handler) target).sendMessage(message);
                        } else {
                            // On a timeout the message was obtained but not used, so it goes back
                            // to the pool.
                            message.recycle();
                        }
                    } catch (InterruptedException unused) {
                        // Interruption ends the thread quietly. Any other exception is posted to
                        // the handler as a UiThreadTask with code 16 and the exception, and then
                        // the thread ends.
                        return;
                    } catch (Exception e) {
                        ((Handler) target).post(new UiThreadTask(this, 16, e));
                        return;
                    }
                }
        }
    }

    public BackgroundWorker(ReferenceQueue referenceQueue, MainThreadHandler handler) {
        this.mode = 1;
        this.payload = referenceQueue;
        this.target = handler;
        // Daemon status keeps this endless loop from holding the process open.
        setDaemon(true);
        setName("Picasso-refQueue");
    }
}
