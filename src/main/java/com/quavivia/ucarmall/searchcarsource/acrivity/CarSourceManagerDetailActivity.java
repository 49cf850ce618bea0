/*
 * Shows the seller-side detail page for one car listing: a car id from the launching intent is
 * fetched and rendered into an image banner and many labelled rows. initTitle starts the load
 * through requestCarDetail, whose success callback parses the JSON reply into carSourceDetail and
 * then calls bindCarSourceDetail. That same field is read again by the used-type lookup and by the
 * title-bar popup, which opens the edit screen with the loaded model. Most rows show "--" when
 * their value is empty and are made visible when it is present, and several rows are hidden
 * outright for car type "1". A failed request is reported only through a toast.
 */
package com.quavivia.ucarmall.searchcarsource.acrivity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.quavivia.ucarmall.R;
import com.quavivia.ucarmall.framework.network.imitateasynchttp.RequestOptions;
import com.quavivia.ucarmall.framework.network.imitateasynchttp.RequestParams;
import com.quavivia.ucarmall.framework.network.ucarmallhttp.HttpRxCallback;
import com.quavivia.ucarmall.framework.network.ucarmallhttp.UcarHttpClient;
import com.quavivia.ucarmall.framework.uibase.activities.BaseActivity;
import com.quavivia.ucarmall.framework.utils.GlideLoader;
import com.quavivia.ucarmall.framework.utils.MoneyUtils;
import com.quavivia.ucarmall.home.adapter.RecyclerItemEvents;
import com.quavivia.ucarmall.publishcarsource.PublishCarSourceOptions;
import com.quavivia.ucarmall.publishcarsource.PublishTypeNavigator;
import com.quavivia.ucarmall.searchcarsource.CarSourceSearchManager;
import com.quavivia.ucarmall.searchcarsource.model.PopWindowBean;
import com.quavivia.ucarmall.searchcarsource.model.SellerCarSourceDetailModel;
import com.quavivia.ucarmall.user.UserManager;
import com.youth.banner.Banner;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Activity whose views are bound with ButterKnife; it keeps the loaded listing and the open popup
 * as instance state between the network callback and the click handlers.
 */
public class CarSourceManagerDetailActivity extends BaseActivity {

    @BindView(R.id.title_bar_back_icon)
    ImageView imgBackIcon;
    @BindView(R.id.title_bar_text)
    TextView title;
    @BindView(R.id.title_bar_right_icon)
    ImageView imgRightIcon;

    @BindView(R.id.rl_card_time_car_source_manager_details)
    RelativeLayout rlCardTime;
    @BindView(R.id.rl_factory_date_car_source_manager_details)
    RelativeLayout rlFactoryDate;
    @BindView(R.id.rl_used_type_car_source_manager_details)
    RelativeLayout rlUsedType;
    @BindView(R.id.rl_wholesale_price_bottom_car_source_manager_details)
    RelativeLayout rlWholeSalePriceBottom;
    @BindView(R.id.rl_network_price_bottom_car_source_manager_details)
    RelativeLayout rlNetworkPriceBottom;
    @BindView(R.id.rl_car_city_car_source_manager_details)
    RelativeLayout rlCarCity;
    @BindView(R.id.rl_mileage_car_source_manager_details)
    RelativeLayout rlMileage;
    @BindView(R.id.rl_sale_days_bottom_car_source_manager_details)
    RelativeLayout rlSaleDaysBottom;
    @BindView(R.id.rl_displacement_car_source_manager_details)
    RelativeLayout rlDisplacement;
    @BindView(R.id.rl_series_car_source_manager_details)
    RelativeLayout rlSeries;
    @BindView(R.id.rl_brand_car_source_manager_details)
    RelativeLayout rlBrand;
    @BindView(R.id.rl_sale_price_bottom_car_source_manager_details)
    RelativeLayout rlSalePriceBottom;
    @BindView(R.id.rl_car_status_car_source_manager_details)
    RelativeLayout rlCarStatus;
    @BindView(R.id.rl_engine_code_car_source_manager_details)
    RelativeLayout rlEngineCode;
    @BindView(R.id.rl_car_no_city_car_source_manager_details)
    RelativeLayout rlCarNoCity;
    @BindView(R.id.rl_reserve_price_car_source_manager_details)
    RelativeLayout rlReservePrice;
    @BindView(R.id.rl_model_car_source_manager_details)
    RelativeLayout rlModel;
    @BindView(R.id.rl_vin_code_car_source_manager_details)
    RelativeLayout rlVinCode;
    @BindView(R.id.rl_transmission_car_source_manager_details)
    RelativeLayout rlTransmission;
    @BindView(R.id.rl_exterior_color_car_source_manager_details)
    RelativeLayout rlExteriorColor;
    @BindView(R.id.rl_interior_color_car_source_manager_details)
    RelativeLayout rlInteriorColor;
    @BindView(R.id.rl_env_standards_car_source_manager_details)
    RelativeLayout rlEnvStandards;
    @BindView(R.id.ll_inner_note_car_source_manager_details)
    LinearLayout llInnerNote;
    @BindView(R.id.ll_desc_car_source_manager_details)
    LinearLayout llDesc;

