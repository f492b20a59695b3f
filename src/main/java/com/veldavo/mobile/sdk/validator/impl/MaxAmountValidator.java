package com.veldavo.mobile.sdk.validator.impl;

import android.content.Context;

import com.tebkos.TebMobile.R;
import com.veldavo.mobile.sdk.util.NumberUtil;
import com.veldavo.mobile.sdk.validator.Validator;

/**
 * Accepts an amount (grouping commas allowed, e.g. "1,250.50") not above the maximum given as
 * parameter; without a numeric parameter there is no maximum. Text that is not a number fails.
 */
public class MaxAmountValidator extends Validator {

    private double maxAmount = Double.MAX_VALUE;

    public MaxAmountValidator(Context context) {
        super(context);
    }

    @Override
    public void setParams(String params) {
        maxAmount = params == null ? Double.MAX_VALUE : NumberUtil.toDouble(params.replace(",", "").trim(), Double.MAX_VALUE);
        setMessage(context.getString(R.string.validator_max_amount, NumberUtil.formatMoney(maxAmount)), R.string.validator_max_amount);
    }

    @Override
    public boolean validate(String toValidate) {
        if (toValidate == null) return false;
        double amount = NumberUtil.toDouble(toValidate.replace(",", "").trim(), Double.NaN);
        return !Double.isNaN(amount) && amount <= maxAmount;
    }
}
