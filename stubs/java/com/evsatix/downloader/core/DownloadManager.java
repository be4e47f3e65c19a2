// Stand-in for the maker's download library (com.evsatix.downloader): a small working downloader written for this app.
package com.evsatix.downloader.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.evsatix.downloader.entity.DownloadInfo;
import com.evsatix.downloader.model.DownloadTask;
import com.evsatix.downloader.settings.DownloadSettings;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Plain HTTP(S) downloads to a file on a pool of coreNum workers. Status goes PENDING(1) -> STARTED(6) ->
 * CONNECTED(2) -> PROGRESS(3) -> COMPLETED(-3), or PAUSED(-2) / ERROR(-1); RETRY(5) between attempts.
 * Data goes to path + ".tmp" and is renamed to path when complete; a resume sends a Range request and
 * starts over if the server answers 200. The task list is kept in files/evsatix_downloads.dat.
 */
public class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();
    private static final int MAX_RETRY = 2;

    private final Map<Integer, DownloadTask> tasks = new LinkedHashMap<Integer, DownloadTask>();
    private final List<DownloadListener> listeners = new CopyOnWriteArrayList<DownloadListener>();
    private final DownloadRegistry registry = DownloadRegistry.getInstance();
    private Context context;
    private Handler mainHandler;
    private ThreadPoolExecutor executor;
    private ExecutorService saver;
    private File store;

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context ctx, DownloadConfig config) {
        if (executor != null) return;
        context = ctx.getApplicationContext();
        int n = Math.max(1, config == null ? 3 : config.getCoreNum());
        mainHandler = new Handler(Looper.getMainLooper());
        executor = new ThreadPoolExecutor(n, n, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
        saver = Executors.newSingleThreadExecutor();
        store = new File(context.getFilesDir(), "evsatix_downloads.dat");
        load();
    }

    /** Queues again the tasks that were queued or running when the app last stopped. */
    public void start() {
        for (DownloadTask t : getAllTasks()) {
            if (DownloadStatus.isActive(t.getStatus())) start(t.getId());
        }
    }

    public static int generateId(String path) {
        int id = String.valueOf(path).hashCode();
        return id == 0 ? 1 : id;
    }

    /**
     * Stores the task (id from its path when 0; url and path required) and queues it. A task with the same
     * id already stored is returned instead, with its url updated when it is not running, and is started.
     */
    public DownloadTask addTask(DownloadTask task) {
        if (task.getId() == 0) task.setId(generateId(task.getPath()));
        DownloadTask t;
        synchronized (tasks) {
            t = tasks.get(task.getId());
            if (t == null) {
                t = task;
                tasks.put(t.getId(), t);
            } else if (registry.get(t.getId()) == null && task.getUrl() != null) {
                t.setUrl(task.getUrl());
            }
        }
        start(t.getId());
        return t;
    }

    /** Queues a stored task (resume). False when unknown, or finished with its file still present. */
    public synchronized boolean start(int id) {
        DownloadTask task = getTask(id);
        if (task == null || executor == null) return false;
        DownloadInfo running = registry.get(id);
        if (running != null) {
            if (running.isCancelled()) {   // its worker is still stopping: it re-queues on exit
                running.setRestart(true);
                task.setStatus(DownloadStatus.PENDING);
                task.setState(DownloadStatus.STATE_NORMAL);
                changed(task, true);
            }
            return true;
        }
        if (task.getStatus() == DownloadStatus.COMPLETED) {
            if (new File(task.getPath()).exists()) return false;
            task.setSoFarBytes(0);
        }
        enqueue(task);
        return true;
    }

    public synchronized void pause(int id) {
        DownloadInfo info = registry.get(id);
        if (info != null) {
            info.cancel();
            info.setRestart(false);
            if (executor.remove(info.getRunnable())) registry.remove(id, info);
        }
        DownloadTask task = getTask(id);
        if (task != null && task.getStatus() != DownloadStatus.COMPLETED) {
            task.setStatus(DownloadStatus.PAUSED);
            task.setState(DownloadStatus.PAUSED_BY_USER);
            task.setSpeed(null);
            task.setLeftTime("");
            changed(task, true);
        }
    }

    public void pauseAll() {
        for (DownloadTask t : getAllTasks()) {
            if (DownloadStatus.isActive(t.getStatus())) pause(t.getId());
        }
    }

    /** Stops and forgets the task; deleteFile also removes the finished file and the partial data. */
    public void delete(int id, boolean deleteFile) {
        DownloadTask task;
        synchronized (this) {
            DownloadInfo info = registry.get(id);
            if (info != null) {
                info.cancel();
                info.setRestart(false);
                if (executor.remove(info.getRunnable())) registry.remove(id, info);
            }
            synchronized (tasks) {
                task = tasks.remove(id);
            }
        }
        if (task == null) return;
        if (deleteFile) {
            new File(task.getPath()).delete();
            new File(task.getPath() + ".tmp").delete();
        }
        task.setStatus(DownloadStatus.INVALID);
        changed(task, true);
    }

    /** Live status of a task; for an unknown id, COMPLETED if a file is at path, else INVALID. */
    public byte getStatus(int id, String path) {
        DownloadTask task = getTask(id);
        if (task != null) return (byte) task.getStatus();
        return path != null && new File(path).exists() ? DownloadStatus.COMPLETED : DownloadStatus.INVALID;
    }

    public DownloadTask getTask(int id) {
        synchronized (tasks) {
            return tasks.get(id);
        }
    }

    /** First task whose key (see task.DownloadTask.setKey) equals key, or null. */
    public DownloadTask findTask(String key) {
        for (DownloadTask t : getAllTasks()) {
            if (key != null && key.equals(t.getKey())) return t;
        }
        return null;
    }

    /** All tasks, oldest first. Finished tasks whose file is gone get state STATE_FILE_REMOVED. */
    public List<DownloadTask> getAllTasks() {
        List<DownloadTask> list;
        synchronized (tasks) {
            list = new ArrayList<DownloadTask>(tasks.values());
        }
        for (DownloadTask t : list) {
            if (t.getStatus() == DownloadStatus.COMPLETED) {
                t.setState(new File(t.getPath()).exists()
                    ? DownloadStatus.STATE_NORMAL : DownloadStatus.STATE_FILE_REMOVED);
            }
        }
        return list;
    }

    /** Tasks a worker is working on right now (not the ones waiting in the queue). */
    public List<DownloadTask> getDownloadingTasks() {
        return filter(1);
    }

    /** Everything not finished: waiting, running, paused, failed. */
    public List<DownloadTask> getUnfinishedTasks() {
        return filter(2);
    }

    public List<DownloadTask> getFinishedTasks() {
        return filter(3);
    }

    private List<DownloadTask> filter(int which) {
        List<DownloadTask> out = new ArrayList<DownloadTask>();
        for (DownloadTask t : getAllTasks()) {
            int s = t.getStatus();
            boolean running = DownloadStatus.isActive(s) && s != DownloadStatus.PENDING && registry.get(t.getId()) != null;
            if (which == 1 ? running : which == 2 ? s != DownloadStatus.COMPLETED : s == DownloadStatus.COMPLETED) {
                out.add(t);
            }
        }
        return out;
    }

    public void addListener(DownloadListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(DownloadListener listener) {
        listeners.remove(listener);
    }

    // ---- engine ----

    private void enqueue(final DownloadTask task) {
        final DownloadInfo info = new DownloadInfo(task.getId());
        task.setStatus(DownloadStatus.PENDING);
        task.setState(DownloadStatus.STATE_NORMAL);
        task.setSpeed(null);
        task.setLeftTime("");
        task.setErrorMessage(null);
        Runnable r = new Runnable() {
            @Override public void run() {
                runTask(task, info);
            }
        };
        info.setRunnable(r);
        registry.put(info);
        executor.execute(r);
        changed(task, true);
    }

    private void runTask(DownloadTask task, DownloadInfo info) {
        try {
            while (!DownloadSettings.enabled && !info.isCancelled()) Thread.sleep(500);
            if (DownloadSettings.wifiOnly && onMobileData()) {
                finish(task, info, DownloadStatus.PAUSED, DownloadStatus.PAUSED_BY_MOBILE, null);
                return;
            }
            report(task, info, DownloadStatus.STARTED);
            for (int attempt = 0; ; attempt++) {
                try {
                    download(task, info);
                    break;
                } catch (IOException e) {
                    if (info.isCancelled() || attempt >= MAX_RETRY || e instanceof MalformedURLException) {
                        finish(task, info, DownloadStatus.ERROR, DownloadStatus.STATE_NORMAL, String.valueOf(e));
                        return;
                    }
                    report(task, info, DownloadStatus.RETRY);
                    Thread.sleep(2000L * (attempt + 1));
                }
            }
            finish(task, info, DownloadStatus.COMPLETED, DownloadStatus.STATE_NORMAL, null);
        } catch (InterruptedException e) {
            finish(task, info, DownloadStatus.PAUSED, DownloadStatus.PAUSED_BY_USER, null);
        } catch (RuntimeException e) {
            finish(task, info, DownloadStatus.ERROR, DownloadStatus.STATE_NORMAL, String.valueOf(e));
        }
    }

    /** Returns normally when the file is complete or the task was cancelled. */
    private void download(DownloadTask task, DownloadInfo info) throws IOException {
        File target = new File(task.getPath());
        File temp = new File(task.getPath() + ".tmp");
        File dir = target.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        long have = temp.length();
        HttpURLConnection conn = connect(task.getUrl(), have);
        InputStream in = null;
        RandomAccessFile out = null;
        try {
            int code = conn.getResponseCode();
            if (code == 416 && have > 0) {   // range past the end: start over
                conn.disconnect();
                have = 0;
                conn = connect(task.getUrl(), 0);
                code = conn.getResponseCode();
            }
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                throw new IOException("HTTP " + code);
            }
            if (code != HttpURLConnection.HTTP_PARTIAL) have = 0;   // no range support: restart
            long length = -1;
            try {
                length = Long.parseLong(conn.getHeaderField("Content-Length"));
            } catch (NumberFormatException e) {
                // unknown length
            }
            task.setTotalBytes(length > 0 ? have + length : -1);
            task.setSoFarBytes(have);
            report(task, info, DownloadStatus.CONNECTED);
            out = new RandomAccessFile(temp, "rw");
            out.setLength(have);
            out.seek(have);
            in = conn.getInputStream();
            byte[] buf = new byte[16 * 1024];
            long lastTime = SystemClock.elapsedRealtime();
            long lastBytes = have;
            int n;
            while (!info.isCancelled() && (n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                have += n;
                task.setSoFarBytes(have);
                long now = SystemClock.elapsedRealtime();
                if (now - lastTime >= 500) {
                    long bps = (have - lastBytes) * 1000 / (now - lastTime);
                    long total = task.getTotalBytes();
                    task.setSpeed(String.valueOf(bps / 1024));
                    task.setLeftTime(total > 0 && bps > 0 ? formatTime((total - have) / bps) : "");
                    lastTime = now;
                    lastBytes = have;
                    report(task, info, DownloadStatus.PROGRESS);
                }
            }
            if (info.isCancelled()) return;
            if (task.getTotalBytes() > 0 && have < task.getTotalBytes()) throw new IOException("connection closed early");
        } finally {
            close(in);
            close(out);
            conn.disconnect();
        }
        if (target.exists() && !target.delete()) throw new IOException("cannot replace " + target);
        if (!temp.renameTo(target)) throw new IOException("cannot rename " + temp);
        task.setTotalBytes(have);
    }

    private HttpURLConnection connect(String address, long from) throws IOException {
        URL url = new URL(address);
        for (int i = 0; i < 6; i++) {
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            c.setConnectTimeout(15000);
            c.setReadTimeout(20000);
            c.setInstanceFollowRedirects(false);
            c.setRequestProperty("Accept-Encoding", "identity");
            if (from > 0) c.setRequestProperty("Range", "bytes=" + from + "-");
            int code = c.getResponseCode();
            String location = c.getHeaderField("Location");
            if (code >= 300 && code < 400 && location != null) {   // follows http <-> https redirects too
                c.disconnect();
                url = new URL(url, location);
                continue;
            }
            return c;
        }
        throw new IOException("too many redirects");
    }

    private void report(DownloadTask task, DownloadInfo info, int status) {
        synchronized (this) {
            if (info.isCancelled()) return;
            task.setStatus(status);
        }
        changed(task, status != DownloadStatus.PROGRESS);
    }

    private synchronized void finish(DownloadTask task, DownloadInfo info, int status, int state, String error) {
        registry.remove(task.getId(), info);
        if (getTask(task.getId()) != task) {   // deleted meanwhile
            new File(task.getPath() + ".tmp").delete();
            return;
        }
        if (info.isRestart()) {
            enqueue(task);
            return;
        }
        if (info.isCancelled()) {   // pause() already set the status
            save();
            return;
        }
        task.setStatus(status);
        task.setState(state);
        task.setSpeed(null);
        task.setLeftTime("");
        task.setErrorMessage(error);
        changed(task, true);
    }

    private void changed(final DownloadTask task, boolean persist) {
        if (persist) save();
        if (mainHandler == null || listeners.isEmpty()) return;
        mainHandler.post(new Runnable() {
            @Override public void run() {
                for (DownloadListener l : listeners) l.onTaskUpdate(task);
            }
        });
    }

    private boolean onMobileData() {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm == null ? null : cm.getActiveNetworkInfo();
            return ni != null && ni.getType() == ConnectivityManager.TYPE_MOBILE;
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static String formatTime(long seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    private static void close(Closeable c) {
        try {
            if (c != null) c.close();
        } catch (IOException e) {
            // ignore
        }
    }

    // ---- storage of the task list ----

    @SuppressWarnings("unchecked")
    private void load() {
        if (!store.exists()) return;
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(store));
            List<DownloadTask> list = (List<DownloadTask>) in.readObject();
            synchronized (tasks) {
                for (DownloadTask t : list) {
                    File temp = new File(t.getPath() + ".tmp");
                    if (t.getStatus() != DownloadStatus.COMPLETED) t.setSoFarBytes(temp.length());
                    t.setSpeed(null);
                    t.setLeftTime("");
                    tasks.put(t.getId(), t);
                }
            }
        } catch (Exception e) {
            // unreadable list: start empty
        } finally {
            close(in);
        }
    }

    private void save() {
        if (saver == null) return;
        final ArrayList<DownloadTask> list;
        synchronized (tasks) {
            list = new ArrayList<DownloadTask>(tasks.values());
        }
        saver.execute(new Runnable() {
            @Override public void run() {
                File tmp = new File(store.getPath() + ".new");
                ObjectOutputStream out = null;
                try {
                    out = new ObjectOutputStream(new FileOutputStream(tmp));
                    out.writeObject(list);
                    out.close();
                    out = null;
                    tmp.renameTo(store);
                } catch (IOException e) {
                    // keep the previous list
                } finally {
                    close(out);
                }
            }
        });
    }
}
