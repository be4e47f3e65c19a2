/*
 * Stacks a refresh header above whatever children callers add, and keeps it hidden until something
 * outside this class shows it. The header is a centred text row whose text follows a numeric
 * state. onHeaderRefreshFinish resets the pull flag, the header text and the header visibility
 * together.
 */
package com.evsatix.player.widget.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vplayme.R;

/**
 * Vertical container whose first row is a refresh header telling the refresh state;
 * mPullRefreshing is true while a pull refresh runs, onHeaderRefreshFinish ends it.
 */
public class CSRefreshView extends LinearLayout {

    /**
     * Public and written directly; nothing in this class sets it to true, and only
     * onHeaderRefreshFinish clears it.
     */
    public boolean mPullRefreshing;
    private final HeaderView headerView;

    public CSRefreshView(Context context) {
        this(context, null);
    }

    public CSRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        headerView = new HeaderView(context);
        headerView.setVisibility(GONE);
        // Index 0 puts the header above every child added later, including children inflated from
        // XML after construction; GONE means it takes no height until it is made visible.
        addView(headerView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public HeaderView getHeaderView() {
        return headerView;
    }

    /** Ends the pull refresh and hides the header. */
    public void onHeaderRefreshFinish() {
        mPullRefreshing = false;
        // Resetting to STATE_NORMAL blanks the text, so a later reveal does not show a stale
        // message.
        headerView.setState(HeaderView.STATE_NORMAL);
        headerView.setVisibility(GONE);
    }

    public static class HeaderView extends TextView {

        public static final int STATE_NORMAL = 0;
        public static final int STATE_REFRESHING = 2;
        public static final int STATE_SUCCESS = 3;
        public static final int STATE_FAILED = 4;

        public HeaderView(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            // Twelve dp in pixels, truncated by the cast: density 2.0 gives 24 px top and bottom,
            // and 1.33 gives 15.
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            setPadding(0, padding, 0, padding);
        }

        /** 2 refreshing, 3 refreshed, 4 refresh failed; anything else shows no text. */
        public void setState(int state) {
            switch (state) {
                case STATE_REFRESHING:
                    setText(R.string.loading);
                    break;
                case STATE_SUCCESS:
                    setText(R.string.refresh_view_success);
                    break;
                case STATE_FAILED:
                    setText(R.string.refresh_view_failed);
                    break;
                default:
                    setText("");
                    break;
            }
        }
    }
}
