/*
 * Holds a shared static list of host strings and answers whether a URL matches any of them as a
 * substring.
 */
package com.evsatix.player.player.helper;

import android.database.SQLException;

import com.evsatix.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class UrlBlocker {
    public static UrlBlocker instance;

    public static List<String> blockedHosts = new ArrayList<>();

    public static UrlBlocker getInstance() throws SQLException {
        if (instance == null) {
            instance = new UrlBlocker();
        }
        return instance;
    }

    /**
     * Replaces the list with the caller's entries, then appends five fixed hosts, so those stay in
     * after every reset. Duplicates are not removed.
     */
    public static void setBlockedHosts(List<String> blockedHosts) {
        UrlBlocker.blockedHosts.clear();
        UrlBlocker.blockedHosts.addAll(blockedHosts);
        UrlBlocker.blockedHosts.add("openload.co");
        UrlBlocker.blockedHosts.add("cdnjs.cloudflare.com");
        UrlBlocker.blockedHosts.add("thumb.oloadcdn.net");
        UrlBlocker.blockedHosts.add("easylist.club");
        UrlBlocker.blockedHosts.add("oload.tv");
    }


    public static List<String> getBlockedHosts() {
        return UrlBlocker.blockedHosts;
    }

    /**
     * An empty url counts as blocked. Otherwise contains() matches a host string anywhere in the
     * url, including its path and query.
     */
    public static boolean isBlocked(String url) {
        if (StringUtils.isEmpty(url))
            return true;
        if (blockedHosts == null) {
            return false;
        }
        if (blockedHosts.size() > 0) {
            for (String host : blockedHosts) {
                if (url.contains(host)) {
                    return true;
                }
            }
        }

        return false;
    }
}
