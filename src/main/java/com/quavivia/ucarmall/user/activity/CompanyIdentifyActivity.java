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
 * 企业认证：企业名称、信用代码，营业执照及身份证正反面照片
 */
public class CompanyIdentifyActivity extends BaseActivity {

    /**
     * 认证照片的上传类型
     */
    private static final int UPLOAD_TYPE = 1;

    @BindView(R.id.title_bar_text)
    TextView titleBar;
    @BindView(R.id.edit_name_company_identify)
    EditText edtName;
    @BindView(R.id.edit_credit_code_company_identify)
    EditText edtCreditCode;
    @BindView(R.id.img_business_license_company_identify)
    ImageView imgBusinessLicense;
    @BindView(R.id.img_front_side_company_identify)
    ImageView imgCardFront;
    @BindView(R.id.img_reverse_side_company_identify)
    ImageView imgCardNegative;

    /**
     * The photo slot (view id) the picker was opened for; the upload result is shown there.
     */
    private int pickingViewId;
    private Integer businessLicenseId;
    private Integer cardFrontId;
    private Integer cardNegativeId;

    @Override
    protected int getLayoutId() {
        return R.layout.ucar_user_company_identify_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initTitle(Bundle savedInstanceState) {
        titleBar.setText(getResources().getString(R.string.ucar_user_company_identify_title));
    }

    @Override
    protected void initView() {
    }

    @OnClick({R.id.title_bar_back_icon,
            R.id.img_business_license_company_identify,
            R.id.img_front_side_company_identify,
            R.id.img_reverse_side_company_identify,
            R.id.tv_submit_company_identify})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_back_icon:
                finish();
                break;
            case R.id.img_business_license_company_identify:
            case R.id.img_front_side_company_identify:
            case R.id.img_reverse_side_company_identify:
                pickingViewId = v.getId();
                PhotoPicker.getInstance().showPicker(this);
                break;
            case R.id.tv_submit_company_identify:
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
                if (viewId == R.id.img_business_license_company_identify) {
                    businessLicenseId = imageId;
                    target = imgBusinessLicense;
                } else if (viewId == R.id.img_front_side_company_identify) {
                    cardFrontId = imageId;
                    target = imgCardFront;
                } else {
                    cardNegativeId = imageId;
                    target = imgCardNegative;
                }
                Glide.with(CompanyIdentifyActivity.this).load(imageUrl).into(target);
            }

            @Override
            public void onError(String msg) {
                Toast.makeText(CompanyIdentifyActivity.this, msg, Toast.LENGTH_SHORT).show();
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
     * 提交企业认证信息，成功后返回RESULT_OK
     */
    private void submit() {
        String name = edtName.getText().toString().trim();
        String creditCode = edtCreditCode.getText().toString().trim();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(creditCode)
                || businessLicenseId == null || cardFrontId == null || cardNegativeId == null) {
            Toast.makeText(this, getString(R.string.ucar_user_identify_please_complete), Toast.LENGTH_SHORT).show();
            return;
        }
        RequestParams params = new RequestParams();
        params.add("token", UserManager.getInstance().getToken());
        params.add("name", name);
        params.add("credit_code", creditCode);
        params.put("business_license", businessLicenseId);
        params.put("id_card_front", cardFrontId);
        params.put("id_card_negative", cardNegativeId);
        RequestOptions options = createRequest("companyCert");
        new UcarHttpClient(options).get(UserManager.COMPANY_CERT_URL, params.getSignParams(), new HttpRxCallback(options) {
            @Override
            public void onError(int code, String msg) {
                Toast.makeText(CompanyIdentifyActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Object... t) {
                Toast.makeText(CompanyIdentifyActivity.this, getString(R.string.ucar_user_identify_commit_success), Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
