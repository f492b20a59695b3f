/*
 * Drives a transfer from one of the user's accounts to another account at the same bank. On setup
 * it requests the account lists and the transfer type list together, then shows the chosen or
 * first source account. Continue checks the inputs and sends a confirm request; its reply becomes
 * label/value pairs on a confirmation screen opened with request code 4, and the matching
 * ConfirmEvent sends the actual transfer. Replies arrive as bus events through the
 * onEventMainThread overloads, which share selectedAccount and the input views. dismissFocus and
 * onServiceFailure bracket each request by crossfading the form and the progress wheel in opposite
 * directions.
 */
package com.veldavo.mobile.kosova.ui.fragment.transfer;

import app.ui.base.BaseFragment;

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
import com.veldavo.mobile.kosova.service.promise.Promise;
import com.veldavo.mobile.kosova.service.promise.PromiseEvent;
import com.veldavo.mobile.kosova.tebservice.model.KullaniciHesap;
import com.veldavo.mobile.kosova.tebservice.model.Referans;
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

import app.analytics2.ResponseCallback;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import picker.AccountPickerLauncher;

import events.AccountSelectedEvent;
import events.ConfirmEvent;

/**
 * selectedAccount stays null until an account list or picker result arrives. continueButtonClicked
 * checks it for null, but the confirm and transfer steps after it read it directly.
 */
public class TransferToTebAccountsFragment extends BaseFragment {

    @BindView(R.id.progressBar) ProgressWheel mProgressWheel;
    @BindView(R.id.fromAccountView) AccountOrCardSelectionView mFromAccountView;
    @BindView(R.id.quickTransferCheckBox) CheckBox mQuickTransferCheckBox;
    @BindView(R.id.quickTransferNameTEBTextInputLayout) TEBTextInputLayout mQuickTransferNameTEBInput;
    @BindView(R.id.amountTebInput) TEBTextInputLayout mAmountTebTextInput;
    @BindView(R.id.receivingAccountTEBTextInput) TEBTextInputLayout mReceivingAccountNumberTebTextInput;
    @BindView(R.id.descriptionTebInputLayout) TEBTextInputLayout mDescriptionTebTextInput;
    @BindView(R.id.dateTextView) TEBTextViewLayout dateTextView;
    @BindView(R.id.contentView) View mContentView;
    @BindView(R.id.transferTypeSpinner) Spinner mTransferTypeSpinner;
    /**
     * Created in setupViews and filled by populateTransferTypes when the type list reply arrives;
     * the ConfirmEvent handler reads the spinner's selection back as a Referans.
     */
    private SpinnerAdapter<Referans> transferTypeAdapter;
    private KullaniciHesap selectedAccount;
    /**
     * Date text taken from the arguments; when it is null, setupViews shows the current date.
     */
    private String transferDate;

    private void confirmTransfer() {
        // Switches to the progress view before the request; the ConfirmHavale handler switches
        // back when the reply comes.
        dismissFocus();
        // Sends the confirm request only; its reply is handled by the ConfirmHavale event method.
        // The sixth argument is characters 2 and 3 of the receiving account text read as an
        // integer, so "1234567" gives 34. Text shorter than four characters, or non-digits there,
        // throws before the request is sent.
        new HavaleService.ConfirmHavale(
                selectedAccount.getHesapNo(),
                selectedAccount.getUrunSubeno(),
                null,
                NumberUtil.convertFormatted(mAmountTebTextInput.getText()),
                mReceivingAccountNumberTebTextInput.getText(),
                Integer.valueOf(mReceivingAccountNumberTebTextInput.getText().substring(2, 4)),
                selectedAccount.getParaKodu(),
                dateTextView.getText()
        ).execute();
    }

