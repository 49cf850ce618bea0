/*
 * Binding that finds the holder's text view by id and assigns it, then clears that field again on
 * unbind.
 */
package com.quavivia.ucarmall.publishcarsource.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavivia.ucarmall.R;

public class CarBrandSelectorSecondaryHolder_ViewBinding implements Unbinder {
    private CarBrandSelectorSecondaryHolder target;

    @UiThread
    public CarBrandSelectorSecondaryHolder_ViewBinding(CarBrandSelectorSecondaryHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the row layout has no view with this id, so a renamed
        // id fails as soon as the row is bound.
        target.content = Utils.findRequiredViewAsType(source, R.id.tv_carbrandselect_carserie_item_content, "field 'content'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CarBrandSelectorSecondaryHolder target = this.target;
        // A second unbind throws, because the target was already dropped.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.content = null;
    }
}
