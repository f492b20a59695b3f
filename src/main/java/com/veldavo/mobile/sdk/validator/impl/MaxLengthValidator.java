package com.veldavo.mobile.sdk.validator.impl;

import android.content.Context;

import com.tebkos.TebMobile.R;
import com.veldavo.mobile.sdk.util.NumberUtil;
import com.veldavo.mobile.sdk.validator.Validator;

/**
 * Accepts text no longer than the length given as parameter; without a numeric parameter there
 * is no limit.
 */
public class MaxLengthValidator extends Validator {

    public MaxLengthValidator(Context context) {
        super(context);
        length = Integer.MAX_VALUE;
    }

    @Override
    public void setParams(String params) {
        length = NumberUtil.toInt(params == null ? null : params.trim(), Integer.MAX_VALUE);
        setMessage(context.getString(R.string.validator_max_length, length), R.string.validator_max_length);
    }

    @Override
    public boolean validate(String toValidate) {
        return toValidate == null || toValidate.length() <= length;
    }
}
