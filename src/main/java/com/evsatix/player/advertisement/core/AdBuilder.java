/*
 * Fluent holder for a placement id and an ad container; each setter stores its value and returns
 * the same builder so calls can be chained.
 */
package com.evsatix.player.advertisement.core;

public class AdBuilder {

    protected String placementId;

    protected AdViewProvider container;

    public AdBuilder setPlacementId(String placementId) {
        this.placementId = placementId;
        return this;
    }

    public AdBuilder setContainer(AdViewProvider container) {
        this.container = container;
        return this;
    }
}
