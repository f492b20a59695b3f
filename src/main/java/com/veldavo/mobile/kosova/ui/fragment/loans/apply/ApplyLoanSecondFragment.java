/*
 * Runs the second step of a loan application. The user enters an amount and a maturity, the screen
 * checks both against limits returned by the loan service, shows the calculated rate and repayment
 * figures, and then hands the updated payload to the third step. On setup it requests the
 * customer's active loans and the maturity range together, covering the content with a progress
 * wheel until promise group 28 succeeds. Pressing calculate chains three service calls, each
 * started only from the success handler of the one before: the limit check in "F" mode, the
 * term-amount check, then the interest calculation. The maturity and requestAmount fields hold the
 * inputs that passed the limit check, and continuing is refused unless the inputs still match
 * them.
 */
package com.veldavo.mobile.kosova.ui.fragment.loans.apply;

import app.ui.base.BaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import app.analytics2.ResponseCallback;

import butterknife.BindView;
import butterknife.OnClick;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.common.util.DialogHelper;
import com.veldavo.mobile.kosova.common.util.DialogUtils;
import com.veldavo.mobile.kosova.common.util.FragmentUtil;
import com.veldavo.mobile.kosova.common.util.ViewAnimationUtils2;
import com.veldavo.mobile.kosova.model.LoanPayloadData;
import com.veldavo.mobile.kosova.model.Step2LogUI;
import com.veldavo.mobile.kosova.service.promise.Promise;
import com.veldavo.mobile.kosova.service.promise.PromiseEvent;
import com.veldavo.mobile.kosova.tebservice.model.Kredi;
import com.veldavo.mobile.kosova.tebservice.model.KrediFaizHesap;
import com.veldavo.mobile.kosova.tebservice.model.KrediFaizTur;
import com.veldavo.mobile.kosova.tebservice.model.Referans;
import com.veldavo.mobile.kosova.tebservice.service.KrediIslemService;
import com.veldavo.mobile.kosova.tebservice.service.LoggingService;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.veldavo.mobile.sdk.adapter.SpinnerAdapter;
import com.veldavo.mobile.sdk.util.GsonUtil;
import com.veldavo.mobile.sdk.util.InputUtil;
import com.veldavo.mobile.sdk.util.NumberUtil;
import com.tebkos.TebMobile.R;

import java.util.ArrayList;
import java.util.List;

public class ApplyLoanSecondFragment extends BaseFragment {

    @BindView(R.id.activeLoanYN)
    RadioGroup mActiveLoanYN;
    @BindView(R.id.resultLayout)
    GridLayout resultLayout;
    @BindView(R.id.activeLoanSpinner)
    Spinner mActiveLoanSpinner;
    @BindView(R.id.progressBar)
    ProgressWheel mProgressWheel;
    @BindView(R.id.contentView)
    View mContentView;
    @BindView(R.id.continueButton)
    Button mContinueButton;
    @BindView(R.id.loanAmountTextInput)
    TEBTextInputLayout mLoanAmountTextInput;
    @BindView(R.id.maturityTextInput)
    TEBTextInputLayout mMaturityTextInput;

    @BindView(R.id.txtInterestRate)
    TextView txtInterestRate;
    @BindView(R.id.txtInstallmentAmount)
    TextView txtInstallmentAmount;
    @BindView(R.id.txtAdministrativeExpense)
    TextView txtAdministrativeExpense;
    @BindView(R.id.txtEffectiveInterestRate)
    TextView txtEffectiveInterestRate;
    @BindView(R.id.txtTotalRepayment)
    TextView txtTotalRepayment;
    @BindView(R.id.aktifLoanContentView)
    View mAktifLoanContentView;

    /**
     * Filled in by the active-loans response; decides whether the active-loan section is shown
     * once a calculation succeeds.
     */
    private boolean hasActiveLoans = false;
    // "E": the limit response carries the maturity range, "F": it carries the amount range
    private String maturityCheckType = "E";

    /**
     * Amount bounds from the "F" limit response; they stay null until that response arrives, so
     * isAmountInLimit is only reached after it.
     */
    private Double minLimit;
    private Double maxLimit;

    /**
     * Maturity bounds from the initial "E" response; both stay 0 until it arrives.
     */
    private int minMaturity;
    private int maxMaturity;
    private SpinnerAdapter<Referans> referansAdapter;
    /**
     * Reused list that is cleared and refilled on each active-loans response before being handed
     * to the spinner adapter.
     */
    private List<Referans> activeLoanItems = new ArrayList<>();
    private List<Kredi> activeLoans;

