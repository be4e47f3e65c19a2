/*
 * Implemented by pages; returning false leaves the key to the screen.
 */
package com.evsatix.player.fragment;

/**
 * A page that may consume a key press of its screen; true when it did.
 */
public interface KeyHandlingFragment {
    boolean handleKeyDown();
}
