package app.device;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Stand-in for the device-profiling SDK the payment library embeds (not served by any registry): the executor callbacks run on and the queued tasks.
 */
public class TaskQueue {
    public static final Executor EXECUTOR = Executors.newSingleThreadExecutor();
    public final Lock lock = new ReentrantLock();
    public final List<Runnable> tasks = new ArrayList<>();

    public void cancelTask() {
        if (!tasks.isEmpty()) {
            tasks.remove(0);
        }
    }
}
