/*
 * A read-only labelled text display that can be validated like an input. init inflates
 * widget_text_view into this layout, binds the title, content and error TextViews, then applies
 * the title and error-text attributes. validate() clears the error line, runs the validators on
 * the content text, and writes either the failing message or the configured error text into the
 * error view.
 */
package com.veldavo.mobile.kosova.widget.input;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veldavo.mobile.sdk.validator.Validatable;
import com.veldavo.mobile.sdk.validator.Validator;
import com.tebkos.TebMobile.R;

import app.support.FontLoader;

import java.util.ArrayList;
import java.util.List;

import res.Styleable;

public class TEBTextViewLayout extends RelativeLayout implements Validatable {

	private Context context;
	private List<Validator> validators;
	private String errorText;
	private String title;

	@BindView(R.id.txtTitle)
	TextView txtTitle;
	@BindView(R.id.txtViewContent)
	TextView txtViewContent;
	@BindView(R.id.txtViewError)
	TextView txtViewError;

	public TEBTextViewLayout(Context context) {
		super(context);
		init(context, null);
	}

	public TEBTextViewLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	private void setError(String message) {
		txtViewError.setText(message);
	}

	public void init(Context context, AttributeSet attributeSet) {
		LayoutInflater.from(context).inflate(R.layout.widget_text_view, this);
		// Binding has to come before any use of the three TextView fields below.
		ButterKnife.bind(this);
		if (attributeSet != null) {
			final TypedArray a = context.obtainStyledAttributes(attributeSet, Styleable.TEBTextViewLayout, 0, 0);
			if (a != null) {
				errorText = a.getString(0);
				title = a.getString(1);
				a.recycle();
			}
		}
		this.context = context;
		txtViewError.setTypeface(FontLoader.Typeface_Regular);

		if(title != null)
			txtTitle.setText(title);

		// The layout starts with an empty error line.
		setError(null);
	}

	@Override
	public void setValidators(List<Validator> listValidators) {
		// Both setValidators overloads append to the existing list, so a second call keeps the
		// earlier validators and any duplicates.
		if (listValidators != null) {
			if (validators == null) {
				validators = new ArrayList<Validator>();
			}
			for (Validator validator : listValidators) {
				validators.add(validator);
			}
		}
	}

	public void setValidators(Validator... arrayValidators) {
		if (arrayValidators != null) {
			if (validators == null) {
				validators = new ArrayList<Validator>();
			}
			for (Validator validator : arrayValidators) {
				validators.add(validator);
			}
		}
	}

	@Override
	public void showError(String errorMessage) {
		showErrorState(errorMessage, false);
	}

	public void showErrorState(String errorMessage, boolean forceErrorMessage) {
		// The configured error text replaces the validator's message unless forceErrorMessage is
		// true or no error text is set.
		setError((errorText != null && !forceErrorMessage) ? errorText : errorMessage);
	}

	@Override
	public boolean validate() {
		Validator validator = null;
		setError(null);
		// validators is still null if neither setValidators overload has been called with a
		// non-null argument.
		if ((validator = Validator.validate(validators, getText())) == null) {
			return true;
		} else {
			showError(validator.getMessage());
			return false;
		}
	}

	public String getText() {
		return txtViewContent.getText().toString();
	}

	public void setText(String text) {
		txtViewContent.setText(text);
	}
}
