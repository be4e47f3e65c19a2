/*
 * Forwards long values straight to the parent bar under other method names, without scaling them.
 */
package com.evsatix.player.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Horizontal progress bar (page loading, storage use); the maximum is 100 until set.
 */
public class MProgressBar extends Progressbar {

    public MProgressBar(Context context) {
        super(context);
    }

    public MProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxProgress(long maxProgress) {
        setMax(maxProgress);
    }

    public void setDurProgress(long durProgress) {
        setProgress(durProgress);
    }
}
