/*
 * Clamps an EditText's number into a min–max range whenever focus changes, whether it is gained or
 * lost. Text that does not parse as a long, including empty text, is replaced by the default value
 * when one was given, else by min.
 */
package com.norrito.utils.text;

import android.view.View;
import android.widget.EditText;

public class InputFilterMinMaxFocusChangeListener implements View.OnFocusChangeListener {

    private EditText editText;
    private int min;
    private int max;
    private Integer defaultVaule;

    public InputFilterMinMaxFocusChangeListener(EditText editText, int min, int max) {
        this.editText = editText;
        this.min = min;
        this.max = max;
    }

    public InputFilterMinMaxFocusChangeListener(EditText editText, int min, int max, int defaultVaule) {
        this.editText = editText;
        this.min = min;
        this.max = max;
        this.defaultVaule = defaultVaule;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        valid(editText);
    }

    /**
     * Public so it can also be run on any EditText; with min 1 and max 100, '250' becomes '100'
     * and '0' becomes '1', while '50' is left as typed.
     */
    public void valid(EditText et) {
        try {
            long value = Long.parseLong(et.getText().toString());
            if (value > max) {
                et.setText(String.valueOf(max));
            } else {
                if (value < min) {
                    et.setText(String.valueOf(min));
                }
            }
        } catch (NumberFormatException e) {
            if (defaultVaule != null) {
                et.setText(String.valueOf(defaultVaule));
            } else {
                et.setText(String.valueOf(min));
            }
        }
    }
}
