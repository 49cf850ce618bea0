/*
 * Callback for binding a RecyclerView holder at an adapter position.
 */
package com.liaoinstan.springview.header;

import android.support.v7.widget.RecyclerView;

public interface HolderBinder {
    void bindHolder(RecyclerView.ViewHolder holder, int position);
}
