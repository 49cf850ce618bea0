/*
 * Subclasses call pickPhoto with a photo slot's view id, and the result comes back through
 * onActivityResult. There PhotoPicker handles the upload, and the callback loads the returned URL
 * into the view that onImageUploaded supplies. pickingViewId is the only state linking the two
 * calls, so a second pickPhoto before a result arrives changes which slot that result goes to.
 * submitIdentify sends the form as a GET with signed params and closes the page with RESULT_OK on
 * success.
 */
package com.quavivia.ucarmall.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.quavivia.ucarmall.R;
import com.quavivia.ucarmall.framework.network.imitateasynchttp.RequestOptions;
import com.quavivia.ucarmall.framework.network.imitateasynchttp.RequestParams;
import com.quavivia.ucarmall.framework.network.ucarmallhttp.HttpRxCallback;
import com.quavivia.ucarmall.framework.network.ucarmallhttp.UcarHttpClient;
import com.quavivia.ucarmall.framework.uibase.activities.BaseActivity;
import com.quavivia.ucarmall.framework.utils.PhotoPicker;
import com.quavivia.ucarmall.framework.utils.UploadCallback;

/**
 * 认证页面的共同部分：点选照片位后拍照或选图并上传，上传成功后显示在该照片位；提交认证信息，成功后返回RESULT_OK
 */
public abstract class BaseIdentifyActivity extends BaseActivity {

    /**
     * 认证照片的上传类型
     */
    private static final int UPLOAD_TYPE = 1;

    /**
     * The photo slot (view id) the picker was opened for; the upload result is shown there.
     */
    private int pickingViewId;

    /**
     * Keeps the uploaded image's id for the photo slot and returns the view that shows it.
     */
    protected abstract ImageView onImageUploaded(int viewId, Integer imageId);

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
    }

    protected void pickPhoto(int viewId) {
        pickingViewId = viewId;
        PhotoPicker.getInstance().showPicker(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Copied into a final local so the upload callback, which may run later, uses the slot
        // current when this result arrived even if pickPhoto is called again.
        final int viewId = pickingViewId;
        PhotoPicker.getInstance().onActivityResult(this, requestCode, resultCode, data, UPLOAD_TYPE, new UploadCallback() {
            @Override
            public void onSuccess(Integer imageId, String imageUrl) {
                // onImageUploaded records the image id and returns the slot's view, and Glide then
                // shows the uploaded URL in that view.
                Glide.with(BaseIdentifyActivity.this).load(imageUrl).into(onImageUploaded(viewId, imageId));
            }

            @Override
            public void onError(String msg) {
                Toast.makeText(BaseIdentifyActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private RequestOptions createRequest(String data) {
        // The same options object goes to both the client and the callback, with the activity as
        // transformer provider and dialog controller and requestManager as loading handler.
        RequestOptions options = new RequestOptions();
        options.setData(data);
        options.setTransformerProvider(this);
        options.setDialogController(this);
        options.setLoadingHandler(requestManager);
        options.setEnabled(true);
        return options;
    }

    protected void submitIdentify(String url, String data, RequestParams params) {
        RequestOptions options = createRequest(data);
        // The request carries params.getSignParams() rather than the raw params.
        new UcarHttpClient(options).get(url, params.getSignParams(), new HttpRxCallback(options) {
            @Override
            public void onError(int code, String msg) {
                Toast.makeText(BaseIdentifyActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Object... response) {
                Toast.makeText(BaseIdentifyActivity.this, getString(R.string.ucar_user_identify_commit_success), Toast.LENGTH_SHORT).show();
                // RESULT_OK tells the opener the submission went through; on error the page stays
                // open and only a toast is shown.
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
