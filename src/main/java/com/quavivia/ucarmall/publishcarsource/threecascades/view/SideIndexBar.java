package com.quavivia.ucarmall.publishcarsource.threecascades.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.quavivia.ucarmall.R;

/**
 * Vertical A-Z index next to the brand list. Touching or dragging over a letter highlights it,
 * shows it in the overlay view and reports it; the overlay hides again when the finger lifts.
 */
public class SideIndexBar extends View {

    private static final String[] INDEX_ITEMS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int textColor;
    private final int touchedTextColor;
    private float itemHeight;
    private int currentIndex = -1;
    private TextView overlayView;
    private OnIndexChangeListener onIndexChangeListener;

    public SideIndexBar(Context context) {
        this(context, null);
    }

    public SideIndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideIndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textColor = getResources().getColor(R.color.ucar_gray_888888);
        touchedTextColor = getResources().getColor(R.color.ucar_orange_ff5500);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    /**
     * The overlay shows the touched letter. Returns this bar so calls can be chained.
     */
    public SideIndexBar setOverlayView(TextView overlayView) {
        this.overlayView = overlayView;
        return this;
    }

    public void setOnIndexChangeListener(OnIndexChangeListener onIndexChangeListener) {
        this.onIndexChangeListener = onIndexChangeListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        itemHeight = (float) (h - getPaddingTop() - getPaddingBottom()) / INDEX_ITEMS.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float x = getWidth() / 2f;
        for (int i = 0; i < INDEX_ITEMS.length; i++) {
            paint.setColor(i == currentIndex ? touchedTextColor : textColor);
            float centerY = getPaddingTop() + itemHeight * i + itemHeight / 2f;
            canvas.drawText(INDEX_ITEMS[i], x, centerY - (metrics.ascent + metrics.descent) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (itemHeight <= 0) {
                    break;
                }
                int index = (int) ((event.getY() - getPaddingTop()) / itemHeight);
                index = Math.max(0, Math.min(index, INDEX_ITEMS.length - 1));
                if (index != currentIndex) {
                    currentIndex = index;
                    if (overlayView != null) {
                        overlayView.setVisibility(VISIBLE);
                        overlayView.setText(INDEX_ITEMS[index]);
                    }
                    if (onIndexChangeListener != null) {
                        onIndexChangeListener.onSectionChanged(INDEX_ITEMS[index], index);
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                currentIndex = -1;
                if (overlayView != null) {
                    overlayView.setVisibility(GONE);
                }
                invalidate();
                break;
        }
        return true;
    }

    public interface OnIndexChangeListener {
        void onSectionChanged(String section, int position);
    }
}
