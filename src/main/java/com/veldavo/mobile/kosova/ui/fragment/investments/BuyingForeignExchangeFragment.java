/*
 * Drives a foreign-currency purchase form. After setup it loads the user's accounts twice, once to
 * fill a EUR source and once to fill a foreign-currency target, and the account picker can replace
 * either one. Every service result comes back as a main-thread event callback carrying the service
 * object, so eurAccount, foreignAccount, eurSelected and pendingExchange are shared between
 * callbacks. Continue validates the amount, fetches a bulletin code and requests a preview, which
 * is listed for confirmation. Confirming sends the real purchase, built from that preview, and
 * ends on a success screen or an error dialog.
 */
package com.veldavo.mobile.kosova.ui.fragment.investments;

import app.ui.base.BaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.common.util.CongratulationsLauncher;
import com.veldavo.mobile.kosova.common.util.DialogUtils;
import com.veldavo.mobile.kosova.common.util.FragmentUtil;
import com.veldavo.mobile.kosova.common.util.ViewAnimationUtils2;
import com.veldavo.mobile.kosova.model.SimplePair;
import com.veldavo.mobile.kosova.service.core.BaseService;
import com.veldavo.mobile.kosova.tebservice.model.DovizTeyid;
import com.veldavo.mobile.kosova.tebservice.model.KullaniciHesap;
import com.veldavo.mobile.kosova.tebservice.service.DovizService;
import com.veldavo.mobile.kosova.tebservice.service.HesaplarimService;
import com.veldavo.mobile.kosova.widget.AccountOrCardSelectionView;
import com.veldavo.mobile.kosova.widget.InformationView;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.veldavo.mobile.sdk.util.NumberUtil;
import com.tebkos.TebMobile.R;

import app.analytics2.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

import picker.AccountPickerLauncher;

import events.AccountSelectedEvent;
import events.ConfirmEvent;

public class BuyingForeignExchangeFragment extends BaseFragment {


    @BindView(R.id.fromAccountView)
    AccountOrCardSelectionView mFromAccountView;
    @BindView(R.id.contentView)
    View mContentView;
    @BindView(R.id.progressBar)
    ProgressWheel mProgressWheel;
    @BindView(R.id.eurCheckBox)
    CheckBox mEurCheckBox;
    @BindView(R.id.otherCurrencyCheckBox)
    CheckBox mOtherCurrencyCheckBox;

    /**
     * Account whose currency code is EUR, set by bindAccountView from either the initial list or a
     * picker choice; it must be non-null before Continue reaches the preview request.
     */
    private KullaniciHesap eurAccount;
    /**
     * Last bound account with a non-EUR currency code; its code also becomes the label of
     * mOtherCurrencyCheckBox.
     */
    private KullaniciHesap foreignAccount;
    @BindView(R.id.curruncyTextView)
    TextView mCurruncyTextView;
    @BindView(R.id.amountTEBTextInput)
    TEBTextInputLayout mAmountTebInput;
    @BindView(R.id.toInformationView)
    InformationView mToInformationView;
    @BindView(R.id.generalInformationView)
    InformationView mgeneralInformationView;
    @BindView(R.id.amountInformationView)
    InformationView mAmountInformationView;
    @BindView(R.id.amountLinearLayout)
    LinearLayout mAmountLinearLayout;
    @BindView(R.id.contentLayout)
    FrameLayout mcontentLayout;
    @BindView(R.id.toAccountView)
    AccountOrCardSelectionView mToAccountView;
    @BindView(R.id.continueButton)
    Button mContinueButton;
    /**
     * True while the EUR checkbox is checked, and it decides which of the two amount fields of the
     * preview request gets the typed amount. It starts true to match the checkbox that setupViews
     * checks.
     */
    private boolean eurSelected = true;
    /**
     * Bulletin code from the last successful GetBultenTur call tagged 104, passed into the preview
     * request.
     */
    private String bulletinCode;

    /**
     * Preview kept between showing the confirmation and the ConfirmEvent; the final purchase takes
     * its accounts and amounts from here rather than from the views, so what is sent matches what
     * was confirmed.
     */
    private DovizTeyid pendingExchange;


