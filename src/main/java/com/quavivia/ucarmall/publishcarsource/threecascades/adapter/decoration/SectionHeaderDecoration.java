/*
 * Adds section headers to a brand list: getItemOffsets leaves a band of sectionHeight pixels above
 * each row that starts a section, onDraw fills that band with the section name, and onDrawOver
 * paints a pinned header for the first visible row that is pushed upward when the next section
 * arrives. A row starts a section when it is row 0 or its section differs from the row above. All
 * three passes read the same brands list, which must line up with the adapter's rows; colors and
 * sizes are resolved from theme attributes once in the constructor.
 */
package com.quavivia.ucarmall.publishcarsource.threecascades.adapter.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;

import com.quavivia.ucarmall.R;
import com.quavivia.ucarmall.searchcarsource.carbrands.bean.CarBrandBean;

import java.util.List;

/**
 * 分区标题decoration，相当于给RecyclerView添加一个头部显示的view
 */

public class SectionHeaderDecoration extends RecyclerView.ItemDecoration {

    private int sectionHeight;
    private int sectionTextSize;
    private int sectionTextColor;
    private int sectionBackgroundColor;

    private List<CarBrandBean> brands;
    private TextPaint textPaint;
    private Paint backgroundPaint;
    private Rect textBounds;

    /**
     * Each attribute must resolve to a resource id; one TypedValue is reused for all four lookups.
     */
    public SectionHeaderDecoration(Context context, List<CarBrandBean> brands) {
        this.brands = brands;
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.cpSectionBackground, typedValue, true);
        sectionBackgroundColor = context.getResources().getColor(typedValue.resourceId);
        context.getTheme().resolveAttribute(R.attr.cpSectionHeight, typedValue, true);
        sectionHeight = context.getResources().getDimensionPixelSize(typedValue.resourceId);
        context.getTheme().resolveAttribute(R.attr.cpSectionTextSize, typedValue, true);
        sectionTextSize = context.getResources().getDimensionPixelSize(typedValue.resourceId);
        context.getTheme().resolveAttribute(R.attr.cpSectionTextColor, typedValue, true);
        sectionTextColor = context.getResources().getColor(typedValue.resourceId);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(sectionBackgroundColor);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(sectionTextSize);
        textPaint.setColor(sectionTextColor);
        textBounds = new Rect();
    }

    /**
     * The band spans from sectionHeight above the row's top margin down to that margin. The
     * baseline sits sectionHeight/2 - textHeight/2 above the row: with a 60 px band and 20 px text
     * it is 20 px up, so the text covers 20 to 40 px and is centered.
     */
    private void drawSectionHeader(Canvas c, int left, int right, View view, RecyclerView.LayoutParams params, int position) {
        // 绘制区块大小、位置
        c.drawRect(left, view.getTop() - params.topMargin - sectionHeight,
                right, view.getTop()- params.topMargin, backgroundPaint);
        textPaint.getTextBounds(brands.get(position).getSection(), 0, brands.get(position).getSection().length(), textBounds);
        c.drawText(brands.get(position).getSection(),
                view.getPaddingLeft(), view.getTop() - params.topMargin - (sectionHeight / 2 - textBounds.height() / 2), textPaint);

    }

    /**
     * Takes effect on the next layout and draw pass.
     */
    public void setBrands(List<CarBrandBean> brands) {
        this.brands = brands;
    }

    /**
     * 显示itemView偏移位置，当为一个section的第一个item的时候，需要区域展示
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // 根据流的走向，区域展示的的内容应该是当前itemView的区域，要在当前itemView向上预留区域
        int pos = ((RecyclerView.LayoutParams)view.getLayoutParams()).getViewLayoutPosition();
        // Positions outside 0..size-1 get no extra offset.
        if (brands != null && !brands.isEmpty() && pos <= brands.size() - 1 && pos > -1) {
            // Row 0 always gets a header; later rows get one only when their non-null section
            // differs from the previous row's, e.g. sections A, A, B give headers above rows 0 and
            // 2.
            if (pos == 0) {
                outRect.set(0, sectionHeight, 0, 0);
            }
            else if (brands.get(pos).getSection() != null
                    && !brands.get(pos).getSection().equals(brands.get(pos - 1).getSection())) {
                outRect.set(0, sectionHeight, 0, 0);
            }
        }
    }

    /**
     * 在每个区块的第一项上方绘制区块标题
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        // Headers are drawn only for attached children, using the same start-of-section test as
        // getItemOffsets so each band lands in the space reserved there.
        for (int i = 0; i < childCount; i ++) {
            View view = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            final int pos = params.getViewLayoutPosition();
            if (brands != null && !brands.isEmpty() && pos <= brands.size() - 1 && pos > -1) {
                if (pos == 0) {
                    drawSectionHeader(c, left, right, view, params, pos);
                } else if (brands.get(pos).getSection() != null
                        && !brands.get(pos).getSection().equals(brands.get(pos - 1).getSection())) {
                    drawSectionHeader(c, left, right, view, params, pos);
                }
            }
        }
    }

    /**
     * 用于区块的悬停显示
     * 当第一个可见项是当前区块的最后一项，且它的底部已高于区块标题高度时，
     * 将悬停的标题向上平移，让下一个区块的标题把它顶出去
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The cast requires a LinearLayoutManager; a result of -1, meaning no visible row, skips
        // the pinned header.
        int firstVisiblePosition = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        boolean translate = false;
        if (firstVisiblePosition >= 0 && brands != null && !brands.isEmpty()) {
            String currentSection = brands.get(firstVisiblePosition).getSection();
            View child = parent.findViewHolderForLayoutPosition(firstVisiblePosition).itemView;
            if (firstVisiblePosition + 1 < brands.size() && currentSection != null
                    && !currentSection.equals(brands.get(firstVisiblePosition + 1).getSection())){
                // The row's bottom edge is height + top. Example: sectionHeight 60, row top -70,
                // height 100 gives bottom 30 < 60, so the canvas shifts by -30 and the pinned
                // header slides up as the next header approaches.
                if (child.getHeight() + child.getTop() < sectionHeight) {
                    c.save();
                    translate = true;
                    //平移偏移
                    c.translate(0, child.getHeight() + child.getTop() - sectionHeight);
                }
            }

            c.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(),
                    parent.getRight() - parent.getPaddingRight(), parent.getPaddingTop() + sectionHeight, backgroundPaint);
            textPaint.getTextBounds(currentSection, 0, currentSection.length(), textBounds);
            // Same centering as drawSectionHeader, measured up from the band's bottom at
            // paddingTop + sectionHeight.
            c.drawText(currentSection, child.getPaddingLeft(), parent.getPaddingTop() + sectionHeight - (sectionHeight / 2 - textBounds.height() / 2), textPaint);

            // restore runs only when save was called, keeping the canvas save stack balanced.
            if (translate) {
                c.restore();
            }
        }
    }
}
