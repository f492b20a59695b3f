/*
 * Lets the user pick a new statement period for a credit card from a list and submit the change
 * after a confirmation. The list comes from one request and the card's current period code from
 * another, and both results update the same adapter. Continue stays disabled until the list
 * arrives. submit then checks the choice and shows the card type, masked number and chosen period
 * for confirmation, and the following ConfirmEvent sends the change. The result opens either the
 * congratulations screen or an error dialog that goes back when accepted.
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
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import events.ConfirmEvent;

public class ChangePaymentDateFragment extends BaseFragment {
    @BindView(R.id.listView)
    ListView mListView;
    @BindView(R.id.progressBar)
    ProgressWheel mProgressBar;
    @BindView(R.id.continueButton)
    Button mContinueButton;
    /**
     * Serves as both the list's adapter and its item-click listener, so it tracks the selected row
     * that submit, isPeriodChangeable and the ConfirmEvent handler read.
     */
    private ReferansAdapter referansAdapter;
    private KrediKart krediKart;
    /**
     * The card's current period code; it stays null until GetOdemeBilgi succeeds, and submit is
     * refused while it is null.
     */
    private String paymentPeriodCode;

    @Override
    public String getToolbarTitle() {
        return getResources().getString(R.string.credit_cart_list_fragment);
    }

    @Override
    public void setupViews() {
        mListView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        referansAdapter = new ReferansAdapter(getActivity());
        referansAdapter.setDisplayMode(ReferansAdapter.DisplayMode.DATE);
        mListView.setAdapter(referansAdapter);
        mListView.setOnItemClickListener(referansAdapter);
        // Enabled only in the period-list success handler.
        mContinueButton.setEnabled(false);
        mContinueButton.setOnClickListener(v -> submit(v));
        // The title changes only when krediKart is set.
        updateTitle();
    }

    @Override
    public void onPostSetup() {
        // Both requests are sent together and answered in separate handlers, in either order; the
        // current period is preselected by whichever of them comes second.
        new KKOdemeDegisiklikService.GetOdemeBilgi(krediKart.getKrediKartNo(), "periyod").execute();
        new KKOdemeDegisiklikService.GetEkstreDonemList().execute();
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return createViewAndSetup(inflater, container, savedInstanceState, R.layout.fragment_credit_card_change_payment_date, true);
    }

    /**
     * The card is stored as JSON under mKrediKart, the key that readArguments parses from the
     * fragment's arguments.
     */
    public static ChangePaymentDateFragment newInstance(KrediKart krediKart) {
        ChangePaymentDateFragment fragment = new ChangePaymentDateFragment();
        Gson jsonConverter = new Gson();
        Bundle args = new Bundle();
        args.putString("mKrediKart", jsonConverter.toJson(krediKart));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void readArguments(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            krediKart = GsonUtil.gson.fromJson(getArguments().getString("mKrediKart"), KrediKart.class);
        }
    }

    private void updateTitle() {
        if (krediKart != null) {
            // Title reads as card name, a dash, then the unmasked card number.
            setToolbarTitle(String.format("%s - %s", krediKart.getMobilKartAd(), krediKart.getKrediKartNo()));
        }
    }

    private void submit(View v) {
        if (isPeriodChangeable()) {
            ArrayList<SimplePair> list = new ArrayList<>();
            list.add(new SimplePair(getResources().getString(R.string.card_type), krediKart.getMobilKartAd()));
            list.add(new SimplePair(getResources().getString(R.string.credit_card_no),
                    StringUtil.masked(krediKart.getKrediKartNo())));
            // The confirmation shows the selected row's getKriter5 value, while the request sends
            // its getKodu.
            list.add(new SimplePair(getResources().getString(R.string.selected_period), referansAdapter.getSelected().getKriter5()));
            FragmentUtil.showConfirmation(getActivity().getSupportFragmentManager(), this, list, 0);
        }

    }

    private boolean isPeriodChangeable() {
        // Cards whose type equals AGRO get an error dialog and cannot change the period.
        if (krediKart.getTur().equals("AGRO")) {
            DialogUtils.createMessageDialogWithButton(getActivity(), R.string.agro_card_payment_cycle_error, R.string.error, null);
            return false;
        }
        // Without the current code (its request failed or has not returned), submit does nothing
        // and shows nothing.
        if (paymentPeriodCode == null) {
            return false;
        }
        else if (paymentPeriodCode.equals(referansAdapter.getSelected().getKodu())) {
            DialogUtils.createMessageDialogText(getActivity(), getResources().getString(R.string.your_existing_payment_period_is) + referansAdapter.getSelected().getTanimi());
            return false;
        } else {
            return true;
        }
    }

    public void onEventMainThread(KKOdemeDegisiklikService.DoKKOdemeHaftaDegisiklik event) {
        if (event.isSuccess()) {
            CongratulationsLauncher.startWithMessage(getActivity(), getResources().getString(R.string.your_payment_date_changed_succesfully));
        } else {
            // Shows the service's result message; accepting the dialog calls onSuccess, which goes
            // back.
            DialogUtils.buildAlertDialog(getActivity(), event.getResultMessage(), getResources().getString(R.string.error), new ResponseCallback() {
                @Override
                public void onSuccess(Object object) {
                    getActivity().onBackPressed();
                }
            });
        }
    }

    public void onEventMainThread(KKOdemeDegisiklikService.GetEkstreDonemList event) {
        if (event.isSuccess()) {
            ViewAnimationUtils2.crossfadeViews(mProgressBar, mListView);
            mContinueButton.setEnabled(true);
            // The result is passed to the adapter through a raw List cast, with its element type
            // unchecked.
            referansAdapter.setItems((List) event.getResult());
            if (paymentPeriodCode != null) referansAdapter.selectByCode(paymentPeriodCode);
        }
    }

    public void onEventMainThread(KKOdemeDegisiklikService.GetOdemeBilgi event) {
        if (event.isSuccess()) {
            // The row matching the current period is preselected (here, or when the list comes
            // later), so the user starts from the existing choice.
            paymentPeriodCode = event.getResult();
            referansAdapter.selectByCode(paymentPeriodCode);
        }
    }

    public void onEventMainThread(ConfirmEvent event) {
        // Sends the selected row's code, the same value that isPeriodChangeable compared with the
        // current code.
        new KKOdemeDegisiklikService.DoKKOdemeHaftaDegisiklik(krediKart.getKrediKartNo(),referansAdapter.getSelected().getKodu()).alert(false).execute();
    }
}
