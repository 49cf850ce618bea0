/*
 * Holder for a normal colour row with swatch, check mark and name; the private constructor leaves
 * creation to createViewHolder.
 */
package com.quavivia.ucarmall.publishcarsource.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quavivia.ucarmall.R;

class CarColorNormalHolder extends CarColorBaseHolder {

    @BindView(R.id.icon)
    ImageView   icon;
    @BindView(R.id.checked)
    ImageView   checked;
    @BindView(R.id.color_name)
    TextView   colorName;

    private CarColorNormalHolder(View itemView) {
        super(itemView);
    }

    static CarColorBaseHolder createViewHolder(ViewGroup parent) {
        // Inflated without a parent, so the layout parameters on the row's XML root are not
        // applied.
        View view = View.inflate(parent.getContext(), R.layout.ucar_publishcarsource_item_car_color, null);
        return new CarColorNormalHolder(view);
    }

}
