/*
 * Binds MessageFragment's four view fields from the inflated layout by resource id and clears them
 * on unbind. Each lookup casts the found view to the field's type. unbind nulls target, so a
 * second call throws IllegalStateException.
 */
package com.quavivia.ucarmall.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.quavivia.ucarmall.R;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  @UiThread
  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type fails at bind time, and the quoted field name appears
    // in the error message.
    target.recyclerViewMainMessage = Utils.findRequiredViewAsType(source, R.id.recycler_view_main_message, "field 'recyclerViewMainMessage'", RecyclerView.class);
    target.springViewMainMessage = Utils.findRequiredViewAsType(source, R.id.springview_main_message, "field 'springViewMainMessage'", SpringView.class);
    target.llCommonEmpty = Utils.findRequiredViewAsType(source, R.id.ll_common_empty, "field 'llCommonEmpty'", LinearLayout.class);
    target.llCommonNetError = Utils.findRequiredViewAsType(source, R.id.ll_common_net_error, "field 'llCommonNetError'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the released views.
    target.recyclerViewMainMessage = null;
    target.springViewMainMessage = null;
    target.llCommonEmpty = null;
    target.llCommonNetError = null;
  }
}
