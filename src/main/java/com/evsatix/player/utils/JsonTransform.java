/*
 * Cleans raw response text before it is parsed, leaving null as null.
 */
package com.evsatix.player.utils;

/**
 * Prepares a server answer for JSON parsing: drops a leading byte order mark and the white space
 * around the text.
 */
public class JsonTransform {

    public static String transform(String body) {
        if (body == null) {
            return null;
        }
        String text = body.startsWith("\uFEFF") ? body.substring(1) : body;
        return text.trim();
    }
}
