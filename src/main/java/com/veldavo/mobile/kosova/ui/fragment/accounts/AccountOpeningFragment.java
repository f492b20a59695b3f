package com.veldavo.mobile.kosova.ui.fragment.accounts;

import app.ui.base.BaseFragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.Spinner;

import app.analytics2.AppConstants;
import app.analytics2.ResponseCallback;

import butterknife.BindView;
import butterknife.OnClick;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.common.util.CongratulationsLauncher;
import com.veldavo.mobile.kosova.common.util.DialogUtils;
import com.veldavo.mobile.kosova.common.util.FragmentUtil;
import com.veldavo.mobile.kosova.common.util.ViewAnimationUtils2;
import com.veldavo.mobile.kosova.model.KeyValueHolder;
import com.veldavo.mobile.kosova.service.promise.Promise;
import com.veldavo.mobile.kosova.service.promise.PromiseEvent;
import com.veldavo.mobile.kosova.tebservice.model.AccountOpeningBundle;
import com.veldavo.mobile.kosova.tebservice.model.KeyValuePair;
import com.veldavo.mobile.kosova.tebservice.service.HesaplarimService;
import com.veldavo.mobile.kosova.tebservice.service.MusteriBasvuruService;
import com.veldavo.mobile.kosova.ui.activity.customer.MainActivity;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.veldavo.mobile.sdk.adapter.SpinnerAdapter;
import com.veldavo.mobile.sdk.util.ActivityUtil;
import com.veldavo.mobile.sdk.util.InputUtil;
import com.veldavo.mobile.sdk.util.NumberUtil;
import com.tebkos.TebMobile.R;

import events.ConfirmEvent;

public class AccountOpeningFragment extends BaseFragment
{
	@BindView(R.id.accountTypeSpinner) Spinner mAccountTypeSpinner;

	@BindView(R.id.branchSpinner) Spinner mBranchSpinner;

	@BindView(R.id.txtEmail) TEBTextInputLayout txtEmail;

	@BindView(R.id.contentView) View mContentView;

	@BindView(R.id.accountValue) RadioGroup mAccountValue;

	@BindView(R.id.progressBar) ProgressWheel mProgressWheel;

	@BindView(R.id.continueButton) Button mContinueButton;

	private SpinnerAdapter<KeyValuePair> accountTypeAdapter;
	private SpinnerAdapter<KeyValuePair> branchAdapter;

	private KeyValuePair selectedAccountType;
	private KeyValuePair selectedBranch;
	private String openedAccountNumber;
	String currency;

	private boolean ageValid = false;

	private final TextWatcher emailWatcher = new TextWatcher()
	{
		@Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
		{

		}

		@Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
		{

		}

		@Override public void afterTextChanged(Editable editable)
		{
			// Every email edit re-evaluates whether Continue may be enabled.
			refreshContinueState();
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return createView(inflater, container, savedInstanceState, R.layout.fragment_account_opening);
	}

	@Override
	public void readArguments(Bundle args)
	{

	}

	@Override
	public String getToolbarTitle()
	{
		return getResources().getString(R.string.account_opening_fragment_title);
	}

	@Override
	public void setupViews()
	{
		// Content stays hidden and Continue disabled until the age check and the option lists load
		// and the email validates.
		mContentView.setVisibility(View.GONE);
		mContinueButton.setEnabled(false);
		txtEmail.getEditText().addTextChangedListener(emailWatcher);
		accountTypeAdapter = new SpinnerAdapter<KeyValuePair>(getActivity(), getString(R.string.account_tpye), new SpinnerAdapter.Getter<KeyValuePair>() {

			@Override
			public String getValue(KeyValuePair kvp) {
				return kvp.getValue();
			}
		})
		{
			@Override public void onItemSelected(KeyValuePair item) {
				setSelectedAccountType(item);
			}
		};
		mAccountTypeSpinner.setAdapter(accountTypeAdapter);
		mAccountTypeSpinner.setOnItemSelectedListener(accountTypeAdapter);

		branchAdapter = new SpinnerAdapter<KeyValuePair>(getActivity(), getString(R.string.branch), new SpinnerAdapter.Getter<KeyValuePair>() {

			@Override
			public String getValue(KeyValuePair kvp) {
				return kvp.getValue();
			}
		})
		{
			@Override public void onItemSelected(KeyValuePair item) {
				setSelectedBranch(item);
			}
		};
		mBranchSpinner.setAdapter(branchAdapter);
		mBranchSpinner.setOnItemSelectedListener(branchAdapter);
		mAccountValue.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		{
			@Override public void onCheckedChanged(RadioGroup radioGroup, int radioButtonId)
			{
				// An id outside these four cases leaves the previous currency as it was.
				switch (radioButtonId) {
				case R.id.usdOption:
					currency = AppConstants.Currency.USD.getCode();
					break;
				case R.id.eurOption:
					currency = AppConstants.Currency.EUR.getCode();
					break;
				case R.id.gbpOption:
					currency  = AppConstants.Currency.GBP.getCode();
					break;
				case R.id.chfOption:
					currency  = AppConstants.Currency.CHF.getCode();
					break;
				}
				// With an empty email the button state is left unchanged, since the email could
				// not validate anyway.
				if(!(TextUtils.isEmpty(txtEmail.getText())))
				{
					refreshContinueState();
				}
			}
		});
	}

	@Override
	public void onPostSetup() {
		dismissFocus();
		new MusteriBasvuruService.YasKontrol().execute();
	}

	private void setSelectedAccountType(KeyValuePair item)
	{
		selectedAccountType = item;
	}

