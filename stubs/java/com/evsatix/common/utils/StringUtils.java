// Stand-in for the maker's private common library (com.evsatix.common): emptiness checks for strings and other values.
package com.evsatix.common.utils;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public final class StringUtils {

    private StringUtils() {
    }

    /**
     * True for null, an empty CharSequence, an empty collection, map or array. Any other value
     * (including a string of spaces) is not empty.
     */
    public static boolean isEmpty(Object value) {
        if (value == null) {
            return true;
        }
        if (value instanceof CharSequence) {
            return ((CharSequence) value).length() == 0;
        }
        if (value instanceof Collection) {
            return ((Collection<?>) value).isEmpty();
        }
        if (value instanceof Map) {
            return ((Map<?, ?>) value).isEmpty();
        }
        if (value.getClass().isArray()) {
            return Array.getLength(value) == 0;
        }
        return false;
    }

    public static boolean isNotEmpty(Object value) {
        return !isEmpty(value);
    }
}
