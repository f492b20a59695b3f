/*
 * Collects the education and employment step of a multi-step review. On setup it starts six
 * reference-list requests together and fills each spinner from its own result event. Each spinner
 * then preselects the value already stored on the shared MusteriReview. The chosen work type
 * decides whether the employee rows are shown, and the job title together with the review's
 * REF_VARLIK decides which of the two sector rows is used. Next validates by the same rules,
 * copies the choices onto the review (clearing employee fields for other work types), derives the
 * annual income code and passes the review to BankReviewFragment.
 */
package app.review;

import app.ui.base.BaseFragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.analytics2.ResponseCallback;
import app.binding.FragmentReviewThirdBinding;

import com.veldavo.mobile.kosova.common.util.DateUtils;
import com.veldavo.mobile.kosova.common.util.FragmentUtil;
import com.veldavo.mobile.kosova.common.util.ViewAnimationUtils2;
import com.veldavo.mobile.kosova.service.promise.Promise;
import com.veldavo.mobile.kosova.service.promise.PromiseEvent;
import com.veldavo.mobile.kosova.tebservice.model.MusteriReview;
import com.veldavo.mobile.sdk.util.GsonUtil;
import com.veldavo.mobile.kosova.tebservice.model.Referans;
import com.veldavo.mobile.kosova.tebservice.service.ReviewService;
import com.veldavo.mobile.kosova.widget.DatePickerFragment;
import com.veldavo.mobile.kosova.widget.TEBSpinner;
import com.veldavo.mobile.sdk.util.InputUtil;
import com.tebkos.TebMobile.R;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class EmploymentReviewFragment extends BaseFragment implements TEBSpinner.OnItemChosenListener {
    private static final String ARG_REVIEW = "ARG_REVIEW";

    /**
     * Shared form state: it comes from the constructor or is decoded from the arguments, every
     * fill method reads it for preselection, and submitReview writes to it.
     */
    MusteriReview review;
    private FragmentReviewThirdBinding binding;
    /**
     * Work type codes that count as employment; for these the employee rows are shown, validated
     * and saved, and the annual income code becomes "1#".
     */
    public static String[] employeeList = {"5", "9", "10", "11", "12", "14", "15"};
    /**
     * Job title codes for which the field-of-activity row is used instead of the
     * field-of-operation row.
     */
    public static String[] jobTitleRequiredFieldOfActivity = {"2", "17", "29", "30", "38", "43"};
    /**
     * REF_VARLIK values that select the field-of-activity row whatever the job title is.
     */
    public static String[] refVarlikRequiredFieldOfActivity = {"3", "4", "5"};

    /**
     * Request codes handed to the spinners so onItemChosen can tell which spinner fired; the other
     * spinners use the literal codes 100, 103, 104 and 105, which onItemChosen ignores.
     */
    private final int requestCodeTypeOfWork = 101, requestCodeJobTitle = 102;

    /**
     * Used by the FragmentManager when it recreates the step; the review then comes back from the
     * arguments in readArguments.
     */
    public EmploymentReviewFragment() {
    }

    /**
     * The review is also kept in the arguments as JSON, so a recreated step has it again.
     */
    public EmploymentReviewFragment(MusteriReview review) {
        this.review = review;
        Bundle args = new Bundle();
        args.putString(ARG_REVIEW, GsonUtil.getInstance().toJson(review));
        setArguments(args);
    }

    /**
     * Plain membership test: null or any code outside employeeList gives false. For example, "9"
     * gives true and "4" gives false.
     */
    public static Boolean isEmployeeCode(String kodu) {
        return Arrays.asList(employeeList).contains(kodu);
    }

    /**
     * True when the job title code is in jobTitleRequiredFieldOfActivity or the review's
     * REF_VARLIK is in refVarlikRequiredFieldOfActivity. For example, title "17" gives true, and
     * title "1" with REF_VARLIK "4" also gives true. The review must not be null.
     */
    public static Boolean requiresFieldOfActivity(String kodu, MusteriReview review) {
        return Arrays.asList(jobTitleRequiredFieldOfActivity).contains(kodu)
                || Arrays.asList(refVarlikRequiredFieldOfActivity).contains(review.getREF_VARLIK());
    }

    /**
     * Validation stops at the first failing field. For a non-employee work type only education and
     * work type are checked before submitting. Otherwise the employee fields are checked and then
     * exactly one of the two sector spinners.
     */
    private void onNextClicked(View view) {
        if (!binding.educationSpinner.validate()) return;
        if (!binding.typeOfWorkSpinner.validate()) return;
        // Reached only after typeOfWorkSpinner.validate() has passed.
        if (!isEmployeeCode(((Referans) binding.typeOfWorkSpinner.getSelectedItem()).getKodu())) {
            submitReview();
            return;
        }

        if (!binding.professionSpinner.validate()) return;
        if (!binding.jobTitleSpinner.validate()) return;
        if (!binding.companyNameTextInput.validate()) return;
        if (!binding.employmentDateView.validate()) return;

        // Same rule that onItemChosen and updateVisibilityByWorkType use to choose the visible
        // sector row, so the spinner validated here is the one on screen.
        if (requiresFieldOfActivity(((Referans) binding.jobTitleSpinner.getSelectedItem()).getKodu(), review)) {
            if (!binding.fieldOfActivitySpinner.validate()) return;
        } else if (!binding.fieldOfOperationSpinner.validate()) return;

        submitReview();
    }

    private void onDateFieldClicked(View view) {
        openDatePicker();
    }

    private void onDateIconClicked(View view) {
        openDatePicker();
    }

    /**
     * Called only from onNextClicked after validation. REF_CALISMA_SEKLI is written first because
     * the employee check below and setAnnualIncomeCode read it back from the review.
     * REF_ISYERINDE_UNVAN is written before the sector rule, which reads it.
     */
    private void submitReview() {
        //education
        review.setREF_EGITIM(((Referans) binding.educationSpinner.getSelectedItem()).getKodu());

        //work info
        review.setREF_CALISMA_SEKLI(((Referans) binding.typeOfWorkSpinner.getSelectedItem()).getKodu());

        if (isEmployeeCode(review.getREF_CALISMA_SEKLI())) {
            review.setREF_MESLEK(((Referans) binding.professionSpinner.getSelectedItem()).getKodu());
            review.setREF_ISYERINDE_UNVAN(((Referans) binding.jobTitleSpinner.getSelectedItem()).getKodu());
            review.setANKSORUNO_196(binding.companyNameTextInput.getText());
            review.setANKSORUNO_773(binding.employmentDateView.getText());

            //set sector secince gore
            if (requiresFieldOfActivity(review.getREF_ISYERINDE_UNVAN(), review)) {
                review.setFAAL_SEKTOR(((Referans) binding.fieldOfActivitySpinner.getSelectedItem()).getKodu());
            } else {
                // Cleared so that a value from an earlier pass does not remain when the
                // field-of-operation row is the one in use.
                review.setFAAL_SEKTOR(null);
            }

            //set Ref faal konu
            if (binding.fieldOfOperationLayout.getVisibility() == View.VISIBLE) {
                // Only written while the field-of-operation row is visible. When it is hidden, the
                // review's REF_FAAL_KONU is cleared.
                review.setREF_FAAL_KONU(((Referans) binding.fieldOfOperationSpinner.getSelectedItem()).getKodu());
            } else {
                review.setREF_FAAL_KONU(null);
            }

        } else {
            // For non-employee work types every employee-only field is cleared, so switching from
            // an employee type to another type drops the earlier answers.
            review.setREF_MESLEK(null);
            review.setREF_ISYERINDE_UNVAN(null);
            review.setANKSORUNO_196(null);
            review.setANKSORUNO_773(null);
            review.setFAAL_SEKTOR(null);
            review.setREF_FAAL_KONU(null);
        }
        // Runs after REF_CALISMA_SEKLI is written, since the income code is derived from it.
        setAnnualIncomeCode();

        InputUtil.hideKeyboard(requireActivity());
        // BankReviewFragment receives this same review and replaces this step in
        // fragmentContainer.
        FragmentUtil.replaceFragmentRemovingPrevious(new BankReviewFragment(review), this, R.id.fragmentContainer, requireActivity().getSupportFragmentManager(), true);
    }

    /**
     * Maps the work type to YILLIK_GELIR_KAY: employee codes give "1#"; "1", "2" and "4" give
     * "5#"; "3" gives "7#"; "6" gives "6#". Any other code, including null, leaves the review's
     * previous value unchanged.
     */
    private void setAnnualIncomeCode() {
        //Annual income
        String reflist = review.getREF_CALISMA_SEKLI();
        if (isEmployeeCode(reflist)) {
            review.setYILLIK_GELIR_KAY("1#");
        } else if (Objects.equals(reflist, "4") || Objects.equals(reflist, "2") || Objects.equals(reflist, "1")) {
            review.setYILLIK_GELIR_KAY("5#");
        } else if (Objects.equals(reflist, "3")) {
            review.setYILLIK_GELIR_KAY("7#");
        } else if (Objects.equals(reflist, "6")) {
            review.setYILLIK_GELIR_KAY("6#");
        }


    }

    @Override
    public void readArguments(Bundle bundle) {
        // Decodes the JSON only when no review is held yet, so an instance built with the review
        // constructor keeps the object it was given rather than a decoded copy.
        if (review == null && bundle.getString(ARG_REVIEW) != null) {
            review = GsonUtil.getInstance().fromJson(bundle.getString(ARG_REVIEW), MusteriReview.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentReviewThirdBinding.inflate(inflater, container, false);
        View v = setupExistingView(binding.getRoot(), true);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released with the view; onCreateView inflates a new binding.
        binding = null;
    }


    /**
     * Swaps the same two views as dismissFocus, in the opposite argument order, so the form comes
     * back after a PromiseEvent with tag 0.
     */
    @Override
    public void onServiceFailure() {
        ViewAnimationUtils2.crossfadeViews(
                binding.progressBar,
                binding.contentView);
    }

    /**
     * Invoked from onPrepare in onPostSetup before the reference requests complete.
     */
    @Override
    public void dismissFocus() {
        super.dismissFocus();
        ViewAnimationUtils2.crossfadeViews(
                binding.contentView,
                binding.progressBar);
    }

    /**
     * Only the work type and job title request codes have an effect. A work type choice recomputes
     * every employee row. A job title choice switches between the two sector rows, but only while
     * the selected work type is an employee code, so for other types the sector rows stay hidden.
     */
    @Override
    public void onItemChosen(int requestCode, Referans item) {
        if (requestCode == requestCodeTypeOfWork)
            updateVisibilityByWorkType(item.getKodu());
        if (requestCode == requestCodeJobTitle)
            if (isEmployeeCode(((Referans) binding.typeOfWorkSpinner.getSelectedItem()).getKodu()))
                if (requiresFieldOfActivity(item.getKodu(), review)) {
                    binding.fieldOfActivityLayout.setVisibility(View.VISIBLE);
                    binding.fieldOfOperationLayout.setVisibility(View.GONE);
                } else {
                    binding.fieldOfActivityLayout.setVisibility(View.GONE);
                    binding.fieldOfOperationLayout.setVisibility(View.VISIBLE);
                }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.nextButton.setOnClickListener(this::onNextClicked);
        binding.employmentDateView.setOnClickListener(this::onDateFieldClicked);
        binding.employmentDateEditText.setOnClickListener(this::onDateIconClicked);
    }

    public void onEventMainThread(PromiseEvent e) {
        // Tag 0 is the tag onPostSetup gives to Promise.when.
        if (e.getTag() == 0)
            onServiceFailure();
    }

    public void onEventMainThread(ReviewService.getRefEgitim e) {
        if (e.isSuccess()) {
            fillEducation((List) e.getResult());
        }
    }

    /**
     * Each fill method sets up its spinner with a title, the items, a request code and this
     * fragment as listener, then preselects the code stored on the review so earlier answers
     * reappear.
     */
    private void fillEducation(List<Referans> result) {
        binding.educationSpinner.setup(requireContext(),
                requireActivity(),
                getString(R.string.education),
                result,
                100,
                this);
        binding.educationSpinner.setSelectedItem(review.getREF_EGITIM());
    }

    public void onEventMainThread(ReviewService.getRefCalismaSekli e) {
        if (e.isSuccess()) {
            fillTypeOfWork((List) e.getResult());
        }
    }

    private void fillTypeOfWork(List<Referans> result) {
        binding.typeOfWorkSpinner.setup(
                requireContext(),
                requireActivity(),
                getString(R.string.type_of_work),
                result,
                requestCodeTypeOfWork,
                this);
        binding.typeOfWorkSpinner.setSelectedItem(review.getREF_CALISMA_SEKLI());
    }

    public void onEventMainThread(ReviewService.getRefMeslek e) {
        if (e.isSuccess()) {
            fillProfession((List) e.getResult());
        }
    }

    private void fillProfession(List<Referans> result) {
        binding.professionSpinner.setup(
                requireContext(),
                requireActivity(),
                getString(R.string.profession),
                result,
                103,
                this);
        binding.professionSpinner.setSelectedItem(review.getREF_MESLEK());
    }

    public void onEventMainThread(ReviewService.getRefIsyerindeUnvan e) {
        if (e.isSuccess()) {
            fillJobTitle((List) e.getResult());
        }
    }

    private void fillJobTitle(List<Referans> result) {
        binding.jobTitleSpinner.setup(
                requireContext(),
                requireActivity(),
                getString(R.string.job_title),
                result,
                requestCodeJobTitle,
                this);
        binding.jobTitleSpinner.setSelectedItem(review.getREF_ISYERINDE_UNVAN());
    }

    public void onEventMainThread(ReviewService.getFieldOfActivity e) {
        if (e.isSuccess()) {
            fillFieldOfActivity((List) e.getResult());
            // The first choice between the two sector rows follows the job title already stored on
            // the review, and is made only while the work type is an employee code.
            Referans typeOfWork = (Referans) binding.typeOfWorkSpinner.getSelectedItem();
            // Falls back to the review's stored work type because this event can arrive before the
            // work type list has filled its spinner.
            String typeOfWorkCode = typeOfWork != null ? typeOfWork.getKodu() : review.getREF_CALISMA_SEKLI();
            if (!isEmployeeCode(typeOfWorkCode)) {
                return;
            }
            if (requiresFieldOfActivity(review.getREF_ISYERINDE_UNVAN(), review)) {
                binding.fieldOfActivityLayout.setVisibility(View.VISIBLE);
                binding.fieldOfOperationLayout.setVisibility(View.GONE);
            } else {
                binding.fieldOfActivityLayout.setVisibility(View.GONE);
                binding.fieldOfOperationLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void fillFieldOfActivity(List<Referans> result) {
        binding.fieldOfActivitySpinner.setup(requireContext(),
                requireActivity(),
                getString(R.string.field_of_activity),
                result, 104, this);
        binding.fieldOfActivitySpinner.setSelectedItem(review.getFAAL_SEKTOR());
    }

    public void onEventMainThread(ReviewService.getFieldOfOperation e) {
        if (e.isSuccess()) {
            fillFieldOfOperation((List) e.getResult());
        }
    }

    private void fillFieldOfOperation(List<Referans> result) {
        binding.fieldOfOperationSpinner.setup(requireContext(),
                requireActivity(),
                getString(R.string.field_of_operation),
                result,
                105,
                this);
        binding.fieldOfOperationSpinner.setSelectedItem(review.getREF_FAAL_KONU());
    }

    /**
     * For an employee code it shows all six employee rows and then hides one of the two sector
     * rows; for any other code it hides all six.
     */
    private void updateVisibilityByWorkType(String kodu) {
        if (isEmployeeCode(kodu)) {
            binding.companyNameLayout.setVisibility(View.VISIBLE);
            binding.professionLayout.setVisibility(View.VISIBLE);
            // Both sector rows are made visible here and one is hidden again below, so the final
            // state always follows the sector rule.
            binding.fieldOfActivityLayout.setVisibility(View.VISIBLE);
            binding.fieldOfOperationLayout.setVisibility(View.VISIBLE);
            binding.jobTitleLayout.setVisibility(View.VISIBLE);
            binding.employmentDateLayout.setVisibility(View.VISIBLE);

            // Fills in the saved company name and employment date while those fields are still
            // empty.
            if (TextUtils.isEmpty(binding.companyNameTextInput.getText()))
                binding.companyNameTextInput.setText(this.review.getANKSORUNO_196());
            if (TextUtils.isEmpty(binding.employmentDateView.getText()))
                binding.employmentDateView.setText(this.review.getANKSORUNO_773());

            // The sector rule goes by the job title (as onNextClicked validates it), not by the
            // work type code: the chosen job title, or the saved one before the list is loaded.
            Referans jobTitle = (Referans) binding.jobTitleSpinner.getSelectedItem();
            String jobTitleCode = jobTitle != null ? jobTitle.getKodu() : this.review.getREF_ISYERINDE_UNVAN();
            if (requiresFieldOfActivity(jobTitleCode, this.review)) {
                binding.fieldOfActivityLayout.setVisibility(View.VISIBLE);
                binding.fieldOfOperationLayout.setVisibility(View.GONE);
            } else {
                binding.fieldOfActivityLayout.setVisibility(View.GONE);
                binding.fieldOfOperationLayout.setVisibility(View.VISIBLE);
            }
        } else {
            binding.companyNameLayout.setVisibility(View.GONE);
            binding.professionLayout.setVisibility(View.GONE);
            binding.fieldOfActivityLayout.setVisibility(View.GONE);
            binding.fieldOfOperationLayout.setVisibility(View.GONE);
            binding.jobTitleLayout.setVisibility(View.GONE);
            binding.employmentDateLayout.setVisibility(View.GONE);

        }

    }

    /**
     * The limit handed to the picker is computed by DateUtils.addToDate, and the picker opens on
     * the current field text; the chosen date is handled by onEventMainThread(DatePickerFragment).
     */
    private void openDatePicker() {
        DatePickerFragment datePickerFragment =
                DatePickerFragment.newLimitedInstance(1,
                DateUtils.addToDate(1,
                "MM/yyyy",
                -30).getTime(),
                binding.employmentDateView.getText());
        datePickerFragment.show(requireActivity().getSupportFragmentManager(),
                "date");
    }

    public void onEventMainThread(DatePickerFragment e) {
        String date = DateUtils.formatDateParts(e.day,
                e.month,
                e.year);
        // Drops the first three characters of the formatted date before storing it.
        // IdentityReviewFragment, by contrast, keeps the full formatted string.
        date = date.substring(3);
        binding.employmentDateView.setText(date);

    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.review_page_title);
    }

    /**
     * Starts the six reference requests at once and groups them under tag 0. onPrepare hides the
     * form behind the progress bar, a PromiseEvent with tag 0 brings it back through
     * onServiceFailure, and each result arrives as its own typed event handled above.
     */
    @Override
    public void onPostSetup() {
        Promise pEgitim = new ReviewService.getRefEgitim()
                .execute();

        Promise pCalismaSekli = new ReviewService.getRefCalismaSekli().execute();

        Promise pMeslek = new ReviewService.getRefMeslek().execute();

        Promise pUnvan = new ReviewService.getRefIsyerindeUnvan().execute();

        Promise pSektor = new ReviewService.getFieldOfActivity().execute();
        Promise pFaalKonu = new ReviewService.getFieldOfOperation().execute();

        Promise.when(0, new ResponseCallback() {
                    @Override
                    public void onPrepare() {
                        dismissFocus();
                    }
                }, pEgitim,
                pCalismaSekli,
                pMeslek,
                pUnvan,
                pSektor,
                pFaalKonu);
    }

    @Override
    public void setupViews() {
    }
}
