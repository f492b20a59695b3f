/*
 * Lets the user pay a credit card debt by card number from a selected account. onPostSetup
 * requests the account lists. The first EURO transfer account is then shown and the hidden form
 * faded in; the account picker can replace it. Pay validates the four card-number parts, the
 * amount and the balance, swaps to the progress wheel and sends TeyidKartSahip. A non-empty holder
 * name opens a confirmation screen, whose ConfirmEvent sends PerformTarafKartOdeme, and success
 * opens the congratulations screen. Each event handler acts only on tag 1, and a failed holder
 * check or payment shows the service message and then backs out.
 */
package com.veldavo.mobile.kosova.ui.fragment.creditcards.paydebt;

import app.ui.base.BaseFragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.common.util.CongratulationsLauncher;
import com.veldavo.mobile.kosova.common.util.DialogUtils;
import com.veldavo.mobile.kosova.common.util.FragmentUtil;
import com.veldavo.mobile.kosova.common.util.ViewAnimationUtils2;
import com.veldavo.mobile.kosova.model.SimplePair;
import com.veldavo.mobile.kosova.tebservice.model.Islem;
import com.veldavo.mobile.kosova.tebservice.model.KullaniciHesap;
import com.veldavo.mobile.kosova.tebservice.service.HesaplarimService;
import com.veldavo.mobile.kosova.tebservice.service.KartlarimService;
import com.veldavo.mobile.kosova.widget.AccountOrCardSelectionView;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.veldavo.mobile.sdk.util.NumberUtil;
import com.veldavo.mobile.sdk.util.StringUtil;
import com.tebkos.TebMobile.R;

import app.analytics2.AppConstants;
import app.analytics2.ResponseCallback;
import app.analytics2.Session;

import java.util.ArrayList;

import picker.AccountPickerLauncher;

import events.AccountSelectedEvent;
import events.ConfirmEvent;

public class CreditCardPayAnotherPersonsDebtFragment extends BaseFragment {
    @BindView(R.id.accountView)
    AccountOrCardSelectionView mAccountView;
    @BindView(R.id.progressBar)
    ProgressWheel mProgressBar;
    @BindView(R.id.creditCardPart1)
    TEBTextInputLayout mCreditCardPart1;
    @BindView(R.id.creditCardPart2)
    TEBTextInputLayout mCreditCardPart2;
    @BindView(R.id.creditCardPart3)
    TEBTextInputLayout mCreditCardPart3;
    @BindView(R.id.creditCardPart4)
    TEBTextInputLayout mCreditCardPart4;
    @BindView(R.id.amountTebTextInputLayout)
    TEBTextInputLayout mAmountTebTextInputLayout;
    @BindView(R.id.payButton)
    Button mPayButton;
    @BindView(R.id.contentView)
    View mContentView;

    /**
     * The account the payment is drawn from. It is null until showFromAccount runs, and
     * showFromAccount(null) sets it to null again. validateBalance, showConfirmation and the
     * ConfirmEvent handler all read it without a null check.
     */
    private KullaniciHesap selectedAccount;

    String part1Text = "";
    String part1TextBefore = "";
    String part2Text = "";
    String part2TextBefore = "";
    String part3Text = "";
    String part3TextBefore = "";
    String part4Text = "";
    String part4TextBefore = "";
    String cardNumberCache = "";

