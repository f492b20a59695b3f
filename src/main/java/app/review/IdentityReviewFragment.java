/*
 * Collects the identity step of the review. On setup it loads the customer's review data, makes
 * sure its EDINIM_NEDEN code list contains both "1" and "13", prefills the text fields and then
 * requests the marital status and ID card type lists. The ID card type decides whether the
 * passport number or the personal number is validated and whether the passport row is shown. Next
 * runs a fixed chain of validations, copies the fields onto the review and passes it to
 * ResidencyReviewFragment. The editable flag survives recreation through the arguments.
 */
package app.review;

import app.ui.base.BaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.binding.ReviewFirstBinding;

import com.veldavo.mobile.kosova.common.util.DateUtils;
import com.veldavo.mobile.kosova.common.util.FragmentUtil;
import com.veldavo.mobile.kosova.common.util.ViewAnimationUtils2;
import com.veldavo.mobile.kosova.service.promise.Promise;
import com.veldavo.mobile.kosova.service.promise.PromiseEvent;
import com.veldavo.mobile.kosova.tebservice.model.MusteriReview;
import com.veldavo.mobile.kosova.tebservice.model.Referans;
import com.veldavo.mobile.kosova.tebservice.service.ReviewService;
import com.veldavo.mobile.kosova.widget.DatePickerFragment;
import com.veldavo.mobile.kosova.widget.TEBSpinner;
import com.veldavo.mobile.sdk.filters.AlphaNumericInputFilter;
import com.veldavo.mobile.sdk.filters.AlphabetWithSpaceInputFilter;
import com.veldavo.mobile.sdk.util.InputUtil;
import com.tebkos.TebMobile.R;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import json.JsonConverter;

public class IdentityReviewFragment extends BaseFragment implements TEBSpinner.OnItemChosenListener {
    /**
     * Null until the getMusteriData event arrives. The fill methods and submitReview all read it,
     * so they run only after that event.
     */
    MusteriReview review;
    private ReviewFirstBinding binding;
    private static final String ARG_IS_EDITABLE = "ARG_IS_EDITABLE";
    private Boolean isEditable = false;
    private final int requestCodeIdCardType= 101;

    /**
     * Used by the FragmentManager when it recreates the step; the flag then comes back from the
     * arguments in readArguments.
     */
    public IdentityReviewFragment() {
    }

    public IdentityReviewFragment(Boolean _isEditable) {
        this.isEditable = _isEditable;
        Bundle args = new Bundle();
        // Boolean.TRUE.equals turns a null flag into false, since putBoolean stores a primitive.
        args.putBoolean(ARG_IS_EDITABLE, Boolean.TRUE.equals(_isEditable));
        setArguments(args);
    }

    /**
     * Each validate call ends the chain on failure; the identity number check and the date check
     * continue in validateIdentityNumber and then validateAndSubmit.
     */
    private void onNextClicked(View view) {
        if (!binding.fatherNameTextInput.validate()) return;
        if (!binding.motherNameTextInput.validate()) return;
        if (!binding.maritalStatusSpinner.validate()) return;
        if (!binding.idCardTypeSpinner.validate()) return;

        validateIdentityNumber();
    }

    private void onDateFieldClicked(View view) {
        openDatePicker();
    }

    private void onDateIconClicked(View view) {
        openDatePicker();
    }

