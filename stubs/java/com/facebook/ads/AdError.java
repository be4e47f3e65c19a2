// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): the error reported when a load fails.
package com.facebook.ads;

/**
 * Why an ad could not be loaded. The stand-in SDK never fills a request, so every load ends with
 * {@link #NO_FILL}.
 */
public class AdError {

    /** The only error the stand-in reports: there is no ad to serve. */
    public static final AdError NO_FILL = new AdError("No fill: ads are not available in this build");

    private final String errorMessage;

    /**
     * Unlike the SDK's AdError, this one has a message but no numeric error code.
     */
    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
