// Stand-in for the RxBus library (com.hwangjr.rxbus): a small working event bus written for this app.
package com.hwangjr.rxbus.thread;

/** Thread an event handler is called on. */
public enum EventThread {
    /** The Android main thread (inline if the post already happens there). */
    MAIN_THREAD,
    /** A fresh background thread for each delivery. */
    NEW_THREAD,
    /** The shared background pool for blocking work. */
    IO,
    /** The shared background pool. */
    COMPUTATION,
    /** Inline, on the posting thread. */
    IMMEDIATE,
    /** Inline, on the posting thread. */
    TRAMPOLINE
}
