/*
 * Drives a screen that sends money from one of the user's accounts to a saved quick-transaction
 * record. The record's type decides the route: "EFT" goes through EFTService and "HVL" through
 * HavaleService. onPostSetup starts three lookups for the accounts, the saved records and the
 * transfer types. Their replies arrive through EventBus onEventMainThread overloads, which fill
 * the two selection views and the spinner. Continue sends a Confirm request, and its reply shows a
 * type-3 confirmation built from label/value pairs. The matching ConfirmEvent then sends the Do
 * request, whose reply opens the congratulations screen or an alert. The fields fromAccount and
 * hizliIslem are read by every request path, and dismissFocus and onServiceFailure swap the
 * content and the progress wheel around each request.
 */
package com.veldavo.mobile.kosova.ui.fragment.transfer;

import app.analytics2.ResponseCallback;
import app.ui.base.BaseFragment;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnClick;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.common.util.DateUtils;
import com.veldavo.mobile.kosova.common.util.ColorUtils;
import com.veldavo.mobile.kosova.common.util.CongratulationsLauncher;
import com.veldavo.mobile.kosova.common.util.DialogUtils;
import com.veldavo.mobile.kosova.common.util.FragmentUtil;
import com.veldavo.mobile.kosova.common.util.ViewAnimationUtils2;
import com.veldavo.mobile.kosova.model.SimplePair;
import com.veldavo.mobile.kosova.service.core.BaseService;
import com.veldavo.mobile.kosova.service.promise.Promise;
import com.veldavo.mobile.kosova.service.promise.PromiseEvent;
import com.veldavo.mobile.kosova.tebservice.model.Islem;
import com.veldavo.mobile.kosova.tebservice.model.KullaniciHesap;
import com.veldavo.mobile.kosova.tebservice.model.Referans;
import com.veldavo.mobile.kosova.tebservice.model.WebHizliIslem;
import com.veldavo.mobile.kosova.tebservice.service.EFTService;
import com.veldavo.mobile.kosova.tebservice.service.HavaleService;
import com.veldavo.mobile.kosova.tebservice.service.HesaplarimService;
import com.veldavo.mobile.kosova.widget.AccountOrCardSelectionView;
import com.veldavo.mobile.kosova.widget.DatePickerFragment;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.veldavo.mobile.kosova.widget.input.TEBTextViewLayout;
import com.veldavo.mobile.sdk.adapter.SpinnerAdapter;
import com.veldavo.mobile.sdk.filters.AlphaNumericExceptInputFilter;
import com.veldavo.mobile.sdk.util.NumberUtil;
import com.veldavo.mobile.sdk.util.StringUtil;
import com.tebkos.TebMobile.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import picker.AccountPickerLauncher;
import navigation.HizliIslemNavigator;

import de.greenrobot.event.EventBus;

import events.ButtonStateEvent;
import events.ConfirmEvent;
import events.AccountSelectedEvent;

public class QuickTransferFragment extends BaseFragment
{
	/**
	 * The view fields are filled by QuickTransferFragment_ViewBinding and set back to null by its
	 * unbind, so they are only usable between those two points.
	 */
	@BindView(R.id.fromAccountView) AccountOrCardSelectionView mFromAccountView;
	@BindView(R.id.hizliIslemView) AccountOrCardSelectionView mHizliIslemView;
	@BindView(R.id.dateTextView) TEBTextViewLayout dateTextView;
	@BindView(R.id.contentView) View mContentView;
	@BindView(R.id.continueButton) Button mContinueButton;
	@BindView(R.id.amountTebInput) TEBTextInputLayout mAmountTebInput;
	@BindView(R.id.descriptionTebInputLayout) TEBTextInputLayout mDescriptionTebInput;
	@BindView(R.id.progressBar) ProgressWheel mProgressWheel;
	@BindView(R.id.transferTypeSpinner) Spinner mTransferTypeSpinner;

