/*
 * Drives the screen that requests a cardless cash code. The user picks a KullaniciHesap account,
 * an amount (from a grid of fixed amounts or typed into a field) and a validity time in hours plus
 * five-minute steps. Service results come back through the onEventMainThread handlers in a fixed
 * chain: load the account lists or use the account passed in, fetch GetKalan, validate on
 * continue, fetch MasrafHesapla and show a confirmation, then send CreateCode on ConfirmEvent and
 * open GenerateCodeDetayFragment. The handlers share the fields account, amount, amountSource,
 * selectedIndex, hours, minutes and expiresIn. The GetKalan handler installs the pickers, grid
 * clicks and amount watcher, so none of these work until it succeeds.
 */
package com.veldavo.mobile.kosova.ui.fragment.cardlesscash;

import de.greenrobot.event.EventBus;

import app.ui.base.BaseFragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.common.util.DialogUtils;
import com.veldavo.mobile.kosova.common.util.FragmentUtil;
import com.veldavo.mobile.kosova.common.util.ViewAnimationUtils2;
import com.veldavo.mobile.kosova.model.SimplePair;
import com.veldavo.mobile.kosova.service.promise.Promise;
import com.veldavo.mobile.kosova.service.promise.PromiseEvent;
import com.veldavo.mobile.kosova.service.promise.PromiseHolder;
import com.veldavo.mobile.kosova.tebservice.model.KodMasraf;
import com.veldavo.mobile.kosova.tebservice.model.KullaniciHesap;
import com.veldavo.mobile.kosova.tebservice.service.CardlessCashService;
import com.veldavo.mobile.kosova.tebservice.service.HesaplarimService;
import com.veldavo.mobile.kosova.widget.AccountOrCardSelectionView;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.veldavo.mobile.sdk.adapter.QuickMoneyGVAdapter;
import com.veldavo.mobile.sdk.util.GsonUtil;
import com.veldavo.mobile.sdk.util.NumberUtil;
import com.veldavo.mobile.sdk.util.StringUtil;
import com.tebkos.TebMobile.R;

import java.util.ArrayList;
import java.util.List;

import events.AccountSelectedEvent;
import events.ConfirmEvent;
import events.ShowFragmentEvent;
import picker.AccountPickerLauncher;

public class GenerateNewCodeFragment extends BaseFragment {
    @BindView(R.id.info_subtitle)
    TextView mNoSuitableAccountSubtitle;
    @BindView(R.id.info_title)
    TextView mNoSuitableAccountTitle;
    @BindView(R.id.noSuitableAccountInfoView)
    View mNoSuitableAccountInfoView;
    @BindView(R.id.contentView)
    View mContentView;
    @BindView(R.id.accountView)
    AccountOrCardSelectionView mAccountView;
    @BindView(R.id.installmentSpinner)
    Spinner mInstallmentSpinner;
    @BindView(R.id.continueButton)
    Button mContinueButton;
    @BindView(R.id.progressBar)
    ProgressWheel mProgressWheel;
    @BindView(R.id.quickMoneyGrids)
    GridView quickMoneyGrids;
    @BindView(R.id.hourPicker)
    NumberPicker hourPicker;
    @BindView(R.id.minutePicker)
    NumberPicker minutePicker;
    @BindView(R.id.amountTebInputLayout)
    TEBTextInputLayout mAmountLayout;
    @BindView(R.id.remainingText)
    TextView remainingText;
    /**
     * Grid positions index this list directly, so selectedIndex and the click handler depend on
     * its order as filled in setupViews.
     */
    private ArrayList<Integer> quickMoneyAmounts = new ArrayList<>();
    private QuickMoneyGVAdapter quickMoneyAdapter;
    /**
     * Position of the highlighted grid cell, or -1 when there is none; typing an amount sets it
     * back to -1.
     */
    private int selectedIndex = -1;
    private KullaniciHesap account;
    private KullaniciHesap defaultAccount;
    /**
     * The amount that is validated, priced and sent. A grid click or typed text sets it, and
     * showAccount resets it to 0.
     */
    private double amount = 0;
    /**
     * Read from the arguments with a default of 0. Only a value of 0 lets onPostSetup use the
     * passed account, and both onPostSetup's fallback branch and showAccount force it to 0.
     */
    private int paymentType;
    /**
     * Built when the fee result arrives and handed to CodeInfo when CreateCode succeeds, so it
     * describes the validity chosen at fee time.
     */
    String expiresIn ="";
    // 0: amount picked from the quick money grid, 1: amount typed into the input field
    private Integer amountSource = 0;
    private int hours = 0;
    private int minutes = 0;
    private KodMasraf kodMasraf = null;
    /**
     * Stays 0 until GetKalan succeeds, and continue refuses every request while it is 0.
     */
    private int remainingLimit = 0;
    /**
     * Converts a minutePicker index into minutes. The picker's display formatter multiplies by a
     * literal 5 instead, so the shown and sent minutes match only while this stays 5.
     */
    private static Integer minuteStep = 5;

