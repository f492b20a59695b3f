/*
 * Lets the user change the payment method of one credit card. The card is passed as JSON in the
 * fragment arguments and restored in readArguments. setupViews wires the options list and the
 * continue button, and onPostSetup requests both the card's current method code and the list of
 * available methods. Continue compares the selection with the current code and shows a
 * confirmation summary. Confirmation is handled as a ConfirmEvent, which submits the change; the
 * result event then shows a success screen or an error dialog that navigates back.
 */
package com.veldavo.mobile.kosova.ui.fragment.creditcards.more;

import app.ui.base.BaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.common.util.CongratulationsLauncher;
import com.veldavo.mobile.kosova.common.util.DialogUtils;
import com.veldavo.mobile.kosova.common.util.FragmentUtil;
import com.veldavo.mobile.kosova.common.util.ViewAnimationUtils2;
import com.veldavo.mobile.kosova.model.SimplePair;
import com.veldavo.mobile.kosova.tebservice.model.KrediKart;
import com.veldavo.mobile.kosova.tebservice.service.KKOdemeDegisiklikService;
import com.veldavo.mobile.kosova.ui.adapter.ReferansAdapter;
import com.veldavo.mobile.sdk.util.GsonUtil;
import com.veldavo.mobile.sdk.util.StringUtil;
import com.tebkos.TebMobile.R;

import app.analytics2.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

import events.ConfirmEvent;

import com.google.gson.Gson;

public class ChangePaymentMethodFragment extends BaseFragment {

    @BindView(R.id.listView) ListView mListView;
    @BindView(R.id.progressBar) ProgressWheel mProgressBar;
    @BindView(R.id.continueButton) Button mContinueButton;

    /**
     * The card being edited, restored in readArguments. setupViews, onPostSetup and the handlers
     * dereference it without a null check, so the arguments must carry a card.
     */
    private KrediKart kart;
    private ReferansAdapter paymentMethodAdapter;
    /**
     * Holds the code returned by GetOdemeBilgi and stays null until that request succeeds. While
     * it is null, checkPaymentMethodChanged returns false and the continue button does nothing.
     */
    private String currentPaymentCode;

