/*
 * Lets the user set where a card's statements are delivered. The card is passed as JSON under
 * ARG_KREDI_KART and restored in readArguments. The spinner offers a single email entry. Continue
 * validates the email field, then sends the card number, the fixed type "S" and the entered
 * address through CreditCardRequests. The UpdateStatementDeliveryMethod result event either opens
 * a congratulations screen with the returned result or shows an alert that navigates back.
 */
package com.veldavo.mobile.kosova.ui.fragment.creditcards.more;

import app.ui.base.BaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.common.util.CongratulationsLauncher;
import com.veldavo.mobile.kosova.common.util.DialogUtils;
import com.veldavo.mobile.kosova.tebservice.model.KrediKart;
import com.veldavo.mobile.kosova.tebservice.service.KartlarimService;
import com.veldavo.mobile.kosova.ui.fragment.creditcards.CreditCardRequests;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.veldavo.mobile.sdk.adapter.SpinnerAdapter;
import com.veldavo.mobile.sdk.util.GsonUtil;
import com.tebkos.TebMobile.R;

import app.analytics2.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

public class ChangeStatementDeliveryFragment extends BaseFragment {

    @BindView(R.id.typeOfDelivery) Spinner spnTypeOfDelivery;
    @BindView(R.id.emailInputLayout) TEBTextInputLayout emailInputLayout;

    @BindView(R.id.progressBar) ProgressWheel progressBar;
    @BindView(R.id.continueButton) Button continueButton;

    /**
     * The argument key shared by newInstance and readArguments; both must use it for the card to
     * survive the round trip.
     */
    private static final String ARG_KREDI_KART = "ARG_KREDI_KART";

    private Unbinder unbinder;
    private KrediKart kart;

    /**
     * Created in setupViews and used only by onContinueClicked to send the update.
     */
    private CreditCardRequests statementDeliveryService;

    public static ChangeStatementDeliveryFragment newInstance(KrediKart kart) {
        ChangeStatementDeliveryFragment fragment = new ChangeStatementDeliveryFragment();
        com.google.gson.Gson jsonConverter = new com.google.gson.Gson();
        Bundle bundles = new Bundle();
        bundles.putString(ARG_KREDI_KART, jsonConverter.toJson(kart));
        fragment.setArguments(bundles);
        return fragment;
    }

    @Override
    public void readArguments(Bundle arguments) {
        if (arguments != null) {
            kart = GsonUtil.gson.fromJson(arguments.getString(ARG_KREDI_KART), KrediKart.class);
        }
    }

    @Override
    public String getToolbarTitle() {
        // A fixed title from resources, unlike the payment fragment, which builds its title from
        // card data.
        return getString(R.string.credit_cards_title_change_statement_delivery);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createViewAndSetup(inflater, container, savedInstanceState, R.layout.fragment_credit_card_change_statement_delivery, true);
        // The Unbinder kept here is released in onDestroyView, so the bound views are dropped along with the
        // view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // super.onDestroyView runs first. A second unbind on the same Unbinder throws
        // IllegalStateException, so this must run once per bind.
        unbinder.unbind();
    }

    @Override
    public void setupViews() {
        statementDeliveryService = new CreditCardRequests();
        // Hidden from the start because nothing loads before the user presses continue.
        progressBar.setVisibility(View.GONE);
        showBackButton();

        List<String> listTypeOfDelivery = new ArrayList<>();
        listTypeOfDelivery.add(getString(R.string.email));
        // The adapter takes a prompt string and a lambda that renders each item as the string
        // itself. The data set holds one entry, the email label.
        SpinnerAdapter spnAdapter = new SpinnerAdapter<String>(getActivity(), getString(R.string.credit_cards_msg_statement_delivery_type), (item) -> item);
        spnAdapter.setDataSet(listTypeOfDelivery);
        spnTypeOfDelivery.setAdapter(spnAdapter);

    }

    @OnClick(R.id.continueButton)
    public void onContinueClicked() {
        // Nothing is sent unless the email layout validates. The type sent is the constant "S"
        // whatever the spinner shows.
        if (emailInputLayout.validate()) {
            dismissFocus();
            String creditCardNo = kart.getKrediKartNo();
            String type = "S";
            String address = emailInputLayout.getText();

            statementDeliveryService.updateStatementDeliveryMethod(creditCardNo, type, address);
        }
    }

    /**
     * onServiceFailure is called before either branch. On success, the event's result goes to
     * startWithIslem. On failure, the server message appears with an empty title, and the dialog
     * callback navigates back.
     */
    public void onEventMainThread(KartlarimService.UpdateStatementDeliveryMethod event) {
        onServiceFailure();
        if (event.isSuccess()) {
            CongratulationsLauncher.startWithIslem(getActivity(), event.getResult());
        } else {
            DialogUtils.buildAlertDialog(getActivity(), event.getResultMessage(), "", new ResponseCallback() {
                @Override
                public void onSuccess(Object result) {
                    getActivity().onBackPressed();
                }
            });
        }
    }
}
