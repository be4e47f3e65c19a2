/*
 * Supplies the root view in which the banner loader looks up its ad containers.
 */
package com.evsatix.player.advertisement.core;

import android.view.View;

public interface AdViewProvider {
    View getView();
}
