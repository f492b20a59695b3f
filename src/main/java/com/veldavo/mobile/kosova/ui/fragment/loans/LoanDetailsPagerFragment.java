/*
 * Fills one pager page with a single loan's details: type, branch name, account number, amount in
 * its currency, interest rate and the date of the last paid installment. newInstance stores the
 * loan as JSON in the arguments, readArguments parses it back from the bundle it is given, and
 * setupViews writes it into the bound text views. readArguments must therefore run before
 * setupViews, or loan is still null there.
 */
package com.veldavo.mobile.kosova.ui.fragment.loans;

import app.ui.base.BaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.veldavo.mobile.kosova.tebservice.model.BireyselKredi;
import com.veldavo.mobile.sdk.util.GsonUtil;
import com.veldavo.mobile.sdk.util.NumberUtil;
import com.tebkos.TebMobile.R;

import com.google.gson.Gson;

public class LoanDetailsPagerFragment extends BaseFragment {

    @BindView(R.id.loanTypeTextView)
    TextView mLoanTypeTextView;

    @BindView(R.id.brachNameTextView)
    TextView mBrachNameTextView;

    @BindView(R.id.accountNumberTextView)
    TextView mAccountNumberTextView;

    @BindView(R.id.amountTextView)
    TextView mAmountTextView;

    @BindView(R.id.interestTextView)
    TextView mInterestTextView;

    @BindView(R.id.lastPaymentTextView)
    TextView mLastPaymentTextView;

    private BireyselKredi loan;

    /**
     * Writes with GsonUtil under the key that readArguments reads, so the loan round-trips through
     * the arguments.
     */
    public static LoanDetailsPagerFragment newInstance(BireyselKredi kredi) {
        LoanDetailsPagerFragment fragment = new LoanDetailsPagerFragment();
        Bundle args = new Bundle();
        args.putString("mKredi", GsonUtil.getInstance().toJson(kredi));
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void readArguments(Bundle bundle) {
        Gson gson = GsonUtil.getInstance();
        loan = gson.fromJson(bundle.getString("mKredi"), BireyselKredi.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState, R.layout.fragment_loan_details_pager);
    }

    @Override
    public void setupViews() {
        mLoanTypeTextView.setText(loan.getKrediTuru());
        mBrachNameTextView.setText(loan.getSubeAd());
        mAccountNumberTextView.setText(loan.getHesapNo());
        // The amount is formatted with the loan's own currency code; the interest rate below is
        // shown unformatted.
        mAmountTextView.setText(NumberUtil.formatCurrency(String.valueOf(loan.getKrediTutari()),
                loan.getParaKod()));
        mInterestTextView.setText(String.valueOf(loan.getFaizOrani()));
        // A missing or empty last payment date is shown as a dash instead of a blank field.
        if (loan.getSonOdenenTaksitTarihi() != null &&
                !loan.getSonOdenenTaksitTarihi().isEmpty())
            mLastPaymentTextView.setText(loan.getSonOdenenTaksitTarihi());
        else
            mLastPaymentTextView.setText("-");
    }
}
