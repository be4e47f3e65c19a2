// Stand-in for the maker's private common library (com.evsatix.common): tells a multi-type adapter which view type and layout each item uses.
package com.evsatix.common.adapter.base;

/**
 * getItemType picks the view type of an item, getLayoutId the layout for a view type. The
 * "may this item be bound" check is known to callers under three names; an adapter calls
 * isValid, which by default asks isValidType, which by default asks canConvert, which is true.
 * Overriding any one of the three therefore takes effect.
 */
public abstract class ItemTypeSupport<T> {

    public abstract int getItemType(T item, int position);

    public abstract int getLayoutId(int itemType);

    public boolean isValid(T item, int position) {
        return isValidType(item, position);
    }

    public boolean isValidType(T item, int position) {
        return canConvert(item, position);
    }

    public boolean canConvert(T item, int position) {
        return true;
    }
}
