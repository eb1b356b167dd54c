/*
 * Blocks edits that would leave a field's number outside a min–max range, while letting through
 * partial numbers that more digits could still bring into range. filter builds the text the edit
 * would produce, parses it, and accepts it if it is in range or some extension of it would be; the
 * bounds may be given in either order.
 */
package com.norrito.utils.text;

import android.text.InputFilter;
import android.text.Spanned;

public class MinMaxInputFilter implements InputFilter {

    private int mIntMin, mIntMax;

    public MinMaxInputFilter(int minValue, int maxValue) {
        this.mIntMin = minValue;
        this.mIntMax = maxValue;
    }

    public MinMaxInputFilter(String minValue, String maxValue) {
        this.mIntMin = Integer.parseInt(minValue);
        this.mIntMax = Integer.parseInt(maxValue);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                    + dest.subSequence(dend, dest.length());
            int input = Integer.parseInt(result);
            if (isInRange(mIntMin, mIntMax, input) || canBecomeInRange(input, result.startsWith("-"))) {
                return null;
            }
        } catch (NumberFormatException nfe) {
        }
        // Empty or unparseable results also land here; an empty replacement drops typed
        // characters, but for a deletion it equals the source, so the deletion stands.
        return "";
    }

    private boolean isInRange(int min, int max, int value) {
        return max > min ? value >= min && value <= max : value >= max && value <= min;
    }

    private boolean canBecomeInRange(long value, boolean negative) {
        long lo = Math.min(mIntMin, mIntMax), hi = Math.max(mIntMin, mIntMax);
        // Appending k digits to v gives v*10^k up to v*10^k+10^k-1, mirrored for negatives; with
        // range 10..50, '5' passes since 50..59 overlaps, while '6' fails at every scale. Longs
        // hold an int times 10^9 without overflow.
        for (long scale = 10; scale <= 1000000000L; scale *= 10) {
            long low = negative ? value * scale - (scale - 1) : value * scale;
            long high = negative ? value * scale : value * scale + (scale - 1);
            if (low <= hi && high >= lo) {
                return true;
            }
        }
        return false;
    }

}
