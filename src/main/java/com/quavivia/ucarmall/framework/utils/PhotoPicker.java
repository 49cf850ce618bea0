/*
 * Lets the user take or choose a photo, crops it into a fixed temp file, and uploads the crop as
 * encoded image data. The shared instance keeps two files between calls: cameraPhotoFile receives
 * the camera capture, and tempPhotoFile receives the crop. showPicker opens a dialog that starts
 * the camera or album. The host activity must forward its results to onActivityResult. There,
 * request code 1 crops the camera file, 2 crops the chosen URI, and 3 uploads the crop. The upload
 * result goes to the UploadCallback.
 */
package com.quavivia.ucarmall.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.quavivia.ucarmall.framework.network.ApiConfig;
import com.quavivia.ucarmall.framework.network.imitateasynchttp.RequestOptions;
import com.quavivia.ucarmall.framework.network.imitateasynchttp.RequestParams;
import com.quavivia.ucarmall.framework.network.ucarmallhttp.HttpRxCallback;
import com.quavivia.ucarmall.framework.network.ucarmallhttp.UcarHttpClient;
import com.quavivia.ucarmall.framework.uibase.dialog.UserHeadDialog;
import com.quavivia.ucarmall.order.OrderManager;
import com.quavivia.ucarmall.setting.protocol.UploadReponse;

import java.io.File;
import java.io.IOException;
import java.util.Map;

public class PhotoPicker {

    /**
     * The name includes the time at construction. showPicker replaces it with a new timestamped
     * file before each capture.
     */
    private File cameraPhotoFile = new File(Environment.getExternalStorageDirectory(),
                                            System.currentTimeMillis() + "_pic_temp_camera.jpg");
    /**
     * Fixed crop target, so each crop overwrites the previous one, and the upload always reads
     * this file.
     */
    private File tempPhotoFile = new File(Environment.getExternalStorageDirectory(),
                                          "pic_temp.jpg");

    /**
     * volatile makes the fully built instance visible to other threads in the double-checked
     * getInstance.
     */
    private static volatile PhotoPicker instance = null;

    public static PhotoPicker getInstance() {
        if (instance == null) {
            synchronized (OrderManager.class) {
                if (instance == null) {
                    instance = new PhotoPicker();
                }
            }
        }
        return instance;
    }

    @SuppressWarnings("ResultOfMethodCallIgnored")
    private String encodeImageFromIntent(Context context,Intent data) {
        String imageData = null;
        Bundle extras = data.getExtras();
        Bitmap bitmap = null;

        try {
            bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(),
                                                       Uri.fromFile(tempPhotoFile));
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (bitmap != null) {
            imageData = com.talverix.casframe.util.ImageUtils.encodeBitmap(bitmap);
        }

        return imageData;
    }
    /**
     * Builds signed parameters that include type, then adds the encoded image and posts it to the
     * upload URL. The request goes out only if encoding succeeded. Otherwise the callback gets an
     * error at once.
     */
    private void uploadImage(Intent data, int type, UploadCallback callback,Context context){
        RequestParams params = new RequestParams();
        params.put("type", type);
        Map<String, Object> uploadParams = params.getSignParams();
        String imageData = encodeImageFromIntent(context,data);
        if (imageData == null) {
            callback.onError("图片处理异常");
            return;
        }

        uploadParams.put("image", imageData);
        RequestOptions requestOptions = newUploadRequest();
        UcarHttpClient client = new UcarHttpClient(requestOptions);
        client.uploadPost(ApiConfig.IMAGE_UPLOAD_URL, uploadParams, new HttpRxCallback(requestOptions) {
            @Override
            public void onError(int code, String msg) {
                callback.onError(msg);
            }

            @Override
            public void onSuccess(Object... objects) {
                // The first callback argument is the response body as a JSON string, and it is
                // mapped to UploadReponse for the id and URL.
                String result = (String)objects[0];
                UploadReponse uploadReponse = JSON.parseObject(result, UploadReponse.class);
                callback.onSuccess(uploadReponse.getImageId(), uploadReponse.getImageUrl());
                Toast.makeText(context, "图片上传成功", Toast.LENGTH_SHORT).show();
            }
        });
    }
    private RequestOptions newUploadRequest() {
        final RequestOptions requestOptions = new RequestOptions();
        requestOptions.setData("upload");
        return requestOptions;
    }
    public void showPicker(final Activity activity){
        UserHeadDialog userHeadDialog = UserHeadDialog.create(activity, new Bundle());
        userHeadDialog.setClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every clickable view in the dialog needs a tag. Tags other than "photo_camera"
                // and "photo_album" are ignored.
                String tag = view.getTag().toString();
                if (tag.equals("photo_camera")) {
                    // The previous capture file is deleted before a new timestamped one is made,
                    // so repeated captures do not pile up files.
                    cameraPhotoFile.delete();
                    cameraPhotoFile = new File(Environment.getExternalStorageDirectory(),
                                               System.currentTimeMillis() +
                                               "_pic_temp_camera.jpg");
                    PhotoIntentUtils.openCamera(activity, cameraPhotoFile);
                } else if (tag.equals("photo_album")) {
                    PhotoIntentUtils.openAlbum(activity);
                }
            }
        });//点击事件
        userHeadDialog.show();
    }
    public void onActivityResult(final Activity activity,int requestCode,int resultCode, Intent data,final int type,final UploadCallback callback){
        switch (requestCode){
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    // Crops the captured file into tempPhotoFile, passing 200.
                    PhotoIntentUtils.cropFromFile(activity, cameraPhotoFile, tempPhotoFile, 200);
                }

                break;
            case 2:
                // Only the presence of data is checked here, not resultCode. A cancelled pick that
                // returns no data is ignored.
                if (data != null) {
                    Uri uri = data.getData();
                    PhotoIntentUtils.cropFromUri(activity, uri, tempPhotoFile, 200);
                }

                break;
            case 3:
                if (resultCode == Activity.RESULT_OK) {
                    uploadImage(data,type,callback,activity);

                }


                break;
        }
    }
}