    @Override
    public void readArguments(Bundle arguments) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState, R.layout.fragment_credit_card_pay_another_persons_debt);
    }

    /**
     * Fades the form out and the progress wheel in; onPayClick calls it before sending the holder
     * check.
     */
    @Override
    public void dismissFocus() {
        ViewAnimationUtils2.crossfadeViews(mContentView, mProgressBar);
    }

    /**
     * The reverse of dismissFocus: fades the progress wheel out and the form in. Besides failures,
     * it also first reveals the form once the default account is shown, and restores it after
     * every TeyidKartSahip reply.
     */
    @Override
    public void onServiceFailure() {
        ViewAnimationUtils2.crossfadeViews(mProgressBar, mContentView);
    }

    @Override
    public void setupViews() {
        // The form starts hidden behind the progress wheel until the account-list reply fades it
        // in.
        mContentView.setVisibility(View.GONE);
        setupCardInputWatchers();
    }

    @Override
    public void onPostSetup() {
        new HesaplarimService.GetAllHesapLists().tag(1).execute();
    }

    public String getAmount() {
        return mAmountTebTextInputLayout.getText();
    }

    public String getCardNumber() {
        // Joins the four parts with no separator, e.g. "1234"+"5678"+"9012"+"3456" gives
        // "1234567890123456". The holder check, the masked confirmation row and the payment
        // request all use this same string.
        return mCreditCardPart1.getText() + mCreditCardPart2.getText() + mCreditCardPart3.getText() + mCreditCardPart4.getText();
    }

    // Moves focus forward when a card number part is full and back when it is cleared.
    public void setupCardInputWatchers() {
        EditText editTextOne = mCreditCardPart1.getEditText();
        EditText editTextTwo = mCreditCardPart2.getEditText();
        EditText editTextThree = mCreditCardPart3.getEditText();
        EditText editTextFour = mCreditCardPart4.getEditText();

        // If any part has no EditText, no watcher is attached to any part and focus never moves
        // automatically.
        if(editTextOne == null || editTextTwo == null || editTextThree == null || editTextFour == null)
            return;

        editTextOne.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Part 1 has no earlier part, so its watcher only moves forward, once the part
                // holds 4 characters.
                if (s.length() == 4) {
                    mCreditCardPart1.getEditText().clearFocus();
                    mCreditCardPart2.getEditText().requestFocus();
                }
            }
        });

        editTextTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The text is captured before each edit so afterTextChanged can tell that the part
                // has just become empty, e.g. "5" to "", rather than having stayed empty.
                part2TextBefore = mCreditCardPart2.getText().toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                part2Text = mCreditCardPart2.getText().toString();
                // The watcher detaches itself while it moves the cursor to the end and shifts
                // focus, then re-attaches, so changes made in this block do not re-enter it.
                mCreditCardPart2.getEditText().removeTextChangedListener(this);
                mCreditCardPart2.getEditText().setSelection(part2Text.length());
                if (s.length() == 4) {
                    mCreditCardPart2.getEditText().clearFocus();
                    mCreditCardPart3.getEditText().requestFocus();
                }

                // Focus goes back only when the text changed to empty. Deleting the last digit of
                // part 2 therefore jumps to part 1, while an event that leaves an already-empty
                // part unchanged keeps focus here.
                if(!part2Text.equals(part2TextBefore) && part2Text.length() == 0) {
                    mCreditCardPart2.getEditText().clearFocus();
                    mCreditCardPart1.getEditText().requestFocus();
                }

                mCreditCardPart2.getEditText().addTextChangedListener(this);
            }
        });

        editTextThree.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                part3TextBefore = mCreditCardPart3.getText().toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Works the same way as part 2, one step further on: 4 characters move focus to
                // part 4, and becoming empty moves it back to part 2.
                part3Text = mCreditCardPart3.getText().toString();
                if (s.length() == 4) {
                    mCreditCardPart3.getEditText().clearFocus();
                    mCreditCardPart4.getEditText().requestFocus();
                }

                if(!part3Text.equals(part3TextBefore) && part3Text.length() == 0) {
                    mCreditCardPart3.getEditText().clearFocus();
                    mCreditCardPart2.getEditText().requestFocus();
                }
            }
        });

        editTextFour.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                part4TextBefore = mCreditCardPart4.getText().toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The last part passes focus on to the amount field when full, and back to part 3
                // when cleared.
                part4Text = mCreditCardPart4.getText().toString();
                if (s.length() == 4) {
                    mCreditCardPart4.getEditText().clearFocus();
                    mAmountTebTextInputLayout.getEditText().requestFocus();
                }

                if(!part4Text.equals(part4TextBefore) && part4Text.length() == 0) {
                    mCreditCardPart4.getEditText().clearFocus();
                    mCreditCardPart3.getEditText().requestFocus();
                }
            }
        });
    }

    /**
     * Fills the account view and records the account. For null, only the first left line changes
     * (to the error text), and the other lines keep what they showed before. The right column
     * shows getKrediliMevduatHesabi formatted in the account's own ParaKodu.
     */
    public void showFromAccount(KullaniciHesap fromAccount) {
        if (fromAccount == null) {
            mAccountView.setLeftText1(getString(R.string.error));
        } else {
            mAccountView.setLeftText1(fromAccount.getHesapTuru());
            mAccountView.setLeftText2(" ");
            mAccountView.setLeftText3(String.valueOf(fromAccount.getFormatHesapNo()));
            mAccountView.setRightText2(NumberUtil.formatCurrency(String.valueOf(fromAccount.getKrediliMevduatHesabi()), fromAccount.getParaKodu()));
        }

        selectedAccount = fromAccount;
    }

    @OnClick(R.id.accountView)
    public void onAccountViewClick() {
        // Opens the account picker; the choice comes back as an AccountSelectedEvent and is
        // handled below only when its tag is 1.
        AccountPickerLauncher.launch(1, 4);
    }

    public void onEventMainThread(AccountSelectedEvent accountSelectedEvent) {
        if (accountSelectedEvent.getTag() == 1) {
            // The selected item is cast to KullaniciHesap, so the picker must deliver that type
            // for tag 1.
            showFromAccount((KullaniciHesap) accountSelectedEvent.getSelectedItem());
        }
    }

    public void onEventMainThread(HesaplarimService.GetAllHesapLists getAllHesapLists) {
        // Only a successful tag-1 reply is handled. With no EURO transfer account, a dialog opens
        // and the form stays hidden.
        if (getAllHesapLists.getTag() == 1 && getAllHesapLists.isSuccess()) {
            if (getAllHesapLists.getResult().getParaTransferiEURO().size() > 0) {
                showFromAccount(getAllHesapLists.getResult().getParaTransferiEURO().get(0));
                onServiceFailure();
            } else {
                DialogUtils.createMessageDialogText(getActivity(), getString(R.string.no_suitable_account));
            }
        }
    }

    public void onEventMainThread(KartlarimService.TeyidKartSahip teyidKartSahip) {
        // The form is restored before the reply is examined, so every outcome, including the
        // confirmation path, leaves the progress wheel hidden.
        onServiceFailure();

        if(teyidKartSahip.getTag() == 1) {
            if(teyidKartSahip.isSuccess()) {
                String karSahibiAdi = teyidKartSahip.getResult();

                // A null or empty holder name is treated as a wrong card number even though the
                // request itself succeeded.
                if(karSahibiAdi != null && karSahibiAdi.length() > 0)
                    showConfirmation(karSahibiAdi);
                else
                    DialogUtils.createMessageDialogText(getActivity(), getString(R.string.you_entered_a_wrong_card_number_please_try_again));
            } else
                DialogUtils.buildAlertDialog(getActivity(), teyidKartSahip.getResultMessage(), "", new ResponseCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        // The fragment may be detached by the time the dialog callback fires, so
                        // getActivity() can return null and is checked before going back.
                        Activity activity = getActivity();

                        if(activity != null)
                            activity.onBackPressed();
                    }
                });
        }
    }

    /**
     * Builds four label/value rows (holder, masked card number, amount formatted as EUR, and the
     * source account's LokalHesapNo) and shows them with code 1. The ConfirmEvent handler below
     * acts on tag 1.
     */
    private void showConfirmation(String kartSahibi) {
        ArrayList<SimplePair> simplePairs = new ArrayList<>();
        simplePairs.add(new SimplePair(getResources().getString(R.string.credit_card_holder), kartSahibi));
        simplePairs.add(new SimplePair(getResources().getString(R.string.credit_card_no), StringUtil.masked(getCardNumber())));
        simplePairs.add(new SimplePair(getResources().getString(R.string.payment_amount), NumberUtil.formatCurrency(getAmount(), "EUR")));
        simplePairs.add(new SimplePair(getResources().getString(R.string.from_account), selectedAccount.getLokalHesapNo()));

        FragmentUtil.showConfirmation(getActivity().getSupportFragmentManager(), this, simplePairs, 1);
    }

    public void onEventMainThread(KartlarimService.PerformTarafKartOdeme performTarafKartOdeme) {
        if(performTarafKartOdeme.getTag() == 1) {
            if (performTarafKartOdeme.isSuccess()) {
                Islem islem = performTarafKartOdeme.getResult();
                // The success text is set on the returned Islem before the congratulations screen
                // receives it, overwriting any message the service put there.
                islem.setMesaj(getString(R.string.credit_card_debt_payment_success));

                CongratulationsLauncher.startWithIslem(getActivity(), islem);
            } else
                DialogUtils.buildAlertDialog(getActivity(), performTarafKartOdeme.getResultMessage(), "", new ResponseCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        Activity activity = getActivity();

                        if(activity != null)
                            activity.onBackPressed();
                    }
                });
        }
    }

    public void onEventMainThread(ConfirmEvent confirmEvent) {
        if(confirmEvent.getTag() == 1) {
            // The payment type is recorded on the session before the payment request is sent.
            // Opened from the card screens there may be no operation yet (only the payments menu starts one).
            Session.PendingOperation operation = Session.getInstance().getOperation();
            if (operation == null) {
                Session.getInstance().setOperation(new Session.PendingOperation(AppConstants.PaymentType.PAY_DEPT_OF_CREDIT_CARD, null));
            } else {
                operation.type = AppConstants.PaymentType.PAY_DEPT_OF_CREDIT_CARD;
            }

            // The field holds formatted text such as "1,250.00", read the same way as the balance
            // check and the sibling screen read it.
            double miktar = NumberUtil.convertFormatted(getAmount());
            // Sends the joined card number, selectedAccount's HesapNo, UrunSubeno and ParaKodu,
            // and the parsed amount. The reply is handled by the PerformTarafKartOdeme handler
            // with tag 1.
            new KartlarimService.PerformTarafKartOdeme(getCardNumber(),
                    selectedAccount.getHesapNo(),
                    selectedAccount.getUrunSubeno(),
                    miktar,
                    selectedAccount.getParaKodu(),
                    "E").tag(1).alert(false).execute();
        }
    }

    /**
     * Returns false and shows the insufficient-balance dialog, filled with the formatted account
     * number, when the entered amount is greater than getKrediliMevduatHesabi. The test is
     * strictly greater, so an amount that parses to exactly the balance passes. Requires
     * selectedAccount to be set.
     */
    private boolean validateBalance() {
        double miktar = NumberUtil.toDouble(mAmountTebTextInputLayout.getText());
        double kulHesBal = selectedAccount.getKrediliMevduatHesabi();

        if (miktar > kulHesBal) {
            DialogUtils.createMessageDialogText(getContext(), String.format(getString(R.string.insufficient_balance_in_your_account), selectedAccount.getFormatHesapNo()));
            return false;
        }

        return true;
    }

    @OnClick(R.id.payButton)
    public void onPayClick() {
        // The && chain short-circuits, so checks stop at the first field that fails, and
        // validateBalance runs only after the four parts and the amount have all passed.
        if(mCreditCardPart1.validate() &&
            mCreditCardPart2.validate() &&
                mCreditCardPart3.validate() &&
                    mCreditCardPart4.validate() &&
                        mAmountTebTextInputLayout.validate() &&
                            validateBalance()) {
            // The form is swapped for the progress wheel here, and the TeyidKartSahip handler
            // swaps it back whatever the reply.
            dismissFocus();
            new KartlarimService.TeyidKartSahip(getCardNumber(), "E").tag(1).alert(false).execute();
        }
    }
}
