/*
 * Holder for the trailing typed-colour row that exposes its touch-aware edit field. It is built
 * only through createViewHolder, which inflates without a parent.
 */
package com.quavivia.ucarmall.publishcarsource.adapter;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.quavivia.ucarmall.R;
import com.quavivia.ucarmall.publishcarsource.widget.TouchEditText;

class CarColorOtherHolder extends CarColorBaseHolder {

    @BindView(R.id.other_color)
    TouchEditText  otherColor;

    private CarColorOtherHolder(View itemView) {
        super(itemView);
    }

    static CarColorBaseHolder createViewHolder(ViewGroup parent) {
        View view = View.inflate(parent.getContext(), R.layout.ucar_publishcarsource_item_car_color_other, null);
        return new CarColorOtherHolder(view);
    }

}
