package com.quavivia.ucarmall.searchcarsource.city.index.IndexBar.helper;

import com.quavivia.ucarmall.searchcarsource.city.index.IndexBar.bean.BaseIndexPinyinBean;

import java.util.List;

/**
 * Fills, sorts and collects the index letters of the IndexBar's data.
 */
public interface IIndexBarDataHelper {

    /**
     * Sets each bean's index pinyin from its target.
     */
    IIndexBarDataHelper convert(List<? extends BaseIndexPinyinBean> datas);

    /**
     * Sets each bean's index tag from its index pinyin.
     */
    IIndexBarDataHelper fillInexTag(List<? extends BaseIndexPinyinBean> datas);

    /**
     * convert, fillInexTag, then sorts the list in place.
     */
    IIndexBarDataHelper sortSourceDatas(List<? extends BaseIndexPinyinBean> datas);

    /**
     * Adds each index tag of the sorted sourceDatas to indexDatas once, in order.
     */
    IIndexBarDataHelper getSortedIndexDatas(List<? extends BaseIndexPinyinBean> sourceDatas, List<String> indexDatas);
}