    /**
     * Last item reported by the spinner; null until the spinner reports a selection.
     */
    private Referans selectedReferans;
    private KrediFaizHesap interestCalculation;
    /**
     * Inputs that passed the amount limit check, recorded just before the term-amount check is
     * sent.
     */
    private Integer maturity;
    private Double requestAmount;
    LoanPayloadData payloadData;
    @Override
    public void readArguments(Bundle arguments) {
        // A payload set by the constructor is kept, and the JSON copy is parsed only when the
        // fragment was built with the no-argument constructor.
        if (payloadData == null)
            payloadData = GsonUtil.getInstance().fromJson(arguments.getString("payloadData"), LoanPayloadData.class);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle args) {
        return createView(inflater, container, args, R.layout.fragment_apply_loan_second);
    }
    public ApplyLoanSecondFragment() {}

    /** The payload is also kept in the arguments, from which a fragment that Android recreates reads it. */
    public ApplyLoanSecondFragment(LoanPayloadData payloadData) {
        this.payloadData = payloadData;
        Bundle args = new Bundle();
        args.putString("payloadData", GsonUtil.getInstance().toJson(payloadData));
        setArguments(args);
    }

    private void checkMaturityLimit() {
        // The && short-circuits, so when the amount fails validation the maturity input is not
        // validated at all.
        if (mLoanAmountTextInput.validate() && mMaturityTextInput.validate()) {
            if (isMaturityInRange()) {
                ViewAnimationUtils2.crossfadeViews(mContentView, mProgressWheel);
                // Switching to "F" before the request makes the response be read as the amount
                // range; the mode is only ever set here, so every later limit response is handled
                // as "F".
                maturityCheckType = "F";
                new KrediIslemService.GetVadeLimitKontrol(payloadData.getEmploymentSector().getKodu(), mMaturityTextInput.getTextAsInt(), maturityCheckType).execute();
            } else {
                // Brings the content back and reports the allowed range; with bounds 6 and 60, an
                // entry of 72 is rejected here.
                ViewAnimationUtils2.crossfadeViews(mProgressWheel, mContentView);

                String limitWarning = String.format(getResources().getString(R.string.maturity_limit_warning), minMaturity, maxMaturity);
                DialogUtils.createMessageDialogText(getContext(), limitWarning);
            }

        }
    }

    private boolean isActiveLoanChoiceValid(String activeLoanChoice) {
        // "H" means no active loan is being closed, so there is nothing to check.
        if (activeLoanChoice.equals("H"))
            return true;

        Kredi selectedLoan = null;
        // Requires activeLoans and selectedReferans to be non-null and the selection to match a
        // loan; otherwise a NullPointerException is thrown.
        for (Kredi kredi : activeLoans) {
            if (kredi.krdNo == Integer.parseInt(selectedReferans.getKodu())) {
                selectedLoan = kredi;
                break;
            }
        }
        // The closed loan's risk may not exceed the new amount; a risk of -800 with a request of
        // 1000 passes, because 800 <= 1000.
        if (!(Math.abs(selectedLoan.risk) <= requestAmount.doubleValue()))
            return false;

        return true;
    }

    private boolean isAmountInLimit() {
        Double amount = mLoanAmountTextInput.getTextAsDouble();
        // Both bounds are inclusive: with limits 500 and 10000, entries of 500 and 10000 pass and
        // 10000.5 fails.
        return amount >= minLimit && amount <= maxLimit;
    }

    private boolean isMaturityInRange() {
        Integer maturity = mMaturityTextInput.getTextAsInt();
        return maturity >= minMaturity && maturity <= maxMaturity;
    }

    @OnClick(R.id.calculateButton)
    public void calculateOperation() {
        InputUtil.hideKeyboard(getActivity());
        checkMaturityLimit();
    }

    private void onActiveLoanChecked(RadioGroup group, int checkedId) {
        // Works by child position rather than id; a cleared group gives checkedId -1, findViewById
        // returns null, indexOfChild gives -1, and no case runs.
        RadioButton button = (RadioButton) group.findViewById(checkedId);
        int index = group.indexOfChild(button);

        switch (index) {
            case 0:
                mActiveLoanSpinner.setVisibility(View.VISIBLE);
                break;
            case 1:
                mActiveLoanSpinner.setVisibility(View.GONE);
                break;
        }
    }

