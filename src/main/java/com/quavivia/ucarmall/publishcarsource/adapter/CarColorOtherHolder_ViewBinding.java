/*
 * Binding for the typed-colour row that finds the edit field by id as a TouchEditText and clears
 * it on unbind.
 */
package com.quavivia.ucarmall.publishcarsource.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavivia.ucarmall.R;
import com.quavivia.ucarmall.publishcarsource.widget.TouchEditText;

public class CarColorOtherHolder_ViewBinding implements Unbinder {
    private CarColorOtherHolder target;

    @UiThread
    public CarColorOtherHolder_ViewBinding(CarColorOtherHolder target, View source) {
        this.target = target;

        // Throws when the layout lacks this id or holds a different view type there.
        target.otherColor = Utils.findRequiredViewAsType(source, R.id.other_color, "field 'otherColor'", TouchEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CarColorOtherHolder target = this.target;
        // A repeated unbind throws, since the target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.otherColor = null;
    }
}
