/*
 * Binding for the normal colour row that finds the swatch, check mark and name views by id, and
 * nulls them on unbind.
 */
package com.quavivia.ucarmall.publishcarsource.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavivia.ucarmall.R;

public class CarColorNormalHolder_ViewBinding implements Unbinder {
    private CarColorNormalHolder target;

    @UiThread
    public CarColorNormalHolder_ViewBinding(CarColorNormalHolder target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view has another type, and the message
        // names the field.
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.checked = Utils.findRequiredViewAsType(source, R.id.checked, "field 'checked'", ImageView.class);
        target.colorName = Utils.findRequiredViewAsType(source, R.id.color_name, "field 'colorName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CarColorNormalHolder target = this.target;
        // Unbinding twice throws, because the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.icon = null;
        target.checked = null;
        target.colorName = null;
    }
}
