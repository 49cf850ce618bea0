/*
 * Shows the images for the publish form. An item whose id is "add" shows a fixed add icon, and any
 * other item loads its URL through Glide. Clicks on the image are passed on through
 * dispatchItemClick.
 */
package com.quavivia.ucarmall.publishcarsource.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quavivia.ucarmall.R;
import com.quavivia.ucarmall.app.UcarApplication;
import com.quavivia.ucarmall.framework.uibase.adapter.BaseRecyclerAdapter;
import com.quavivia.ucarmall.order.model.Image;

public class ImageShowAdapter extends BaseRecyclerAdapter<Image, ImageShowAdapter.ViewHolder> {

    public ImageShowAdapter() {
        // Passes the holder class and the row layout to the base adapter.
        super(ViewHolder.class, R.layout.ucar_publishcarsource_item_image);
    }

    @Override
    public void bindItem(ImageShowAdapter.ViewHolder holder, final int position) {
        super.bindItem(holder, position);

        Image image = getItem(position);
        // The literal "add" marks the add-image placeholder; a null image id throws here.
        if (image.getImageId().equals("add")) {
            holder.itemIvImage.setImageResource(R.drawable.ucar_publishcarsource_add_icon);
        } else {
            // Loaded with the application instance, so the request is not tied to the lifecycle of
            // the row's activity.
            Glide.with(UcarApplication.getInstance()).load(image.getImageUrl()).into(holder.itemIvImage);
        }

        holder.itemIvImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time, so the index is the one from the row's
                // last bind.
                dispatchItemClick(position);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_iv_image)
        ImageView itemIvImage;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
