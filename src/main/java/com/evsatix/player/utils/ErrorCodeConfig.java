/*
 * Maps an app error code to a localized string, with one shared message for every code other than
 * the network error.
 */
package com.evsatix.player.utils;

import com.evsatix.player.common.AppContext;
import com.vplayme.R;

/**
 * The message shown to the user for an error code of the app.
 */
public class ErrorCodeConfig {
    /** The server could not be reached. */
    private static final int NETWORK_ERROR = 1111;

    public static String getErrorMessage(int code) {
        // Any code other than 1111, including negative or unknown codes, falls back to the default
        // message.
        int message = code == NETWORK_ERROR ? R.string.error_code_1111 : R.string.error_code_other_default;
        return AppContext.getContext().getString(message);
    }
}
