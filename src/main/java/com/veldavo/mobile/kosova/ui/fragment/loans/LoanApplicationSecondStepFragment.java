/*
 * Runs the second step of a loan application. It receives the first step's purpose, maturity,
 * amount and employer through fragment arguments, and starts three list requests together:
 * branches, GetGelirTurList entries and banks. The content appears only when the Promise group
 * with id 0 succeeds. Continue validates the salary and requires mCheckBox2, then shows a
 * confirmation with a summary. The ConfirmEvent that follows sends
 * MusteriBasvuruService.DoKrediBasvuru, and a successful reply opens the congratulations screen
 * with a success message.
 */
package com.veldavo.mobile.kosova.ui.fragment.loans;

import app.ui.base.BaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.common.util.CongratulationsLauncher;
import com.veldavo.mobile.kosova.common.util.DialogUtils;
import com.veldavo.mobile.kosova.common.util.FragmentUtil;
import com.veldavo.mobile.kosova.common.util.ViewAnimationUtils2;
import com.veldavo.mobile.kosova.model.SimplePair;
import com.veldavo.mobile.kosova.service.promise.Promise;
import com.veldavo.mobile.kosova.service.promise.PromiseEvent;
import com.veldavo.mobile.kosova.tebservice.model.EftBanka;
import com.veldavo.mobile.kosova.tebservice.model.Referans;
import com.veldavo.mobile.kosova.tebservice.model.Sube;
import com.veldavo.mobile.kosova.tebservice.service.MusteriBasvuruService;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.veldavo.mobile.sdk.adapter.SpinnerAdapter;
import com.veldavo.mobile.sdk.util.GsonUtil;
import com.veldavo.mobile.sdk.util.NumberUtil;
import com.veldavo.mobile.sdk.util.StringUtil;
import com.tebkos.TebMobile.R;

import java.util.ArrayList;

import events.ConfirmEvent;

public class LoanApplicationSecondStepFragment extends BaseFragment {

    @BindView(R.id.contentView)
    View mContentView;
    @BindView(R.id.branchSpinner)
    Spinner mBranchSpinner;
    @BindView(R.id.salaryInputLayout)
    TEBTextInputLayout mSalaryInputLayout;
    @BindView(R.id.receivingSalarySpinner)
    Spinner mReceivingSalarySpinner;
    @BindView(R.id.bankNameSpinner)
    Spinner mBankNameSpinner;
    @BindView(R.id.continueButton)
    Button mContinueButton;
    @BindView(R.id.progressBar)
    ProgressWheel mProgressWheel;
    @BindView(R.id.checkBox1)
    CheckBox mCheckBox1;
    @BindView(R.id.checkBox2)
    CheckBox mCheckBox2;
    @BindView(R.id.textView)
    TextView mWarningTextView;

    /**
     * These four values are set only by readArguments from what newInstance stored, and this step
     * never edits them.
     */
    private int maturityMonths;
    private double loanAmount;
    private Referans selectedPurpose;
    private String employmentCompany;
    private SpinnerAdapter<Sube> branchAdapter;
    private SpinnerAdapter<Referans> receivingSalaryAdapter;
    private SpinnerAdapter<EftBanka> bankAdapter;

    /**
     * The Referans does not go into the Bundle directly: it is written as a Gson JSON string and
     * rebuilt in readArguments. Each key here must match the one read there exactly, or that value
     * comes back as the Bundle default.
     */
    public static LoanApplicationSecondStepFragment newInstance(int maturityMonths, Referans selectedPurpose, double loanAmount, String employmentCompany) {
        LoanApplicationSecondStepFragment fragment = new LoanApplicationSecondStepFragment();
        Bundle args = new Bundle();
        args.putInt("mMaturity", maturityMonths);
        args.putString("mSelectedPurpose", GsonUtil.getInstance().toJson(selectedPurpose));
        args.putDouble("mLoanAmount", loanAmount);
        args.putString("mEmploymentCompany", employmentCompany);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void readArguments(Bundle arguments) {
        maturityMonths = arguments.getInt("mMaturity");
        // Gives a new Referans instance parsed from JSON, so it is not the object the first step's
        // adapter held.
        selectedPurpose = GsonUtil.getInstance().fromJson(arguments.getString("mSelectedPurpose"), Referans.class);
        loanAmount = arguments.getDouble("mLoanAmount");
        employmentCompany = arguments.getString("mEmploymentCompany");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState, R.layout.fragment_loan_application_cont);
    }

