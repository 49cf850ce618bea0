/*
 * Selector adapter that lists car models by name; the row layout, selection highlight and click
 * handling come from the base adapter.
 */
package com.quavivia.ucarmall.publishcarsource.adapter;

import android.support.annotation.NonNull;

import com.quavivia.ucarmall.searchcarsource.carmodels.bean.CarModelBean;

import java.util.List;

public class CarModelAdapter extends CarSelectorBaseAdapter {

    private List<CarModelBean> models;

    public CarModelAdapter(List<CarModelBean> models) {
        this.models = models;
    }

    @Override
    public int getItemCount() {
        return models == null ? 0 : models.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CarBrandSelectorSecondaryHolder holder, int position) {
        // The super call runs first to apply the selection colours and click listener, and then
        // the model name is set.
        super.onBindViewHolder(holder, position);
        holder.content.setText(models.get(position).getName());
    }

}
