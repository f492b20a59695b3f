/*
 * Runs a prepaid-service payment screen: the user picks an account or credit card as the source,
 * picks a product from a spinner and enters a user name. A fee query then runs, its result is
 * shown for confirmation, and on confirmation the payment runs and a success screen opens. Results
 * come back through onEventMainThread overloads matched by event type. The fields selectedType (0
 * for account, 1 for card), account, card and payment are the shared state that picks which
 * service runs and which confirmation rows are built. continueButtonOnClick must succeed before a
 * ConfirmEvent, because the confirm step reads the payment set by the fee result.
 */
package com.veldavo.mobile.kosova.ui.fragment.payments;

import app.ui.base.BaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnClick;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.common.util.CongratulationsLauncher;
import com.veldavo.mobile.kosova.common.util.DialogUtils;
import com.veldavo.mobile.kosova.common.util.FragmentUtil;
import com.veldavo.mobile.kosova.common.util.ViewAnimationUtils2;
import com.veldavo.mobile.kosova.model.SimplePair;
import com.veldavo.mobile.kosova.service.core.BaseService;
import com.veldavo.mobile.kosova.service.promise.Promise;
import com.veldavo.mobile.kosova.service.promise.PromiseEvent;
import com.veldavo.mobile.kosova.service.promise.PromiseHolder;
import com.veldavo.mobile.kosova.tebservice.model.IpkoOdeme;
import com.veldavo.mobile.kosova.tebservice.model.Islem;
import com.veldavo.mobile.kosova.tebservice.model.KrediKart;
import com.veldavo.mobile.kosova.tebservice.model.KullaniciHesap;
import com.veldavo.mobile.kosova.tebservice.model.Referans;
import com.veldavo.mobile.kosova.tebservice.service.HesaplarimService;
import com.veldavo.mobile.kosova.tebservice.service.PrePaidService;
import com.veldavo.mobile.kosova.widget.AccountOrCardSelectionView;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.veldavo.mobile.sdk.adapter.SpinnerAdapter;
import com.veldavo.mobile.sdk.util.GsonUtil;
import com.veldavo.mobile.sdk.util.NumberUtil;
import com.veldavo.mobile.sdk.util.StringUtil;
import com.tebkos.TebMobile.R;

import app.analytics2.Session;

import java.util.ArrayList;
import java.util.List;

import dialog.DialogHelper;

import events.AccountSelectedEvent;
import events.ConfirmEvent;

public class PrePaidServicesFragment extends BaseFragment {

    /**
     * Source account. showAccount and showCard each clear the other source, so after either runs
     * at most one of account and card is non-null.
     */
    private KullaniciHesap account;
    private KrediKart card;
    /**
     * Fee query result, set by the GetMasraf or GetIPKOMasrafForKart handler and later read for
     * the amount sent in the confirm step.
     */
    private IpkoOdeme payment;
    private SpinnerAdapter<Referans> productAdapter;
    /**
     * 0 selects the account path and 1 the card path; it starts at 0 by Java default.
     */
    private int selectedType;

    @BindView(R.id.accountView)
    AccountOrCardSelectionView mAccountView;
    @BindView(R.id.contentView)
    View mContentView;
    @BindView(R.id.continueButton)
    Button mContinueButton;
    @BindView(R.id.productSpinner)
    Spinner mProductSpinner;
    @BindView(R.id.progressBar)
    ProgressWheel mProgressWheel;
    @BindView(R.id.userNameTebInputLayout)
    TEBTextInputLayout mUserNameLayout;

    /**
     * Returns false and shows a dialog only when a fee result and an account both exist and the
     * amount exceeds getKrediliMevduatHesabi, e.g. 50.0 against 40.0. With no payment yet it
     * returns true.
     */
    private boolean isAmountWithinBalance() {
        if (payment == null) {
            return true;
        }
        double amount = payment.getTutar();
        if (account != null && amount > account.getKrediliMevduatHesabi()) {
            DialogUtils.createMessageDialogText(getContext(),
                    getResources().getString(R.string.amount_should_be_less_than_available));
            return false;
        }
        return true;
    }