	/**
	 * Debit account for every request; it is set by showFromAccount, setFromAccount or the
	 * accounts lookup, and while it is null continueButtonClicked does nothing.
	 */
	private KullaniciHesap fromAccount;
	/**
	 * Its getTur() value "EFT" or "HVL" selects the service pair; any other value makes
	 * submitTransfer and the ConfirmEvent handler return without sending anything.
	 */
	private WebHizliIslem hizliIslem;

	/**
	 * Created in setupViews and filled by setTransferTypes once the transfer-type lookup replies.
	 */
	private SpinnerAdapter<Referans> transferTypeAdapter;

	/**
	 * Sends only the Confirm step, which returns a preview; the actual transfer is sent later from
	 * the ConfirmEvent handler. dismissFocus is called inside each branch, so the progress wheel
	 * appears only when a request really goes out.
	 */
	private void submitTransfer()
	{
		BaseService service;
		if("EFT".equals(hizliIslem.getTur()))
		{
			dismissFocus();

			service = new EFTService.ConfirmEFT(
					fromAccount.getHesapNo(),
					fromAccount.getUrunSubeno(),
					NumberUtil.toDouble(mAmountTebInput.getText()),
					hizliIslem.getHesnoIBAN(),
					dateTextView.getText(),
					"",
					""
			);
		}
		else if("HVL".equals(hizliIslem.getTur()))
		{
			dismissFocus();

			// The integer argument is taken from characters 2 and 3 of the recipient account
			// string, so for example "AB12..." gives 12. A string shorter than four characters, or
			// one with non-digits there, throws from substring or Integer.valueOf.
			service = new HavaleService.ConfirmHavale(
					fromAccount.getHesapNo(),
					fromAccount.getUrunSubeno(),
					null,
					NumberUtil.toDouble(mAmountTebInput.getText()),
					hizliIslem.getHesnoIBAN(),
					Integer.valueOf(hizliIslem.getHesnoIBAN().substring(2, 4)),
					fromAccount.getParaKodu(),
					dateTextView.getText()
			);
		}
		else
		{
			return;
		}

		service.execute();
	}

	/**
	 * Copies the items into a new list before handing it to the adapter; a null list leaves the
	 * spinner as it was.
	 */
	private void setTransferTypes(List<Referans> list)
	{
		if(list == null)
			return;

		// The hint item is built but not added to the list
		Referans hint = new Referans();
		hint.setKriter2(getString(R.string.select_please));

		List<Referans> referanslar = new ArrayList<>();

		for(Referans referans : list)
		{
			referanslar.add(referans);
		}

		transferTypeAdapter.setDataSet(referanslar);
	}

	@Override
	public void readArguments(Bundle arguments)
	{
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
							 ViewGroup container,
							 Bundle savedInstanceState)
	{
		return createView(inflater, container, savedInstanceState, R.layout.fragment_quick_transfer);
	}

	/**
	 * Crossfades from the content to the progress wheel. onServiceFailure runs the reverse, so
	 * each request needs a reply handler that calls it.
	 */
	@Override
	public void dismissFocus()
	{
		ViewAnimationUtils2.crossfadeViews(mContentView, mProgressWheel);
	}

	public void setFromAccount(KullaniciHesap fromAccount)
	{
		this.fromAccount = fromAccount;
	}

	/**
	 * When given null it writes only the error text and still stores null, which keeps continue
	 * inactive. An empty account name is replaced by a single space. The right-hand text is
	 * getKrediliMevduatHesabi formatted in the account's currency code.
	 */
	public void showFromAccount(KullaniciHesap kullaniciHesap)
	{
		if(kullaniciHesap == null)
		{
			mFromAccountView.setLeftText1(getString(R.string.error));
		}
		else
		{
			mFromAccountView.setVisibility(View.VISIBLE);
			mFromAccountView.setLeftText1(kullaniciHesap.getHesapTuru());
			mFromAccountView.setLeftText2(StringUtil.isNullOrEmpty(kullaniciHesap.getHesapIsmi())
					? " "
					: kullaniciHesap.getHesapIsmi());
			mFromAccountView.setLeftText3(String.valueOf(kullaniciHesap.getLokalHesapNo()));

			mFromAccountView.setRightText2(NumberUtil.formatCurrency(String.valueOf(
					kullaniciHesap.getKrediliMevduatHesabi()),
					kullaniciHesap.getParaKodu()));
		}

		fromAccount = kullaniciHesap;
	}

