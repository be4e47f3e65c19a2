/*
 * Checks whether text is a web address with a scheme and a host.
 */
package com.evsatix.player.utils;

import android.net.Uri;
import android.text.TextUtils;

/**
 * URL checks.
 */
public class UrlUtils {

    /**
     * True for an http or https address with a host, i.e. a page a browser can open.
     */
    public static boolean isUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url.trim());
        String scheme = uri.getScheme();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && !TextUtils.isEmpty(uri.getHost());
    }
}
