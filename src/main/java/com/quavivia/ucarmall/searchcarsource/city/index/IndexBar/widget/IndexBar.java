/*
 * mIndexDatas is the one list that onMeasure sizes the bar from, onDraw paints as evenly spaced
 * letters and onTouchEvent maps touch heights into. Setting source data sorts the caller's list in
 * place and, in real-index mode, rebuilds mIndexDatas from its tags. A touch resolves a letter
 * through getPosByTag to an adapter position; without a layout manager and pressed TextView set, a
 * touch only changes the background.
 */
package com.quavivia.ucarmall.searchcarsource.city.index.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.quavivia.ucarmall.searchcarsource.city.index.IndexBar.bean.BaseIndexPinyinBean;
import com.quavivia.ucarmall.searchcarsource.city.index.IndexBar.helper.IIndexBarDataHelper;
import com.quavivia.ucarmall.searchcarsource.city.index.IndexBar.helper.IndexBarDataHelperImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Side bar of index letters. With setNeedRealIndex(true) it shows the index tags found in the
 * source data (setmSourceDatas), otherwise A-Z and "#". Touching a letter shows it in the pressed
 * TextView and scrolls the list to the first item under that letter; the header view count is
 * added to the data position.
 */
public class IndexBar extends View {

    private static final String[] INDEX_STRING = {"A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private boolean isNeedRealIndex;
    /**
     * Starts as A-Z plus "#"; setNeedRealIndex swaps in a new list.
     */
    private List<String> mIndexDatas = new ArrayList<>(Arrays.asList(INDEX_STRING));
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mPressedBackground = Color.parseColor("#39000000");
    private final IIndexBarDataHelper mDataHelper = new IndexBarDataHelperImpl();
    private TextView mPressedShowTextView;
    /**
     * Held by reference and sorted in place; the positions found in it are used as adapter
     * positions, so it must be in the adapter's order.
     */
    private List<? extends BaseIndexPinyinBean> mSourceDatas;
    private LinearLayoutManager mLayoutManager;
    /**
     * Added to data positions because header rows sit before the data in the adapter.
     */
    private int mHeaderViewCount = 0;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics()));
        mPaint.setColor(Color.parseColor("#888888"));
    }

    public IIndexBarDataHelper getDataHelper() {
        return mDataHelper;
    }

    /**
     * Sorts the data in place (see IndexBarDataHelperImpl) and, with real index, takes its tags as
     * the letters.
     */
    public IndexBar setmSourceDatas(List<? extends BaseIndexPinyinBean> mSourceDatas) {
        this.mSourceDatas = mSourceDatas;
        initSourceDatas();
        return this;
    }

    public IndexBar setmPressedShowTextView(TextView mPressedShowTextView) {
        this.mPressedShowTextView = mPressedShowTextView;
        return this;
    }

    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        isNeedRealIndex = needRealIndex;
        // In real-index mode the new list starts empty and stays so until non-empty data is set,
        // so nothing is drawn and touches are ignored.
        mIndexDatas = needRealIndex ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(INDEX_STRING));
        initSourceDatas();
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager mLayoutManager) {
        this.mLayoutManager = mLayoutManager;
        return this;
    }

    public IndexBar setHeaderViewCount(int headerViewCount) {
        mHeaderViewCount = headerViewCount;
        return this;
    }

    private void initSourceDatas() {
        // With no data the current letters are kept and nothing is sorted.
        if (mSourceDatas == null || mSourceDatas.isEmpty()) {
            return;
        }
        mDataHelper.sortSourceDatas(mSourceDatas);
        if (isNeedRealIndex) {
            mIndexDatas.clear();
            mDataHelper.getSortedIndexDatas(mSourceDatas, mIndexDatas);
        }
        // The letter count sets the wanted size in onMeasure, so a new layout pass is requested.
        requestLayout();
    }

    private int getGapHeight() {
        if (mIndexDatas.isEmpty()) {
            return 0;
        }
        // Integer division: e.g. 540 px of inner height over 27 letters gives 20 px per slot; any
        // remainder is left unused at the bottom.
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / mIndexDatas.size();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Rect bounds = new Rect();
        int textWidth = 0;
        int textHeight = 0;
        for (String index : mIndexDatas) {
            mPaint.getTextBounds(index, 0, index.length(), bounds);
            textWidth = Math.max(textWidth, bounds.width());
            textHeight = Math.max(textHeight, bounds.height());
        }
        int wantedWidth = textWidth + getPaddingLeft() + getPaddingRight();
        // Each letter asks for twice the tallest glyph height; e.g. 14 px text and 27 letters want
        // 756 px plus padding, which resolveSize limits to the parent's spec.
        int wantedHeight = textHeight * 2 * mIndexDatas.size() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int gapHeight = getGapHeight();
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        // Centers text within one slot; fontMetrics.top is negative, so with gap 20, top -12 and
        // bottom 3 the baseline is (20 - 3 + 12) / 2 = 14.
        int baseline = (int) ((gapHeight - fontMetrics.bottom - fontMetrics.top) / 2);
        for (int i = 0; i < mIndexDatas.size(); i++) {
            String index = mIndexDatas.get(i);
            canvas.drawText(index, getWidth() / 2f - mPaint.measureText(index) / 2,
                    getPaddingTop() + gapHeight * i + baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int gapHeight = getGapHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setBackgroundColor(mPressedBackground);
                // falls through: the pressed letter is handled like a move
            case MotionEvent.ACTION_MOVE:
                // A zero gap (no letters, or no height yet) would divide by zero, so such touches
                // are ignored.
                if (gapHeight > 0) {
                    int pressed = (int) ((event.getY() - getPaddingTop()) / gapHeight);
                    // Clamped so a finger dragged above the first or below the last slot keeps
                    // selecting the end letters; e.g. a y of -5 gives slot 0.
                    pressed = Math.max(0, Math.min(pressed, mIndexDatas.size() - 1));
                    onIndexPressed(mIndexDatas.get(pressed));
                }
                break;
            // Covers ACTION_UP, ACTION_CANCEL and any other action, ending the press.
            default:
                setBackgroundColor(Color.TRANSPARENT);
                if (mPressedShowTextView != null) {
                    mPressedShowTextView.setVisibility(View.GONE);
                }
                break;
        }
        // Returning true for ACTION_DOWN keeps the following move and up events coming to this
        // view.
        return true;
    }

    private void onIndexPressed(String text) {
        if (mPressedShowTextView != null) {
            mPressedShowTextView.setVisibility(View.VISIBLE);
            mPressedShowTextView.setText(text);
        }
        if (mLayoutManager != null) {
            int position = getPosByTag(text);
            // A letter with no items, possible in A-Z mode, is still shown but leaves the scroll
            // position unchanged.
            if (position != -1) {
                mLayoutManager.scrollToPositionWithOffset(position, 0);
            }
        }
    }

    /**
     * Adapter position of the first item under tag, or -1.
     */
    private int getPosByTag(String tag) {
        if (mSourceDatas == null || TextUtils.isEmpty(tag)) {
            return -1;
        }
        for (int i = 0; i < mSourceDatas.size(); i++) {
            if (tag.equals(mSourceDatas.get(i).getBaseIndexTag())) {
                // The first match is the group start, since sorting keeps equal tags together.
                return i + mHeaderViewCount;
            }
        }
        return -1;
    }
}
