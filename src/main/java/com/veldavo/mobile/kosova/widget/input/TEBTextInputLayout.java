/*
 * A Material text input layout that also validates its own text. During construction it reads
 * validation attributes by index, hands them to Validator.setValidators together with this layout,
 * and may derive a formatted hint. When the EditText child is added, addView attaches a
 * money-formatting watcher if a money validator is present, derives the default error text from
 * the same attributes, and adds a watcher that clears the error on every edit. validate() resets
 * the state, runs the validators on the current text and shows the failing validator's message,
 * unless the stored error text takes precedence.
 */
package com.veldavo.mobile.kosova.widget.input;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.veldavo.mobile.sdk.util.InputUtil;
import com.veldavo.mobile.sdk.util.NumberUtil;
import com.veldavo.mobile.sdk.util.StringUtil;
import com.veldavo.mobile.sdk.validator.Validatable;
import com.veldavo.mobile.sdk.validator.Validator;
import com.veldavo.mobile.sdk.validator.impl.MoneyValidator;
import com.veldavo.mobile.sdk.validator.impl.MoneyZeroValidator;
import com.tebkos.TebMobile.R;

import java.util.List;

import res.Styleable;

public class TEBTextInputLayout extends TextInputLayout implements Validatable {

	/**
	 * Null until setValidators is called.
	 */
	private List<Validator> validators;
	/**
	 * Set from the attribute, then possibly overwritten in addView or setMustBeFilledMessage; when
	 * non-null it replaces validator messages in showError.
	 */
	private String errorText;
	private String mandatoryType;
	private String optionalType;
	private String exactLength;
	private String phoneNumber;
	private String emailAddress;
	private String emailShareCode;
	private String emailExample;
	private String formattedHint;
	private String phoneFormat;
	private String label;
	/**
	 * Captured at the end of init; the error and reset methods swap the background drawable only
	 * when this is non-null.
	 */
	private Drawable defaultBackground;

	private Context context;

	public TEBTextInputLayout(Context context) {
		super(context);
		init(context, null);
	}

	public TEBTextInputLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public TEBTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	public void addTextWatcher(TextWatcher textWatcher) {
		getEditText().addTextChangedListener(textWatcher);
	}

