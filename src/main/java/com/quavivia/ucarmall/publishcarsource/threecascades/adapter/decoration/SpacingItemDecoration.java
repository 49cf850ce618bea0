/*
 * Splits a gap across grid columns so every cell gives up the same total side inset.
 */
package com.quavivia.ucarmall.publishcarsource.threecascades.adapter.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 均匀布局的等间距装饰器
 */

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private int spanCount;

    public SpacingItemDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int column = parent.getChildAdapterPosition(view) % spanCount;
        // Example: spanCount 3, spacing 30 gives left/right of 0/20, 10/10 and 20/0, so each cell
        // loses 20 px and each gap between columns is 30 px; rows after the first also get spacing
        // on top.
        outRect.left = spacing * column / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        if (parent.getChildAdapterPosition(view) >= spanCount) {
            outRect.top = spacing;
        }
    }
}
