/*
 * Accepts only a formatted amount above zero: validate strips grouping commas and spaces, parses
 * with a NaN fallback and compares with zero, while setParams ignores its input.
 */
package com.veldavo.mobile.sdk.validator.impl;

import android.content.Context;

import com.tebkos.TebMobile.R;
import com.veldavo.mobile.sdk.util.NumberUtil;
import com.veldavo.mobile.sdk.validator.Validator;

/**
 * Accepts an amount greater than zero, as NumberFormatTextWatcher formats it ("1,250.50").
 */
public class MoneyValidator extends Validator {

    public MoneyValidator(Context context) {
        super(context);
        setMessage(null, R.string.validator_money);
    }

    @Override
    public void setParams(String params) {
        // no parameters
    }

    @Override
    public boolean validate(String toValidate) {
        if (toValidate == null) return false;
        // With commas removed, "1,250.50" parses as 1250.5; the NaN fallback makes text that
        // cannot be parsed fail below.
        double amount = NumberUtil.toDouble(toValidate.replace(",", "").trim(), Double.NaN);
        return !Double.isNaN(amount) && amount > 0;
    }
}
