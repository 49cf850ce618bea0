package com.quavivia.ucarmall.searchcarsource.city.index.IndexBar.bean;

import com.quavivia.ucarmall.searchcarsource.city.index.suspension.ISuspensionInterface;

/**
 * Index list item that belongs to one index letter; that letter is also its pinned header.
 */
public abstract class BaseIndexBean implements ISuspensionInterface {

    private String baseIndexTag;//所属的分类（首字母）

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public void setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
    }

    /**
     * Items with equal tags form one group under one pinned title.
     */
    @Override
    public String getSuspensionTag() {
        return baseIndexTag;
    }

    /**
     * Subclasses return false for items that should get no title.
     */
    @Override
    public boolean isShowSuspension() {
        return true;
    }
}