    /**
     * PASAPORT_NO is written only for card type "1"; for other types the review keeps its previous
     * passport number, while YDREFNO is written every time.
     */
    private void submitReview() {
        review.setBABA_AD(binding.fatherNameTextInput.getText());
        review.setANNE_AD(binding.motherNameTextInput.getText());
        review.setMEDENI_DRM(((Referans) binding.maritalStatusSpinner.getSelectedItem()).getKodu());
        review.setREF_KIMLIK_TUR(((Referans) binding.idCardTypeSpinner.getSelectedItem()).getKodu());
        review.setYDREFNO(binding.personalNumberTextInput.getText());

        if (Objects.equals(((Referans) binding.idCardTypeSpinner.getSelectedItem()).getKodu(), "1")) {
            review.setPASAPORT_NO(binding.passportNumberTextInput.getText());
        }
        review.setKIMLIK_GECTAR(binding.dateView.getText());

        InputUtil.hideKeyboard(requireActivity());
        FragmentUtil.replaceFragmentRemovingPrevious(new ResidencyReviewFragment(review),
                this,
                R.id.fragmentContainer,
                requireActivity().getSupportFragmentManager(),
                true);

    }

    private void openDatePicker() {
        // Passes the current time as the picker's limit value and opens on the current field text.
        DatePickerFragment.newLimitedInstance(1, new Date().getTime(), binding.dateView.getText())
                .show(requireActivity().getSupportFragmentManager(), "date");
    }

    private void fillMaritalStatus(List<Referans> result) {
        binding.maritalStatusSpinner.setup(requireContext(),
                requireActivity(),
                getString(R.string.marital_status),
                result,
               100,
                this);
        binding.maritalStatusSpinner.setSelectedItem(review.getMEDENI_DRM());
    }

    private void fillIdCardType(List<Referans> result) {
        binding.idCardTypeSpinner.setup(requireContext(),
                requireActivity(),
                getString(R.string.id_card_type),
                result,
                requestCodeIdCardType,
                this);
        binding.idCardTypeSpinner.setSelectedItem(review.getREF_KIMLIK_TUR());
    }

    /**
     * Card type "1" requires a valid passport number; every other type requires the personal
     * number instead.
     */
    private void validateIdentityNumber() {
        if (Objects.equals(((Referans) binding.idCardTypeSpinner.getSelectedItem()).getKodu(), "1")) {
            if (!binding.passportNumberTextInput.validate()) return;
        } else {
            if (!binding.personalNumberTextInput.validate()) return;
        }
        validateAndSubmit();
    }

    private void validateAndSubmit() {
        if (!binding.dateView.validate()) return;

        submitReview();
    }

    /**
     * Looks for a whole code in a #-terminated list, prefixing "#" so the first entry also has a
     * leading separator. For example, "13#2#" becomes "#13#2#", which contains "#13#" but not
     * "#1#", so "1" is never matched inside "13".
     */
    private static boolean hasCode(String codes, String code) {
        return ("#" + codes).contains("#" + code + "#");
    }


    @Override
    public void readArguments(Bundle bundle) {
        // Keeps the constructor's value when the key is absent.
        isEditable = bundle.getBoolean(ARG_IS_EDITABLE, Boolean.TRUE.equals(isEditable));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ReviewFirstBinding.inflate(inflater, container, false);

        // The editable flag is handed over inverted.
        View v = setupExistingView(binding.getRoot(), !isEditable);

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }


    @Override
    public void onServiceFailure() {
        ViewAnimationUtils2.crossfadeViews(
                binding.progressBar,
                binding.contentView);
    }

    /**
     * Name and surname are set only as hints and are never read back. The other fields are
     * prefilled with the stored answers.
     */
    public void fillFormFromReview() {
        binding.nameTextInput.setHint(review.getAD());
        binding.surnameTextInput.setHint(review.getSOYAD());
        binding.fatherNameTextInput.setText(review.getBABA_AD());
        binding.motherNameTextInput.setText(review.getANNE_AD());
        binding.personalNumberTextInput.setText(review.getYDREFNO());
        binding.dateView.setText(review.getKIMLIK_GECTAR());

    }

