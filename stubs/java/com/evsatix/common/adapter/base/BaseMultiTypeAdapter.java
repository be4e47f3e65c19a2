// Stand-in for the maker's private common library (com.evsatix.common): RecyclerView adapter whose rows take view type and layout from an ItemTypeSupport.
package com.evsatix.common.adapter.base;

import android.content.Context;

import com.evsatix.common.base.adapter.BaseRecyclerAdapter;

import java.util.List;

/**
 * A BaseRecyclerAdapter that always has an ItemTypeSupport. convert(itemType, holder, item)
 * receives the view type of the row; getDataType(position) returns it for any position.
 */
public abstract class BaseMultiTypeAdapter<T> extends BaseRecyclerAdapter<T> {

    public BaseMultiTypeAdapter(Context context, List<T> datas, ItemTypeSupport<T> itemTypeSupport) {
        super(context, datas, itemTypeSupport);
    }
}
