/*
 * One cached pool for the whole process: it starts threads as needed, reuses idle ones, and is
 * never shut down here.
 */
package com.evsatix.player.common;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's shared pool of background threads, for work that must not run on the main thread.
 */
public class ThreadPool {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static Executor getExecutor() {
        return EXECUTOR;
    }
}
