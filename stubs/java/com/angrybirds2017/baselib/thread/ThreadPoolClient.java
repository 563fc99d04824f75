// Replacement for the com.angrybirds2017 baselib library: the shared worker threads.
package com.angrybirds2017.baselib.thread;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ThreadPoolClient {
    private static final ThreadPoolClient instance = new ThreadPoolClient();
    private final ScheduledExecutorService executor = Executors.newScheduledThreadPool(4);

    public static ThreadPoolClient getInstance() {
        return instance;
    }

    public void excute(Runnable task) {
        executor.execute(task);
    }

    public void excuteScheduled(Runnable task, long delay, TimeUnit unit) {
        executor.schedule(task, delay, unit);
    }
}
