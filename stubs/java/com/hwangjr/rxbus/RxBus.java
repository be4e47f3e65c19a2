// Stand-in for the RxBus library (com.hwangjr.rxbus): a small working event bus written for this app.
package com.hwangjr.rxbus;

/** Holder of the process-wide {@link Bus}. */
public final class RxBus {

    private static final Bus BUS = new Bus();

    private RxBus() {
    }

    public static Bus get() {
        return BUS;
    }
}
