/*
 * Immutable holder: the searched text is fixed at construction and never changes afterwards.
 */
package com.evsatix.player.bean;

/**
 * One entry of the search history: the searched text.
 */
public class SearchHistroyBean {
    private final String content;

    public SearchHistroyBean(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