    @Override
    public void readArguments(Bundle bundle) {
        // The source arrives as JSON strings. When both keys are present the card is read second,
        // and showCard clears account, so the card wins.
        if (bundle != null && bundle.getString("ARG_KULLANICI_HESAP") != null) {
            account = GsonUtil.getInstance().fromJson(bundle.getString("ARG_KULLANICI_HESAP"),
                    KullaniciHesap.class);
            showAccount(account);
        }

        if (bundle != null && bundle.getString("ARG_KULLANICI_KART") != null) {
            card = GsonUtil.getInstance().fromJson(bundle.getString("ARG_KULLANICI_KART"),
                    KrediKart.class);
            showCard(card);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.createView(inflater, container, savedInstanceState, R.layout.fragment_pre_paid_services);
    }

    @Override
    public void dismissFocus() {
        // Hides the form behind the progress wheel while a request runs; onServiceFailure swaps
        // them back.
        ViewAnimationUtils2.crossfadeViews(mContentView, mProgressWheel);
    }

    public void setSelectedType(int selectedType) {

    }

    public void showCard(KrediKart krediKart) {
        setSelectedType(1);
        selectedType = 1;
        // With a null card only an error label is shown, but card still becomes null and account
        // is cleared, so neither branch of continueButtonOnClick runs.
        if (krediKart == null) mAccountView.setLeftText1(getString(R.string.error));
        else {
            mAccountView.setLeftText1(krediKart.getMobilKartAd());
            mAccountView.setLeftText2(StringUtil.masked(krediKart.getKrediKartNo()));
            mAccountView.setLeftText3(String.valueOf(krediKart.getSonKullanmaTarihi()));
            // Shows the available limit with a fixed EUR suffix; getKartDetay() must be non-null
            // here.
            mAccountView.setRightText2(String.valueOf(krediKart.getKartDetay().getKullanilabilirHarcamaLimiti()) + " EUR");
        }
        card = krediKart;
        account = null;
    }

    public void showAccount(KullaniciHesap account) {
        setSelectedType(0);
        selectedType = 0;
        if (account == null) mAccountView.setLeftText1(getString(R.string.error));
        else {
            mAccountView.setVisibility(View.VISIBLE);
            mAccountView.setLeftText1(account.getHesapTuru());
            mAccountView.setLeftText2(" ");
            mAccountView.setLeftText3(String.valueOf(account.getFormatHesapNo()));
            // The balance shown is the same getKrediliMevduatHesabi value that
            // isAmountWithinBalance compares against, formatted in the account's currency.
            mAccountView.setRightText2(NumberUtil.formatCurrency(String.valueOf(account.getKrediliMevduatHesabi()), account.getParaKodu()));
        }
        this.account = account;
        card = null;
    }

    @OnClick(R.id.continueButton)
    public void continueButtonOnClick(View view) {
        BaseService<IpkoOdeme> service = null;
        // The account path checks only the user name before the fee query, because the balance
        // check needs the fee result and waits for GetMasraf.
        if (selectedType == 0 && account != null) {
            if (!mUserNameLayout.validate()) return;
            dismissFocus();
            // The spinner must have a selection, since getSelected() is used directly; the request
            // sends the product's getKodu.
            service = new PrePaidService.GetMasraf(mUserNameLayout.getText(), productAdapter.getSelected().getKodu(), String.valueOf(account.getUrunSubeno()), String.valueOf(account.getHesapNo()));

        } else if (selectedType == 1 && card != null) {
            // On the card path, payment holds any earlier fee result, and account is null after
            // showCard.
            if (!isAmountWithinBalance() || !mUserNameLayout.validate()) return;
            dismissFocus();
            service = new PrePaidService.GetIPKOMasrafForKart(mUserNameLayout.getText(), productAdapter.getSelected().getKodu(), card.getKrediKartNo());
        }
        // When neither branch matches, e.g. the account path with no account loaded yet, the click
        // does nothing and the form stays visible.
        if (service != null) service.execute();

    }

    public void onEventMainThread(PromiseEvent promiseEvent) {
        // Tag 0 matches the Promise.when call in onPostSetup, so the form is revealed once the
        // startup loads report success.
        if (promiseEvent.isSuccess(0)) onServiceFailure();
    }

    public void onEventMainThread(HesaplarimService.GetAllHesapLists event) {
        if (event.isSuccess()) {
            // The first EURO transfer account becomes the source. An empty list shows a dialog and
            // leaves no account selected.
            if (event.getResult().getParaTransferiEURO().size() > 0) {
                showAccount(event.getResult().getParaTransferiEURO().get(0));
            } else {
                DialogUtils.createMessageDialogText(getActivity(), getString(R.string.no_suitable_account));
            }
        }
    }

    public void onEventMainThread(PrePaidService.GetFaturaTipList event) {
        if (event.isSuccess()) productAdapter.setDataSet(event.getResult());
    }

    public void onEventMainThread(PrePaidService.GetIPKOMasrafForKart event) {
        // The form is restored before the result is checked, so a failed fee query also returns
        // the user to the form.
        onServiceFailure();

        // The result is ignored if the user switched to an account after the request was sent.
        if (event.isSuccess() && selectedType == 1) {
            List<SimplePair> pairs = new ArrayList<>();
            payment = event.getResult();
            pairs.add(new SimplePair(getString(R.string.user_name_in_ipko), mUserNameLayout.getText()));
            pairs.add(new SimplePair(getString(R.string.product), productAdapter.getSelected().getTanimi()));
            pairs.add(new SimplePair(getString(R.string.amount), NumberUtil.formatCurrency(payment.getTutar(), "EUR")));
            pairs.add(new SimplePair(getString(R.string.commission), NumberUtil.formatCurrency(payment.getKomTut(), "EUR")));
            pairs.add(new SimplePair(getString(R.string.payment_type), getString(R.string.from_card)));
            pairs.add(new SimplePair(getString(R.string.credit_card_no), StringUtil.masked(card.getKrediKartNo())));
            // The ConfirmEvent from this confirmation goes to the handler further down.
            FragmentUtil.showConfirmation(getFragmentManager(), this, pairs, 0);
        }
    }

    public void onEventMainThread(PrePaidService.GetMasraf event) {
        onServiceFailure();
        if (event.isSuccess()) {
            List<SimplePair> pairs = new ArrayList<>();
            if (selectedType == 0) {
                payment = event.getResult();
                // On the account path the balance check runs once the fee is known; an excess
                // shows a dialog and no confirmation.
                if (!isAmountWithinBalance()) return;
                pairs.add(new SimplePair(getString(R.string.user_name_in_ipko), mUserNameLayout.getText()));
                pairs.add(new SimplePair(getString(R.string.product), productAdapter.getSelected().getTanimi()));
                // Account amounts use the account's currency code, while the card path always
                // formats in EUR.
                pairs.add(new SimplePair(getString(R.string.amount), NumberUtil.formatCurrency(payment.getTutar(), account.getParaKodu())));
                pairs.add(new SimplePair(getString(R.string.commission), NumberUtil.formatCurrency(payment.getKomTut(), account.getParaKodu())));
                pairs.add(new SimplePair(getString(R.string.payment_type), getString(R.string.from_account)));
                pairs.add(new SimplePair(getString(R.string.account_number), account.getFormatHesapNo()));
                FragmentUtil.showConfirmation(getFragmentManager(), this, pairs, 0);
            }
        }
    }

    public void onEventMainThread(PrePaidService.OdemeIPKO event) {
        // Both payment services end the same way: they open the success screen with the returned
        // transaction.
        if (event.isSuccess()) CongratulationsLauncher.startWithIslem(getActivity(), event.getResult());
    }

    public void onEventMainThread(PrePaidService.OdemeIPKOFromCreditCard event) {
        if (event.isSuccess()) CongratulationsLauncher.startWithIslem(getActivity(), event.getResult());
    }

    public void onEventMainThread(AccountSelectedEvent event) {
        // Items picked in the dialog opened from mAccountView arrive here; other item types are
        // ignored.
        if (event.getItem() instanceof KullaniciHesap)
            showAccount((KullaniciHesap) event.getItem());
        else if (event.getItem() instanceof KrediKart)
            showCard((KrediKart) event.getItem());
    }

    public void onEventMainThread(ConfirmEvent confirmEvent) {
        // A screen opened from a push link may have no pending operation.
        if (Session.getInstance().getOperation() != null) {
            // When a session operation is pending, its message is set before the payment request
            // is built.
            Session.getInstance().getOperation().setMessage("666");
        }
        BaseService<Islem> service = null;
        // Sends payment.getTutar() from the fee result, so payment must be non-null, which needs
        // an earlier successful fee query.
        if (selectedType == 0 && account != null)
            service = new PrePaidService.OdemeIPKO(mUserNameLayout.getText(), productAdapter.getSelected().getKodu(), String.valueOf(account.getUrunSubeno()), String.valueOf(account.getHesapNo()), payment.getTutar());
        else if (1 == selectedType && card != null)
            service = new PrePaidService.OdemeIPKOFromCreditCard(mUserNameLayout.getText(), productAdapter.getSelected().getKodu(), card.getKrediKartNo(), payment.getTutar());
        if (service != null) service.execute();
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.pre_paid_services_fragment_title);
    }

