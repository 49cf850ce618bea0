/*
 * Selector adapter that lists car series by name; the base adapter handles the highlight and
 * clicks.
 */
package com.quavivia.ucarmall.publishcarsource.adapter;

import android.support.annotation.NonNull;

import com.quavivia.ucarmall.searchcarsource.carseries.bean.CarSerieBean;

import java.util.List;

public class CarSerieAdapter extends CarSelectorBaseAdapter{
    private List<CarSerieBean> series;

    public CarSerieAdapter(List<CarSerieBean> series) {
        this.series = series;
    }

    @Override
    public int getItemCount() {
        return series == null ? 0 : series.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CarBrandSelectorSecondaryHolder holder, int position) {
        // The super call must come before setText, so the row first gets its selection colours and
        // listener.
        super.onBindViewHolder(holder, position);
        holder.content.setText(series.get(position).getName());
    }

}
