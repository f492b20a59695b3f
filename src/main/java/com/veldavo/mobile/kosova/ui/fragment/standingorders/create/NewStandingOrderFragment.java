/*
 * Builds and submits a standing order form for one of two order types, chosen by the orderType
 * argument: a havale (type 0) funded by an account or a credit card, or an EFT (type 1) that also
 * needs a receiver name and description. setupViews wires the widgets and creates the
 * StandingOrderRequests presenter, then onPostSetup asks it for accounts and prefills the form
 * from an optional saved WebHizliIslem passed as JSON. Pressing continue validates the form and
 * sends a confirm request. The confirm response is shown as a label/value summary, and a
 * ConfirmEvent then sends the real request with period, day, payment count and holiday rule.
 * dismissFocus runs before each confirm or submit request, and each confirm and do result handler
 * first calls onServiceFailure. Whether receivingAccount or toAccountView is visible records if
 * the source is an account or a card, and continueClicked, both confirm handlers and the type 0
 * submission read that visibility.
 */
package com.veldavo.mobile.kosova.ui.fragment.standingorders.create;

import app.ui.base.BaseFragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.common.util.CongratulationsLauncher;
import com.veldavo.mobile.kosova.common.util.DateUtils;
import com.veldavo.mobile.kosova.common.util.DialogUtils;
import com.veldavo.mobile.kosova.common.util.FragmentUtil;
import com.veldavo.mobile.kosova.common.util.ViewAnimationUtils2;
import com.veldavo.mobile.kosova.model.SimplePair;
import com.veldavo.mobile.kosova.service.promise.PromiseEvent;
import com.veldavo.mobile.kosova.tebservice.model.HavaleConfirmation;
import com.veldavo.mobile.kosova.tebservice.model.KrediKart;
import com.veldavo.mobile.kosova.tebservice.model.KullaniciHesap;
import com.veldavo.mobile.kosova.tebservice.model.KullaniciHesapLists;
import com.veldavo.mobile.kosova.tebservice.model.WebHizliIslem;
import com.veldavo.mobile.kosova.tebservice.service.EFTService;
import com.veldavo.mobile.kosova.tebservice.service.HavaleService;
import com.veldavo.mobile.kosova.tebservice.service.HesaplarimService;
import com.veldavo.mobile.kosova.ui.fragment.standingorders.StandingOrderRequests;
import com.veldavo.mobile.kosova.widget.AccountOrCardSelectionView;
import com.veldavo.mobile.kosova.widget.DatePickerFragment;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.veldavo.mobile.kosova.widget.input.TEBTextViewLayout;
import com.veldavo.mobile.sdk.adapter.SpinnerAdapter;
import com.veldavo.mobile.sdk.util.GsonUtil;
import com.tebkos.TebMobile.R;

import app.analytics2.ResponseCallback;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import picker.AccountPickerLauncher;
import dialog.DialogHelper;
import events.AccountSelectedEvent;
import events.ConfirmEvent;

public class NewStandingOrderFragment extends BaseFragment {

    @BindView(R.id.contentView)
    LinearLayout contentView;

    @BindView(R.id.progressBar)
    ProgressWheel progressBar;

    @BindView(R.id.coordinatorLayout)
    LinearLayout coordinatorLayout;

    @BindView(R.id.fromAccountView)
    AccountOrCardSelectionView fromAccountView;

    @BindView(R.id.toAccountView)
    AccountOrCardSelectionView toAccountView;

    @BindView(R.id.receivingName)
    TEBTextInputLayout receivingName;

    @BindView(R.id.receivingAccount)
    TEBTextInputLayout receivingAccount;

    @BindView(R.id.description)
    TEBTextInputLayout description;

    @BindView(R.id.numberOfPayments)
    TEBTextInputLayout numberOfPayments;

    @BindView(R.id.previousWorkDay)
    RadioButton previousWorkDay;

    @BindView(R.id.followingWorkDay)
    RadioButton followingWorkDay;

    @BindView(R.id.periodSpinner)
    Spinner periodSpinner;

    @BindView(R.id.daySpinner)
    Spinner daySpinner;

