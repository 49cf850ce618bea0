/*
 * Binds the four layout views that HomeFragment declares with BindView, looking each one up by id
 * in the given root view, and later releases them. The constructor must run before initViews
 * touches these fields. unbind may run only once; a second call throws because the target
 * reference is already cleared.
 */
package com.quavivia.ucarmall.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.quavivia.ucarmall.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the field when an id is missing or has
    // the wrong type, so a layout change surfaces at bind time.
    target.springViewMainPage = Utils.findRequiredViewAsType(source, R.id.springview_main_page, "field 'springViewMainPage'", SpringView.class);
    target.listViewMainPage = Utils.findRequiredViewAsType(source, R.id.listview_main_page, "field 'listViewMainPage'", ListView.class);
    target.llCommonEmpty = Utils.findRequiredViewAsType(source, R.id.ll_common_empty, "field 'llCommonEmpty'", LinearLayout.class);
    target.llCommonNetError = Utils.findRequiredViewAsType(source, R.id.ll_common_net_error, "field 'llCommonNetError'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated unbind hits the exception above.
    this.target = null;

    target.springViewMainPage = null;
    target.listViewMainPage = null;
    target.llCommonEmpty = null;
    target.llCommonNetError = null;
  }
}