	/**
	 * Runs from every constructor, but attributes are read only when an AttributeSet is given, so
	 * the one-argument constructor skips Validator.setValidators and hint formatting.
	 */
	public void init(Context context, AttributeSet attributeSet) {
		this.context = context;
		if (attributeSet != null) {
			final TypedArray a = context.obtainStyledAttributes(attributeSet, Styleable.ValidatorView, 0, 0);
			if (a != null) {
				errorText = a.getString(13);
				/** ValidatorView attributes*/
				int controlType = a.getInteger(15, 0);
				String maxLength = a.getString(8);
				mandatoryType = a.getString(9);
				optionalType = a.getString(10);
				exactLength = a.getString(2);
				String minAmount = a.getString(11);
				phoneNumber = a.getString(7);
				phoneFormat= a.getString(1);
				emailAddress = a.getString(4);
				emailShareCode = a.getString(6);
				emailExample = a.getString(5);
				label = a.getString(14);
				formattedHint = a.getString(0);
				// The values are passed by position, together with this layout as the Validatable
				// target.
				Validator.setValidators(context, controlType,
						StringUtil.initArray(new String[]{null, exactLength, maxLength,
								mandatoryType, optionalType, exactLength, minAmount, phoneNumber,
								emailAddress, emailShareCode, emailExample, phoneFormat, label,
								formattedHint}), this);

				if (formattedHint != null) {
					// The attribute's own text is discarded and only its presence matters: the
					// stored hint becomes R.string.hint_type filled with label, which setHint then
					// substitutes for any hint.
					formattedHint = String.format(context.getString(R.string.hint_type), label);
					// Only a hint the layout took from its own XML is replaced here; an EditText's
					// hint still reaches setHint when the child is added.
					if (getHint() != null)
						setHint(formattedHint);
				}


				a.recycle();
			}
		}

		// A tap anywhere on the layout moves focus into the field and opens the keyboard, but only
		// for a focusable EditText.
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				EditText editText = getEditText();
				if (editText != null && editText.isFocusable()) {
					editText.requestFocus();
					InputUtil.showKeyboard(context, editText);
				}
			}
		});

		defaultBackground = getBackground();
	}

	/**
	 * Applies the normal stroke drawable (not the captured default) and clears the error; it also
	 * runs after every edit through the watcher added in addView.
	 */
	public void resetState() {
		if (defaultBackground != null) {
			setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_stroke));
		}
		setError(null);
		invalidate();
	}

	/**
	 * Replaces the stored error text with the must-be-filled message for the given name, so
	 * showError shows it instead of validator messages.
	 */
	public void setMustBeFilledMessage(String hint) {
		errorText = String.format(context.getString(R.string.must_be_filled_format), hint.toString());
	}

	public void showErrorState(String errorMessage, boolean forceErrorMessage) {
		// The stored error text wins unless forceErrorMessage is true or that text is null.
		setError((errorText != null && !forceErrorMessage) ? errorText : errorMessage);
		if (defaultBackground != null) {
			setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_stroke_red));
		}
	}

	/**
	 * Runs for each child added; the extra wiring happens only once getEditText returns non-null,
	 * that is, once an EditText child is present.
	 */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		super.addView(child, index, params);
		final EditText editText = getEditText();
		if (editText != null) {
			// Only validators present at this moment count, so validators set after the EditText
			// is added never get the formatting watcher.
			if (validators != null) {
				for (Validator validator : validators) {
					if (validator instanceof MoneyValidator || validator instanceof MoneyZeroValidator) {
						editText.addTextChangedListener(new NumberFormatTextWatcher(getEditText()));
						break;
					}
				}
			}
			// Error text precedence: exactLength comes first (the phone message when phoneFormat
			// is set, otherwise "must be exactly" with label or hint), then mandatory or optional
			// type, checked for phone, email, share code and example before falling back to
			// must-be-filled. With no hint, errorText keeps its attribute value.
			CharSequence hint = getHint();
			if(hint != null) {
				if (exactLength != null) {
					if (phoneFormat == null)
						errorText = (label != null ? String.format(context.getString(R.string.must_be_exactly), label, exactLength) : String.format(context.getString(R.string.must_be_exactly), hint.toString(), exactLength));
					else
						errorText = context.getString(R.string.phone_validation);
				} else if (mandatoryType != null || optionalType != null) {
					if (phoneNumber == null) {
						if (emailAddress != null) {
							errorText = context.getString(R.string.email_validation);
						} else if (emailShareCode != null) {
							errorText = context.getString(R.string.email_validation_sharecode);
						} else if(emailExample != null) {
							errorText = context.getString(R.string.email_validation_example);
						}
						else {
							errorText = label != null ? String.format(context.getString(R.string.must_be_filled_format), label) : String.format(context.getString(R.string.must_be_filled_format), hint.toString());
						}

					} else {
						errorText = context.getString(R.string.phone_validation);
					}
				}
			}
			// Any edit clears a shown error and restores the normal background.
			editText.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					resetState();
				}
			});
		}
	}

	/**
	 * Like the other field accessors, this requires an EditText child; without one getEditText
	 * returns null and the call throws NullPointerException.
	 */
	public String getText() {
		return getEditText().getText().toString();
	}

	public double getTextAsDouble() {
		return NumberUtil.toDouble(getText());
	}

	public int getTextAsInt() {
		return NumberUtil.toInt(getText());
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// TextInputLayout's constructor calls this before the field is added
		if (getEditText() != null) getEditText().setEnabled(enabled);
	}

	@Override
	public void setHint(CharSequence hint) {
		// A formatted hint always replaces the given one, including hints passed on from an
		// EditText child.
		super.setHint(formattedHint != null ? formattedHint : hint);
	}

	public void setInputFilter(InputFilter inputFilter) {
		// Appends rather than replaces: an existing length filter stays, and the new filter runs
		// after it.
		InputFilter[] currentFilters = getEditText().getFilters();
		if (currentFilters != null) {
			InputFilter[] newFilters = new InputFilter[currentFilters.length + 1];
			System.arraycopy(currentFilters, 0, newFilters, 0, currentFilters.length);
			newFilters[newFilters.length - 1] = inputFilter;
			getEditText().setFilters(newFilters);
		} else {
			getEditText().setFilters(new InputFilter[]{inputFilter});
		}
	}

	public void setText(String text) {
		getEditText().setText(text);
	}

	@Override
	public void setValidators(List<Validator> validators) {
		this.validators = validators;
	}

	@Override
	public void showError(String errorMessage) {
		showErrorState(errorMessage, false);
	}

	@Override
	public boolean validate() {
		Validator validator = null;
		// Resetting first means a validation that passes also removes a previous error.
		resetState();
		if ((validator = Validator.validate(validators, getText())) == null) {
			return true;
		} else {
			showError(validator.getMessage());
			return false;
		}
	}
}
