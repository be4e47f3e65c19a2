/*
 * Keeps a list of scan-item listeners in one instance held by a nested holder class.
 */
package com.evsatix.player.advertisement;

import com.evsatix.fileshare.executor.FileShareExecutor;
import com.evsatix.player.advertisement.util.ListenerList;
import com.evsatix.player.player.scan.model.ScanItem;

public class AdEventHub {

    private final ListenerList<ScanItem> listeners;

    private AdEventHub() {
        listeners = new ListenerList<>();
    }

    public void flush() {

    }

    public void dispatch(final ScanItem scanItem) {
        FileShareExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {

            }
        });

    }

    /**
     * The JVM builds INSTANCE only when this holder class is first used, which gives lazy,
     * lock-free, once-only creation.
     */
    private static final class InstanceHolder {
        private static final AdEventHub INSTANCE = new AdEventHub();

        private InstanceHolder() {
        }
    }
}
