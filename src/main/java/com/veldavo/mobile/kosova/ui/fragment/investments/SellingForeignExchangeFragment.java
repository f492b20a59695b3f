/*
 * Lets the user sell money from a non-EUR account into a EUR account through three server round
 * trips. On setup, two account-list requests (tags 106 and 105) fill the from and to account views
 * with the first suitable account, or show notice views when none exists. Continue validates the
 * amount and fetches GetBultenTur, then requests PerformDovizSatisTeyid. Its DovizTeyid result is
 * shown as a confirmation list, and confirming with request 107 sends PerformDovizSatis built from
 * that stored DovizTeyid. eurAccount, otherCurrencyAccount, eurSelected and dovizTeyid carry state
 * between these steps, and each step's handler relies on the fields set by the step before it.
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

import app.analytics2.ResponseCallback;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.common.util.CongratulationsLauncher;
import com.veldavo.mobile.kosova.common.util.DialogUtils;
import com.veldavo.mobile.kosova.common.util.ViewAnimationUtils2;
import com.veldavo.mobile.kosova.common.util.FragmentUtil;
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

import java.util.ArrayList;

import picker.AccountPickerLauncher;

import events.ConfirmEvent;
import events.AccountSelectedEvent;

public class SellingForeignExchangeFragment extends BaseFragment {
    @BindView(R.id.progressBar)
    ProgressWheel mProgressWheel;

    @BindView(R.id.contentView)
    View mContentView;

    @BindView(R.id.fromAccountView)
    AccountOrCardSelectionView mFromAccountView;

    @BindView(R.id.toAccountView)
    AccountOrCardSelectionView mToAccountView;

    @BindView(R.id.eurCheckBox)
    CheckBox mEurCheckBox;

    @BindView(R.id.otherCurrencyCheckBox)
    CheckBox mOtherCurrencyCheckBox;

    @BindView(R.id.curruncyTextView)
    TextView mCurruncyTextView;

    @BindView(R.id.amountTEBTextInput)
    TEBTextInputLayout mAmountTebInput;

    @BindView(R.id.fromInformationView)
    InformationView mFromInformationView;

    @BindView(R.id.generalInformationView)
    InformationView mgeneralInformationView;

    @BindView(R.id.amountInformationView)
    InformationView mAmountInformationView;

    @BindView(R.id.amountLinearLayout)
    LinearLayout mAmountLinearLayout;

    @BindView(R.id.contentLayout)
    FrameLayout mcontentLayout;

    @BindView(R.id.continueButton)
    Button mContinueButton;

    /**
     * Holds the GetBultenTur result from the most recent continue.
     */
    private String bulletinResult;
    /**
     * Set only through bindAccountView. continueButtonClicked refuses to go on while either is
     * null, and the account-list handler skips auto-binding once one is set, so an account the
     * user picked is not overwritten by a late response.
     */
    private KullaniciHesap eurAccount, otherCurrencyAccount;
    /**
     * Result of the confirm-step request. The ConfirmEvent handler builds the final sale from it,
     * so it must be set before the confirmation is shown, which the Teyid handler ensures.
     */
    private DovizTeyid dovizTeyid;

    /**
     * True while the EUR checkbox is the checked one. It decides which side of
     * PerformDovizSatisTeyid receives the typed amount, and it starts true to match the EUR box
     * checked in setupViews.
     */
    private boolean eurSelected = true;

    public SellingForeignExchangeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState, R.layout.fragment_selling_foreign_exchange);
    }

    @Override
    public void setupViews() {
        // Checked before the listeners are attached, so no callback fires and eurSelected keeps
        // its initial true.
        mEurCheckBox.setChecked(true);
        setNoAccountTexts();

        mProgressWheel.setVisibility(View.GONE);

        // The two listeners keep exactly one box checked: checking one unchecks the other, and
        // unchecking one checks the other, so the user can never clear both.
        mEurCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mCurruncyTextView.setText(mEurCheckBox.getText());
                    eurSelected = true;
                    mOtherCurrencyCheckBox.setChecked(false);
                } else {
                    // Trace: the user unchecks EUR, this checks the other box, and its listener
                    // sets eurSelected to false and calls setChecked(false) on EUR. EUR is already
                    // unchecked, so no further callback fires and the two listeners do not loop.
                    mOtherCurrencyCheckBox.setChecked(true);
                }
            }
        });

        mOtherCurrencyCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mCurruncyTextView.setText(mOtherCurrencyCheckBox.getText());
                    eurSelected = false;
                    mEurCheckBox.setChecked(false);
                } else {
                    mEurCheckBox.setChecked(true);
                }
            }
        });
    }

    /**
     * The two requests are independent and their responses may arrive in either order; the handler
     * branches on tag so each response touches only its own view.
     */
    @Override
    public void onPostSetup() {
        // 106: foreign currency accounts, 105: EUR receiving accounts
        new HesaplarimService.GetAllHesapLists().tag(106).execute();
        new HesaplarimService.GetAllHesapLists().tag(105).execute();
    }

    /**
     * Crossfades from the content view to the progress wheel while a request is running.
     */
    @Override
    public void dismissFocus() {
        ViewAnimationUtils2.crossfadeViews(mContentView, mProgressWheel);
    }

    /**
     * Runs on failures and also at the start of the success handlers, so the content view comes
     * back whatever the outcome; it passes the two views in the opposite order to dismissFocus.
     */
    @Override
    public void onServiceFailure() {
        ViewAnimationUtils2.swapViews(mProgressWheel, mContentView);
    }

    /**
     * Runs when the from-account view is tapped. Request code 106 makes the AccountSelectedEvent
     * handler rebind mFromAccountView.
     */
    @OnClick(R.id.fromAccountView)
    public void toAccountClicked() {
        AccountPickerLauncher.launch(106, 6);
    }

    /**
     * Runs when the to-account view is tapped. Request code 105 makes the AccountSelectedEvent
     * handler rebind mToAccountView.
     */
    @OnClick(R.id.toAccountView)
    public void fromAccountClicked() {
        AccountPickerLauncher.launch(105, 4);
    }

    @OnClick(R.id.continueButton)
    public void continueButtonClicked() {
        // An invalid amount stops here and no request is sent.
        if (mAmountTebInput.validate()) {
            // Both accounts must be bound because the bulletin handler dereferences both to build
            // the confirm request.
            if (eurAccount == null || otherCurrencyAccount == null) {
                DialogUtils.createMessageDialogText(getActivity(), getString(R.string.no_suitable_account));
                return;
            }
            // Shows the progress wheel; the later handlers swap it back.
            dismissFocus();
            new DovizService.GetBultenTur()
                    .tag(107)
                    .execute();
        }
    }

    /**
     * Used when no foreign-currency account exists: it shows the two no-account notices and
     * removes every control needed to enter a sale, leaving the to-account view and EUR checkbox
     * as they were.
     */
    private void hideAmountAndContinueViews() {
        mAmountInformationView.setVisibility(View.VISIBLE);
        mAmountLinearLayout.setVisibility(View.GONE);
        mFromInformationView.setVisibility(View.VISIBLE);
        mAmountTebInput.setVisibility(View.GONE);
        mFromAccountView.setVisibility(View.GONE);
        mOtherCurrencyCheckBox.setVisibility(View.GONE);
        mContinueButton.setVisibility(View.GONE);
    }

    /**
     * Only sets texts; whether each notice is shown is decided later by the account-list handler.
     */
    private void setNoAccountTexts(){
        mgeneralInformationView.setTitleText(getString(R.string.info));
        mgeneralInformationView.setSubtitleText(getString(R.string.you_dont_have_account_to_buy_foreign_exchange));

        mAmountInformationView.setTitleText(getString(R.string.no_proper_account_for_exchange));
        mAmountInformationView.setSubtitleText(getString(R.string.you_can_apply_via_branch));

        mFromInformationView.setTitleText(getString(R.string.no_proper_account_for_exchange));
        mFromInformationView.setSubtitleText(getString(R.string.you_can_apply_via_branch));
    }

    public void onEventMainThread(DovizService.GetBultenTur event) {
        if (event.isSuccess()) {
            int tag = event.getTag();
            // Only tag 107, set in continueButtonClicked, goes on to the confirm request.
            if (tag == 107) {
                bulletinResult = event.getResult();
                // substring(2, 4) takes the characters at indexes 2 and 3 of each local account
                // number, so "XX34..." gives "34"; each number must be at least four characters
                // long or substring throws. The typed amount goes to exactly one side: with EUR
                // selected it is the last argument and the other-currency amount is "", otherwise
                // the reverse.
                BaseService<DovizTeyid> serv = new DovizService.PerformDovizSatisTeyid(
                        otherCurrencyAccount.getLokalHesapNo().substring(2, 4),
                        String.valueOf(otherCurrencyAccount.getHesapNo()),
                        otherCurrencyAccount.getSubeAdi(),
                        otherCurrencyAccount.getParaKodu(),
                        eurSelected ? "" : mAmountTebInput.getText(),
                        eurAccount.getLokalHesapNo().substring(2, 4),
                        String.valueOf(eurAccount.getHesapNo()),
                        eurAccount.getParaKodu(),
                        eurSelected ? mAmountTebInput.getText() : "");
                serv.execute();
            }
        } else {
            // A failed bulletin request only restores the content view; no confirm request is
            // sent.
            onServiceFailure();
        }
    }

    public void onEventMainThread(DovizService.PerformDovizSatisTeyid event) {
        // Restores the content view first whether or not the request succeeded; on failure nothing
        // else happens.
        onServiceFailure();
        if (event.isSuccess()) {
            // Kept for the ConfirmEvent handler, which sends its values back to the server.
            dovizTeyid = event.getResult();

            // Seven label and value rows for the confirmation screen. Each amount is formatted
            // with the currency code of the local account it belongs to.
            ArrayList<SimplePair> pairs = new ArrayList<>();
            pairs.add(new SimplePair(getResources().getString(R.string.branch), event.getResult().getBorcHesapSubeAd()));
            pairs.add(new SimplePair(getResources().getString(R.string.account), String.valueOf(otherCurrencyAccount.getLokalHesapNo())));
            pairs.add(new SimplePair(getResources().getString(R.string.receiving_account), String.valueOf(eurAccount.getLokalHesapNo())));
            pairs.add(new SimplePair(getResources().getString(R.string.currency), event.getResult().getBorcHesapParaKod()));
            pairs.add(new SimplePair(getResources().getString(R.string.fx_rate), event.getResult().getKur()));
            pairs.add(new SimplePair(getResources().getString(R.string.fc_amount), NumberUtil.formatCurrency(event.getResult().getYpTutar(), otherCurrencyAccount.getParaKodu())));
            pairs.add(new SimplePair(getResources().getString(R.string.amount), NumberUtil.formatCurrency(event.getResult().getApTutar(), eurAccount.getParaKodu())));

            // Request code 107 routes the confirmation's ConfirmEvent back to
            // onEventMainThread(ConfirmEvent).
            FragmentUtil.showConfirmation(getActivity().getSupportFragmentManager(), this, pairs, 107);
        }

    }


    /**
     * Handles the final sale result. Success opens the congratulations screen with the result;
     * failure shows the server message in a dialog.
     */
    public void onEventMainThread(DovizService.PerformDovizSatis event) {
        mProgressWheel.setVisibility(View.GONE);
        if (event.isSuccess()) {
            CongratulationsLauncher.startWithIslem(getActivity(), event.getResult());
        } else {
            // Acknowledging the failure dialog leaves this screen through onBackPressed.
            DialogUtils.buildAlertDialog(getActivity(), event.getResultMessage(), "", new ResponseCallback() {
                @Override
                public void onSuccess(Object t) {
                    getActivity().onBackPressed();
                }
            });
        }
    }

    /**
     * Shared by both account-list requests, which are told apart by tag.
     */
    public void onEventMainThread(HesaplarimService.GetAllHesapLists event) {
        onServiceFailure();
        if (event.isSuccess()) {
            // An empty overall list shows the no-suitable-account dialog for every response that
            // reaches here, so both requests can each show one.
            if (event.getResult().getTumHesapList().size() > 0) {
                // Only the first account in each list is bound automatically.
                if (event.getTag() == 105 && eurAccount == null) {
                    if (event.getResult().getParaTransferiEURO().size() > 0)
                        bindAccountView(mToAccountView, event.getResult().getParaTransferiEURO().get(0));
                    else{
                        // With no EUR account, the whole form is hidden in favour of the general
                        // notice.
                        mcontentLayout.setVisibility(View.GONE);
                        mgeneralInformationView.setVisibility(View.VISIBLE);
                    }
                } else if (event.getTag() == 106 && otherCurrencyAccount == null) {
                    if (event.getResult().getDovizHesapList().size() > 0)
                        bindAccountView(mFromAccountView, event.getResult().getDovizHesapList().get(0));
                    else {
                        hideAmountAndContinueViews();
                    }
                }
            } else {
                DialogUtils.createMessageDialogText(getActivity(), getString(R.string.no_suitable_account));
            }
        }
    }

    /**
     * Picker results: the request code picks which view is rebound, while bindAccountView decides
     * by currency which field is filled.
     */
    public void onEventMainThread(AccountSelectedEvent event) {
        if (event.getRequestCode() == 105) {
            bindAccountView(mToAccountView, (KullaniciHesap) event.getAccount());
        } else if (event.getRequestCode() == 106) {
            bindAccountView(mFromAccountView, (KullaniciHesap) event.getAccount());
        }
    }

    @Override
    public void readArguments(Bundle args) {

    }

    public void onEventMainThread(ConfirmEvent event) {
        // dovizTeyid is non-null here because the Teyid handler sets it just before showing the
        // confirmation that raises this event.
        if (event.getRequestCode() == 107) {
            // Failures of this request are shown by the PerformDovizSatis handler's own dialog.
            new DovizService.PerformDovizSatis(
                    dovizTeyid.getBorcHesapNo(),
                    String.valueOf(dovizTeyid.getBorcHesapSubeNo()),
                    String.valueOf(dovizTeyid.getYpTutar()),
                    String.valueOf(dovizTeyid.getAlacakHesapNo()),
                    String.valueOf(dovizTeyid.getAlacakHesapSubeNo()),
                    String.valueOf(dovizTeyid.getApTutar()),
                    String.valueOf(dovizTeyid.getKur()),
                    String.valueOf(dovizTeyid.getDuyuruKuru())
            )
                    .alert(false)
                    .execute();
        }
    }

    /**
     * Fills an account view and records the account in eurAccount or otherCurrencyAccount.
     */
    public void bindAccountView(AccountOrCardSelectionView accountOrCardSelectionView,
                                KullaniciHesap hesap) {
        // A null account marks the view with the error text and leaves its visibility and both
        // account fields unchanged.
        if (hesap == null) {
            accountOrCardSelectionView.setLeftText1(getString(R.string.error));
            return;
        }

        accountOrCardSelectionView.setVisibility(View.VISIBLE);
        accountOrCardSelectionView.setLeftText1(hesap.getHesapTuru());
        accountOrCardSelectionView.setLeftText2(" ");
        accountOrCardSelectionView.setLeftText3(String.valueOf(hesap.getLokalHesapNo()));
        accountOrCardSelectionView.setRightText2(String.valueOf(NumberUtil.formatCurrency(String.valueOf(hesap.getKrediliMevduatHesabi()), hesap.getParaKodu())));
        // Non-EUR accounts are the ones being sold from
        if (!"EUR".equals(hesap.getParaKodu())) {
            // The field chosen depends only on the currency code, not on which view was bound; any
            // code other than "EUR", including a null code, goes to otherCurrencyAccount.
            otherCurrencyAccount = hesap;
            // The checkbox is relabelled with the code, and its listener copies that label into
            // mCurruncyTextView when it is checked.
            mOtherCurrencyCheckBox.setText(hesap.getParaKodu());

        } else {
            eurAccount = hesap;
        }
    }
}
