/*
 * Connects four view fields of CityChooseActivity and its back-icon click to views under the given
 * root, and later detaches them. Both constructors do the binding; the one-argument form uses the
 * activity's decor view. unbind may run only once: it nulls the fields and the listener, and a
 * second call throws.
 */
package com.quavivia.ucarmall.searchcarsource.acrivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavivia.ucarmall.R;
import com.quavivia.ucarmall.searchcarsource.city.index.IndexBar.widget.IndexBar;

public class CityChooseActivity_ViewBinding implements Unbinder {
    private CityChooseActivity target;

    private View backIconView;

    @UiThread
    public CityChooseActivity_ViewBinding(CityChooseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CityChooseActivity_ViewBinding(final CityChooseActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails at bind time if the id is missing or the view has another
        // type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcyclerViewCity, "field 'recyclerView'", RecyclerView.class);
        target.indexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'indexBar'", IndexBar.class);
        target.tvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'tvSideBarHint'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title_bar_text, "field 'title'", TextView.class);
        // The back icon gets a debouncing listener that forwards to target.onClick, which finishes
        // the activity.
        view = Utils.findRequiredView(source, R.id.title_bar_back_icon, "method 'onClick'");
        backIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CityChooseActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first means a repeated unbind call hits the exception above.
        this.target = null;

        target.recyclerView = null;
        target.indexBar = null;
        target.tvSideBarHint = null;
        target.title = null;

        backIconView.setOnClickListener(null);
        backIconView = null;
    }
}
