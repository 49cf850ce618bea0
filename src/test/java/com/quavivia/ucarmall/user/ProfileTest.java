/*
 * Drives the profile screen and the two certification forms against the test server. Each test
 * logs in a different phone, opens UserInfoActivity, and acts through taps and picked photos. It
 * checks both the status text the screen shows and the stored status returned by fetchProfile.
 * submitCertification closes the loop for a form: it waits for the form to finish with RESULT_OK,
 * then passes that result back to the profile screen through the Intent it had started.
 */
package com.quavivia.ucarmall.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.quavivia.ucarmall.R;
import com.quavivia.ucarmall.user.activity.CompanyIdentifyActivity;
import com.quavivia.ucarmall.user.activity.IdentifyAuthenticationActivity;
import com.quavivia.ucarmall.user.activity.UserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static com.quavivia.ucarmall.AppTestSupport.call;
import static com.quavivia.ucarmall.AppTestSupport.click;
import static com.quavivia.ucarmall.AppTestSupport.fetchProfile;
import static com.quavivia.ucarmall.AppTestSupport.login;
import static com.quavivia.ucarmall.AppTestSupport.pickPhoto;
import static com.quavivia.ucarmall.AppTestSupport.text;
import static com.quavivia.ucarmall.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /** The profile screen as the workbench opens it (UserManager.openUserInfo). */
    private static UserInfoActivity profileScreen() {
        // setup() takes the activity through create, start and resume, so its views and first load
        // are in place before any taps.
        return Robolectric.buildActivity(UserInfoActivity.class).setup().get();
    }

    /** Submits the certification form, hands its result back to the profile screen and returns the status shown. */
    private static String submitCertification(UserInfoActivity info, Intent opened, Activity form, int submit, int status) {
        click(form, submit);
        // The form finishes only after the submit succeeds, so this waits for it before reading
        // the result code.
        waitFor(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // The result is delivered with the same Intent the profile screen started, so it reaches
        // that screen's pending request; the status text is read after the screen handles it.
        shadowOf(info).receiveResult(opened, shadowOf(form).getResultCode(), null);
        return text(info, status).getText().toString();
    }

    @Test
    public void aNewAvatarIsUploadedAndCommittedToTheProfile() throws IOException {
        login("13700000401");
        UserInfoActivity info = profileScreen();
        pickPhoto(info, R.id.ll_avatar_userinfo);
        // Picking a new avatar reveals the commit button, which stays hidden before that.
        assertEquals(View.VISIBLE, info.findViewById(R.id.tv_commit).getVisibility());
        click(info, R.id.tv_commit);
        waitFor(info::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The committed avatar must be a server image URL ending in /images/ and digits, so the
        // upload's returned address was stored, not the local photo.
        assertTrue(fetchProfile().getUser().getAvatar().matches("http://.*/images/\\d+"));
    }

    @Test
    public void personalCertificationIsSubmittedAndShownInReview() throws IOException {
        login("13700000402");
        UserInfoActivity info = profileScreen();
        click(info, R.id.ll_real_name_userinfo);
        // The profile screen started the form, and that Intent is reused to build the form so it
        // opens as the app would.
        Intent opened = shadowOf(info).getNextStartedActivity();
        Activity form = Robolectric.buildActivity(IdentifyAuthenticationActivity.class, opened).setup().get();
        text(form, R.id.edit_name_identify_authen).setText("李雷");
        text(form, R.id.tv_company_name_identify_authen).setText("李雷汽车贸易有限公司");
        text(form, R.id.edit_office_identify_authen).setText("经理");
        pickPhoto(form, R.id.img_front_side_identify_authen);
        pickPhoto(form, R.id.img_reverse_side_identify_authen);
        pickPhoto(form, R.id.img_job_identify_authen);
        assertEquals("认证中", submitCertification(info, opened, form, R.id.tv_submit_identify_authen,
                R.id.tv_personal_certifited_userinfo));
        // The stored certified status is checked beside the shown text.
        assertEquals(4, fetchProfile().getUser().getCertified_status());
    }

    @Test
    public void companyCertificationOfACertifiedUserIsSubmittedAndShownInReview() throws IOException {
        login("13700000403");
        String photo = "http://localhost/id.jpg";
        // Personal certification is submitted straight to the API, with one photo URL for all
        // three image fields, so the company form starts from a certified user.
        call("/user/personalCert", "name", "韩梅梅", "office", "经理", "id_card_front", photo, "id_card_negative", photo,
                "business_card", photo);
        // The first fetch after submitting returns the review state; the second returns the passed
        // review, status 2.
        fetchProfile(); // reports "in review"; the review passes after that
        assertEquals(2, fetchProfile().getUser().getCertified_status());
        UserInfoActivity info = profileScreen();
        click(info, R.id.ll_company_name_userinfo);
        Intent opened = shadowOf(info).getNextStartedActivity();
        Activity form = Robolectric.buildActivity(CompanyIdentifyActivity.class, opened).setup().get();
        text(form, R.id.edit_name_company_identify).setText("韩梅梅汽车服务有限公司");
        text(form, R.id.edit_credit_code_company_identify).setText("91110000000000002X");
        pickPhoto(form, R.id.img_business_license_company_identify);
        pickPhoto(form, R.id.img_front_side_company_identify);
        pickPhoto(form, R.id.img_reverse_side_company_identify);
        assertEquals("认证中", submitCertification(info, opened, form, R.id.tv_submit_company_identify,
                R.id.tv_company_certifited_userinfo));
        // Company status is read from the profile's company record, not from the user record.
        assertEquals(4, fetchProfile().getCompany().getCertified_status());
    }
}
