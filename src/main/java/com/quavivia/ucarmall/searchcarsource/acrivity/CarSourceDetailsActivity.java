/*
 * Shows the detail page for one car listing. The car id from the launching intent drives a signed
 * GET request, and the JSON reply is parsed into a detail model. showDetail then fills a photo
 * banner, the price lines and a set of optional attribute rows, each of which hides when its field
 * is empty. The seller kept from that model then decides in updateOrderButton whether the bottom
 * order bar shows, so those two calls must run in that order. The call button goes through a
 * confirm dialog and a CALL_PHONE permission check before it dials the stored phone number, and it
 * offers the app's settings page when the permission is missing.
 */
package com.quavivia.ucarmall.searchcarsource.acrivity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.quavivia.ucarmall.order.OrderManager;
import com.quavivia.ucarmall.searchcarsource.CarSourceSearchManager;
import com.quavivia.ucarmall.searchcarsource.model.CarSourceDetailModel;
import com.quavivia.ucarmall.searchcarsource.model.SellerModel;
import com.quavivia.ucarmall.user.UserManager;
import com.quavivia.ucarmall.user.dialog.CustomDialog;
import com.youth.banner.Banner;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CarSourceDetailsActivity extends BaseActivity {
    @BindView(R.id.title_bar_text)
    TextView titleBar;
    @BindView(R.id.tv_car_name_car_source_details)
    TextView tvCarName;
    @BindView(R.id.tv_wholesale_price_car_source_details)
    TextView tvWholesalePrice;
    @BindView(R.id.tv_first_payment_car_source_details)
    TextView tvFirstPayment;
    @BindView(R.id.tv_sale_price_car_source_details)
    TextView tvSalePrice;
    @BindView(R.id.tv_updated_at_car_source_details)
    TextView tvUpdatedTime;

    @BindView(R.id.rl_car_city_car_source_details)
    RelativeLayout rlCarCity;
    @BindView(R.id.tv_car_city_car_source_details)
    TextView tvCarCity;
    @BindView(R.id.rl_car_no_city_car_source_details)
    RelativeLayout rlCarNoCity;
    @BindView(R.id.tv_car_no_city_car_source_details)
    TextView tvCarNoCity;
    @BindView(R.id.rl_mileage_car_source_details)
    RelativeLayout rlMileage;
    @BindView(R.id.tv_mileage_car_source_details)
    TextView tvMileage;
    @BindView(R.id.rl_displacement_car_source_details)
    RelativeLayout rlDisplacement;
    @BindView(R.id.tv_displacement_car_source_details)
    TextView tvDisplacement;
    @BindView(R.id.rl_env_standards_car_source_details)
    RelativeLayout rlEnvStandards;
    @BindView(R.id.tv_env_standards_car_source_details)
    TextView tvEnvStandards;
    @BindView(R.id.rl_transmission_car_source_details)
    RelativeLayout rlTransmission;
    @BindView(R.id.tv_transmission_car_source_details)
    TextView tvTransmission;
    @BindView(R.id.rl_exterior_color_car_source_details)
    RelativeLayout rlEcteriorColor;
    @BindView(R.id.tv_exterior_color_car_source_details)
    TextView tvEcteriorColor;
    @BindView(R.id.rl_used_type_car_source_details)
    RelativeLayout rlUsedType;
    @BindView(R.id.tv_used_type_car_source_details)
    TextView tvUsedType;
    @BindView(R.id.rl_card_time_car_source_details)
    RelativeLayout rlCardTime;
    @BindView(R.id.tv_card_time_car_source_details)
    TextView tvCardTime;
    @BindView(R.id.rl_sale_days_car_source_details)
    RelativeLayout rlSaleDays;
    @BindView(R.id.tv_sale_days_car_source_details)
    TextView tvSaleDays;
    @BindView(R.id.ll_desc_car_source_details)
    LinearLayout llDesc;
    @BindView(R.id.tv_desc_car_source_details)
    TextView tvDesc;
    @BindView(R.id.ll_company_name_car_source_details)
    LinearLayout llCompanyName;
    @BindView(R.id.tv_company_name_car_source_details)
    TextView tvCompanyName;
    @BindView(R.id.banner_car_source_details)
    Banner banner;
    @BindView(R.id.banner_parent_layout)
    RelativeLayout bannerParentLayout;
    @BindView(R.id.tv_call_car_source_details)
    TextView tvCall;
    @BindView(R.id.tv_order_car_source_details)
    TextView tvOrdered;
    /**
     * Bottom order bar; its visibility is set only by updateOrderButton.
     */
    @BindView(R.id.ll_bottom_order_car_source_details)
    LinearLayout ll_bottom_order_car_source_details;
    @BindView(R.id.ll_first_payment)
    LinearLayout llFirstPayment;
    @BindView(R.id.line_first_payment)
    View lineFirstPayment;

    @BindView(R.id.img_car_type_remark_car_source_details)
    ImageView imgCarType;

    /**
     * The call-confirm dialog last shown. showCallDialog dismisses it before replacing it, so
     * repeated taps do not stack dialogs. The permission dialog is not kept here.
     */
    private CustomDialog dialog;
    /**
     * Phone number copied from the detail model in showDetail. It is null until a load succeeds
     * and is used to build the tel: URI for the call.
     */
    private String carPhone;
    /**
     * Seller of the shown car, set in showDetail and compared with the logged-in user's uid by
     * updateOrderButton.
     */
    private SellerModel seller;
    /**
     * Car id from the intent's car_id extra, or null when the extra is absent. It is sent with the
     * detail request and to the purchase screen.
     */
    private String carId;

    @Override
    protected int getLayoutId() {
        return R.layout.ucar_searchcarsource_car_source_details_activity;
    }

    @Override
    protected void initData(Bundle bundle) {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initTitle(Bundle bundle) {
        titleBar.setText(getResources().getString(R.string.ucar_searchcarsource_carsource_details));
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) bannerParentLayout.getLayoutParams();
        // The banner container is 5/6 of the screen width tall; e.g. a 1080 px wide screen gives
        // 1080*5/6 = 900 px. The cast requires the container's parent to be a LinearLayout.
        lp.height = getScreenWidth() * 5 / 6;
        bannerParentLayout.setLayoutParams(lp);
    }

    /**
     * Shared request settings: the data tag, this activity as transformer provider, the inherited
     * requestManager as loading handler, and this activity as dialog controller only when
     * needShowDialog is true (null otherwise).
     */
    private RequestOptions buildRequest(String data, boolean needShowDialog) {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.setData(data);
        requestOptions.setTransformerProvider(this);
        requestOptions.setDialogController(needShowDialog ? this : null);
        requestOptions.setLoadingHandler(requestManager);
        requestOptions.setEnabled(true);
        return requestOptions;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Without the extra, carId stays null and loadDetail still runs with it.
        if (intent.hasExtra("car_id")) {
            carId = intent.getStringExtra("car_id");
        }

        // This is the only call of loadDetail, so the detail is fetched once per onCreate and not
        // again on resume.
        loadDetail(carId);
    }

    /**
     * Puts the drawable res on the right side of textView, or clears every compound drawable when
     * res is 0. setCompoundDrawables uses the drawable's own bounds, so they are set to its
     * minimum width and height first; a freshly loaded drawable has empty bounds and would not
     * show.
     */
    private void setDrawableRight(TextView textView, int res) {
        if (res == 0) {
            textView.setCompoundDrawables(null, null, null, null);
            return;
        }
        Context context = textView.getContext();
        Drawable drawable = context.getResources().getDrawable(res);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Copies the parsed model into the views, turning rows GONE when their value is empty so the
     * layout closes up. Also stores carPhone and seller for the call dialog and updateOrderButton.
     */
    private void showDetail(CarSourceDetailModel model) {

        carPhone = model.getCar_phone();
        //如果结果为空  添加默认图片
        if (model.getPic_urls() == null || model.getPic_urls().size() == 0) {
            // A single empty URL gives the banner one item to show instead of none. The list is
            // written back into the model.
            List<String> data = new ArrayList<>();
            data.add("");
            model.setPic_urls(data);
        }
        //轮播图
        banner.setImages(model.getPic_urls())
                .setImageLoader(new GlideLoader())
                .setDelayTime(3000)
                .start();

        // car_type "1" shows the new-car mark and "2" the used mark; any other value leaves the
        // image as the layout set it.
        if (model.getCar_type().equals("1")) {
            imgCarType.setImageResource(R.drawable.ucar_searchcarsource_details_new_mark);
        } else if (model.getCar_type().equals("2")) {
            imgCarType.setImageResource(R.drawable.ucar_searchcarsource_details_second_mark);
        }
        tvCarName.setText(model.getCar_name());

        //批发价格只对已登录且有权限的用户显示
        if ((UserManager.getInstance().isLoggedIn(this) && UserManager.getInstance().isCompanyCertified(this))) {
            // "-1" is the no-price marker and shows "--" in gray. Any other value is formatted by
            // MoneyUtils and shown in orange.
            if ("-1".equals(model.getWholesale_price())) {
                tvWholesalePrice.setTextColor(getResources().getColor(R.color.ucar_gray_888888));
                tvWholesalePrice.setText("--");
            } else {
                tvWholesalePrice.setTextColor(getResources().getColor(R.color.ucar_orange_ff5500));
                tvWholesalePrice.setText(MoneyUtils.formatMoney(model.getWholesale_price()));
            }

        } else {
            // Users who are logged out or not company certified see a fixed string resource
            // instead of the wholesale price.
            tvWholesalePrice.setText(R.string.ucar_searchcarsource_xxx);
        }

        // First payment follows the same -1 rule. When present it gets the 起 suffix, so a
        // formatted amount X reads "X起".
        if ("-1".equals(model.getFirst_payment())) {
            tvFirstPayment.setTextColor(getResources().getColor(R.color.ucar_gray_888888));
            tvFirstPayment.setText("--");
        } else {
            tvFirstPayment.setTextColor(getResources().getColor(R.color.ucar_orange_ff5500));
            tvFirstPayment.setText(String.format("%s起",
                    MoneyUtils.formatMoney(model.getFirst_payment())));
        }

        // Network price shows "--" for -1 but, unlike the two prices above, keeps the layout's
        // text color.
        if ("-1".equals(model.getNetwork_price())) {
            tvSalePrice.setText("--");
        } else {
            tvSalePrice.setText(MoneyUtils.formatMoney(model.getNetwork_price()));
        }

        tvUpdatedTime.setText(model.getUpdated_at());

        if (TextUtils.isEmpty(model.getCar_city())) {
            rlCarCity.setVisibility(View.GONE);
        } else {
            rlCarCity.setVisibility(View.VISIBLE);
            tvCarCity.setText(model.getCar_city());
        }
        if (TextUtils.isEmpty(model.getCar_no_city())) {
            rlCarNoCity.setVisibility(View.GONE);
        } else {
            rlCarNoCity.setVisibility(View.VISIBLE);
            tvCarNoCity.setText(model.getCar_no_city());
        }

        //里程为空或为-1时不显示rlMileage
        if (TextUtils.isEmpty(model.getMileage()) || "-1".equals(model.getMileage())) {
            rlMileage.setVisibility(View.GONE);
        } else {
            rlMileage.setVisibility(View.VISIBLE);
            DecimalFormat df = new DecimalFormat("0.####");
            // Mileage is divided by 10000 and printed with at most four decimals. For example,
            // "35000" gives 3.5 and shows "3.5万公里"; the "0.####" pattern keeps a leading zero, so
            // "5000" shows "0.5万公里". The value must be numeric for Double.valueOf.
            tvMileage.setText(String.format("%s万公里", df.format(Double.valueOf(model.getMileage()) / 10000)));
        }
        if (TextUtils.isEmpty(model.getDisplacement())) {
            rlDisplacement.setVisibility(View.GONE);
        } else {
            rlDisplacement.setVisibility(View.VISIBLE);
            tvDisplacement.setText(model.getDisplacement());
        }
        if (TextUtils.isEmpty(model.getEnv_standards())) {
            rlEnvStandards.setVisibility(View.GONE);
        } else {
            rlEnvStandards.setVisibility(View.VISIBLE);
            tvEnvStandards.setText(model.getEnv_standards());
        }

        if (TextUtils.isEmpty(model.getTransmission())) {
            rlTransmission.setVisibility(View.GONE);
        } else {
            rlTransmission.setVisibility(View.VISIBLE);
            tvTransmission.setText(model.getTransmission());
        }
        if (TextUtils.isEmpty(model.getExterior_color())) {
            rlEcteriorColor.setVisibility(View.GONE);
        } else {
            rlEcteriorColor.setVisibility(View.VISIBLE);
            tvEcteriorColor.setText(model.getExterior_color());
        }
        // Used type "0" hides the row like an empty value. Codes 1 to 5 pick a string resource;
        // any other code keeps the row visible with its text view unchanged.
        if (TextUtils.isEmpty(model.getUsed_type()) || "0".equals(model.getUsed_type())) {
            rlUsedType.setVisibility(View.GONE);
        } else {
            rlUsedType.setVisibility(View.VISIBLE);
            if ("1".equals(model.getUsed_type())) {
                tvUsedType.setText(getString(R.string.ucar_searchcarsource_used_type_1));
            } else if ("2".equals(model.getUsed_type())) {
                tvUsedType.setText(getString(R.string.ucar_searchcarsource_used_type_2));
            } else if ("3".equals(model.getUsed_type())) {
                tvUsedType.setText(getString(R.string.ucar_searchcarsource_used_type_3));
            } else if ("4".equals(model.getUsed_type())) {
                tvUsedType.setText(getString(R.string.ucar_searchcarsource_used_type_4));
            } else if ("5".equals(model.getUsed_type())) {
                tvUsedType.setText(getString(R.string.ucar_searchcarsource_used_type_5));
            }
        }
        // The all-zero date is treated like an empty card time and hides the row.
        if (TextUtils.isEmpty(model.getCard_time()) || "0000-00-00".equals(model.getCard_time())) {
            rlCardTime.setVisibility(View.GONE);
        } else {
            rlCardTime.setVisibility(View.VISIBLE);
            tvCardTime.setText(model.getCard_time());
        }
        if (TextUtils.isEmpty(model.getSale_days())) {
            rlSaleDays.setVisibility(View.GONE);
        } else {
            rlSaleDays.setVisibility(View.VISIBLE);
            // Sale days get the 天 suffix, e.g. "12" shows as "12天".
            tvSaleDays.setText(String.format("%s天", model.getSale_days()));
        }

        if (TextUtils.isEmpty(model.getDesc())) {
            llDesc.setVisibility(View.GONE);
        } else {
            llDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(model.getDesc());
        }


        // Kept for updateOrderButton, which runs right after this method.
        seller = model.getSeller();
        // A company with certified status "2" takes precedence and gets the company badge. Failing
        // that, a seller with status "2" gets the personal badge.
        if (model.getCompany() != null && !TextUtils.isEmpty(model.getCompany().getCertified_status())
                && "2".equals(model.getCompany().getCertified_status())) {
            tvCompanyName.setText(model.getCompany().getName());
            setDrawableRight(tvCompanyName, R.drawable.ucar_searchcarsource_details_company_certified);
        } else if (model.getSeller() != null && "2".equals(model.getSeller().getCertified_status())) {
            tvCompanyName.setText(model.getSeller().getName());
            setDrawableRight(tvCompanyName, R.drawable.ucar_searchcarsource_details_personal_certified);
        } else {
            // A missing seller leaves the name empty.
            tvCompanyName.setText(model.getSeller() == null ? "" : model.getSeller().getName());
            setDrawableRight(tvCompanyName, 0);
        }

    }

    /**
     * Sends car_id as signed parameters to the car-show URL, with no loading dialog. On success,
     * args[0] is the JSON text, parsed with fastjson into the detail model. showDetail must run
     * before updateOrderButton because the latter reads the seller that showDetail stores. On
     * error, only a toast with the callback's message appears and the views keep their layout
     * defaults.
     */
    private void loadDetail(String id) {
        RequestParams params = new RequestParams();
        params.put("car_id", id);
        RequestOptions options = buildRequest("carsourcedetail", false);
        UcarHttpClient client = new UcarHttpClient(options);
        client.get(CarSourceSearchManager.CAR_SHOW_URL, params.getSignParams(), new HttpRxCallback(options) {

            @Override
            public void onSuccess(Object... args) {
                CarSourceDetailModel detail = JSON.parseObject((String) args[0], CarSourceDetailModel.class);
                showDetail(detail);
                updateOrderButton();
            }


            @Override
            public void onError(int code, String msg) {
                Toast.makeText(CarSourceDetailsActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Width in pixels from the current display metrics; used to size the banner.
     */
    private int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Back closes the screen and call opens the confirm dialog. Order opens the purchase screen
     * for carId when the user is logged in, and the login screen otherwise.
     */
    @OnClick({R.id.title_bar_back_icon,
            R.id.tv_call_car_source_details,
            R.id.tv_order_car_source_details})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_back_icon:
                finish();
                break;
            case R.id.tv_call_car_source_details:
                showCallDialog("", "是否拨打电话?");
                break;
            case R.id.tv_order_car_source_details:
                if (UserManager.getInstance().isLoggedIn(this)) {
                    OrderManager.getInstance().openCarPurchase(this, carId);
                } else {
                    UserManager.getInstance().openLogin(this);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Confirm dialog for calling the seller. It is not cancelable, so only its two buttons close
     * it. Any dialog held in the field is dismissed before the new one is created and stored
     * there.
     */
    private void showCallDialog(String title, String msg) {
        CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(this).setMessage(msg).setTitle(title).setCancelable(false)
                .setPositiveButton(R.string.ucar_user_confirm_call, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        //先校验下拨打电话权限
                        if (getPackageManager().checkPermission("android.permission.CALL_PHONE", getPackageName())
                                == PackageManager.PERMISSION_GRANTED) {
                        }
                        //检查主动获取的权限
                        int hasCallPhonePermission = ActivityCompat.checkSelfPermission(CarSourceDetailsActivity.this, Manifest.permission.CALL_PHONE);
                        // The call is placed directly with ACTION_CALL to carPhone only when
                        // CALL_PHONE is granted. Otherwise the settings dialog explains that the
                        // permission is missing.
                        if (hasCallPhonePermission == PackageManager.PERMISSION_GRANTED) {
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + carPhone));
                            startActivity(intent);
                        } else {
                            //弹出设置权限的位置
                            showPermissionDialog(getString(R.string.ucar_user_no_call_permission), getString(R.string.ucar_user_open_miss));
                        }
                        // Here dialog is the click callback's parameter, the confirm dialog
                        // itself, and it closes after either branch.
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.ucar_publishcarsource_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = builder.create();
        dialog.show();
    }

    /**
     * Offers to open this app's details page in system settings, where the permission can be
     * granted. The dialog closes before that screen starts; it is held locally and not stored in
     * the field.
     */
    private void showPermissionDialog(String title, String msg) {
        CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(this).setMessage(msg).setTitle(title).setCancelable(false)
                .setPositiveButton(R.string.ucar_publishcarsource_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        //打开权限目录
                        Uri packageUri = Uri.parse("package:" + getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
                        // NEW_TASK starts the settings screen in its own task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                })
                .setNegativeButton(R.string.ucar_publishcarsource_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        CustomDialog myDialog = builder.create();
        myDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Logged-out users always see the bar, since ordering then leads to login. For a logged-in
     * user the bar is hidden when their uid equals the seller id, i.e. on their own listing. Both
     * ids become "" when empty or missing, so two empty ids also compare equal and hide the bar.
     */
    private void updateOrderButton() {
        if (!UserManager.getInstance().isLoggedIn(this)) {
            ll_bottom_order_car_source_details.setVisibility(View.VISIBLE);
        } else {
            String myId = TextUtils.isEmpty(UserManager.getInstance().getUser(this).getUid()) ? "" :
                    UserManager.getInstance().getUser(this).getUid();
            String sellerId = null == seller ? "" : TextUtils.isEmpty(seller
                    .getId()) ? "" : seller.getId();
            if (sellerId.equals(myId)) {
                ll_bottom_order_car_source_details.setVisibility(View.GONE);
            } else {
                ll_bottom_order_car_source_details.setVisibility(View.VISIBLE);
            }
        }
    }
}
