/*
 * Holds the host view that banners go into. show and remove are package-private and used by
 * BottmBanner, and a tag marks the current banner so at most one is attached at a time.
 */
package com.evsatix.player.widget.adbanner;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The view a banner is shown in: the banner is added at its bottom, replacing an earlier one.
 */
public class ViewBanner {

    private static final String BANNER_TAG = "ViewBanner.banner";

    private final View view;

    public ViewBanner(View view) {
        this.view = view;
    }

    Context getContext() {
        return view == null ? null : view.getContext();
    }

    void show(View banner) {
        // A host that is null or not a ViewGroup silently drops the banner.
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        // Finds the earlier banner by its tag; when there is none the lookup gives null, which
        // remove ignores.
        remove(group.findViewWithTag(BANNER_TAG));
        banner.setTag(BANNER_TAG);
        // Only a FrameLayout host gets bottom gravity; other groups place the banner wherever
        // their own layout puts a new last child.
        ViewGroup.LayoutParams params = group instanceof FrameLayout
                ? new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
                : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        group.addView(banner, params);
    }

    void remove(View banner) {
        if (banner != null && banner.getParent() instanceof ViewGroup) {
            ((ViewGroup) banner.getParent()).removeView(banner);
        }
    }
}
