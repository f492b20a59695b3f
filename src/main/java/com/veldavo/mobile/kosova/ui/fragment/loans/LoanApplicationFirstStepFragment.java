/*
 * Collects the first step of a loan application (loan purpose, total amount, employer and maturity
 * in months) and hands those values to LoanApplicationSecondStepFragment. onPostSetup requests the
 * purpose list, and the content view stays hidden behind the progress wheel until that request
 * succeeds. The plus and minus buttons, the maturity field's focus listener and the continue
 * handler all write maturityMonths and then call refreshMaturity, which clamps the value and
 * writes it back to the field. On continue, the inputs are validated and the next step is shown by
 * posting a ShowFragmentEvent on the default EventBus.
 */
package com.veldavo.mobile.kosova.ui.fragment.loans;

import app.ui.base.BaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnClick;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.common.util.DialogUtils;
import com.veldavo.mobile.kosova.common.util.ViewAnimationUtils2;
import com.veldavo.mobile.kosova.tebservice.model.Referans;
import com.veldavo.mobile.kosova.tebservice.service.MusteriBasvuruService;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.veldavo.mobile.sdk.adapter.SpinnerAdapter;
import com.veldavo.mobile.sdk.util.NumberUtil;
import com.tebkos.TebMobile.R;

import de.greenrobot.event.EventBus;
import events.ShowFragmentEvent;

public class LoanApplicationFirstStepFragment extends BaseFragment {

    @BindView(R.id.contentView)
    View mContentView;
    @BindView(R.id.loanTypeSpinner)
    Spinner mLoanTypeSpinner;
    @BindView(R.id.totalLoanInputLayout)
    TEBTextInputLayout mTotalLoanInputLayout;
    @BindView(R.id.employmentCompanyInputLayout)
    TEBTextInputLayout mEmploymentCompanyInputLayout;
    @BindView(R.id.plusImageButton)
    ImageButton mPlusImageButton;
    @BindView(R.id.maturityEditText)
    EditText mMaturityEditText;
    @BindView(R.id.minusImageButton)
    ImageButton mMinusImageButton;
    @BindView(R.id.continueButton)
    Button mContinueButton;
    @BindView(R.id.progressBar)
    ProgressWheel mProgressWheel;

    /**
     * Holds the maturity shown in mMaturityEditText; the field's text and this value are only
     * brought back in line by refreshMaturity.
     */
    private int maturityMonths = 1; //default
    /**
     * Created in setupViews and filled by the GetKrediAmacList handler, so it must exist before
     * that reply is handled; the continue handler reads the chosen purpose from it.
     */
    private SpinnerAdapter<Referans> purposeAdapter;

