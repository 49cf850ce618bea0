/*
 * Binding for the dialog row that finds the label and check mark by id and clears both on unbind.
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

public class ListDialogHolder_ViewBinding implements Unbinder {
    private ListDialogHolder target;

    @UiThread
    public ListDialogHolder_ViewBinding(ListDialogHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type.
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        target.checked = Utils.findRequiredViewAsType(source, R.id.checked, "field 'checked'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ListDialogHolder target = this.target;
        // A second unbind throws, because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.content = null;
        target.checked = null;
    }
}
