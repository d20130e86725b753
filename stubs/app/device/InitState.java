package app.device;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Stand-in for the device-profiling SDK the payment library embeds (not served by any registry): the one-time init and the profile in flight.
 */
public class InitState {
    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public boolean initStarted;
    public CountDownLatch initLatch;
    public boolean profiling;
    private volatile boolean result;

    public void setInitResult(boolean ok) {
        result = ok;
        if (initLatch != null) {
            initLatch.countDown();
        }
    }

    /** False when init never started; otherwise waits briefly for the init thread and gives its result. */
    public boolean isInitialized() {
        CountDownLatch latch = initLatch;
        if (latch == null) {
            return false;
        }
        try {
            return latch.await(2, TimeUnit.SECONDS) && result;
        } catch (InterruptedException e) {
            return false;
        }
    }

    public void endProfiling() {
        lock.writeLock().lock();
        try {
            profiling = false;
        } finally {
            lock.writeLock().unlock();
        }
    }
}
