/*
 * On each focus change, pulls the EditText's integer back into a min–max range but leaves empty
 * text empty, so the field may stay blank. Text that does not parse is replaced by min.
 */
package com.norrito.utils.text;

import android.view.View;
import android.widget.EditText;

public class InputFilterMinMaxOrEmptyFocusChangeListener implements View.OnFocusChangeListener {

    private EditText editText;
    private int min;
    private int max;

    public InputFilterMinMaxOrEmptyFocusChangeListener(EditText editText, int min, int max) {
        this.editText = editText;
        this.min = min;
        this.max = max;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        try {
            String textValue = editText.getText().toString();
            if (!textValue.isEmpty()) {
                // Parsed as int, so '99999999999' overflows, throws, and is set to min.
                int value = Integer.parseInt(textValue);
                if (value > max) {
                    editText.setText(String.valueOf(max));
                } else {
                    if (value < min) {
                        editText.setText(String.valueOf(min));
                    }
                }
            }
        } catch (NumberFormatException e) {
            editText.setText(String.valueOf(min));
        }
    }
}
