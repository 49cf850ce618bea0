/*
 * Wires an OnlineDeliveryActivity to its layout: the constructor looks up three views into the
 * activity's fields and routes clicks on the back icon and the confirm-deliver view to the
 * activity's onViewClicked, and unbind reverses all of it. The two clicked views are kept in
 * fields only so unbind can detach their listeners, and unbind may run only once per binding.
 */
package com.quavivia.ucarmall.order.selling;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavivia.ucarmall.R;

public class OnlineDeliveryActivity_ViewBinding implements Unbinder {
  private OnlineDeliveryActivity target;

  private View titleBarBackView;
  private View confirmDeliverView;

  @UiThread
  public OnlineDeliveryActivity_ViewBinding(OnlineDeliveryActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // in place, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlineDeliveryActivity_ViewBinding(final OnlineDeliveryActivity target, View source) {
    this.target = target;

    View view;
    target.titleBarText = Utils.findRequiredViewAsType(source, R.id.title_bar_text, "field 'titleBarText'", TextView.class);
    target.note = Utils.findRequiredViewAsType(source, R.id.note, "field 'note'", EditText.class);
    target.noteNumber = Utils.findRequiredViewAsType(source, R.id.note_number, "field 'noteNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_bar_back_icon, "method 'onViewClicked'");
    titleBarBackView = view;
    // Both clicks pass through a debouncing listener, so a rapid second tap is not delivered as a
    // second call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_deliver, "method 'onViewClicked'");
    confirmDeliverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineDeliveryActivity target = this.target;
    // A second unbind fails here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarText = null;
    target.note = null;
    target.noteNumber = null;

    titleBarBackView.setOnClickListener(null);
    titleBarBackView = null;
    confirmDeliverView.setOnClickListener(null);
    confirmDeliverView = null;
  }
}
