package com.veldavo.mobile.sdk.validator.impl;

import android.content.Context;

import com.tebkos.TebMobile.R;
import com.veldavo.mobile.sdk.validator.Validator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Checks a date written dd/MM/yyyy against a limit: the date passes when it is the limit or
 * earlier, so a limit of "today minus 18 years" accepts birth dates of people aged 18 or more.
 * Text that is not such a date fails.
 */
public class MinDateValidator extends Validator {

    private final Date limit;

    /**
     * message null falls back to a default text.
     */
    public MinDateValidator(Context context, Date limit, String message) {
        super(context);
        this.limit = limit;
        setMessage(message, R.string.validator_min_date);
    }

    @Override
    public boolean validate(String toValidate) {
        if (toValidate == null || limit == null) return false;
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        format.setLenient(false);
        try {
            String text = toValidate.trim();
            if (!text.matches("\\d{1,2}/\\d{1,2}/\\d{4}")) return false;
            Date date = format.parse(text);
            return date != null && !date.after(limit);
        } catch (ParseException e) {
            return false;
        }
    }
}
