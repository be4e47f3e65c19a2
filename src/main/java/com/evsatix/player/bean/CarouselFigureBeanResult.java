/*
 * Root of the carousel response as fastjson maps it; resources stays null when the response has no
 * such field.
 */
package com.evsatix.player.bean;

import java.util.List;

/**
 * The carousel pages the server offers.
 */
public class CarouselFigureBeanResult {
    private List<CarouselFigureBean> resources;

    public List<CarouselFigureBean> getResources() {
        return resources;
    }

    public void setResources(List<CarouselFigureBean> resources) {
        this.resources = resources;
    }
}
