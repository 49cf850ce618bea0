/*
 * Draws a vertical wheel of strings and turns drag and fling gestures into a fractional scroll
 * position measured in rows. Touch moves change position directly. On release, either fling or
 * settle starts the Scroller, and computeScroll copies its pixel offset back into position until
 * it finishes. Then onSettled snaps to a whole row and tells the listener if the index changed.
 * position is the only scroll state: drawing, the scroller and the listener all derive from it.
 * With an empty list nothing is drawn, touches go to the base View and getSelectedIndex returns
 * -1.
 */
package com.quavivia.ucarmall.publishcarsource.timepicker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.quavivia.ucarmall.R;
import com.quavivia.ucarmall.publishcarsource.timepicker.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One scrolling column of the time picker. The item in the middle row is the selected one; the
 * column is dragged or flung and always comes to rest on a whole item. In circulation mode the
 * first item follows the last one.
 */
public class PickerView extends View {

    /**
     * Default row height, used only in onMeasure; the row height actually drawn is itemHeight,
     * taken from the measured size.
     */
    private static final int ITEM_HEIGHT_DP = 44;
    /**
     * Duration in milliseconds of the snap animation started by settle.
     */
    private static final int SETTLE_DURATION = 200;

    private final List<String> items = new ArrayList<>();
    /**
     * Rows shown at once; onMeasure multiplies the row height by it and onSizeChanged divides by
     * it, so setVisibleItemCount keeps it at least 1.
     */
    private int visibleItemCount = 5;
    /**
     * When true, position may run past either end and row numbers wrap through normalize; when
     * false, position is clamped to 0..size-1.
     */
    private boolean circulation;
    /**
     * Scroll position in items; the selected item is the nearest whole number.
     */
    private float position;
    /**
     * Pixel height of one row, set in onSizeChanged; zero before the first layout, which is why
     * onDraw and onTouchEvent return early on it.
     */
    private int itemHeight;
    /**
     * Last index reported, or the one given to setData, so onSettled notifies only on a real
     * change; -1 before any data.
     */
    private int notifiedIndex = -1;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float normalTextSize;
    private final float selectedTextSize;
    private final int normalTextColor;
    private final int selectedTextColor;

    /**
     * Works in whole pixels, so its coordinates are position multiplied by itemHeight.
     */
    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    /**
     * Y of the previous touch event; each move applies only the change since then.
     */
    private float lastY;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;

