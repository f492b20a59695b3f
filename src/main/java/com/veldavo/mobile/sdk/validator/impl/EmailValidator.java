/*
 * Checks that text is an e-mail address: the constructor sets the default message, and validate
 * runs Android's EMAIL_ADDRESS pattern over the trimmed text.
 */
package com.veldavo.mobile.sdk.validator.impl;

import android.content.Context;
import android.util.Patterns;

import com.tebkos.TebMobile.R;
import com.veldavo.mobile.sdk.validator.Validator;

/**
 * Accepts a well-formed e-mail address (surrounding spaces are ignored).
 */
public class EmailValidator extends Validator {

    public EmailValidator(Context context) {
        super(context);
        setMessage(null, R.string.email_validation);
    }

    @Override
    public void setParams(String params) {
        // no parameters
    }

    @Override
    public boolean validate(String toValidate) {
        // Null fails instead of throwing, and trimming means surrounding spaces never cause a
        // rejection.
        return toValidate != null && Patterns.EMAIL_ADDRESS.matcher(toValidate.trim()).matches();
    }
}
