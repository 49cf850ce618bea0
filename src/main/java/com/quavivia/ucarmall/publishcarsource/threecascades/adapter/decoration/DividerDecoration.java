/*
 * Draws a thin divider, colored from the theme's section background attribute, under each visible
 * row but the last, and reserves room for it below every row.
 */
package com.quavivia.ucarmall.publishcarsource.threecascades.adapter.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.quavivia.ucarmall.R;

/**
 * 默认分割线装饰器
 */

public class DividerDecoration extends RecyclerView.ItemDecoration {
    private float dividerHeight;
    private Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DividerDecoration(Context context) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.cpSectionBackground, typedValue, true);
        dividerPaint.setColor(context.getResources().getColor(typedValue.resourceId));
        // 0.5 dp becomes pixels for the screen density, e.g. 1.5 px at density 3.0; getItemOffsets
        // truncates that to 1 px while onDraw still paints 1.5 px.
        dividerHeight = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 0.5f, context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = (int)dividerHeight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // Stopping at childCount - 1 leaves the last visible child without a divider.
        for (int i = 0; i < childCount - 1; i++) {
            View view = parent.getChildAt(i);
            c.drawRect(left, view.getBottom(), right, view.getBottom() + dividerHeight, dividerPaint);
        }
    }
}
