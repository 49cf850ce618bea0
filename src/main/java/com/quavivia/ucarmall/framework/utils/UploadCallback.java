/*
 * Receives an image upload's outcome: the server's image id and URL, or an error message.
 */
package com.quavivia.ucarmall.framework.utils;

public interface UploadCallback {

    public void onSuccess(Integer imageId,String imageUrl);
    public void onError(String msg);
}
