/*
 * Adds space pixels below each item, the last one included, with no top or side offsets.
 */
package com.evsatix.player.widget.itemdecoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Vertical list spacing: a gap of space pixels below every row.
 */
public class HotUserListSpaceDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public HotUserListSpaceDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only bottom is set; the other offsets stay as RecyclerView passed them in, which is
        // zero.
        outRect.bottom = space;
    }
}
