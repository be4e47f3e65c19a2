/*
 * Plugs into the video cache library's FileNameGenerator. generate joins the MD5 hex of the full
 * URL (query string included) with an extension taken from the path part only. Two URLs that
 * differ only in their query therefore map to different files.
 */
package com.evsatix.player.player.util;

import com.danikula.videocache.file.FileNameGenerator;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Names a video's file in the video cache: the MD5 of its URL, plus the URL's file extension
 * (e.g. ".mp4") when it has a short one, so the same URL always maps to the same file.
 */
public class CacheKeyGenerator implements FileNameGenerator {
    private static final int MAX_EXTENSION_LENGTH = 4;

    @Override
    public String generate(String url) {
        // The extension comes from the URL without its query, but the hash covers the whole URL.
        String extension = extensionOf(url);
        String name = md5(url);
        return extension.isEmpty() ? name : name + "." + extension;
    }

    private static String extensionOf(String url) {
        String path = url;
        int end = path.indexOf('?');
        if (end >= 0) {
            path = path.substring(0, end);
        }
        int dot = path.lastIndexOf('.');
        int slash = path.lastIndexOf('/');
        if (dot > slash && dot + 2 + MAX_EXTENSION_LENGTH > path.length()) {
            return path.substring(dot + 1);
        }
        return "";
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // The mask stops negative bytes from sign-extending, so each byte prints as
                // exactly two lowercase hex digits and the name is always 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
