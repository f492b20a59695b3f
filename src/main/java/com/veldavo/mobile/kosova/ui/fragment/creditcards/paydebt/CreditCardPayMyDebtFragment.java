/*
 * Lets the user pay their own card's debt from a EUR account. setupViews derives the statement and
 * minimum amounts from the card's payment details and hides the content, and onPostSetup requests
 * the account lists. The first EUR transfer account is selected and the content revealed. A pay
 * click validates the input, shows progress and asks the service to confirm the card holder. A
 * non-empty holder opens a confirmation dialog whose ConfirmEvent sends the payment, and the
 * result opens a success screen or an alert that goes back. Every request and handler uses tag 0,
 * and the handlers share selectedAccount, both amounts and the checked radio button.
 */
package com.veldavo.mobile.kosova.ui.fragment.creditcards.paydebt;

import app.ui.base.BaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.common.util.CongratulationsLauncher;
import com.veldavo.mobile.kosova.common.util.DialogUtils;
import com.veldavo.mobile.kosova.common.util.FragmentUtil;
import com.veldavo.mobile.kosova.common.util.ViewAnimationUtils2;
import com.veldavo.mobile.kosova.model.SimplePair;
import com.veldavo.mobile.kosova.tebservice.model.Islem;
import com.veldavo.mobile.kosova.tebservice.model.KrediKart;
import com.veldavo.mobile.kosova.tebservice.model.KullaniciHesap;
import com.veldavo.mobile.kosova.tebservice.service.HesaplarimService;
import com.veldavo.mobile.kosova.tebservice.service.KartlarimService;
import com.veldavo.mobile.kosova.widget.AccountOrCardSelectionView;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.veldavo.mobile.sdk.util.GsonUtil;
import com.veldavo.mobile.sdk.util.NumberUtil;
import com.veldavo.mobile.sdk.util.StringUtil;
import com.tebkos.TebMobile.R;

import app.analytics2.ResponseCallback;
import app.analytics2.Session;
import app.analytics2.AppConstants;

import java.util.ArrayList;

import picker.AccountPickerLauncher;

import events.ConfirmEvent;
import events.AccountSelectedEvent;

public class CreditCardPayMyDebtFragment extends BaseFragment {
    @BindView(R.id.statementDebtTextView)                  TextView mStatementDebtTextView;
    @BindView(R.id.totalDebtTextView)                      TextView mTotalDebtTextView;
    @BindView(R.id.lastPaymentTextView)                    TextView mLastPaymentTextView;
    @BindView(R.id.accountView)                            AccountOrCardSelectionView mAccountView;
    @BindView(R.id.progressBar)                            ProgressWheel mProgressBar;
    @BindView(R.id.contentView)                            View mContentView;
    @BindView(R.id.remainingStatementDebtRadioButton)      RadioButton mRemainingStatementDebtRadioButton;
    @BindView(R.id.remainingMinimumAmountRadioButton)      RadioButton mRemainingMinimumAmountRadioButton;
    @BindView(R.id.otherAmountRadioButton)                 RadioButton mOtherAmountRadioButton;
    @BindView(R.id.remainingStatementDebtTextView)         TextView mRemainingStatementDebtTextView;
    @BindView(R.id.remainingMinimumAmountTextView)         TextView mRemainingMinimumAmountTextView;
    @BindView(R.id.payButton)                              Button mPayButton;
    @BindView(R.id.amountTebInput)                         TEBTextInputLayout amountTebInput;

    /**
     * Shared by all three radio buttons, so any click goes through checkRadioButton, which leaves
     * exactly one of them checked.
     */
    private View.OnClickListener radioClickListener = v -> onRadioClick(v);

    private KrediKart krediKart;
    private KullaniciHesap selectedAccount;

    /**
     * statementDebt and minimumDebt are set in setupViews and clamped to zero or more. otherAmount
     * is re-parsed from the input on every validateInput call.
     */
    private double statementDebt;
    private double minimumDebt;
    private double otherAmount = 0;

