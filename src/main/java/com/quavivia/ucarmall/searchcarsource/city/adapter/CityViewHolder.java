package com.quavivia.ucarmall.searchcarsource.city.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quavivia.ucarmall.home.adapter.RecyclerViewHolder;

/**
 * Row holder of the picker lists (CommonAdapter rows and HeaderWrapperAdapter headers); child views
 * are looked up once and then kept.
 */
public class CityViewHolder extends RecyclerViewHolder {

    public CityViewHolder(View itemView) {
        super(itemView);
    }

    public static CityViewHolder create(ViewGroup parent, int layoutId) {
        // attachToRoot is false because RecyclerView adds the view itself; parent is passed only
        // so the layout's own layout params apply.
        return new CityViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    /**
     * Loads url into the ImageView; placeholderRes shows while it loads and when it fails or is
     * empty.
     */
    public CityViewHolder setImage(int viewId, String url, int placeholderRes) {
        ImageView imageView = getView(viewId);
        // Glide cancels an earlier request on the same ImageView, so a recycled row does not show
        // the previous row's image.
        Glide.with(itemView.getContext())
                .load(url)
                .apply(new RequestOptions().placeholder(placeholderRes).error(placeholderRes))
                .into(imageView);
        // Returns this so calls can be chained.
        return this;
    }
}
