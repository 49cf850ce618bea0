/*
 * Immutable value holding one seek-bar progress change: the SeekBar, the new progress and whether
 * the user moved it. The constructor rejects a null view, and equals and hashCode use all three
 * values, so any SeekBarProgressChangeEvent with matching accessors counts as equal.
 */
package com.jakewharton.rxbinding2.widget;

import android.support.annotation.NonNull;
import android.widget.SeekBar;

/**
 * 拖拽手势监听回调:事件,细节参照回调{@link android.widget.SeekBar.OnSeekBarChangeListener}
 */

final class AutoValue_SeekBarProgressChangeEvent extends SeekBarProgressChangeEvent {
    private final SeekBar view;
    private final int progress;
    private final boolean fromUser;

    AutoValue_SeekBarProgressChangeEvent(SeekBar view, int progress, boolean fromUser) {
        if (view == null) {
            throw new NullPointerException("Null view");
        }
        this.view = view;
        this.progress = progress;
        this.fromUser = fromUser;
    }

    @Override
    @NonNull
    public SeekBar view() {
        return view;
    }

    @Override
    public int progress() {
        return progress;
    }

    /**
     * 是否用户操作滑动seekBar
     */
    @Override
    public boolean fromUser() {
        return fromUser;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (o instanceof SeekBarProgressChangeEvent) {
            SeekBarProgressChangeEvent that = (SeekBarProgressChangeEvent) o;
            return (this.view.equals(that.view()))
                    && (this.progress == that.progress())
                    && (this.fromUser == that.fromUser());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The int progress is XOR-ed in directly; for a view hash of 0, progress 5 and fromUser
        // true the result is ((1000003 * 1000003 ^ 5) * 1000003) ^ 1231 in int arithmetic, where
        // overflow simply wraps.
        int h = 1;
        h *= 1000003;
        h ^= view.hashCode();
        h *= 1000003;
        h ^= progress;
        h *= 1000003;
        h ^= fromUser ? 1231 : 1237;
        return h;
    }

    @Override
    public String toString() {
        return "SeekBarProgressChangeEvent{"
                + "view=" + view + ", "
                + "progress=" + progress + ", "
                + "fromUser=" + fromUser
                + "}";
    }

}
