/*
 * Collects a company verification form made of two text fields and three photos. Each photo is
 * picked and uploaded through the inherited pickPhoto, and the base class then calls
 * onImageUploaded with the tapped view's id and the resulting image id. Those ids are held in
 * three nullable fields. submit sends the form through the inherited submitIdentify only when both
 * trimmed texts are non-empty and all three ids are set.
 */
package com.quavivia.ucarmall.user.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavivia.ucarmall.R;
import com.quavivia.ucarmall.framework.network.imitateasynchttp.RequestParams;
import com.quavivia.ucarmall.user.UserManager;

/**
 * 企业认证：企业名称、信用代码，营业执照及身份证正反面照片
 */
public class CompanyIdentifyActivity extends BaseIdentifyActivity {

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
     * Null until the matching photo has been uploaded; submit treats any null here as a missing
     * photo.
     */
    private Integer businessLicenseId;
    private Integer cardFrontId;
    private Integer cardNegativeId;

    @Override
    protected int getLayoutId() {
        return R.layout.ucar_user_company_identify_activity;
    }

    @Override
    protected void initTitle(Bundle savedInstanceState) {
        titleBar.setText(getResources().getString(R.string.ucar_user_company_identify_title));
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
                // The tapped view's id is passed along so the upload result can be routed back to
                // the same slot in onImageUploaded.
                pickPhoto(v.getId());
                break;
            case R.id.tv_submit_company_identify:
                submit();
                break;
            default:
                break;
        }
    }

    @Override
    protected ImageView onImageUploaded(int viewId, Integer imageId) {
        // Stores the id in the field for the tapped view and returns that ImageView to the caller.
        // Any id other than the license and front-side ids falls through to the last branch and
        // overwrites cardNegativeId.
        if (viewId == R.id.img_business_license_company_identify) {
            businessLicenseId = imageId;
            return imgBusinessLicense;
        } else if (viewId == R.id.img_front_side_company_identify) {
            cardFrontId = imageId;
            return imgCardFront;
        } else {
            cardNegativeId = imageId;
            return imgCardNegative;
        }
    }

    /**
     * 提交企业认证信息，成功后返回RESULT_OK
     */
    private void submit() {
        // Trimming first means a name made only of spaces counts as empty and blocks submission.
        String name = edtName.getText().toString().trim();
        String creditCode = edtCreditCode.getText().toString().trim();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(creditCode)
                || businessLicenseId == null || cardFrontId == null || cardNegativeId == null) {
            Toast.makeText(this, getString(R.string.ucar_user_identify_please_complete), Toast.LENGTH_SHORT).show();
            return;
        }
        RequestParams params = new RequestParams();
        // Text values go in with add, while the three Integer image ids go in with put.
        params.add("token", UserManager.getInstance().getToken());
        params.add("name", name);
        params.add("credit_code", creditCode);
        params.put("business_license", businessLicenseId);
        params.put("id_card_front", cardFrontId);
        params.put("id_card_negative", cardNegativeId);
        submitIdentify(UserManager.COMPANY_CERT_URL, "companyCert", params);
    }
}
