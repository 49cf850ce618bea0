/*
 * Connects a SearchFragment to the views of its layout. The constructor looks up each view by id
 * in source, stores it in the fragment's field, and attaches click listeners that all call the
 * fragment's single onClick. Six clickable views are also kept here so unbind can remove their
 * listeners. unbind clears the fragment's fields and listeners, and can succeed only once per
 * binding.
 */
package com.quavivia.ucarmall.searchcarsource;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.quavivia.ucarmall.R;

public class SearchFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first in unbind, which marks the binding as cleared.
   */
  private SearchFragment target;

  /**
   * These view fields hold views that were given listeners, kept only so unbind can detach them.
   */
  private View carBrandView;

  private View priceSortView;

  private View publishSourceView;

  private View locationView;

  private View priceWindowView;

  private View netErrorView;

  /**
   * Must run on the UI thread. source must contain every id looked up, because the required-view
   * lookups throw IllegalStateException naming the field when one is missing.
   */
  @UiThread public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    // The quoted text is used only in the error message when the view is missing or of the wrong
    // type.
    target.springViewMainSearch = Utils.findRequiredViewAsType(source, R.id.springview_main_search, "field 'springViewMainSearch'", SpringView.class);
    target.recyclerViewMainSearch = Utils.findRequiredViewAsType(source, R.id.recycler_view_main_search, "field 'recyclerViewMainSearch'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_b_search, "field 'tvSearchForCarBrand' and method 'onClick'");
    target.tvSearchForCarBrand = Utils.castView(view, R.id.tv_b_search, "field 'tvSearchForCarBrand'", TextView.class);
    carBrandView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_price_sort_search, "field 'tvPriceSort' and method 'onClick'");
    target.tvPriceSort = Utils.castView(view, R.id.tv_price_sort_search, "field 'tvPriceSort'", TextView.class);
    priceSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_search_city, "field 'tvCity'", TextView.class);
    target.radioButtonDefault = Utils.findRequiredViewAsType(source, R.id.radioBtn_search_all_car_source, "field 'radioButtonDefault'", RadioButton.class);
    target.llCommonEmpty = Utils.findRequiredViewAsType(source, R.id.ll_common_empty, "field 'llCommonEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_common_net_error, "field 'llCommonNetError' and method 'onClick'");
    target.llCommonNetError = Utils.castView(view, R.id.ll_common_net_error, "field 'llCommonNetError'", LinearLayout.class);
    netErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.lineSortPriceBottom = Utils.findRequiredView(source, R.id.line_sort_price_bottom, "field 'lineSortPriceBottom'");
    // Looks up recycler_popwindow, the same id showListPopWindow finds in its popup layout, but
    // here within the fragment's own layout.
    target.recyclerViewPriceSort = Utils.findRequiredViewAsType(source, R.id.recycler_popwindow, "field 'recyclerViewPriceSort'", RecyclerView.class);
    target.llPopwindowPrice = Utils.findRequiredViewAsType(source, R.id.ll_popwindow_price, "field 'llPopwindowPrice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.publish_car_source, "field 'tvPublishCarSource' and method 'onClick'");
    target.tvPublishCarSource = Utils.castView(view, R.id.publish_car_source, "field 'tvPublishCarSource'", TextView.class);
    publishSourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title_search_car_source, "field 'llTitle'", LinearLayout.class);
    // This view and the next get only a click listener, with no field on the fragment.
    view = Utils.findRequiredView(source, R.id.container_location_address_search, "method 'onClick'");
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_popwindow_price, "method 'onClick'");
    priceWindowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override @CallSuper public void unbind() {
    SearchFragment target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field is nulled so the fragment holds no views once unbound.
    target.springViewMainSearch = null;
    target.recyclerViewMainSearch = null;
    target.tvSearchForCarBrand = null;
    target.tvPriceSort = null;
    target.radioGroup = null;
    target.tvCity = null;
    target.radioButtonDefault = null;
    target.llCommonEmpty = null;
    target.llCommonNetError = null;
    target.lineSortPriceBottom = null;
    target.recyclerViewPriceSort = null;
    target.llPopwindowPrice = null;
    target.tvPublishCarSource = null;
    target.llTitle = null;

    // Each listener is detached before its reference is dropped, since the listener keeps the
    // fragment reachable.
    carBrandView.setOnClickListener(null);
    carBrandView = null;
    priceSortView.setOnClickListener(null);
    priceSortView = null;
    publishSourceView.setOnClickListener(null);
    publishSourceView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    priceWindowView.setOnClickListener(null);
    priceWindowView = null;
    netErrorView.setOnClickListener(null);
    netErrorView = null;
  }
}
