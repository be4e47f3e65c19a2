/*
 * Puts a fixed gap to the left of every RecyclerView item except the first, so only gaps between
 * items appear.
 */
package com.evsatix.player.widget.itemdecoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecorationLeft extends RecyclerView.ItemDecoration {
    private int space;

    public SpaceItemDecorationLeft(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position 0 gets no offset and keeps the start edge flush.
        if(parent.getChildPosition(view) != 0)
        {
            outRect.left = space;
        }
    }
}
