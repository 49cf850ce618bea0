// Stand-in for Banner 1.4.x's com.youth.banner.listener.OnBannerListener (not served by any registry): written from this project's calls only.
package com.youth.banner.listener;

/**
 * Told which page of a {@link com.youth.banner.Banner} was clicked.
 */
public interface OnBannerListener {
    /**
     * @param position index of the clicked page in the list given to setImages
     */
    void OnBannerClick(int position);
}
