package com.quavivia.ucarmall.publishcarsource.widget;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps only the digits of the typed or pasted text, and no more than maxLength characters in the
 * field.
 */
public class DigitsInputFilter implements InputFilter {

    private final int maxLength;

    public DigitsInputFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder digits = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (c >= '0' && c <= '9') {
                digits.append(c);
            }
        }
        // Room left once the edit applies: maxLength minus the characters of dest that stay. With
        // maxLength 11, 10 characters and nothing selected, keep is 1.
        int keep = maxLength - (dest.length() - (dend - dstart));
        if (keep <= 0) {
            return "";
        }
        // Excess digits are dropped from the end of the inserted text.
        if (digits.length() > keep) {
            digits.setLength(keep);
        }
        // Returning null keeps the source as it is, spans included.
        return digits.length() == end - start ? null : digits.toString();
    }
}
