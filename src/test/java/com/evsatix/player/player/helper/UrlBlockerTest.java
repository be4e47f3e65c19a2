/*
 * Checks UrlBlocker's static host list. A listed host, a host blocked whatever the list holds, and
 * an empty URL are all blocked, while other hosts pass.
 */
package com.evsatix.player.player.helper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class UrlBlockerTest {

    @Test
    public void blocksListedAndFixedHostsAndEmptyUrls() {
        UrlBlocker.setBlockedHosts(Arrays.asList("ads.example"));

        assertTrue(UrlBlocker.isBlocked("http://ads.example/banner.js"));
        assertTrue(UrlBlocker.isBlocked("https://oload.tv/embed/1"));
        assertTrue(UrlBlocker.isBlocked(""));
        assertFalse(UrlBlocker.isBlocked("http://video.example/film.mp4"));

        // An empty list lifts only the listed host's block; since the list is static, it also
        // leaves no listed hosts for later tests.
        UrlBlocker.setBlockedHosts(Arrays.<String>asList());
        assertFalse(UrlBlocker.isBlocked("http://ads.example/banner.js"));
    }
}
