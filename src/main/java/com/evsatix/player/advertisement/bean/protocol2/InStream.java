/*
 * Holds the Stream of an in-stream ad; it stays null when it is not set.
 */
package com.evsatix.player.advertisement.bean.protocol2;

/**
 * An in-stream (video) ad of an InMobi answer.
 */
public class InStream {

    private Stream stream;

    public Stream getStream() {
        return stream;
    }
}
