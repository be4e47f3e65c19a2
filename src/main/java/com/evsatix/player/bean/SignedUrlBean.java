/*
 * Holds one URL from the signing answer; it stays null until the setter fills it.
 */
package com.evsatix.player.bean;

/**
 * A signed (time-limited) download URL.
 */
public class SignedUrlBean {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