    public static CreditCardPayMyDebtFragment newInstance(KrediKart krediKart) {
        Bundle bundle = new Bundle();
        bundle.putString("mKrediKart", GsonUtil.gson.toJson(krediKart));

        CreditCardPayMyDebtFragment creditCardPayMyDebtFragment = new CreditCardPayMyDebtFragment();
        creditCardPayMyDebtFragment.setArguments(bundle);

        return creditCardPayMyDebtFragment;
    }

    @Override
    public void readArguments(Bundle args) {
        krediKart = GsonUtil.gson.fromJson(getArguments().getString("mKrediKart"), KrediKart.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState, R.layout.fragment_credit_card_pay_my_debt);
    }

    @Override
    public void dismissFocus() {
        // Crossfades from the content to the progress wheel. onServiceFailure uses the reverse
        // argument order to swap back.
        ViewAnimationUtils2.crossfadeViews(mContentView, mProgressBar);
    }

    private static void onAccountViewClick(View view) {
        // The picked account returns through onEventMainThread(AccountSelectedEvent), which
        // accepts only tag 0.
        AccountPickerLauncher.launch(0, 4);
    }

    /**
     * Returning false leaves the touch unconsumed, so the edit text still gets focus and the
     * cursor as usual.
     */
    private static boolean makeFocusable(View v, MotionEvent event) {
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        return false;
    }

    public void setSelectedAccount(KullaniciHesap account) {
        // A null account shows the error string, and selectedAccount is still assigned below in
        // either case.
        if (account == null) {
            mAccountView.setLeftText1(getString(R.string.error));
        } else {
            mAccountView.setLeftText1(account.getHesapTuru());
            mAccountView.setLeftText2(" ");
            mAccountView.setLeftText3(String.valueOf(account.getFormatHesapNo()));
            // The balance shown here comes from getKrediliMevduatHesabi, the same value
            // validateInput checks an other amount against.
            mAccountView.setRightText2(NumberUtil.formatCurrency(String.valueOf(account.getKrediliMevduatHesabi()),
                    account.getParaKodu()));
        }
        selectedAccount = account;
    }

    @Override
    public void onServiceFailure() {
        // Despite the name, this also runs after the account list loads and whenever the holder
        // check answers, swapping the progress wheel back to the content.
        ViewAnimationUtils2.crossfadeViews(mProgressBar, mContentView);
    }

    public void setRadioListeners() {
        mRemainingStatementDebtRadioButton.setOnClickListener(radioClickListener);
        mRemainingMinimumAmountRadioButton.setOnClickListener(radioClickListener);
        mOtherAmountRadioButton.setOnClickListener(radioClickListener);
    }

    private void onRadioClick(View view) {
        checkRadioButton(view);
    }

    private void checkRadioButton(View view) {
        // All three are cleared before the clicked one is checked. The clicked view is cast to
        // RadioButton, so only radio buttons may use this listener.
        mRemainingStatementDebtRadioButton.setChecked(false);
        mRemainingMinimumAmountRadioButton.setChecked(false);
        mOtherAmountRadioButton.setChecked(false);

        RadioButton radioButton = (RadioButton)view;
        radioButton.setChecked(true);
    }

