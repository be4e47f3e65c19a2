/*
 * Plain state holder for one episode button. The getters feed the list, while the setters let the
 * screen flip selected and click as the user moves between episodes, with every flag kept per
 * item.
 */
package com.evsatix.player.bean;

/**
 * One episode button of a series: its index (id), the label (the serial number as text) and
 * whether the episode has play links. existPlayLink is true unless the server lists the episode
 * among those without links.
 */
public class LinkItemlBean {
    private int id;
    private String playName;
    private boolean existPlayLink = true;
    /**
     * selected and click both start false, so a new item is neither highlighted nor marked as
     * tapped.
     */
    private boolean selected;
    private boolean click;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPlayName() {
        return playName;
    }

    public void setPlayName(String playName) {
        this.playName = playName;
    }

    public boolean isExistPlayLink() {
        return existPlayLink;
    }

    public void setExistPlayLink(boolean existPlayLink) {
        this.existPlayLink = existPlayLink;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }
}
