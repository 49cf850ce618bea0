/*
 * Holds one home banner's image URL and link URL, listed by HomeInitBean. Its fields match
 * AdBean's, but the types are separate, so neither can stand in for the other.
 */
package com.quavivia.ucarmall.home.protocol;

import java.io.Serializable;

public class BannerBean implements Serializable {

    private String pic_url;
    private String link_url;

    public String getLink_url() {
        return link_url;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }
}