    @BindView(R.id.banner_parent_layout)
    RelativeLayout bannerParentLayout;
    @BindView(R.id.banner_car_source_manager_details)
    Banner banner;

    @BindView(R.id.tv_car_name_car_source_manager_details)
    TextView tvCarName;
    @BindView(R.id.tv_wholesale_price_car_source_manager_details)
    TextView tvWholeSalePrice;
    @BindView(R.id.tv_wholesale_price_bottom_car_source_manager_details)
    TextView tvWholeSalePriceBottom;
    @BindView(R.id.tv_network_price_car_source_manager_details)
    TextView tvNetworkPrice;
    @BindView(R.id.tv_car_type_car_source_manager_details)
    TextView tvCarType;
    @BindView(R.id.tv_brand_car_source_manager_details)
    TextView tvBrand;
    @BindView(R.id.tv_series_car_source_manager_details)
    TextView tvSeries;
    @BindView(R.id.tv_car_city_car_source_manager_details)
    TextView tvCarCity;
    @BindView(R.id.tv_mileage_car_source_manager_details)
    TextView tvMileage;
    @BindView(R.id.tv_updated_at_car_source_manager_details)
    TextView tvUpdatedAt;
    @BindView(R.id.tv_sale_days_car_source_manager_details)
    TextView tvSaleDays;
    @BindView(R.id.tv_displacement_car_source_manager_details)
    TextView tvDisplacement;
    @BindView(R.id.tv_inventory_num_car_source_manager_details)
    TextView tvInventoryNum;
    @BindView(R.id.tv_frist_price_car_source_manager_details)
    TextView tvFristPrice;
    @BindView(R.id.tv_frist_payment_car_source_manager_details)
    TextView tvFristPaymentCarSourceManagerDetails;

    @BindView(R.id.tv_sale_price_bottom_car_source_manager_details)
    TextView tvSalePriceBottom;
    @BindView(R.id.tv_car_status_car_source_manager_details)
    TextView tvCarStatus;
    @BindView(R.id.tv_engine_code_car_source_manager_details)
    TextView tvEngineCode;
    @BindView(R.id.tv_car_no_city_car_source_manager_details)
    TextView tvCarNoCity;
    @BindView(R.id.tv_reserve_price_car_source_manager_details)
    TextView tvReservePrice;
    @BindView(R.id.tv_model_car_source_manager_details)
    TextView tvModel;
    @BindView(R.id.tv_vin_code_car_source_manager_details)
    TextView tvVinCode;
    @BindView(R.id.tv_transmission_car_source_manager_details)
    TextView tvTransmission;
    @BindView(R.id.tv_exterior_color_car_source_manager_details)
    TextView tvExteriorColor;
    @BindView(R.id.tv_interior_color_car_source_manager_details)
    TextView tvInteriorColor;
    @BindView(R.id.tv_env_standards_car_source_manager_details)
    TextView tvEnvStandards;
    @BindView(R.id.tv_factory_date_car_source_manager_details)
    TextView tvFactoryDate;
    @BindView(R.id.tv_used_type_car_source_manager_details)
    TextView tvUsedType;
    @BindView(R.id.tv_card_time_car_source_manager_details)
    TextView tvCardTime;
    @BindView(R.id.tv_sale_days_bottom_car_source_manager_details)
    TextView tvSaleDaysBottom;
    @BindView(R.id.tv_network_price_bottom_car_source_manager_details)
    TextView tvNetworkPriceBottom;
    @BindView(R.id.tv_inner_note_car_source_manager_details)
    TextView tvInnerNote;
    @BindView(R.id.tv_desc_car_source_manager_details)
    TextView tvDesc;

