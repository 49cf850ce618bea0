/*
 * Wires the detail screen's layout to CarSourceDetailsActivity. The constructor looks up each
 * required view by id and stores it in the activity's field. It also attaches debouncing click
 * listeners to the back, call and order views, all forwarding to target.onClick. unbind clears
 * every field and listener; a second call throws. Views are searched under source, which defaults
 * to the window's decor view, so the activity's layout must already be in the window when binding
 * runs.
 */
package com.quavivia.ucarmall.searchcarsource.acrivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavivia.ucarmall.R;
import com.youth.banner.Banner;

/**
 * Binds CarSourceDetailsActivity's views to its fields and routes the back, call and order clicks
 * to target.onClick; unbind reverses both.
 */
public class CarSourceDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private CarSourceDetailsActivity target;

  /**
   * Kept only so unbind can remove the back icon's listener.
   */
  private View viewBackIcon;

  /**
   * Kept so unbind can remove the call view's listener.
   */
  private View viewCall;

  /**
   * Kept so unbind can remove the order view's listener.
   */
  private View viewOrder;

  @UiThread
  public CarSourceDetailsActivity_ViewBinding(CarSourceDetailsActivity target) {
    // The decor view holds the whole window, so every id in the activity's layout is reachable
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarSourceDetailsActivity_ViewBinding(final CarSourceDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar_text, "field 'titleBar'", TextView.class);
    // The back icon has no field; it is looked up only to receive the click listener.
    view = Utils.findRequiredView(source, R.id.title_bar_back_icon, "method 'onClick'");
    viewBackIcon = view;
    // The debouncing listener suppresses rapid repeated clicks, so a double tap does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners pass the clicked view, so onClick tells them apart by its id.
        target.onClick(p0);
      }
    });
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name_car_source_details, "field 'tvCarName'", TextView.class);
    target.tvWholesalePrice = Utils.findRequiredViewAsType(source, R.id.tv_wholesale_price_car_source_details, "field 'tvWholesalePrice'", TextView.class);
    target.tvFirstPayment = Utils.findRequiredViewAsType(source, R.id.tv_first_payment_car_source_details, "field 'tvFirstPayment'", TextView.class);
    target.tvSalePrice = Utils.findRequiredViewAsType(source, R.id.tv_sale_price_car_source_details, "field 'tvSalePrice'", TextView.class);
    target.tvUpdatedTime = Utils.findRequiredViewAsType(source, R.id.tv_updated_at_car_source_details, "field 'tvUpdatedTime'", TextView.class);
    // Details are bound in pairs: a RelativeLayout row and a TextView for its value.
    target.rlCarCity = Utils.findRequiredViewAsType(source, R.id.rl_car_city_car_source_details, "field 'rlCarCity'", RelativeLayout.class);
    target.tvCarCity = Utils.findRequiredViewAsType(source, R.id.tv_car_city_car_source_details, "field 'tvCarCity'", TextView.class);
    target.rlCarNoCity = Utils.findRequiredViewAsType(source, R.id.rl_car_no_city_car_source_details, "field 'rlCarNoCity'", RelativeLayout.class);
    target.tvCarNoCity = Utils.findRequiredViewAsType(source, R.id.tv_car_no_city_car_source_details, "field 'tvCarNoCity'", TextView.class);
    target.rlMileage = Utils.findRequiredViewAsType(source, R.id.rl_mileage_car_source_details, "field 'rlMileage'", RelativeLayout.class);
    target.tvMileage = Utils.findRequiredViewAsType(source, R.id.tv_mileage_car_source_details, "field 'tvMileage'", TextView.class);
    target.rlDisplacement = Utils.findRequiredViewAsType(source, R.id.rl_displacement_car_source_details, "field 'rlDisplacement'", RelativeLayout.class);
    target.tvDisplacement = Utils.findRequiredViewAsType(source, R.id.tv_displacement_car_source_details, "field 'tvDisplacement'", TextView.class);
    target.rlEnvStandards = Utils.findRequiredViewAsType(source, R.id.rl_env_standards_car_source_details, "field 'rlEnvStandards'", RelativeLayout.class);
    target.tvEnvStandards = Utils.findRequiredViewAsType(source, R.id.tv_env_standards_car_source_details, "field 'tvEnvStandards'", TextView.class);
    target.rlTransmission = Utils.findRequiredViewAsType(source, R.id.rl_transmission_car_source_details, "field 'rlTransmission'", RelativeLayout.class);
    target.tvTransmission = Utils.findRequiredViewAsType(source, R.id.tv_transmission_car_source_details, "field 'tvTransmission'", TextView.class);
    target.rlEcteriorColor = Utils.findRequiredViewAsType(source, R.id.rl_exterior_color_car_source_details, "field 'rlEcteriorColor'", RelativeLayout.class);
    target.tvEcteriorColor = Utils.findRequiredViewAsType(source, R.id.tv_exterior_color_car_source_details, "field 'tvEcteriorColor'", TextView.class);
    target.rlUsedType = Utils.findRequiredViewAsType(source, R.id.rl_used_type_car_source_details, "field 'rlUsedType'", RelativeLayout.class);
    target.tvUsedType = Utils.findRequiredViewAsType(source, R.id.tv_used_type_car_source_details, "field 'tvUsedType'", TextView.class);
    target.rlCardTime = Utils.findRequiredViewAsType(source, R.id.rl_card_time_car_source_details, "field 'rlCardTime'", RelativeLayout.class);
    target.tvCardTime = Utils.findRequiredViewAsType(source, R.id.tv_card_time_car_source_details, "field 'tvCardTime'", TextView.class);
    target.rlSaleDays = Utils.findRequiredViewAsType(source, R.id.rl_sale_days_car_source_details, "field 'rlSaleDays'", RelativeLayout.class);
    target.tvSaleDays = Utils.findRequiredViewAsType(source, R.id.tv_sale_days_car_source_details, "field 'tvSaleDays'", TextView.class);
    target.llDesc = Utils.findRequiredViewAsType(source, R.id.ll_desc_car_source_details, "field 'llDesc'", LinearLayout.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc_car_source_details, "field 'tvDesc'", TextView.class);
    target.llCompanyName = Utils.findRequiredViewAsType(source, R.id.ll_company_name_car_source_details, "field 'llCompanyName'", LinearLayout.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name_car_source_details, "field 'tvCompanyName'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_car_source_details, "field 'banner'", Banner.class);
    target.bannerParentLayout = Utils.findRequiredViewAsType(source, R.id.banner_parent_layout, "field 'bannerParentLayout'", RelativeLayout.class);
    // The call view is both a field and a click target: found once, cast to TextView for the
    // field, and kept in viewCall for unbind.
    view = Utils.findRequiredView(source, R.id.tv_call_car_source_details, "field 'tvCall' and method 'onClick'");
    target.tvCall = Utils.castView(view, R.id.tv_call_car_source_details, "field 'tvCall'", TextView.class);
    viewCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern for the order view: field, click target and reference for unbind.
    view = Utils.findRequiredView(source, R.id.tv_order_car_source_details, "field 'tvOrdered' and method 'onClick'");
    target.tvOrdered = Utils.castView(view, R.id.tv_order_car_source_details, "field 'tvOrdered'", TextView.class);
    viewOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_bottom_order_car_source_details = Utils.findRequiredViewAsType(source, R.id.ll_bottom_order_car_source_details, "field 'll_bottom_order_car_source_details'", LinearLayout.class);
    target.llFirstPayment = Utils.findRequiredViewAsType(source, R.id.ll_first_payment, "field 'llFirstPayment'", LinearLayout.class);
    // Bound as a plain View, so any view type with this id is accepted.
    target.lineFirstPayment = Utils.findRequiredView(source, R.id.line_first_payment, "field 'lineFirstPayment'");
    target.imgCarType = Utils.findRequiredViewAsType(source, R.id.img_car_type_remark_car_source_details, "field 'imgCarType'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarSourceDetailsActivity target = this.target;
    // target is cleared first, so a second call to unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any later access to these fields in the activity sees null rather than a
    // detached view.
    target.titleBar = null;
    target.tvCarName = null;
    target.tvWholesalePrice = null;
    target.tvFirstPayment = null;
    target.tvSalePrice = null;
    target.tvUpdatedTime = null;
    target.rlCarCity = null;
    target.tvCarCity = null;
    target.rlCarNoCity = null;
    target.tvCarNoCity = null;
    target.rlMileage = null;
    target.tvMileage = null;
    target.rlDisplacement = null;
    target.tvDisplacement = null;
    target.rlEnvStandards = null;
    target.tvEnvStandards = null;
    target.rlTransmission = null;
    target.tvTransmission = null;
    target.rlEcteriorColor = null;
    target.tvEcteriorColor = null;
    target.rlUsedType = null;
    target.tvUsedType = null;
    target.rlCardTime = null;
    target.tvCardTime = null;
    target.rlSaleDays = null;
    target.tvSaleDays = null;
    target.llDesc = null;
    target.tvDesc = null;
    target.llCompanyName = null;
    target.tvCompanyName = null;
    target.banner = null;
    target.bannerParentLayout = null;
    target.tvCall = null;
    target.tvOrdered = null;
    target.ll_bottom_order_car_source_details = null;
    target.llFirstPayment = null;
    target.lineFirstPayment = null;
    target.imgCarType = null;

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // keeping the activity reachable.
    viewBackIcon.setOnClickListener(null);
    viewBackIcon = null;
    viewCall.setOnClickListener(null);
    viewCall = null;
    viewOrder.setOnClickListener(null);
    viewOrder = null;
  }
}
