/*
 * Lets an edit through only if the whole inserted text matches the pattern, else drops it; the
 * field's existing text and the start–end range are ignored.
 */
package com.norrito.utils.text;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexInputFilter implements InputFilter {

    private Pattern mPattern;

    public RegexInputFilter(String pattern) {
        mPattern = Pattern.compile(pattern);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Matcher matcher = mPattern.matcher(source);

        if (!matcher.matches()) {
            return "";
        } else {
            return null;
        }
    }

}