    /**
     * Set only when the intent carries a "car_id" extra; otherwise it stays null and no request is
     * sent.
     */
    private String carId;

    /**
     * Null until a request succeeds; onSuccess writes it before binding so the used-type lookup
     * and the edit menu item can read it.
     */
    private SellerCarSourceDetailModel carSourceDetail;
    /**
     * Keeps the last popup returned by showListPopWindow so a second tap on the right icon can
     * dismiss it instead of stacking another one.
     */
    private PopupWindow popWindow;

    /**
     * Left empty; title, banner sizing and the data request all run from initTitle.
     */
    @Override
    protected void initView() {

    }

    /**
     * Left empty; the car id is read from the intent in initTitle, not from this bundle.
     */
    @Override
    protected void initData(Bundle bundle) {

    }

    /**
     * Builds the shared request settings: the activity supplies the transformer, the inherited
     * requestManager handles loading state, and a dialog controller is attached only when isDialog
     * is true. With isDialog false the controller is set to null.
     */
    private RequestOptions buildRequest(String data, boolean isDialog) {
        RequestOptions options = new RequestOptions();
        options.setData(data);
        options.setTransformerProvider(this);
        options.setDialogController(isDialog ? this : null);
        options.setLoadingHandler(this.requestManager);
        options.setEnabled(true);
        return options;
    }


    /**
     * Uses the string resource as a String.format pattern with a single argument, so the resource
     * must contain exactly one placeholder matching arg.
     */
    private void setFormattedText(TextView textView, int id, Object arg) {
        textView.setText(String.format(getResources().getString(id), arg));
    }

