/*
 * Abstract link in a handler chain whose successor is set at construction or replaced through
 * setNext.
 */
package com.evsatix.player.advertisement.core;

public abstract class AdHandler {

    protected AdHandler next;

    public AdHandler(AdHandler next) {
        this.next = next;
    }

    public void setNext(AdHandler next) {
        this.next = next;
    }

    public abstract void handle();

}
