/*
 * Screen for updating or cancelling a mobile top-up limit that is passed in as JSON; an add
 * handler is also bound. After setup, four lists load in parallel: accounts, cards, operators and
 * daily amounts. Each reply fills a spinner or the account/card view and preselects the entry that
 * matches the passed limit, while pendingRequests counts replies so the loading wheel gives way to
 * the form. Choosing an operator loads its phone code list. Button handlers validate the form,
 * show the loading wheel and send requests through MobileTopupLimitRequester, whose results arrive
 * as events that restore the form and, on success, open a congratulations screen.
 */
package com.veldavo.mobile.kosova.ui.fragment.payments.mobiletopuplimit;

import app.ui.base.BaseFragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.common.util.CongratulationsLauncher;
import com.veldavo.mobile.kosova.common.util.ViewAnimationUtils2;
import com.veldavo.mobile.kosova.tebservice.model.Islem;
import com.veldavo.mobile.kosova.tebservice.model.KontorLimit;
import com.veldavo.mobile.kosova.tebservice.model.KrediKart;
import com.veldavo.mobile.kosova.tebservice.model.KullaniciHesap;
import com.veldavo.mobile.kosova.tebservice.model.KullaniciHesapLists;
import com.veldavo.mobile.kosova.tebservice.model.KurumTip;
import com.veldavo.mobile.kosova.tebservice.model.Pair;
import com.veldavo.mobile.kosova.tebservice.model.Referans;
import com.veldavo.mobile.kosova.tebservice.service.HesaplarimService;
import com.veldavo.mobile.kosova.tebservice.service.KartlarimService;
import com.veldavo.mobile.kosova.tebservice.service.KontorLimitService;
import com.veldavo.mobile.kosova.tebservice.service.KontorService;
import com.veldavo.mobile.kosova.widget.AccountOrCardSelectionView;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.veldavo.mobile.sdk.adapter.SpinnerAdapter;
import com.veldavo.mobile.sdk.util.GsonUtil;
import com.tebkos.TebMobile.R;

import java.util.List;

import events.AccountSelectedEvent;

public class MobileTopupLimitDefineUpdateFragment extends BaseFragment {

    /**
     * Bundle keys; the limit travels as a Gson JSON string and is decoded again in readArguments.
     */
    private static final String ARG_KONTOR_LIMIT = "ARG_KONTOR_LIMIT";
    private static final String ARG_IS_CANCEL = "ARG_IS_CANCEL";

    @BindView(R.id.coordinatorLayout)
    LinearLayout coordinatorLayout;
    @BindView(R.id.contentView)
    LinearLayout contentView;
    @BindView(R.id.accountOrCardView)
    AccountOrCardSelectionView accountOrCardView;
    @BindView(R.id.telcoSpinner)
    Spinner telcoSpinner;
    @BindView(R.id.phoneCodeSpinner)
    Spinner phoneCodeSpinner;
    @BindView(R.id.phoneNumberTebInputLayout)
    TEBTextInputLayout phoneNumberTebInputLayout;
    @BindView(R.id.amountSpinner)
    Spinner amountSpinner;
    @BindView(R.id.aciklamaTebInputLayout)
    TEBTextInputLayout aciklamaTebInputLayout;
    @BindView(R.id.addBtn)
    Button addBtn;
    @BindView(R.id.updateBtn)
    Button updateBtn;
    @BindView(R.id.cancelBtn)
    Button cancelBtn;
    @BindView(R.id.progressBar)
    ProgressWheel progressBar;

    private SpinnerAdapter<KurumTip> telcoAdapter;
    private SpinnerAdapter<Referans> phoneCodeAdapter;
    /**
     * Operator last chosen in telcoSpinner, set by its listener and used to load that operator's
     * phone codes.
     */
    private KurumTip selectedKurumTip;
    private SpinnerAdapter<Pair> amountAdapter;
    /**
     * Limit being updated or cancelled, decoded from the arguments; its fields decide which list
     * entries are preselected.
     */
    private KontorLimit kontorLimit;
    /**
     * True puts the screen in cancel mode: the inputs are read-only and a description is required.
     */
    private boolean isCancel;
    // Number of initial list requests still running; the loading view is hidden when it reaches zero
    private int pendingRequests;
    /**
     * Created in setupViews; onPostSetup and the click handlers send every request through it.
     */
    private MobileTopupLimitRequester requester;
    private Unbinder unbinder;