    /**
     * Copies every field of the loaded model into its view. Each row follows one rule: an empty
     * value writes "--" and leaves the row's visibility as the layout set it, while a present
     * value makes the row VISIBLE and shows the text. Only the description and note blocks are set
     * to GONE when they are empty.
     */
    private void bindCarSourceDetail(SellerCarSourceDetailModel detail) {

        ArrayList<String> imageUrls = new ArrayList<>();
        // With no images, a single empty URL is added so the banner is given one entry instead of
        // an empty list. Otherwise the URLs keep the model's image order.
        if (detail.getImages() == null || detail.getImages().size() == 0) {
            imageUrls.add("");
        } else {
            for (int i = 0; i < detail.getImages().size(); i++) {
                imageUrls.add(detail.getImages().get(i).getImageUrl());
            }
        }
        // Starts the banner's auto-scroll with a 3000 ms delay between pages; Glide loads each
        // URL.
        banner.setImages(imageUrls)
                .setImageLoader(new GlideLoader())
                .setDelayTime(3000)
                .start();

        // Inventory count goes straight into the resource pattern without any empty check.
        String value = String.format(getResources().getString(R.string.ucae_searchcarsource_inventory_num), detail.getInventory_num());
        tvInventoryNum.setText(value);

        tvCarName.setText(detail.getCar_name());
        //首付
        String firstPaymentString = detail.getFirst_payment();
        // A missing value or the sentinel "-1" shows "--" and hides the tag. Any other value is
        // formatted as money.
        if (TextUtils.isEmpty(firstPaymentString) || "-1".equals(firstPaymentString)) {
            tvFristPrice.setText("--");
            tvFristPaymentCarSourceManagerDetails.setVisibility(View.GONE);
        } else {
            String formatMoney = MoneyUtils.formatMoney(firstPaymentString);
            // the first-payment tag is only shown for a zero down payment
            if ("0元".equals(formatMoney)) {
                tvFristPaymentCarSourceManagerDetails.setVisibility(View.VISIBLE);
            } else {
                tvFristPaymentCarSourceManagerDetails.setVisibility(View.GONE);
            }
            // The formatted amount fills the ucar_searchcarsource_qi pattern; a zero amount
            // therefore shows both this text and the visible tag.
            setFormattedText(tvFristPrice, R.string.ucar_searchcarsource_qi, formatMoney);
        }
        // The top price lines use formatMoney without a unit, while the bottom rows further down
        // format the same values with formatMoneyWithUnit.
        String wholePriceString = detail.getWholesale_price();
        if (TextUtils.isEmpty(wholePriceString)) {
            tvWholeSalePrice.setText("--");
        } else {
            tvWholeSalePrice.setText(MoneyUtils.formatMoney(wholePriceString));
        }

        String networkPriceString = detail.getNetwork_price();
        if (TextUtils.isEmpty(networkPriceString)) {
            tvNetworkPrice.setText("--");
        } else {
            tvNetworkPrice.setText(MoneyUtils.formatMoney(networkPriceString));
        }


        // "1" maps to the new-car label and "2" to the second-hand label; any other value leaves
        // tvCarType as the layout set it.
        if ("1".equals(detail.getCar_type())) {
            tvCarType.setText(getString(R.string.ucar_publishcarsource_car_type_new));
        } else if ("2".equals(detail.getCar_type())) {
            tvCarType.setText(getString(R.string.ucar_publishcarsource_car_type_second_hand));
        }

        // The raw sale_days string is inserted into "在库%s天" with no empty check, unlike the bottom
        // sale-days row.
        tvSaleDays.setText(String.format("在库%s天", detail.getSale_days()));
        tvUpdatedAt.setText(detail.getUpdated_at());
        if (TextUtils.isEmpty(detail.getBrand())) {
            tvBrand.setText("--");
        } else {
            rlBrand.setVisibility(View.VISIBLE);
            tvBrand.setText(detail.getBrand());
        }

        if (TextUtils.isEmpty(detail.getSeries())) {
            tvSeries.setText("--");
        } else {
            rlSeries.setVisibility(View.VISIBLE);
            tvSeries.setText(detail.getSeries());
        }

        if (TextUtils.isEmpty(detail.getModel())) {
            tvModel.setText("--");
        } else {
            rlModel.setVisibility(View.VISIBLE);
            tvModel.setText(detail.getModel());
        }

        if (TextUtils.isEmpty(detail.getVin_code())) {
            tvVinCode.setText("--");
        } else {
            rlVinCode.setVisibility(View.VISIBLE);
            tvVinCode.setText(detail.getVin_code());
        }

        if (TextUtils.isEmpty(detail.getEngine_code())) {
            tvEngineCode.setText("--");
        } else {
            rlEngineCode.setVisibility(View.VISIBLE);
            tvEngineCode.setText(detail.getEngine_code());
        }

        if (TextUtils.isEmpty(detail.getCar_city())) {
            tvCarCity.setText("--");
        } else {
            rlCarCity.setVisibility(View.VISIBLE);
            tvCarCity.setText(detail.getCar_city());
        }

        // For car type "1" this row is hidden whatever car_no_city holds; the
        // environment-standards and card-time rows below follow the same rule.
        if ("1".equals(detail.getCar_type())) {
            rlCarNoCity.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(detail.getCar_no_city())) {
                tvCarNoCity.setText("--");
            } else {
                rlCarNoCity.setVisibility(View.VISIBLE);
                tvCarNoCity.setText(detail.getCar_no_city());
            }
        }

        if (TextUtils.isEmpty(detail.getMileage())) {
            tvMileage.setText("--");
        } else {
            rlMileage.setVisibility(View.VISIBLE);
            // Mileage is parsed as a number, divided by 10000 to 4 decimals, and printed without
            // trailing zeros. For example, "123456" becomes 12.3456 and shows "12.3456万公里", while
            // "50000" becomes 5.0 and shows "5万公里". A non-numeric value makes Double.valueOf throw
            // NumberFormatException.
            DecimalFormat format = new DecimalFormat("#.####");
            tvMileage.setText(String.format("%s万公里",
                    format.format(MoneyUtils.divide(Double.valueOf(detail.getMileage()), 10000.0, 4))));
        }

        if (TextUtils.isEmpty(detail.getDisplacement())) {
            tvDisplacement.setText("--");
        } else {
            rlDisplacement.setVisibility(View.VISIBLE);
            tvDisplacement.setText(detail.getDisplacement());
        }