    @BindView(R.id.quickTransferName)
    TEBTextInputLayout quickTransferName;

    @BindView(R.id.dateTextView)
    TEBTextViewLayout dateTextView;

    @BindView(R.id.amountTebInputLayout)
    TEBTextInputLayout amountTebInputLayout;

    @BindView(R.id.continueButton)
    Button continueButton;

    @BindView(R.id.periodicCont)
    LinearLayout periodicCont;

    /**
     * Built in setupViews. The period listener replaces the day list, and account or card
     * selection replaces both lists; getSelected() on each supplies the period and day rows of the
     * confirmation summary.
     */
    private SpinnerAdapter<String> periodAdapter;
    private SpinnerAdapter<String> dayAdapter;
    /**
     * Read from the arguments with a default of 0; any other value makes validateInputs return
     * false and leaves onPostSetup, continueClicked and the ConfirmEvent handler doing nothing
     * beyond fetching accounts.
     */
    private int orderType; //0 = virman, 1= eft
    /**
     * Created in setupViews, so onPostSetup, which calls fetchAccounts on it, must run after
     * setupViews.
     */
    private StandingOrderRequests presenter;
    private Unbinder unbinder;
    /**
     * Null until a GetAllHesapLists result with a tag other than 103 succeeds; read only when a
     * credit card is picked as the source, to prefill the destination with its first entry.
     */
    private List<KullaniciHesap> creditCardAccounts;
    /**
     * Null for a brand-new order; when present it prefills the form in onPostSetup and its number
     * is sent as webHizliIslemNo on submit.
     */
    private WebHizliIslem standingOrder;

    /**
     * Unchecks both holiday options and then checks the clicked one, so at most one is checked at
     * a time; the cast holds because only the two RadioButtons register this listener.
     * ConfirmEvent turns previousWorkDay into "O", followingWorkDay into "S", and neither into
     * null.
     */
    private void selectWorkDayOption(View view) {
        previousWorkDay.setChecked(false);
        followingWorkDay.setChecked(false);
        ((RadioButton) view).setChecked(true);
    }

