/*
 * Looks up five required views under a root view and stores them in CarSourceManageActivity's
 * fields, then routes clicks on the net-error layout and the back icon to the activity's onClick
 * through debouncing listeners. unbind reverses this: it nulls the fields and removes both
 * listeners, and a second call throws.
 */
package com.quavivia.ucarmall.searchcarsource.acrivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.quavivia.ucarmall.R;

/**
 * Binds CarSourceManageActivity's views and its back and net-error clicks; unbind reverses both.
 */
public class CarSourceManageActivity_ViewBinding implements Unbinder {
  private CarSourceManageActivity target;

  /**
   * Kept only so unbind can detach this view's click listener; the back icon has no activity
   * field.
   */
  private View viewBackIcon;

  private View viewNetError;

  @UiThread
  public CarSourceManageActivity_ViewBinding(CarSourceManageActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarSourceManageActivity_ViewBinding(final CarSourceManageActivity target, View source) {
    this.target = target;

    View view;
    target.titleBarText = Utils.findRequiredViewAsType(source, R.id.title_bar_text, "field 'titleBarText'", TextView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springview_car_source_manage, "field 'springView'", SpringView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_car_source_manage, "field 'recyclerView'", RecyclerView.class);
    target.llCommonEmpty = Utils.findRequiredViewAsType(source, R.id.ll_common_empty, "field 'llCommonEmpty'", LinearLayout.class);
    // Throws when the id is absent; the description string only names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.ll_common_net_error, "field 'llCommonNetError' and method 'onClick'");
    target.llCommonNetError = Utils.castView(view, R.id.ll_common_net_error, "field 'llCommonNetError'", LinearLayout.class);
    viewNetError = view;
    // The debouncing listener ignores a click that comes before the previous one has been handled
    // on the main thread, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_bar_back_icon, "method 'onClick'");
    viewBackIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarSourceManageActivity target = this.target;
    // target is cleared before the fields, so any later unbind call fails here instead of touching
    // the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarText = null;
    target.springView = null;
    target.recyclerView = null;
    target.llCommonEmpty = null;
    target.llCommonNetError = null;

    // Removing the listeners drops the anonymous classes' references to the activity held by these
    // views.
    viewNetError.setOnClickListener(null);
    viewNetError = null;
    viewBackIcon.setOnClickListener(null);
    viewBackIcon = null;
  }
}