    @OnClick(R.id.continueButton)
    public void continueButtonClicked() {

        // Exact comparison against the checked inputs; any edit after calculating, such as
        // changing 12 to 13 months, forces a new calculation.
        if (!(maturity.intValue() == mMaturityTextInput.getTextAsInt() && requestAmount.doubleValue() == mLoanAmountTextInput.getTextAsDouble())) {
            DialogUtils.createMessageDialogText(getContext(), getString(R.string.calculate_again_maturity));
            return;
        }

        // The payload is written before the validity check, so a rejected choice still leaves
        // these values in payloadData.
        payloadData.setCurrentRequestAmount(requestAmount);
        payloadData.setMaturity(maturity);
        // The spinner is hidden exactly when the second radio option is chosen, so its visibility
        // stands for the yes/no answer.
        String activeLoanChoice = mActiveLoanSpinner.getVisibility() == View.GONE ? "H" : "E";
        payloadData.setCloseActiveLoanEH(activeLoanChoice);
        payloadData.setCalculatedOranResult(interestCalculation);
        if (activeLoanChoice.equals("E")) {
            payloadData.setSelectedKredi(selectedReferans);
        } else {
            payloadData.setSelectedKredi(null);
        }
        if(isActiveLoanChoiceValid(activeLoanChoice)) {

            // Logs the step-two choices as JSON before moving on; the log request is started
            // without waiting for its result.
            Step2LogUI step2LogUI = new Step2LogUI(payloadData.getMaturity(), payloadData.getCurrentRequestAmount(), payloadData.getCloseActiveLoanEH(), payloadData.getCalculatedOranResult(), payloadData.getSelectedKredi());
            String json = GsonUtil.getInstance().toJson(step2LogUI);
            LoggingService.SetLoggingUI2 loggingUI2 = new LoggingService.SetLoggingUI2(json);
            loggingUI2.execute();

            InputUtil.hideKeyboard(getActivity());
            FragmentUtil.replaceFragmentRemovingPrevious(new ApplyLoanThirdFragment(payloadData), this,
                    R.id.fragmentContainer, requireActivity().getSupportFragmentManager(), true);
        } else {
            DialogUtils.createMessageDialogText(getContext(), getString(R.string.invalid_active_loan_choice));
        }
    }

    public void onEventMainThread(KrediIslemService.FaizHesapla event) {
        if (event.isSuccess()) {
            // The active-loan section is revealed only after a successful calculation and only if
            // the customer has active loans.
            int visibility = hasActiveLoans ? View.VISIBLE : View.GONE;
            mAktifLoanContentView.setVisibility(visibility);
            resultLayout.setVisibility(View.VISIBLE);
            ViewAnimationUtils2.crossfadeViews(mProgressWheel, mContentView);
            mContinueButton.setVisibility(View.VISIBLE);
            KrediFaizHesap result = event.getResult();
            showCalculationResult(result);
        } else {
            ViewAnimationUtils2.crossfadeViews(mProgressWheel, mContentView);
        }
    }

    public void onEventMainThread(KrediIslemService.GetVadeTutKont event) {
        if (event.isSuccess()) {
            // The formatted input is converted to a plain number first, so the service receives
            // the numeric value as text.
            String amount = String.valueOf(NumberUtil.convertFormatted(mLoanAmountTextInput.getText()));
            new KrediIslemService.FaizHesapla("TK", amount, payloadData.getPurposeOfLoan().getKodu()).execute();
        } else {
            ViewAnimationUtils2.crossfadeViews(mProgressWheel, mContentView);
        }
    }

    public void onEventMainThread(KrediIslemService.GetVadeLimitKontrol event) {
        if (event.isSuccess()) {
            if (maturityCheckType.equals("E")) {
                KrediFaizTur faizTur = event.getResult();
                minMaturity = faizTur.altVade;
                maxMaturity = faizTur.ustVade;
            } else if (maturityCheckType.equals("F")) {
                KrediFaizTur faizTur = event.getResult();
                // intValue drops the fraction, so an upper limit of 1500.75 becomes 1500.0.
                this.minLimit = Double.valueOf(faizTur.altLimit.intValue());
                this.maxLimit = Double.valueOf(faizTur.ustLimit.intValue());
                if (isAmountInLimit()) {
                    // Recorded only after the amount passes, which is what later lets
                    // continueButtonClicked run.
                    requestAmount = mLoanAmountTextInput.getTextAsDouble();
                    maturity = mMaturityTextInput.getTextAsInt();
                    new KrediIslemService.GetVadeTutKont().execute();
                } else {
                    ViewAnimationUtils2.crossfadeViews(mProgressWheel, mContentView);
                    String limitWarning = String.format(getResources().getString(R.string.loan_limit_warning), minLimit, maxLimit);
                    DialogUtils.createMessageDialogText(getContext(), limitWarning);
                }

            }
        } else if (maturityCheckType.equals("F")) {
            ViewAnimationUtils2.crossfadeViews(mProgressWheel, mContentView);
        }
    }

