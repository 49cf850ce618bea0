/*
 * Connects GuideActivity's annotated fields and click handler to views under a root view, and
 * undoes that in unbind. The constructor looks up the pager and the button by id and fails if
 * either is missing. It routes button clicks through a debouncing listener to onViewClicked.
 * unbind may run only once; a second call throws.
 */
package com.quavivia.ucarmall.launcher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavivia.ucarmall.R;

public class GuideActivity_ViewBinding implements Unbinder {

  private GuideActivity target;

  private View experienceView;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity activity) {
    // The single-argument form searches the activity's whole decor view.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'",
        ViewPager.class);
    view = Utils.findRequiredView(source, R.id.experience_now, "field 'experienceNow' and method 'onViewClicked'");
    target.experienceNow = Utils.castView(view, R.id.experience_now, "field 'experienceNow'",
        ImageView.class);
    // The button is kept here so unbind can detach its listener after the target's field has been
    // nulled.
    experienceView = view;
    // DebouncingOnClickListener ignores repeat clicks while one is pending, so a quick double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // A null target marks the bindings as already cleared, so repeated unbind calls fail here
    // instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.experienceNow = null;

    experienceView.setOnClickListener(null);
    experienceView = null;
  }
}
