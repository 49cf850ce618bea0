/*
 * Binds OrderListActivity's annotated view fields to views found by id. Clicks on the back icon go
 * to onViewClicked through Butterknife's debouncing listener. The constructor fills every field;
 * unbind clears them and the click listener and may run only once.
 */
package com.quavivia.ucarmall.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.quavivia.ucarmall.R;

public class OrderListActivity_ViewBinding implements Unbinder {
  private OrderListActivity target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View titleBarBackIconView;

  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity target) {
    // With no explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.titleBarText = Utils.findRequiredViewAsType(source, R.id.title_bar_text, "field 'titleBarText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The back icon is found once as a plain View, so the same object both fills the field and
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.title_bar_back_icon, "field 'titleBarBackIcon' and method 'onViewClicked'");
    target.titleBarBackIcon = Utils.castView(view, R.id.title_bar_back_icon, "field 'titleBarBackIcon'", ImageView.class);
    titleBarBackIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.springView = Utils.findRequiredViewAsType(source, R.id.spring_view, "field 'springView'", SpringView.class);
    target.llCommonEmpty = Utils.findRequiredViewAsType(source, R.id.ll_common_empty, "field 'llCommonEmpty'", LinearLayout.class);
    target.llCommonNetError = Utils.findRequiredViewAsType(source, R.id.ll_common_net_error, "field 'llCommonNetError'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarText = null;
    target.recyclerView = null;
    target.titleBarBackIcon = null;
    target.springView = null;
    target.llCommonEmpty = null;
    target.llCommonNetError = null;

    titleBarBackIconView.setOnClickListener(null);
    titleBarBackIconView = null;
  }
}
