/*
 * Decides whether a pull may begin: it looks inside the content for a RecyclerView and allows the
 * pull only when that list cannot scroll further up. Subclasses supply onRefreshBegin, which
 * RefreshFrameLayout calls when the refresh starts.
 */
package com.evsatix.player.widget.refresh;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pull-to-refresh handler for a content that holds a RecyclerView (possibly inside a load-more
 * container): a pull may start only while that list is scrolled to its top.
 */
public abstract class RefreshRecyclerHandler {

    /** Called once when a refresh starts; the caller ends it with frame.refreshComplete(). */
    public abstract void onRefreshBegin(RefreshFrameLayout frame);

    /**
     * canScrollVertically(-1) is false at the top of the list. With no RecyclerView inside, the
     * content view itself is asked.
     */
    public boolean checkCanDoRefresh(RefreshFrameLayout frame, View content, View header) {
        View list = findRecyclerView(content);
        return !(list != null ? list : content).canScrollVertically(-1);
    }

    /**
     * Depth-first search in child order. It returns the first RecyclerView found, or null when
     * there is none.
     */
    private static View findRecyclerView(View view) {
        if (view instanceof RecyclerView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findRecyclerView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
