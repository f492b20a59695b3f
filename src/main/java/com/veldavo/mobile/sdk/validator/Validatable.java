/*
 * Contract for an input that holds a list of validators, validates itself and shows an error
 * message.
 */
package com.veldavo.mobile.sdk.validator;

import java.util.List;

public interface Validatable {

    public void setValidators(List<Validator> validatorList);

    public boolean validate();

    public void showError(String message);
}
