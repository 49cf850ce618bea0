/*
 * Immutable value holding one rating-bar change: the RatingBar, the new rating and whether the
 * user caused it. equals, hashCode and toString all use these same three values, so events with
 * equal values work as one key in hash collections.
 */
package com.jakewharton.rxbinding2.widget;

import android.support.annotation.NonNull;
import android.widget.RatingBar;

/**
 * 评分变化监听回调:事件,细节参照回调{@link android.widget.RatingBar.OnRatingBarChangeListener}
 */

final class AutoValue_RatingBarChangeEvent extends RatingBarChangeEvent {
    private final RatingBar view;
    private final float rating;
    private final boolean fromUser;

    /**
     * Only view is checked for null; rating is stored as given, NaN included.
     */
    AutoValue_RatingBarChangeEvent(RatingBar view, float rating, boolean fromUser) {
        if (view == null)
            throw new NullPointerException("Null view");
        this.view = view;
        this.rating = rating;
        this.fromUser = fromUser;
    }

    @Override
    @NonNull
    public RatingBar view() {
        return view;
    }

    @Override
    public float rating() {
        return rating;
    }

    /**
     * action操作类型
     * @return true: 用户操作  false: 非用户操作
     */
    @Override
    public boolean fromUser() {
        return fromUser;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        // Any RatingBarChangeEvent is compared through its three accessors, so an object of another
        // RatingBarChangeEvent subclass holding the same values is equal.
        if (o instanceof RatingBarChangeEvent) {
            RatingBarChangeEvent that = (RatingBarChangeEvent) o;
            return (this.view.equals(that.view()))
                    && (Float.floatToIntBits(this.rating) == Float.floatToIntBits(that.rating()))
                    && (this.fromUser == that.fromUser());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field is folded in by multiplying by 1000003 and then XOR-ing its hash; 1231 and
        // 1237 are what Boolean.hashCode gives for true and false.
        int h = 1;
        h *= 1000003;
        h ^= view.hashCode();
        h *= 1000003;
        h ^= Float.floatToIntBits(this.rating);
        h *= 1000003;
        h ^= fromUser ? 1231 : 1237;
        return h;
    }

    @Override
    public String toString() {
        return "RatingBarChangeEvent{"
                + "view=" + view + ", "
                + "rating=" + rating + ", "
                + "fromUser=" + fromUser
                + "}";
    }

}
