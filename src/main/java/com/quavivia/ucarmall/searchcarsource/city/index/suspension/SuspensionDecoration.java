/*
 * getItemOffsets reserves mTitleHeight above each item that startsGroup accepts, onDraw paints
 * that item's tag into the reserved space, and onDrawOver paints the tag of the first visible item
 * pinned at the top, over the children. All three turn adapter positions into data positions by
 * subtracting mHeaderViewCount and read mDatas by index, so mDatas must be in the adapter's order.
 * Pinning happens only with a LinearLayoutManager.
 */
package com.quavivia.ucarmall.searchcarsource.city.index.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import java.util.List;

/**
 * Draws a title bar (the item's suspension tag) above the first item of each group, and keeps the
 * current group's title pinned at the top of the list, pushed up by the next one. Data position =
 * adapter position - header view count.
 */
public class SuspensionDecoration extends RecyclerView.ItemDecoration {
    private List<? extends ISuspensionInterface> mDatas;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mBounds = new Rect();
    private final int mTitlePaddingLeft;
    private int mTitleHeight;
    private int mColorTitleBg = Color.parseColor("#FFDFDFDF");
    private int mColorTitleFont = Color.parseColor("#FF999999");
    private int mHeaderViewCount = 0;

    public SuspensionDecoration(Context context, List<? extends ISuspensionInterface> datas) {
        mDatas = datas;
        // Default title height of 30dp; offsets, in-list titles and the pinned title all use it,
        // so they line up.
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
        mTitlePaddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics()));
    }

    public SuspensionDecoration setmTitleHeight(int mTitleHeight) {
        this.mTitleHeight = mTitleHeight;
        return this;
    }

    public SuspensionDecoration setTitleFontSize(int titleFontSize) {
        // Takes pixels, unlike the constructor's 16sp default.
        mPaint.setTextSize(titleFontSize);
        return this;
    }

    public SuspensionDecoration setColorTitleFont(int colorTitleFont) {
        mColorTitleFont = colorTitleFont;
        return this;
    }

    public SuspensionDecoration setColorTitleBg(int colorTitleBg) {
        mColorTitleBg = colorTitleBg;
        return this;
    }

    public SuspensionDecoration setHeaderViewCount(int headerViewCount) {
        mHeaderViewCount = headerViewCount;
        return this;
    }

    public SuspensionDecoration setmDatas(List<? extends ISuspensionInterface> mDatas) {
        this.mDatas = mDatas;
        return this;
    }

    /**
     * True when the item at data position starts a group that shows a title.
     */
    private boolean startsGroup(int position) {
        // Positions outside the data, such as header rows, get no title.
        if (mDatas == null || position < 0 || position > mDatas.size() - 1) {
            return false;
        }
        ISuspensionInterface item = mDatas.get(position);
        if (!item.isShowSuspension()) {
            return false;
        }
        if (position == 0) {
            return true;
        }
        String tag = item.getSuspensionTag();
        // After the first item, a null tag never starts a group.
        return tag != null && !tag.equals(mDatas.get(position - 1).getSuspensionTag());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition() - mHeaderViewCount;
        if (startsGroup(position)) {
            outRect.set(0, mTitleHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewLayoutPosition() - mHeaderViewCount;
            if (startsGroup(position)) {
                // The title fills the offset gap directly above the child's top margin.
                int bottom = child.getTop() - params.topMargin;
                drawTitle(c, left, bottom - mTitleHeight, right, bottom, mDatas.get(position).getSuspensionTag());
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDatas == null || !(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        // On an empty list this is NO_POSITION (-1), which after the header subtraction fails the
        // range check below.
        int first = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        int position = first - mHeaderViewCount;
        // Items that hide their suspension get no pinned title.
        if (position < 0 || position > mDatas.size() - 1 || !mDatas.get(position).isShowSuspension()) {
            return;
        }
        // Null when no view is laid out for that position, in which case nothing is pinned.
        RecyclerView.ViewHolder holder = parent.findViewHolderForLayoutPosition(first);
        if (holder == null) {
            return;
        }
        View child = holder.itemView;
        String tag = mDatas.get(position).getSuspensionTag();
        boolean pushed = false;
        // The next group's title pushes this one up as it reaches the top.
        if (position + 1 < mDatas.size() && tag != null && !tag.equals(mDatas.get(position + 1).getSuspensionTag())
                && child.getHeight() + child.getTop() < mTitleHeight) {
            // save and restore keep the translation from shifting anything drawn after the pinned
            // title.
            c.save();
            pushed = true;
            // Moves the title up so its bottom meets the child's bottom; e.g. title 90, child top
            // -40 and height 100 give a shift of 60 - 90 = -30.
            c.translate(0, child.getHeight() + child.getTop() - mTitleHeight);
        }
        drawTitle(c, parent.getPaddingLeft(), parent.getPaddingTop(), parent.getWidth() - parent.getPaddingRight(),
                parent.getPaddingTop() + mTitleHeight, tag);
        if (pushed) {
            c.restore();
        }
    }

    private void drawTitle(Canvas c, int left, int top, int right, int bottom, String tag) {
        mPaint.setColor(mColorTitleBg);
        c.drawRect(left, top, right, bottom, mPaint);
        // A null tag still gets the background bar, just no text.
        if (tag == null) {
            return;
        }
        mPaint.setColor(mColorTitleFont);
        mPaint.getTextBounds(tag, 0, tag.length(), mBounds);
        // The baseline sits half the text height below the title's middle, centering the text;
        // e.g. title 90 and text 30 high give a baseline 30 above the bottom.
        c.drawText(tag, left + mTitlePaddingLeft, bottom - (mTitleHeight / 2 - mBounds.height() / 2), mPaint);
    }
}
