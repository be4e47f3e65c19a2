// Stand-in for the maker's private common library (com.evsatix.common): an adapter that can tell the data (view) type at a position.
package com.evsatix.common.base.adapter;

public interface DataTypeAdapter {

    /** The view type of the row at this adapter position. */
    int getDataType(int position);
}