    public GenerateNewCodeFragment() {
    }
    @Override
    public void readArguments(Bundle args) {
        if (args != null) {
            // The account arrives as a JSON string and is parsed with Gson. With no arguments,
            // account stays null and paymentType stays 0.
            if(args.getString("ARG_KULLANICI_HESAP") != null)
                account = GsonUtil.getInstance().fromJson(args.getString("ARG_KULLANICI_HESAP"), KullaniciHesap.class);
            paymentType = args.getInt("ARG_PAYMENT_TYPE", 0);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState, R.layout.fragment_generate_new_code);
    }
    @Override
    public String getToolbarTitle() {
        return getString(R.string.generate_new_code_title);
    }
    @Override
    public void setupViews() {
        mNoSuitableAccountTitle.setText(R.string.no_account_found);
        mNoSuitableAccountSubtitle.setText(R.string.you_dont_have_any_account_to_cardless_cash);
        // The six fixed amounts are shown in this order. The adapter starts with 0d, and
        // showAccount later passes it the chosen account's value.
        quickMoneyAmounts.add(10);
        quickMoneyAmounts.add(20);
        quickMoneyAmounts.add(50);
        quickMoneyAmounts.add(80);
        quickMoneyAmounts.add(100);
        quickMoneyAmounts.add(200);
        quickMoneyAdapter = new QuickMoneyGVAdapter(getContext(), quickMoneyAmounts, 0d);
        quickMoneyGrids.setAdapter(quickMoneyAdapter);
    }
    @Override
    public void onPostSetup() {
        PromiseHolder promiseHolder = new PromiseHolder();
        // A passed account is shown at once and only the remaining limit is fetched. Otherwise the
        // account lists are fetched, and GetAllHesapLists picks the default account.
        if (paymentType == 0 && account != null) {
            showAccount(account);
            new CardlessCashService.GetKalan().execute();
        } else {
            paymentType = 0;
            promiseHolder.register(new HesaplarimService.GetAllHesapLists().execute());

        }
        // Id 0 is the id the PromiseEvent handler checks with isSuccess(0). In the first branch no
        // promise is registered in the holder.
        Promise.when(0, promiseHolder.promises);

    }
    public void setInstallmentVisible(int maxTaksit) {
        // Only 0 hides the spinner, and showAccount always passes 0.
        mInstallmentSpinner.setVisibility(maxTaksit == 0 ? View.GONE : View.VISIBLE);
    }
    public void showAccount(KullaniciHesap hesap) {
        setInstallmentVisible(0);
        paymentType = 0;
        if (hesap == null) {
            mAccountView.setLeftText1(getString(R.string.error));

        } else {
            mAccountView.setLeftText1(hesap.getHesapTuru());
            mAccountView.setLeftText2(" ");
            mAccountView.setLeftText3(String.valueOf(hesap.getFormatHesapNo()));
            mAccountView.setRightText2(NumberUtil.formatCurrency(String.valueOf(hesap.getKrediliMevduatHesabi()), hesap.getParaKodu()));

        }
        // Switching account drops any earlier amount and typed text. The account is stored before
        // the grid is updated, so later grid clicks compare against the new account.
        amount = 0;
        mAmountLayout.getEditText().getText().clear();
        account = hesap;
        quickMoneyAdapter.setAmount(hesap.getKrediliMevduatHesabi());
    }
    @OnClick(R.id.continueButton)
    public void continueButtonOnClick(View v) {
        String message = "";
        // Checks run in this order and stop at the first failure. For example, an amount of 25
        // gives 25 % 10 = 5 and shows the multiple-of-10 message. An amount of 0 passes the modulo
        // check and falls through to the empty-amount message.
        if (remainingLimit == 0) {
            message = getContext().getString(R.string.daily_limit_error_message);
            DialogUtils.createMessageDialogText(getContext(), message);
        } else if (hourPicker.getValue() == 0 && minutePicker.getValue() == 0) {
            message = getContext().getString(R.string.zero_select_validity);
            DialogUtils.createMessageDialogText(getContext(), message);
        } else if (amount % 10 != 0) {
            message = getContext().getString(R.string.amount_multiply_rule);
            DialogUtils.createMessageDialogText(getContext(), message);
        } else if (amount == 0) {
            message = getContext().getString(R.string.empty_select_amount);
            DialogUtils.createMessageDialogText(getContext(), message);
        } else if (amount > account.getKrediliMevduatHesabi()) {
            message = String.format(getString(R.string.insufficient_balance_in_your_account), account.getFormatHesapNo());
            DialogUtils.createMessageDialogText(getContext(), message);
        } else {
            // Runs only after every check passes. The fee result arrives in the MasrafHesapla
            // handler.
            new CardlessCashService.MasrafHesapla(account.getUrunSubeno(), account.getHesapNo(), amount).execute();
        }

    }
    @SuppressWarnings("unused")
    public void onEventMainThread(PromiseEvent event) {
        // When the promise with id 0 succeeds, the progress wheel is swapped for the content and
        // defaultAccount is shown if one was picked.
        if (event.isSuccess(0)) {
            ViewAnimationUtils2.crossfadeViews(mProgressWheel, mContentView);
            reloadAccount();
        }
    }
    @SuppressWarnings("unused")
    public void onEventMainThread(CardlessCashService.CreateCode event) {
        if (event.isSuccess()) {
            GenerateCodeDetayFragment fragment = new GenerateCodeDetayFragment();
            // The amount is passed as text along with the code id, the code, 1 and the expiresIn
            // captured at fee time. ShowFragmentEvent receives false.
            fragment.codeInfo = new CodeInfo(event.getResult().getCodeId(), String.valueOf(amount), event.getResult().getCode(), 1, expiresIn);
            EventBus.getDefault().post(new ShowFragmentEvent(fragment, false));

        }
    }
    @SuppressWarnings("unused")
    public void onEventMainThread(CardlessCashService.GetKalan event) {
        if (event.isSuccess()) {
            // The result is the remaining limit. It is shown through remaining_message and gates
            // the continue checks.
            remainingLimit = event.getResult();
            remainingText.setText(String.format(getContext().getString(R.string.remaining_message), String.valueOf(remainingLimit)));
            // Displays index × 5, so index 3 shows "15", matching minuteStep as long as that stays
            // 5.
            NumberPicker.Formatter formatter = new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return value * 5 + "";
                }
            };
            // Hours run from 0 to 23 and minute indexes from 0 to 11, which covers 0 to 55
            // minutes.
            hourPicker.setMinValue(0);
            hourPicker.setMaxValue(23);
            minutePicker.setMinValue(0);
            minutePicker.setMaxValue(11);
            minutePicker.setFormatter(formatter);
            double selectedAccountBalance = (account == null)? 0 : account.getKrediliMevduatHesabi();
            quickMoneyGrids.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The old cell goes back to green only when the tapped amount fits the
                    // account. For example, with an account value of 60 and 20 selected, tapping
                    // 80 changes nothing and amount stays 20. Tapping 50 instead resets the 20
                    // cell, highlights 50 and sets amount to 50.
                    if (selectedIndex != -1 && quickMoneyAmounts.get(position) <= account.getKrediliMevduatHesabi()) {
                        ((RelativeLayout) quickMoneyGrids.getChildAt(selectedIndex).findViewById(R.id.contentView)).setBackgroundColor(getContext().getResources().getColor(R.color.kosova_green));

                    }
                    if (account != null && quickMoneyAmounts.get(position) <= account.getKrediliMevduatHesabi()) {
                        selectedIndex = position;
                        ((RelativeLayout) view.findViewById(R.id.contentView)).setBackgroundColor(getContext().getResources().getColor(R.color.kosova_yellow));
                        amount = quickMoneyAmounts.get(position);
                        amountSource = 0;
                        // Clearing the typed text here does not undo amount, because the watcher
                        // only resets amount for an emptied typed entry.
                        mAmountLayout.getEditText().getText().clear();
                    }

                }
            });
            mAmountLayout.addTextWatcher(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // An emptied field resets a typed amount to 0. A grid pick or an account
                    // change sets amount itself.
                    if (editable.length() != 0) {
                        amountSource = 1;
                        // Separators are stripped and only three digits are kept. For example,
                        // "1,250" becomes "1250", then "125", which is written back. That setText
                        // fires this watcher again with "125", which is short enough to pass
                        // through, and amount becomes 125.
                        String value = editable.toString().replace(",", "").replace(".", "");
                        if (value.length() > 3) {
                            value = value.substring(0, 3);
                            mAmountLayout.setText(value);
                        }
                        amount = Double.valueOf(value);
                        // A typed amount replaces any grid pick, and the adapter redraws the
                        // cells.
                        if (selectedIndex != -1) {
                            selectedIndex = -1;
                            quickMoneyAdapter.notifyDataSetChanged();
                        }
                    } else if (amountSource == 1) {
                        amount = 0;
                    }

                }
            });
            // Opens the account picker. A KullaniciHesap that comes back in an
            // AccountSelectedEvent is shown through showAccount.
            mAccountView.setOnClickListener(GenerateNewCodeFragment::onAccountViewClick);
        }
    }
    @SuppressWarnings("unused")
    public void onEventMainThread(CardlessCashService.MasrafHesapla event) {
        if (event.isSuccess()) {
            kodMasraf = event.getResult();
            List<SimplePair> list = new ArrayList<>();
            // The picker values are captured here, at fee time, and CreateCode later sends these
            // fields. For example, hourPicker 2 and minutePicker 3 give hours 2 and minutes 15.
            hours = hourPicker.getValue();
            minutes = minutePicker.getValue() * minuteStep;
            expiresIn = StringUtil.withHour(getContext(), String.valueOf(hours)) + ", " + StringUtil.withMinute(getContext(), String.valueOf(minutes));
            // The total fee is the sum of the two fees. For example, an amount of 50 with fees of
            // 1 and 0.5 gives a fee of 1.5 and a total row of 51.5.
            Double transactionFee = (kodMasraf.getKodKulMasraf() + kodMasraf.getKodUretMasraf());

            list.add(new SimplePair(getString(R.string.branch), account.getSubeAdi()));
            list.add(new SimplePair(getString(R.string.account), account.getLokalHesapNo()));
            list.add(new SimplePair(getString(R.string.currency), account.getParaKodu()));
            list.add(new SimplePair(getString(R.string.amount), NumberUtil.formatCurrency(String.valueOf(amount))));
            list.add(new SimplePair(getString(R.string.expires_in), expiresIn));
            list.add(new SimplePair(getString(R.string.generation_fee), NumberUtil.formatCurrency(kodMasraf.getKodUretMasraf(), account.getParaKodu())));
            list.add(new SimplePair(getString(R.string.usage_fee), NumberUtil.formatCurrency(kodMasraf.getKodKulMasraf(), account.getParaKodu())));
            list.add(new SimplePair(getString(R.string.transaction_fee_total), NumberUtil.formatCurrency(transactionFee, account.getParaKodu())));
            list.add(new SimplePair(getString(R.string.total_amount), NumberUtil.formatCurrency(String.valueOf(amount + transactionFee), account.getParaKodu())));
            FragmentUtil.showConfirmationWithOption(getFragmentManager(), this, list, 0, true);
        }
    }
    @SuppressWarnings("unused")
    public void onEventMainThread(HesaplarimService.GetAllHesapLists event) {
        if (event.isSuccess()) {
            // The first getParaTransferiEURO entry becomes the default account. It is shown only
            // later, when the PromiseEvent succeeds and calls reloadAccount.
            if (event.getResult().getParaTransferiEURO().size() > 0) {
                defaultAccount = event.getResult().getParaTransferiEURO().get(0);
                new CardlessCashService.GetKalan().execute();
            } else {
                // With no suitable account, the account view and continue button are hidden, 0
                // remains is shown and a dialog explains why.
                mNoSuitableAccountInfoView.setVisibility(View.VISIBLE);
                mAccountView.setVisibility(View.GONE);
                mContinueButton.setVisibility(View.GONE);
                remainingLimit = 0;
                remainingText.setText(String.format(getContext().getString(R.string.remaining_message), String.valueOf(remainingLimit)));
                DialogUtils.createMessageDialogText(getActivity(), getString(R.string.no_suitable_account));
            }
        }
    }
    @SuppressWarnings("unused")
    public void onEventMainThread(AccountSelectedEvent event) {
        // A selection of any other type is ignored.
        if (event.getSelected() instanceof KullaniciHesap) {
            showAccount((KullaniciHesap) event.getSelected());
        }
    }
    private static void onAccountViewClick(View v) {
        AccountPickerLauncher.launch(0, 4);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(ConfirmEvent event) {

        // Sends the current amount with the hours and minutes captured when the fee was
        // calculated, not the pickers' current values.
        new CardlessCashService.CreateCode(account.getUrunSubeno(), account.getHesapNo(), amount, hours, minutes).execute();
    }
    private void reloadAccount() {
        // Stays null when the account lists were empty, so nothing is shown in that case.
        if (defaultAccount != null) {
            showAccount(defaultAccount);
        }
    }

}
