/*
 * Calculates deposit returns. After both inputs validate, a click sends the amount and month count
 * to CalculatorService.MevduatHesapla, and onEventMainThread shows the returned rates and totals
 * in resultLayout. A ButtonStateEvent for the confirmation button with true is posted when the
 * request starts, and ButtonStateEvent(false) when any response comes back.
 */
package com.veldavo.mobile.kosova.ui.activity.home.calculator.fragment;

import app.ui.base.BaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.veldavo.mobile.kosova.tebservice.model.MevduatGetiriResult;
import com.veldavo.mobile.kosova.tebservice.service.CalculatorService;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.tebkos.TebMobile.R;

import de.greenrobot.event.EventBus;

import events.ButtonStateEvent;

public class DepositFragment extends BaseFragment {

    @BindView(R.id.txtAmount)
    TEBTextInputLayout txtAmount;
    @BindView(R.id.txtMonth)
    TEBTextInputLayout txtMonth;
    @BindView(R.id.btnConfirmation)
    Button btnConfirmation;

    @BindView(R.id.resultLayout)
    GridLayout resultLayout;
    @BindView(R.id.txtInterestRate)
    TextView txtInterestRate;
    @BindView(R.id.txtTaxRate)
    TextView txtTaxRate;
    @BindView(R.id.txtNetInterest)
    TextView txtNetInterest;
    @BindView(R.id.txtFinal)
    TextView txtFinal;

    @Override
    public void readArguments(Bundle arguments) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState, R.layout.fragment_calculator_deposit);
    }

    @Override
    public void setupViews() {
        // Results stay hidden until a successful response.
        resultLayout.setVisibility(View.GONE);
    }

    @Override
    public void onViewReady(View rootLayout) {
    }

    @OnClick(R.id.btnConfirmation)
    public void onConfirmationClick() {
        // The amount field is validated first; because of &&, the month field is checked only when
        // the amount passed.
        if (txtAmount.validate() && txtMonth.validate()) {
            // Hides the previous result so a failed request does not leave old figures beside the
            // new inputs.
            resultLayout.setVisibility(View.GONE);
            EventBus.getDefault().post(new ButtonStateEvent(btnConfirmation, true));

            double amount = txtAmount.getTextAsDouble();
            int month = txtMonth.getTextAsInt();

            new CalculatorService.MevduatHesapla(amount, month).execute();
        }
    }

    public void onEventMainThread(CalculatorService.MevduatHesapla e) {
        // Posted before the success check, so it is sent on failure too.
        EventBus.getDefault().post(new ButtonStateEvent(false));
        if (e.isSuccess()) {
            resultLayout.setVisibility(View.VISIBLE);
            MevduatGetiriResult result = e.getResult();
            // The service values are shown as returned, with no formatting here.
            txtInterestRate.setText(result.getFaizOrani());
            txtTaxRate.setText(result.getVergiFonOrani());
            txtNetInterest.setText(result.getNetFaizTutari());
            txtFinal.setText(result.getToplamTutar());
        }
    }
}
