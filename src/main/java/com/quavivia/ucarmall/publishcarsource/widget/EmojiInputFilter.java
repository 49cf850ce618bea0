package com.quavivia.ucarmall.publishcarsource.widget;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Drops emoji (and their joiners and variation selectors) from the typed or pasted text, and keeps
 * no more than maxLength characters in the field.
 */
public class EmojiInputFilter implements InputFilter {

    private final int maxLength;

    public EmojiInputFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    /**
     * Whole Unicode blocks are matched, so plain symbols in them go too; of a keycap sequence only
     * the base character, such as a digit, is kept.
     */
    private static boolean isEmoji(int codePoint) {
        return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF)
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                || (codePoint >= 0xFE00 && codePoint <= 0xFE0F)
                || codePoint == 0x200D || codePoint == 0x20E3;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder text = new StringBuilder();
        int i = start;
        while (i < end) {
            int codePoint = Character.codePointAt(source, i);
            int count = Character.charCount(codePoint);
            if (!isEmoji(codePoint)) {
                // Math.min stops a pair whose low half lies past end from being copied.
                text.append(source, i, Math.min(i + count, end));
            }
            i += count;
        }
        int keep = maxLength - (dest.length() - (dend - dstart));
        if (keep <= 0) {
            return "";
        }
        if (text.length() > keep) {
            // A surrogate pair is never split at the cut.
            int cut = keep;
            // keep is at least 1 here, so the index is valid; a cut from 1 to 0 leaves nothing.
            if (Character.isHighSurrogate(text.charAt(cut - 1))) {
                cut--;
            }
            text.setLength(cut);
        }
        return text.length() == end - start ? null : text.toString();
    }
}
