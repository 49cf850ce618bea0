/*
 * Shared base for the series and model selector lists. Subclasses supply the item count and the
 * text. The base inflates the rows and tracks one selected index. It paints the selected row
 * orange with white text and the other rows white with gray text. A tap notifies the listener and
 * then highlights the tapped row.
 */
package com.quavivia.ucarmall.publishcarsource.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavivia.ucarmall.R;

public abstract class CarSelectorBaseAdapter extends RecyclerView.Adapter<CarBrandSelectorSecondaryHolder>{

    /**
     * With -1, no row is highlighted until a tap or a call to selectItem.
     */
    private int selectedPosition = -1;
    private OnItemSelectedListener listener;

    @NonNull
    @Override
    public CarBrandSelectorSecondaryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the row keeps the layout
        // parameters from its XML.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ucar_publishcarsource_carbrandselectactivity_carserie_item, parent, false);
        return new CarBrandSelectorSecondaryHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final CarBrandSelectorSecondaryHolder holder, int position) {
        if (selectedPosition == position) {
            holder.content.setBackgroundColor(holder.content.getContext().getResources().getColor(R.color.ucar_orange_ff5500));
            holder.content.setTextColor(holder.content.getContext().getResources().getColor(R.color.white));
        } else {
            holder.content.setBackgroundColor(holder.content.getContext().getResources().getColor(R.color.white));
            holder.content.setTextColor(holder.content.getContext().getResources().getColor(R.color.cp_color_gray_deep));
        }

        // 设置点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; without one, a tap still highlights the row.
                if (listener != null) {
                    listener.onItemSelected(holder.getAdapterPosition());
                }
                // getAdapterPosition() is read at click time, not captured at bind, so the index follows later
                // moves.
                selectItem(holder.getAdapterPosition());
            }
        });
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the highlight from outside as well as on taps; notifyDataSetChanged rebinds every row,
     * which clears the previous highlight.
     */
    public void selectItem(int index) {
        selectedPosition = index;
        notifyDataSetChanged();
    }

    /**
     * Receives the adapter index of the tapped row.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }
}