    /**
     * Serializes the limit to JSON so it can be stored in the argument Bundle; isCancel chooses
     * cancel mode over update mode.
     */
    public static MobileTopupLimitDefineUpdateFragment newInstance(KontorLimit kontorLimit, boolean isCancel) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_KONTOR_LIMIT, GsonUtil.getInstance().toJson(kontorLimit));
        bundle.putBoolean(ARG_IS_CANCEL, isCancel);
        final MobileTopupLimitDefineUpdateFragment fragment = new MobileTopupLimitDefineUpdateFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void readArguments(Bundle bundle) {
        if (bundle != null) {

            // The decoded limit is used without a null check, so the argument must hold a
            // serialized object.
            kontorLimit = GsonUtil.getInstance().fromJson(bundle.getString(ARG_KONTOR_LIMIT), KontorLimit.class);
            isCancel = bundle.getBoolean(ARG_IS_CANCEL);

            phoneNumberTebInputLayout.setText(kontorLimit.getTel());

            // Cancel mode shows only the cancel button and the description field and disables
            // every other input, so the stored values can only be viewed; the add button is hidden
            // in both modes.
            if (isCancel) {
                addBtn.setVisibility(View.GONE);
                cancelBtn.setVisibility(View.VISIBLE);
                updateBtn.setVisibility(View.GONE);

                aciklamaTebInputLayout.setVisibility(View.VISIBLE);

                phoneNumberTebInputLayout.setEnabled(false);
                accountOrCardView.setEnabled(false);
                amountSpinner.setEnabled(false);
                telcoSpinner.setEnabled(false);
                phoneCodeSpinner.setEnabled(false);
            } else {
                addBtn.setVisibility(View.GONE);
                cancelBtn.setVisibility(View.GONE);
                updateBtn.setVisibility(View.VISIBLE);

                aciklamaTebInputLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = createView(inflater, container, savedInstanceState, R.layout.fragment_mobile_top_up_limit_define_update);
        // Binds the @BindView fields and click handlers; the returned Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; a second unbind on the same binding throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void dismissFocus() {
        // Fades the form out and the progress wheel in while a request runs; onServiceFailure
        // swaps them back.
        ViewAnimationUtils2.crossfadeViews(contentView, progressBar);
    }

    @OnClick(R.id.addBtn)
    public void addBtnClicked() {
        if (!validateForm()) {
            return;
        }

        dismissFocus();

        // The full number is the selected phone code's text followed by the typed digits, e.g.
        // code 44 and 1234567 give 441234567; the text watcher has already removed any leading
        // zero.
        String mobileNo = phoneCodeAdapter.getSelected().getTanimi() + phoneNumberTebInputLayout.getText();
        // Amount list values are numeric strings; a non-numeric value would throw
        // NumberFormatException here.
        double limit = Double.parseDouble(amountAdapter.getSelected().getValue());
        String odemeSecli = null;
        int subeNo = 0;
        int hesapNo = 0;
        String kartNo = null;

        // An account gives method H with its branch and account number, and a card gives C with
        // its number. If both are selected, the card's C wins but the account numbers are still
        // sent. With neither selected, the method stays null and the numbers stay zero.
        if (accountOrCardView.getSelectedHesap() != null) {
            subeNo = accountOrCardView.getSelectedHesap().getUrunSubeno();
            hesapNo = accountOrCardView.getSelectedHesap().getHesapNo();
            odemeSecli = "H";
        }

        if (accountOrCardView.getSelectedKrediKarti() != null) {
            kartNo = accountOrCardView.getSelectedKrediKarti().getKrediKartNo();
            odemeSecli = "C";
        }

        dismissFocus();
        requester.addKontorLimit(mobileNo, subeNo, hesapNo, kartNo, odemeSecli, limit);
    }

    @OnClick(R.id.cancelBtn)
    public void cancelBtnClicked(View view) {
        if (!validateForm()) {
            return;
        }

        // Cancellation sends the stored limit, not the disabled form fields, together with the
        // user's description.
        String aciklama = aciklamaTebInputLayout.getText();
        dismissFocus();

        requester.cancelKontorLimit(kontorLimit, aciklama);
    }

    public boolean validateForm() {
        // The phone field and the account/card choice must both pass; the description is checked
        // only while visible, which readArguments allows only in cancel mode.
        boolean result = phoneNumberTebInputLayout.validate()
                && accountOrCardView.validate();

        if (aciklamaTebInputLayout.getVisibility() == View.VISIBLE) {
            result = result && aciklamaTebInputLayout.validate();
        }

        return result;
    }

    public void onEventMainThread(HesaplarimService.GetAllHesapLists event) {
        // The pre-decrement counts this reply, and at zero or below the form is shown again. Phone
        // code replies decrement the same counter, so after the first four it goes negative: 4
        // after onPostSetup, 0 after the fourth list, then -1. Each later reply therefore still
        // restores the form.
        if (--pendingRequests <= 0) onServiceFailure();
        // A failed request has no lists; its message is shown by the service layer.
        if (!event.isSuccess() || event.getResult() == null) return;

        final KullaniciHesapLists d = event.getResult();

        // Only the EURO transfer account list is offered. With a limit passed, the account whose
        // number and branch both match is preselected; otherwise the first account is.
        List<KullaniciHesap> kullaniciHesapList = d.getParaTransferiEURO();

        if (kontorLimit != null && kullaniciHesapList != null) {
            for (KullaniciHesap hesap : kullaniciHesapList) {
                if (hesap.getHesapNo() == kontorLimit.getHesapNo() && hesap.getUrunSubeno() == kontorLimit.getSube()) {
                    accountOrCardView.setHesap(hesap);
                    break;
                }
            }
        } else if (kullaniciHesapList != null && !kullaniciHesapList.isEmpty()) {
            accountOrCardView.setHesap(kullaniciHesapList.get(0));
        }
    }

    public void onEventMainThread(KartlarimService.GetKartlarimList event) {
        if (--pendingRequests <= 0) onServiceFailure();

        // Preselects the card whose number equals the limit's; the loop does not break, so the
        // last match wins.
        if (kontorLimit != null && event.isSuccess() && event.getResult() != null) {
            final List<KrediKart> d = event.getResult();

            for (KrediKart kart : d) {
                if (kart.getKrediKartNo().equals(kontorLimit.getKartNo())) {
                    accountOrCardView.setKrediKart(kart);
                }
            }
        }
    }

    public void onEventMainThread(KontorLimitService.GetDailyLimitList event) {
        if (--pendingRequests <= 0) onServiceFailure();

        if (event.isSuccess()) {

            final List<Pair> d = event.getResult();

            // The adapter is filled even when no limit is passed. Matching compares the stored
            // limit exactly with each parsed value, e.g. 10.0 matches "10" or "10.00", and stops
            // at the first hit.
            amountAdapter.setDataSet(d);

            if (kontorLimit != null) {
                for (int i = 0; i < d.size(); i++) {
                    Pair pair = d.get(i);
                    if (kontorLimit.getLimit() == Double.parseDouble(pair.getValue())) {
                        amountSpinner.setSelection(i);
                        break;
                    }
                }
            }
        }
    }

    public void onEventMainThread(KontorService.GetKurumList event) {
        if (--pendingRequests <= 0) onServiceFailure();

        if (event.isSuccess()) {

            final List<KurumTip> d = event.getResult();

            telcoAdapter.setDataSet(d);

            // A stored limit without an operator type (see MobileTopUpLimitsFragment) selects none.
            if (kontorLimit != null && kontorLimit.getKurumTip() != null) {
                // Matches by operator type number; without a break, the last matching entry is the
                // one selected.
                for (int i = 0; i < d.size(); i++) {
                    if (d.get(i).getKurumTipNo() == kontorLimit.getKurumTip().getKurumTipNo()) {
                        telcoSpinner.setSelection(i);
                    }
                }
            }
        }
    }

    public void onEventMainThread(KontorService.GetCepTelKodList event) {
        if (--pendingRequests <= 0) onServiceFailure();

        if (event.isSuccess()) {

            final List<Referans> d = event.getResult();

            phoneCodeAdapter.setDataSet(d);

            // Codes match the limit's stored code by exact text; without a break, the last match
            // is selected.
            if (kontorLimit != null) {
                for (int i = 0; i < d.size(); i++) {
                    if (d.get(i).getTanimi().equals(kontorLimit.getCepTelKod())) {
                        phoneCodeSpinner.setSelection(i);
                    }
                }
            }
        }
    }

    public void onEventMainThread(KontorLimitService.AddKontorLimit event) {
        // Each result handler restores the form first, whether or not the request succeeded; only
        // success opens the congratulations screen with the server's message.
        onServiceFailure();

        if (event.isSuccess()) {
            final Islem d = event.getResult();
            CongratulationsLauncher.startWithMessage(getActivity(), d.getMesaj());
        }
    }

    public void onEventMainThread(KontorLimitService.CancelKontorLimit event) {
        onServiceFailure();

        if (event.isSuccess()) {
            final Islem d = event.getResult();
            CongratulationsLauncher.startWithMessage(getActivity(), d.getMesaj());
        }
    }

    public void onEventMainThread(KontorLimitService.UpdateKontorLimit event) {
        onServiceFailure();

        if (event.isSuccess()) {
            final Islem d = event.getResult();
            CongratulationsLauncher.startWithMessage(getActivity(), d.getMesaj());
        }
    }

    /**
     * Applies a pick from the account/card chooser; the item's runtime type decides whether it
     * becomes the account or the card, and other types are ignored.
     */
    public void onEventMainThread(AccountSelectedEvent event) {
        Object selected = event.getSelectedItem();
        if (selected instanceof KullaniciHesap) {
            accountOrCardView.setHesap((KullaniciHesap) selected);
        } else if (selected instanceof KrediKart) {
            accountOrCardView.setKrediKart((KrediKart) selected);
        }
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.mobile_top_up_limits_fragment_title);
    }

    @Override
    public void onServiceFailure() {
        // Swaps the progress wheel out for the form; it is called after every result, and for the
        // list loads it is gated by pendingRequests.
        ViewAnimationUtils2.swapViews(progressBar, contentView);
    }

    @OnClick(R.id.updateBtn)
    public void updateBtnClicked(View view) {
        if (!validateForm()) {
            return;
        }

        // Update sends the stored limit's SMS application key, so it needs a passed limit; the
        // other values come from the form as in addBtnClicked.
        final String mobileKey = kontorLimit.getSmsBasvuruDetayNo();
        String mobileNo = phoneCodeAdapter.getSelected().getTanimi() + phoneNumberTebInputLayout.getText();
        int subeNo = 0;
        int hesapNo = 0;
        String kartNo = null;
        String odemeSecli = null;

        if (accountOrCardView.getSelectedHesap() != null) {
            subeNo = accountOrCardView.getSelectedHesap().getUrunSubeno();
            hesapNo = accountOrCardView.getSelectedHesap().getHesapNo();
            odemeSecli = "H";
        }

        if (accountOrCardView.getSelectedKrediKarti() != null) {
            kartNo = accountOrCardView.getSelectedKrediKarti().getKrediKartNo();
            odemeSecli = "C";
        }

        double limit = Double.parseDouble(amountAdapter.getSelected().getValue());

        dismissFocus();

        requester.updateKontorLimit(mobileKey, mobileNo, subeNo, hesapNo, kartNo, odemeSecli, limit);
    }

    @Override
    public void setupViews() {
        // The form stays hidden until the list handlers bring the loading counter down to zero.
        contentView.setVisibility(View.GONE);
        showBackButton();
        requester = new MobileTopupLimitRequester();

        accountOrCardView.setOnClickListener(AccountOrCardSelectionView.sAccountAndCardSelectionListener);

        telcoAdapter = new SpinnerAdapter<>(getActivity(), getString(R.string.service_provider), MobileTopupLimitDefineUpdateFragment::getKurumLabel);
        telcoSpinner.setAdapter(telcoAdapter);
        telcoSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Every operator choice shows the loading wheel and reloads the phone codes for
                // that operator, replacing the code list.
                selectedKurumTip = (KurumTip) MobileTopupLimitDefineUpdateFragment.this.telcoAdapter.getItem(position);

                dismissFocus();
                requester.loadCepTelKodList(selectedKurumTip);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        phoneCodeAdapter = new SpinnerAdapter<>(getActivity(), getString(R.string.code), MobileTopupLimitDefineUpdateFragment::getReferansName);
        phoneCodeSpinner.setAdapter(phoneCodeAdapter);
        // Each adapter is also its spinner's selection listener; the click handlers read the
        // choice back through getSelected.
        phoneCodeSpinner.setOnItemSelectedListener(phoneCodeAdapter);

        amountAdapter = new SpinnerAdapter<>(getActivity(), getString(R.string.amountInEuro), MobileTopupLimitDefineUpdateFragment::getPairValue);
        amountSpinner.setAdapter(amountAdapter);
        amountSpinner.setOnItemSelectedListener(amountAdapter);

        // In cancel mode the description is the only editable field, so it takes focus.
        if (isCancel) {
            aciklamaTebInputLayout.getEditText().requestFocus();
        }

        phoneNumberTebInputLayout.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Strips a leading zero; the phone code is prepended separately
            @Override
            public void afterTextChanged(Editable s) {
                // Setting the text fires this watcher again, so zeros are removed one per pass:
                // 0044 becomes 044, then 44.
                String text = phoneNumberTebInputLayout.getText();
                if (text.startsWith("0")) {
                    phoneNumberTebInputLayout.getEditText().setText(text.substring(1));
                }
            }
        });
    }

    /**
     * Label functions passed to the spinner adapters to render each item.
     */
    private static String getKurumLabel(KurumTip kurumTip) {
        return kurumTip.getLabel();
    }

    private static String getReferansName(Referans referans) {
        return referans.getTanimi();
    }

    private static String getPairValue(Pair pair) {
        return pair.getValue();
    }


    @Override
    public void onPostSetup() {
        super.onPostSetup();

        // Set to the count of the four load calls below before they start, so each reply can count
        // down to zero.
        pendingRequests = 4;
        requester.loadAllAccounts();
        requester.loadCards();
        requester.loadKurumList();
        requester.loadDailyLimitList();
    }
}
