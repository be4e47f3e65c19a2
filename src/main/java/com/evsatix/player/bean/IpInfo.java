/*
 * Holder of the lookup answer; both strings stay null until the setters fill them, so a key
 * missing from the answer leaves its value null.
 */
package com.evsatix.player.bean;

/**
 * Answer of the geo-IP lookup: the public IP and its two-letter country code.
 */
public class IpInfo {
    private String ip;
    private String country_code;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }
}
