/*
 * Binds CarBrandChooseActivity's annotated fields to views found by id and routes back-icon clicks
 * to its onClick through a DebouncingOnClickListener. The one-argument constructor searches the
 * activity window's decor view. unbind sets the fields to null and removes the click listener, and
 * it works only once: a second call throws IllegalStateException.
 */
package com.quavivia.ucarmall.searchcarsource.carbrands.activity;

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

public class CarBrandChooseActivity_ViewBinding implements Unbinder {
    private CarBrandChooseActivity target;
    private View backIconView;

    @UiThread
    public CarBrandChooseActivity_ViewBinding(CarBrandChooseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CarBrandChooseActivity_ViewBinding(final CarBrandChooseActivity target, View source) {
        this.target = target;

        // Each lookup throws when the view is missing or has another type, and the quoted text
        // names the field in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcyclerViewCarBrand, "field 'recyclerView'", RecyclerView.class);
        target.indexBar = Utils.findRequiredViewAsType(source, R.id.indexBar_car_brand, "field 'indexBar'", IndexBar.class);
        target.tvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint_car_brand, "field 'tvSideBarHint'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title_bar_text, "field 'title'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.title_bar_back_icon, "method 'onClick'");
        backIconView = view;
        // The debouncing listener filters rapid repeat clicks before calling onClick.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CarBrandChooseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a repeat call fails the check above.
        this.target = null;

        target.recyclerView = null;
        target.indexBar = null;
        target.tvSideBarHint = null;
        target.title = null;

        // Removing the listener stops the view from holding the activity through it.
        backIconView.setOnClickListener(null);
        backIconView = null;
    }
}
