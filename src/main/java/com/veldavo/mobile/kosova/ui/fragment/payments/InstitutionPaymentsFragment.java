/*
 * Runs a utility bill payment screen where the user picks an institution type, a company and an
 * account or card, then gets the fee quoted and confirms the payment. Factory arguments are parsed
 * in readArguments, spinners are built in setupViews, and onPostSetup starts the first service
 * calls, grouped through Promise.when. The results come back as event-bus callbacks: they fill the
 * spinners, set the payment source and, in the barcode flow, prefill the form. Continue asks
 * FaturaService.MasrafHesapla for the fee and shows a confirmation list. The ConfirmEvent handler
 * then sends FaturaOde, and a successful result opens the congratulations screen.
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
import com.tebkos.TebMobile.R;
import com.veldavo.mobile.kosova.common.util.DialogUtils;
import com.veldavo.mobile.kosova.common.util.CongratulationsLauncher;
import com.veldavo.mobile.kosova.common.util.FragmentUtil;
import com.veldavo.mobile.kosova.common.util.ViewAnimationUtils2;
import com.veldavo.mobile.kosova.model.SimplePair;
import com.veldavo.mobile.kosova.service.core.BaseService;
import com.veldavo.mobile.kosova.service.promise.Promise;
import com.veldavo.mobile.kosova.service.promise.PromiseEvent;
import com.veldavo.mobile.kosova.service.promise.PromiseHolder;
import com.veldavo.mobile.kosova.tebservice.model.BarcodeData;
import com.veldavo.mobile.kosova.tebservice.model.FaturaMasraf;
import com.veldavo.mobile.kosova.tebservice.model.Islem;
import com.veldavo.mobile.kosova.tebservice.model.KrediKart;
import com.veldavo.mobile.kosova.tebservice.model.KullaniciHesap;
import com.veldavo.mobile.kosova.tebservice.model.KurumOdeme;
import com.veldavo.mobile.kosova.tebservice.model.KurumTip;
import com.veldavo.mobile.kosova.tebservice.service.FaturaService;
import com.veldavo.mobile.kosova.tebservice.service.HesaplarimService;
import com.veldavo.mobile.kosova.tebservice.service.KartlarimService;
import com.veldavo.mobile.kosova.widget.AccountOrCardSelectionView;
import com.veldavo.mobile.kosova.widget.BlankSpinner;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.veldavo.mobile.sdk.adapter.BlankSpinnerAdapter;
import com.veldavo.mobile.sdk.adapter.SpinnerAdapter;
import com.veldavo.mobile.sdk.util.GsonUtil;
import com.veldavo.mobile.sdk.util.NumberUtil;
import com.veldavo.mobile.sdk.util.StringUtil;

import app.analytics2.ResponseCallback;
import app.analytics2.Session;

import java.util.ArrayList;
import java.util.List;

import events.AccountSelectedEvent;
import events.ConfirmEvent;

import dialog.DialogHelper;

// INSTITUTION PAYMENTS - FATURA ODEME
public class InstitutionPaymentsFragment extends BaseFragment {
    /**
     * Spinner adapters for the two-level choice: picking an institution type reloads
     * companyAdapter with that type's companies.
     */
    private BlankSpinnerAdapter<KurumTip> institutionTypeAdapter;
    private BlankSpinnerAdapter<KurumOdeme> companyAdapter;
    /**
     * Holds the single-sale label first, then the literal installment counts "2" and "3".
     */
    private List<String> installmentOptions;
    private SpinnerAdapter<String> installmentAdapter;
    /**
     * 0 means pay from an account and 1 means pay by card; it is sent as "H" or "C" and also picks
     * the currency on the confirmation list.
     */
    private int paymentType;
    /**
     * First EUR transfer account from the account list response; used as the default source when
     * no card was found.
     */
    private KullaniciHesap latestAccount;
    /**
     * 1 when the screen was opened with barcode data, which turns on the prefill path in
     * onPostSetup and the PromiseEvent handler.
     */
    private int inputType;
    private BarcodeData barcodeData;
    private KurumTip selectedKurumTip;
    /**
     * Set in onPostSetup for the barcode flow and cleared after the first institution type
     * selection, so that selection picks the barcode's company instead of clearing and reloading
     * the company list.
     */
    private boolean pendingBarcodeSelection = false;
    /**
     * First card from the card list response; refreshSelectedPaymentSource prefers it over
     * latestAccount.
     */
    private KrediKart latestCard;

    @BindView(R.id.accountView)
    AccountOrCardSelectionView mAccountView;

    @BindView(R.id.progressBar)
    ProgressWheel mProgressWheel;

    @BindView(R.id.contentView)
    View mContentView;

    @BindView(R.id.institutionTypeSpinner)
    BlankSpinner mInstitutionTypeSpinner;

    @BindView(R.id.referenceNumberTebInputLayout)
    TEBTextInputLayout mReferenceNumberLayout;

    @BindView(R.id.amountTebInputLayout)
    TEBTextInputLayout mAmountLayout;

    @BindView(R.id.explanationTebInputLayout)
    TEBTextInputLayout mExplanationLayout;

    @BindView(R.id.installmentSpinner)
    Spinner mInstallmentSpinner;

    @BindView(R.id.companySpinner)
    BlankSpinner mCompanySpinner;

    @BindView(R.id.continueButton)
    Button mContinueButton;
    /**
     * At most one of these two is non-null after showCard or showAccount runs, because each clears
     * the other.
     */
    private KrediKart selectedCard;
    private KullaniciHesap selectedAccount;

    /**
     * Builds a screen preset to card payment: the card travels as JSON and ARG_PAYMENT_TYPE 1
     * makes onPostSetup show it instead of fetching accounts and cards.
     */
    public static InstitutionPaymentsFragment newInstanceFromCard(KrediKart krediKart) {
        final Bundle b = new Bundle();
        b.putString("ARG_KULLANICI_KART", GsonUtil.getInstance().toJson(krediKart));
        b.putInt("ARG_PAYMENT_TYPE", 1);
        final InstitutionPaymentsFragment fragment = new InstitutionPaymentsFragment();
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * Builds a barcode-driven screen; ARG_INPUT_TYPE 1 switches onPostSetup to promise group 2 and
     * enables the pending company selection.
     */
    public static InstitutionPaymentsFragment newInstanceFromBarcode(BarcodeData barcodeData) {
        final Bundle b = new Bundle();
        b.putString("ARG_BARCODE_DATA", GsonUtil.getInstance().toJson(barcodeData));
        b.putInt("ARG_INPUT_TYPE", 1);
        final InstitutionPaymentsFragment fragment = new InstitutionPaymentsFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public String getToolbarTitle() {
        return this.getString(R.string.instition_payments_fragment_title);
    }

    /**
     * Brings the content back in place of the progress wheel; the fee response handler also calls
     * it on success to end the loading state.
     */
    @Override
    public void onServiceFailure() {
        ViewAnimationUtils2.swapViews(this.mProgressWheel, this.mContentView);
    }

    @Override
    public void setupViews() {
        // The list is rebuilt on each setupViews call, so the installment spinner always starts
        // with these three entries.
        installmentOptions = new ArrayList<>();
        installmentOptions.add(this.getActivity().getString(R.string.single_sale));
        installmentOptions.add("2");
        installmentOptions.add("3");

        // Content stays hidden until one of the first service responses crossfades it in or makes
        // it visible.
        this.mContentView.setVisibility(View.GONE);

        this.institutionTypeAdapter = new BlankSpinnerAdapter<KurumTip>(this.getActivity(), this.getString(R.string.institution),
                new BlankSpinnerAdapter.Getter<KurumTip>() {
                    @Override
                    public String getValue(KurumTip kurumTip) {
                        return kurumTip.getLabel();
                    }
                }) {
            @Override
            public void onItemSelectedWithEmptyState(KurumTip kurumTip, int position, boolean empty) {
                super.onItemSelectedWithEmptyState(kurumTip, position, empty);

                // The first selection in the barcode flow comes from the PromiseEvent handler,
                // after the company list has already been loaded under promise group 0, so only
                // the company needs selecting here.
                if (pendingBarcodeSelection && inputType == 1) {
                    mCompanySpinner.setSelection(findCompanyIndex(companyAdapter.getDataSetWithoutBlank(), barcodeData.getKurumNo()));
                    pendingBarcodeSelection = false;
                } else {
                    // Any other selection first empties the company list, so a company from the
                    // previous type cannot stay selected.
                    companyAdapter.setDataSet(null, KurumOdeme.class);
                    if (!empty) {
                        selectedKurumTip = institutionTypeAdapter.getItem(position);
                        // The company fetch starts only after content has faded out to the
                        // progress wheel; its tag 10 lets the FetchKurumList handler fade the
                        // content back in.
                        ViewAnimationUtils2.crossfadeViewsWithListener(mContentView, mProgressWheel, new ResponseCallback() {
                            @Override
                            public void onFinish() {
                                new FaturaService.FetchKurumList(String.valueOf(selectedKurumTip.getKurumTipNo())).tag(10).execute();
                            }
                        });
                    } else {
                        ViewAnimationUtils2.crossfadeViews(mProgressWheel, mContentView);
                    }
                }
            }
        };

        this.institutionTypeAdapter.setBlankSpinner(this.mInstitutionTypeSpinner);
        this.mInstitutionTypeSpinner.setAdapter(this.institutionTypeAdapter);
        this.mInstitutionTypeSpinner.setOnItemSelectedListener(this.institutionTypeAdapter);

        this.installmentAdapter = new SpinnerAdapter<>(this.getActivity(), this.getString(R.string.installment), installmentOptions);
        this.mInstallmentSpinner.setAdapter(this.installmentAdapter);
        this.mInstallmentSpinner.setOnItemSelectedListener(this.installmentAdapter);

        this.companyAdapter = new BlankSpinnerAdapter<KurumOdeme>(this.getActivity(), this.getString(R.string.company),
                new BlankSpinnerAdapter.Getter<KurumOdeme>() {
                    @Override
                    public String getValue(KurumOdeme kurumOdeme) {
                        return kurumOdeme.getKisaAd();
                    }
                });
        this.companyAdapter.setBlankSpinner(this.mCompanySpinner);
        this.mCompanySpinner.setAdapter(this.companyAdapter);
        this.mCompanySpinner.setOnItemSelectedListener(this.companyAdapter);

        // The listener lambda ignores the view it receives; the selector dialog's result comes
        // back as an AccountSelectedEvent.
        this.mAccountView.setOnClickListener(view -> showAccountSelector(view));
    }

    private static void showAccountSelector(View view) {
        DialogHelper.show(0, 4);
    }

    @Override
    public void onPostSetup() {
        final PromiseHolder promiseHolder = new PromiseHolder();

        // A source passed in the arguments is shown directly; otherwise accounts and cards are
        // both fetched and account payment is the default until a response says otherwise.
        if (paymentType == 0 && selectedAccount != null) {
            this.showAccount(selectedAccount);
        } else if (paymentType == 1 && selectedCard != null) {
            this.showCard(selectedCard);
        } else {
            paymentType = 0;
            promiseHolder.register(new HesaplarimService.GetAllHesapLists().execute());
            promiseHolder.register(new KartlarimService.GetKartlarimList().execute());
        }

        // Group 1 also waits for the institution type list. Group 2 leaves that list to the
        // PromiseEvent handler, which loads it after the barcode prefill.
        int group = 1;
        if (inputType == 1) {
            pendingBarcodeSelection = true;
            group = 2;
        } else {
            promiseHolder.register(new FaturaService.GetKurumTipList().execute());
        }

        // If a source was preset and this is the barcode flow, the holder can be empty here.
        Promise.when(group, promiseHolder.promises);
    }

    @Override
    public void readArguments(Bundle args) {
        if (args != null) {
            // No factory here sets ARG_KULLANICI_HESAP, but a caller that stores an account JSON
            // under it gets that account preselected.
            if (args.getString("ARG_KULLANICI_HESAP") != null) {
                this.selectedAccount = GsonUtil.getInstance().fromJson(args.getString("ARG_KULLANICI_HESAP"), KullaniciHesap.class);
            }
            if (args.getString("ARG_KULLANICI_KART") != null) {
                this.selectedCard = GsonUtil.getInstance().fromJson(args.getString("ARG_KULLANICI_KART"), KrediKart.class);
            }
            if (args.getString("ARG_BARCODE_DATA") != null) {
                this.barcodeData = GsonUtil.getInstance().fromJson(args.getString("ARG_BARCODE_DATA"), BarcodeData.class);
            }
            // Both read as 0 when missing, meaning account payment and manual entry.
            this.paymentType = args.getInt("ARG_PAYMENT_TYPE", 0);
            this.inputType = args.getInt("ARG_INPUT_TYPE", 0);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return this.createView(inflater, container, savedInstanceState, R.layout.fragment_institution_payments);
    }

    /**
     * Despite its name, this fades the form out to the progress wheel while the fee request is in
     * flight.
     */
    @Override
    public void dismissFocus() {
        ViewAnimationUtils2.crossfadeViews(this.mContentView, this.mProgressWheel);
    }

    public void onEventMainThread(final FaturaService.GetKurumTipList event) {
        // Tag 11 marks the fallback fetch made after promise group 2 failed; only then does this
        // handler reveal the content.
        if (event.getTag() == 11) {
            ViewAnimationUtils2.crossfadeViews(this.mProgressWheel, this.mContentView);
        }
        if (event.isSuccess()) {
            institutionTypeAdapter.setDataSet(event.getResult(), KurumTip.class);
        }
    }

    @OnClick(R.id.continueButton)
    public void continueButtonOnClick(final View view) {
        // The && chain stops at the first failing check, so later input layouts are not validated
        // or marked until the earlier ones pass; validateForm itself runs all its checks.
        if (this.validateForm() && mReferenceNumberLayout.validate() && mAmountLayout.validate() && mExplanationLayout.validate()) {
            this.dismissFocus();
            // Account fields go as "" and 0 when paying by card, while the card number goes as
            // null when paying by account. The first installment option is a label, not a digit,
            // and toInt receives 1 alongside it.
            BaseService<FaturaMasraf> service = new FaturaService.MasrafHesapla(mReferenceNumberLayout.getText(), getSelectedCompany().getFatKurumNo(), (selectedAccount==null)?"":String.valueOf(selectedAccount.getHesapNo()), (selectedAccount==null)?0:selectedAccount.getUrunSubeno(), (selectedCard==null)?null:selectedCard.getKrediKartNo(), (paymentType == 0) ? "H" : "C", NumberUtil.toInt(this.installmentAdapter.getSelected(), 1), NumberUtil.toDouble(mAmountLayout.getText()));
            service.execute();
        }
    }

    public void setInstallmentVisibility(int paymentType) {
        this.mInstallmentSpinner.setVisibility((paymentType == 0) ? View.GONE : View.VISIBLE);
    }

    /**
     * Switches the screen to card payment even when the card is null, in which case only an error
     * label is shown and selectedCard becomes null.
     */
    public void showCard(KrediKart krediKart) {
        this.setInstallmentVisibility(1);
        this.paymentType = 1;
        if (krediKart == null) {
            this.mAccountView.setLeftText1(this.getString(R.string.error));
        } else {
            this.mAccountView.setLeftText1(krediKart.getMobilKartAd());
            this.mAccountView.setLeftText2(StringUtil.masked(krediKart.getKrediKartNo()));
            this.mAccountView.setLeftText3(String.valueOf(krediKart.getSonKullanmaTarihi()));
            // Card limits are always shown in EUR, unlike accounts, which use their own currency
            // code.
            this.mAccountView.setRightText2(NumberUtil.formatCurrency(String.valueOf(krediKart.getKartDetay().getKullanilabilirHarcamaLimiti()), "EUR"));
        }
        this.selectedCard = krediKart;
        // Clearing the account keeps the account fields empty in the fee and payment requests.
        selectedAccount = null;
    }

    public void showAccount(KullaniciHesap kullaniciHesap) {
        // Installments apply only to cards, so the installment spinner is hidden here.
        this.setInstallmentVisibility(0);
        this.paymentType = 0;
        if (kullaniciHesap == null) {
            this.mAccountView.setLeftText1(this.getString(R.string.error));
        } else {
            this.mAccountView.setLeftText1(kullaniciHesap.getHesapTuru());
            this.mAccountView.setLeftText2(" ");
            this.mAccountView.setLeftText3(String.valueOf(kullaniciHesap.getFormatHesapNo()));
            this.mAccountView.setRightText2(NumberUtil.formatCurrency(String.valueOf(kullaniciHesap.getKrediliMevduatHesabi()), kullaniciHesap.getParaKodu()));
        }
        this.selectedAccount = kullaniciHesap;
        selectedCard = null;
    }

    public void onEventMainThread(final PromiseEvent promiseEvent) {
        // Group 0 is registered only by the barcode branch below, so barcodeData is set here.
        // Selecting the type fires the adapter listener, which then picks the barcode's company
        // because pendingBarcodeSelection is still true.
        if (promiseEvent.isSuccess(0)) {
            mInstitutionTypeSpinner.setSelection(findInstitutionTypeIndex(institutionTypeAdapter.getDataSetWithoutBlank(), barcodeData.getKurumTip()));
            ViewAnimationUtils2.crossfadeViews(this.mProgressWheel, this.mContentView);
        } else if (promiseEvent.isSuccess(1)) {
            this.refreshSelectedPaymentSource();
            this.mContentView.setVisibility(View.VISIBLE);
        }
        // Group 2 is the barcode flow's first step. The source is refreshed whether it succeeded
        // or not, then the reference number and amount are copied from the barcode, and types and
        // companies for the barcode's type load as group 0.
        if (promiseEvent.getTag() == 2) {
            this.refreshSelectedPaymentSource();
            if (promiseEvent.isSuccess(2)) {
                if (this.barcodeData != null) {
                    mReferenceNumberLayout.setText(this.barcodeData.getOdemeRefNo());
                    mAmountLayout.setText(String.valueOf(this.barcodeData.getTutar()));
                    final PromiseHolder promiseHolder = new PromiseHolder();
                    promiseHolder.register(new FaturaService.GetKurumTipList().execute());
                    promiseHolder.register(new FaturaService.FetchKurumList(this.barcodeData.getKurumTip()).execute());
                    Promise.when(0, promiseHolder.promises);
                }
            } else {
                // If group 2 fails, only the type list is fetched, tagged 11 so its handler still
                // shows the form.
                new FaturaService.GetKurumTipList().tag(11).execute();
            }
        }
    }

    public void onEventMainThread(final FaturaService.FaturaOde event) {
        if (event.isSuccess()) {
            CongratulationsLauncher.startWithIslem(this.getActivity(), event.getResult());
        }
    }

    public void onEventMainThread(final FaturaService.FetchKurumList event) {
        if (event.isSuccess()){
            final List<KurumOdeme> result = event.getResult();
            this.companyAdapter.setDataSet(result, KurumOdeme.class);
            // Only user-driven fetches carry tag 10; in the barcode flow the PromiseEvent handler
            // reveals the content instead.
            if (10 == event.getTag()) {
                ViewAnimationUtils2.crossfadeViews(this.mProgressWheel, this.mContentView);
            }
        }

    }

    /**
     * A selection that is neither an account nor a card is ignored and leaves the current source
     * in place.
     */
    public void onEventMainThread(final AccountSelectedEvent event) {
        if (event.getSelection() instanceof KullaniciHesap) {
            showAccount((KullaniciHesap) event.getSelection());
        } else if (event.getSelection() instanceof KrediKart) {
            showCard((KrediKart) event.getSelection());
        }
    }

    public void onEventMainThread(final ConfirmEvent event) {
        // The institution number is stored in the session operation before the payment request is
        // sent. Unlike the fee call, card fields are sent as "" rather than null when an account
        // is used.
        // A screen opened from a push link or the card screen may have no pending operation.
        if (Session.getInstance().getOperation() != null) {
            Session.getInstance().getOperation().setMessage(getSelectedCompany().getFatKurumNo());
        }
        // Card holder and expiry are read from the selected card; the amount and installment count
        // are parsed again from the form as it is now.
        BaseService<Islem> service = new FaturaService.FaturaOde(getSelectedCompany().getFatKurumNo(), mReferenceNumberLayout.getText(), (paymentType == 0) ? "H" : "C", (selectedAccount==null)?"":String.valueOf(selectedAccount.getHesapNo()), (selectedAccount==null)?0:selectedAccount.getUrunSubeno(), (selectedCard==null)?"": selectedCard.getKrediKartNo(), (selectedCard==null)?"":selectedCard.getKartDetay().getKartSahibi(), (selectedCard==null)?"":selectedCard.getSonKullanmaTarihi(), NumberUtil.toInt(installmentAdapter.getSelected(), 1), NumberUtil.toDouble(mAmountLayout.getText()), mExplanationLayout.getText());
        service.execute();
    }

    public void onEventMainThread(final FaturaService.MasrafHesapla event) {
        this.onServiceFailure();
        if (event.isSuccess()) {
            List<SimplePair> details = new ArrayList<>();
            // Account payments show amounts in the account's currency and have no installment
            // rows. Card payments use EUR and add the installment count and installment fee, so
            // the card list has 10 rows against 8.
            if (paymentType == 0) {
                details.add(new SimplePair(this.getString(R.string.utility_institution), getSelectedCompany().getKisaAd()));
                details.add(new SimplePair(this.getString(R.string.payment_type), this.getString(R.string.from_account)));
                details.add(new SimplePair(this.getString(R.string.account_number), selectedAccount.getFormatHesapNo()));
                details.add(new SimplePair(this.getString(R.string.payment_reference_number), mReferenceNumberLayout.getText()));
                details.add(new SimplePair(this.getString(R.string.collection_amount), NumberUtil.formatCurrency(mAmountLayout.getText(), selectedAccount.getParaKodu())));
                details.add(new SimplePair(this.getString(R.string.ics_payment_fee), NumberUtil.formatCurrency(String.valueOf(event.getResult().getFaturaMasrafi()), selectedAccount.getParaKodu())));
                details.add(new SimplePair(this.getString(R.string.total_payment_fee), NumberUtil.formatCurrency(String.valueOf(event.getResult().getToplamMasraf()), selectedAccount.getParaKodu())));
                details.add(new SimplePair(this.getString(R.string.explanation), mExplanationLayout.getText()));
            } else if (paymentType == 1) {
                details.add(new SimplePair(this.getString(R.string.utility_institution), getSelectedCompany().getKisaAd()));
                details.add(new SimplePair(this.getString(R.string.payment_type), this.getString(R.string.from_card)));
                details.add(new SimplePair(this.getString(R.string.card_no), StringUtil.masked(selectedCard.getKrediKartNo())));
                details.add(new SimplePair(this.getString(R.string.installment_number), this.installmentAdapter.getSelected()));
                details.add(new SimplePair(this.getString(R.string.payment_reference_number), mReferenceNumberLayout.getText()));
                details.add(new SimplePair(this.getString(R.string.collection_amount), NumberUtil.formatCurrency(mAmountLayout.getText(), "EUR")));
                details.add(new SimplePair(this.getString(R.string.fee_for_payment_installments), NumberUtil.formatCurrency(String.valueOf(event.getResult().getTaksitMasrafi()), "EUR")));
                details.add(new SimplePair(this.getString(R.string.ics_payment_fee), NumberUtil.formatCurrency(String.valueOf(event.getResult().getFaturaMasrafi()), "EUR")));
                details.add(new SimplePair(this.getString(R.string.total_payment_fee), NumberUtil.formatCurrency(String.valueOf(event.getResult().getToplamMasraf()), "EUR")));
                details.add(new SimplePair(this.getString(R.string.explanation), mExplanationLayout.getText()));
            }else {
                // Any other paymentType shows no confirmation, though the progress wheel was
                // already replaced above.
                return;
            }
            // Confirming in this dialog leads to the ConfirmEvent handler, which sends the actual
            // payment.
            FragmentUtil.showConfirmation(this.getFragmentManager(), this, details, 0);

        }
    }

    public void onEventMainThread(final HesaplarimService.GetAllHesapLists event) {
        if (event.isSuccess()) {
            // Only the EUR money-transfer list is used; when it is empty, a dialog is shown and
            // latestAccount stays as it was.
            if (event.getResult().getParaTransferiEURO().size() > 0) {
                this.latestAccount = event.getResult().getParaTransferiEURO().get(0);
            } else {
                DialogUtils.createMessageDialogText(this.getActivity(), this.getString(R.string.no_suitable_account));
            }
        }
    }

    public void onEventMainThread(final KartlarimService.GetKartlarimList getKartlarimList) {
        if (getKartlarimList.isSuccess()) {
            final List<KrediKart> result = getKartlarimList.getResult();
            // A null or empty card list leaves latestCard unchanged, so the account (if any)
            // becomes the default.
            if (result != null && result.size() > 0) {
                this.latestCard = result.get(0);
            }
        }
    }

    private boolean validateForm() {
        boolean isValid = true;
        // The amount is checked against krediliMevduatHesabi only for an account; card payments
        // get no amount limit here.
        double d = NumberUtil.toDouble(mAmountLayout.getText());
        if (selectedAccount!=null && d > this.selectedAccount.getKrediliMevduatHesabi()) {
            isValid = false;
            DialogUtils.createMessageDialogText(this.getContext(), this.getResources().getString(R.string.amount_should_be_less_than_available));
        }

        // validate is called a second time only to set isValid, which is false at that point; each
        // failing spinner is marked, so several errors can show at once.
        if (!this.institutionTypeAdapter.validate()) {
            isValid = this.institutionTypeAdapter.validate();
            this.mInstitutionTypeSpinner.showError();
        }

        if (!this.companyAdapter.validate()) {
            isValid = this.companyAdapter.validate();
            this.mCompanySpinner.showError();
        }
        return isValid;
    }

    /**
     * The spinner position is used directly as the adapter index, so this depends on what the
     * adapter returns for its blank row.
     */
    private KurumOdeme getSelectedCompany() {
        return this.companyAdapter.getItem(mCompanySpinner.getSelectedItemPosition());
    }

    /**
     * Returns the list index of the first company whose number equals s, else 1. For example,
     * numbers ["101", "205"] with s "205" give 1, and s "999" also gives 1. A company with a null
     * number throws when compared.
     */
    public static int findCompanyIndex(List<KurumOdeme> list, String s) {
        int index = 1;
        boolean f = false;
        for (KurumOdeme odemeKurum : list) {
            if (odemeKurum.getFatKurumNo().equals(s)) {
                f = true;
                index = list.indexOf(odemeKurum);
                break;
            }
        }
        if (!f) {
            index = 1;
        }
        return index;
    }

    /**
     * Same search by institution type number; kurum is parsed with NumberUtil.toInt on every pass,
     * and a miss also returns 1.
     */
    public static int findInstitutionTypeIndex(List<KurumTip> list, String kurum) {
        int index = 1;
        boolean f = false;
        for (KurumTip kurumTip : list) {
            if (kurumTip.getKurumTipNo() == NumberUtil.toInt(kurum)) {
                f = true;
                index = list.indexOf(kurumTip);
                break;
            }
        }
        if (!f) {
            index = 1;
        }
        return index;
    }

    /**
     * Prefers the first fetched card over the first EUR account. When neither arrived, the current
     * source and paymentType stay as they are.
     */
    private void refreshSelectedPaymentSource() {
        if (latestCard != null) {
            showCard(latestCard);
        } else if (latestAccount != null) {
            showAccount(latestAccount);
        }
    }
}
