/*
 * Connects the views of the car source detail screen to fields of CarSourceManagerDetailActivity,
 * and routes taps on the two title-bar icons to the activity's onClick. The constructor looks up
 * every view by resource id under one root view, type-checks it and stores it in the matching
 * activity field. unbind reverses this: it nulls those fields and removes both click listeners.
 * Construct it once, after the activity's content view exists, and call unbind at most once,
 * because a second call throws.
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
 * Implements Unbinder, so the activity can keep the object and release all bindings through one
 * unbind call.
 */
public class CarSourceManagerDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled at the start of unbind; a null value here is how a
     * repeated unbind is detected.
     */
    private CarSourceManagerDetailActivity target;
    /**
     * The back icon view is kept on its own because unbind must remove its listener after
     * target.imgBackIcon has already been nulled.
     */
    private View viewBackIcon;
    /**
     * Same role as viewBackIcon, for the right-hand title-bar icon.
     */
    private View viewRightIcon;

    /**
     * Convenience form for an activity: the window's decor view is used as the search root, so the
     * whole window hierarchy is searched.
     */
    @UiThread
    public CarSourceManagerDetailActivity_ViewBinding(CarSourceManagerDetailActivity target) {
        // getWindow().getDecorView() holds the layout only after the activity has set its content
        // view, so calling this earlier makes the first required lookup fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CarSourceManagerDetailActivity_ViewBinding(final CarSourceManagerDetailActivity target, View source) {
        this.target = target;

        // One local variable is reused for both clickable views; the field copies are what keep
        // each one reachable.
        View view;
        // The description string is used only to build the error message when the id is not found,
        // naming the field and the handler that needed it.
        view = Utils.findRequiredView(source, R.id.title_bar_back_icon, "field 'imgBackIcon' and method 'onClick'");
        // castView checks that the found view really is an ImageView and fails with the same field
        // description if the layout declares another type.
        target.imgBackIcon = Utils.castView(view, R.id.title_bar_back_icon, "field 'imgBackIcon'", ImageView.class);
        // Stored before the listener is attached, so unbind can later detach the listener from
        // exactly this view.
        viewBackIcon = view;
        // DebouncingOnClickListener filters rapid repeated taps, so a quick double tap leads to a
        // single doClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both icons call the same target.onClick, so the activity tells them apart by the
                // id of v.
                target.onClick(v);
            }
        });
        // Repeats the back-icon steps for the right icon: look up, cast to ImageView, keep a
        // reference, attach a debounced listener.
        view = Utils.findRequiredView(source, R.id.title_bar_right_icon, "field 'imgRightIcon' and method 'onClick'");
        target.imgRightIcon = Utils.castView(view, R.id.title_bar_right_icon, "field 'imgRightIcon'", ImageView.class);
        viewRightIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The remaining views get no listeners. findRequiredViewAsType finds and casts in one
        // call, so each needs its id present and its type matching. If one fails, the constructor
        // stops there: fields assigned before it stay set and both icon listeners stay attached.
        target.title = Utils.findRequiredViewAsType(source, R.id.title_bar_text, "field 'title'", TextView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner_car_source_manager_details, "field 'banner'", Banner.class);
        target.tvInventoryNum = Utils.findRequiredViewAsType(source, R.id.tv_inventory_num_car_source_manager_details, "field 'tvInventoryNum'", TextView.class);
        target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name_car_source_manager_details, "field 'tvCarName'", TextView.class);
        target.tvWholeSalePrice = Utils.findRequiredViewAsType(source, R.id.tv_wholesale_price_car_source_manager_details, "field 'tvWholeSalePrice'", TextView.class);
        target.tvFristPrice = Utils.findRequiredViewAsType(source, R.id.tv_frist_price_car_source_manager_details, "field 'tvFristPrice'", TextView.class);
        target.tvNetworkPrice = Utils.findRequiredViewAsType(source, R.id.tv_network_price_car_source_manager_details, "field 'tvNetworkPrice'", TextView.class);
        target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type_car_source_manager_details, "field 'tvCarType'", TextView.class);
        target.tvSaleDays = Utils.findRequiredViewAsType(source, R.id.tv_sale_days_car_source_manager_details, "field 'tvSaleDays'", TextView.class);
        target.tvUpdatedAt = Utils.findRequiredViewAsType(source, R.id.tv_updated_at_car_source_manager_details, "field 'tvUpdatedAt'", TextView.class);
        target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand_car_source_manager_details, "field 'tvBrand'", TextView.class);
        // From here most detail items bind a TextView and a RelativeLayout whose ids share a stem,
        // for example tv_brand_… and rl_brand_…, so the activity can reach the text and its layout
        // separately.
        target.rlBrand = Utils.findRequiredViewAsType(source, R.id.rl_brand_car_source_manager_details, "field 'rlBrand'", RelativeLayout.class);
        target.tvSeries = Utils.findRequiredViewAsType(source, R.id.tv_series_car_source_manager_details, "field 'tvSeries'", TextView.class);
        target.rlSeries = Utils.findRequiredViewAsType(source, R.id.rl_series_car_source_manager_details, "field 'rlSeries'", RelativeLayout.class);
        target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model_car_source_manager_details, "field 'tvModel'", TextView.class);
        target.rlModel = Utils.findRequiredViewAsType(source, R.id.rl_model_car_source_manager_details, "field 'rlModel'", RelativeLayout.class);
        target.tvVinCode = Utils.findRequiredViewAsType(source, R.id.tv_vin_code_car_source_manager_details, "field 'tvVinCode'", TextView.class);
        target.rlVinCode = Utils.findRequiredViewAsType(source, R.id.rl_vin_code_car_source_manager_details, "field 'rlVinCode'", RelativeLayout.class);
        target.tvEngineCode = Utils.findRequiredViewAsType(source, R.id.tv_engine_code_car_source_manager_details, "field 'tvEngineCode'", TextView.class);
        target.rlEngineCode = Utils.findRequiredViewAsType(source, R.id.rl_engine_code_car_source_manager_details, "field 'rlEngineCode'", RelativeLayout.class);
        target.tvCarCity = Utils.findRequiredViewAsType(source, R.id.tv_car_city_car_source_manager_details, "field 'tvCarCity'", TextView.class);
        target.rlCarCity = Utils.findRequiredViewAsType(source, R.id.rl_car_city_car_source_manager_details, "field 'rlCarCity'", RelativeLayout.class);
        target.tvCarNoCity = Utils.findRequiredViewAsType(source, R.id.tv_car_no_city_car_source_manager_details, "field 'tvCarNoCity'", TextView.class);
        target.rlCarNoCity = Utils.findRequiredViewAsType(source, R.id.rl_car_no_city_car_source_manager_details, "field 'rlCarNoCity'", RelativeLayout.class);
        target.tvMileage = Utils.findRequiredViewAsType(source, R.id.tv_mileage_car_source_manager_details, "field 'tvMileage'", TextView.class);
        target.rlMileage = Utils.findRequiredViewAsType(source, R.id.rl_mileage_car_source_manager_details, "field 'rlMileage'", RelativeLayout.class);
        target.tvDisplacement = Utils.findRequiredViewAsType(source, R.id.tv_displacement_car_source_manager_details, "field 'tvDisplacement'", TextView.class);
        target.rlDisplacement = Utils.findRequiredViewAsType(source, R.id.rl_displacement_car_source_manager_details, "field 'rlDisplacement'", RelativeLayout.class);
        target.tvEnvStandards = Utils.findRequiredViewAsType(source, R.id.tv_env_standards_car_source_manager_details, "field 'tvEnvStandards'", TextView.class);
        target.rlEnvStandards = Utils.findRequiredViewAsType(source, R.id.rl_env_standards_car_source_manager_details, "field 'rlEnvStandards'", RelativeLayout.class);
        target.tvTransmission = Utils.findRequiredViewAsType(source, R.id.tv_transmission_car_source_manager_details, "field 'tvTransmission'", TextView.class);
        target.rlTransmission = Utils.findRequiredViewAsType(source, R.id.rl_transmission_car_source_manager_details, "field 'rlTransmission'", RelativeLayout.class);
        target.tvExteriorColor = Utils.findRequiredViewAsType(source, R.id.tv_exterior_color_car_source_manager_details, "field 'tvExteriorColor'", TextView.class);
        target.rlExteriorColor = Utils.findRequiredViewAsType(source, R.id.rl_exterior_color_car_source_manager_details, "field 'rlExteriorColor'", RelativeLayout.class);
        target.tvInteriorColor = Utils.findRequiredViewAsType(source, R.id.tv_interior_color_car_source_manager_details, "field 'tvInteriorColor'", TextView.class);
        target.rlInteriorColor = Utils.findRequiredViewAsType(source, R.id.rl_interior_color_car_source_manager_details, "field 'rlInteriorColor'", RelativeLayout.class);
        target.tvFactoryDate = Utils.findRequiredViewAsType(source, R.id.tv_factory_date_car_source_manager_details, "field 'tvFactoryDate'", TextView.class);
        target.rlFactoryDate = Utils.findRequiredViewAsType(source, R.id.rl_factory_date_car_source_manager_details, "field 'rlFactoryDate'", RelativeLayout.class);
        target.tvUsedType = Utils.findRequiredViewAsType(source, R.id.tv_used_type_car_source_manager_details, "field 'tvUsedType'", TextView.class);
        target.rlUsedType = Utils.findRequiredViewAsType(source, R.id.rl_used_type_car_source_manager_details, "field 'rlUsedType'", RelativeLayout.class);
        target.tvCardTime = Utils.findRequiredViewAsType(source, R.id.tv_card_time_car_source_manager_details, "field 'tvCardTime'", TextView.class);
        target.rlCardTime = Utils.findRequiredViewAsType(source, R.id.rl_card_time_car_source_manager_details, "field 'rlCardTime'", RelativeLayout.class);
        // The "Bottom" items use ids separate from the similarly named upper ones, for example
        // tv_sale_days_bottom_… as well as tv_sale_days_…, so both copies must exist in the
        // layout.
        target.tvSaleDaysBottom = Utils.findRequiredViewAsType(source, R.id.tv_sale_days_bottom_car_source_manager_details, "field 'tvSaleDaysBottom'", TextView.class);
        target.rlSaleDaysBottom = Utils.findRequiredViewAsType(source, R.id.rl_sale_days_bottom_car_source_manager_details, "field 'rlSaleDaysBottom'", RelativeLayout.class);
        target.tvNetworkPriceBottom = Utils.findRequiredViewAsType(source, R.id.tv_network_price_bottom_car_source_manager_details, "field 'tvNetworkPriceBottom'", TextView.class);
        target.rlNetworkPriceBottom = Utils.findRequiredViewAsType(source, R.id.rl_network_price_bottom_car_source_manager_details, "field 'rlNetworkPriceBottom'", RelativeLayout.class);
        target.tvWholeSalePriceBottom = Utils.findRequiredViewAsType(source, R.id.tv_wholesale_price_bottom_car_source_manager_details, "field 'tvWholeSalePriceBottom'", TextView.class);
        target.rlWholeSalePriceBottom = Utils.findRequiredViewAsType(source, R.id.rl_wholesale_price_bottom_car_source_manager_details, "field 'rlWholeSalePriceBottom'", RelativeLayout.class);
        target.tvSalePriceBottom = Utils.findRequiredViewAsType(source, R.id.tv_sale_price_bottom_car_source_manager_details, "field 'tvSalePriceBottom'", TextView.class);
        target.rlSalePriceBottom = Utils.findRequiredViewAsType(source, R.id.rl_sale_price_bottom_car_source_manager_details, "field 'rlSalePriceBottom'", RelativeLayout.class);
        target.tvReservePrice = Utils.findRequiredViewAsType(source, R.id.tv_reserve_price_car_source_manager_details, "field 'tvReservePrice'", TextView.class);
        target.rlReservePrice = Utils.findRequiredViewAsType(source, R.id.rl_reserve_price_car_source_manager_details, "field 'rlReservePrice'", RelativeLayout.class);
        target.tvCarStatus = Utils.findRequiredViewAsType(source, R.id.tv_car_status_car_source_manager_details, "field 'tvCarStatus'", TextView.class);
        target.rlCarStatus = Utils.findRequiredViewAsType(source, R.id.rl_car_status_car_source_manager_details, "field 'rlCarStatus'", RelativeLayout.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc_car_source_manager_details, "field 'tvDesc'", TextView.class);
        // The description and inner-note containers are bound as LinearLayout rather than
        // RelativeLayout; changing the element type in the layout also requires changing the class
        // argument here, or the cast fails.
        target.llDesc = Utils.findRequiredViewAsType(source, R.id.ll_desc_car_source_manager_details, "field 'llDesc'", LinearLayout.class);
        target.tvInnerNote = Utils.findRequiredViewAsType(source, R.id.tv_inner_note_car_source_manager_details, "field 'tvInnerNote'", TextView.class);
        target.llInnerNote = Utils.findRequiredViewAsType(source, R.id.ll_inner_note_car_source_manager_details, "field 'llInnerNote'", LinearLayout.class);
        target.tvFristPaymentCarSourceManagerDetails = Utils.findRequiredViewAsType(source, R.id.tv_frist_payment_car_source_manager_details, "field 'tvFristPaymentCarSourceManagerDetails'", TextView.class);
        // The container of the banner is bound separately from the banner itself, so the two can
        // be handled independently.
        target.bannerParentLayout = Utils.findRequiredViewAsType(source, R.id.banner_parent_layout, "field 'bannerParentLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy is taken because this.target is cleared before the field resets that
        // follow.
        CarSourceManagerDetailActivity target = this.target;
        // A second unbind, or one after the target was already released, ends here with an
        // exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so even if a later step failed, a repeated call would
        // still be rejected rather than reset a partly cleared activity.
        this.target = null;

        // Every field the constructor assigned is nulled in the same order, so the activity stops
        // holding references to views of its old hierarchy; adding a binding above requires a
        // matching line here.
        target.imgBackIcon = null;
        target.imgRightIcon = null;
        target.title = null;
        target.banner = null;
        target.tvInventoryNum = null;
        target.tvCarName = null;
        target.tvWholeSalePrice = null;
        target.tvFristPrice = null;
        target.tvNetworkPrice = null;
        target.tvCarType = null;
        target.tvSaleDays = null;
        target.tvUpdatedAt = null;
        target.tvBrand = null;
        target.rlBrand = null;
        target.tvSeries = null;
        target.rlSeries = null;
        target.tvModel = null;
        target.rlModel = null;
        target.tvVinCode = null;
        target.rlVinCode = null;
        target.tvEngineCode = null;
        target.rlEngineCode = null;
        target.tvCarCity = null;
        target.rlCarCity = null;
        target.tvCarNoCity = null;
        target.rlCarNoCity = null;
        target.tvMileage = null;
        target.rlMileage = null;
        target.tvDisplacement = null;
        target.rlDisplacement = null;
        target.tvEnvStandards = null;
        target.rlEnvStandards = null;
        target.tvTransmission = null;
        target.rlTransmission = null;
        target.tvExteriorColor = null;
        target.rlExteriorColor = null;
        target.tvInteriorColor = null;
        target.rlInteriorColor = null;
        target.tvFactoryDate = null;
        target.rlFactoryDate = null;
        target.tvUsedType = null;
        target.rlUsedType = null;
        target.tvCardTime = null;
        target.rlCardTime = null;
        target.tvSaleDaysBottom = null;
        target.rlSaleDaysBottom = null;
        target.tvNetworkPriceBottom = null;
        target.rlNetworkPriceBottom = null;
        target.tvWholeSalePriceBottom = null;
        target.rlWholeSalePriceBottom = null;
        target.tvSalePriceBottom = null;
        target.rlSalePriceBottom = null;
        target.tvReservePrice = null;
        target.rlReservePrice = null;
        target.tvCarStatus = null;
        target.rlCarStatus = null;
        target.tvDesc = null;
        target.llDesc = null;
        target.tvInnerNote = null;
        target.llInnerNote = null;
        target.tvFristPaymentCarSourceManagerDetails = null;
        target.bannerParentLayout = null;

        // Listeners are removed through the stored views, because target.imgBackIcon and
        // target.imgRightIcon are already null at this point; without this, the views would keep a
        // listener that calls back into the released activity.
        viewBackIcon.setOnClickListener(null);
        viewBackIcon = null;
        // Same cleanup for the right icon, after which this object holds no references to views or
        // the activity.
        viewRightIcon.setOnClickListener(null);
        viewRightIcon = null;
    }
}
