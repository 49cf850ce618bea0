/*
 * Plain holder for an upload answer; imageId is a boxed Integer, so it stays null until set,
 * unlike a primitive int.
 */
package com.quavivia.ucarmall.setting.protocol;

/**
 * 图片上传结果
 */
public class UploadReponse {
    private Integer imageId;
    private String imageUrl;

    public Integer getImageId() {
        return imageId;
    }

    public void setImageId(Integer imageId) {
        this.imageId = imageId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
