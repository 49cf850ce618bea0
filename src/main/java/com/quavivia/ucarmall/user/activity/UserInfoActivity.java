/*
 * Shows the signed-in user's profile, including the avatar, name or phone, office and company,
 * along with personal and company certification states. It also lets the user pick and upload a
 * new avatar and start either certification. onCreate fills the screen from UserManager's cached
 * user and company through bindUserInfo. bindUserInfo also copies the numeric statuses into fields
 * that refreshClickableState uses to enable or disable the two certification rows.
 * onActivityResult handles returns from the certification screens first and passes every other
 * result to PhotoPicker, whose upload callback records the new image id and shows the commit
 * button.
 */
package com.quavivia.ucarmall.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.quavivia.ucarmall.framework.network.imitateasynchttp.RequestOptions;
import com.quavivia.ucarmall.R;
import com.quavivia.ucarmall.framework.network.imitateasynchttp.RequestParams;
import com.quavivia.ucarmall.framework.network.ucarmallhttp.HttpRxCallback;
import com.quavivia.ucarmall.framework.network.ucarmallhttp.RequestCallback;
import com.quavivia.ucarmall.framework.network.ucarmallhttp.UcarHttpClient;
import com.quavivia.ucarmall.framework.uibase.activities.BaseActivity;
import com.quavivia.ucarmall.framework.uibase.view.DialogView;
import com.quavivia.ucarmall.framework.utils.PhotoPicker;
import com.quavivia.ucarmall.framework.utils.UploadCallback;
import com.quavivia.ucarmall.publishcarsource.widget.CircleCropTransformation;
import com.quavivia.ucarmall.user.UserManager;
import com.quavivia.ucarmall.user.model.CompanyBean;
import com.quavivia.ucarmall.user.model.UserInfoModel;
import com.quavivia.ucarmall.user.model.UserModel;
import com.quavivia.ucarmall.workbench.WorkbenchProviderImpl;

/**
 * 个人信息
 */
