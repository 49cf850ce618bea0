/*
 * Binds each brand row by putting its name into the text view and loading its picture URL into the
 * image view.
 */
package com.quavivia.ucarmall.searchcarsource.carbrands.adapter;

import android.content.Context;

import com.quavivia.ucarmall.R;
import com.quavivia.ucarmall.searchcarsource.carbrands.bean.CarBrandBean;
import com.quavivia.ucarmall.searchcarsource.city.adapter.CityViewHolder;
import com.quavivia.ucarmall.searchcarsource.city.adapter.CommonAdapter;

import java.util.List;

public class CarBrandAdapter extends CommonAdapter<CarBrandBean>{

    public CarBrandAdapter(Context context, int layoutResId, List<CarBrandBean> datas) {
        super(context, layoutResId, datas);
    }

    @Override
    public void convert(CityViewHolder holder, CarBrandBean item) {
        holder.setText(R.id.tv_car_brand_list_item_body, item.getName());
        // The default drawable is the fallback image for the URL load.
        holder.setImage(R.id.img_car_brand_list_item_body, item.getPic_url(), R.drawable.ucar_common_img_list_default);
    }
}