	/**
	 * Also pre-fills the description input with the record's own description. Non-EFT records show
	 * the bundled logo drawable on a transparent background with the bank letter cleared. EFT
	 * records blank the image and tint the background with the colour returned for the bank code.
	 */
	public void showHizliIslem(WebHizliIslem hizliIslem)
	{
		if(hizliIslem == null)
		{
			mHizliIslemView.setLeftText1(getString(R.string.error));
		}
		else
		{
			mHizliIslemView.setVisibility(View.VISIBLE);
			mHizliIslemView.setLeftText1(hizliIslem.getBankaAd());
			mHizliIslemView.setLeftText2(String.valueOf(hizliIslem.getIslemAd()));
			mDescriptionTebInput.setText(hizliIslem.getAciklama());
			mHizliIslemView.setLeftText3(hizliIslem.getHesnoIBAN());
			if(!"EFT".equals(hizliIslem.getTur()))
			{
				mHizliIslemView.getAccountImageView().setImageResource(R.drawable.teb_logo);
				mHizliIslemView.getAccountImageLayout().setBackgroundColor(getResources().getColor(android.R.color.transparent));
				mHizliIslemView.getBankLetterLabel().setText("");
			}
			else
			{
				mHizliIslemView.getAccountImageView().setImageResource(android.R.color.transparent);
				mHizliIslemView.getAccountImageLayout().setBackgroundColor(
						getResources().getColor(ColorUtils.getBankColor(hizliIslem.getBankaKod())));
			}
		}

		this.hizliIslem = hizliIslem;
	}

	@OnClick(R.id.fromAccountView)
	public void toAccountViewClicked()
	{
		// Type 100 is the value the AccountSelectedEvent handler maps back to the debit account.
		AccountPickerLauncher.launch(100, 201);
	}

	/**
	 * The checks run in order: missing data returns silently, then an identical local account
	 * number and recipient string shows a message, then the inputs validate. Because of
	 * short-circuiting, a failed amount check skips validation of the date and the description.
	 */
	@OnClick(R.id.continueButton)
	public void continueButtonClicked()
	{
		if(fromAccount == null || hizliIslem == null)
		{
			return;
		}
		else if(StringUtil.equals(fromAccount.getLokalHesapNo(), hizliIslem.getHesnoIBAN()))
		{
			DialogUtils.createMessageDialogText(getActivity(),
					getString(R.string.debited_account_and_credited_account_should_be_different));
			return;
		}
		else if(!mAmountTebInput.validate() || !dateTextView.validate() || !mDescriptionTebInput.validate())
		{
			return;
		}

		submitTransfer();
	}

	@OnClick(R.id.hizliIslemView)
	public void hizliIslemViewClicked()
	{
		// Type 101 is the value the AccountSelectedEvent handler maps back to the
		// quick-transaction record.
		HizliIslemNavigator.navigate(101);
	}

	@OnClick(R.id.dateTextView)
	public void dateTEBTextInputClicked()
	{
		// The chosen date comes back as a DatePickerFragment event, handled further down.
		DatePickerFragment.newOldDateInstance(true).show(getFragmentManager(), "date");
	}

	@Override
	public void onPostSetup()
	{
		// The three requests start together. Promise.when groups them under id 23, and the
		// PromiseEvent handler uses that id to restore the content. Each request's own result is
		// still delivered to its dedicated handler.
		Promise accounts = new HesaplarimService.GetAllHesapLists().execute();
		Promise hizliIslems = new HavaleService.FetchHizliIslemList().execute();
		Promise transferTypes = new EFTService.GetEFTOdemeTurList().execute();

		Promise.when(23, new ResponseCallback()
		{
			@Override
			public void onPrepare()
			{
				// Shows the progress wheel while the lookups run, as the other transfer screens do.
				dismissFocus();
			}
		}, accounts, hizliIslems, transferTypes);
	}

