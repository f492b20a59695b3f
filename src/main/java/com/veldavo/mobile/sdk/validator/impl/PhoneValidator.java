package com.veldavo.mobile.sdk.validator.impl;

import android.content.Context;

import com.tebkos.TebMobile.R;
import com.veldavo.mobile.sdk.validator.Validator;

import java.util.regex.Pattern;

/**
 * Accepts a Kosovo phone number: eight national digits (not starting with 0), written alone or
 * after 0, +383 or 00383. Spaces, dashes, dots and parentheses are ignored, so "+383 44 123 456"
 * and "044-123-456" pass.
 */
public class PhoneValidator extends Validator {

    private static final Pattern KOSOVO_PHONE = Pattern.compile("^(?:\\+383|00383|0)?[1-9]\\d{7}$");

    public PhoneValidator(Context context) {
        super(context);
        setMessage(null, R.string.phone_validation);
    }

    @Override
    public void setParams(String params) {
        // no parameters
    }

    @Override
    public boolean validate(String toValidate) {
        if (toValidate == null) return false;
        String digits = toValidate.replaceAll("[\\s\\-().]", "");
        return KOSOVO_PHONE.matcher(digits).matches();
    }
}