    @OnClick(R.id.continueButton)
    public void continueButtonClicked() {
        // If the layout's own validate fails, validateSalary is skipped, so the mCheckBox2 warning
        // is not refreshed on that tap.
        if (mSalaryInputLayout.validate() && validateSalary()) {
            ArrayList<SimplePair> arrayList = new ArrayList<>();
            // The salary is shown as typed, while the loan amount goes through formatChartMoney;
            // the maturity is the plain month count.
            arrayList.add(new SimplePair(getString(R.string.salary_monthly), mSalaryInputLayout.getText()));
            arrayList.add(new SimplePair(getString(R.string.selected_purpose), selectedPurpose.getTanimi()));
            arrayList.add(new SimplePair(getString(R.string.maturity_monthly_singleline), String.valueOf(maturityMonths)));
            arrayList.add(new SimplePair(getString(R.string.loan_amount), NumberUtil.formatChartMoney(loanAmount)));
            // Passes this fragment as the target with request code 0. Nothing is sent here; the
            // application goes out only from the ConfirmEvent handler.
            FragmentUtil.showConfirmation(getActivity().getSupportFragmentManager(), this, arrayList, 0);
        }
    }

    public void onEventMainThread(PromiseEvent promiseEvent) {
        // The 0 matches the id given to Promise.when in onPostSetup, so the content is crossfaded
        // in only when the three list requests together succeed.
        if (promiseEvent.isSuccess(0)) {
            ViewAnimationUtils2.crossfadeViews(mProgressWheel, mContentView);
        }
    }

    public void onEventMainThread(MusteriBasvuruService.DoKrediBasvuru doKrediBasvuru) {
        // A failed reply shows nothing here, and the form stays on screen.
        if (doKrediBasvuru.isSuccess()) {
            CongratulationsLauncher.startWithMessage(getActivity(), getString(R.string.loan_application_success));
        }
    }

    public void onEventMainThread(MusteriBasvuruService.GetBankaList getBankaList) {
        if (getBankaList.isSuccess()) {
            // Each list reply fills its own adapter when it arrives, separately from the grouped
            // success that reveals the content.
            bankAdapter.setDataSet(getBankaList.getResult());
        }
    }

    public void onEventMainThread(MusteriBasvuruService.GetBranchList getBranchList) {
        if (getBranchList.isSuccess()) {
            branchAdapter.setDataSet(getBranchList.getResult());
        }
    }

    public void onEventMainThread(MusteriBasvuruService.GetGelirTurList getGelirTurList) {
        if (getGelirTurList.isSuccess()) {
            receivingSalaryAdapter.setDataSet(getGelirTurList.getResult());
        }
    }

    /**
     * Builds the request from the first-step values, the salary re-read from the field, the chosen
     * receiving-salary code and the branch's getSubeNo, with each checkbox turned into a string by
     * StringUtil.yesNo.
     */
    public void onEventMainThread(ConfirmEvent confirmEvent) {
        // Runs after the user confirms. The bank code is read and sent even when the bank spinner
        // is hidden; with no bank picked it is empty. mCheckBox2's answer goes before mCheckBox1's in the argument list.
        new MusteriBasvuruService.DoKrediBasvuru(this.selectedPurpose.getKodu(), this.maturityMonths, this.loanAmount, NumberUtil.toDouble(this.mSalaryInputLayout.getText()), this.employmentCompany, this.receivingSalaryAdapter.getSelected().getKodu(), this.bankAdapter.getSelected() != null ? this.bankAdapter.getSelected().getKodu() : "", this.branchAdapter.getSelected().getSubeNo(), StringUtil.yesNo(this.mCheckBox2.isChecked()), StringUtil.yesNo(this.mCheckBox1.isChecked())).execute();
    }

