/*
 * Wraps the tracking events of an ad's video stream; trackingEvent stays null when it is not set.
 */
package com.evsatix.player.advertisement.bean.protocol2;

/**
 * The video stream of an in-stream ad, with its tracking URLs.
 */
public class Stream {

    private StreamTrackingEvent trackingEvent;

    public StreamTrackingEvent getTrackingEvent() {
        return trackingEvent;
    }
}
