/*
 * Runs the mobile top-up screen: the user picks an account or card, a telco, a phone code and
 * number, and an amount, then sees the fee in a confirmation and confirms the top-up. setupViews
 * and onPostSetup fill the spinners through KontorService and HesaplarimService requests, and
 * their results return as events to the onEventMainThread handlers. Choosing a telco reloads the
 * phone codes and amounts. Continue validates the input and asks for the fee, the fee result opens
 * the confirmation, and a ConfirmEvent sends the top-up. After showAccount or showCard, at most
 * one of account and card is set, and paymentMode records which one.
 */
package com.veldavo.mobile.kosova.ui.fragment.payments;

import app.ui.base.BaseFragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.veldavo.mobile.kosova.tebservice.model.Islem;
import com.veldavo.mobile.kosova.tebservice.model.KrediKart;
import com.veldavo.mobile.kosova.tebservice.model.KullaniciHesap;
import com.veldavo.mobile.kosova.tebservice.model.KurumTip;
import com.veldavo.mobile.kosova.tebservice.model.Referans;
import com.veldavo.mobile.kosova.tebservice.service.HesaplarimService;
import com.veldavo.mobile.kosova.tebservice.service.KontorService;
import com.veldavo.mobile.kosova.widget.AccountOrCardSelectionView;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.veldavo.mobile.sdk.adapter.SpinnerAdapter;
import com.veldavo.mobile.sdk.util.GsonUtil;
import com.veldavo.mobile.sdk.util.NumberUtil;
import com.veldavo.mobile.sdk.util.StringUtil;
import com.tebkos.TebMobile.R;

import app.analytics2.ResponseCallback;
import app.analytics2.Session;

import java.util.ArrayList;
import java.util.List;

import dialog.DialogHelper;

import events.AccountSelectedEvent;
import events.ConfirmEvent;

/**
 * Cep Telefonu Yükleme
 */
public class MobileTopUpFragment extends BaseFragment {
    private KullaniciHesap account;
    private KrediKart card;
    /**
     * 0 means paying from the account and 1 from the card. The fee and top-up paths also need the
     * matching account or card to be non-null.
     */
    private int paymentMode;
    /**
     * This is the telco chosen in mTelcoSpinner, and it is null until the first selection. Its
     * kurumTipNo picks the amount input, goes into every fee and top-up request, and sets the
     * payment type code.
     */
    private KurumTip institutionType;
    private SpinnerAdapter<KurumTip> telcoAdapter;
    private List<String> typeCodes;
    private SpinnerAdapter<Referans> phoneCodeAdapter;
    /**
     * Holds the fixed top-up amounts. It is used in place of mAmountLayout only when the telco
     * type is 3.
     */
    private SpinnerAdapter<Referans> amountAdapter;

    @BindView(R.id.contentView) View mContentView;
    @BindView(R.id.progressBar) ProgressWheel mProgressWheel;
    @BindView(R.id.accountView) AccountOrCardSelectionView mAccountView;
    @BindView(R.id.telcoSpinner) Spinner mTelcoSpinner;
    @BindView(R.id.phoneNumberSpinner) Spinner mPhoneCodeSpinner;
    @BindView(R.id.phoneNumberTebInputLayout) TEBTextInputLayout mPhoneNumberLayout;
    @BindView(R.id.amountTebInputLayout) TEBTextInputLayout mAmountLayout;
    @BindView(R.id.amountSpinner) Spinner mAmountSpinner;
    @BindView(R.id.continueButton) Button mContinueButton;

