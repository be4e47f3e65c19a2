/*
 * Holds the shortener's answer; id stays null when the answer has no short URL.
 */
package com.evsatix.player.bean;

/**
 * Answer of the URL shortener: id is the short URL.
 */
public class ShortUrlResponse {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