	private void setSelectedBranch(KeyValuePair item)
	{
		selectedBranch = item;
	}

	@Override
	public void dismissFocus()
	{
		// Swaps content for the progress wheel; onServiceFailure does the reverse and is also used
		// on success to end the wait.
		ViewAnimationUtils2.crossfadeViews(mContentView, mProgressWheel);
	}

	@Override
	public void onServiceFailure()
	{
		ViewAnimationUtils2.swapViews(mProgressWheel, mContentView);
	}

	@OnClick(R.id.continueButton)
	public void onContinueClick()
	{
		InputUtil.hideKeyboard(getActivity());
		dismissFocus();
		// First the account check; the fee calculation and confirmation only follow if it
		// succeeds.
		new HesaplarimService.HesapKontrol(selectedAccountType.getKey(), currency).execute();
	}

	public void onEventMainThread(MusteriBasvuruService.YasKontrol event)
	{
		// The wheel is hidden first whatever the result; on success it is shown again while two
		// more requests run.
		onServiceFailure();
		if (event.isSuccess()) {
			// The age must be 18 or over; a younger user sees a message and is sent back to
			// MainActivity as the root.
			ageValid = event.getResult() >= 18;
			if (ageValid) {
				dismissFocus();
				Promise p1 = new HesaplarimService.GetAccountOpeningBundle().execute();
				Promise p2 = new MusteriBasvuruService.GetErisimEmail().execute();
				// 25 identifies this combined wait and must match the value checked in the
				// PromiseEvent handler.
				Promise.when(25, new ResponseCallback() {
					@Override public void onPrepare() {
						dismissFocus();
					}
				}, p1, p2);
			} else {
				DialogUtils.createMessageDialogWithCallback(getContext(), getString(R.string.invalid_age), new ResponseCallback()
				{
					@Override
					public void onSuccess(Object response)
					{
						ActivityUtil.goToRootActivity(MainActivity.class, getActivity());
					}
				});

			}
		}
	}

	public void onEventMainThread(MusteriBasvuruService.GetErisimEmail event) {
		if (event.isSuccess()) {
			String result = event.getResult();
			if (result != null) {
				// Surrounding spaces are trimmed; a null result leaves the field untouched.
				txtEmail.setText(result.trim());
			}
		}
	}

	public void onEventMainThread(HesaplarimService.GetAccountOpeningBundle event)
	{
		onServiceFailure();
		if (event.isSuccess()) {
			AccountOpeningBundle bundle = (event.getResult());
			accountTypeAdapter.setDataSet(bundle.getAccountTypeList());
			branchAdapter.setDataSet(bundle.getBranchList());
		} else {
			DialogUtils.buildAlertDialog(getActivity(), event.getResultMessage(), "", new ResponseCallback()
			{
				@Override
				public void onSuccess(Object response)
				{
					getActivity().onBackPressed();
				}
			});
		}
	}

	public void onEventMainThread(HesaplarimService.HesapKontrol event)
	{
		if (event.isSuccess()) {
			// The branch key must parse as an integer, otherwise parseInt throws
			// NumberFormatException.
			new HesaplarimService.CalculateHesapIslemUcret(selectedAccountType.getKey(), Integer.parseInt(selectedBranch.getKey()), currency).execute();
		} else {
			onServiceFailure();
		}
	}

	public void onEventMainThread(HesaplarimService.CalculateHesapIslemUcret event)
	{
		boolean success = event.isSuccess();
		onServiceFailure();
		if (success) {
			showConfirmation(String.valueOf(event.getResult()));
		}
	}

	private void showConfirmation(String amount)
	{
		KeyValueHolder holder = new KeyValueHolder()
				.add(getString(R.string.account_tpye),			selectedAccountType.getValue())
				.add(getString(R.string.account_brach),		selectedBranch.getValue())
				.add(getString(R.string.currency),				currency)
				.add(getString(R.string.account_maintenance_fee),	NumberUtil.formatCurrency(amount, currency))
				.add(getString(R.string.email),				txtEmail.getText());
		// Hides this screen under the confirmation (a replaced one stops and would miss its ConfirmEvent)
		FragmentUtil.showConfirmation(getFragmentManager(), this, holder.getList(), 0);
	}

	private void refreshContinueState()
	{
		// Despite the name this checks the currency: Continue needs a chosen currency and an email
		// that validates.
		boolean amountEmpty = TextUtils.isEmpty(currency);
		boolean emailValid  = txtEmail.validate();

		mContinueButton.setEnabled(!amountEmpty && emailValid);
	}

	public void onEventMainThread(ConfirmEvent event)
	{
		dismissFocus();
		new HesaplarimService.DoHesapAc(selectedAccountType.getKey(), Integer.parseInt(selectedBranch.getKey()), currency, txtEmail.getText()).execute();
	}

	public void onEventMainThread(HesaplarimService.DoHesapAc event)
	{
		onServiceFailure();
		if (event.isSuccess()) {
			openedAccountNumber = event.getResult();
			// The new account number is passed as a string to the congratulations screen.
			CongratulationsLauncher.startWithHesNo(getActivity(), String.valueOf(openedAccountNumber));
		} else {
			DialogUtils.buildAlertDialog(getActivity(), event.getResultMessage(), "", new ResponseCallback() {
				@Override public void onSuccess(Object r) {
					getActivity().onBackPressed();
				}
			});
		}
	}

	public void onEventMainThread(PromiseEvent event) {
		// Only the wait started with id 25 ends the loading state here.
		if (event.isSuccess(25)) {
			onServiceFailure();
		}
	}
}