    @Override
    public void onServiceFailure() {
        // Reverses dismissFocus: the progress wheel goes out and the form comes in.
        ViewAnimationUtils2.swapViews(mProgressWheel, mContentView);
    }

    @Override
    public void setupViews() {
        // The form starts hidden and is revealed by the startup promise handler or by a service
        // result.
        mContentView.setVisibility(View.GONE);
        // Spinner labels come from getTanimi, while requests send getKodu of the selected item.
        // The adapter is also the selection listener, which keeps getSelected in step with the
        // spinner.
        productAdapter = new SpinnerAdapter<>(getActivity(), getString(R.string.product), new SpinnerAdapter.Getter<Referans>() {
            @Override
            public String getValue(Referans referans) {
                return referans.getTanimi();
            }
        });
        mProductSpinner.setAdapter(productAdapter);
        mProductSpinner.setOnItemSelectedListener(productAdapter);
        mAccountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the source picker, whose choice comes back as an AccountSelectedEvent.
                DialogHelper.show(0, 4);
            }
        });
    }

    @Override
    public void onPostSetup() {
        PromiseHolder holder = new PromiseHolder();
        // A source read in readArguments is drawn again now that the views are set up.
        if (selectedType == 0 && account != null) {
            showAccount(account);

        } else if (selectedType == 1 && card != null) {
            showCard(card);

        } else {
            // With no source, the account path is chosen and the account list is fetched; its
            // handler then shows the first EURO account.
            selectedType = 0;
            holder.register(new HesaplarimService.GetAllHesapLists().execute());
        }
        holder.register(new PrePaidService.GetFaturaTipList().execute());
        // Waits on every registered request under tag 0, the tag checked in
        // onEventMainThread(PromiseEvent).
        Promise.when(0, holder.promises);
    }
}
