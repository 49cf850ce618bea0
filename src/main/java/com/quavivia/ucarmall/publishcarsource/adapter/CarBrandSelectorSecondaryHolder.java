/*
 * Row holder for the car series and car model selector lists. Its constructor binds its one text
 * view through ButterKnife, and the adapters write each row's name and colours into it.
 */
package com.quavivia.ucarmall.publishcarsource.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavivia.ucarmall.R;

class CarBrandSelectorSecondaryHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_carbrandselect_carserie_item_content)
    TextView content;

    CarBrandSelectorSecondaryHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
