/*
 * A mutable name-and-flag pair. selected starts false, so a new entry counts as not chosen until
 * setSelected(true) is called.
 */
package com.evsatix.player.own.models.db.entity;

/**
 * One file inside a BT torrent, and whether it is chosen for download.
 */
public class TorrentEntity {
    private String name;
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
