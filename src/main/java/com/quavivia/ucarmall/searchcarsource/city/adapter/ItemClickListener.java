package com.quavivia.ucarmall.searchcarsource.city.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * Row click of a CommonAdapter. position is the row's place in the adapter's own list, also when
 * the adapter sits behind a HeaderWrapperAdapter; o is that row's item.
 */
public interface ItemClickListener {
    void onItemClick(ViewGroup parent, View view, Object o, int position);

    /**
     * Return true to consume the long press; with no listener set, the adapter returns false.
     */
    boolean onItemLongClick(ViewGroup parent, View view, Object o, int position);
}
