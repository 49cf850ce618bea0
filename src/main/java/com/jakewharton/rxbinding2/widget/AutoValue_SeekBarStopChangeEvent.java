/*
 * Immutable value marking that a tracking touch ended on a SeekBar. It holds just the non-null
 * view, and equality and hash follow that view alone, so stops on the same bar cannot be told
 * apart.
 */
package com.jakewharton.rxbinding2.widget;

import android.support.annotation.NonNull;
import android.widget.SeekBar;

/**
 * 拖拽手势监听回调:事件,细节参照回调{@link android.widget.SeekBar.OnSeekBarChangeListener}
 */

final class AutoValue_SeekBarStopChangeEvent extends SeekBarStopChangeEvent {
    private final SeekBar view;

    AutoValue_SeekBarStopChangeEvent(SeekBar view) {
        if (view == null) {
            throw new NullPointerException("Null view");
        }
        this.view = view;
    }

    @Override
    @NonNull
    public SeekBar view() {
        return view;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (o instanceof SeekBarStopChangeEvent) {
            SeekBarStopChangeEvent that = (SeekBarStopChangeEvent) o;
            return (this.view.equals(that.view()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash is 1000003 XOR view.hashCode(), so it changes only when the view's own hash
        // does.
        int h = 1;
        h *= 1000003;
        h ^= view.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "SeekBarStopChangeEvent{"
                + "view=" + view
                + "}";
    }

}