    private void showCalculationResult(KrediFaizHesap result) {
        interestCalculation = result;
        // Two decimals followed by a percent sign, e.g. 5.5 shows as "5.50 %", with the decimal
        // separator taken from the default locale.
        txtInterestRate.setText(String.format("%.2f %%", result.getYearFaizOran()));
        txtInstallmentAmount.setText(NumberUtil.formatCurrency(result.getTaksitTutar().doubleValue(), "EUR"));
        txtAdministrativeExpense.setText(NumberUtil.formatCurrency(result.getKullandirimUcreti().doubleValue(), "EUR"));
        txtTotalRepayment.setText(NumberUtil.formatCurrency(result.getTopTutar().doubleValue(), "EUR"));
        txtEffectiveInterestRate.setText(String.format("%.2f %%", result.getEtkinFaizOran()));
    }


    @Override
    public String getToolbarTitle() {
        return getResources().getString(R.string.loan_application_fragment_title);
    }

    public void onEventMainThread(PromiseEvent event) {
        // Group id 28 matches the Promise.when call in onPostSetup, so this reveals the content
        // once both startup requests succeed.
        if (event.isSuccess(28)) {
            ViewAnimationUtils2.crossfadeViews(mProgressWheel, mContentView);
        }
    }

    public void onEventMainThread(KrediIslemService.AktifBasvurularim event) {
        if (event.isSuccess()) {
            activeLoans = event.getResult();
            // A null result is treated like an empty list, and the loop below then adds no items.
            hasActiveLoans = activeLoans != null && activeLoans.size() != 0;
            if (!hasActiveLoans)
                mAktifLoanContentView.setVisibility(View.GONE);
            activeLoanItems.clear();
            for (Kredi kredi :
                    activeLoans != null ? activeLoans : new ArrayList<Kredi>()) {
                Referans referans = new Referans();
                // The label is the loan type code followed by the risk in parentheses, with a
                // minus sign placed before it.
                referans.setTanimi(kredi.krediTurKod + "(-" + kredi.risk + ")");
                // The loan number is stored as text, and isActiveLoanChoiceValid parses it back to
                // find the matching loan.
                referans.setKodu(String.valueOf(kredi.krdNo));
                referans.setKriter2(kredi.krediId);
                activeLoanItems.add(referans);
            }
            referansAdapter.setDataSet(activeLoanItems);
        }
    }

    @Override
    public void setupViews() {
        // Results, the continue button and the active-loan section stay hidden until a calculation
        // succeeds.
        mContinueButton.setVisibility(View.GONE);
        resultLayout.setVisibility(View.GONE);
        mAktifLoanContentView.setVisibility(View.GONE);
        mActiveLoanYN.setOnCheckedChangeListener((group, checkedId) -> onActiveLoanChecked(group, checkedId));

        // The adapter shows each reference by its tanimi and records the chosen element in
        // selectedReferans.
        referansAdapter = new SpinnerAdapter<Referans>(getActivity(), getString(R.string.active_loans), new SpinnerAdapter.Getter<Referans>() {
            @Override
            public String getValue(Referans element) {
                return element.getTanimi();
            }
        }) {
            @Override
            public void onItemSelected(Referans element) {
                selectedReferans = element;
            }
        };
        mActiveLoanSpinner.setAdapter(referansAdapter);
        // The same adapter object also serves as the spinner's selection listener.
        mActiveLoanSpinner.setOnItemSelectedListener(referansAdapter);
    }

    @Override
    public void onPostSetup() {
        Promise aktifBasvurular = new KrediIslemService.AktifBasvurularim().execute();
        // The initial request runs in "E" mode with a maturity of 1, and its response fills
        // minMaturity and maxMaturity.
        Promise krediVade = new KrediIslemService.GetVadeLimitKontrol(payloadData.getEmploymentSector().getKodu(), 1, maturityCheckType).execute();

        Promise.when(28, new ResponseCallback() {
            @Override
            public void onPrepare() {
                // Runs before the grouped requests complete, hiding the form until the promise
                // event for group 28 arrives.
                mProgressWheel.setVisibility(View.VISIBLE);
                mContentView.setVisibility(View.GONE);
            }
        }, aktifBasvurular, krediVade);
    }

    @OnClick(R.id.infoButton)
    public void paymentMethodInfoClicked() {
        DialogHelper.showMessageDialog(requireContext(),getString(R.string.active_loan_info));
    }
}
