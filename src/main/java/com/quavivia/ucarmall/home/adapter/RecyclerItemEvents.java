package com.quavivia.ucarmall.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Row events of a SimpleRecyclerAdapter.
 */
public interface RecyclerItemEvents {

    /**
     * position is the row's adapter position, which indexes the adapter's data list.
     */
    interface ItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
