/*
 * Wraps the resources list of one page; the list stays null until the setter fills it, so callers
 * check it before iterating.
 */
package com.evsatix.player.bean;

import java.util.List;

/**
 * One page of the hot video list.
 */
public class HotVideoBeanResult {
    private List<HotVideoBean> resources;

    public List<HotVideoBean> getResources() {
        return resources;
    }

    public void setResources(List<HotVideoBean> resources) {
        this.resources = resources;
    }
}
