/*
 * Gives RecyclerView items a half gap on one side, alternating by position, and a fixed gap below
 * every item.
 */
package com.evsatix.player.widget.itemdecoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    private int bottom;

    public SpaceItemDecoration(int space,int bottom) {
        this.space = space;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position 0 counts as even. With space 20, even items get 10 on the left and odd items
        // get 10 on the right; an odd space such as 5 gives 2.
        if (parent.getChildLayoutPosition(view) %2 == 0)
        {
            outRect.left=space/2;
        }else {
            outRect.right=space/2;
        }

        outRect.bottom = bottom;
    }
}
