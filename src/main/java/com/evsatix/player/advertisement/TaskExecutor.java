/*
 * Singleton, created on first use, that wraps one single-thread executor shared by every caller.
 */
package com.evsatix.player.advertisement;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the advert pool's loading tasks one after another on a background thread.
 */
public class TaskExecutor {

    /**
     * With one worker thread, tasks run in the order they were submitted and never in parallel, so
     * a task that blocks delays all later ones. This code never shuts the executor down.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private static final class InstanceHolder {
        private static final TaskExecutor INSTANCE = new TaskExecutor();

        private InstanceHolder() {
        }
    }

    public static TaskExecutor getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private TaskExecutor() {
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
