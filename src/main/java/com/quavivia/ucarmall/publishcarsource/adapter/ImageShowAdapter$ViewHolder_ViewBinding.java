/*
 * Binding for the image row that finds the image view by id and nulls it on unbind.
 */
package com.quavivia.ucarmall.publishcarsource.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavivia.ucarmall.R;

public class ImageShowAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ImageShowAdapter.ViewHolder target;

    @UiThread
    public ImageShowAdapter$ViewHolder_ViewBinding(ImageShowAdapter.ViewHolder target, View source) {
        this.target = target;

        // Fails at once with an exception if the layout lacks this ImageView id.
        target.itemIvImage = Utils.findRequiredViewAsType(source, R.id.item_iv_image, "field 'itemIvImage'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImageShowAdapter.ViewHolder target = this.target;
        // Unbind cannot run twice; the second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemIvImage = null;
    }
}
