/*
 * Fills the workbench tab from a UserInfoModel and sends taps on its entries to other screens.
 * onResume and onHiddenChanged load the user info through the WorkbenchProviderImpl obtained in
 * onActivityCreated, or draw the logged-out state when there is no session. The response, or after
 * a failure the locally stored user and company, goes to refreshViews. The userInfo field keeps
 * the last model for the click handlers, and needReload, set before leaving for screens that can
 * change the profile, makes the next onResume fetch again.
 */
package com.quavivia.ucarmall.workbench;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.quavivia.ucarmall.framework.network.imitateasynchttp.RequestOptions;
import com.talverix.casframe.logging.DebugLog;
import com.quavivia.ucarmall.AppConfigProvider;
import com.quavivia.ucarmall.R;
import com.quavivia.ucarmall.framework.network.imitateasynchttp.RequestParams;
import com.quavivia.ucarmall.framework.network.ucarmallhttp.RequestCallback;
import com.quavivia.ucarmall.framework.uibase.fragment.BaseHttpFragment;
import com.quavivia.ucarmall.publishcarsource.widget.CircleCropTransformation;
import com.quavivia.ucarmall.setting.SettingManager;
import com.quavivia.ucarmall.user.UserManager;
import com.quavivia.ucarmall.user.activity.UserInfoActivity;
import com.quavivia.ucarmall.user.model.UserInfoModel;
import com.quavivia.ucarmall.user.model.UserModel;

/**
 * Workbench tab showing the user's profile, certification badges and order counts, with entry
 * points that need a logged-in session.
 */
