/*
 * Accepts a formatted amount of zero or more, by the same steps as MoneyValidator but with a >= 0
 * test, so "0.00" passes and "-5" fails.
 */
package com.veldavo.mobile.sdk.validator.impl;

import android.content.Context;

import com.tebkos.TebMobile.R;
import com.veldavo.mobile.sdk.util.NumberUtil;
import com.veldavo.mobile.sdk.validator.Validator;

/**
 * Like MoneyValidator, but zero is accepted too: any amount that is not negative.
 */
public class MoneyZeroValidator extends Validator {

    public MoneyZeroValidator(Context context) {
        super(context);
        setMessage(null, R.string.validator_money_zero);
    }

    @Override
    public void setParams(String params) {
        // no parameters
    }

    @Override
    public boolean validate(String toValidate) {
        if (toValidate == null) return false;
        double amount = NumberUtil.toDouble(toValidate.replace(",", "").trim(), Double.NaN);
        // The NaN test rejects text that could not be parsed; "0" gives 0.0 and passes.
        return !Double.isNaN(amount) && amount >= 0;
    }
}
