/*
 * Collects a source account or credit card, a target account, an amount, a date, a description and
 * an optional quick-transfer name, then submits a transfer in two server round trips. onPostSetup
 * requests the account list, and its reply fills in a default source and target. The continue
 * button checks the selections and the form and sends HavaleService.ConfirmHavale, whose reply
 * builds a summary and opens the confirmation screen. A ConfirmEvent with result code 0 then sends
 * DoHesabaHavale for an account source or DoHesabaHavaleKrediKartindan for a card source, and
 * their replies open the success screen or an alert that goes back. dismissFocus swaps the form
 * for the progress wheel before the continue and confirm requests, and each service reply handler
 * first calls onServiceFailure to swap it back.
 */
package com.veldavo.mobile.kosova.ui.fragment.transfer;

import app.ui.base.BaseFragment;
import app.analytics2.ResponseCallback;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.common.util.CongratulationsLauncher;
import com.veldavo.mobile.kosova.common.util.DateUtils;
import com.veldavo.mobile.kosova.common.util.DialogUtils;
import com.veldavo.mobile.kosova.common.util.FragmentUtil;
import com.veldavo.mobile.kosova.common.util.ViewAnimationUtils2;
import com.veldavo.mobile.kosova.model.SimplePair;
import com.veldavo.mobile.kosova.service.core.BaseService;
import com.veldavo.mobile.kosova.tebservice.model.Islem;
import com.veldavo.mobile.kosova.tebservice.model.KrediKart;
import com.veldavo.mobile.kosova.tebservice.model.KullaniciHesap;
import com.veldavo.mobile.kosova.tebservice.service.HavaleService;
import com.veldavo.mobile.kosova.tebservice.service.HesaplarimService;
import com.veldavo.mobile.kosova.widget.AccountOrCardSelectionView;
import com.veldavo.mobile.kosova.widget.DatePickerFragment;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.veldavo.mobile.kosova.widget.input.TEBTextViewLayout;
import com.veldavo.mobile.sdk.filters.AlphaNumericExceptInputFilter;
import com.veldavo.mobile.sdk.util.GsonUtil;
import com.veldavo.mobile.sdk.util.NumberUtil;
import com.veldavo.mobile.sdk.util.StringUtil;
import com.tebkos.TebMobile.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import picker.AccountPickerLauncher;
import dialog.DialogHelper;

import events.AccountSelectedEvent;
import events.ConfirmEvent;

/**
 * Fund Transfer Between Own Accounts user interface
 */
public class TransferBetweenMyAccountsFragment extends BaseFragment {

    @BindView(R.id.fromAccountView)
    AccountOrCardSelectionView mFromAccountView;

    @BindView(R.id.toAccountView)
    AccountOrCardSelectionView mToAccountView;

    @BindView(R.id.contentView)
    View mContentView;

    @BindView(R.id.dateTextView)
    TEBTextViewLayout dateTextView;

    @BindView(R.id.amountTebInput)
    TEBTextInputLayout mAmountTebInput;

    @BindView(R.id.descriptionTebInputLayout)
    TEBTextInputLayout mDescriptionTebInput;

    @BindView(R.id.quickTransferNameTEBTextInputLayout)
    TEBTextInputLayout mQuickTransferNameTEBInput;

    @BindView(R.id.quickTransferCheckBox)
    CheckBox mQuickTransferCheckBox;

    @BindView(R.id.progressBar)
    ProgressWheel mProgressWheel;

    @BindView(R.id.continueButton)
    Button mContinueButton;

    /**
     * Date string handed in through newInstance; when it is null, setupViews shows the current
     * date instead.
     */
    private String transferDate;

