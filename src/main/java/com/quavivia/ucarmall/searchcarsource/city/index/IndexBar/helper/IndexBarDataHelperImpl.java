package com.quavivia.ucarmall.searchcarsource.city.index.IndexBar.helper;

import android.text.TextUtils;

import com.quavivia.ucarmall.searchcarsource.city.index.IndexBar.bean.BaseIndexPinyinBean;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * No pinyin converter is used: the server's cities and brands carry their initials (or pinyin),
 * which the beans return as their target. The index pinyin is that target in upper case, and the
 * tag is its first letter, or "#" when it does not start with a letter A-Z.
 */
public class IndexBarDataHelperImpl implements IIndexBarDataHelper {

    private static final String TAG_OTHER = "#";

    @Override
    public IIndexBarDataHelper convert(List<? extends BaseIndexPinyinBean> datas) {
        if (datas == null) {
            return this;
        }
        for (BaseIndexPinyinBean bean : datas) {
            if (bean.isNeedToPinyin()) {
                String target = bean.getTarget();
                // A null target becomes "" so it gets the "#" tag and the comparator never sees
                // null. Locale.US keeps upper-casing the same whatever the device locale is.
                bean.setBaseIndexPinyin(target == null ? "" : target.trim().toUpperCase(Locale.US));
            }
        }
        return this;
    }

    @Override
    public IIndexBarDataHelper fillInexTag(List<? extends BaseIndexPinyinBean> datas) {
        if (datas == null) {
            return this;
        }
        for (BaseIndexPinyinBean bean : datas) {
            if (bean.isNeedToPinyin()) {
                String pinyin = bean.getBaseIndexPinyin();
                String tag = TextUtils.isEmpty(pinyin) ? TAG_OTHER : pinyin.substring(0, 1);
                // Only one upper-case ASCII letter counts as a tag, e.g. "BJ" gives "B", while
                // "1X" gives "#".
                bean.setBaseIndexTag(tag.matches("[A-Z]") ? tag : TAG_OTHER);
            }
        }
        return this;
    }

    /**
     * Beans that need no pinyin (the header beans) keep their places ahead of the others; the rest
     * are ordered by index pinyin, with the "#" group last. The sort is stable.
     */
    @Override
    public IIndexBarDataHelper sortSourceDatas(List<? extends BaseIndexPinyinBean> datas) {
        if (datas == null || datas.isEmpty()) {
            return this;
        }
        convert(datas);
        fillInexTag(datas);
        Collections.sort(datas, new Comparator<BaseIndexPinyinBean>() {
            @Override
            public int compare(BaseIndexPinyinBean lhs, BaseIndexPinyinBean rhs) {
                if (!lhs.isNeedToPinyin() || !rhs.isNeedToPinyin()) {
                    // Header beans sort before pinyin beans. Two header beans compare equal, so
                    // the stable sort keeps their order.
                    return (lhs.isNeedToPinyin() ? 1 : 0) - (rhs.isNeedToPinyin() ? 1 : 0);
                }
                boolean lhsOther = TAG_OTHER.equals(lhs.getBaseIndexTag());
                boolean rhsOther = TAG_OTHER.equals(rhs.getBaseIndexTag());
                if (lhsOther != rhsOther) {
                    return lhsOther ? 1 : -1;
                }
                // Plain String order of the upper-cased pinyin, e.g. "BJ" < "BZ" < "C".
                return lhs.getBaseIndexPinyin().compareTo(rhs.getBaseIndexPinyin());
            }
        });
        return this;
    }

    /**
     * Empty tags (headers placed under no letter) are left out of the index.
     */
    @Override
    public IIndexBarDataHelper getSortedIndexDatas(List<? extends BaseIndexPinyinBean> sourceDatas, List<String> indexDatas) {
        if (sourceDatas == null) {
            return this;
        }
        for (BaseIndexPinyinBean bean : sourceDatas) {
            String tag = bean.getBaseIndexTag();
            // Each tag is added once. The source is already sorted, so the letters come out in
            // display order.
            if (!TextUtils.isEmpty(tag) && !indexDatas.contains(tag)) {
                indexDatas.add(tag);
            }
        }
        return this;
    }
}
