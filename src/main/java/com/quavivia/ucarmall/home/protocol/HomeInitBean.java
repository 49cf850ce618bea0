/*
 * Groups the home screen's ad, banner and tool entries into one serializable object. Each group is
 * a list that stays null until set.
 */
package com.quavivia.ucarmall.home.protocol;

import java.io.Serializable;
import java.util.List;

public class HomeInitBean implements Serializable {
    /**
     * Lists are stored by reference, so later changes a caller makes to them show through the
     * getters.
     */
    private List<AdBean> ads;

    private List<BannerBean> banners;

    private List<ToolsBean> tools;

    public List<AdBean> getAds() {
        return ads;
    }

    public List<BannerBean> getBanners() {
        return banners;
    }

    public List<ToolsBean> getTools() {
        return tools;
    }

    public void setAds(List<AdBean> ads) {
        this.ads = ads;
    }

    public void setBanners(List<BannerBean> banners) {
        this.banners = banners;
    }

    public void setTools(List<ToolsBean> tools) {
        this.tools = tools;
    }
}