public class UserInfoActivity extends BaseActivity {

    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.title_bar_text)
    TextView titleBar;
    @BindView(R.id.img_avatar_userinfo)
    ImageView imgAvatar;
    @BindView(R.id.tv_real_name_userinfo)
    TextView tvRealName;
    @BindView(R.id.tv_personal_certifited_userinfo)
    TextView tvPersonalCertifiedStatus;
    @BindView(R.id.tv_office_userinfo)
    TextView tvOffice;
    @BindView(R.id.tv_phone_userinfo)
    TextView tvPhone;
    @BindView(R.id.tv_company_name_userinfo)
    TextView tvCompanyName;
    @BindView(R.id.tv_company_certifited_userinfo)
    TextView tvCompanyCertifitedStatus;
    @BindView(R.id.ll_real_name_userinfo)
    LinearLayout llRealName;
    @BindView(R.id.ll_company_name_userinfo)
    LinearLayout llCompanyName;

    /**
     * Passed to the certification screens and matched in onActivityResult to decide which row to
     * update.
     */
    public static final int REQUEST_CODE_REAL_NAME = 1011;
    public static final int REQUEST_CODE_COMPANY_NAME = 1012;

    /**
     * Becomes true only when an upload reports a non-null image id; it drives tvCommit's
     * visibility and is reset after a successful submit.
     */
    private boolean avatarChanged = false;
    /**
     * Null until an upload reports an image id; submitAvatar sends this value.
     */
    private Integer avatarId;

    /**
     * Both default to 1 until bindUserInfo sees a non-zero status; personal status 2 is the only
     * value that lets company certification start.
     */
    private Integer personalCertifiedStatus = 1;
    private Integer companyCertifiedStatus = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.ucar_user_user_info_activity;
    }

    @Override
    protected void initData(Bundle bundle) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built from the user and company cached by UserManager; no request is sent when the
        // screen opens.
        UserInfoModel userInfoModel = new UserInfoModel();
        userInfoModel.setUser(UserManager.getInstance().getUser(this));
        userInfoModel.setCompany(UserManager.getInstance().getCompany(this));
        bindUserInfo(userInfoModel);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initTitle(Bundle bundle) {
        titleBar.setText(getResources().getString(R.string.ucar_user_userinfo));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK with one of the two certification codes is handled and returns here; a
        // cancelled certification falls through to PhotoPicker like any other result.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_REAL_NAME) {
                // Setting personal status to 4 makes the real-name row non-clickable, and because
                // the status is no longer 2, the company row's clickable flag is left as it was.
                personalCertifiedStatus = 4;
                tvPersonalCertifiedStatus.setText(getString(R.string.ucar_user_userinfo_certified_4));
                refreshClickableState();
                return;
            }
            if (requestCode == REQUEST_CODE_COMPANY_NAME) {
                // With personal status still 2, company status 4 makes the company row
                // non-clickable.
                companyCertifiedStatus = 4;
                tvCompanyCertifitedStatus.setText(R.string.ucar_user_userinfo_certified_4);
                refreshClickableState();
                return;
            }
        }

        // Every result not consumed above is passed here along with an upload callback; the fifth
        // argument is passed through unchanged.
        PhotoPicker.getInstance().onActivityResult(this, requestCode, resultCode, data, 5, new UploadCallback() {
            @Override
            public void onSuccess(Integer avatarImageId, String avatarUrl) {
                // The new image is shown as soon as a URL arrives, loaded without the circle crop
                // that bindUserInfo applies.
                if (!TextUtils.isEmpty(avatarUrl)) {
                    Glide.with(UserInfoActivity.this).load(avatarUrl).into(imgAvatar);
                }
                if (avatarImageId != null) {
                    avatarId = avatarImageId;
                    avatarChanged = true;
                }

                // If an upload returns a URL but no id, the button stays visible only when an
                // earlier upload already set avatarChanged.
                if (avatarChanged) {
                    tvCommit.setVisibility(View.VISIBLE);
                } else {
                    tvCommit.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String msg) {
                Toast.makeText(UserInfoActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick({R.id.title_bar_back_icon,
            R.id.ll_avatar_userinfo,
            R.id.ll_real_name_userinfo,
            R.id.ll_company_name_userinfo,
            R.id.tv_commit})
    public void onClick(View v) {
        // One handler serves every id listed in @OnClick.
        switch (v.getId()) {
            case R.id.title_bar_back_icon:
                finish();
                break;
            case R.id.ll_avatar_userinfo:
                PhotoPicker.getInstance().showPicker(this);
                break;
            case R.id.ll_real_name_userinfo:
                UserManager.getInstance().startPersonalAuth(this, REQUEST_CODE_REAL_NAME);
                break;
            case R.id.ll_company_name_userinfo:
                // Company certification is refused with a toast unless personal status is exactly
                // 2. For example, after returning from personal certification the status is 4, so
                // the toast shows even though certification was submitted.
                if (personalCertifiedStatus != 2) {
                    Toast.makeText(UserInfoActivity.this, getString(R.string.ucar_user_please_complete_real_name_certified), Toast.LENGTH_SHORT).show();
                    return;
                }
                UserManager.getInstance().startCompanyAuth(this, REQUEST_CODE_COMPANY_NAME);
                break;
            case R.id.tv_commit:
                submitAvatar();
                break;
            default:
                break;
        }
    }


    /**
     * Options carry the request tag in data, and this activity serves as the transformer provider.
     * The activity is also the loading dialog when isShowDialog is true; false leaves the dialog
     * controller null.
     */
    private RequestOptions buildRequest(String data, boolean isShowDialog) {
        RequestOptions options = new RequestOptions();
        options.setData(data);
        options.setTransformerProvider(this);
        DialogView dialogView = null;
        if (isShowDialog) {
            dialogView = this;
        }
        options.setDialogController(dialogView);
        // requestManager comes from the base class.
        options.setLoadingHandler(requestManager);
        options.setEnabled(true);
        return options;
    }

    private void loadUserInfo() {
        RequestOptions options = buildRequest("userGet", true);
        WorkbenchProviderImpl.getInstance().executeRequest(options, new RequestCallback() {
            public void onUserInfo(UserInfoModel userInfoModel) {
                bindUserInfo(userInfoModel);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                Toast.makeText(UserInfoActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Object resultObject) {
                // onSuccess expects the result object to be a UserInfoModel.
                onUserInfo((UserInfoModel) resultObject);
            }
        });
    }

    private void bindUserInfo(UserInfoModel userInfoModel) {
        // user must be non-null; a null company is displayed with the status-1 text.
        UserModel user = userInfoModel.getUser();
        CompanyBean company = userInfoModel.getCompany();
        //头像
        if (!TextUtils.isEmpty(user.getAvatar())) {
            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                    .placeholder(R.drawable.ucar_work_bench_default_avatar)
                    .error(R.drawable.ucar_work_bench_default_avatar)
                    .centerCrop()
                    .transform(new CircleCropTransformation(this));
            Glide.with(this).load(user.getAvatar()).apply(options).into(imgAvatar);
        } else {
            imgAvatar.setImageResource(R.drawable.ucar_work_bench_default_avatar);
        }

        //真实姓名和手机
        if (2 == user.getCertified_status() && !TextUtils.isEmpty(user.getName())) {
            tvRealName.setText(user.getName());
            tvPersonalCertifiedStatus.setText(getString(R.string.ucar_user_userinfo_certified_2));
            // Office is written only when the company is also at status 2, so a personally
            // certified user with an uncertified company sees no office.
            if (company != null && company.getCertified_status() == 2 && !TextUtils.isEmpty(user.getOffice())) {
                tvOffice.setText(user.getOffice());
            }
        } else if (4 == user.getCertified_status()) {
            tvRealName.setText(user.getPhone());
            tvPersonalCertifiedStatus.setText(getString(R.string.ucar_user_userinfo_certified_4));
        } else {
            tvRealName.setText(user.getPhone());
            tvPersonalCertifiedStatus.setText(getString(R.string.ucar_user_userinfo_certified_1));
        }
        // An empty phone leaves tvPhone with whatever text it already had.
        if (!TextUtils.isEmpty(user.getPhone())) {
            tvPhone.setText(user.getPhone());
        }

        //公司名称
        if (company != null && 2 == company.getCertified_status() && !TextUtils.isEmpty(company.getName())) {
            tvCompanyName.setText(company.getName());
            tvCompanyCertifitedStatus.setText(R.string.ucar_user_userinfo_certified_2);
        } else if (company != null && 4 == company.getCertified_status()) {
            tvCompanyCertifitedStatus.setText(R.string.ucar_user_userinfo_certified_4);
        } else {
            tvCompanyCertifitedStatus.setText(R.string.ucar_user_userinfo_certified_1);
        }

        // A 0 status keeps the field's previous value (1 by default), so 0 behaves like 1 for
        // clickability.
        if (user.getCertified_status() != 0) {
            personalCertifiedStatus = user.getCertified_status();
        }
        if (company != null && company.getCertified_status() != 0) {
            companyCertifiedStatus = company.getCertified_status();
        }
        refreshClickableState();
    }

    private void submitAvatar() {

        // The token and the avatar id are signed together by getSignParams and sent to
        // USER_UPDATE_URL as a GET request.
        RequestParams params = new RequestParams();
        params.put("token", UserManager.getInstance().getToken());
        params.put("user_avatar_id", avatarId.intValue());
        RequestOptions options = buildRequest("userupdate", true);
        UcarHttpClient client = new UcarHttpClient(options);
        client.get(UserManager.USER_UPDATE_URL, params.getSignParams(), new HttpRxCallback(options) {
            @Override
            public void onError(int code, String msg) {
                Toast.makeText(UserInfoActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Object... args) {
                // On success the screen closes, so hiding the button mainly matters if finish()
                // does not take effect at once.
                avatarChanged = false;
                tvCommit.setVisibility(View.GONE);
                Toast.makeText(UserInfoActivity.this, getResources().getString(R.string.ucar_user_userinfo_commit_success), Toast.LENGTH_SHORT).show();
                finish();
            }

        });
    }


    private void refreshClickableState() {

        // The real-name row is clickable only for status 1 or 3; 2, 4 and any other value disable
        // it.
        if (personalCertifiedStatus == 1 || personalCertifiedStatus == 3) {
            llRealName.setClickable(true);
        } else {
            llRealName.setClickable(false);
        }

        // The company row is re-evaluated only when personal status is 2. Otherwise it keeps its
        // current clickable flag, and onClick's status check blocks company certification instead.
        // For example, personal 2 with company 3 gives a clickable row.
        if (personalCertifiedStatus == 2) {
            if (companyCertifiedStatus == 1 || companyCertifiedStatus == 3) {
                llCompanyName.setClickable(true);
            } else {
                llCompanyName.setClickable(false);
            }
        }

    }
}