	/**
	 * Posts ButtonStateEvent(false) on every reply, whether it succeeded or not. When fromAccount
	 * is null, the first account is shown, and that stores it. The second call then shows whatever
	 * fromAccount holds, so an account passed in earlier through setFromAccount wins over the
	 * list.
	 */
	public void onEventMainThread(HesaplarimService.GetAllHesapLists event)
	{
		EventBus.getDefault().post(new ButtonStateEvent(false));

		if(!event.isSuccess())
		{
			return;
		}
		else if(event.getResult().getTumHesapList().size() > 0)
		{
			if(fromAccount == null)
			{
				showFromAccount(event.getResult().getTumHesapList().get(0));
			}
			showFromAccount(fromAccount);
		}
		else
		{
			DialogUtils.createMessageDialogText(getActivity(), getString(R.string.no_suitable_account));
		}
	}

	/**
	 * An already chosen record is kept. Only when none is set does the first one from the list get
	 * shown, and an empty list shows the same no-suitable-account message.
	 */
	public void onEventMainThread(HavaleService.FetchHizliIslemList event)
	{
		if(!event.isSuccess())
		{
			return;
		}
		else if(event.getResult().size() > 0)
		{
			if(hizliIslem == null)
			{
				showHizliIslem(event.getResult().get(0));
			}
		}
		else
		{
			DialogUtils.createMessageDialogText(getActivity(), getString(R.string.no_suitable_account));
		}
	}

