/*
 * Common holder type for both kinds of colour row; its constructor binds the subclass's annotated
 * views through ButterKnife.
 */
package com.quavivia.ucarmall.publishcarsource.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

class CarColorBaseHolder extends RecyclerView.ViewHolder {

    CarColorBaseHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
