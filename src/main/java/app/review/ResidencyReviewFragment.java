/*
 * Collects the residency step of the customer review: domestic or abroad residency, tax country,
 * dual citizenship and work permit with their countries, and US-person status. onPostSetup
 * requests the country list and the residency options together under tag 0. The country list is
 * kept in countries and turns stored codes into names, matched on their first two characters, and
 * displayed names back into codes. Country fields open CountryPicker with a request code, and the
 * choice returns as an AccountSelectedEvent routed by that code. Next validates the visible
 * answers, then saveReview writes them into the review as "E"/"H" flags and country codes and
 * replaces this step with EmploymentReviewFragment.
 */
package app.review;

import app.binding.FragmentReviewSecondBinding;
import app.ui.base.BaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.tebkos.TebMobile.R;
import com.veldavo.mobile.kosova.common.util.DialogHelper;
import com.veldavo.mobile.kosova.common.util.FragmentUtil;
import com.veldavo.mobile.kosova.common.util.ViewAnimationUtils2;
import com.veldavo.mobile.kosova.service.promise.Promise;
import com.veldavo.mobile.kosova.service.promise.PromiseEvent;
import com.veldavo.mobile.kosova.tebservice.model.Country;
import com.veldavo.mobile.kosova.tebservice.model.MusteriReview;
import com.veldavo.mobile.sdk.util.GsonUtil;
import com.veldavo.mobile.kosova.tebservice.model.Referans;
import com.veldavo.mobile.kosova.tebservice.service.ReviewService;
import com.veldavo.mobile.kosova.widget.TEBSpinner;

import java.util.List;
import java.util.Objects;

import picker.CountryPicker;
import events.AccountSelectedEvent;

public class ResidencyReviewFragment extends BaseFragment implements TEBSpinner.OnItemChosenListener{
    /**
     * Bundle key under which the review travels as JSON; written by the one-argument constructor
     * and read back in readArguments.
     */
    private static final String ARG_REVIEW = "ARG_REVIEW";

    /**
     * Request codes passed to CountryPicker and matched again in
     * onEventMainThread(AccountSelectedEvent) to pick which field receives the country.
     */
    public final int residenceRequestCode = 4000,dualCitizenshipRequestCode = 4001,workPermitRequestCode = 4002;

    /**
     * Used by the FragmentManager when it recreates the step; the review then comes back from the
     * arguments in readArguments.
     */
    public ResidencyReviewFragment() {
    }

    /**
     * The review is also kept in the arguments as JSON, so a recreated step has it again.
     */
    public ResidencyReviewFragment(MusteriReview result) {
        review = result;
        Bundle args = new Bundle();
        args.putString(ARG_REVIEW, GsonUtil.getInstance().toJson(result));
        setArguments(args);
    }
    /**
     * Usable only between onCreateView and onDestroyView, which sets it back to null.
     */
    private FragmentReviewSecondBinding binding;
    /**
     * Null until the getUlke result arrives; findCountryByCode checks for that, while
     * findCountryByName and openCountryPicker use the field as it is.
     */
    private List<Country> countries;
    /**
     * Given to the residency spinner; onItemChosen does nothing with it.
     */
    private final int spinnerRequestCode = 100;
    /**
     * The review filled step by step; set by the constructor or rebuilt in readArguments, then
     * passed on by saveReview.
     */
    MusteriReview review;
    // Matches on the first two characters of the given code
    private Country findCountryByCode(String id){
        // Lookups made before the country list loads, for example from onDualCitizenshipChanged,
        // return null instead of failing.
        if (countries == null) return null;
       for (Country country:countries)
           if (country.getUlkeKodu().equals(id.substring(0,2))) return country;
       return null;
    }
    @Override
    public void setupViews() {}