	public void onEventMainThread(DatePickerFragment event)
	{
		try
		{
			// Both dates are built from day, month and year alone, so the comparison is by
			// calendar day. Picking yesterday resets the text to today and shows a message, while
			// today or later keeps the pick. A ParseException only prints the stack trace and
			// leaves the text unchanged.
			Date firstCalendar = DateUtils.parseDateParts(event.day, event.month + 1, event.year);
			Calendar today = Calendar.getInstance();
			Date secondCalendar = DateUtils.parseDateParts(today.get(Calendar.DAY_OF_MONTH), today.get(Calendar.MONTH) + 1, today.get(Calendar.YEAR));

			// A past date falls back to today
			if(firstCalendar.before(secondCalendar))
			{
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(secondCalendar);

				dateTextView.setText(DateUtils.formatDateParts(calendar.get(Calendar.DAY_OF_MONTH),
						calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR)));

				DialogUtils.createMessageDialogText(getActivity(), getString(R.string.date_cannot_be_past));
			}
			else
			{
				dateTextView.setText(DateUtils.formatDateParts(event.day, event.month, event.year));
			}
		}
		catch(ParseException e)
		{
			e.printStackTrace();
		}
	}

	public void onEventMainThread(AccountSelectedEvent event)
	{
		// The casts assume each type carries the matching model, and other types are ignored.
		if(event.getType() == 100)
		{
			showFromAccount((KullaniciHesap) event.getData());
		}
		else if(event.getType() == 101)
		{
			showHizliIslem((WebHizliIslem) event.getData());
		}
	}

	/**
	 * Restores the content first. On success it opens the congratulations screen with the returned
	 * Islem; on failure it shows the server message, and confirming that alert goes back one
	 * screen.
	 */
	public void onEventMainThread(EFTService.DoHesabaEFT event)
	{
		onServiceFailure();

		if(event.isSuccess())
		{
			CongratulationsLauncher.startWithIslem(getActivity(), event.getResult());
		}
		else
		{
			DialogUtils.buildAlertDialog(
					getActivity(),
					event.getResultMessage(),
					"",
					new ResponseCallback()
					{
						@Override
						public void onSuccess(Object data)
						{
							getActivity().onBackPressed();
						}
					});
		}
	}

	/**
	 * Rows are built only on success, and a failed reply just restores the content. The fee and
	 * total come from getEftMasraf, so that object and both of its values must be present or
	 * toString throws. Type 3 links this confirmation to the ConfirmEvent handler.
	 */
	public void onEventMainThread(EFTService.ConfirmEFT event)
	{
		onServiceFailure();

		if(event.isSuccess())
		{
			ArrayList<SimplePair> pairs = new ArrayList<>();
			pairs.add(new SimplePair(getResources().getString(R.string.branch),
					fromAccount.getSubeAdi()));
			pairs.add(new SimplePair(getResources().getString(R.string.account),
					String.valueOf(fromAccount.getLokalHesapNo())));
			pairs.add(new SimplePair(getResources().getString(R.string.currency),
					fromAccount.getParaKodu()));
			pairs.add(new SimplePair(getResources().getString(R.string.amount),
					mAmountTebInput.getText()));
			pairs.add(new SimplePair(getResources().getString(R.string.transaction_fee_total), event.getResult()
					.getEftMasraf()
					.getMasraf()
					.toString()));
			pairs.add(new SimplePair(getResources().getString(R.string.total_amount), event.getResult()
					.getEftMasraf()
					.getToplamTutar()
					.toString()));
			pairs.add(new SimplePair(getResources().getString(R.string.bank),
					hizliIslem.getBankaAd()));
			pairs.add(new SimplePair(getResources().getString(R.string.receiving_name),
					hizliIslem.getAliciAd()));
			pairs.add(new SimplePair(getResources().getString(R.string.receiving_account_number),
					hizliIslem.getHesnoIBAN()));
			pairs.add(new SimplePair(getResources().getString(R.string.description),
					mDescriptionTebInput.getText()));
			pairs.add(new SimplePair(getResources().getString(R.string.quick_transfer_name),
					hizliIslem.getIslemAd()));

			// Passing this as the target lets the confirmation's ConfirmEvent reach this fragment.
			FragmentUtil.showConfirmation(getActivity().getSupportFragmentManager(), this, pairs, 3);
		}
	}

	/**
	 * A failed lookup leaves the spinner without items, so ConfirmEvent later finds no selection.
	 */
	public void onEventMainThread(EFTService.GetEFTOdemeTurList event)
	{
		if(event.isSuccess())
		{
			setTransferTypes(event.getResult());
		}
	}

	/**
	 * Same flow as the EFT confirmation, but with the transfer date and the receiving branch in
	 * place of the fee rows.
	 */
	public void onEventMainThread(HavaleService.ConfirmHavale event)
	{
		onServiceFailure();

		if(event.isSuccess())
		{
			ArrayList<SimplePair> pairs = new ArrayList<>();
			pairs.add(new SimplePair(getResources().getString(R.string.branch),
					fromAccount.getSubeAdi()));
			pairs.add(new SimplePair(getResources().getString(R.string.account),
					String.valueOf(fromAccount.getLokalHesapNo())));
			pairs.add(new SimplePair(getResources().getString(R.string.currency),
					fromAccount.getParaKodu()));
			pairs.add(new SimplePair(getResources().getString(R.string.amount),
					mAmountTebInput.getText()));
			pairs.add(new SimplePair(getResources().getString(R.string.transfer_date),
					String.valueOf(dateTextView.getText())));
			pairs.add(new SimplePair(getResources().getString(R.string.receiving_branch),
					hizliIslem.getSubeAd()));
			pairs.add(new SimplePair(getResources().getString(R.string.receiving_account_number),
					hizliIslem.getHesnoIBAN()));
			pairs.add(new SimplePair(getResources().getString(R.string.receiving_name),
					hizliIslem.getAliciAd()));
			pairs.add(new SimplePair(getResources().getString(R.string.description),
					mDescriptionTebInput.getText()));

			FragmentUtil.showConfirmation(getActivity().getSupportFragmentManager(), this, pairs, 3);
		}
	}

	/**
	 * Id 23 is the group formed in onPostSetup; once it succeeds, the progress wheel gives way to
	 * the content.
	 */
	public void onEventMainThread(PromiseEvent event)
	{
		if(event.isSuccess(23))
		{
			onServiceFailure();
		}
	}

	/**
	 * Mirrors the EFT result handler: it restores the content, then either opens the
	 * congratulations screen or shows an alert that goes back.
	 */
	public void onEventMainThread(HavaleService.DoHesabaHavale event)
	{
		onServiceFailure();

		if(event.isSuccess())
		{
			CongratulationsLauncher.startWithIslem(getActivity(), event.getResult());
		}
		else
		{
			DialogUtils.buildAlertDialog(
					getActivity(),
					event.getResultMessage(),
					"",
					new ResponseCallback()
					{
						@Override
						public void onSuccess(Object data)
						{
							getActivity().onBackPressed();
						}
					});
		}
	}

	public void onEventMainThread(ConfirmEvent event)
	{
		// Type 3 is the confirmation shown by showConfirmation above
		if(event.getType() == 3)
		{
			// The transfer type is read only at this step, so a type must be chosen before
			// confirming; with no selection a prompt is shown and nothing is sent.
			Referans transferType = (Referans) mTransferTypeSpinner.getSelectedItem();
			if(transferType == null)
			{
				DialogUtils.createMessageDialogText(getActivity(), getString(R.string.select_please));
				return;
			}

			BaseService<Islem> service;
			if("EFT".equals(hizliIslem.getTur()))
			{
				dismissFocus();

				// The EFT amount has its commas stripped before Double.valueOf, so "1,250.50"
				// becomes 1250.5. The Havale branch uses NumberUtil.convertFormatted instead.
				service = new EFTService.DoHesabaEFT(
						mDescriptionTebInput.getText(),
						hizliIslem.getAliciAd(),
						hizliIslem.getHesnoIBAN(),
						hizliIslem.getIslemAd(),
						String.valueOf(hizliIslem.getWebHizliIslemNo()),
						dateTextView.getText().toString(),
						Double.valueOf(mAmountTebInput.getText().replaceAll(",", "")),
						fromAccount.getHesapNo(),
						fromAccount.getUrunSubeno(),
						transferType.getKodu(),
						null,
						null,
						null,
						null,
						"",
						""
				);
			}
			else if("HVL".equals(hizliIslem.getTur()))
			{
				dismissFocus();

				service = new HavaleService.DoHesabaHavale(
						NumberUtil.convertFormatted(mAmountTebInput.getText()),
						fromAccount.getHesapNo(),
						fromAccount.getUrunSubeno(),
						hizliIslem.getHesnoIBAN(),
						hizliIslem.getIslemAd(),
						String.valueOf(hizliIslem.getWebHizliIslemNo()),
						mDescriptionTebInput.getText(),
						dateTextView.getText(),
						"",
						"",
						transferType.getKodu(),
						null,
						null,
						null,
						null
				);
			}
			else
			{
				return;
			}

			// Replies go to the DoHesabaEFT and DoHesabaHavale handlers, which show their own
			// failure dialog.
			service.alert(false).execute();
		}
	}

	/**
	 * Called after successful and failed replies alike; it only crossfades the progress wheel back
	 * to the content.
	 */
	@Override
	public void onServiceFailure()
	{
		ViewAnimationUtils2.crossfadeViews(mProgressWheel, mContentView);
	}

	@Override
	public void setupViews()
	{
		// Each item is shown by its getKriter2 text, with the transfer_type string as the prompt.
		transferTypeAdapter = new SpinnerAdapter<>(
				getContext(),
				getString(R.string.transfer_type),
				new SpinnerAdapter.Getter<Referans>()
				{
					@Override
					public String getValue(Referans data)
					{
						return data.getKriter2();
					}
				}
		);

		mTransferTypeSpinner.setAdapter(transferTypeAdapter);

		// The date starts as today's date, so the same-day check in the date handler passes
		// without the picker being used.
		dateTextView.setText(DateUtils.getCurrentDate());

		// Made visible so the logo or bank colour set in showHizliIslem can be seen.
		mHizliIslemView.getAccountImageLayout().setVisibility(View.VISIBLE);

		InputFilter[] filters = new InputFilter[1];
		filters[0] = new AlphaNumericExceptInputFilter();
		// Replaces any earlier filters on the description field with this single filter.
		mDescriptionTebInput.getEditText().setFilters(filters);
	}
}
