/*
 * Connects CarBrandSelectActivity's annotated fields to views found under a root view. Clicks on
 * the title text and the back icon both go to onViewClicked. unbind nulls those fields and
 * detaches both click listeners, and it may run only once.
 */
package com.quavivia.ucarmall.publishcarsource.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavivia.ucarmall.R;

public class CarBrandSelectActivity_ViewBinding implements Unbinder {
  private CarBrandSelectActivity target;

  private View titleBarTextView;

  private View titleBarBackIconView;

  @UiThread
  public CarBrandSelectActivity_ViewBinding(CarBrandSelectActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarBrandSelectActivity_ViewBinding(final CarBrandSelectActivity target, View source) {
    this.target = target;

    View view;
    // The title view is kept both as a field and as a click source, so unbind can clear its
    // listener.
    view = Utils.findRequiredView(source, R.id.title_bar_text, "field 'titleBarText' and method 'onViewClicked'");
    target.titleBarText = Utils.castView(view, R.id.title_bar_text, "field 'titleBarText'", TextView.class);
    titleBarTextView = view;
    // DebouncingOnClickListener drops clicks that come in too quickly after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.secondRecyclerView = Utils.findRequiredViewAsType(source, R.id.second_recycler_view, "field 'secondRecyclerView'", RecyclerView.class);
    target.thirdRecyclerView = Utils.findRequiredViewAsType(source, R.id.third_recycler_view, "field 'thirdRecyclerView'", RecyclerView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.title_bar_back_icon, "method 'onViewClicked'");
    titleBarBackIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarBrandSelectActivity target = this.target;
    // A second call to unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarText = null;
    target.secondRecyclerView = null;
    target.thirdRecyclerView = null;
    target.parentLayout = null;

    // Listeners are cleared so the views stop holding references to the activity through their
    // handlers.
    titleBarTextView.setOnClickListener(null);
    titleBarTextView = null;
    titleBarBackIconView.setOnClickListener(null);
    titleBarBackIconView = null;
  }
}