public class WorkbenchFragment extends BaseHttpFragment {

    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.real_name_certification)
    TextView realNameCertification;
    @BindView(R.id.sales_order)
    RelativeLayout salesOrder;
    @BindView(R.id.purchase_order)
    RelativeLayout purchaseOrder;
    @BindView(R.id.sales_order_num)
    TextView salesOrderNum;
    @BindView(R.id.purchase_order_num)
    TextView purchaseOrderNum;
    @BindView(R.id.car_management)
    FrameLayout carManagement;
    @BindView(R.id.micro_shop)
    FrameLayout microShop;
    @BindView(R.id.online_car)
    FrameLayout onlineCar;
    @BindView(R.id.driver_back)
    FrameLayout driverBack;
    @BindView(R.id.enterprise_certification)
    TextView enterpriseCertification;
    @BindView(R.id.setting)
    TextView setting;
    /**
     * Last model drawn; the certification click handlers read its user and company status, so both
     * the success and failure paths store it before drawing.
     */
    private UserInfoModel userInfo;
    /**
     * Starts true so the first onResume loads; onResume clears it, and click handlers set it again
     * before opening login, settings, profile or certification screens.
     */
    private boolean needReload = true;
    /**
     * Assigned in onActivityCreated, which the fragment lifecycle runs before onResume, so the
     * resume and hidden-change handlers can use it.
     */
    private WorkbenchProviderImpl workbench;
    /**
     * Packs one call: the api name as data, this fragment as transformer provider, this fragment
     * as dialog controller only when showDialog is true (null otherwise), and the inherited
     * httpManager as loading handler.
     */
    private RequestOptions createRequest(String api, boolean showDialog) {
        RequestOptions options = new RequestOptions();
        options.setData(api);
        options.setTransformerProvider(this);
        options.setDialogController(showDialog ? this : null);
        options.setLoadingHandler(this.httpManager);
        options.setEnabled(true);
        return options;
    }

    /**
     * 刷新页面数据
     *
     * @param userInfo
     */
    private void refreshViews(UserInfoModel userInfo) {
        // Handles three shapes of input: null draws the full logged-out state; a model without a
        // user draws the logged-out personal part but still fills the company badge; a model with
        // a user draws everything from its data.
        if (userInfo != null) {
            if (userInfo.getUser() != null) {//用户已登录
                // An empty avatar address skips Glide and sets the default drawable directly;
                // otherwise the same drawable serves as placeholder while loading and as fallback
                // on error.
                if (!TextUtils.isEmpty(userInfo.getUser().getAvatar())) {
                    //头像
                    com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                            .placeholder(R.drawable.ucar_work_bench_default_avatar)//占位图
                            .error(R.drawable.ucar_work_bench_default_avatar)//错误图
                            .centerCrop()
                            .transform(new CircleCropTransformation(getActivity()));

                    // The image is first center-cropped to fill the view, then clipped to a circle
                    // by CircleCropTransformation, in the order the options were built.
                    Glide.with(getActivity())
                            .load(userInfo.getUser().getAvatar())
                            .apply(options)
                            .into(avatar);
                } else {
                    avatar.setImageResource(R.drawable.ucar_work_bench_default_avatar);
                }
                int certifiedStatus = userInfo.getUser().getCertified_status();
                //姓名

                if (certifiedStatus == 2) {
                    // The stored name shows only for status 2 with a non-empty name; any other
                    // status, or an empty name, shows the phone number instead.
                    if (!TextUtils.isEmpty(userInfo.getUser().getName())) {
                        name.setText(userInfo.getUser().getName());
                    } else {
                        name.setText(userInfo.getUser().getPhone());
                    }
                } else {
                    name.setText(userInfo.getUser().getPhone());
                }
                //头衔
                if (certifiedStatus == 2) {
                    // The office appears only when user status is 2, the office is non-empty, and
                    // a company exists with status 2; e.g. a certified user with an uncertified or
                    // missing company gets an empty title.
                    if (!TextUtils.isEmpty(userInfo.getUser().getOffice())) {
                        if (userInfo.getCompany()!=null){
                            if (userInfo.getCompany().getCertified_status()==2){
                                title.setText(userInfo.getUser().getOffice());
                            }else {
                                title.setText("");
                            }
                        }else {
                            title.setText("");
                        }

                    } else {
                        title.setText("");
                    }
                } else {
                    title.setText("");
                }
                //实名认证
                if (certifiedStatus == 4) {
                    // Status 4 changes only the label; the icon chosen below depends on status 2
                    // alone, so status 4 keeps the uncertified icon.
                    realNameCertification.setText(getResources().getString(R.string.ucar_work_bench_autentication_ing));
                } else {
                    realNameCertification.setText(getResources().getString(R.string.ucar_work_bench_real_name_certification));
                }
                if (certifiedStatus == 2) {
                    Drawable drawable = getResources().getDrawable(R.drawable.ucar_work_bench_real_name_certification);
                    // setCompoundDrawables draws nothing unless the drawable has bounds, so each
                    // icon is sized to its minimum width and height first.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    realNameCertification.setCompoundDrawables(drawable, null, null, null);
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.ucar_work_bench_no_real_name_certification);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    realNameCertification.setCompoundDrawables(drawable, null, null, null);
                }

                //卖家
                int sellerOrderQuantity = userInfo.getUser().getSeller_order_quantity();
                // Badge text: 0 or negative gives empty text, 12 gives "(12)", 150 gives "(99+)".
                salesOrderNum.setText(sellerOrderQuantity <= 0 ? "" : sellerOrderQuantity > 99 ? "(99+)" : "(" + sellerOrderQuantity + ")");
                //买家
                int buyerOrderQuantity = userInfo.getUser().getBuyer_order_quantity();
                // Same capping rule as the seller count, applied to the buyer count.
                purchaseOrderNum.setText(buyerOrderQuantity <= 0 ? "" : buyerOrderQuantity > 99 ? "(99+)" : "(" + buyerOrderQuantity + ")");
            } else {
                //头像
                avatar.setImageResource(R.drawable.ucar_work_bench_default_avatar);
                //姓名
                name.setText(getResources().getString(R.string.main_tab_workbench_login_reg));
                //头衔
                title.setText("");
                //实名认证
                realNameCertification.setText(getResources().getString(R.string.ucar_work_bench_real_name_certification));
                Drawable drawable = getResources().getDrawable(R.drawable.ucar_work_bench_no_real_name_certification);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                realNameCertification.setCompoundDrawables(drawable, null, null, null);

                //卖家
                salesOrderNum.setText("");
                //买家
                purchaseOrderNum.setText("");
            }
            // Runs whether or not a user is present, so the company badge follows the company
            // record even in the logged-out personal layout.
            if (userInfo.getCompany() != null) {
                //企业认证
                int companyState = userInfo.getCompany().getCertified_status();
                // Mirrors the real-name badge: 4 changes only the label, and only 2 switches the
                // icon to the certified one.
                if (companyState == 4) {
                    enterpriseCertification.setText(getResources().getString(R.string.ucar_work_bench_autentication_ing));
                } else {
                    enterpriseCertification.setText(getResources().getString(R.string.ucar_work_bench_enterprise_certification));
                }

                if (companyState == 2) {
                    Drawable drawable = getResources().getDrawable(R.drawable.ucar_work_bench_enterprise_certification);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    enterpriseCertification.setCompoundDrawables(drawable, null, null, null);
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.ucar_work_bench_no_enterprise_certification);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    enterpriseCertification.setCompoundDrawables(drawable, null, null, null);
                }
            } else {
                // A missing company is drawn exactly like an uncertified one.
                enterpriseCertification.setText(getResources().getString(R.string.ucar_work_bench_enterprise_certification));
                Drawable drawable = getResources().getDrawable(R.drawable.ucar_work_bench_no_enterprise_certification);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                enterpriseCertification.setCompoundDrawables(drawable, null, null, null);
            }
        } else {
            //头像
            avatar.setImageResource(R.drawable.ucar_work_bench_default_avatar);
            //姓名
            name.setText(getResources().getString(R.string.main_tab_workbench_login_reg));
            //头衔
            title.setText("");
            //企业认证
            enterpriseCertification.setText(getResources().getString(R.string.ucar_work_bench_enterprise_certification));
            Drawable drawable = getResources().getDrawable(R.drawable.ucar_work_bench_no_enterprise_certification);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            enterpriseCertification.setCompoundDrawables(drawable, null, null, null);
            //实名认证
            realNameCertification.setText(getResources().getString(R.string.ucar_work_bench_real_name_certification));
            Drawable realNameDrawable = getResources().getDrawable(R.drawable.ucar_work_bench_no_real_name_certification);
            realNameDrawable.setBounds(0, 0, realNameDrawable.getMinimumWidth(), realNameDrawable.getMinimumHeight());
            realNameCertification.setCompoundDrawables(realNameDrawable, null, null, null);

            //卖家
            salesOrderNum.setText("");
            //买家
            purchaseOrderNum.setText("");
        }
    }

    /**
     * 加载个人信息数据
     */
    private void loadUserInfo() {
        // Passing true makes this fragment the dialog controller while the userGet request runs.
        RequestOptions options = createRequest("userGet", true);
        workbench.executeRequest(options, new RequestCallback() {
            // Not an override; onSuccess funnels into it, and it stores the model before drawing
            // so later taps see the new data.
            public void onUserInfoLoaded(UserInfoModel result) {
                userInfo = result;
                refreshViews(result);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
                // On failure the model is rebuilt from the user and company data the provider
                // keeps locally, replacing whatever was loaded before.
                userInfo = new UserInfoModel();
                userInfo.setUser(workbench.getCurrentUser(getActivity()));
                userInfo.setCompany(workbench.getCompanyInfo(getActivity()));
                //判断是否需要刷新页面UI
                if (userInfo.getUser().isIslogin()) {
                    // The stored user's islogin flag decides: true draws the cached profile, false
                    // draws the logged-out state by passing null.
                    refreshViews(userInfo);
                } else {
                    refreshViews(null);
                }
            }

            @Override
            public void onSuccess(Object o) {
                // Hands the response object, cast to UserInfoModel, to onUserInfoLoaded.
                onUserInfoLoaded((UserInfoModel) o);
            }
        });
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DebugLog.debug("test bruch: %s","workbenchfragment-onCreateViewInner");
        // Inflates without attaching to container; the returned view is what the base class
        // receives.
        return inflater.inflate(R.layout.ucar_main_fragment_workbench, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        DebugLog.debug("test bruch: %s","workbenchfragment-onActivityCreated");
        super.onActivityCreated(savedInstanceState);
        workbench=WorkbenchProviderImpl.getInstance();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        DebugLog.debug("test bruch: %s","workbenchfragment-onHiddenChanged");
        super.onHiddenChanged(hidden);
        // Only becoming visible triggers work; with a session it reloads every time, regardless of
        // needReload, and without one it draws the logged-out state.
        if (!hidden) {
            if (workbench.isLoggedIn(getActivity())) {
                loadUserInfo();
            } else {
                refreshViews(null);
            }
        }
    }

    @Override
    public void onResume() {
        DebugLog.debug("test bruch: %s","workbenchfragment-onResume");
        super.onResume();
        //判断是否需要刷新页面UI
        if (needReload){
            // Cleared before loading so later resumes skip the request until a click handler sets
            // the flag again.
            needReload=false;
            if (workbench.isLoggedIn(getActivity())) {
                loadUserInfo();
            } else {
                refreshViews(null);
            }
        }
    }

    /**
     * Most entries need a logged-in session; otherwise the login page opens instead of
     * opening the target.
     */
    @OnClick({R.id.ll_userinfo_workbench, R.id.sales_order, R.id.purchase_order, R.id.fl_real_name_certify_workbench, R.id.fl_company_certify_workbench, R.id.car_management, R.id.micro_shop, R.id.online_car, R.id.driver_back, R.id.setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_userinfo_workbench://个人信息
                // Set before the login check, so returning from either the profile screen or the
                // login screen reloads.
                needReload = true;
                if (workbench.isLoggedIn(getActivity())) {
                    UserManager.getInstance().openUserInfo(getActivity());
                }else {
                    workbench.openLogin(getActivity());
                }
                break;
            case R.id.fl_real_name_certify_workbench://实名认证
                if (workbench.isLoggedIn(getActivity())){
                    // Reads the cached userInfo rather than the session; only status 1 or 3 starts
                    // personal certification, and other values such as 2 or 4 ignore the tap.
                    int state=userInfo.getUser().getCertified_status();
                    if (state==1||state==3){
                        needReload = true;
                        UserManager.getInstance().startPersonalAuth(getActivity(),UserInfoActivity.REQUEST_CODE_REAL_NAME);
                    }
                }else {
                    needReload = true;
                    workbench.openLogin(getActivity());
                }
                break;
            case R.id.fl_company_certify_workbench://企业认证
                // Set up front, so even a tap that only shows the toast below reloads on the next
                // resume.
                needReload = true;
                if (workbench.isLoggedIn(getActivity())){
                    // Company certification requires personal status 2 first; any other value
                    // shows a toast asking for real-name certification.
                    if (userInfo.getUser().getCertified_status()==2){
                        // No company record counts as not certified (1), as refreshViews shows it.
                        int state=userInfo.getCompany()==null?1:userInfo.getCompany().getCertified_status();
                        // As in the personal case, only 1 or 3 launch the company flow; e.g. a
                        // company in status 4 ignores the tap.
                        if (state==1||state==3){
                            needReload = true;
                            UserManager.getInstance().startCompanyAuth(getActivity(),UserInfoActivity.REQUEST_CODE_COMPANY_NAME);
                        }

                    }else {
                        Toast.makeText(getActivity(),getResources().getString(R.string.ucar_user_please_complete_real_name_certified),Toast.LENGTH_SHORT).show();
                    }
                }else {
                    needReload = true;
                    workbench.openLogin(getActivity());
                }
                break;
            case R.id.setting://设置
                needReload = true;
                // Opens settings with request code 3001 and no login check.
                SettingManager.getInstance().openSettingForResult(getActivity(), 3001);
                break;
            case R.id.car_management://车源管理
                if (workbench.isLoggedIn(getActivity())){
                    // Logged-in navigation here and in the two order entries leaves needReload
                    // unchanged, so returning does not refetch.
                    workbench.openCarSourceManage(getActivity());
                }else {
                    needReload = true;
                    workbench.openLogin(getActivity());
                }

                break;
            case R.id.sales_order://卖家订单
                if (workbench.isLoggedIn(getActivity())){
                    // The "sell" and "purchase" strings select which order list opens.
                    workbench.openOrderList(getActivity(), "sell");
                }else {
                    needReload = true;
                    workbench.openLogin(getActivity());
                }
                break;
            case R.id.purchase_order://买家订单
                if (workbench.isLoggedIn(getActivity())){
                    workbench.openOrderList(getActivity(), "purchase");
                }else {
                    needReload = true;
                    workbench.openLogin(getActivity());
                }
                break;
            case R.id.micro_shop://我的小店
                if (WorkbenchProviderImpl.getInstance().isLoggedIn(getActivity())){
                    UserModel userModel = UserManager.getInstance().getUser(getActivity());
                    // An empty mini shop id or "0" counts as no shop: e.g. "0" opens the
                    // shop-creation flow, while "57" opens that shop. The id comes from
                    // UserManager's stored user, not from userInfo.
                    if (!TextUtils.isEmpty(userModel.getMiniShopId())&&!userModel.getMiniShopId().equals("0")) {//0     无
                        AppConfigProvider.getInstance().openMicroShop(getActivity(), userModel.getMiniShopId());
                    }else {
                        //创建微店
                        AppConfigProvider.getInstance().openMicroShopOpenUp(getActivity());
                    }
                }else {
                    needReload = true;
                    workbench.openLogin(getActivity());
                }
                break;
            case R.id.online_car://代客上车
                // Both web entries skip the login check and never set needReload; each opens a
                // fixed page titled by a string resource.
                workbench.openWebPage(getActivity(), getResources().getString(R.string.ucar_work_bench_online_car), "http://shoptest.example/index.html");//代客上车
                break;
            case R.id.driver_back://司机回传
                workbench.openWebPage(getActivity(), getResources().getString(R.string.ucar_work_bench_driver_back), "http://shoptest.example/survey.html");//司机回传

                break;
        }
    }
}