    /**
     * Stores the order as JSON and the type as an int under the two keys that readArguments reads
     * back.
     */
    public static NewStandingOrderFragment newInstance(WebHizliIslem webHizliIslem, int orderType) {
        NewStandingOrderFragment fragment = new NewStandingOrderFragment();

        Bundle bundle = new Bundle();
        bundle.putString("ARG_WEBHIZLIISLEM", GsonUtil.getInstance().toJson(webHizliIslem));
        bundle.putInt("ARG_TYPE_STANDINGORDER", orderType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The && chains stop at the first field whose validate() returns false, so fields after it are
     * not validated on that press. For type 0 the destination check depends on the source: with a
     * credit card selected the toAccountView is validated, otherwise the typed receivingAccount.
     * Type 1 also needs receivingName and description. Any other type leaves the result false.
     */
    private boolean validateInputs() {
        boolean inputsAreValid = false;
        if (orderType == 0) {
            inputsAreValid = fromAccountView.validate()
                    && (fromAccountView.getSelectedKrediKarti() != null ? toAccountView.validate() : receivingAccount.validate())
                    && numberOfPayments.validate()
                    && dateTextView.validate()
                    && amountTebInputLayout.validate();
        } else if (orderType == 1) {
            inputsAreValid = fromAccountView.validate()
                    && receivingName.validate()
                    && receivingAccount.validate()
                    && description.validate()
                    && numberOfPayments.validate()
                    && dateTextView.validate()
                    && amountTebInputLayout.validate();
        }
        return inputsAreValid;
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.new_standing_orders_fragment_title);
    }

    @Override
    public void readArguments(Bundle args) {
        standingOrder = GsonUtil.getInstance().fromJson(args.getString("ARG_WEBHIZLIISLEM"), WebHizliIslem.class);
        // Missing type falls back to 0, the havale form.
        orderType = args.getInt("ARG_TYPE_STANDINGORDER", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = createView(inflater, container, bundle, R.layout.fragment_new_standing_orders);
        // The Unbinder is kept so onDestroyView can release the bound view references.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onServiceFailure() {
        // Called at the start of each confirm and do result handler so the content is usable again
        // whatever the outcome.
        ViewAnimationUtils2.swapViews(progressBar, contentView);
    }

    @Override
    public void dismissFocus() {
        // Called just before each confirm or submit request is sent.
        ViewAnimationUtils2.crossfadeViews(contentView, progressBar);
    }

    @Override
    public void setupViews() {
        // Content starts hidden; it is brought back through onServiceFailure.
        contentView.setVisibility(View.GONE);
        showBackButton();
        presenter = new StandingOrderRequests();
        // Defaults to tomorrow, the earliest date the picker handler accepts.
        dateTextView.setText(DateUtils.getTomorrowSlashDate());
        previousWorkDay.setOnClickListener((view) -> selectWorkDayOption(view));
        followingWorkDay.setOnClickListener((view) -> selectWorkDayOption(view));
        // Keeps the payment count within 1 to 24 and shows the period and day controls only for
        // more than one payment.
        numberOfPayments.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    int dayNo = Integer.parseInt(s.toString());
                    // An out-of-range value loses its last character: typing "25" becomes "2", and
                    // "0" becomes empty. The delete triggers this watcher again, and empty text
                    // fails to parse, so the catch below hides periodicCont.
                    if (dayNo < 1 || dayNo > 24) {
                        s.delete(s.length() - 1, s.length());
                    } else {
                        // A count of 1 is a single payment, so period and day controls are hidden;
                        // 2 to 24 shows them.
                        if (dayNo > 1) {
                            periodicCont.setVisibility(View.VISIBLE);
                        } else {
                            periodicCont.setVisibility(View.GONE);
                        }
                    }
                } catch (NumberFormatException ex) {
                    periodicCont.setVisibility(View.GONE);
                }
            }
        });

        // Both adapters take a hint label and an identity label function, so each item is shown as
        // its own resource string.
        periodAdapter = new SpinnerAdapter<>(getActivity(), getString(R.string.period), NewStandingOrderFragment::passPeriodLabel);
        periodAdapter.setDataSet(Arrays.asList(getResources().getStringArray(R.array.period_items)));

        dayAdapter = new SpinnerAdapter<>(getActivity(), getString(R.string.day), NewStandingOrderFragment::passDayLabel);
        dayAdapter.setDataSet(Arrays.asList(getResources().getStringArray(R.array.day_items_weekly)));

        periodSpinner.setAdapter(periodAdapter);
        periodSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            private void updateDaySpinner(String period) {
                // Picks the day list by comparing the chosen label with localized strings: weekly
                // and monthly show their day lists; last working day of month loads its list but
                // hides the day spinner; any other label empties the list and hides it.
                if (getString(R.string.period_weekly).equals(period)) {
                    dayAdapter.setDataSet(Arrays.asList(getResources().getStringArray(R.array.day_items_weekly)));
                    daySpinner.setVisibility(View.VISIBLE);
                } else if (getString(R.string.period_monthly).equals(period)) {
                    dayAdapter.setDataSet(Arrays.asList(getResources().getStringArray(R.array.day_items_monthly)));
                    daySpinner.setVisibility(View.VISIBLE);
                } else if (getString(R.string.period_last_working_day_of_month).equals(period)) {
                    dayAdapter.setDataSet(Arrays.asList(getResources().getStringArray(R.array.day_items_last_working_day_of_month)));
                    daySpinner.setVisibility(View.GONE);
                } else {
                    dayAdapter.setDataSet(new ArrayList<>());
                    daySpinner.setVisibility(View.GONE);
                }

            }

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Forwarding to the adapter keeps its selected value in step with the spinner,
                // which the confirmation summary reads through getSelected().
                periodAdapter.onItemSelected(parent, view, position, id);
                String period = (String) periodAdapter.getItem(position);
                updateDaySpinner(period);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        daySpinner.setAdapter(dayAdapter);
        daySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same forwarding for the day adapter, read later for the summary's day row.
                dayAdapter.onItemSelected(parent, view, position, id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        periodicCont.setVisibility(View.GONE);
        // Triggers the watcher with a valid count of 1, which keeps periodicCont hidden.
        numberOfPayments.setText("1");
    }

    private static String passPeriodLabel(String str) {
        return str;
    }

    private static String passDayLabel(String str) {
        return str;
    }

    @Override
    public void onPostSetup() {
        // Accounts are requested for every type; results arrive in the GetAllHesapLists handler.
        presenter.fetchAccounts();
        if (orderType == 0) {
            receivingName.setVisibility(View.GONE);
            toAccountView.setVisibility(View.GONE);
            // A new order has nothing to prefill, so the method ends after setting visibility.
            if (standingOrder == null) {
                return;
            }
            // The saved value goes into the typed receivingAccount field for both types.
            receivingAccount.setText(standingOrder.getHesnoIBAN());

        } else if (orderType == 1) {
            receivingName.setVisibility(View.VISIBLE);
            toAccountView.setVisibility(View.GONE);
            if (standingOrder == null) {
                return;
            }
            receivingName.setText(standingOrder.getAliciAd());
            receivingAccount.setText(standingOrder.getHesnoIBAN());
        } else {
            return;
        }
        // Shared prefill reached only by types 0 and 1 with a saved order; other types returned
        // above.
        description.setText(standingOrder.getAciklama());
        quickTransferName.setText(standingOrder.getIslemAd());
    }

    @OnClick(R.id.continueButton)
    public void continueClicked() {
        if (!validateInputs()) {
            return;
        }

        // With a credit card as the source there is no account, so hesapNo and subeId are sent as
        // 0 and cur as null; with an account, creditCardNo is null.
        int hesapNo = fromAccountView.getSelectedHesap() != null
                ? fromAccountView.getSelectedHesap().getHesapNo() : 0;
        int subeId = fromAccountView.getSelectedHesap() != null
                ? fromAccountView.getSelectedHesap().getUrunSubeno() : 0;

        String creditCardNo = fromAccountView.getSelectedKrediKarti() != null
                ? fromAccountView.getSelectedKrediKarti().getKrediKartNo() : null;
        double miktar = amountTebInputLayout.getTextAsDouble();

        String receivingAccountNo = null;
        int receivingSubeId = 0;
        // A visible receivingAccount means a typed account number. Its branch id is the two
        // characters at positions 2 and 3: "AB1234..." gives "12", parsed as 12. Text shorter than
        // four characters or non-digits there throws out of this method. Otherwise the destination
        // is the account chosen in toAccountView.
        if (receivingAccount.getVisibility() == View.VISIBLE) {
            receivingAccountNo = receivingAccount.getText();
            receivingSubeId = Integer.parseInt(receivingAccount.getText().substring(2, 4));
        } else {
            receivingAccountNo = toAccountView.getSelectedHesap().getLokalHesapNo();
            receivingSubeId = toAccountView.getSelectedHesap().getUrunSubeno();
        }
        String cur = fromAccountView.getSelectedHesap() != null
                ? fromAccountView.getSelectedHesap().getParaKodu() : null;

        String date = String.valueOf(dateTextView.getText());
        // Type 0 sends source, card, branches and currency to confirmHavale; type 1 sends only
        // account, branch, amount, destination and date to confirmEft. The replies arrive as
        // ConfirmHavale and ConfirmEFT events.
        if (orderType == 0) {
            dismissFocus();
            presenter.confirmHavale(hesapNo, subeId, creditCardNo, miktar, receivingAccountNo, receivingSubeId, cur, date);
        } else if (orderType == 1) {
            dismissFocus();
            presenter.confirmEft(hesapNo, subeId, miktar, receivingAccountNo, date);
        }
    }

    @OnClick(R.id.dateTextView)
    public void onDateClicked() {
        final boolean SHOW_TOMORROW = true;
        DatePickerFragment.newOldDateInstance(SHOW_TOMORROW).show(getFragmentManager(), "date");
    }

    /**
     * When isSuccess(0) returns true the views are handed back through onServiceFailure.
     */
    public void onEventMainThread(PromiseEvent event) {
        if (event.isSuccess(0)) {
            onServiceFailure();
        }
    }

    // confirm eft
    public void onEventMainThread(EFTService.ConfirmEFT event) {
        // On a successful EFT confirm, builds the label/value rows shown for approval: source
        // branch, account and currency, receiving bank from the reply, and then the form's own
        // values. This reads fromAccountView.getSelectedHesap() without a null check, so an
        // account must be selected as the source. A failed confirm only restores the views.
        onServiceFailure();
        if (event.isSuccess()) {
            Resources resources = getResources();
            ArrayList<SimplePair> values = new ArrayList<>();
            values.add(new SimplePair(resources.getString(R.string.branch), fromAccountView.getSelectedHesap().getSubeAdi()));
            values.add(new SimplePair(resources.getString(R.string.account), String.valueOf(fromAccountView.getSelectedHesap().getLokalHesapNo())));
            values.add(new SimplePair(resources.getString(R.string.currency), fromAccountView.getSelectedHesap().getParaKodu()));
            values.add(new SimplePair(resources.getString(R.string.receiving_bank), event.getResult().getAliciBankaAdi()));
            // Same visibility test as continueClicked, so the summary shows whichever destination
            // was actually sent.
            if (receivingAccount.getVisibility() == View.VISIBLE) {
                values.add(new SimplePair(resources.getString(R.string.receiving_account_number), receivingAccount.getText()));
            } else {
                values.add(new SimplePair(resources.getString(R.string.receiving_account_number), toAccountView.getSelectedHesap().getLokalHesapNo()));
            }

            values.add(new SimplePair(resources.getString(R.string.receiving_name), receivingName.getText()));
            values.add(new SimplePair(resources.getString(R.string.description), description.getText()));
            values.add(new SimplePair(getResources().getString(R.string.number_of_payments), numberOfPayments.getText().toString()));
            values.add(new SimplePair(resources.getString(R.string.amount), amountTebInputLayout.getText()));
            // Period and day rows appear only when the payment count text is not exactly "1",
            // matching when periodicCont is visible.
            if (!"1".equals(numberOfPayments.getText().toString())) {
                values.add(new SimplePair(getResources().getString(R.string.period), periodAdapter.getSelected()));
                values.add(new SimplePair(getResources().getString(R.string.day), dayAdapter.getSelected()));
            }
            values.add(new SimplePair(getResources().getString(R.string.date), dateTextView.getText()));
            values.add(new SimplePair(getResources().getString(R.string.quick_transfer_name), quickTransferName.getText().toString()));
            // Shows the rows for approval; the order itself is sent later in the ConfirmEvent
            // handler.
            FragmentUtil.showConfirmation(getActivity().getSupportFragmentManager(), this, values, 0);
        }
    }

    // do eft
    public void onEventMainThread(EFTService.DoHesabaEFT event) {
        // Success opens the congratulations screen with the result; failure shows the server
        // message, and closing that dialog goes back from this screen.
        onServiceFailure();
        if (event.isSuccess()) {
            CongratulationsLauncher.startWithIslem(getActivity(), event.getResult());
        } else {
            DialogUtils.buildAlertDialog(getActivity(), event.getResultMessage(), "", new ResponseCallback() {
                @Override
                public void onSuccess(Object o) {
                    NewStandingOrderFragment.this.getActivity().onBackPressed();
                }
            });
        }
    }

    // confirm havale
    public void onEventMainThread(HavaleService.ConfirmHavale event) {
        // Builds the havale summary: source rows come from the selected account (branch, account,
        // currency) or, if none, from the credit card number. Receiving branch and name come from
        // the confirmation reply rather than the form.
        onServiceFailure();
        if (event.isSuccess()) {
            HavaleConfirmation result = event.getResult();
            ArrayList<SimplePair> values = new ArrayList<>();
            KullaniciHesap selectedAccount = fromAccountView.getSelectedHesap();
            KrediKart selectedCreditCard = fromAccountView.getSelectedKrediKarti();
            if (selectedAccount != null) {
                values.add(new SimplePair(getResources().getString(R.string.branch), selectedAccount.getSubeAdi()));
                values.add(new SimplePair(getResources().getString(R.string.account), String.valueOf(selectedAccount.getLokalHesapNo())));
                values.add(new SimplePair(getResources().getString(R.string.currency), selectedAccount.getParaKodu()));
            } else if (selectedCreditCard != null) {
                values.add(new SimplePair(getResources().getString(R.string.card_no), selectedCreditCard.getKrediKartNo()));
            }
            values.add(new SimplePair(getResources().getString(R.string.receiving_branch), result.getAliciSubeAdi()));
            if (receivingAccount.getVisibility() == View.VISIBLE) {
                values.add(new SimplePair(getResources().getString(R.string.receiving_account_number), receivingAccount.getText()));
            } else {
                values.add(new SimplePair(getResources().getString(R.string.receiving_account_number), toAccountView.getSelectedHesap().getLokalHesapNo()));
            }
            values.add(new SimplePair(getString(R.string.receiving_name), result.getAliciAdi()));
            values.add(new SimplePair(getResources().getString(R.string.description), description.getText()));
            values.add(new SimplePair(getResources().getString(R.string.number_of_payments), numberOfPayments.getText().toString()));
            values.add(new SimplePair(getResources().getString(R.string.amount), amountTebInputLayout.getText()));
            if (!"1".equals(numberOfPayments.getText().toString())) {
                values.add(new SimplePair(getResources().getString(R.string.period), periodAdapter.getSelected()));
                values.add(new SimplePair(getResources().getString(R.string.day), dayAdapter.getSelected()));
            }
            values.add(new SimplePair(getResources().getString(R.string.date), dateTextView.getText()));
            values.add(new SimplePair(getResources().getString(R.string.quick_transfer_name), quickTransferName.getText().toString()));
            FragmentUtil.showConfirmation(getActivity().getSupportFragmentManager(), this, values, 0);
        }

    }

    //do havale
    public void onEventMainThread(HavaleService.DoHesabaHavale event) {
        // Same success and failure handling as the EFT submit, for a havale from an account.
        onServiceFailure();
        if (event.isSuccess()) {
            CongratulationsLauncher.startWithIslem(getActivity(), event.getResult());
        } else {
            DialogUtils.buildAlertDialog(getActivity(), event.getResultMessage(), "", new ResponseCallback() {
                @Override
                public void onSuccess(Object o) {
                    NewStandingOrderFragment.this.getActivity().onBackPressed();
                }
            });
        }
    }

    //do kredi kartindan havale
    public void onEventMainThread(HavaleService.DoHesabaHavaleKrediKartindan event) {
        // Same handling again, for a havale funded by a credit card.
        onServiceFailure();
        if (event.isSuccess()) {
            CongratulationsLauncher.startWithIslem(getActivity(), event.getResult());
        } else {
            DialogUtils.buildAlertDialog(getActivity(), event.getResultMessage(), "", new ResponseCallback() {
                @Override
                public void onSuccess(Object o) {
                    NewStandingOrderFragment.this.getActivity().onBackPressed();
                }
            });
        }
    }

    /**
     * Tag 103 results fill only the destination view; all others fill the source view and store
     * the credit card destination list.
     */
    public void onEventMainThread(HesaplarimService.GetAllHesapLists event) {
        final int FIRST_INDEX = 0;
        if (event.getTag() == 103) {
            if (!event.isSuccess()) {
                return;
            }
            List<KullaniciHesap> eurAccounts = ((KullaniciHesapLists) event.getResult()).getParaTransferiEURO();
            // A non-empty EUR list sets its first account as the default only if the user has not
            // chosen one yet, then returns; an empty list falls through to the no-suitable-account
            // message. A failed call returns without any message.
            if (eurAccounts.size() > 0) { // Eur
                if (toAccountView.getSelectedHesap() == null) {
                    toAccountView.setHesap(eurAccounts.get(FIRST_INDEX));
                }
                return;
            }
        } else {
            if (!event.isSuccess()) {
                return;
            }
            List<KullaniciHesap> eurAccounts = ((KullaniciHesapLists) event.getResult()).getParaTransferiEURO();
            // Stored before the empty check, so it is available even when there is no EUR source
            // account.
            creditCardAccounts = ((KullaniciHesapLists) event.getResult()).getKrediKartindanHesapList();
            if (eurAccounts.size() > 0) { // Eur
                // A source already chosen, either account or card, is not overwritten.
                if (fromAccountView.getSelectedHesap() == null
                        && fromAccountView.getSelectedKrediKarti() == null) {
                    fromAccountView.setHesap(eurAccounts.get(FIRST_INDEX));
                }
                return;
            }
        }
        DialogUtils.createMessageDialogText(getActivity(), getString(R.string.no_suitable_account));
    }

    public void onEventMainThread(DatePickerFragment event) {
        try {
            // A date before tomorrow resets the field to tomorrow and shows the invalid date
            // message. A ParseException is only printed, leaving the field unchanged.
            if (DateUtils.parseDateParts(event.day, event.month + 1, event.year).before(DateUtils.getTomorrow())) {
                dateTextView.setText(DateUtils.getTomorrowSlashDate());
                DialogUtils.createMessageDialogText(getActivity(), getString(R.string.invalid_date));
            } else {
                dateTextView.setText(DateUtils.formatDateParts(event.day, event.month, event.year));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public void onEventMainThread(AccountSelectedEvent event) {
        // Request code 102 is the one the from-account pickers are opened with. Picking an account
        // switches to the typed receivingAccount field and restores the standard period and weekly
        // day lists. Picking a card switches to toAccountView, prefills it from creditCardAccounts
        // when that list is non-empty, and limits the choices to credit-card periods and monthly
        // days.
        if (event.getRequestCode() == 102) { //from account picked
            if (event.getSelectedItem() instanceof KullaniciHesap) {
                fromAccountView.setHesap((KullaniciHesap) event.getSelectedItem());
                toAccountView.setVisibility(View.GONE);
                receivingAccount.setVisibility(View.VISIBLE);
                periodAdapter.setDataSet(Arrays.asList(getResources().getStringArray(R.array.period_items)));
                dayAdapter.setDataSet(Arrays.asList(getResources().getStringArray(R.array.day_items_weekly)));
            } else if (event.getSelectedItem() instanceof KrediKart) {
                fromAccountView.setKrediKart((KrediKart) event.getSelectedItem());
                toAccountView.setVisibility(View.VISIBLE);
                receivingAccount.setVisibility(View.GONE);
                if (creditCardAccounts != null && creditCardAccounts.size() > 0) {
                    toAccountView.setHesap(creditCardAccounts.get(0));
                }
                periodAdapter.setDataSet(Arrays.asList(getResources().getStringArray(R.array.period_items_credit_card)));
                dayAdapter.setDataSet(Arrays.asList(getResources().getStringArray(R.array.day_items_monthly)));
            }
        } else if (event.getRequestCode() == 103) { //to account picked
            toAccountView.setHesap((KullaniciHesap) event.getSelectedItem());
        }
    }

    @OnClick(R.id.fromAccountView)
    public void onFromAccountViewClicked() {
        // Type 0 uses DialogHelper and type 1 uses AccountPickerLauncher, both with request code
        // 102 so the AccountSelectedEvent handler treats the result as the source.
        if (orderType == 0) {
            DialogHelper.open(102, 4);
        } else if (orderType == 1) {
            AccountPickerLauncher.open(102, 4);
        }
    }

    @OnClick(R.id.toAccountView)
    public void onToAccountViewClicked() {
        // Request code 103 routes the chosen account to toAccountView in the AccountSelectedEvent
        // handler.
        AccountPickerLauncher.open(103, 7);
    }

    /**
     * Sends the order itself after the summary is approved, re-reading the form rather than the
     * confirm reply.
     */
    public void onEventMainThread(ConfirmEvent event) {
        if (orderType == 0) {
            double miktar = amountTebInputLayout.getTextAsDouble();
            int hesapNo = fromAccountView.getSelectedHesap() != null
                    ? fromAccountView.getSelectedHesap().getHesapNo() : 0;
            int subeId = fromAccountView.getSelectedHesap() != null
                    ? fromAccountView.getSelectedHesap().getUrunSubeno() : 0;

            String lokalHesapNo = null;
            if (receivingAccount.getVisibility() == View.VISIBLE) {
                lokalHesapNo = receivingAccount.getText();
            } else {
                lokalHesapNo = toAccountView.getSelectedHesap().getLokalHesapNo();
            }
            String islemAd = quickTransferName.getText();
            // Null for a new order; for a saved order its number is sent as a string.
            String webHizliIslemNo = standingOrder != null ? "" + standingOrder.getWebHizliIslemNo() : null;
            String aciklama = description.getText();
            // frekans carries the start date text from dateTextView.
            String frekans = String.valueOf(dateTextView.getText());
            // Spinner positions are sent one-based: position 0 is sent as "1", position 2 as "3".
            // With nothing selected, Android reports -1, which is sent as "0".
            String ilkIslemTarihi = "" + (periodSpinner.getSelectedItemPosition() + 1);
            String sonIslemTarihi = "" + (daySpinner.getSelectedItemPosition() + 1);

            int islemSayisi = numberOfPayments.getTextAsInt();
            String tatilGunuIslem = null;
            if (previousWorkDay.isChecked()) tatilGunuIslem = "O";
            else if (followingWorkDay.isChecked()) tatilGunuIslem = "S";
            // An account source sends account number and branch; a card source sends the card
            // number instead. With neither selected no request is sent and the views are left as
            // they are.
            if (fromAccountView.getSelectedHesap() != null) {
                dismissFocus();
                presenter.doHavale(miktar, hesapNo, subeId, lokalHesapNo, islemAd, webHizliIslemNo,
                        aciklama, frekans, "", "", "", ilkIslemTarihi, sonIslemTarihi, islemSayisi, tatilGunuIslem);

            } else if (fromAccountView.getSelectedKrediKarti() != null) {
                dismissFocus();
                presenter.doHavaleFromCreditCard(miktar, fromAccountView.getSelectedKrediKarti().getKrediKartNo(), lokalHesapNo, islemAd, webHizliIslemNo,
                        aciklama, frekans, "", "", "", ilkIslemTarihi, sonIslemTarihi, islemSayisi, tatilGunuIslem);
            }
        } else if (orderType == 1) {
            // The EFT submit always takes the destination from receivingAccount, which is the only
            // destination field this type shows.
            String aciklama = description.getText();
            String aliciAdi = receivingName.getText();
            String aliciIban = receivingAccount.getText();
            String islemAd = quickTransferName.getText();
            String webHizliIslemNo = standingOrder != null ? "" + standingOrder.getWebHizliIslemNo() : null;
            String webIslemTarihi = String.valueOf(dateTextView.getText());
            double miktar = amountTebInputLayout.getTextAsDouble();
            int hesapNo = fromAccountView.getSelectedHesap() != null
                    ? fromAccountView.getSelectedHesap().getHesapNo() : 0;
            int subeId = fromAccountView.getSelectedHesap() != null
                    ? fromAccountView.getSelectedHesap().getUrunSubeno() : 0;
            String ilkIslemTarihi = "" + (periodSpinner.getSelectedItemPosition() + 1);
            String sonIslemTarihi = "" + (daySpinner.getSelectedItemPosition() + 1);
            int islemSayisi = numberOfPayments.getTextAsInt();
            String tatilGunuIslem = null;
            if (previousWorkDay.isChecked()) tatilGunuIslem = "O";
            else if (followingWorkDay.isChecked()) tatilGunuIslem = "S";
            // hesapNo and subeId are 0 when no account is selected as the source, the same
            // fallback as in continueClicked.
            dismissFocus();
            presenter.doEft(aciklama,
                    aliciAdi,
                    aliciIban,
                    islemAd,
                    webHizliIslemNo,
                    webIslemTarihi,
                    miktar,
                    hesapNo,
                    subeId,
                    "",
                    ilkIslemTarihi,
                    sonIslemTarihi,
                    islemSayisi,
                    tatilGunuIslem);
        }
    }
}
