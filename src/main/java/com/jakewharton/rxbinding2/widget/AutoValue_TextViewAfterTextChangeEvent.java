/*
 * Immutable value for an after-text-change notification: the non-null TextView and the Editable it
 * reported, which may be null. equals, hashCode and toString all tolerate a null editable, so
 * events without an Editable still compare, hash and print.
 */
package com.jakewharton.rxbinding2.widget;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.widget.TextView;

/**
 * 监听文本变化事件:事件,细节参照回调
 */

final class AutoValue_TextViewAfterTextChangeEvent extends TextViewAfterTextChangeEvent {
    private final TextView view;
    private final Editable editable;

    /**
     * view is checked for null but editable is not, since the event allows a null Editable.
     */
    AutoValue_TextViewAfterTextChangeEvent(TextView view, @Nullable Editable editable) {
        if (view == null) {
            throw new NullPointerException("Null view");
        }
        this.view = view;
        this.editable = editable;
    }

    @Override
    @NonNull
    public TextView view() {
        return view;
    }

    @Override
    @Nullable
    public Editable editable() {
        return editable;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (o instanceof TextViewAfterTextChangeEvent) {
            TextViewAfterTextChangeEvent that = (TextViewAfterTextChangeEvent) o;
            // A null editable equals only a null editable(). Otherwise the Editable's own equals decides.
            return (this.view.equals(that.view()))
                    && ((this.editable == null) ? (that.editable() == null) : this.editable.equals(that.editable()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= view.hashCode();
        h *= 1000003;
        // A null editable contributes 0, which agrees with equals treating two null editables as
        // equal.
        h ^= (editable == null) ? 0 : editable.hashCode();
        return h;
    }

    @Override
    public String toString() {
        // A null editable prints as "null" through string concatenation rather than throwing.
        return "TextViewAfterTextChangeEvent{"
                + "view=" + view + ", "
                + "editable=" + editable
                + "}";
    }

}
