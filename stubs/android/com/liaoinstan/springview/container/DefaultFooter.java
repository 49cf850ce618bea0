// Stand-in for SpringView 1.3.3's com.liaoinstan.springview.container.DefaultFooter (not served by any registry): written from this project's calls only.
package com.liaoinstan.springview.container;

import android.content.Context;

/**
 * Plain text footer, shown below the list when it is pulled up: it tells whether letting go
 * loads more, and when the loading is under way.
 */
public class DefaultFooter extends DefaultHeader {

    public DefaultFooter(Context context) {
        super(context, "上拉加载更多", "释放加载更多", "加载中…");
    }
}
