/*
 * Keeps an EditText's UTF-8 size strictly below a byte budget: each edit snapshots text and
 * selection first, and an edit that ends too long is undone by writing the snapshot back. The
 * snapshot is read from the stored EditText, so the watcher must be attached to that same field.
 */
package com.norrito.utils.text;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.io.UnsupportedEncodingException;

public class ByteSizeTextWatcher implements TextWatcher {

    private final EditText editText;
    private final int byteSize;

    private String oldText = "";
    private int selected = 0;
    private int end = 0;

    public ByteSizeTextWatcher(EditText editText, int byteSize) {
        this.editText = editText;
        this.byteSize = byteSize;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        oldText = editText.getText().toString();
        selected = editText.getSelectionStart();
        end = editText.getSelectionEnd();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!isValid(s)) {
            restore();
        }
    }

    private void restore() {
        // Detaching during setText stops the restore from re-entering these callbacks and
        // overwriting the snapshot it is writing back.
        editText.removeTextChangedListener(this);
        editText.setText(oldText);
        editText.setSelection(selected, end);
        editText.addTextChangedListener(this);
    }


    private boolean isValid(Editable s) {
        try {
            // Counts encoded bytes, not chars: with byteSize 6, 'héllo' is six bytes (the accented
            // letter takes two), so 6 < 6 fails and the edit is reverted.
            return s.toString().getBytes("UTF-8").length < byteSize;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return false;
    }
}
