/*
 * Mutable holder with a getter and setter per field, as JSON mapping needs. The counts default to
 * 0 and the strings to null until set.
 */
package com.evsatix.player.bean;

/**
 * A user in the hot or followed users list: avatar URL, name, signature and counts.
 */
public class FolloweredUsersBean {
    /**
     * Avatar image URL.
     */
    private String userIco;
    private String followerUserName;
    /**
     * Number of followers shown for the user.
     */
    private int followersCount;
    private String sign;
    /**
     * Number of resources the user has.
     */
    private int resourcesCount;

    public String getUserIco() {
        return userIco;
    }

    public void setUserIco(String userIco) {
        this.userIco = userIco;
    }

    public String getFollowerUserName() {
        return followerUserName;
    }

    public void setFollowerUserName(String followerUserName) {
        this.followerUserName = followerUserName;
    }

    public int getFollowersCount() {
        return followersCount;
    }

    public void setFollowersCount(int followersCount) {
        this.followersCount = followersCount;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getResourcesCount() {
        return resourcesCount;
    }

    public void setResourcesCount(int resourcesCount) {
        this.resourcesCount = resourcesCount;
    }
}
