// Stand-in for the maker's download library (com.evsatix.downloader): a small working downloader written for this app.
package com.evsatix.downloader.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class DownloadNameUtils {
    /** The last path segment of a URL or path, without query or fragment, URL-decoded; "" for null. */
    public static String getFileName(String url) {
        if (url == null) {
            return "";
        }
        String s = url.trim();
        int cut = s.indexOf('?');
        if (cut >= 0) s = s.substring(0, cut);
        cut = s.indexOf('#');
        if (cut >= 0) s = s.substring(0, cut);
        while (s.endsWith("/")) s = s.substring(0, s.length() - 1);
        String name = s.substring(s.lastIndexOf('/') + 1);
        try {
            name = URLDecoder.decode(name, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            // keep the raw name
        }
        if (name.length() == 0 || name.contains(":")) {
            name = "download_" + Integer.toHexString(url.hashCode());
        }
        return name;
    }
}
