/*
 * Holds the list that TagFlowLayout reads once in setAdapter: getCount, then getItem and getView
 * for each position.
 */
package com.evsatix.player.widget.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Items of a TagFlowLayout; getView builds the tag view of one item.
 */
public abstract class TagAdapter<T> {

    protected List<T> mTagDatas;

    public TagAdapter(List<T> datas) {
        // A null list becomes an empty one, so getCount gives 0 instead of failing.
        mTagDatas = datas != null ? datas : new ArrayList<T>();
    }

    public int getCount() {
        return mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
