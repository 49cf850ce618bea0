// Stand-in for Banner 1.4.x's com.youth.banner.loader.ImageLoaderInterface (not served by any registry): written from this project's calls only.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

/**
 * Makes and fills the view of one banner page.
 */
public interface ImageLoaderInterface<T extends View> extends Serializable {

    /**
     * Shows {@code path} (one element of the list given to setImages) in {@code imageView}.
     */
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
