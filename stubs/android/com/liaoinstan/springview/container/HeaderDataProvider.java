// Stand-in for the data side of SpringView's WeixinHeader (not served by any registry): written from the calls of this project's in-tree copy com.liaoinstan.springview.header.HeaderAdapter only.
package com.liaoinstan.springview.container;

import android.widget.ImageView;

import com.liaoinstan.springview.header.HeaderAdapter;
import com.liaoinstan.springview.header.HeaderItem;

import java.util.List;

/**
 * What a header strip shows (its HeaderItems, the last one drawn as "more") and whom it tells about
 * clicks. The loader and the listeners may be null.
 */
public interface HeaderDataProvider {

    List<?> getItems();

    ImageLoader getImageLoader();

    OnItemClickListener getOnItemClickListener();

    OnItemLongClickListener getOnItemLongClickListener();

    OnMoreClickListener getOnMoreClickListener();

    interface ImageLoader {
        /** Loads {@code url} into {@code imageView}, the image of the item at {@code position}. */
        void loadImage(ImageView imageView, String url, int position);
    }

    interface OnItemClickListener {
        void onItemClick(HeaderItem item, HeaderAdapter.HeaderHolder holder, int position);
    }

    interface OnItemLongClickListener {
        void onItemLongClick(HeaderItem item, HeaderAdapter.HeaderHolder holder, int position);
    }

    interface OnMoreClickListener {
        void onMoreClick();
    }
}
