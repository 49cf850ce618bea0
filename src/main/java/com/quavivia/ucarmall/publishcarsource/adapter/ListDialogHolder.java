/*
 * Holder for a dialog list row; its constructor binds the label and check mark views through
 * ButterKnife.
 */
package com.quavivia.ucarmall.publishcarsource.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavivia.ucarmall.R;

class ListDialogHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.content)
    TextView  content;
    @BindView(R.id.checked)
    ImageView checked;

    ListDialogHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

}
