package com.quavivia.ucarmall.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.quavivia.ucarmall.R;
import com.quavivia.ucarmall.framework.network.imitateasynchttp.RequestOptions;
import com.quavivia.ucarmall.framework.network.imitateasynchttp.RequestParams;
import com.quavivia.ucarmall.framework.network.ucarmallhttp.HttpRxCallback;
import com.quavivia.ucarmall.framework.network.ucarmallhttp.UcarHttpClient;
import com.quavivia.ucarmall.framework.uibase.activities.BaseActivity;
import com.quavivia.ucarmall.framework.utils.PhotoPicker;
import com.quavivia.ucarmall.framework.utils.UploadCallback;
import com.quavivia.ucarmall.user.UserManager;

/**
 * 个人实名认证：姓名、公司、职位，身份证正反面及名片照片
 */
public class IdentifyAuthenticationActivity extends BaseActivity {

    /**
     * 认证照片的上传类型
     */
    private static final int UPLOAD_TYPE = 1;

    @BindView(R.id.title_bar_text)
    TextView titleBar;
    @BindView(R.id.edit_name_identify_authen)
    EditText edtName;
    @BindView(R.id.tv_company_name_identify_authen)
    EditText edtCompanyName;
    @BindView(R.id.edit_office_identify_authen)
    EditText edtOffice;
    @BindView(R.id.img_front_side_identify_authen)
    ImageView imgCardFront;
    @BindView(R.id.img_reverse_side_identify_authen)
    ImageView imgCardNegative;
    @BindView(R.id.img_job_identify_authen)
    ImageView imgCardBusiness;
    @BindView(R.id.tv_submit_identify_authen)
    TextView tvSubmit;

    /**
     * The photo slot (view id) the picker was opened for; the upload result is shown there.
     */
    private int pickingViewId;
    private Integer cardFrontId;
    private Integer cardNegativeId;
    private Integer businessCardId;

    @Override
    protected int getLayoutId() {
        return R.layout.ucar_user_identify_authentication_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initTitle(Bundle savedInstanceState) {
        titleBar.setText(getResources().getString(R.string.ucar_user_identify_authentication_title));
    }

    @Override
    protected void initView() {
    }

    @OnClick({R.id.title_bar_back_icon,
            R.id.img_front_side_identify_authen,
            R.id.img_reverse_side_identify_authen,
            R.id.img_job_identify_authen,
            R.id.tv_submit_identify_authen})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_back_icon:
                finish();
                break;
            case R.id.img_front_side_identify_authen:
            case R.id.img_reverse_side_identify_authen:
            case R.id.img_job_identify_authen:
                pickingViewId = v.getId();
                PhotoPicker.getInstance().showPicker(this);
                break;
            case R.id.tv_submit_identify_authen:
                submit();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        final int viewId = pickingViewId;
        PhotoPicker.getInstance().onActivityResult(this, requestCode, resultCode, data, UPLOAD_TYPE, new UploadCallback() {
            @Override
            public void onSuccess(Integer imageId, String imageUrl) {
                ImageView target;
                if (viewId == R.id.img_front_side_identify_authen) {
                    cardFrontId = imageId;
                    target = imgCardFront;
                } else if (viewId == R.id.img_reverse_side_identify_authen) {
                    cardNegativeId = imageId;
                    target = imgCardNegative;
                } else {
                    businessCardId = imageId;
                    target = imgCardBusiness;
                }
                Glide.with(IdentifyAuthenticationActivity.this).load(imageUrl).into(target);
            }

            @Override
            public void onError(String msg) {
                Toast.makeText(IdentifyAuthenticationActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private RequestOptions createRequest(String data) {
        RequestOptions options = new RequestOptions();
        options.setData(data);
        options.setTransformerProvider(this);
        options.setDialogController(this);
        options.setLoadingHandler(requestManager);
        options.setEnabled(true);
        return options;
    }

    /**
     * 提交个人认证信息，成功后返回RESULT_OK
     */
    private void submit() {
        String name = edtName.getText().toString().trim();
        String companyName = edtCompanyName.getText().toString().trim();
        String office = edtOffice.getText().toString().trim();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(companyName) || TextUtils.isEmpty(office)
                || cardFrontId == null || cardNegativeId == null || businessCardId == null) {
            Toast.makeText(this, getString(R.string.ucar_user_identify_please_complete), Toast.LENGTH_SHORT).show();
            return;
        }
        RequestParams params = new RequestParams();
        params.add("token", UserManager.getInstance().getToken());
        params.add("name", name);
        params.add("company_name", companyName);
        params.add("office", office);
        params.put("id_card_front", cardFrontId);
        params.put("id_card_negative", cardNegativeId);
        params.put("business_card", businessCardId);
        RequestOptions options = createRequest("personalCert");
        new UcarHttpClient(options).get(UserManager.PERSONAL_CERT_URL, params.getSignParams(), new HttpRxCallback(options) {
            @Override
            public void onError(int code, String msg) {
                Toast.makeText(IdentifyAuthenticationActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Object... t) {
                Toast.makeText(IdentifyAuthenticationActivity.this, getString(R.string.ucar_user_identify_commit_success), Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
