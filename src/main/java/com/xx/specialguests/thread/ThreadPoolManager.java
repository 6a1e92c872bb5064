/*
 * Holds one process-wide fixed-size thread pool behind a singleton. Work is submitted with
 * executeThread.
 */
package com.xx.specialguests.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolManager {
    private static final ThreadPoolManager instance = new ThreadPoolManager();

    private ThreadPoolManager() {
    }

    public static ThreadPoolManager getInstance() {
        return instance;
    }

    //线程数为处理器核数的两倍+1
    private ExecutorService executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * 2 + 1);

    public void executeThread(Runnable r) {
        executor.execute(r);
    }

    /**
     * The pool is shared, so shutting it down stops new tasks for every caller; a later
     * executeThread call is rejected.
     */
    public void shutdown() {
        executor.shutdown();
    }
}
