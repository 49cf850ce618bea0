/*
 * Plain holder filled through setters; upgrade is a primitive int, so an instance whose upgrade
 * was never set reads 0, the value the class comment gives for no update.
 */
package com.quavivia.ucarmall.softupdate.protocol;

/**
 * 版本检查结果：upgrade 0无更新、1可选更新、2强制更新；description更新说明；url安装包地址
 */
public class VersionCheckBean {
    private int upgrade;
    private String description;
    private String url;

    public int getUpgrade() {
        return upgrade;
    }

    public void setUpgrade(int upgrade) {
        this.upgrade = upgrade;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