    @Override
    public void onPostSetup() {
        // Both requests share tag 0, the tag onEventMainThread(PromiseEvent) checks before calling
        // onServiceFailure.
        Promise.when(0
                ,new ReviewService.getUlke().execute()
                ,new ReviewService.getYurtIcDis().execute());
    }
    private Country findCountryByName(String name){
        // Exact, case-sensitive match on the name; saveReview calls getUlkeKodu on the result
        // directly, so field text must be a name from the loaded countries.
        for (Country country : countries){
            if (country.getUlkeAdi().equals(name)) return country;
        }
        return null;
    }
    private void onResidenceCountryClick(View view){
        openCountryPicker(residenceRequestCode);
    }
    private void onResidenceCountryClickAlt(View view){
        // The edit text shares the residence request code with the view, so a tap on either fills
        // the same field; the other Alt handlers follow the same pattern.
        openCountryPicker(residenceRequestCode);
    }
    private void onDualCitizenshipCountryClick(View view){
        openCountryPicker(dualCitizenshipRequestCode);
    }
    private void onDualCitizenshipCountryClickAlt(View view){
        openCountryPicker(dualCitizenshipRequestCode);
    }
    private void onWorkPermitCountryClick(View view){
        openCountryPicker(workPermitRequestCode);
    }
    private void onWorkPermitCountryClickAlt(View view){
        openCountryPicker(workPermitRequestCode);
    }
    private void onDualCitizenshipChanged(RadioGroup radioGroup, int checkedId) {
        // The answer is read by position in the group: position 0 shows the country field and
        // position 1 hides it; any other position changes nothing.
        RadioButton radioButton = radioGroup.findViewById(checkedId);
        int index = radioGroup.indexOfChild(radioButton);
        switch (index){
            case 0:
                binding.doubleCitizenLayout.setVisibility(View.VISIBLE);
                // Refills the name from the stored code, not from any earlier pick; before
                // countries loads the lookup returns null and the field keeps its text.
                if (review.getCIFTE_VATANDASLIK_ULKEKOD() != null && findCountryByCode(review.getCIFTE_VATANDASLIK_ULKEKOD()) != null)
                    binding.doubleCitizenView.setText(findCountryByCode(review.getCIFTE_VATANDASLIK_ULKEKOD()).getUlkeAdi());
                break;
            case 1:
                // Clearing the text means switching back shows only the stored country, if there
                // is one.
                binding.doubleCitizenView.setText("");
                binding.doubleCitizenLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }

    }
    private void onWorkPermitChanged(RadioGroup radioGroup, int checkedId) {
        RadioButton radioButton = radioGroup.findViewById(checkedId);
        int index = radioGroup.indexOfChild(radioButton);
        switch (index){
            case 0:
                binding.workPermitLayout.setVisibility(View.VISIBLE);
                // Same pattern as onDualCitizenshipChanged, for the work-permit country.
                if (review.getCALISMA_IZNI_ULKEKOD() != null && findCountryByCode(review.getCALISMA_IZNI_ULKEKOD()) != null)
                    binding.workPermitView.setText(findCountryByCode(review.getCALISMA_IZNI_ULKEKOD()).getUlkeAdi());
                break;
            case 1:
                binding.workPermitView.setText("");
                binding.workPermitLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }

    }
    private void showUsaInfo(View view){
        DialogHelper.showMessageDialog(getContext(), getString(R.string.usa_info));
    }
    private void onNextClick(View view){
        // Short-circuit chain: residency, then tax country, then the dual citizenship country only
        // when yes is checked; validateAndSave adds the work-permit check.
        if (binding.residencySpinner.validate() && binding.taxCountryView.validate() && (!binding.doubleCitizenYesRB.isChecked() || binding.doubleCitizenView.validate()))
            validateAndSave();
    }
    private void saveReview(){
        // Stores the option's getKriter2 value; bindResidencySpinner maps "I" back to item "1" and
        // "D" to item "2", and selects nothing for any other value.
        review.setYURT_IC_DIS(((Referans)binding.residencySpinner.getSelectedItem()).getKriter2());
        // The tax country is saved as the code found by its displayed name, so the view text must
        // match a loaded country name.
        review.setANKSORUNO_468(findCountryByName(binding.taxCountryView.getText()).getUlkeKodu());
        if (binding.doubleCitizenYesRB.isChecked()) {
            // A checked yes stores "E" with the country code; otherwise "H" is stored and the
            // country code is cleared.
            review.setCIFTE_VATANDASLIK_EH("E");
            review.setCIFTE_VATANDASLIK_ULKEKOD(findCountryByName(binding.doubleCitizenView.getText()).getUlkeKodu());
        }
        else {
            review.setCIFTE_VATANDASLIK_EH("H");
            review.setCIFTE_VATANDASLIK_ULKEKOD(null);
        }
        if (binding.workPermitYesRB.isChecked()){
            review.setCALISMA_IZNI_EH("E");
            review.setCALISMA_IZNI_ULKEKOD(findCountryByName(binding.workPermitView.getText()).getUlkeKodu());
        }
        else{
            review.setCALISMA_IZNI_EH("H");
            review.setCALISMA_IZNI_ULKEKOD(null);
        }
        // US_KISI uses the same "E"/"H" flags.
        if (binding.usaPersonYesRB.isChecked()) review.setUS_KISI("E");
        else review.setUS_KISI("H");
        // Passes the updated review on to EmploymentReviewFragment.
        FragmentUtil.replaceFragmentRemovingPrevious(
                new EmploymentReviewFragment(review), ResidencyReviewFragment.this
                , R.id.fragmentContainer, requireActivity().getSupportFragmentManager(), true);
    }
    private void bindResidencySpinner(List<Referans> referans){
        binding.residencySpinner.setup(getContext(), requireActivity(), getString(R.string.residency), referans, spinnerRequestCode, ResidencyReviewFragment.this);
        // Only "I" and "D" select an item; null or any other value leaves the spinner as setup
        // left it.
        if (Objects.equals(review.getYURT_IC_DIS(), "I"))
            binding.residencySpinner.setSelectedItem("1");
        else if (Objects.equals(review.getYURT_IC_DIS(), "D"))
            binding.residencySpinner.setSelectedItem("2");
    }
    private void restoreRadioSelections(){
        // Any value other than "E", including null, restores the no answer for each of the three
        // questions.
        if (Objects.equals(review.getCIFTE_VATANDASLIK_EH(), "E")) {
            binding.doubleCitizenYesRB.setChecked(true);
            binding.doubleCitizenNoRB.setChecked(false);
        }else{
            binding.doubleCitizenYesRB.setChecked(false);
            binding.doubleCitizenNoRB.setChecked(true);
        }
        if (Objects.equals(review.getUS_KISI(), "E")){
            binding.usaPersonYesRB.setChecked(true);
            binding.usaPersonNoRB.setChecked(false);
        }else {
            binding.usaPersonYesRB.setChecked(false);
            binding.usaPersonNoRB.setChecked(true);
        }
        if (Objects.equals(review.getCALISMA_IZNI_EH(), "E")) {
            binding.workPermitYesRB.setChecked(true);
            binding.workPermitNoRB.setChecked(false);
        }else {
            binding.workPermitYesRB.setChecked(false);
            binding.workPermitNoRB.setChecked(true);
        }
    }
    private void openCountryPicker(int requestCode){
        // The picked country comes back as an AccountSelectedEvent carrying requestCode, handled
        // in onEventMainThread.
        CountryPicker.show(countries, getString(R.string.countries), null, requestCode);

    }
    private void validateAndSave(){
        // The work-permit country is checked only when yes is selected, and saving happens only
        // after every earlier check in onNextClick has passed.
        if (!binding.workPermitYesRB.isChecked() || binding.workPermitView.validate()) saveReview();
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
        binding = FragmentReviewSecondBinding.inflate(inflater,container,false);
        return setupExistingView(binding.getRoot(),true);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
    @Override
    public void onItemChosen(int requestCode, Referans item) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.taxCountryView.setOnClickListener(this::onResidenceCountryClick);
        binding.taxCountryET.setOnClickListener(this::onResidenceCountryClickAlt);
        binding.doubleCitizenView.setOnClickListener(this::onDualCitizenshipCountryClick);
        binding.doubleCitizenET.setOnClickListener(this::onDualCitizenshipCountryClickAlt);
        binding.workPermitView.setOnClickListener(this::onWorkPermitCountryClick);
        binding.workPermitET.setOnClickListener(this::onWorkPermitCountryClickAlt);
        // The check listeners are set before restoreRadioSelections, so the restored answers also
        // show or hide the country layouts.
        binding.doubleCitizenRG.setOnCheckedChangeListener(this::onDualCitizenshipChanged);
        binding.workPermitRG.setOnCheckedChangeListener(this::onWorkPermitChanged);
        restoreRadioSelections();
        binding.infoButton.setOnClickListener(this::showUsaInfo);
        binding.nextButton.setOnClickListener(this::onNextClick);
    }