    /**
     * The preselected source account is stored as Gson JSON under "mFromSelectedAccount", and the
     * key is left out when selectedAccount is null, so readArguments then restores nothing.
     */
    public static TransferBetweenMyAccountsFragment newInstance(String transferDate, KullaniciHesap selectedAccount) {
        Bundle args = new Bundle();
        args.putString("transferDate", transferDate);
        if (selectedAccount != null) {
            args.putString("mFromSelectedAccount", GsonUtil.gson.toJson(selectedAccount));
        }

        TransferBetweenMyAccountsFragment fragment = new TransferBetweenMyAccountsFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void readArguments(Bundle arguments) {
        this.transferDate = arguments.getString("transferDate");
        String json = arguments.getString("mFromSelectedAccount");
        // This dereferences the bound source view, so the views must already be bound when this
        // runs. A restored account also stops the account-list reply from replacing the source.
        if (json != null) {
            mFromAccountView.setHesap(GsonUtil.gson.fromJson(json, KullaniciHesap.class));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState, R.layout.fragment_transfer_between_my_accounts);
    }

    /**
     * Hides the form behind the progress wheel while a request is pending; onServiceFailure does
     * the reverse.
     */
    @Override
    public void dismissFocus() {
        ViewAnimationUtils2.crossfadeViews(mContentView, mProgressWheel);
    }

    /**
     * Brings the form back from the progress wheel. The reply handlers call it on success as well
     * as on failure.
     */
    @Override
    public void onServiceFailure() {
        ViewAnimationUtils2.crossfadeViews(mProgressWheel, mContentView);
    }

    @Override
    public void setupViews() {
        dateTextView.setText(DateUtils.getCurrentDate());

        // The quick-transfer name field starts hidden and is shown only while the checkbox is
        // ticked, through updateQuickTransferNameVisibility.
        mQuickTransferNameTEBInput.setVisibility(View.GONE);

        // A date passed in through newInstance wins over today's date.
        if (this.transferDate != null) {
            dateTextView.setText(transferDate);
        } else {
            dateTextView.setText(DateUtils.getCurrentDate());
        }
        mQuickTransferCheckBox.setOnCheckedChangeListener(this::updateQuickTransferNameVisibility);

        // setFilters replaces any filters the description edit text already had with this single
        // AlphaNumericExceptInputFilter.
        InputFilter[] filters = new InputFilter[]{new AlphaNumericExceptInputFilter()};
        mDescriptionTebInput.getEditText().setFilters(filters);
    }

    /**
     * Starts loading the accounts once the views are set up; the reply is handled by
     * onEventMainThread(GetAllHesapLists).
     */
    @Override
    public void onPostSetup() {
        new HesaplarimService.GetAllHesapLists().execute();
    }

    private void updateQuickTransferNameVisibility(CompoundButton compoundButton, boolean isChecked) {
        mQuickTransferNameTEBInput.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }

    /**
     * The short-circuit && stops at the first failing field, so the fields after it are not
     * validated in that pass. The quick-transfer name is validated only while its checkbox is
     * ticked.
     */
    public boolean validateForm() {
        return mAmountTebInput.validate()
                && (dateTextView.validate())
                && (mDescriptionTebInput.validate())
                && (!mQuickTransferCheckBox.isChecked() || mQuickTransferNameTEBInput.validate());
    }

    /**
     * Checks the selections first and the form second, and sends the confirmation request only
     * when every check passes.
     */
    @OnClick(R.id.continueButton)
    public void continueButtonClicked() {
        KullaniciHesap fromAccount = mFromAccountView.getSelectedHesap();
        KrediKart fromCard = mFromAccountView.getSelectedKrediKarti();
        KullaniciHesap toAccount = mToAccountView.getSelectedHesap();

        // Either an account or a card may be the source, so it is an error only when both are
        // missing.
        if (fromAccount == null && fromCard == null) {
            DialogUtils.createMessageDialogText(getContext(), getString(R.string.from_account_must_be_selected));
            return;
        }

        if (toAccount == null) {
            DialogUtils.createMessageDialogText(getContext(), getString(R.string.to_account_must_be_selected));
            return;
        }

        // The same-account check and the currency check below apply only to an account source; a
        // card source skips both. Currency codes must be equal strings.
        if (fromAccount != null && StringUtil.equals(fromAccount.getLokalHesapNo(), toAccount.getLokalHesapNo())) {
            DialogUtils.createMessageDialogText(getActivity(), getString(R.string.debited_account_and_credited_account_should_be_different));
            return;
        }

        if (fromAccount != null && !StringUtil.equals(fromAccount.getParaKodu(), toAccount.getParaKodu())) {
            DialogUtils.createMessageDialogText(getActivity(), getString(R.string.debited_account_and_credited_account_must_have_same_currency));
            return;
        }

        boolean validated = validateForm();
        if (validated) {
            // Shows the progress wheel; the ConfirmHavale reply handler restores the form.
            dismissFocus();

            // For a card source the account number and branch stay 0 and the currency stays null.
            // For an account source the card number stays null. ConfirmHavale receives these
            // defaults.
            int fromHesapNo = 0;
            int fromUrunSubeNo = 0;
            String fromParaKodu = null;
            String krediKartNo = null;

            if (fromAccount != null) {
                fromHesapNo = fromAccount.getHesapNo();
                fromUrunSubeNo = fromAccount.getUrunSubeno();
                fromParaKodu = fromAccount.getParaKodu();
            }

            if (fromCard != null) {
                krediKartNo = fromCard.getKrediKartNo();
            }

            // The sixth argument comes from substring(2, 4) of the target's local account number.
            // For example "1234567" gives "34" and then Integer 34. A number shorter than four
            // characters throws StringIndexOutOfBoundsException, and a non-digit pair throws
            // NumberFormatException. The amount is parsed from the formatted input.
            new HavaleService.ConfirmHavale(
                    fromHesapNo,
                    fromUrunSubeNo,
                    krediKartNo,
                    NumberUtil.convertFormatted(mAmountTebInput.getText()),
                    String.valueOf(toAccount.getLokalHesapNo()),
                    // characters 3-4 of the local account number
                    Integer.valueOf(String.valueOf(toAccount.getLokalHesapNo()).substring(2, 4)),
                    fromParaKodu,
                    String.valueOf(dateTextView.getText()))
                    .execute();
        }
    }

    /**
     * The chosen date comes back as a DatePickerFragment event, handled by
     * onEventMainThread(DatePickerFragment).
     */
    @OnClick(R.id.dateTextView)
    public void dateTEBTextInputClicked() {
        DatePickerFragment.newOldDateInstance(true).show(getFragmentManager(), "date");
    }

    /**
     * On success, builds label/value pairs for the source, amount, target, description and, if
     * ticked, the quick-transfer name, then opens the confirmation screen. A failed reply only
     * restores the form.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(HavaleService.ConfirmHavale confirm) {
        onServiceFailure();

        if (confirm.isSuccess()) {
            ArrayList<SimplePair> confirmArray = new ArrayList<>();

            KullaniciHesap fromAccount = mFromAccountView.getSelectedHesap();
            KrediKart fromCard = mFromAccountView.getSelectedKrediKarti();
            KullaniciHesap toAccount = mToAccountView.getSelectedHesap();

            // Account details win over the card when both are set, which is the same order
            // ConfirmEvent uses to pick the request.
            if (fromAccount != null) {
                confirmArray.add(new SimplePair(getResources().getString(R.string.branch), fromAccount.getSubeAdi()));
                confirmArray.add(new SimplePair(getResources().getString(R.string.account), String.valueOf(fromAccount.getLokalHesapNo())));
                confirmArray.add(new SimplePair(getResources().getString(R.string.currency), fromAccount.getParaKodu()));
            } else if (fromCard != null) {
                confirmArray.add(new SimplePair(getResources().getString(R.string.card_no), fromCard.getKrediKartNo()));
            }

            confirmArray.add(new SimplePair(getResources().getString(R.string.amount), mAmountTebInput.getText()));
            confirmArray.add(new SimplePair(getResources().getString(R.string.receiving_branch), toAccount.getSubeAdi()));
            confirmArray.add(new SimplePair(getResources().getString(R.string.receiving_account_number), toAccount.getLokalHesapNo()));
            confirmArray.add(new SimplePair(getResources().getString(R.string.description), mDescriptionTebInput.getText()));

            if (mQuickTransferCheckBox.isChecked()) {
                confirmArray.add(new SimplePair(getResources().getString(R.string.quick_transfer_name), mQuickTransferNameTEBInput.getText()));
            }

            // The last argument is 0, the result code that onEventMainThread(ConfirmEvent)
            // requires before it sends the transfer.
            FragmentUtil.showConfirmation(getActivity().getSupportFragmentManager(), this, confirmArray, 0);
        }
    }

    /**
     * Reply to the account-sourced transfer. Success opens the success screen with the returned
     * Islem. Failure shows the server message in an alert whose callback presses back and leaves
     * this screen.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(HavaleService.DoHesabaHavale havale) {
        onServiceFailure();

        if (havale.isSuccess()) {
            CongratulationsLauncher.startWithIslem(getActivity(), havale.getResult());
        } else {
            DialogUtils.buildAlertDialog(getActivity(), havale.getResultMessage(), "", new ResponseCallback() {
                @Override
                public void onSuccess(Object object) {
                    TransferBetweenMyAccountsFragment.this.getActivity().onBackPressed();
                }
            });
        }
    }

    /**
     * parseDateParts receives a one-based month (the picker month + 1), while formatDateParts
     * below receives the picker month unchanged.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(DatePickerFragment datePicker) {
        try {
            Date date = DateUtils.parseDateParts(datePicker.day, datePicker.month + 1, datePicker.year);
            Date today = new Date();
            Calendar now = Calendar.getInstance();
            // Today is built with the same parseDateParts call as the picked date, so the two
            // compare like for like. For example, picking today is not before startOfToday and is
            // accepted, while picking yesterday is rejected.
            Date startOfToday = DateUtils.parseDateParts(now.get(Calendar.DAY_OF_MONTH), now.get(Calendar.MONTH) + 1, now.get(Calendar.YEAR));

            // Compares against the start of today, so only a date before today is rejected;
            // the message is shown after the field is reset.
            if (date.before(startOfToday)) {
                // A past pick resets the field to the current day, read from today.
                Calendar tomorrow = Calendar.getInstance();
                tomorrow.setTime(today);
                this.dateTextView.setText(
                        DateUtils.formatDateParts(
                                tomorrow.get(Calendar.DAY_OF_MONTH),
                                tomorrow.get(Calendar.MONTH),
                                tomorrow.get(Calendar.YEAR)
                        )
                );
                DialogUtils.createMessageDialogText(getActivity(), getString(R.string.date_cannot_be_past));
            } else {
                this.dateTextView.setText(DateUtils.formatDateParts(datePicker.day, datePicker.month, datePicker.year));
            }
        } catch (ParseException e) {
            // When parsing fails, the field keeps its previous date.
            e.printStackTrace();
        }
    }

    /**
     * Handled the same way as the account-sourced reply, but for a card-sourced transfer.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(HavaleService.DoHesabaHavaleKrediKartindan kartindan) {
        onServiceFailure();

        if (kartindan.isSuccess()) {
            CongratulationsLauncher.startWithIslem(getActivity(), kartindan.getResult());
        } else {
            DialogUtils.buildAlertDialog(getActivity(), kartindan.getResultMessage(), "", new ResponseCallback() {
                @Override
                public void onSuccess(Object object) {
                    TransferBetweenMyAccountsFragment.this.getActivity().onBackPressed();
                }
            });
        }
    }

    /**
     * Fills in default accounts without overriding choices already made, such as an account
     * restored by readArguments or picked by the user.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(HesaplarimService.GetAllHesapLists list) {
        onServiceFailure();

        if (list.isSuccess()) {
            List<KullaniciHesap> accountList = list.getResult().getTumHesapList();

            if (accountList.size() > 0) {
                if (mFromAccountView.getSelectedHesap() == null && mFromAccountView.getSelectedKrediKarti() == null) {
                    // With two or more accounts the source defaults to the second and the target
                    // to the first, so [A, B, C] gives source B and target A. With one account
                    // both default to it, and continueButtonClicked then rejects that equal pair.
                    mFromAccountView.setHesap(accountList.get(accountList.size() <= 1 ? 0 : 1));
                }

                if (mToAccountView.getSelectedHesap() == null) {
                    mToAccountView.setHesap(accountList.get(0));
                }
            } else {
                // An empty list only shows a message; a failed reply shows nothing here.
                DialogUtils.createMessageDialogText(getActivity(), getString(R.string.no_suitable_account));
            }
        }
    }

    // 103: target account picker, 102: source account picker
    @SuppressWarnings("unused")
    public void onEventMainThread(AccountSelectedEvent event) {
        // Events with any other target are ignored. The target pick is cast to KullaniciHesap
        // without a type check, while the source pick may be an account or a card.
        if (event.getTarget() == 103) {
            mToAccountView.setHesap((KullaniciHesap) event.getSelected());
        } else if (event.getTarget() == 102) {
            if (event.getSelected() instanceof KullaniciHesap) {
                mFromAccountView.setHesap((KullaniciHesap) event.getSelected());
            } else if (event.getSelected() instanceof KrediKart) {
                mFromAccountView.setKrediKart((KrediKart) event.getSelected());
            }
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(ConfirmEvent event) {
        // Runs after the confirmation screen; any result code other than 0 sends nothing.
        if (event.getResultCode() == 0) {
            mProgressWheel.setVisibility(View.VISIBLE);

            BaseService<Islem> islemBaseService;
            // An account source is checked before a card, so an account wins when both are set.
            // With neither set, the method returns before sending any request.
            if (mFromAccountView.getSelectedHesap() != null) {
                dismissFocus();

                // Amount, description and date are read again from the form here, not from the
                // confirmation summary. The quick-transfer name is sent only when the checkbox is
                // ticked and is an empty string otherwise.
                islemBaseService = new HavaleService.DoHesabaHavale(
                        NumberUtil.convertFormatted(mAmountTebInput.getText()),
                        mFromAccountView.getSelectedHesap().getHesapNo(),
                        // The same debtor branch as the confirmation request.
                        mFromAccountView.getSelectedHesap().getUrunSubeno(),
                        String.valueOf(mToAccountView.getSelectedHesap().getLokalHesapNo()),
                        mQuickTransferCheckBox.isChecked() ? mQuickTransferNameTEBInput.getText() : "",
                        "",
                        mDescriptionTebInput.getText(),
                        dateTextView.getText(), "", "", "", null, null, null, null);
            } else if (mFromAccountView.getSelectedKrediKarti() != null) {
                dismissFocus();

                islemBaseService = new HavaleService.DoHesabaHavaleKrediKartindan(
                        NumberUtil.convertFormatted(mAmountTebInput.getText()),
                        mFromAccountView.getSelectedKrediKarti().getKrediKartNo(),
                        String.valueOf(mToAccountView.getSelectedHesap().getLokalHesapNo()),
                        mQuickTransferCheckBox.isChecked() ? mQuickTransferNameTEBInput.getText() : "",
                        "",
                        mDescriptionTebInput.getText(),
                        dateTextView.getText(), "", "", "", null, null, null, null);
            } else {
                return;
            }

            // The reply arrives in the matching DoHesabaHavale or DoHesabaHavaleKrediKartindan
            // handler.
            islemBaseService
                    .alert(false)
                    .execute();
        }
    }

    @OnClick(R.id.fromAccountView)
    public void fromAccountViewClicked() {
        // 102 routes the pick back to the source view in onEventMainThread(AccountSelectedEvent).
        // accounts that may send (list type 2) and the credit cards: the pick may be either
        DialogHelper.show(102, 2);
    }

    /**
     * The picked account comes back as an AccountSelectedEvent with target 103 and replaces the
     * target selection.
     */
    @OnClick(R.id.toAccountView)
    public void toAccountViewClicked() {
        AccountPickerLauncher.launch(103, 200);
    }
}
