/*
 * Gives every RecyclerView item half the gap on both sides, so two neighbours end up a full space
 * apart, plus a fixed gap below.
 */
package com.evsatix.player.widget.itemdecoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecorationEpisodes extends RecyclerView.ItemDecoration {
    private int space;
    private int bottom;

    public SpaceItemDecorationEpisodes(int space,int bottom) {
        this.space = space;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With space 20, each side gets 10. Integer division drops a remainder, so space 5 gives 2
        // per side.
        outRect.left = space / 2;
        outRect.right = space / 2;
        outRect.bottom = bottom;
    }
}
