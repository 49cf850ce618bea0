/*
 * Collects a personal verification form made of three text fields and three photos. Tapping an
 * image view starts an upload through the inherited pickPhoto. The base class then calls
 * onImageUploaded with that view's id and the resulting image id, which is stored in one of three
 * nullable fields. submit passes the data to submitIdentify only when every trimmed text is
 * non-empty and all three ids are set.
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
 * 个人实名认证：姓名、公司、职位，身份证正反面及名片照片
 */
public class IdentifyAuthenticationActivity extends BaseIdentifyActivity {

    @BindView(R.id.title_bar_text)
    TextView titleBar;
    @BindView(R.id.edit_name_identify_authen)
    EditText edtName;
    /**
     * The binding casts this view to EditText, so the layout must declare an EditText under this
     * id even though the id starts with tv_.
     */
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
     * Null until the matching upload completes; any one of them still null blocks submit.
     */
    private Integer cardFrontId;
    private Integer cardNegativeId;
    private Integer businessCardId;

    @Override
    protected int getLayoutId() {
        return R.layout.ucar_user_identify_authentication_activity;
    }

    @Override
    protected void initTitle(Bundle savedInstanceState) {
        titleBar.setText(getResources().getString(R.string.ucar_user_identify_authentication_title));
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
                // Passing the view id lets onImageUploaded store the result in the matching field.
                pickPhoto(v.getId());
                break;
            case R.id.tv_submit_identify_authen:
                submit();
                break;
            default:
                break;
        }
    }

    @Override
    protected ImageView onImageUploaded(int viewId, Integer imageId) {
        // The last branch takes every remaining id, so any id other than the two card sides is
        // stored as the business card.
        if (viewId == R.id.img_front_side_identify_authen) {
            cardFrontId = imageId;
            return imgCardFront;
        } else if (viewId == R.id.img_reverse_side_identify_authen) {
            cardNegativeId = imageId;
            return imgCardNegative;
        } else {
            businessCardId = imageId;
            return imgCardBusiness;
        }
    }

    /**
     * 提交个人认证信息，成功后返回RESULT_OK
     */
    private void submit() {
        String name = edtName.getText().toString().trim();
        String companyName = edtCompanyName.getText().toString().trim();
        String office = edtOffice.getText().toString().trim();
        // Fields are checked after trimming, so input such as "  " counts as empty. A single
        // missing photo also shows the same toast and returns before any request is built.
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
        // The image ids are Integers and go in with put; the text fields use add.
        params.put("id_card_front", cardFrontId);
        params.put("id_card_negative", cardNegativeId);
        params.put("business_card", businessCardId);
        submitIdentify(UserManager.PERSONAL_CERT_URL, "personalCert", params);
    }
}
