/*
 * Collects the income step of the customer review: monthly salary and the bank it is paid into,
 * plus yearly other income and its bank. The salary part applies only when
 * EmploymentReviewFragment.isEmployeeCode accepts the stored work type. onPostSetup requests the
 * income-receipt options and the bank list together under tag 0. Their onEventMainThread handlers
 * fill the spinners from the shared review, and a PromiseEvent with that tag runs
 * onServiceFailure. Choosing a receipt option shows or hides the matching bank-name layout through
 * onItemChosen. Next runs onNextClicked, validateSecondStep and validateAndProceed;
 * saveAndContinue then writes the answers into the review and replaces this step with
 * ReviewAddressFragment.
 */
package app.review;

import app.binding.FragmentReviewFourthBinding;
import app.ui.base.BaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tebkos.TebMobile.R;
import com.veldavo.mobile.kosova.common.util.ViewAnimationUtils2;
import com.veldavo.mobile.kosova.common.util.FragmentUtil;
import com.veldavo.mobile.kosova.service.promise.Promise;
import com.veldavo.mobile.kosova.service.promise.PromiseEvent;
import com.veldavo.mobile.kosova.tebservice.model.MusteriReview;
import com.veldavo.mobile.sdk.util.GsonUtil;
import com.veldavo.mobile.kosova.tebservice.model.Referans;
import com.veldavo.mobile.kosova.tebservice.service.ReviewService;
import com.veldavo.mobile.kosova.widget.TEBSpinner;
import com.veldavo.mobile.sdk.util.InputUtil;

import java.util.List;
import java.util.Objects;

public class BankReviewFragment extends BaseFragment implements TEBSpinner.OnItemChosenListener{
    /**
     * Bundle key under which the review travels as JSON; written by the one-argument constructor
     * and read back in readArguments.
     */
    private static final String ARG_REVIEW = "ARG_REVIEW";

    /**
     * Used by the FragmentManager when it recreates the step; the review then comes back from the
     * arguments in readArguments.
     */
    public BankReviewFragment() {
    }

    /**
     * The review is also kept in the arguments as JSON, so a recreated step has it again.
     */
    public BankReviewFragment(MusteriReview result) {
        review = result;
        Bundle args = new Bundle();
        args.putString(ARG_REVIEW, GsonUtil.getInstance().toJson(result));
        setArguments(args);
    }

    /**
     * Request codes for the two receipt-option spinners: 100 for the salary spinner, 101 for the
     * other-income spinner. The bank-name spinners get 102 and 103, which onItemChosen ignores.
     */
    private final int firstRequestCode = 100,secondRequestCode = 101;
    /**
     * Usable only between onCreateView and onDestroyView, which sets it back to null.
     */
    private FragmentReviewFourthBinding binding;
    /**
     * The review filled step by step; set by the constructor or rebuilt in readArguments, then
     * handed on once saveAndContinue has written into it.
     */
    MusteriReview review;

    @Override
    public void setupViews() {}