    @Override
    public void readArguments(Bundle arguments) {
        // The payer arrives as JSON. If both keys are present the card wins, because showCard runs
        // second and sets account to null.
        if (arguments != null && arguments.getString("ARG_KULLANICI_HESAP") != null) {
            account = GsonUtil.getInstance().fromJson(arguments.getString("ARG_KULLANICI_HESAP"), KullaniciHesap.class);
            showAccount(account);
        }

        if (arguments != null && arguments.getString("ARG_KULLANICI_KART") != null) {
            card = GsonUtil.getInstance().fromJson(arguments.getString("ARG_KULLANICI_KART"), KrediKart.class);
            showCard(card);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState, R.layout.fragment_mobile_top_up);
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.mobile_top_up_fragment_title);
    }

    @Override
    public void setupViews() {
        typeCodes = new ArrayList<>();
        typeCodes.add(getActivity().getString(R.string.single_sale));
        typeCodes.add("2");
        typeCodes.add("3");

        // The form starts hidden behind the progress wheel until a swap brings it back.
        mContentView.setVisibility(View.GONE);

        telcoAdapter = new SpinnerAdapter<>(getActivity(),
                getString(R.string.service_provider),
                MobileTopUpFragment::kurumTipLabel);
        mTelcoSpinner.setAdapter(telcoAdapter);
        mTelcoSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Telco type 3 switches the amount input from the typed field to the amount
                // spinner, and getAmount makes the same choice. The phone codes and amounts are
                // then reloaded for the new telco.
                institutionType = (KurumTip) telcoAdapter.getItem(i);

                // check the institution type to show the appropriate amount input
                if (institutionType.getKurumTipNo() == 3) {
                    mAmountLayout.setVisibility(View.GONE);
                    mAmountSpinner.setVisibility(View.VISIBLE);
                } else {
                    mAmountLayout.setVisibility(View.VISIBLE);
                    mAmountSpinner.setVisibility(View.GONE);
                }

                // fetch the new phone codes and the charge amounts
                ViewAnimationUtils2.crossfadeViewsWithListener(mContentView, mProgressWheel, new ResponseCallback() {
                    @Override
                    public void onFinish() {
                        // Both lookups start only once the crossfade to the progress wheel
                        // finishes. They share tag 0, which the PromiseEvent handler checks with
                        // isSuccess(0).
                        PromiseHolder holder = new PromiseHolder();
                        holder.register(
                                new KontorService.GetCepTelKodList(String.valueOf(institutionType.getKurumTipNo())).execute());
                        holder.register(
                                new KontorService.GetTutarList(String.valueOf(institutionType.getKurumTipNo())).execute());
                        Promise.when(0, holder.promises);
                    }
                });
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        mAccountView.setOnClickListener(MobileTopUpFragment::openAccountPicker);

        phoneCodeAdapter = new SpinnerAdapter<>(getActivity(),
                getString(R.string.code),
                MobileTopUpFragment::phoneCodeLabel);
        mPhoneCodeSpinner.setAdapter(phoneCodeAdapter);
        mPhoneCodeSpinner.setFocusable(true);
        mPhoneCodeSpinner.setFocusableInTouchMode(true);
        // The adapter is its own selection listener. phoneCodeAdapter.getSelected() supplies the
        // code to every request, to the confirmation and to validateInput.
        mPhoneCodeSpinner.setOnItemSelectedListener(phoneCodeAdapter);

        amountAdapter = new SpinnerAdapter<>(getActivity(),
                getString(R.string.amount),
                MobileTopUpFragment::amountLabel);
        mAmountSpinner.setAdapter(amountAdapter);
        mAmountSpinner.setOnItemSelectedListener(amountAdapter);

        mPhoneNumberLayout.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Cuts a leading zero off the number before it is joined to the chosen code, so
                // "044123456" becomes "44123456".
                String textToTrim = mPhoneNumberLayout.getText();
                if (textToTrim.startsWith("0")) {
                    mPhoneNumberLayout.getEditText().setText(textToTrim.substring(1));
                }
            }
        });
    }

    @Override
    public void onPostSetup() {
        PromiseHolder holder = new PromiseHolder();


        // A payer already set by readArguments is shown again. With none, the account list is
        // fetched, and its first EURO transfer account becomes the payer.
        if (paymentMode == 0 && account != null) {
            showAccount(account);
        } else if (paymentMode == 1 && card != null) {
            showCard(card);
        } else {
            paymentMode = 0;
            holder.register(
                    new HesaplarimService.GetAllHesapLists().execute());
        }

        // The telco list loads in every case, sharing tag 1 with the account request when that
        // request is made.
        holder.register(
                new KontorService.GetKurumList().execute());
        Promise.when(1, holder.promises);
    }

    @Override
    public void dismissFocus() {
        super.dismissFocus();
        // Hides the form behind the progress wheel while a request runs; onServiceFailure swaps
        // them back.
        ViewAnimationUtils2.crossfadeViews(mContentView, mProgressWheel);
    }

    @OnClick(R.id.continueButton)
    public void continueButtonOnClick(View view) {
        BaseService<Double> service;
        // The card is checked before the account, although showCard and showAccount keep only one
        // of them set. With neither set, the click does nothing.
        if (card != null) {
            // Checks run in short-circuit order: validateInput runs first and may show a dialog.
            // The typed amount is validated only for telcos other than type 3, whose amount comes
            // from the spinner.
            boolean hasErrors = !validateInput()
                    || !mPhoneNumberLayout.validate()
                    || institutionType.getKurumTipNo() != 3 && !mAmountLayout.validate();
            if (hasErrors) {
                return;
            }

            // The form is hidden before the fee request, and the GetMasrafForKart handler shows it
            // again.
            dismissFocus();
            // The card fee request sends the card number, while the account version sends branch
            // and account numbers. Both also send the telco type, code, phone number and
            // getAmount().
            service = new KontorService.GetMasrafForKart(String.valueOf(institutionType.getKurumTipNo()), String.valueOf(phoneCodeAdapter.getSelected().getTanimi()),
                    String.valueOf(mPhoneNumberLayout.getText()), card.getKrediKartNo(), getAmount());

        } else if (account != null) {
            // Same rule as the card branch, written another way: for type 3 the inner test is true
            // without calling mAmountLayout.validate().
            boolean hasErrors =  !validateInput()
                    || !mPhoneNumberLayout.validate()
                    || !(institutionType.getKurumTipNo() == 3 || mAmountLayout.validate());
            if (hasErrors) {
                return;
            }

            dismissFocus();
            service = new KontorService.GetMasraf(String.valueOf(institutionType.getKurumTipNo()), String.valueOf(phoneCodeAdapter.getSelected().getTanimi()),
                    String.valueOf(mPhoneNumberLayout.getText()), String.valueOf(account.getUrunSubeno()), String.valueOf(account.getHesapNo()), getAmount());
        } else {
            return;
        }

        // The fee comes back through the matching onEventMainThread handler, which opens the
        // confirmation when the request succeeds.
        service.execute();
    }

    public void onPaymentModeChanged(int newPaymentMode) {
        // no-op
    }

    public void showCard(KrediKart krediKart) {
        onPaymentModeChanged(1);
        this.paymentMode = 1;
        // A null card still switches to card mode and shows an error label. It also leaves both
        // account and card null, so continue and confirm do nothing until another payer is chosen.
        if (krediKart == null) {
            mAccountView.setLeftText1(getString(R.string.error));
        } else {
            mAccountView.setLeftText1(krediKart.getMobilKartAd());
            mAccountView.setLeftText2(StringUtil.masked(krediKart.getKrediKartNo()));
            mAccountView.setLeftText3(String.valueOf(krediKart.getSonKullanmaTarihi()));
            // The card limit is always formatted as EUR, whereas an account uses its own currency
            // code.
            mAccountView.setRightText2(String.valueOf(NumberUtil.formatCurrency(String.valueOf(krediKart.getKartDetay().getKullanilabilirHarcamaLimiti()), "EUR")));
        }

        this.card = krediKart;
        this.account = null;
    }

    public void showAccount(KullaniciHesap kullaniciHesap) {
        onPaymentModeChanged(0);
        this.paymentMode = 0;
        // A null account shows an error label and leaves both payer fields null, just as a null
        // card does.
        if (kullaniciHesap == null) {
            mAccountView.setLeftText1(getString(R.string.error));
        } else {
            mAccountView.setVisibility(View.VISIBLE);
            mAccountView.setLeftText1(kullaniciHesap.getHesapTuru());
            // A blank second line replaces any masked card number left from a card shown earlier.
            mAccountView.setLeftText2(" ");
            mAccountView.setLeftText3(String.valueOf(kullaniciHesap.getFormatHesapNo()));
            mAccountView.setRightText2(NumberUtil.formatCurrency(String.valueOf(kullaniciHesap.getKrediliMevduatHesabi()), kullaniciHesap.getParaKodu()));
        }

        this.account = kullaniciHesap;
        this.card = null;
    }

    private static void openAccountPicker(View view){
        DialogHelper.show(0, 4);
    }

    public void onEventMainThread(PromiseEvent event) {
        // Tag 0 is the phone code and amount batch started by a telco selection. When it succeeds,
        // the form is swapped back into view.
        if (event.isSuccess(0)) {
            onServiceFailure();
        } else if (event.isSuccess(1)) {
            mContentView.setVisibility(View.INVISIBLE);
        }
    }

    public void onEventMainThread(HesaplarimService.GetAllHesapLists event) {
        if (event.isSuccess()) {
            // Only the EURO transfer list is used. Its first entry becomes the payer, and an empty
            // list ends in a message instead.
            if (event.getResult().getParaTransferiEURO().size() > 0) {
                showAccount(event.getResult().getParaTransferiEURO().get(0));
            } else {
                DialogUtils.createMessageDialogText(getActivity(),
                        getString(R.string.no_suitable_account));
            }
        }
    }

    public void onEventMainThread(KontorService.GetCepTelKodList event) {
        if (event.isSuccess()) {
            // A new Referans() is put first, ahead of the service's codes, as the spinner's first
            // entry.
            List<Referans> refList = new ArrayList<>();
            refList.add(new Referans());
            refList.addAll(event.getResult());
            phoneCodeAdapter.setDataSet(refList);
        }
    }

    public void onEventMainThread(KontorService.GetKurumList event) {
        if (event.isSuccess()) {
            telcoAdapter.setDataSet(event.getResult());
        }
    }

    public void onEventMainThread(KontorService.GetMasraf event) {
        // The form comes back whether or not the fee request succeeded. Only a success opens the
        // confirmation, with the fee passed as the commission.
        onServiceFailure();
        if (event.isSuccess()) {
            showConfirmationDialog(String.valueOf(event.getResult()));
        }
    }

    public void onEventMainThread(KontorService.GetMasrafForKart event) {
        onServiceFailure();
        if (event.isSuccess()) {
            showConfirmationDialog(String.valueOf(event.getResult()));
        }
    }

    public void onEventMainThread(KontorService.GetTutarList event) {
        if (event.isSuccess()) {
            amountAdapter.setDataSet(event.getResult());
        }
    }

    public void onEventMainThread(KontorService.KarttanKontorYukle event) {
        if (event.isSuccess()) {
            // Both top-up handlers open the same success screen with the returned Islem.
            CongratulationsLauncher.startWithIslem(getActivity(), event.getResult());
        }
    }

    public void onEventMainThread(KontorService.KontorYukle event) {
        if (event.isSuccess()) {
            CongratulationsLauncher.startWithIslem(getActivity(), event.getResult());
        }
    }

    public void onEventMainThread(AccountSelectedEvent event) {
        // A selection that is neither an account nor a card is ignored.
        if (event.getSelection() instanceof KullaniciHesap) {
            showAccount((KullaniciHesap) event.getSelection());
        } else if (event.getSelection() instanceof KrediKart) {
            showCard((KrediKart) event.getSelection());
        }
    }

    public void onEventMainThread(ConfirmEvent event) {
        BaseService<Islem> service;
        // payment type code depends on the institution type
        String odemeTipKodu = "7";
        if (institutionType.getKurumTipNo() == 1) {
            odemeTipKodu = "666";
        }
        // A screen opened from a push link may have no pending operation.
        if (Session.getInstance().getOperation() != null) {
            Session.getInstance().getOperation().setMessage(odemeTipKodu);
        }

        // The payer follows the same rules as continueButtonOnClick but is chosen by paymentMode.
        // The request reads telco, code, number and amount from the form again, matching what the
        // fee was quoted on.
        if (paymentMode == 0 && account != null) {
            service = new KontorService.KontorYukle(String.valueOf(institutionType.getKurumTipNo()), String.valueOf(phoneCodeAdapter.getSelected().getTanimi()),
                    String.valueOf(mPhoneNumberLayout.getText()), String.valueOf(account.getUrunSubeno()), String.valueOf(account.getHesapNo()), getAmount());
        } else if (1 == paymentMode && card != null) {
            service = new KontorService.KarttanKontorYukle(String.valueOf(institutionType.getKurumTipNo()), String.valueOf(phoneCodeAdapter.getSelected().getTanimi()),
                    String.valueOf(mPhoneNumberLayout.getText()), card.getKrediKartNo(), getAmount());
        } else {
            return;
        }

        service.execute();
    }

    @Override
    public void onServiceFailure() {
        // Shows the form and hides the progress wheel. It also runs after successful lookups and
        // fee requests, not only after failures.
        ViewAnimationUtils2.swapViews(mProgressWheel, mContentView);
    }

    /**
     * For type 3 this returns the tanimi of the selected spinner entry; for other types it returns
     * the typed text, for example "10".
     */
    private String getAmount() {
        String amount = mAmountLayout.getText();
        if (institutionType.getKurumTipNo() == 3) {
            amount = amountAdapter.getSelected().getTanimi();
        }

        return amount;
    }

    private static String kurumTipLabel(KurumTip kurumTip) {
        return kurumTip.getLabel();
    }

    private static String phoneCodeLabel(Referans referans) {
        return referans.getTanimi();
    }

    private static String amountLabel(Referans referans) {
        return referans.getTanimi();
    }

    /**
     * Builds six label and value rows. The phone row joins code and number, so code "44" with
     * number "123456" shows "44123456". Account payments format the amount in the account's
     * currency, while card payments use EUR and show the card number masked.
     */
    private void showConfirmationDialog(String commission) {
        ArrayList pairs = new ArrayList<>();

        if (paymentMode == 0 && account != null) {
            pairs.add(new SimplePair(getString(R.string.operator), institutionType.getLabel()));
            pairs.add(new SimplePair(getString(R.string.mobile_phone_number), phoneCodeAdapter.getSelected().getTanimi() + mPhoneNumberLayout.getText()));
            pairs.add(new SimplePair(getString(R.string.amount), NumberUtil.formatCurrency(getAmount(), account.getParaKodu())));
            pairs.add(new SimplePair(getString(R.string.commission), commission));
            pairs.add(new SimplePair(getString(R.string.payment_type), getString(R.string.from_account)));
            pairs.add(new SimplePair(getString(R.string.account_number), String.valueOf(account.getFormatHesapNo())));
        } else if (1 == paymentMode && card != null) {
            pairs.add(new SimplePair(getString(R.string.operator), institutionType.getLabel()));
            pairs.add(new SimplePair(getString(R.string.mobile_phone_number), phoneCodeAdapter.getSelected().getTanimi() + mPhoneNumberLayout.getText()));
            pairs.add(new SimplePair(getString(R.string.amount), NumberUtil.formatCurrency(getAmount(), "EUR")));
            pairs.add(new SimplePair(getString(R.string.commission), commission));
            pairs.add(new SimplePair(getString(R.string.payment_type), getString(R.string.from_card)));
            pairs.add(new SimplePair(getString(R.string.card_no), StringUtil.masked(String.valueOf(card.getKrediKartNo()))));
        } else {
            return;
        }

        FragmentUtil.showConfirmation(getActivity().getSupportFragmentManager(), this, pairs, 0);
    }

    private boolean validateInput() {
        double amount = NumberUtil.toDouble(getAmount());
        boolean valid = true;

        // Only account payments are checked against the available balance here. A failed check
        // does not return at once, so the phone code check below still runs.
        if (account != null && amount > account.getKrediliMevduatHesabi()) {
            DialogUtils.createMessageDialogText(getContext(),
                    getResources().getString(R.string.amount_should_be_less_than_available));

            valid = false;
        }

        // A null or empty code opens the code spinner, and validation fails at once.
        if (TextUtils.isEmpty(phoneCodeAdapter.getSelected().getTanimi())) {
            mPhoneCodeSpinner.performClick();
            return false;
        }

        return valid;
    }

}
