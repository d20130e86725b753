package app.listeners;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.bradabex.ovmovil.activity.SplashScreenActivity;

import java.lang.ref.ReferenceQueue;

import handlers.ImageTarget;
import refs.PhantomReference;
import tasks.UiThreadTask;

public final class BackgroundWorker extends Thread {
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
        int mode = this.mode;
        Object payload = this.payload;
        Object target = this.target;
        switch (mode) {
            case 0:
                try {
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
                android.os.Process.setThreadPriority(10);
                while (true) {
                    try {
                        PhantomReference phantomReference = (PhantomReference) ((ReferenceQueue) payload).remove(1000L);
                        Message message = ((Handler) target).obtainMessage();
                        if (phantomReference != null) {
                            message.what = 3;
                            message.obj = phantomReference.payload;
                            ((Handler) target).sendMessage(message);
                        } else {
                            message.recycle();
                        }
                    } catch (InterruptedException unused) {
                        return;
                    } catch (Exception e) {
                        ((Handler) target).post(new UiThreadTask(this, 16, e));
                        return;
                    }
                }
        }
    }

    public BackgroundWorker(ReferenceQueue referenceQueue, ImageTarget imageTarget) {
        this.mode = 1;
        this.payload = referenceQueue;
        this.target = imageTarget;
        setDaemon(true);
        setName("Picasso-refQueue");
    }
}
