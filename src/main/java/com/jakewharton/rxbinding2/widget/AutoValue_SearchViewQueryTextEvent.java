/*
 * Immutable value holding one query-text event from a SearchView: the view, the current query text
 * and whether it was submitted. Both references are rejected when null, which lets equals,
 * hashCode and toString call into them without null checks.
 */
package com.jakewharton.rxbinding2.widget;

import android.support.annotation.NonNull;
import android.widget.SearchView;

/**
 * 搜索文本监听回调:事件,细节参照回调{@link android.widget.SearchView.OnQueryTextListener}
 */

final class AutoValue_SearchViewQueryTextEvent extends SearchViewQueryTextEvent {
    private final SearchView view;
    private final CharSequence queryText;
    private final boolean isSubmitted;

    AutoValue_SearchViewQueryTextEvent(SearchView view, CharSequence queryText, boolean isSubmitted) {
        if (view == null) {
            throw new NullPointerException("Null view");
        }
        this.view = view;
        if (queryText == null) {
            throw new NullPointerException("Null queryText");
        }
        this.queryText = queryText;
        this.isSubmitted = isSubmitted;
    }

    @Override
    @NonNull
    public SearchView view() {
        return view;
    }

    @Override
    @NonNull
    public CharSequence queryText() {
        return queryText;
    }

    /**
     * 是否已提交搜索
     */
    @Override
    public boolean isSubmitted() {
        return isSubmitted;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (o instanceof SearchViewQueryTextEvent) {
            SearchViewQueryTextEvent that = (SearchViewQueryTextEvent) o;
            return (this.view.equals(that.view()))
                    && (this.queryText.equals(that.queryText()))
                    && (this.isSubmitted == that.isSubmitted());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Same multiply-by-1000003-then-XOR mixing as the other events; 1231 and 1237 are
        // Boolean.hashCode's values for true and false.
        int h = 1;
        h *= 1000003;
        h ^= view.hashCode();
        h *= 1000003;
        h ^= queryText.hashCode();
        h *= 1000003;
        h ^= isSubmitted ? 1231 : 1237;
        return h;
    }

    @Override
    public String toString() {
        return "SearchViewQueryTextEvent{"
                + "view=" + view + ", "
                + "queryText=" + queryText + ", "
                + "isSubmitted=" + isSubmitted
                + "}";
    }

}
