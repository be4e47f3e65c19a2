/*
 * A RefreshFrameLayout that adds no behaviour of its own; both constructors pass the context and
 * layout attributes straight to the parent.
 */
package com.evsatix.player.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pull-to-refresh container the layouts use; the screens give it its header view.
 */
public class RefreshClassicFrameLayout extends RefreshFrameLayout {

    public RefreshClassicFrameLayout(Context context) {
        super(context);
    }

    public RefreshClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