    @Override
    public void setupViews() {
        // The content stays hidden until the account list arrives and onServiceFailure reveals it.
        mContentView.setVisibility(View.GONE);
        setRadioListeners();

        // With no card, both amounts stay 0 and the account view gets no click listener.
        if (krediKart != null) {
            // Each amount is the gross figure minus OdemeIadeYI, floored at zero. Example: a
            // minimum of 50 with 70 paid gives -20, stored as 0, and a statement of 300 gives 230.
            minimumDebt = krediKart.getOdemeDetay().getBorcMinYurtIci() - krediKart.getOdemeDetay().getOdemeIadeYI();
            minimumDebt = (minimumDebt > 0) ? minimumDebt : 0.0;
            statementDebt = krediKart.getOdemeDetay().getBorcYurtIci() - krediKart.getOdemeDetay().getOdemeIadeYI();
            statementDebt = (statementDebt > 0) ? statementDebt : 0.0;

            // This line shows the gross statement figure, while the two lines below show the net
            // statementDebt. All amounts are formatted in EUR.
            mStatementDebtTextView.setText(NumberUtil.formatCurrency(String.valueOf(krediKart.getOdemeDetay().getBorcYurtIci()), "EUR"));
            mTotalDebtTextView.setText(NumberUtil.formatCurrency(String.valueOf(statementDebt), "EUR"));
            mLastPaymentTextView.setText(krediKart.getOdemeDetay().getSonOdemeTarihi());
            mRemainingStatementDebtTextView.setText(NumberUtil.formatCurrency(String.valueOf(statementDebt), "EUR"));
            mRemainingMinimumAmountTextView.setText(NumberUtil.formatCurrency(String.valueOf(minimumDebt), "EUR"));
            mAccountView.setOnClickListener(v -> onAccountViewClick(v));
        }
        amountTebInput.getEditText().setOnTouchListener( (v, event) -> makeFocusable(v, event));
    }

    @Override
    public void onPostSetup() {
        // Answered by onEventMainThread(GetAllHesapLists). Tag 0 is set to match the other
        // requests.
        new HesaplarimService.GetAllHesapLists().tag(0).execute();
    }

    public void onEventMainThread(HesaplarimService.GetAllHesapLists event) {
        if (event.isSuccess()) {
            // The first EUR transfer account becomes the default. With none, a dialog is shown and
            // the content stays hidden. A failed request is not handled here.
            if (event.getResult().getParaTransferiEURO().size() > 0) {
                setSelectedAccount(event.getResult().getParaTransferiEURO().get(0));
                onServiceFailure();
            } else {
                DialogUtils.createMessageDialogText(getActivity(), getString(R.string.no_suitable_account));
            }
        }
    }

    public void onEventMainThread(AccountSelectedEvent event) {
        if (event.getTag() == 0) {
            setSelectedAccount((KullaniciHesap)event.getItem());
        }
    }

