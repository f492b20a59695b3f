/*
 * Collects a transfer to an account at another bank and carries it out in two server steps: a
 * confirmation request, then an execution request once the user approves a summary screen. On
 * setup it loads the user's accounts and the transfer types at the same time, and the event-bus
 * handlers fill the source-account view and the type spinner from the results. Continue validates
 * the form and sends EFTService.ConfirmEFT. Its success handler opens a confirmation with request
 * code 5, and the matching ConfirmEvent sends EFTService.DoHesabaEFT, which ends on a
 * congratulations screen or a dialog that goes back. selectedAccount is read by both EFT requests
 * and by the summary, and dismissFocus and onServiceFailure swap the form and the progress wheel
 * around each request.
 */
package com.veldavo.mobile.kosova.ui.fragment.transfer;

import app.ui.base.BaseFragment;
import app.analytics2.ResponseCallback;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;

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
import com.veldavo.mobile.kosova.service.promise.Promise;
import com.veldavo.mobile.kosova.service.promise.PromiseEvent;
import com.veldavo.mobile.kosova.tebservice.model.EFTConfirmation;
import com.veldavo.mobile.kosova.tebservice.model.KullaniciHesap;
import com.veldavo.mobile.kosova.tebservice.model.Referans;
import com.veldavo.mobile.kosova.tebservice.service.EFTService;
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

import events.AccountSelectedEvent;
import events.ConfirmEvent;

public class TransferToOtherBanksFragment extends BaseFragment {

    @BindView(R.id.fromAccountView)
    AccountOrCardSelectionView mFromAccountView;

    @BindView(R.id.quickTransferCheckBox)
    CheckBox mQuickTransferCheckBox;

    @BindView(R.id.quickTransferNameTEBTextInputLayout)
    TEBTextInputLayout mQuickTransferNameTEBInput;

    @BindView(R.id.dateTextView)
    TEBTextViewLayout dateTextView;

    @BindView(R.id.amountTebInput)
    TEBTextInputLayout mAmountTebTextInput;

    @BindView(R.id.receivingAccountTEBTextInput)
    TEBTextInputLayout mReceivingAccountNumberTebTextInput;

    @BindView(R.id.receivingNameTEBTextInput)
    TEBTextInputLayout mReceivingNameTebTextInput;

    @BindView(R.id.descriptionTebInputLayout)
    TEBTextInputLayout mDescriptionTebTextInput;

    @BindView(R.id.progressBar)
    ProgressWheel mProgressBar;

    @BindView(R.id.contentView)
    View mContentView;

    /**
     * The Referans selected here supplies its code as the transfer type of the execution request,
     * and its getKriter2 text is what the adapter shows.
     */
    @BindView(R.id.transferTypeSpinner)
    Spinner mTransferTypeSpinner;

    /**
     * The debit account, set by updateFromAccount, setSelectedAccount or the picker. Continue
     * refuses to submit while it is null.
     */
    private KullaniciHesap selectedAccount;

    /**
     * Date text read from the arguments. When it is null, setupViews falls back to today.
     */
    private String transferDate;

    /**
     * Created in setupViews, so setTransferTypes needs setupViews to have run first.
     */
    private SpinnerAdapter<Referans> transferTypeAdapter;
    /**
     * setupViews calls this and then overwrites the date again with transferDate or the current
     * date.
     */
    private void setDefaultDate() {

        dateTextView.setText(DateUtils.getCurrentDate());
    }

