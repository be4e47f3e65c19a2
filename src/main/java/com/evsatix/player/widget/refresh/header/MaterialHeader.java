/*
 * Header view that follows the refresh states it is told about. Pull percentages draw the progress
 * arc directly, the refresh begin sets it spinning, and completion fills it and returns it to
 * follow the pull as the header closes.
 */
package com.evsatix.player.widget.refresh.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.evsatix.player.widget.circleprogress.CircleProgressBar;
import com.evsatix.player.widget.refresh.RefreshFrameLayout;

/**
 * Refresh header with a round indicator: the arc grows while the header is pulled and spins
 * while the refresh runs.
 */
public class MaterialHeader extends FrameLayout implements RefreshFrameLayout.UIHandler {

    private final CircleProgressBar progressBar;
    /**
     * While this is true, position updates are ignored so they do not overwrite the spinning
     * indicator.
     */
    private boolean refreshing;

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new CircleProgressBar(context);
        progressBar.setProgress(0f);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL));
    }

    public void setColorSchemeColors(int[] colors) {
        progressBar.setColorSchemeColors(colors);
    }

    @Override
    public void onUIPositionChange(float percent) {
        if (!refreshing) {
            // A percent of 1 means the refresh distance has been reached. Values above 1 are
            // passed on unchanged when the pull goes further.
            progressBar.setProgress(percent);
        }
    }

    @Override
    public void onUIRefreshBegin() {
        refreshing = true;
        progressBar.spin();
    }

    @Override
    public void onUIRefreshComplete() {
        refreshing = false;
        // The arc is set full first. Once the flag is cleared, the close animation's position
        // updates shrink it back toward 0.
        progressBar.setProgress(1f);
    }
}