    public void onEventMainThread(KartlarimService.PerformKartOdeme event) {
        if (event.getTag() == 0) {
            // On success, the returned Islem gets the payment success message before the
            // congratulations screen opens. On failure, dismissing the alert goes back.
            if (event.isSuccess()) {
                Islem islem = event.getResult();
                islem.setMesaj(getString(R.string.credit_card_debt_payment_success));
                CongratulationsLauncher.startWithIslem(getActivity(), islem);
            } else {
                DialogUtils.buildAlertDialog(getActivity(), event.getResultMessage(), "", new ResponseCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        getActivity().onBackPressed();
                    }
                });
            }
        }
    }

    public void onEventMainThread(KartlarimService.TeyidKartSahip event) {
        // Runs before the tag check, so the content returns even for events with other tags.
        onServiceFailure();
        if (event.getTag() == 0) {
            if (event.isSuccess()) {
                String holder = event.getResult();
                // A null or empty holder name is treated as a wrong card number, and no
                // confirmation is shown.
                if (holder == null || holder.length() <= 0) {
                    DialogUtils.createMessageDialogText(getActivity(), getString(R.string.you_entered_a_wrong_card_number_please_try_again));
                } else {
                    showPaymentConfirmation(holder);
                }
            } else {
                DialogUtils.buildAlertDialog(getActivity(), event.getResultMessage(), getString(R.string.error), new ResponseCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        getActivity().onBackPressed();
                    }
                });
            }
        }
    }

    private void showPaymentConfirmation(String holder) {
        // Validation is repeated here because the user could change the input while the holder
        // check was pending. With no radio checked, the amount stays 0.
        if (validateInput()) {
            double amount = 0.0;
            if (mRemainingStatementDebtRadioButton.isChecked()) {
                amount = statementDebt;
            } else if (mRemainingMinimumAmountRadioButton.isChecked()) {
                amount = minimumDebt;
            } else if (mOtherAmountRadioButton.isChecked()) {
                amount = NumberUtil.convertFormatted(amountTebInput.getText());
            }
            ArrayList<SimplePair> pairs = new ArrayList<>();
            pairs.add(new SimplePair(getResources().getString(R.string.credit_card_holder), holder));
            // The confirmation lists, in order, the holder, the masked card number, the EUR amount
            // and the source account's local number. Tag 0 brings the answer back as a
            // ConfirmEvent.
            pairs.add(new SimplePair(getResources().getString(R.string.credit_card_no), StringUtil.masked(krediKart.getKrediKartNo())));
            pairs.add(new SimplePair(getResources().getString(R.string.payment_amount), NumberUtil.formatCurrency(amount, "EUR")));
            pairs.add(new SimplePair(getResources().getString(R.string.from_account), selectedAccount.getLokalHesapNo()));

            FragmentUtil.showConfirmation(getActivity().getSupportFragmentManager(), this, pairs, 0);
        }
    }

    public void onEventMainThread(ConfirmEvent event) {
        if (event.getTag() == 0) {
            // The amount is recomputed from the radio state at confirm time and is not carried
            // over from showPaymentConfirmation.
            double amount = 0.0;
            if (mRemainingStatementDebtRadioButton.isChecked()) amount = statementDebt;
            else if (mRemainingMinimumAmountRadioButton.isChecked()) amount = minimumDebt;
            else if (mOtherAmountRadioButton.isChecked()) amount = NumberUtil.convertFormatted(amountTebInput.getText());

            // The session operation type is set before the payment request is sent.
            // Opened from the card screens there may be no operation yet (only the payments menu starts one).
            Session.PendingOperation operation = Session.getInstance().getOperation();
            // An existing operation keeps everything except its type. A new one is created with a
            // null second argument.
            if (operation == null) {
                Session.getInstance().setOperation(new Session.PendingOperation(AppConstants.PaymentType.PAY_DEPT_OF_CREDIT_CARD, null));
            } else {
                operation.type = AppConstants.PaymentType.PAY_DEPT_OF_CREDIT_CARD;
            }

            // Sends the card number, source account number, branch number, amount and account
            // currency. Tag 0 routes the result to the PerformKartOdeme handler.
            new KartlarimService.PerformKartOdeme(krediKart.getKrediKartNo(),
                    selectedAccount.getHesapNo(), selectedAccount.getUrunSubeno(), amount, selectedAccount.getParaKodu(), "H")
                    .tag(0).alert(false).execute();
        }
    }

    @OnClick(R.id.payButton)
    public void onPayClick() {
        // Invalid input stops here, before the progress wheel hides the content.
        if (!validateInput()) {
            return;
        }

        dismissFocus();

        // Checks the card holder first. The payment itself is sent only after the holder dialog is
        // confirmed.
        new KartlarimService.TeyidKartSahip(krediKart.getKrediKartNo(), "H").tag(0).alert(false).execute();
    }

    private boolean validateInput() {
        // Parsed even when another option is selected, but it is used only when the other-amount
        // option is checked.
        otherAmount = NumberUtil.convertFormatted(amountTebInput.getText());
        if (mOtherAmountRadioButton.isChecked() && !amountTebInput.validate()) return false;

        // Since && binds tighter than ||, each option is tested on its own. A chosen option with a
        // zero amount, or an empty or non-positive other amount, is refused.
        if ((mRemainingStatementDebtRadioButton.isChecked() && statementDebt <= 0) ||
                (mRemainingMinimumAmountRadioButton.isChecked() && minimumDebt <= 0) ||
                mOtherAmountRadioButton.isChecked() && otherAmount <= 0 || (mOtherAmountRadioButton.isChecked() && StringUtil.isNullOrEmpty(amountTebInput.getText()))) {
            DialogUtils.createMessageDialogText(getContext(), getResources().getString(R.string.debt_should_be_greater_than_zero));
            return false;
        } else if (mOtherAmountRadioButton.isChecked() && otherAmount > selectedAccount.getKrediliMevduatHesabi()) {
            DialogUtils.createMessageDialogText(getContext(), String.format(getString(R.string.insufficient_balance_in_your_account),
                    selectedAccount.getFormatHesapNo()));
            return false;
        }

        return true;
    }
}
