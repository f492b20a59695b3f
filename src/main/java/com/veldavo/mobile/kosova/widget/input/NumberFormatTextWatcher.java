/*
 * Reformats the numeric text of one EditText after every edit, choosing decimal or integer
 * formatting from NumberUtil according to the latest text.
 */
package com.veldavo.mobile.kosova.widget.input;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.veldavo.mobile.sdk.util.NumberUtil;

public class NumberFormatTextWatcher implements TextWatcher {
    private EditText editText;
    private boolean decimal;

    public NumberFormatTextWatcher(EditText editText) {
        this.editText = editText;
        decimal = true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Recomputed on each change so that afterTextChanged formats in the mode that matches the
        // current text.
        decimal = NumberUtil.hasFrictionalPart(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The watcher is detached while rewriting, because setText would otherwise re-enter it
        // endlessly, and it is reattached at the end.
        editText.removeTextChangedListener(this);
        String originalString = s.toString();

        // "12.0" ends in ".0", so one "0" is appended after formatting; "12.00" matches only the
        // ".00" check, so "00" is appended.
        boolean hasDecimals = originalString.length() > 2 ? ".0".equals(originalString.substring(originalString.length() - 2)) : false;
        boolean hasDecimalsDouble = originalString.length() > 3 ? ".00".equals(originalString.substring(originalString.length() - 3)) : false;

        String formattedOutput = decimal ? NumberUtil.formatDecimal(originalString) : NumberUtil.formatInt(originalString);
        editText.setText(formattedOutput + (hasDecimals ? "0" : "") + (hasDecimalsDouble ? "00" : ""));
        String formattedString = editText.getText().toString();
        if (formattedString.length() > 0) {
            // Places the cursor at the end once the text has been replaced.
            editText.setSelection(formattedString.length());
        }
        editText.addTextChangedListener(this);
    }
}
