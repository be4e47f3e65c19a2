// Stand-in for the maker's private task library (com.evsatix.task): work run off the main thread with its result delivered on the main thread.
package com.evsatix.task;

/**
 * Given to TaskExecutor.execute: doInBackground runs on a background thread; then
 * onPostExecute(success, result) runs on the main Looper, with success false when doInBackground
 * threw (result is then null). After release() the task no longer delivers onPostExecute.
 */
public abstract class BackgroundTask {

    private volatile boolean released;

    public abstract Object doInBackground(Object... params);

    /** Main thread. The default does nothing; overrides may call super. */
    public void onPostExecute(boolean success, Object result) {
    }

    /** Drops the task: a pending onPostExecute is not delivered. Safe to call more than once. */
    public void release() {
        released = true;
    }

    public boolean isReleased() {
        return released;
    }
}
