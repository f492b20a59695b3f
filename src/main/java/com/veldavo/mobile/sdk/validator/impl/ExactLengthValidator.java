/*
 * Checks text against an exact character count read from the parameter string; until setParams
 * stores a value of 0 or more, length stays -1 and validate passes everything.
 */
package com.veldavo.mobile.sdk.validator.impl;

import android.content.Context;

import com.tebkos.TebMobile.R;
import com.veldavo.mobile.sdk.util.NumberUtil;
import com.veldavo.mobile.sdk.validator.Validator;

/**
 * Accepts text of exactly the length given as parameter; without a numeric parameter every text
 * passes.
 */
public class ExactLengthValidator extends Validator {

    public ExactLengthValidator(Context context) {
        super(context);
        length = -1;
    }

    @Override
    public void setParams(String params) {
        length = NumberUtil.toInt(params == null ? null : params.trim(), -1);
        if (length >= 0) {
            // The message is set only for a usable length, so a negative length keeps whatever
            // message was set before.
            setMessage(context.getString(R.string.validator_exact_length, length), R.string.validator_exact_length);
        }
    }

    @Override
    public boolean validate(String toValidate) {
        if (length < 0) return true;
        // Untrimmed characters are counted, so " 12" has length 3; null fails.
        return toValidate != null && toValidate.length() == length;
    }
}