    @Override
    public void onPostSetup() {
                // Both requests share tag 0, the tag onEventMainThread(PromiseEvent) checks before
                // calling onServiceFailure.
                Promise.when(0,new ReviewService.getReceivesOtherIncomes().execute()
                ,new ReviewService.getBankList().execute());
    }
    // True unless the code is "999999", "0" or null
    private Boolean isValidBankCode(String code){
        // Objects.equals keeps a null code from throwing; for example "0" gives false, so no bank
        // name is asked for, while a code such as "1" gives true.
        return !Objects.equals(code, "999999") && !Objects.equals(code, "0") && !Objects.equals(code, null);
    }
    private void onNextClicked(View view){
        // Only employees answer the salary part; everyone else goes straight to the other-income
        // checks.
        if (EmploymentReviewFragment.isEmployeeCode(review.getREF_CALISMA_SEKLI())) {
            // && short-circuits, so the salary spinner is validated only once the amount passes.
            if (binding.monthlySalaryTextInput.validate() && binding.receiveSalarySpinner.validate()) validateSecondStep();
        }else validateAndProceed();
    }
    private void validateSecondStep(){
        // The bank-name spinner must validate only when the salary option is a real bank code;
        // with "999999" the first operand is true and that check is skipped.
        if (!isValidBankCode(((Referans) binding.receiveSalarySpinner.getSelectedItem()).getKodu()) || binding.monthlyBankNamesSpinner.validate())
            validateAndProceed();
    }
    private void validateAndProceed(){
        // Same pattern for other income: amount and option first, then the bank name only when the
        // option is a real bank code.
        if (binding.yearlyOtherTextInput.validate() && binding.receivesOtherSpinner.validate()){
            if (!isValidBankCode(((Referans)binding.receivesOtherSpinner.getSelectedItem()).getKodu()) || binding.otherBankNamesSpinner.validate())
                saveAndContinue();
        }
    }
    private void saveAndContinue(){
        if (EmploymentReviewFragment.isEmployeeCode(review.getREF_CALISMA_SEKLI())) {
            // Stored as the text of a double, so an entry of 1500 is saved as "1500.0".
            review.setANKSORUNO_454(String.valueOf(binding.monthlySalaryTextInput.getTextAsDouble()));
            // ANKSORUNO_446 holds either the chosen bank's code or, when no bank applies, the
            // salary option's own code; bindIncomeSpinner and bindBankSpinner read it back in that
            // form.
            review.setANKSORUNO_446(isValidBankCode(((Referans) binding.receiveSalarySpinner.getSelectedItem()).getKodu()) ?
                    ((Referans) binding.monthlyBankNamesSpinner.getSelectedItem()).getKodu() :
                    ((Referans) binding.receiveSalarySpinner.getSelectedItem()).getKodu());
        }else {
            // Non-employees get a zero salary and no salary bank, replacing any answer kept from
            // an earlier pass.
            review.setANKSORUNO_454("0");
            review.setANKSORUNO_446(null);
        }
        review.setANKSORUNO_448(String.valueOf(binding.yearlyOtherTextInput.getTextAsDouble()));
        // Same encoding as ANKSORUNO_446: a bank code when one applies, otherwise the other-income
        // option's own code.
        review.setANKSORUNO_447(isValidBankCode(((Referans)binding.receivesOtherSpinner.getSelectedItem()).getKodu()) ?
                ((Referans)binding.otherBankNamesSpinner.getSelectedItem()).getKodu() :
                ((Referans)binding.receivesOtherSpinner.getSelectedItem()).getKodu());
        InputUtil.hideKeyboard(requireActivity());
        // Passes the updated review on to ReviewAddressFragment.
        FragmentUtil.replaceFragmentRemovingPrevious(
                new ReviewAddressFragment(review), BankReviewFragment.this
                , R.id.fragmentContainer, requireActivity().getSupportFragmentManager(), true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Salary fields are filled and shown only for employees, matching the checks in
        // onNextClicked and saveAndContinue.
        if (EmploymentReviewFragment.isEmployeeCode(review.getREF_CALISMA_SEKLI())){
            binding.monthlySalaryLayout.setVisibility(View.VISIBLE);
            binding.monthlySalaryTextInput.setText(review.getANKSORUNO_454());
        }
        else binding.monthlySalaryLayout.setVisibility(View.GONE);
        binding.yearlyOtherTextInput.setText(review.getANKSORUNO_448());
        binding.nextButton.setOnClickListener(this::onNextClicked);
        // Bank-name layouts start visible only when the saved answer is already a bank code;
        // before the spinners load, the review alone decides.
        updateSecondBankVisibility(review.getANKSORUNO_446());
        updateFirstBankVisibility(review.getANKSORUNO_447());
    }

    @Override
    public void readArguments(Bundle arguments) {
        // Rebuilds the review only when the constructor did not set it, so an instance built with
        // a review keeps that object instead of one decoded from JSON.
        if (review == null && arguments.getString(ARG_REVIEW) != null) {
            review = GsonUtil.getInstance().fromJson(arguments.getString(ARG_REVIEW), MusteriReview.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentReviewFourthBinding.inflate(inflater,container,false);
        // The binding is created here, before onViewCreated reads it.
        return setupExistingView(binding.getRoot(),true);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
    private void updateFirstBankVisibility(String code){
        // This drives the other-income bank layout, keyed on ANKSORUNO_447 or the other-income
        // option's code.
        binding.otherBankNamesLayout.setVisibility(isValidBankCode(code) ? View.VISIBLE : View.GONE);
    }
    private void updateSecondBankVisibility(String code){
        // This drives the salary bank layout, keyed on ANKSORUNO_446 or the salary option's code.
        binding.salaryBankNamesLayout.setVisibility(isValidBankCode(code) ? View.VISIBLE : View.GONE);
    }
    @Override
    public void onItemChosen(int requestCode, Referans item) {
        // 101 comes from the other-income spinner and 100 from the salary spinner; picks in the
        // bank-name spinners (102, 103) fall through and change nothing.
        if (requestCode == secondRequestCode) updateFirstBankVisibility(item.getKodu());
        else if (requestCode == firstRequestCode) updateSecondBankVisibility(item.getKodu());
    }

    public void onEventMainThread(ReviewService.getReceivesOtherIncomes event) {
        if (event.isSuccess()) {
            // One option list serves both questions; the salary spinner is set up only for
            // employees, whose salary layout is the only one shown.
            if (EmploymentReviewFragment.isEmployeeCode(review.getREF_CALISMA_SEKLI())) {
                bindIncomeSpinner((List<Referans>) event.getResult());
            }
            bindOtherIncomesSpinner((List<Referans>) event.getResult());
        }
    }
    private void bindIncomeSpinner(List<Referans> references) {
        binding.receiveSalarySpinner.setup(getContext(), requireActivity(), "", references, firstRequestCode, BankReviewFragment.this);
        // When a bank code is stored, option "1" is selected; otherwise the stored code itself,
        // such as "999999", is the option selected.
        binding.receiveSalarySpinner.setSelectedItem(
                isValidBankCode(review.getANKSORUNO_446()) ? "1" : review.getANKSORUNO_446());
    }
    private void bindOtherIncomesSpinner(List<Referans> references) {
        binding.receivesOtherSpinner.setup(getContext(), requireActivity(), "", references, secondRequestCode, BankReviewFragment.this);
        binding.receivesOtherSpinner.setSelectedItem(
                isValidBankCode(review.getANKSORUNO_447()) ? "1" : review.getANKSORUNO_447());
    }
    private void bindBankSpinner(List<Referans> references) {
        binding.monthlyBankNamesSpinner.setup(getContext(),
                requireActivity(), getString(R.string.bank_name), references, firstRequestCode +2, BankReviewFragment.this);
        // Selects the stored value as is; when it holds an option code instead of a bank code,
        // updateSecondBankVisibility has already hidden this layout.
        binding.monthlyBankNamesSpinner.setSelectedItem(review.getANKSORUNO_446());
    }
    public void onEventMainThread(ReviewService.getBankList event) {
        if (event.isSuccess()) {
            // The bank list also feeds both questions, with the salary bank spinner set up only
            // for employees.
            if (EmploymentReviewFragment.isEmployeeCode(review.getREF_CALISMA_SEKLI()))
                bindBankSpinner((List<Referans>) event.getResult());
            bindSecondBankSpinner((List<Referans>) event.getResult());
        }
    }
    private void bindSecondBankSpinner(List<Referans> references) {
        binding.otherBankNamesSpinner.setup(getContext(), requireActivity(), getString(R.string.bank_name), references, firstRequestCode +3, BankReviewFragment.this);
        binding.otherBankNamesSpinner.setSelectedItem(review.getANKSORUNO_447());
    }
    public void onEventMainThread(PromiseEvent event) {
        // Tag 0 is the one given to Promise.when in onPostSetup.
        if (event.getTag()== 0)
            onServiceFailure();
    }
    @Override
    public String getToolbarTitle() {
        return getString(R.string.review_page_title);
    }
    @Override
    public void onServiceFailure() {
        ViewAnimationUtils2.crossfadeViews(binding.progressBar,binding.contentView);
    }
}
