/*
 * Single-choice list for a dialog. Each item string is shown up to its first comma, and a check
 * mark marks the tapped row. getSelectedValue returns the full string of that row.
 */
package com.quavivia.ucarmall.publishcarsource.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.quavivia.ucarmall.R;

public class ListDialogAdapter extends RecyclerView.Adapter<ListDialogHolder> {

    /**
     * -1 means nothing is chosen, and getSelectedValue then returns an empty string.
     */
    private int      selectedPosition = -1;
    private Context  context;
    private String[] items;

    public ListDialogAdapter(Context context, String[] items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.length;
    }

    @NonNull
    @Override
    public ListDialogHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.ucar_publishcarsource_item_use_type, null);
        return new ListDialogHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ListDialogHolder holder, int position) {
        // Only the part before the first comma is shown: "Private,1" shows "Private", and an item
        // without a comma shows in full.
        holder.content.setText(items[position].split(",")[0]);
        if (selectedPosition == position) {
            holder.checked.setVisibility(View.VISIBLE);
        } else {
            holder.checked.setVisibility(View.GONE);
        }

        // 设置点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is read at click time, and notifyDataSetChanged rebinds all rows so
                // the old check mark is hidden.
                selectedPosition = holder.getAdapterPosition();
                notifyDataSetChanged();
            }
        });
    }

    public String getSelectedValue() {
        // Returns the whole item, including any text after the comma, not just the part that is
        // shown.
        return selectedPosition == -1 ? "" : (items == null ? "" : items[selectedPosition]);
    }
}
