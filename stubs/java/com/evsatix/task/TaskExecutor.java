// Stand-in for the maker's private task library (com.evsatix.task): runs BackgroundTasks on a thread pool and posts results to the main Looper.
package com.evsatix.task;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class TaskExecutor {

    private static final String TAG = "TaskExecutor";
    private static volatile TaskExecutor instance;

    private final ExecutorService executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private TaskExecutor() {
        final AtomicInteger count = new AtomicInteger();
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "TaskExecutor-" + count.incrementAndGet());
                t.setDaemon(true);
                return t;
            }
        });
    }

    public static TaskExecutor getInstance() {
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null) {
                    instance = new TaskExecutor();
                }
            }
        }
        return instance;
    }

    /**
     * Runs task.doInBackground(params) on a background thread, then task.onPostExecute on the main
     * thread (unless the task was released meanwhile).
     */
    public void execute(final BackgroundTask task, final Object... params) {
        if (task == null) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Object result = null;
                boolean success;
                try {
                    result = task.doInBackground(params);
                    success = true;
                } catch (Throwable t) {
                    Log.w(TAG, "background task failed", t);
                    success = false;
                }
                final boolean ok = success;
                final Object value = result;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!task.isReleased()) {
                            task.onPostExecute(ok, value);
                        }
                    }
                });
            }
        });
    }
}