    /**
     * The step takes no arguments; everything it passes on comes from its own inputs.
     */
    @Override
    public void readArguments(Bundle arguments) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState, R.layout.fragment_loan_application);
    }

    @OnClick(R.id.continueButton)
    public void continueButtonClicked() {
        // The && chain stops at the first failing check, so if either input layout fails its own
        // validate, validateAmountAndMaturity does not run and shows no maturity dialog or amount
        // error.
        if (mTotalLoanInputLayout.validate() && mEmploymentCompanyInputLayout.validate() && validateAmountAndMaturity()) {
            double loanAmount = NumberUtil.toDouble(mTotalLoanInputLayout.getText());
            String employmentCompany = mEmploymentCompanyInputLayout.getText();
            // The maturity passed on is the one just validated: the field is read (and kept within
            // 1..180) even when it still has the focus.
            maturityMonths = NumberUtil.toInt(mMaturityEditText.getText().toString(), maturityMonths);
            refreshMaturity();
            // The chosen purpose, amount, employer and clamped maturity are passed to newInstance,
            // which puts them into the next fragment's arguments.
            EventBus.getDefault().post(new ShowFragmentEvent(LoanApplicationSecondStepFragment.newInstance(maturityMonths, purposeAdapter.getSelected(), loanAmount, employmentCompany), true));
        }
    }

    /**
     * On success the progress wheel is crossfaded to the content, which setupViews hid, and the
     * purposes are loaded into the spinner; on failure nothing changes here, so the content stays
     * hidden.
     */
    public void onEventMainThread(MusteriBasvuruService.GetKrediAmacList getKrediAmacList) {
        if (getKrediAmacList.isSuccess()) {
            ViewAnimationUtils2.crossfadeViews(mProgressWheel, mContentView);
            purposeAdapter.setDataSet(getKrediAmacList.getResult());
        }
    }

    @Override
    public String getToolbarTitle() {
        return getResources().getString(R.string.loan_application_fragment_title);
    }

    @Override
    public void setupViews() {
        mContentView.setVisibility(View.GONE);

        // Puts the default maturity of 1 into the field and attaches its listeners before the
        // content is ever shown.
        setUpMaturityControls();

        //purpose
        purposeAdapter = new SpinnerAdapter<>(getActivity(), getString(R.string.select_loan_purpose), new SpinnerAdapter.Getter<Referans>() {
            @Override
            public String getValue(Referans option) {
                return option.getTanimi();
            }
        });
        mLoanTypeSpinner.setAdapter(purposeAdapter);
        // The adapter also acts as the selection listener, and the continue handler reads the
        // choice back through getSelected.
        mLoanTypeSpinner.setOnItemSelectedListener(purposeAdapter);
    }

    private void setUpMaturityControls() {
        mMaturityEditText.setText(String.valueOf(maturityMonths));

        mPlusImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For example, at 180 a plus tap gives 181, which refreshMaturity clamps back to
                // 180; at 1 a minus tap gives 0, which becomes 1 again.
                maturityMonths++;
                refreshMaturity();
            }
        });

        mMinusImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                maturityMonths--;
                refreshMaturity();
            }
        });

        mMaturityEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Only losing focus counts. An empty field keeps the previous maturityMonths and
                // refreshMaturity shows it again; a typed 250 becomes 180.
                if (!b) {
                    if (mMaturityEditText.getText().toString().length() > 0) {
                        maturityMonths = Integer.parseInt(mMaturityEditText.getText().toString());
                    }
                    refreshMaturity();
                }
            }
        });
    }

    @Override
    public void onPostSetup() {
        // Runs after setupViews has built purposeAdapter, so the reply handled in
        // onEventMainThread has an adapter to fill.
        new MusteriBasvuruService.GetKrediAmacList().execute();
    }

    /**
     * Maturity is checked first and blocks the amount check, so with maturity "0" only the dialog
     * appears and any old amount error stays as it was. Values above 180 pass here; for example,
     * "250" is valid and is clamped to 180 afterwards in continueButtonClicked.
     */
    private boolean validateAmountAndMaturity() {
        boolean isValid = false;
        double amount = NumberUtil.toDouble(mTotalLoanInputLayout.getText());
        String maturityStr = mMaturityEditText.getText().toString();
        int maturityValue = NumberUtil.toInt(maturityStr, 0);
        if (maturityValue <= 0) {
            DialogUtils.createMessageDialogText(getActivity(), getString(R.string.maturity_must_be_greater_than_zero));
            isValid = false;
        } else {
            if (amount <= 0D) {
                mTotalLoanInputLayout.setError(getString(R.string.loan_amount_should_be_greater_than_zero));
                isValid = false;
            } else {
                // An empty error string is how a previous amount error is cleared once the amount
                // is above zero.
                mTotalLoanInputLayout.setError("");
                isValid = true;
            }
        }
        return isValid;
    }

    // Keeps the maturity between 1 and 180 months and shows it
    private void refreshMaturity() {
        if (maturityMonths < 1) {
            maturityMonths = 1;
        } else if (maturityMonths > 180) {
            maturityMonths = 180;
        }
        mMaturityEditText.setText(String.valueOf(maturityMonths));
    }
}