    /**
     * The "transferDate" key must match the one read in readArguments. A null date is allowed and
     * leads to today's date.
     */
    public static TransferToOtherBanksFragment newInstance(String transferDate) {

        Bundle args = new Bundle();
        args.putString("transferDate", transferDate);
        TransferToOtherBanksFragment fragment = new TransferToOtherBanksFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the first, confirming request from the form and the selected account. Its answer
     * arrives in the ConfirmEFT handler, which shows the summary.
     */
    private void submitEft() {

        BaseService<EFTConfirmation> service;

        // The quick-transfer name field is visible only while the box is checked, so it is
        // validated only then. The name is not part of this request and is sent only in
        // DoHesabaEFT.
        if (mQuickTransferCheckBox.isChecked()) {

            if (!mQuickTransferNameTEBInput.validate()) {
                return;
            }

            // Called after validation, so the progress wheel appears only when a request really
            // goes out. The ConfirmEFT handler reverses the swap with onServiceFailure.
            dismissFocus();

            // The amount text is turned from its display format into the value sent. The date is
            // sent exactly as the date field shows it.
            service = new EFTService.ConfirmEFT(

                    selectedAccount.getHesapNo(),
                    selectedAccount.getUrunSubeno(),
                    NumberUtil.convertFormatted(mAmountTebTextInput.getText()),
                    mReceivingAccountNumberTebTextInput.getText(),
                    dateTextView.getText(),
                    "",
                    ""
            );
        }
        else {

            dismissFocus();

            service = new EFTService.ConfirmEFT(

                    selectedAccount.getHesapNo(),
                    selectedAccount.getUrunSubeno(),
                    NumberUtil.convertFormatted(mAmountTebTextInput.getText()),
                    mReceivingAccountNumberTebTextInput.getText(),
                    dateTextView.getText(),
                    "",
                    ""
                    );
        }

        service.execute();
    }

    /**
     * A null list leaves the spinner as it is. Otherwise the adapter gets a new list holding the
     * same items in the server's order.
     */
    private void setTransferTypes(List<Referans> list) {

        if (list == null) {
            return;
        }

        Referans selectReferans = new Referans();
        selectReferans.setKriter2(getString(R.string.select_please));

        List<Referans> data = new ArrayList<>();

        for (Referans it : list) {
            data.add(it);
        }

        transferTypeAdapter.setDataSet(data);
    }

    @Override
    public void readArguments(Bundle args) {

        // With no arguments, transferDate stays null and today's date is used.
        if (args != null) {
            transferDate = args.getString("transferDate");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return createView(inflater, container, savedInstanceState, R.layout.fragment_transfer_to_other_banks);
    }

    /**
     * Besides the base behaviour, this hides the form behind the progress wheel. Each request path
     * calls it before sending.
     */
    @Override
    public void dismissFocus() {

        super.dismissFocus();
        ViewAnimationUtils2.crossfadeViews(mContentView, mProgressBar);
    }

    public void setSelectedAccount(KullaniciHesap selectedAccount) {

        this.selectedAccount = selectedAccount;
    }

    /**
     * Fills the source-account view and stores the account as the one that later requests debit.
     */
    public void updateFromAccount(KullaniciHesap fromAccount) {

        if (fromAccount == null) {
            mFromAccountView.setLeftText1(getString(R.string.error));
        }
        else {
            mFromAccountView.setVisibility(View.VISIBLE);
            mFromAccountView.setLeftText1(fromAccount.getHesapTuru());
            mFromAccountView.setLeftText2(" ");
            mFromAccountView.setLeftText3(String.valueOf(fromAccount.getLokalHesapNo()));
            // The shown balance is the account's overdraft-account value, formatted in the
            // account's own currency.
            mFromAccountView.setRightText2(NumberUtil.formatCurrency(String.valueOf(fromAccount.getKrediliMevduatHesabi()), fromAccount.getParaKodu()));
        }

        selectedAccount = fromAccount;
    }

    /**
     * Checks run in order and stop at the first one that fails. Only when all pass is submitEft
     * called.
     */
    @OnClick(R.id.continueButton)
    public void continueButtonClicked() {

        if (selectedAccount == null) {
            DialogUtils.createMessageDialogText(getContext(), getString(R.string.from_account_must_be_selected));
        }
        else if (StringUtil.equals(selectedAccount.getLokalHesapNo(), mReceivingAccountNumberTebTextInput.getText())) {
            DialogUtils.createMessageDialogText(getActivity(), getString(R.string.debited_account_and_credited_account_should_be_different));
        }
        else if (mReceivingNameTebTextInput.validate() && mReceivingAccountNumberTebTextInput.validate() && mAmountTebTextInput.validate() && mDescriptionTebTextInput.validate()) {
            submitEft();
        }
    }

    @OnClick(R.id.dateTextView)
    public void dateTEBTextInputClicked() {

        DatePickerFragment.newOldDateInstance(true).show(getFragmentManager(), "date");
    }

    @OnClick(R.id.fromAccountView)
    public void fromAccountViewClicked() {

        // request id 10 comes back in the AccountSelectedEvent
        AccountPickerLauncher.launch(10, 3);
    }

    public void onEventMainThread(PromiseEvent event) {

        // tag 0 is the initial data load started in onPostSetup
        if (event.getTag() == 0) {
            // Shows the form again after the wheel that onPrepare in onPostSetup displayed.
            onServiceFailure();
        }
    }

    public void onEventMainThread(EFTService.ConfirmEFT event) {

        // Shows the form again on success and on failure alike. On failure nothing else happens
        // here.
        onServiceFailure();

        if (event.isSuccess()) {

            Resources resources = getResources();

            ArrayList<SimplePair> data = new ArrayList<>();
            // Summary rows appear in the order they are added. The quick-transfer name row is
            // added only when that box is checked.
            data.add(new SimplePair(resources.getString(R.string.branch), selectedAccount.getSubeAdi()));
            data.add(new SimplePair(resources.getString(R.string.account), String.valueOf(selectedAccount.getLokalHesapNo())));
            data.add(new SimplePair(resources.getString(R.string.currency), selectedAccount.getParaKodu()));

            data.add(new SimplePair(resources.getString(R.string.receiving_bank), event.getResult().getAliciBankaAdi()));

            // Fee and total come from the server's confirmation result, while the amount row
            // repeats the text exactly as typed.
            data.add(new SimplePair(resources.getString(R.string.transaction_fee_total), event.getResult().getEftMasraf().getMasraf().toString()));
            data.add(new SimplePair(resources.getString(R.string.total_amount), event.getResult().getEftMasraf().getToplamTutar().toString()));
            data.add(new SimplePair(resources.getString(R.string.amount), mAmountTebTextInput.getText()));

            data.add(new SimplePair(resources.getString(R.string.receiving_name), mReceivingNameTebTextInput.getText()));
            data.add(new SimplePair(resources.getString(R.string.description), mDescriptionTebTextInput.getText()));
            data.add(new SimplePair(resources.getString(R.string.transfer_date), String.valueOf(dateTextView.getText())));
            data.add(new SimplePair(resources.getString(R.string.receiving_account_number), mReceivingAccountNumberTebTextInput.getText()));

            if (mQuickTransferCheckBox.isChecked()) {
                data.add(new SimplePair(resources.getString(R.string.quick_transfer_name), mQuickTransferNameTEBInput.getText()));
            }

            // request id 5 comes back in the ConfirmEvent
            FragmentUtil.showConfirmation(getActivity().getSupportFragmentManager(), this, data, 5);
        }
    }

    /**
     * Result of the execution request sent from the ConfirmEvent handler.
     */
    public void onEventMainThread(EFTService.DoHesabaEFT event) {

        onServiceFailure();

        if (event.isSuccess()) {
            CongratulationsLauncher.startWithIslem(getActivity(), event.getResult());
        }
        else {
            // The failure dialog shows the server's message, and its callback leaves this screen
            // through onBackPressed.
            DialogUtils.buildAlertDialog(getActivity(), event.getResultMessage(), "", new ResponseCallback() {
                @Override
                public void onSuccess(Object data) {
                    getActivity().onBackPressed();
                }
            });
        }
    }

    /**
     * This handler does not swap views. For the initial load, the tag-0 PromiseEvent handler does
     * that.
     */
    public void onEventMainThread(EFTService.GetEFTOdemeTurList event) {

        if (event.isSuccess()) {
            setTransferTypes(event.getResult());
        }
    }

    public void onEventMainThread(HesaplarimService.GetAllHesapLists event) {

        onServiceFailure();

        // Hides the quick-transfer name field each time accounts arrive.
        mQuickTransferNameTEBInput.setVisibility(View.GONE);

        if (event.isSuccess()) {

            List<KullaniciHesap> data = event.getResult().getTumHesapList();

            if (data.size() > 0) {

                // If nothing was picked yet, the first account in the list becomes the selection.
                // The call after it then redraws whatever account is selected, so an account
                // chosen earlier is kept.
                if (selectedAccount == null) {
                    updateFromAccount(event.getResult().getTumHesapList().get(0));
                }

                updateFromAccount(selectedAccount);
            }
            else {
                // An empty account list leaves selectedAccount unchanged and only shows a message.
                DialogUtils.createMessageDialogText(getActivity(), getString(R.string.no_suitable_account));
            }
        }
    }

    /**
     * parseDateParts gets month + 1 while formatDateParts gets the raw month, just as
     * Calendar.MONTH is passed unshifted below. For example, picker month 0 is parsed as month 1.
     * A date before today is replaced by today and a message is shown. On a ParseException the field
     * keeps its previous text.
     */
    public void onEventMainThread(DatePickerFragment event) {

        try {
            Date selectedDate = DateUtils.parseDateParts(event.day, event.month + 1, event.year);
            Calendar now = Calendar.getInstance();
            // Today is rebuilt from its day, month and year through the same parser, so choosing
            // today gives an equal Date that is not before it, and the pick is accepted.
            Date currentDate = DateUtils.parseDateParts(now.get(Calendar.DAY_OF_MONTH), now.get(Calendar.MONTH) + 1, now.get(Calendar.YEAR));

            if (selectedDate.before(currentDate)) {

                Calendar calendar = Calendar.getInstance();
                calendar.setTime(currentDate);

                dateTextView.setText(DateUtils.formatDateParts(
                        calendar.get(Calendar.DAY_OF_MONTH),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.YEAR)
                ));

                DialogUtils.createMessageDialogText(getActivity(), getString(R.string.date_cannot_be_past));
            }
            else {
                dateTextView.setText(DateUtils.formatDateParts(
                        event.day,
                        event.month,
                        event.year
                ));
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public void onEventMainThread(AccountSelectedEvent event) {

        // Only request id 10 from this screen's picker is handled. Selections for other ids are
        // ignored.
        if (event.getRequestId() == 10) {

            updateFromAccount((KullaniciHesap) event.getSelectedItem());
        }
    }

    /**
     * Fired after the user approves the summary opened with request code 5. It sends the execution
     * request.
     */
    public void onEventMainThread(ConfirmEvent event) {

        if (event.getRequestCode() == 5) {

            Referans selectedItem = (Referans) mTransferTypeSpinner.getSelectedItem();

            // With no transfer type chosen, a message appears and nothing is sent.
            if (selectedItem == null) {
                DialogUtils.createMessageDialogText(getActivity(), getString(R.string.select_please));
                return;
            }

            dismissFocus();

            // The quick-transfer name goes in only when the box is checked, otherwise an empty
            // string. The amount is converted the same way as in submitEft. The failure message is
            // shown by the DoHesabaEFT handler's own dialog.
            new EFTService.DoHesabaEFT(

                    mDescriptionTebTextInput.getText(),
                    mReceivingNameTebTextInput.getText(),
                    mReceivingAccountNumberTebTextInput.getText(),
                    mQuickTransferCheckBox.isChecked() ? mQuickTransferNameTEBInput.getText() : "",
                    "",
                    dateTextView.getText(),
                    NumberUtil.convertFormatted(mAmountTebTextInput.getText()),
                    selectedAccount.getHesapNo(),
                    selectedAccount.getUrunSubeno(),
                    selectedItem.getKodu(),
                    null,
                    null,
                    null,
                    null,
                    "",
                    ""
            ).alert(false).execute();
        }
    }

    /**
     * Reverses dismissFocus by fading the progress wheel out and the form back in. Every response
     * handler that swaps views calls it.
     */
    @Override
    public void onServiceFailure() {

        ViewAnimationUtils2.crossfadeViews(mProgressBar, mContentView);
    }

    @Override
    public void setupViews() {

        // The spinner labels each Referans with its getKriter2 text.
        transferTypeAdapter = new SpinnerAdapter<>(getContext(), getString(R.string.transfer_type), new SpinnerAdapter.Getter<Referans>() {
            @Override
            public String getValue(Referans core) {
                return core.getKriter2();
            }
        });
        mTransferTypeSpinner.setAdapter(transferTypeAdapter);

        setDefaultDate();
        mQuickTransferNameTEBInput.setVisibility(View.GONE);

        if (transferDate != null) {
            dateTextView.setText(transferDate);
        }
        else {
            dateTextView.setText(DateUtils.getCurrentDate());
        }

        // The checkbox controls only whether the quick-transfer name field is visible. submitEft
        // and the ConfirmEvent handler read its state later.
        mQuickTransferCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mQuickTransferNameTEBInput.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });

        InputFilter[] filtersAlphaNumeric = new InputFilter[]{ new AlphaNumericExceptInputFilter() };

        // The receiving name is limited to 48 characters as well as the alphanumeric filter. The
        // description gets only the alphanumeric filter.
        InputFilter[] filtersName = new InputFilter[]{
                new AlphaNumericExceptInputFilter(),
                new InputFilter.LengthFilter(48)
        };

        mReceivingNameTebTextInput.getEditText().setFilters(filtersName);
        mDescriptionTebTextInput.getEditText().setFilters(filtersAlphaNumeric);
    }

    /**
     * Starts the account-list and transfer-type requests together. Promise.when groups them under
     * tag 0, which the PromiseEvent handler later answers.
     */
    @Override
    public void onPostSetup() {

        Promise hesapTask = new HesaplarimService.GetAllHesapLists()
                .execute();

        Promise eftTask = new EFTService.GetEFTOdemeTurList()
                .execute();

        // onPrepare hides the form behind the progress wheel before the grouped requests run.
        Promise.when(0, new ResponseCallback() {
                    @Override
                    public void onPrepare() {
                        dismissFocus();
                    }
                },
                hesapTask, eftTask);
    }
}
