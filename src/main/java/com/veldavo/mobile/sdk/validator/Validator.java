/*
 * Base validator plus a factory that builds subclass instances from a bit flag. getValidators
 * walks Types in declaration order, creates each selected class by reflection and gives it the
 * params entry at that type's ordinal. The list goes to a Validatable or is run with
 * validate(list, text), which reports the first failure. The base class accepts every input and
 * ignores params, so subclasses override setParams and validate.
 */
package com.veldavo.mobile.sdk.validator;

import android.content.Context;

import com.veldavo.mobile.sdk.validator.impl.EmailValidator;
import com.veldavo.mobile.sdk.validator.impl.ExactLengthValidator;
import com.veldavo.mobile.sdk.validator.impl.MaxAmountValidator;
import com.veldavo.mobile.sdk.validator.impl.MaxLengthValidator;
import com.veldavo.mobile.sdk.validator.impl.MinLengthValidator;
import com.veldavo.mobile.sdk.validator.impl.MoneyValidator;
import com.veldavo.mobile.sdk.validator.impl.MoneyZeroValidator;
import com.veldavo.mobile.sdk.validator.impl.PhoneValidator;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public class Validator {

    protected int length;
    protected String message;
    protected Context context;

    public Validator(Context context) {
        this.context = context;
    }

    public static List<Validator> getValidators(Context context, int flag, String[] params) {
        List<Validator> list = new ArrayList<Validator>();
        int i = 0;
        for (Types r : Types.values()) {
            // Each value is a single bit, so XOR clears it when present and the result drops below
            // flag: with flag 9, EMAIL gives 8 and is kept, while EXACT_LENGTH gives 11 and is
            // skipped; flag 0 selects nothing.
            if (((r.value ^ flag) < flag)) {       // flag contains this type's bit
                try {
                    // Each class needs a public constructor taking only a Context; on a reflection
                    // failure the error is printed and that validator is left out.
                    Validator validator = (Validator) r.cls.getConstructor(Context.class).newInstance(context);
                    // params is indexed by the type's ordinal, not by position among the selected
                    // types, so it needs an entry for every type up to the highest one chosen.
                    validator.setParams(params[i]);
                    list.add(validator);
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
            i++;
        }
        return list;
    }

    public static void setValidators(Context context, int flag, String[] params, Validatable container) {
        List<Validator> list = getValidators(context, flag, params);
        container.setValidators(list);
    }

    /**
     * Returns the first validator that rejects the text so its message can be shown, or null when
     * all pass or the list is null.
     */
    public static Validator validate(List<Validator> validators, final String toValidate) {
        if (validators == null) return null;

        for (Validator validator : validators)
            if (!validator.validate(toValidate))
                return validator;
        return null;
    }

    /**
     * Stops at the first failing item, so later items are not validated; a null array gives false
     * and an empty one gives true.
     */
    public static boolean validate(Validatable... controller) {
        if (controller == null) return false;

        for (Validatable validatable : controller)
            if (!validatable.validate())
                return false;
        return true;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message, int stringId) {
        // A null message falls back to the string resource stringId.
        this.message = message == null ? context.getString(stringId) : message;
    }

    public void setParams(String params) {

    }

    public boolean validate(final String toValidate) {
        return true;
    }

    public enum Types {

        EMAIL(1, EmailValidator.class),
        EXACT_LENGTH(2, ExactLengthValidator.class),
        MAX_AMOUNT(4, MaxAmountValidator.class),
        MAX_LENGTH(8, MaxLengthValidator.class),
        MIN_LENGTH(16, MinLengthValidator.class),
        MONEY(32, MoneyValidator.class),
        PHONE(64, PhoneValidator.class),
        MONEY_ZERO(128, MoneyZeroValidator.class),;

        final int value;
        final Class cls;

        Types(int value, Class cls) {
            this.value = value;
            this.cls = cls;
        }

        public int getValue() {
            return value;
        }
    }
}
