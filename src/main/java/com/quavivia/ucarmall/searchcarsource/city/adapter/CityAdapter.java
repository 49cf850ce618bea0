/*
 * Binds each CityBean's city name into the tvCity view of the row layout given to the constructor;
 * view holders, item clicks and data replacement come from CommonAdapter.
 */
package com.quavivia.ucarmall.searchcarsource.city.adapter;

import android.content.Context;

import com.quavivia.ucarmall.R;
import com.quavivia.ucarmall.searchcarsource.city.model.CityBean;

import java.util.List;

/**
 * City rows of the city picker: the city name in tvCity.
 */
public class CityAdapter extends CommonAdapter<CityBean> {

    public CityAdapter(Context context, int layoutId, List<CityBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(CityViewHolder holder, CityBean cityBean) {
        holder.setText(R.id.tvCity, cityBean.getCity());
    }
}
