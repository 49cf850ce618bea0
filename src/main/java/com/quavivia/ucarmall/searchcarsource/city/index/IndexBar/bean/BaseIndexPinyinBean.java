package com.quavivia.ucarmall.searchcarsource.city.index.IndexBar.bean;

/**
 * Index list item sorted by the pinyin of its target text (for cities and brands: the initials the
 * server sends).
 */
public abstract class BaseIndexPinyinBean extends BaseIndexBean {

    /**
     * The data helper's convert sets this before sorting, so it is never null for items that need
     * pinyin.
     */
    private String baseIndexPinyin;//target 的拼音

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public void setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
    }

    /** Items that are not sorted by pinyin (pinned headers) return false. */
    public boolean isNeedToPinyin() {
        return true;
    }

    /** The text whose pinyin gives the item its index letter and sort order. */
    public abstract String getTarget();
}