    private OnSelectListener onSelectListener;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Text size is interpolated between these two by distance from the centre row.
        normalTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        selectedTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, getResources().getDisplayMetrics());
        normalTextColor = getResources().getColor(R.color.ucar_gray_888888);
        selectedTextColor = getResources().getColor(R.color.ucar_gray_232323);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(getResources().getColor(R.color.ucar_publishcarsource_picker_line));
        linePaint.setStrokeWidth(DensityUtil.dpToPx(context, 1));
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /**
     * Replaces the items and selects selectedIndex (clamped to the list) without notifying the
     * listener.
     */
    public void setData(List<String> data, int selectedIndex) {
        // Stops any running animation first, otherwise computeScroll would overwrite the new
        // position with the old scroll.
        scroller.forceFinished(true);
        items.clear();
        items.addAll(data);
        // Example: with 3 items, selectedIndex 7 becomes 2 and -1 becomes 0.
        int index = items.isEmpty() ? 0 : Math.max(0, Math.min(selectedIndex, items.size() - 1));
        position = index;
        // Marks the index as already reported, so settling on it later does not call the listener.
        notifiedIndex = index;
        // The widest item sets the measured width, so the view is measured again.
        requestLayout();
        invalidate();
    }

    public int getSelectedIndex() {
        if (items.isEmpty()) {
            return -1;
        }
        // Rounds the fractional position to the nearest row (2.4 gives 2, 2.6 gives 3), then wraps
        // or clamps it.
        return normalize(Math.round(position));
    }

    public void setVisibleItemCount(int visibleItemCount) {
        this.visibleItemCount = Math.max(1, visibleItemCount);
        requestLayout();
        invalidate();
    }

    public void setIsCirculation(boolean circulation) {
        this.circulation = circulation;
        invalidate();
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * Maps any row number onto the list and needs a non-empty list. In circulation mode with 5
     * items, -1 becomes 4 and 7 becomes 2; adding size makes Java's negative remainder positive.
     * Otherwise -1 becomes 0 and 7 becomes 4.
     */
    private int normalize(int index) {
        int size = items.size();
        if (circulation) {
            return ((index % size) + size) % size;
        }
        return Math.max(0, Math.min(index, size - 1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultItemHeight = DensityUtil.dpToPx(getContext(), ITEM_HEIGHT_DP);
        textPaint.setTextSize(selectedTextSize);
        float textWidth = 0;
        for (String item : items) {
            textWidth = Math.max(textWidth, textPaint.measureText(item));
        }
        // Width fits the widest item at the selected text size, plus padding and one row height of
        // margin.
        int width = (int) textWidth + getPaddingLeft() + getPaddingRight() + defaultItemHeight;
        int height = defaultItemHeight * visibleItemCount + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: height 220 with no padding and 5 visible rows gives 44 pixels per row.
        itemHeight = Math.max(1, (h - getPaddingTop() - getPaddingBottom()) / visibleItemCount);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items.isEmpty() || itemHeight == 0) {
            return;
        }
        float centerX = getWidth() / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // Splits position into whole row and fraction: 3.25 gives base 3 and fraction 0.25, so row
        // 3 is drawn a quarter row above the centre.
        int base = (int) Math.floor(position);
        float fraction = position - base;
        // With 5 visible rows half is 3, so rows -3 to +4 around base are drawn, covering rows
        // that are partly visible at the edges while moving.
        int half = visibleItemCount / 2 + 1;
        for (int i = -half; i <= half + 1; i++) {
            int index = base + i;
            if (circulation) {
                index = normalize(index);
            } else if (index < 0 || index >= items.size()) {
                continue;
            }
            // Offset of this row from the centre in pixels; distance is that offset measured in
            // rows.
            float itemCenterY = centerY + (i - fraction) * itemHeight;
            float distance = Math.abs(itemCenterY - centerY) / itemHeight;
            float closeness = Math.max(0f, 1f - distance);
            // Full selected size at the centre, shrinking linearly to the normal size at one row
            // away or more.
            textPaint.setTextSize(normalTextSize + (selectedTextSize - normalTextSize) * closeness);
            textPaint.setColor(distance < 0.5f ? selectedTextColor : normalTextColor);
            // Fades with distance but never below 30 percent: with half 3, a row 2 away gets 255 *
            // (1 - 2/4) = 127.
            textPaint.setAlpha((int) (255 * Math.max(0.3f, 1f - distance / (half + 1))));
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            // Puts the midpoint between ascent and descent on the row centre, so the text is
            // vertically centred.
            float baseline = itemCenterY - (metrics.ascent + metrics.descent) / 2f;
            canvas.drawText(items.get(index), centerX, baseline, textPaint);
        }
        // Two lines frame the centre row, half a row above and below centerY.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without items or a laid-out row height there is nothing to scroll, so the base View
        // handles the event.
        if (items.isEmpty() || itemHeight == 0) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                lastY = event.getY();
                // Dragging down (positive dy) moves toward earlier items; a drag of one itemHeight
                // changes position by exactly 1.
                position -= dy / itemHeight;
                if (!circulation) {
                    position = Math.max(0, Math.min(position, items.size() - 1));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity in pixels per second, capped at the system maximum.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float velocityY = velocityTracker.getYVelocity();
                // The tracker is released here and obtained again at the next gesture's first
                // event.
                velocityTracker.recycle();
                velocityTracker = null;
                // Fast releases fling; slow ones snap to the nearest row.
                if (Math.abs(velocityY) > minFlingVelocity) {
                    fling(velocityY);
                } else {
                    settle();
                }
                break;
        }
        return true;
    }

    private void fling(float velocityY) {
        // Scroller units are pixels: position 2.5 with 44-pixel rows starts at 110.
        int startY = Math.round(position * itemHeight);
        // In circulation mode the range spans half the int range each way; otherwise it runs from
        // the first row (0) to the last row's offset.
        int minY = circulation ? Integer.MIN_VALUE / 2 : 0;
        int maxY = circulation ? Integer.MAX_VALUE / 2 : (items.size() - 1) * itemHeight;
        // Velocity is negated because a downward finger movement decreases position.
        scroller.fling(0, startY, 0, (int) -velocityY, 0, 0, minY, maxY);
        // The fling ends on a whole item.
        int finalY = Math.round((float) scroller.getFinalY() / itemHeight) * itemHeight;
        // The rounded end is clamped back into range: a final Y of 130 with 44-pixel rows becomes
        // 3 * 44 = 132.
        scroller.setFinalY(Math.max(minY, Math.min(finalY, maxY)));
        invalidate();
    }

    private void settle() {
        int startY = Math.round(position * itemHeight);
        // Example: position 2.4 with 44-pixel rows starts at 106 (105.6 rounded) and targets 88.
        int targetY = Math.round(position) * itemHeight;
        if (startY == targetY) {
            // Already on a row: no animation is needed, but onSettled still runs so the index can
            // be reported.
            onSettled();
        } else {
            scroller.startScroll(0, startY, 0, targetY - startY, SETTLE_DURATION);
            invalidate();
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Converts the scroller's pixel offset back into rows.
            position = (float) scroller.getCurrY() / itemHeight;
            if (scroller.isFinished()) {
                // Only the final frame snaps and notifies; earlier frames just redraw, which calls
                // computeScroll again.
                onSettled();
            } else {
                invalidate();
            }
        }
    }

    private void onSettled() {
        // In circulation mode this also wraps position back into 0..size-1, so it does not keep
        // growing across gestures.
        int index = getSelectedIndex();
        position = index;
        invalidate();
        // Settling again on the same row, or on the row given to setData, reports nothing.
        if (index != notifiedIndex) {
            notifiedIndex = index;
            if (onSelectListener != null) {
                onSelectListener.onSelect(this, index);
            }
        }
    }

    /**
     * Called after the column comes to rest on a row different from the last one reported.
     */
    public interface OnSelectListener {
        void onSelect(PickerView pickerView, int index);
    }
}