    public void onEventMainThread(PromiseEvent event) {
        // Tag 0 is the one given to Promise.when in onPostSetup.
        if (event.getTag()== 0)
            onServiceFailure();
    }

    public void onEventMainThread(ReviewService.getUlke event) {
        if (event.isSuccess()) {
            // The list is stored first because findCountryByCode and the pickers depend on it; the
            // stored codes are then turned back into names.
            countries = (List<Country>) event.getResult();
            if (review.getANKSORUNO_468() != null && findCountryByCode(review.getANKSORUNO_468()) != null)
                binding.taxCountryView.setText(findCountryByCode(review.getANKSORUNO_468()).getUlkeAdi());
            // Dual citizenship and work-permit names are filled only when their flag is "E", so a
            // code left over with a no answer is not shown.
            if (Objects.equals(review.getCIFTE_VATANDASLIK_EH(), "E") && review.getCIFTE_VATANDASLIK_ULKEKOD() != null && findCountryByCode(review.getCIFTE_VATANDASLIK_ULKEKOD()) != null)
                binding.doubleCitizenView.setText(findCountryByCode(review.getCIFTE_VATANDASLIK_ULKEKOD()).getUlkeAdi());
            if (Objects.equals(review.getCALISMA_IZNI_EH(), "E") && review.getCALISMA_IZNI_ULKEKOD() != null && findCountryByCode(review.getCALISMA_IZNI_ULKEKOD()) != null)
                binding.workPermitView.setText(findCountryByCode(review.getCALISMA_IZNI_ULKEKOD()).getUlkeAdi());
        }
    }

    public void onEventMainThread(ReviewService.getYurtIcDis event) {
        if (event.isSuccess()) {
            bindResidencySpinner((List<Referans>) event.getResult());
        }
    }
    public void onEventMainThread(AccountSelectedEvent event) {
        // Routes the picked country by request code; events with any other code are ignored.
        if (event.getRequestCode() == residenceRequestCode)
            binding.taxCountryView.setText(((Country) event.getCountry()).getUlkeAdi());
        else if (event.getRequestCode() == dualCitizenshipRequestCode)
            binding.doubleCitizenView.setText(((Country) event.getCountry()).getUlkeAdi());
        else if (event.getRequestCode() == workPermitRequestCode)
            binding.workPermitView.setText(((Country) event.getCountry()).getUlkeAdi());
    }
    @Override
    public String getToolbarTitle() {
        return getString(R.string.review_page_title);
    }
    @Override
    public void onServiceFailure() {
        ViewAnimationUtils2.crossfadeViews(binding.progressBar,binding.contentView);
    }

    public void setupViewsAfterLoad() {}
}
