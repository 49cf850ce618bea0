/*
 * Extends EditText with one hook: a listener set through setTouchDownListener is called on each
 * ACTION_DOWN, before the normal EditText handling runs.
 */
package com.quavivia.ucarmall.publishcarsource.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText that reports the moment a finger touches it, before focus or the keyboard change.
 */
public class TouchEditText extends EditText {

    private TouchDownListener touchDownListener;

    public TouchEditText(Context context) {
        super(context);
    }

    public TouchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTouchDownListener(TouchDownListener touchDownListener) {
        this.touchDownListener = touchDownListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the first touch of a gesture triggers it; moves and release do not.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && touchDownListener != null) {
            touchDownListener.onTouchDown();
        }
        // The event still reaches EditText, so focus, cursor and keyboard behave as usual.
        return super.onTouchEvent(event);
    }

    public interface TouchDownListener {
        void onTouchDown();
    }
}
