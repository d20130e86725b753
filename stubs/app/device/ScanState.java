package app.device;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Stand-in for the device-profiling SDK the payment library embeds (not served by any registry): whether package scans may run and whether one is running.
 */
public class ScanState {
    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public CountDownLatch latch;
    public boolean initialized;
    public boolean inProgress;
    public CountDownLatch pendingLatch;
    public boolean userRequested;

    public boolean isReady() {
        lock.readLock().lock();
        try {
            return initialized && latch != null && latch.getCount() == 0;
        } finally {
            lock.readLock().unlock();
        }
    }

    public void finish() {
        lock.writeLock().lock();
        try {
            inProgress = false;
            if (pendingLatch != null) {
                pendingLatch.countDown();
            }
        } finally {
            lock.writeLock().unlock();
        }
    }
}
