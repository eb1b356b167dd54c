/*
 * Makes an EditText a fixed four-digit upper-case hex field that fills from the right. Text and
 * caret are saved before each edit; afterwards, text with a non-hex character, or a non-zero digit
 * ahead of the last four, is replaced by the saved copy. Otherwise the last four digits are kept,
 * left-padded with zeros, upper-cased, and the caret moved to the end.
 */
package com.norrito.utils.text;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class HexWithStartVauleTextWatcher implements TextWatcher {

    private EditText editText;
    private String regex = "[0-9a-fA-F]*";
    private String oldText = "";
    private int selected = 0;
    private int lenght = 4;

    public HexWithStartVauleTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        oldText = editText.getText().toString();
        selected = editText.getSelectionStart();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        if (!text.isEmpty()) {
            if (!text.matches(regex) || isFull(text)) {
                this.editText.removeTextChangedListener(this);
                this.editText.setText(oldText);
                this.editText.setSelection(selected);
                this.editText.addTextChangedListener(this);
            } else {
                if (s.length() > lenght) {
                    // Typing '5' after '0A1B' gives '0A1B5'; its leading '0' passes isFull, so
                    // this keeps 'A1B5'.
                    text = new String(s.subSequence(s.length() - lenght, s.length()).toString());
                }
                if (s.length() < lenght || s.length() == 0) {
                    // Deleting from '00A1' down to '0A1' pads it back to '00A1'.
                    while (text.length() < lenght) {
                        text = "0" + text;
                    }
                }
                this.editText.removeTextChangedListener(this);
                this.editText.setText(text.toUpperCase());
                this.editText.setSelection(editText.length());
                this.editText.addTextChangedListener(this);
            }
        }
    }

    private boolean isFull(String text) {
        if (text.length() > lenght) {
            // Only digits in front of the last four are checked, so '50A1B' holds '5' there and is
            // rejected.
            for (char ch : text.substring(0, text.length() - lenght).toCharArray()) {
                if (ch != '0') {
                    return true;
                }
            }
        }
        return false;
    }
}