    /**
     * Card type "1" shows the passport row with the stored passport number and disables the
     * personal number when YURT_IC_DIS is "D". Types "2" and "4" hide the passport row and enable
     * the personal number. Any other code leaves both rows unchanged.
     */
    @Override
    public void onItemChosen(int requestCode, Referans item) {
        if (requestCode == requestCodeIdCardType) {
            if (Objects.equals(item.getKodu(), "1")) {
                binding.passportNumberTextInput.setText(review.getPASAPORT_NO());
                binding.passportNumberLayout.setVisibility(View.VISIBLE);
                binding.personalNumberET.setEnabled(!Objects.equals(review.getYURT_IC_DIS(), "D"));
            }else if (Objects.equals(item.getKodu(), "2") || Objects.equals(item.getKodu(), "4")){
                binding.passportNumberLayout.setVisibility(View.GONE);
                binding.personalNumberET.setEnabled(true);

            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.nextButton.setOnClickListener(this::onNextClicked);
        binding.dateView.setOnClickListener(this::onDateFieldClicked);
        binding.viewET.setOnClickListener(this::onDateIconClicked);

        //apply input filters
        binding.fatherNameTextInput.setInputFilter(new AlphabetWithSpaceInputFilter());
        binding.motherNameTextInput.setInputFilter(new AlphabetWithSpaceInputFilter());
        binding.personalNumberTextInput.setInputFilter(new AlphaNumericInputFilter());
        binding.passportNumberTextInput.setInputFilter(new AlphaNumericInputFilter());

    }

    public void onEventMainThread(PromiseEvent e) {
        if (e.getTag() == 0)
            onServiceFailure();
    }

    public void onEventMainThread(ReviewService.getMusteriData e) {
        if (e.isSuccess()) {
            // The review is replaced entirely by the server's copy before anything else reads it.
            this.review = new JsonConverter().fromJson(e.getResult(), MusteriReview.class);
            // Appends whichever of "1" and "13" is missing. For example, "5#13#" becomes
            // "5#13#1#", "5#" becomes "5#1#13#", and a null list becomes "1#13#". Appending
            // assumes the stored list already ends with "#".
            if (review.getEDINIM_NEDEN() != null) {
                if (hasCode(review.getEDINIM_NEDEN(), "13") && !hasCode(review.getEDINIM_NEDEN(), "1")) {
                    review.setEDINIM_NEDEN(review.getEDINIM_NEDEN() + "1#");
                } else if (hasCode(review.getEDINIM_NEDEN(), "1") && !hasCode(review.getEDINIM_NEDEN(), "13"))
                    review.setEDINIM_NEDEN(review.getEDINIM_NEDEN() + "13#");
                else if (!hasCode(review.getEDINIM_NEDEN(), "1") && !hasCode(review.getEDINIM_NEDEN(), "13"))
                    review.setEDINIM_NEDEN(review.getEDINIM_NEDEN() + "1#13#");
            } else
                review.setEDINIM_NEDEN("1#13#");

            fillFormFromReview();

            Promise pMeslek = new ReviewService.getMedeniDrm().execute();
            Promise pUlke = new ReviewService.getRefKimlikTur().execute();
            // Tag 0 sends a PromiseEvent with that tag to onServiceFailure; unlike
            // EmploymentReviewFragment, no onPrepare callback is given here.
            Promise.when(0, pMeslek, pUlke);
        }
    }

    public void onEventMainThread(ReviewService.getRefKimlikTur e) {
        if (e.isSuccess()) {
            fillIdCardType((List) e.getResult());
        }
    }

    public void onEventMainThread(ReviewService.getMedeniDrm e) {
        if (e.isSuccess()) {
            fillMaritalStatus((List) e.getResult());
        }
    }

    public void onEventMainThread(DatePickerFragment e) {
        // Stores the full formatted date.
        String date = DateUtils.formatDateParts(e.day, e.month, e.year);
        binding.dateView.setText(date);
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.review_page_title);
    }

    @Override
    public void onPostSetup() {
        // Only the customer data is requested here; the two reference lists are requested after it
        // succeeds, because they preselect values from the loaded review.
        new ReviewService.getMusteriData().execute();

    }

    @Override
    public void setupViews() {
    }
}
