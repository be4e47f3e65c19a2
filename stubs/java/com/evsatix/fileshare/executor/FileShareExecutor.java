// Stand-in for the maker's private file-share library (com.evsatix.fileshare): a shared background executor.
package com.evsatix.fileshare.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** Runs submitted work on up to two daemon background threads, in submission order per thread. */
public final class FileShareExecutor {

    private static final FileShareExecutor INSTANCE = new FileShareExecutor();

    private final ExecutorService executor;

    private FileShareExecutor() {
        final AtomicInteger count = new AtomicInteger();
        ThreadPoolExecutor pool = new ThreadPoolExecutor(2, 2, 30L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        Thread t = new Thread(r, "FileShareExecutor-" + count.incrementAndGet());
                        t.setDaemon(true);
                        return t;
                    }
                });
        pool.allowCoreThreadTimeOut(true);
        executor = pool;
    }

    public static FileShareExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        if (task != null) {
            executor.execute(task);
        }
    }
}
