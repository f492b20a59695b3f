/*
 * Connects the fragment's annotated fields and click methods to the inflated layout. The
 * constructor looks up each required view by id, casts it to the field's type and stores it on the
 * target. Four of these views also get a click listener that forwards to the matching fragment
 * method, and they are kept in the Ref fields. unbind reverses this by nulling the view fields,
 * removing the four listeners and clearing the target, so a second call throws
 * IllegalStateException.
 */
package com.veldavo.mobile.kosova.ui.fragment.transfer;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.widget.AccountOrCardSelectionView;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.veldavo.mobile.kosova.widget.input.TEBTextViewLayout;
import com.tebkos.TebMobile.R;

public class QuickTransferFragment_ViewBinding<T extends QuickTransferFragment> implements Unbinder
{
	/**
	 * Set in the constructor and cleared by unbind; a null value is how unbind detects that it
	 * already ran.
	 */
	protected T target;

	/**
	 * The four Ref fields are kept only so unbind can detach the click listeners.
	 */
	private View fromAccountViewRef;
	private View hizliIslemViewRef;
	private View dateTextViewRef;
	private View continueButtonRef;

	public QuickTransferFragment_ViewBinding(T target, View source)
	{
		this.target = target;

		View fromAccountView;
		// findRequiredView fails if the layout lacks the id, and the quoted text names the field
		// and method in that error.
		fromAccountView = Utils.findRequiredView(source, R.id.fromAccountView, "field 'mFromAccountView' and method" +
				" 'toAccountViewClicked'");
		target.mFromAccountView = Utils.castView(fromAccountView, R.id.fromAccountView, "field 'mFromAccountView'",
				AccountOrCardSelectionView.class);
		fromAccountViewRef = fromAccountView;
		// ButterKnife's DebouncingOnClickListener drops clicks that arrive before its reset runs
		// on the main thread, so a quick double tap calls the method once.
		fromAccountView.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View view)
			{
				target.toAccountViewClicked();
			}
		});
		View hizliIslemView;
		hizliIslemView = Utils.findRequiredView(source, R.id.hizliIslemView, "field 'mHizliIslemView' and method" +
				" 'hizliIslemViewClicked'");
		target.mHizliIslemView = Utils.castView(hizliIslemView, R.id.hizliIslemView, "field 'mHizliIslemView'",
				AccountOrCardSelectionView.class);
		hizliIslemViewRef = hizliIslemView;
		hizliIslemView.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View view)
			{
				target.hizliIslemViewClicked();
			}
		});
		View dateTextView;
		dateTextView = Utils.findRequiredView(source, R.id.dateTextView, "field 'dateTextView' and method" +
				" 'dateTEBTextInputClicked'");
		target.dateTextView = Utils.castView(dateTextView, R.id.dateTextView, "field 'dateTextView'",
				TEBTextViewLayout.class);
		dateTextViewRef = dateTextView;
		dateTextView.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View view)
			{
				target.dateTEBTextInputClicked();
			}
		});
		// The content view is kept as a plain View, so no cast is needed.
		target.mContentView = Utils.findRequiredView(source, R.id.contentView, "field 'mContentView'");
		View continueButton;
		continueButton = Utils.findRequiredView(source, R.id.continueButton, "field 'mContinueButton' and method 'continueButtonClicked'");
		target.mContinueButton = Utils.castView(continueButton,
				R.id.continueButton,
				"field 'mContinueButton'",
				Button.class);
		continueButtonRef = continueButton;
		continueButton.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View view)
			{
				target.continueButtonClicked();
			}
		});
		// findRequiredViewAsType does the lookup and the cast in one call, for views that have no
		// click method.
		target.mAmountTebInput = Utils.findRequiredViewAsType(source,
				R.id.amountTebInput,
				"field 'mAmountTebInput'",
				TEBTextInputLayout.class);
		target.mDescriptionTebInput = Utils.findRequiredViewAsType(source,
				R.id.descriptionTebInputLayout,
				"field 'mDescriptionTebInput'",
				TEBTextInputLayout.class);
		target.mProgressWheel = Utils.findRequiredViewAsType(source,
				R.id.progressBar,
				"field 'mProgressWheel'",
				ProgressWheel.class);
		target.mTransferTypeSpinner = Utils.findRequiredViewAsType(source,
				R.id.transferTypeSpinner,
				"field 'mTransferTypeSpinner'",
				Spinner.class);
	}

	@Override
	public void unbind()
	{
		// Read into a local first, so the null check and the field clearing act on the same
		// reference.
		T target = this.target;
		if(target == null)
			throw new IllegalStateException("Bindings already cleared.");

		target.mFromAccountView = null;
		target.mHizliIslemView = null;
		target.dateTextView = null;
		target.mContentView = null;
		target.mContinueButton = null;
		target.mAmountTebInput = null;
		target.mDescriptionTebInput = null;
		target.mProgressWheel = null;
		target.mTransferTypeSpinner = null;

		// Detaching the listeners stops a stale click from calling into the fragment after its
		// view fields are gone.
		fromAccountViewRef.setOnClickListener(null);
		fromAccountViewRef = null;
		hizliIslemViewRef.setOnClickListener(null);
		hizliIslemViewRef = null;
		dateTextViewRef.setOnClickListener(null);
		dateTextViewRef = null;
		continueButtonRef.setOnClickListener(null);
		continueButtonRef = null;

		this.target = null;
	}
}
