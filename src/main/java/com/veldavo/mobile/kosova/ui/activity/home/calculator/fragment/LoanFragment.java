/*
 * Calculates a personal loan. Once the amount, installment count and monthly rate fields validate,
 * a click sends them as text to BireyselKrediHesaplamaService.BireyselKrediHesapla, and
 * onEventMainThread fills resultLayout from the response. calculatedMonth carries the requested
 * installment count from the click to the response, and btnApply opens HomeLoanActivity. A
 * ButtonStateEvent with true is posted for the calculate button when a request starts, and
 * ButtonStateEvent(false) on any response.
 */
package com.veldavo.mobile.kosova.ui.activity.home.calculator.fragment;

import app.ui.base.BaseFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.veldavo.mobile.kosova.tebservice.model.BireyselKrediHesaplamaResult;
import com.veldavo.mobile.kosova.tebservice.service.BireyselKrediHesaplamaService;
import com.veldavo.mobile.kosova.ui.activity.home.apply.HomeLoanActivity;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.tebkos.TebMobile.R;

import de.greenrobot.event.EventBus;

import events.ButtonStateEvent;

public class LoanFragment extends BaseFragment {

    @BindView(R.id.txtAmount)
    TEBTextInputLayout txtAmount;
    @BindView(R.id.txtInstallment)
    TEBTextInputLayout txtInstallment;
    @BindView(R.id.txtMonthly)
    TEBTextInputLayout txtMonthly;
    @BindView(R.id.btnCalculate)
    Button btnCalculate;

    @BindView(R.id.resultLayout)
    GridLayout resultLayout;
    @BindView(R.id.txtNumOfInstall)
    TextView txtNumOfInstall;
    @BindView(R.id.txtLoanAmount)
    TextView txtLoanAmount;
    @BindView(R.id.txtMonthlyAmount)
    TextView txtMonthlyAmount;
    @BindView(R.id.txtTotalInterest)
    TextView txtTotalInterest;
    @BindView(R.id.txtTotalPayment)
    TextView txtTotalPayment;
    @BindView(R.id.btnApply)
    Button btnApply;

    /**
     * Installment count as sent with the last request, so later edits to txtInstallment do not
     * change what the result shows.
     */
    private String calculatedMonth;

    @Override
    public void readArguments(Bundle arguments) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState, R.layout.fragment_calculator_loan);
    }

    @Override
    public void setupViews() {
        resultLayout.setVisibility(View.GONE);
    }

    @OnClick(R.id.btnCalculate)
    public void onCalculateClick() {
        // Short-circuits: a failing field stops validation of the ones after it.
        if (txtAmount.validate() && txtInstallment.validate() && txtMonthly.validate()) {
            EventBus.getDefault().post(new ButtonStateEvent(btnCalculate, true));
            String amount = txtAmount.getText();
            String interest = txtMonthly.getText();
            String month = txtInstallment.getText();
            calculatedMonth = month;

            // Arguments go in the order amount, text of txtMonthly, text of txtInstallment. The
            // raw text is passed without parsing.
            new BireyselKrediHesaplamaService.BireyselKrediHesapla(amount, interest, month).execute();
        }
    }

    @OnClick(R.id.btnApply)
    public void onApplyClick() {
        Intent intent = new Intent(getContext(), HomeLoanActivity.class);
        startActivity(intent);
    }

    public void onEventMainThread(BireyselKrediHesaplamaService.BireyselKrediHesapla e) {
        // Sent before the success check, so it also goes out on failure. resultLayout is not
        // hidden at click time, so on failure any earlier result stays visible.
        EventBus.getDefault().post(new ButtonStateEvent(false));
        if(e.isSuccess()) {
            resultLayout.setVisibility(View.VISIBLE);
            BireyselKrediHesaplamaResult result = e.getResult();
            // Shows the month count that was sent with the calculation request.
            txtNumOfInstall.setText(calculatedMonth);
            txtLoanAmount.setText(result.getKrediMiktar());
            // The monthly amount is taken from the first entry of getHesapOran.
            txtMonthlyAmount.setText(result.getHesapOran().get(0).getTaksitTutari());
            txtTotalInterest.setText(result.getFaizTutar());
            txtTotalPayment.setText(result.getTaksitTutar());
        }
    }
}
