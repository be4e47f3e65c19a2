/*
 * Base for request listeners: subclasses must implement the four steps. onError forwards to
 * onFailed, so errors reported through either end up in the same place; onNetError ignores its
 * message unless overridden.
 */
package com.evsatix.player.callback;

/**
 * Result of an asynchronous request: onStart when it is sent, then onSuccessed with the parsed
 * result or onFailed with the cause, and onFinshed when it is over.
 */
public abstract class RequestCallback<T> {

    public abstract void onStart();

    public abstract void onSuccessed(T t);

    public abstract void onFailed(Throwable e);

    public abstract void onFinshed();

    /**
     * An error of the request itself; reported as a failure unless a subclass handles it.
     */
    public void onError(Throwable e) {
        onFailed(e);
    }

    /**
     * The network was not reachable; message describes it. Nothing by default.
     */
    public void onNetError(String message) {
    }
}
