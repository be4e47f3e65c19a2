package com.evsatix.player.advertisement.util;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listener list that may be walked on one thread while listeners are added or removed on another.
 */
public class ListenerList<T> extends CopyOnWriteArrayList<T> {
}