    /**
     * Gson serializes the card to a string under the key "mKrediKart"; readArguments must read
     * that same key to restore it.
     */
    public static ChangePaymentMethodFragment newInstance(KrediKart kart) {
        ChangePaymentMethodFragment fragment = new ChangePaymentMethodFragment();
        Gson jsonConverter = new Gson();
        Bundle args = new Bundle();
        args.putString("mKrediKart", jsonConverter.toJson(kart));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a title such as "Classic - 0000" from a card named Classic numbered 0000, joining the
     * name and number with " - ". Nothing is set when no card was restored.
     */
    private void updateTitle() {
        if (kart != null) {
            setToolbarTitle(String.format("%s - %s", kart.getMobilKartAd(), kart.getKrediKartNo()));
        }
    }

    /**
     * Returns true only when the current code is known and differs from the selected item's code.
     * When the two codes match, it shows a dialog whose text is the resource string immediately
     * followed by the selected item's description, and returns false.
     */
    private boolean checkPaymentMethodChanged() {
        if (currentPaymentCode == null) {
            return false;
        }
        if (currentPaymentCode.equals(paymentMethodAdapter.getSelected().getKodu())) {
            DialogUtils.createMessageDialogText(getActivity(), getResources().getString(R.string.your_existing_payment_method_is) + paymentMethodAdapter.getSelected().getTanimi());
            return false;
        }
        return true;
    }

    @Override
    public void readArguments(Bundle bundle) {
        if (bundle != null) {
            kart = GsonUtil.gson.fromJson(bundle.getString("mKrediKart"), KrediKart.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createViewAndSetup(inflater, container, savedInstanceState, R.layout.fragment_credit_card_change_payment_method, true);
    }

    @Override
    public void setupViews() {
        // The list stays hidden behind the progress wheel until the options list arrives and the
        // GetEkstreOdemeTipList handler crossfades them.
        mListView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        paymentMethodAdapter = new ReferansAdapter(getActivity());
        paymentMethodAdapter.setDisplayMode(ReferansAdapter.DisplayMode.PAYMENT);
        mListView.setAdapter(paymentMethodAdapter);
        // The adapter also serves as the item click listener, so it tracks the user's selection
        // itself.
        mListView.setOnItemClickListener(paymentMethodAdapter);

        // The button stays disabled until the options list loads, so the click handler never reads
        // a selection from an empty adapter.
        mContinueButton.setEnabled(false);
        mContinueButton.setOnClickListener(v -> {
            if (checkPaymentMethodChanged()) {
                List<SimplePair> simplePairs = new ArrayList<>();
                simplePairs.add(new SimplePair(getResources().getString(R.string.card_type), kart.getMobilKartAd()));
                // The summary shows the card number masked by StringUtil.masked.
                simplePairs.add(new SimplePair(getResources().getString(R.string.credit_card_no), StringUtil.masked(kart.getKrediKartNo())));
                simplePairs.add(new SimplePair(getResources().getString(R.string.selected_payment_type), paymentMethodAdapter.getSelected().getTanimi()));
                // Showing the summary sends nothing; the change is submitted only by the
                // ConfirmEvent handler.
                FragmentUtil.showConfirmation(getActivity().getSupportFragmentManager(), this, simplePairs, 0);
            }
        });

        updateTitle();
    }

    @Override
    public void onPostSetup() {
        // The two requests run independently; their results arrive as the events handled below, in
        // either order, and whichever comes second preselects the current method.
        new KKOdemeDegisiklikService.GetOdemeBilgi(kart.getKrediKartNo(), "tip").execute();
        new KKOdemeDegisiklikService.GetEkstreOdemeTipList().execute();
    }

    /**
     * If the request fails, currentPaymentCode stays null and continue stays inert. If the list
     * has not loaded yet, selectByCode runs against an empty adapter.
     */
    public void onEventMainThread(KKOdemeDegisiklikService.GetOdemeBilgi event) {
        if (event.isSuccess()) {
            currentPaymentCode = event.getResult();
            paymentMethodAdapter.selectByCode(currentPaymentCode);
        }
    }

    /**
     * If the request fails, the progress wheel stays visible and the continue button stays
     * disabled. The items are set before reselecting, so selectByCode finds the code among them.
     */
    public void onEventMainThread(KKOdemeDegisiklikService.GetEkstreOdemeTipList event) {
        if (event.isSuccess()) {
            ViewAnimationUtils2.crossfadeViews(mProgressBar, mListView);
            mContinueButton.setEnabled(true);
            paymentMethodAdapter.setItems(event.getResult());
            if (currentPaymentCode != null) paymentMethodAdapter.selectByCode(currentPaymentCode);
        }
    }

    /**
     * On success, a congratulations screen shows a fixed message. On failure, the server's message
     * appears under an error title, and the dialog callback navigates back.
     */
    public void onEventMainThread(KKOdemeDegisiklikService.DoKKOdemeTipDegisiklik event) {
        if (event.isSuccess()) {
            CongratulationsLauncher.startWithMessage(getActivity(), getResources().getString(R.string.your_payment_method_changed_succesfully));
        } else {
            DialogUtils.buildAlertDialog(getActivity(), event.getResultMessage(), getResources().getString(R.string.error), new ResponseCallback() {
                @Override
                public void onSuccess(Object result) {
                    getActivity().onBackPressed();
                }
            });
        }
    }

    /**
     * Reads the adapter's selection when the confirmation event arrives, not when the summary was
     * built, and sends its code with the card number.
     */
    public void onEventMainThread(ConfirmEvent event) {
        new KKOdemeDegisiklikService.DoKKOdemeTipDegisiklik(kart.getKrediKartNo(),
                paymentMethodAdapter.getSelected().getKodu())
                .alert(false)
                .execute();
    }
}
