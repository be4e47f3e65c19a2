package com.evsatix.player.advertisement.core;

/**
 * Ad networks, matched by name against the holder names.
 */
public enum AdNetwork {

    /**
     * Ids must stay equal to the AdNetworkIds constants. Names are compared case-insensitively
     * with holder strings.
     */
    FACEBOOK("facebook", 1001),
    STARTAPP("startapp", 1002),
    EXO("exo", 1003);

    // name of the ad network
    private String name;

    // id is a unique id for ad network
    private int id;

    AdNetwork(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }
}
