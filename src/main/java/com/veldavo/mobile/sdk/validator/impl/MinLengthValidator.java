package com.veldavo.mobile.sdk.validator.impl;

import android.content.Context;

import com.tebkos.TebMobile.R;
import com.veldavo.mobile.sdk.util.NumberUtil;
import com.veldavo.mobile.sdk.validator.Validator;

/**
 * Accepts text with at least the given number of characters, not counting leading and trailing
 * spaces. A minimum of 1 (the default) makes the field required.
 */
public class MinLengthValidator extends Validator {

    public MinLengthValidator(Context context) {
        super(context);
        setLength(1, null);
    }

    /**
     * message null falls back to the default text for minLength.
     */
    public MinLengthValidator(Context context, int minLength, String message) {
        super(context);
        setLength(minLength, message);
    }

    @Override
    public void setParams(String params) {
        setLength(NumberUtil.toInt(params == null ? null : params.trim(), 1), null);
    }

    private void setLength(int minLength, String message) {
        length = minLength;
        if (message != null || length <= 1) {
            setMessage(message, R.string.validator_required);
        } else {
            setMessage(context.getString(R.string.validator_min_length, length), R.string.validator_min_length);
        }
    }

    @Override
    public boolean validate(String toValidate) {
        return (toValidate == null ? 0 : toValidate.trim().length()) >= length;
    }
}