    @Override
    public void readArguments(Bundle arguments) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return createView(
                inflater,
                container,
                savedInstanceState,
                R.layout.fragment_buying_foreign_exchange);
    }

    @Override
    public void dismissFocus() {
        // Called before a request starts; onServiceFailure passes the same two views in the
        // opposite order to bring the content back.
        ViewAnimationUtils2.crossfadeViews(mContentView, mProgressWheel);
    }

    /**
     * Used when no foreign-currency account exists: it hides the amount input, target account,
     * second currency choice and continue button and shows the two information views whose texts
     * setNoAccountTexts prepared.
     */
    private void showAccountUnavailable() {
        mAmountInformationView.setVisibility(View.VISIBLE);
        mAmountLinearLayout.setVisibility(View.GONE);
        mToInformationView.setVisibility(View.VISIBLE);
        mAmountTebInput.setVisibility(View.GONE);
        mToAccountView.setVisibility(View.GONE);
        mOtherCurrencyCheckBox.setVisibility(View.GONE);
        mContinueButton.setVisibility(View.GONE);
    }


    /**
     * Fills an account row and records the account in eurAccount or foreignAccount. Which field is
     * set depends only on the account's currency code, not on the view passed, so choosing a EUR
     * account in the target view replaces eurAccount. A null account only writes the error text
     * and leaves both fields unchanged.
     */
    public void bindAccountView(AccountOrCardSelectionView accountView, KullaniciHesap hesap) {
        if (hesap == null) {
            accountView.setLeftText1(getString(R.string.error));
            return;
        } else {
            accountView.setVisibility(View.VISIBLE);
            accountView.setLeftText1(hesap.getHesapTuru());

            accountView.setLeftText2(" ");
            accountView.setLeftText3(String.valueOf(hesap.getLokalHesapNo()));
            // The balance shown is the account's getKrediliMevduatHesabi value, formatted with the
            // account's own currency code.
            accountView.setRightText2(String.valueOf(NumberUtil.formatCurrency(String.valueOf(hesap.getKrediliMevduatHesabi()), hesap.getParaKodu())));

        }
        if (!"EUR".equals(hesap.getParaKodu())) {
            this.foreignAccount = hesap;
            // The second checkbox carries the foreign currency code, so mCurruncyTextView shows
            // that code when this checkbox is chosen.
            mOtherCurrencyCheckBox.setText(hesap.getParaKodu());

        } else {
            this.eurAccount = hesap;
        }
    }


    @OnClick(R.id.continueButton)
    public void continueButtonClicked() {
        // Nothing is sent unless the amount field validates; after that the progress wheel
        // replaces the content until a later callback restores it.
        if (mAmountTebInput.validate()) {
            dismissFocus();
            // Tag 104 lets the GetBultenTur callback ignore results that carry a different tag.
            new DovizService.GetBultenTur().tag(104).execute();
        }
    }

    @OnClick(R.id.fromAccountView)
    public void fromAccountClicked() {
        // Request code 100 routes the picker result back to the source account view in the
        // AccountSelectedEvent handler.
        AccountPickerLauncher.launch(100, 4);
    }

    /**
     * First step after Continue: a failed bulletin lookup restores the content, and a success
     * tagged 104 starts the preview request. Both eurAccount and foreignAccount must already be
     * bound, because their fields are read without null checks.
     */
    public void onEventMainThread(DovizService.GetBultenTur eventBus) {
        if (eventBus.isSuccess()) {
            if (eventBus.getTag() == 104) {
                bulletinCode = eventBus.getResult();
                // The amount goes into the EUR or the foreign currency field, depending on the selected currency
                BaseService<DovizTeyid> service = new DovizService.PerformDovizAlisTeyid(
                        String.valueOf(eurAccount.getHesapNo()),
                        String.valueOf(eurAccount.getUrunSubeno()),
                        eurAccount.getSubeAdi(),
                        String.valueOf(foreignAccount.getHesapNo()),
                        String.valueOf(foreignAccount.getUrunSubeno()),
                        foreignAccount.getParaKodu(),
                        bulletinCode,
                        eurSelected ? mAmountTebInput.getText() : "",
                        eurSelected ? ""
                                : mAmountTebInput.getText());
                service.execute();
            }
        } else {
            onServiceFailure();
        }
    }


    /**
     * Result of the final purchase: it hides the progress wheel directly, then opens the success
     * screen with the transaction result or shows the server message in a dialog whose
     * confirmation navigates back.
     */
    public void onEventMainThread(DovizService.PerformDovizAlis eventBus) {
        mProgressWheel.setVisibility(View.GONE);
        if (eventBus.isSuccess()) {
            CongratulationsLauncher.startWithIslem(getActivity(), eventBus.getResult());
        } else {
            DialogUtils.buildAlertDialog(getActivity(), eventBus.getResultMessage(), "", new ResponseCallback() {
                @Override
                public void onSuccess(Object object) {
                    getActivity().onBackPressed();
                }
            });
        }
    }

    /**
     * Result of the preview: the content is restored first whatever the outcome, and on success
     * the preview is kept and listed row by row for the user to confirm.
     */
    public void onEventMainThread(DovizService.PerformDovizAlisTeyid eventBus) {
        onServiceFailure();
        if (eventBus.isSuccess()) {
            pendingExchange = eventBus.getResult();
            List<SimplePair> items = new ArrayList<SimplePair>();
            items.add(new SimplePair(getResources().getString(R.string.branch), eventBus.getResult().getBorcHesapSubeAd()));
            items.add(new SimplePair(getResources().getString(R.string.account), String.valueOf(eurAccount.getLokalHesapNo())));
            items.add(new SimplePair(getResources().getString(R.string.receiving_account), foreignAccount.getLokalHesapNo()));
            items.add(new SimplePair(getResources().getString(R.string.currency), eventBus.getResult().getAlacakHesapParaKod()));
            items.add(new SimplePair(getResources().getString(R.string.fx_rate), eventBus.getResult().getKur()));
            // The amount and the total use the EUR account's currency, while the foreign-currency
            // amount uses the target account's currency.
            items.add(new SimplePair(getResources().getString(R.string.amount), NumberUtil.formatCurrency(eventBus.getResult().getApTutar(), eurAccount.getParaKodu())));
            items.add(new SimplePair(getResources().getString(R.string.fc_amount), NumberUtil.formatCurrency(eventBus.getResult().getYpTutar(), foreignAccount.getParaKodu())));
            items.add(new SimplePair(getResources().getString(R.string.total_amount), NumberUtil.formatCurrency(eventBus.getResult().getToplamTutar(), eurAccount.getParaKodu())));
            // Request code 102 identifies this confirmation in the ConfirmEvent handler.
            FragmentUtil.showConfirmation(getActivity().getSupportFragmentManager(), this, items, 102);
        }
    }

    /**
     * Handles both initial account-list responses. Each tag fills its own side only while that
     * side's field is still null, so an account already bound, for example from the picker, is not
     * overwritten. An empty overall list shows a no-suitable-account message instead.
     */
    public void onEventMainThread(HesaplarimService.GetAllHesapLists eventBus) {
        onServiceFailure();
        if (eventBus.isSuccess()) {
            if (eventBus.getResult().getTumHesapList().size() > 0) {
                if (eventBus.getTag() == 100 &&
                        eurAccount == null) {
                    if (eventBus.getResult().getParaTransferiEURO().size() > 0) {
                        // The first EUR transfer account becomes the default source; with none,
                        // the whole form is replaced by the general information view.
                        bindAccountView(mFromAccountView, eventBus.getResult().getParaTransferiEURO().get(0));
                    } else {
                        mcontentLayout.setVisibility(View.GONE);
                        mgeneralInformationView.setVisibility(View.VISIBLE);
                    }
                } else if (eventBus.getTag() == 101 &&
                        foreignAccount == null) {
                    if (eventBus.getResult().getDovizHesapList().size() > 0) {
                        // The first foreign-currency account becomes the default target; with
                        // none, the amount section gives way to the no-account views.
                        bindAccountView(mToAccountView, eventBus.getResult().getDovizHesapList().get(0));
                    } else {
                        showAccountUnavailable();
                    }
                }

            } else {
                DialogUtils.createMessageDialogText(getActivity(), getString(R.string.no_suitable_account));
            }

        }
    }


    /**
     * Picker results are routed by the request code passed to AccountPickerLauncher, and other
     * codes are ignored; the selected item is cast to KullaniciHesap.
     */
    public void onEventMainThread(AccountSelectedEvent eventBus) {
        if (eventBus.getRequestCode() == 100) {
            bindAccountView(mFromAccountView, (KullaniciHesap) eventBus.getSelectedItem());
        } else if (eventBus.getRequestCode() == 101) {
            bindAccountView(mToAccountView, (KullaniciHesap) eventBus.getSelectedItem());
        }
    }


    /**
     * Only request code 102 is handled; the purchase is built entirely from pendingExchange, which
     * the preview callback set before the confirmation was shown.
     */
    public void onEventMainThread(ConfirmEvent event) {
        if (event.getRequestCode() == 102) {
            new DovizService.PerformDovizAlis(
                    pendingExchange.getBorcHesapNo(),
                    pendingExchange.getBorcHesapSubeNo(),
                    pendingExchange.getAlacakHesapNo(),
                    pendingExchange.getAlacakHesapSubeNo(),
                    pendingExchange.getAlacakHesapParaKod(),
                    pendingExchange.getApTutar(),
                    pendingExchange.getYpTutar()).alert(false).execute();
        }
    }

    @OnClick(R.id.toAccountView)
    public void toAccountClicked() {
        // Request code 101 routes the picker result to the target account view.
        AccountPickerLauncher.launch(101, 6);
    }

    @Override
    public void onServiceFailure() {
        // Also called after successful responses, so it serves as the common way to bring the
        // content back from the progress wheel.
        ViewAnimationUtils2.swapViews(mProgressWheel, mContentView);
    }

    @Override
    public void setupViews() {

        // Checked before any listener is attached, so no callback fires and eurSelected keeps its
        // initial true.
        mEurCheckBox.setChecked(true);
        setNoAccountTexts();
        mProgressWheel.setVisibility(View.GONE);
        // The two listeners keep exactly one box checked: checking one unchecks the other, and
        // unchecking one checks the other again. Because setChecked notifies only on a real
        // change, the chain stops after one bounce. For example, unchecking EUR checks the other
        // box, whose listener sets eurSelected false and unchecks EUR, which is already unchecked.
        mEurCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    mCurruncyTextView.setText(mEurCheckBox.getText());
                    eurSelected = true;
                    mOtherCurrencyCheckBox.setChecked(false);
                } else {
                    mOtherCurrencyCheckBox.setChecked(true);
                }
            }
        });

        mOtherCurrencyCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    mCurruncyTextView.setText(mOtherCurrencyCheckBox.getText());
                    eurSelected = false;
                    mEurCheckBox.setChecked(false);
                } else {
                    mEurCheckBox.setChecked(true);
                }
            }
        });
    }

    @Override
    public void onPostSetup() {
        // The two account-list requests differ only by tag: 100 fills the source side and 101 the
        // target side in the list handler.
        new HesaplarimService.GetAllHesapLists().tag(100).execute();
        new HesaplarimService.GetAllHesapLists().tag(101).execute();
    }


    /**
     * Sets the texts of the three information views up front; they stay hidden until an
     * account-list response shows that a side has no suitable account.
     */
    private void setNoAccountTexts() {
        mgeneralInformationView.setTitleText(getString(R.string.info));
        mgeneralInformationView.setSubtitleText(getString(R.string.you_dont_have_account_to_buy_foreign_exchange));

        mAmountInformationView.setTitleText(getString(R.string.no_proper_account_for_exchange));
        mAmountInformationView.setSubtitleText(getString(R.string.you_can_apply_via_branch));

        mToInformationView.setTitleText(getString(R.string.no_proper_account_for_exchange));
        mToInformationView.setSubtitleText(getString(R.string.you_can_apply_via_branch));
    }
}