        if ("1".equals(detail.getCar_type())) {
            rlEnvStandards.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(detail.getEnv_standards())) {
                tvEnvStandards.setText("--");
            } else {
                rlEnvStandards.setVisibility(View.VISIBLE);
                tvEnvStandards.setText(detail.getEnv_standards());
            }
        }

        if (TextUtils.isEmpty(detail.getTransmission())) {
            tvTransmission.setText("--");
        } else {
            rlTransmission.setVisibility(View.VISIBLE);
            tvTransmission.setText(detail.getTransmission());
        }

        if (TextUtils.isEmpty(detail.getExterior_color())) {
            tvExteriorColor.setText("--");
        } else {
            rlExteriorColor.setVisibility(View.VISIBLE);
            tvExteriorColor.setText(detail.getExterior_color());
        }

        if (TextUtils.isEmpty(detail.getInterior_color())) {
            tvInteriorColor.setText("--");
        } else {
            rlInteriorColor.setVisibility(View.VISIBLE);
            tvInteriorColor.setText(detail.getInterior_color());
        }

        String factoryDate = detail.getFactory_date();
        // "0000-00-00" is treated like an empty date and shows "--"; the card time below uses the
        // same check.
        if (TextUtils.isEmpty(factoryDate)||"0000-00-00".equals(factoryDate)) {
            tvFactoryDate.setText("--");
        } else {
            rlFactoryDate.setVisibility(View.VISIBLE);
            tvFactoryDate.setText(factoryDate);
        }

        if (!TextUtils.isEmpty(detail.getUsed_type())) {
            rlUsedType.setVisibility(View.VISIBLE);
            // show the label (first comma-separated part) of the matching used-type entry
            for (int i = 0; i < PublishCarSourceOptions.useTypeOptions.length; i++) {
                // This reads the field carSourceDetail rather than the detail parameter. It relies
                // on onSuccess assigning the field before calling this method. Matching uses
                // contains, so the first useTypeOptions entry whose text includes the code wins.
                if (PublishCarSourceOptions.useTypeOptions[i].contains(carSourceDetail.getUsed_type())) {
                    // The label is the text before the first comma, so an entry "A,B" shows "A".
                    // If no entry matches, the row is visible but keeps the layout's text.
                    tvUsedType.setText(PublishCarSourceOptions.useTypeOptions[i].split(",")[0]);
                    break;
                }
            }
        } else {
            tvUsedType.setText("--");
        }

        if ("1".equals(detail.getCar_type())) {
            rlCardTime.setVisibility(View.GONE);
        } else {
            String cardTime = detail.getCard_time();
            if (TextUtils.isEmpty(cardTime)||"0000-00-00".equals(cardTime)) {
                tvCardTime.setText("--");
            } else {
                rlCardTime.setVisibility(View.VISIBLE);
                tvCardTime.setText(cardTime);
            }
        }


        // Unlike the header line, this row skips an empty sale_days and appends only "天" to the
        // value.
        if (TextUtils.isEmpty(detail.getSale_days())) {
            tvSaleDaysBottom.setText("--");
        } else {
            rlSaleDaysBottom.setVisibility(View.VISIBLE);
            tvSaleDaysBottom.setText(String.format("%s天", detail.getSale_days()));
        }

        String networkPrice = detail.getNetwork_price();
        if (TextUtils.isEmpty(networkPrice)) {
            tvNetworkPriceBottom.setText("--");
        } else {
            rlNetworkPriceBottom.setVisibility(View.VISIBLE);
            tvNetworkPriceBottom.setText(MoneyUtils.formatMoneyWithUnit(networkPrice));
        }

        String wholesalePrice = detail.getWholesale_price();
        if (TextUtils.isEmpty(wholesalePrice)) {
            tvWholeSalePriceBottom.setText("--");
        } else {
            rlWholeSalePriceBottom.setVisibility(View.VISIBLE);
            tvWholeSalePriceBottom.setText(MoneyUtils.formatMoneyWithUnit(wholesalePrice));
        }

        String salePrice = detail.getSale_price();
        if (TextUtils.isEmpty(salePrice)) {
            tvSalePriceBottom.setText("--");
        } else {
            rlSalePriceBottom.setVisibility(View.VISIBLE);
            tvSalePriceBottom.setText(MoneyUtils.formatMoneyWithUnit(salePrice));
        }

        String reservePrice = detail.getReserve_price();
        if (TextUtils.isEmpty(reservePrice)) {
            tvReservePrice.setText("--");
        } else {
            rlReservePrice.setVisibility(View.VISIBLE);
            tvReservePrice.setText(MoneyUtils.formatMoneyWithUnit(reservePrice));
        }

        // Only "1" shows as listed ("上架"); every other non-empty value shows "未上架".
        String isSell = detail.getIs_sale();
        if (TextUtils.isEmpty(isSell)) {
            tvCarStatus.setText("--");
        } else {
            rlCarStatus.setVisibility(View.VISIBLE);
            if ("1".equals(isSell)) {
                tvCarStatus.setText("上架");
            } else {
                tvCarStatus.setText("未上架");
            }
        }

        // The description and the inner note hide their whole block when empty rather than showing
        // "--".
        if (TextUtils.isEmpty(detail.getDesc())) {
            llDesc.setVisibility(View.GONE);
        } else {
            llDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(detail.getDesc());
        }

        if (TextUtils.isEmpty(detail.getNote())) {
            llInnerNote.setVisibility(View.GONE);
        } else {

            llInnerNote.setVisibility(View.VISIBLE);
            tvInnerNote.setText(detail.getNote());
        }

    }

    /**
     * Sends a signed GET with the user token and car id. The reply arrives in HttpRxCallback:
     * success binds the page and failure shows a toast. Nothing is retried.
     */
    private void requestCarDetail(String carId) {
        RequestParams params = new RequestParams();
        params.put("token", UserManager.getInstance().getToken());
        params.put("car_id", carId);

        // isDialog false means no dialog controller is attached to this request.
        RequestOptions options = buildRequest("cardetailmanage", false);
        new UcarHttpClient(options).get(CarSourceSearchManager.CAR_DETAIL_URL, params.getSignParams(), new HttpRxCallback(options) {
            @Override
            public void onSuccess(Object... values) {
                // The field is assigned before binding because bindCarSourceDetail's used-type
                // loop and the edit menu item read carSourceDetail, not the parameter.
                carSourceDetail = JSON.parseObject((String) values[0], SellerCarSourceDetailModel.class);
                bindCarSourceDetail(carSourceDetail);
            }

            @Override
            public void onError(int code, String msg) {
                // Shows the message passed to onError; the page keeps whatever the layout showed
                // before.
                Toast.makeText(CarSourceManagerDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Width in physical pixels from the current display metrics.
     */
    private int getScreenWidth() {
        return this.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_source_manager_detail;
    }

    /**
     * Starts the detail request when the intent has "car_id", then sets the title, shows the right
     * menu icon, and sizes the banner.
     */
    @Override
    protected void initTitle(Bundle savedInstanceState) {
        if (getIntent().hasExtra("car_id")) {
            carId = getIntent().getStringExtra("car_id");
            requestCarDetail(carId);
        }

        title.setText(getString(R.string.ucar_searchcarsource_carsource_details));
        imgRightIcon.setVisibility(View.VISIBLE);
        // The cast requires the banner parent to sit inside a LinearLayout. Height is 5/6 of the
        // screen width in integer math, multiplied first: 1080 px gives 1080*5/6 = 900 px.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) bannerParentLayout.getLayoutParams();
        lp.height = getScreenWidth() * 5 / 6;
        bannerParentLayout.setLayoutParams(lp);
    }

    /**
     * The back icon closes the activity, and the right icon toggles the action popup.
     */
    @OnClick({R.id.title_bar_back_icon, R.id.title_bar_right_icon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back_icon:
                this.finish();
                break;
            case R.id.title_bar_right_icon:
                // A tap while the popup is open only dismisses it; otherwise a new popup is built
                // and its reference replaces the old one.
                if (popWindow != null && popWindow.isShowing()) {
                    popWindow.dismiss();
                } else {
                    ArrayList<PopWindowBean> data = new ArrayList<>();
                    // The list has a single "编辑信息" entry, so the click listener ignores position
                    // and always opens the editor.
                    data.add(new PopWindowBean("编辑信息", "1"));

                    RecyclerItemEvents.ItemClickListener itemClickListener = new RecyclerItemEvents.ItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {

                            // Passes the model stored by requestCarDetail to the edit screen.
                            PublishTypeNavigator.getInstance().openEditCarSource(CarSourceManagerDetailActivity.this,carSourceDetail);
                            // popWindow is assigned from showListPopWindow's return value before
                            // any item can be clicked, so this dismisses the popup that holds this
                            // item.
                            popWindow.dismiss();
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                            // Returning false leaves long presses unconsumed.
                            return false;
                        }
                    };

                    popWindow = CarSourceSearchManager.getInstance().showListPopWindow(this, imgRightIcon, -1, R.layout.ucar_searchcarsource_popwindow, data, itemClickListener);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only delegates to BaseActivity; layout, binding and data loading go through the overridden
     * hooks above.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

}
