// Stand-in for the maker's private common library (com.evsatix.common): emptiness checks for any value.
package com.evsatix.common.utils;

public final class EmptyUtils {

    private EmptyUtils() {
    }

    /** Not empty by the rules of StringUtils.isEmpty: null, "" and empty collections, maps and arrays. */
    public static boolean isNotEmpty(Object value) {
        return !StringUtils.isEmpty(value);
    }
}