    @Override
    public String getToolbarTitle() {
        return getResources().getString(R.string.loan_application_fragment_title);
    }

    @Override
    public void setupViews() {
        // Hidden until the grouped list requests succeed, so the user cannot fill in the form
        // while its spinners are still empty.
        mContentView.setVisibility(View.GONE);

        //branchSpinner
        branchAdapter = new SpinnerAdapter<>(getActivity(), getString(R.string.teb_branch), new SpinnerAdapter.Getter<Sube>() {
            @Override
            public String getValue(Sube option) {
                return option.getAd();
            }
        });
        mBranchSpinner.setAdapter(branchAdapter);
        mBranchSpinner.setOnItemSelectedListener(branchAdapter);

        //receiving salary
        receivingSalaryAdapter = new SpinnerAdapter<Referans>(getActivity(), getString(R.string.receiving_salary), new SpinnerAdapter.Getter<Referans>() {
            @Override
            public String getValue(Referans option) {
                return option.getTanimi();
            }
        }) {

            // Only the code "2" shows the bank spinner. Any other code hides it, and "2".equals
            // also hides it when the code is null.
            @Override
            public void onItemSelected(Referans option) {
                if (!"2".equals(option.getKodu())) {
                    mBankNameSpinner.setVisibility(View.GONE);
                } else {
                    mBankNameSpinner.setVisibility(View.VISIBLE);
                }
            }
        };

        mReceivingSalarySpinner.setAdapter(receivingSalaryAdapter);
        mReceivingSalarySpinner.setOnItemSelectedListener(receivingSalaryAdapter);

        //bank
        bankAdapter = new SpinnerAdapter<>(getActivity(), getString(R.string.bank), new SpinnerAdapter.Getter<EftBanka>() {
            @Override
            public String getValue(EftBanka option) {
                return option.getAdi();
            }
        });

        mBankNameSpinner.setAdapter(bankAdapter);
        mBankNameSpinner.setOnItemSelectedListener(bankAdapter);

        // A dialog appears only when the box is ticked; unticking shows nothing. Continuing does
        // not require this box, unlike mCheckBox2.
        mCheckBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    DialogUtils.buildAlertDialog(getActivity(), getString(R.string.consent_for_use_of_my_personal_data), "", null);
                }
            }
        });

        mCheckBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    DialogUtils.buildAlertDialog(getActivity(), getString(R.string.cbk_regulation), "", null);
                }
            }
        });
    }

    @Override
    public void onPostSetup() {
        // All three requests start at once, and Promise.when groups them under id 0 for the
        // success check in onEventMainThread(PromiseEvent).
        Promise.when(0, new MusteriBasvuruService.GetBranchList().execute(), new MusteriBasvuruService.GetGelirTurList().execute(), new MusteriBasvuruService.GetBankaList().execute());
    }

    /**
     * Both checks always run, so one tap refreshes both the salary error and the warning. For
     * example, salary 0 with mCheckBox2 unticked shows both and gives false; salary 500 with the
     * box ticked clears both and gives true.
     */
    private boolean validateSalary() {
        boolean isValid = false;
        double amount = NumberUtil.toDouble(mSalaryInputLayout.getText());

        if (amount <= 0D) {
            mSalaryInputLayout.setError(getString(R.string.salary_should_be_greater_than_0));
            isValid = false;
        } else {
            mSalaryInputLayout.setError("");
            isValid = true;
        }

        // An unticked mCheckBox2 fails the step even when the salary is valid.
        if (!mCheckBox2.isChecked()) {
            mWarningTextView.setVisibility(View.VISIBLE);
            isValid = false;
        } else {
            mWarningTextView.setVisibility(View.GONE);
        }

        return isValid;
    }
}
