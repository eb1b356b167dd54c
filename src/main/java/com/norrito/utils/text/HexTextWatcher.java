/*
 * Restricts an EditText to hexadecimal digits shown in upper case. Before each edit the text and
 * caret are saved; afterwards, text with any non-hex character is replaced by the saved copy,
 * while valid text containing lowercase letters is rewritten in upper case. Empty text is left
 * alone.
 */
package com.norrito.utils.text;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class HexTextWatcher implements TextWatcher {

    private EditText editText;
    private String regex = "[0-9a-fA-F]*";
    private String oldText = "";
    private int selected = 0;

    public HexTextWatcher(EditText editText) {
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
            if (!text.matches(regex)) {
                // The listener is removed around each setText so the rewrite does not trigger this
                // watcher again and loop.
                this.editText.removeTextChangedListener(this);
                this.editText.setText(oldText);
                this.editText.setSelection(selected);
                this.editText.addTextChangedListener(this);
            } else {
                String value = editText.getText().toString().toUpperCase();
                if (!text.equals(value)) {
                    this.editText.removeTextChangedListener(this);
                    // Read before setText, which moves the caret, so typing 'a' mid-text leaves
                    // the caret where it was after the upper-casing.
                    int selectionStart = editText.getSelectionStart();
                    int selectionEnd = editText.getSelectionEnd();
                    this.editText.setText(value);
                    editText.setSelection(selectionStart, selectionEnd);
                    this.editText.addTextChangedListener(this);
                }
            }
        }
    }
}
