/*
 * Links WebViewActivity's annotated fields and click handler to views in a given root. The
 * constructor looks each view up by id, stores it on the target, and routes back-icon taps to
 * onViewClicked; unbind clears those fields and the listener.
 */
package com.quavivia.ucarmall.framework.uibase.webview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavivia.ucarmall.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View backIconView;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // With no root given, views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, putting the given description
    // in the message.
    view = Utils.findRequiredView(source, R.id.title_bar_back_icon, "field 'titleBarBackIcon' and method 'onViewClicked'");
    target.titleBarBackIcon = Utils.castView(view, R.id.title_bar_back_icon, "field 'titleBarBackIcon'", ImageView.class);
    // Kept so unbind can remove the click listener from this exact view.
    backIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.titleBarText = Utils.findRequiredViewAsType(source, R.id.title_bar_text, "field 'titleBarText'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar_Horizontal, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarBackIcon = null;
    target.titleBarText = null;
    target.webView = null;
    target.mProgressBar = null;

    backIconView.setOnClickListener(null);
    backIconView = null;
  }
}
