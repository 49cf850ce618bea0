/*
 * Plain data holder for one header entry: a title, a picture URL, and a rank that neither
 * constructor sets, so the rank stays 0 until setRank is called.
 */
package com.liaoinstan.springview.header;

public class HeaderItem {

    private String title;
    private String picUrl;
    private int rank;

    public HeaderItem()
    { }

    public HeaderItem(String picUrl, String title) {
        this.picUrl = picUrl;
        this.title = title;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
