package com.quavivia.ucarmall.framework.utils;

public interface UploadCallback {

    public void onUploadSuccess(Integer imageId,String imageUrl);
    public void onUploadFailed(String msg);
}