    /**
     * Shows the quick-transfer name field only while the box is checked. continueButtonClicked
     * validates that field, and the handlers show or send its text, under the same condition.
     */
    private void setupQuickTransferToggle() {
        mQuickTransferCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mQuickTransferNameTEBInput.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void setTodayDate() {
        dateTextView.setText(DateUtils.getCurrentDate());
    }
    /**
     * Create an instance of this class
     *
     * @param transferDate the date to set
     *                     if <code>null</code> will be set today
     * @return an instance of {@link TransferToTebAccountsFragment} class
     */
    public static TransferToTebAccountsFragment newInstance(final String transferDate) {
        // The key must match the one readArguments reads; a null date is stored as is and later
        // means today.
        Bundle args = new Bundle();
        args.putString("transferDate", transferDate);
        TransferToTebAccountsFragment fragment = new TransferToTebAccountsFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * A null list leaves the spinner unchanged. Otherwise a copy of the list, in the same order,
     * becomes the adapter's data.
     */
    private void populateTransferTypes(List<Referans> list){
        if(list == null){
            return;
        }
        Referans select = new Referans();
        select.setKriter2(getString(R.string.select_please));
        List<Referans> list1 = new ArrayList<>();
        for (Referans that : list)
            list1.add(that);
        transferTypeAdapter.setDataSet(list1);
    }

    @Override public void readArguments(Bundle args) {
        if (args == null) return;
        transferDate = args.getString("transferDate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState, R.layout.fragment_transfer_to_teb_accounts);
    }

    /**
     * Called before each service request. onServiceFailure passes the same two views in reverse
     * order and is called when replies arrive, so the two calls toggle between the form and the
     * progress wheel.
     */
    @Override public void dismissFocus() {
        ViewAnimationUtils2.crossfadeViews(mContentView, mProgressWheel);
    }

    public void setSelectedAccount(KullaniciHesap selectedAccount) {
        this.selectedAccount = selectedAccount;
    }

    /**
     * With null, the view shows an error label and selectedAccount is cleared, so a later continue
     * stops at the must-be-selected message. Either way, the argument becomes the source account
     * used by every later request.
     */
    public void showAccountInfo(KullaniciHesap hesap) {
        if(hesap == null) {
            mFromAccountView.setLeftText1(getString(R.string.error));
        }
        else {
            mFromAccountView.setVisibility(View.VISIBLE);
            mFromAccountView.setLeftText1(hesap.getHesapTuru());
            mFromAccountView.setLeftText2(" ");
            mFromAccountView.setLeftText3(String.valueOf(hesap.getLokalHesapNo()));

            mFromAccountView.setRightText2(NumberUtil.formatCurrency(String.valueOf(hesap.getKrediliMevduatHesabi()), hesap.getParaKodu()));
        }
        this.selectedAccount = hesap;
    }

    @OnClick(R.id.continueButton)
    public void continueButtonClicked(){
        if(selectedAccount == null){
            DialogUtils.createMessageDialogText(getContext(), getString(R.string.from_account_must_be_selected));
            return;
        }
        // Rejects a transfer to the same account by comparing the source's local number with the
        // typed receiving number.
        if(StringUtil.equals(selectedAccount.getLokalHesapNo(), mReceivingAccountNumberTebTextInput.getText())){
            DialogUtils.createMessageDialogText(getActivity(),
                    getString(R.string.debited_account_and_credited_account_should_be_different));
            return;
        }
        // Because && short-circuits, the fields after the first one that fails are not validated
        // in this click.
        if(!(mAmountTebTextInput.validate() && mReceivingAccountNumberTebTextInput.validate() &&
                mDescriptionTebTextInput.validate())) return;
        if(mQuickTransferCheckBox.isChecked()){
            if(!(mQuickTransferNameTEBInput.validate()))
                return;
        }
        //show confirmation fragment
        confirmTransfer();
    }
    @OnClick(R.id.dateTextView)
    public void dateTEBTextInputClicked(){
        // The chosen date comes back as a DatePickerFragment event, handled further down.
        DatePickerFragment.newOldDateInstance(true).show(getFragmentManager(), "date");
    }

    /**
     * 24 is the id given to Promise.when in onPostSetup. So this fires once both startup requests
     * succeed, and it returns from the progress view to the form.
     */
    public void onEventMainThread(PromiseEvent e) {
        if(e.isSuccess(24)){
            onServiceFailure();
        }
    }

    public void onEventMainThread(EFTService.GetEFTOdemeTurList e){
        if(e.isSuccess()){
            populateTransferTypes(e.getResult());
        }
    }

    public void onEventMainThread(HavaleService.ConfirmHavale e) {
        // Runs on success and failure alike, so the form comes back either way; on failure nothing
        // else happens here.
        onServiceFailure();
        if(e.isSuccess()){
            // The pairs mix the source account fields, the receiver name and branch from the
            // reply, and the typed values, in display order. The quick name is added only when its
            // box is checked.
            ArrayList<SimplePair> pairs = new ArrayList<>();
            pairs.add(new SimplePair(getResources().getString(R.string.branch), selectedAccount.getSubeAdi()));
            pairs.add(new SimplePair(getResources().getString(R.string.account), String.valueOf(selectedAccount.getLokalHesapNo())));
            pairs.add(new SimplePair(getResources().getString(R.string.currency), selectedAccount.getParaKodu()));
            pairs.add(new SimplePair(getResources().getString(R.string.amount), mAmountTebTextInput.getText()));
            pairs.add(new SimplePair(getResources().getString(R.string.receiving_name), e.getResult().getAliciAdi()));
            pairs.add(new SimplePair(getResources().getString(R.string.transfer_date), String.valueOf(dateTextView.getText())));
            pairs.add(new SimplePair(getResources().getString(R.string.receiving_branch), e.getResult().getAliciSubeAdi()));
            pairs.add(new SimplePair(getResources().getString(R.string.receiving_account_number), mReceivingAccountNumberTebTextInput.getText()));
            pairs.add(new SimplePair(getResources().getString(R.string.description), mDescriptionTebTextInput.getText()));
            if(mQuickTransferCheckBox.isChecked()){
                pairs.add(new SimplePair(getResources().getString(R.string.quick_transfer_name), mQuickTransferNameTEBInput.getText()));
            }
            // 4 is the request code the ConfirmEvent handler checks before sending the transfer.
            FragmentUtil.showConfirmation(getActivity().getSupportFragmentManager(), this, pairs, 4);
        }
    }

    /**
     * Success opens the completion screen with the reply's result. Failure shows the reply message
     * in a dialog whose callback goes back a screen.
     */
    public void onEventMainThread(HavaleService.DoHesabaHavale e) {
        onServiceFailure();
        if(e.isSuccess()){
            CongratulationsLauncher.startWithIslem(getActivity(), e.getResult());
        }
        else {
            DialogUtils.buildAlertDialog(getActivity(), e.getResultMessage(),
                    "", new ResponseCallback() {
                @Override public void onSuccess(Object result) {
                    getActivity().onBackPressed();
                }
            });
        }
    }

    public void onEventMainThread(HesaplarimService.GetAllHesapLists e) {
        // The quick name field is hidden again each time the list arrives, even if the box is
        // checked.
        mQuickTransferNameTEBInput.setVisibility(View.GONE);
        if(e.isSuccess()) {
            mProgressWheel.setVisibility(View.GONE);
            if(e.getResult().getTumHesapList().size() > 0) {
                // With no source chosen yet, the first call stores the first account and the next
                // call shows it again. A source set earlier, for example by setSelectedAccount, is
                // kept over the list. An empty list shows a message and leaves selectedAccount as
                // it was.
                if(selectedAccount == null) {
                    showAccountInfo(e.getResult().getTumHesapList().get(0));
                }
                showAccountInfo(selectedAccount);
            }
            else {
                DialogUtils.createMessageDialogText(getActivity(), getString(R.string.no_suitable_account));
            }
        }
    }

    /**
     * The month is passed to parseDateParts plus one, but to formatDateParts unchanged. That is
     * the same 0-based form Calendar.MONTH gives in the fallback branch. A date before today is
     * replaced with today and a message is shown. A ParseException leaves the shown date as it
     * was.
     */
    public void onEventMainThread(DatePickerFragment df){
        try {
            Date selectedDate = DateUtils.parseDateParts(df.day, df.month+1, df.year);
            Calendar now = Calendar.getInstance();
            // Today is built through the same parseDateParts call as the selected date, so the two
            // are compared from the same day, month and year parts.
            Date todayDate = DateUtils.parseDateParts(now.get(Calendar.DATE),
                    now.get(Calendar.MONTH)+1, now.get(Calendar.YEAR));
            // A date equal to today passes, since only dates strictly before today are replaced.
            if(!selectedDate.before(todayDate)){
                dateTextView.setText(DateUtils.formatDateParts(df.day, df.month, df.year));
            }
            else{
                Calendar cl = Calendar.getInstance();
                cl.setTime(todayDate);
                dateTextView.setText(DateUtils.formatDateParts(cl.get(Calendar.DATE),
                        cl.get(Calendar.MONTH), cl.get(Calendar.YEAR)));
                DialogUtils.createMessageDialogText(getActivity(), getString(R.string.date_cannot_be_past));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
    public void onEventMainThread(AccountSelectedEvent e) {
        // 5 is the code passed to AccountPickerLauncher.launch, so only this screen's picker
        // result replaces the source account.
        if(e.getRequestCode() == 5) {
            showAccountInfo((KullaniciHesap)e.getData());
        }
    }
    public void onEventMainThread(ConfirmEvent e){
        // 4 matches the code given to showConfirmation. With no spinner item selected, a message
        // is shown and nothing is sent.
        if(e.getRequestCode() == 4){
            Referans selectedItem = (Referans) mTransferTypeSpinner.getSelectedItem();
            if (selectedItem == null) {
                DialogUtils.createMessageDialogText(getActivity(), getString(R.string.select_please));
                return;
            }
            dismissFocus();
            // The quick name is sent only when the box is checked, otherwise an empty string.
            // alert(false) is set on the request before execute.
            new HavaleService.DoHesabaHavale(NumberUtil.convertFormatted(mAmountTebTextInput.getText()),
                    selectedAccount.getHesapNo(),
                    selectedAccount.getUrunSubeno(),
                    mReceivingAccountNumberTebTextInput.getText(),
                    mQuickTransferCheckBox.isChecked() ? mQuickTransferNameTEBInput.getText() : "",
                    "",
                    mDescriptionTebTextInput.getText(),
                    dateTextView.getText(),
                    "",
                    "",
                    selectedItem.getKodu(),
                    null,null,null,null)
                    .alert(false)
                    .execute();
        }
    }

    @OnClick(R.id.fromAccountView)
    public void toAccountViewClicked() {
        // The first argument must stay equal to the code the AccountSelectedEvent handler checks.
        AccountPickerLauncher.launch(5, 2);
    }

    @Override public void onServiceFailure() {
        ViewAnimationUtils2.crossfadeViews(mProgressWheel, mContentView);
    }

    /**
     * The adapter labels each Referans by getKriter2 and stays empty until populateTransferTypes
     * fills it. The date ends up as transferDate when it was given, else the current date.
     */
    @Override public void setupViews() {
        transferTypeAdapter = new SpinnerAdapter<>(getContext(), getString(R.string.transfer_type), new SpinnerAdapter.Getter<Referans>() {
            @Override public String getValue(Referans item) {
                return item.getKriter2();
            }
        });
        mTransferTypeSpinner.setAdapter(transferTypeAdapter);
        setTodayDate();
        mQuickTransferNameTEBInput.setVisibility(View.GONE);
        if(transferDate != null) {
            dateTextView.setText(transferDate);
        }
        else {
            dateTextView.setText(DateUtils.getCurrentDate());
        }
        setupQuickTransferToggle();

        // setFilters replaces any filters the description field already had with this single one.
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new AlphaNumericExceptInputFilter();
        mDescriptionTebTextInput.getEditText().setFilters(filters);
    }

    @Override
    public void onPostSetup() {
        // Both requests start at once. Promise.when joins them under id 24, which the PromiseEvent
        // handler checks, and onPrepare switches to the progress view. Each reply also arrives at
        // its own event handler.
        Promise hesapListsPromise = new HesaplarimService.GetAllHesapLists().execute();
        Promise promise = new EFTService.GetEFTOdemeTurList().execute();
        Promise.when(24, new ResponseCallback() {
            @Override
            public void onPrepare() {
                dismissFocus();
            }
        }, hesapListsPromise, promise);
    }
}
