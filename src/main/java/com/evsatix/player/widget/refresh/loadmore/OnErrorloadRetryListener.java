/*
 * Single-method callback that hands the tapped footer view to the list's owner.
 */
package com.evsatix.player.widget.refresh.loadmore;

import android.view.View;

public interface OnErrorloadRetryListener {

    /** The footer showing a load-more error was tapped. */
    void onRetry(View view);
}
