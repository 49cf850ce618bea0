package com.quavivia.ucarmall.order.model;

import java.io.Serializable;

/**
 * One photo of a car source: its server id and url, and its kind ("1" assessment, "2" documents,
 * "3" other). These property names are the JSON names sent and received for car images.
 */
public class Image implements Serializable {

    private String imageId;
    private String imageUrl;
    /**
     * The kind is kept as text, so compare it with "1", "2" or "3" using equals, not as a number.
     */
    private String type;

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
