/*
 * Lets the user register or unregister a credit card for a campaign through
 * AbroadInstallmentService. The card arrives as JSON in the fragment arguments and is read back in
 * readArguments. After setup, onPostSetup hides the content behind a progress wheel and requests
 * the card's campaign state. The GetKampanya event brings the content back and shows either the
 * register or the unregister button. Either button hides the content again and sends
 * ExecuteKampanya with "I" or "D"; a successful reply opens the congratulations screen.
 */
package com.veldavo.mobile.kosova.ui.fragment.creditcards.more;

import app.ui.base.BaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.common.util.CongratulationsLauncher;
import com.veldavo.mobile.kosova.common.util.ViewAnimationUtils2;
import com.veldavo.mobile.kosova.tebservice.model.KrediKart;
import com.veldavo.mobile.kosova.tebservice.service.AbroadInstallmentService;
import com.veldavo.mobile.kosova.ui.fragment.creditcards.CreditCardRequests;
import com.veldavo.mobile.sdk.util.GsonUtil;
import com.tebkos.TebMobile.R;
import com.google.gson.Gson;

public class AbroadInstallmentFragment extends BaseFragment {
    private static final String ARG_KREDI_KART = "ARG_KREDI_KART";

    private CreditCardRequests campaignService;
    private Unbinder unbinder;

    @BindView(R.id.contentView)
    RelativeLayout contentView;

    @BindView(R.id.progressBar)
    ProgressWheel progressBar;

    @BindView(R.id.action_register)
    Button actionRegister;

    @BindView(R.id.action_unregister)
    Button actionUnregister;

    @BindView(R.id.info)
    TextView info;

    private KrediKart kart;

    /**
     * The card is stored as a JSON string, so the Bundle holds only a String; readArguments
     * restores it with GsonUtil.gson.
     */
    public static BaseFragment newInstance(KrediKart kart) {
        BaseFragment fragment = new AbroadInstallmentFragment();
        Gson jsonConverter = new Gson();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_KREDI_KART, jsonConverter.toJson(kart));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void readArguments(Bundle args) {
        // With no arguments, kart stays null, and onPostSetup and both click handlers dereference
        // it.
        if (args != null) {
            kart = GsonUtil.gson.fromJson(args.getString(ARG_KREDI_KART), KrediKart.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createViewAndSetup(inflater, container, savedInstanceState, R.layout.fragment_credit_card_abroad_installment, true);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set in onCreateView; unbinding nulls the bound view fields, and a second
        // unbind throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void dismissFocus() {
        // Used here to hide the content behind the progress wheel while a request runs;
        // onServiceFailure reverses it.
        ViewAnimationUtils2.crossfadeViews(contentView, progressBar);
    }

    @OnClick(R.id.action_register)
    public void onActionRegisterClicked() {
        dismissFocus();
        campaignService.executeCampaign("I", kart.getKrediKartNo());
    }

    @OnClick(R.id.action_unregister)
    public void onActionUnregisterClicked() {
        dismissFocus();
        campaignService.executeCampaign("D", kart.getKrediKartNo());
    }

    public void onEventMainThread(AbroadInstallmentService.ExecuteKampanya executeCampaign) {
        if (executeCampaign.isSuccess()) {
            CongratulationsLauncher.startWithMessage(getActivity(), getString(R.string.abroad_installment_msg_congrat));
        }
    }

    /**
     * onServiceFailure runs first on success and on failure alike, so the content always comes
     * back; text and button visibility change only on success. For example, a result whose
     * getRegisteredEH() is "E" shows the unregister button and hides the register one.
     */
    public void onEventMainThread(AbroadInstallmentService.GetKampanya getCampaign) {
        onServiceFailure();

        if (getCampaign.isSuccess()) {
            if ("E".equals(getCampaign.getResult().getRegisteredEH())) {
                info.setText(getString(R.string.abroad_installment_msg_unregister));
                actionRegister.setVisibility(View.GONE);
                actionUnregister.setVisibility(View.VISIBLE);
            } else {
                info.setText(getString(R.string.abroad_installment_msg_register));
                actionRegister.setVisibility(View.VISIBLE);
                actionUnregister.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.credit_cards_title_abroad_installment);
    }

    @Override
    public void onServiceFailure() {
        ViewAnimationUtils2.swapViews(progressBar, contentView);
    }

    @Override
    public void setupViews() {
        // Content starts hidden until the first campaign reply, and campaignService must exist
        // before onPostSetup sends the request.
        contentView.setVisibility(View.GONE);
        showBackButton();
        campaignService = new CreditCardRequests();
    }

    @Override
    public void onPostSetup() {
        super.onPostSetup();
        dismissFocus();
        campaignService.getCampaign(kart.getKrediKartNo());
    }
}
