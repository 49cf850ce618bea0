package com.quavivia.ucarmall.publishcarsource.widget;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Lets through only a decimal number no greater than maxValue and with at most maxDecimals digits
 * after the point. An optional pattern must also match the whole text. An edit that breaks a rule
 * is dropped; clearing the field is always allowed.
 */
public class DecimalInputFilter implements InputFilter {

    private final double maxValue;
    private final Pattern numberPattern;
    private Pattern pattern;

    public DecimalInputFilter(int maxValue, int maxDecimals) {
        this.maxValue = maxValue;
        // With no decimals the point is not allowed at all.
        this.numberPattern = Pattern.compile(maxDecimals > 0 ? "\\d+(\\.\\d{0," + maxDecimals + "})?" : "\\d+");
    }

    public void setPattern(String regex) {
        this.pattern = Pattern.compile(regex);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The text as it would read after the edit: typing "3" at the end of "12" gives "123".
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (result.length() == 0) {
            return null;
        }
        if (pattern != null && !pattern.matcher(result).matches()) {
            return "";
        }
        // "12." passes, so decimals can still be typed; ".5" does not.
        if (!numberPattern.matcher(result).matches()) {
            return "";
        }
        // The match above makes parsing safe; with maxValue 100, "100.5" is dropped.
        if (Double.parseDouble(result) > maxValue) {
            return "";
        }
        return null;
    }
}
