package com.quavivia.ucarmall.searchcarsource.city.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Row holder of the picker lists (CommonAdapter rows and HeaderWrapperAdapter headers); child views
 * are looked up once and then kept.
 */
public class CityViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public CityViewHolder(View itemView) {
        super(itemView);
    }

    public static CityViewHolder create(ViewGroup parent, int layoutId) {
        return new CityViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public View getItemView() {
        return itemView;
    }

    public CityViewHolder setText(int viewId, String text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }

    /**
     * Loads url into the ImageView; placeholderRes shows while it loads and when it fails or is
     * empty.
     */
    public CityViewHolder setImage(int viewId, String url, int placeholderRes) {
        ImageView imageView = getView(viewId);
        Glide.with(itemView.getContext())
                .load(url)
                .apply(new RequestOptions().placeholder(placeholderRes).error(placeholderRes))
                .into(imageView);
        return this;
    }
}
