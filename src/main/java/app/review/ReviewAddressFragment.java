/*
 * Edits the home address and contact details of a customer review, and also a work address and
 * phone when the review's REF_CALISMA_SEKLI passes EmploymentReviewFragment.isEmployeeCode, then
 * moves on to ReviewAttachmentFragment with the same review object. onPostSetup starts three
 * requests for countries, cities and districts. Each result arrives through its own
 * onEventMainThread overload and fills the shared countries and cities fields and the city
 * spinners. A Kosovo address takes a district from a spinner and derives its city and postal code
 * from the cities list, while any other country gets a free-text city. Saving runs a chain of
 * validations, and only when all of them pass does saveReview write the fields into the review's
 * ADRES_ARR and ERISIM_ARR lists by type code.
 */
package app.review;

import app.ui.base.BaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veldavo.mobile.kosova.common.util.DateUtils;
import com.veldavo.mobile.kosova.common.util.FragmentUtil;
import com.veldavo.mobile.kosova.common.util.ViewAnimationUtils2;
import com.veldavo.mobile.kosova.service.promise.Promise;
import com.veldavo.mobile.kosova.service.promise.PromiseEvent;
import com.veldavo.mobile.kosova.tebservice.model.Country;
import com.veldavo.mobile.kosova.tebservice.model.MusteriAdres;
import com.veldavo.mobile.kosova.tebservice.model.MusteriErisim;
import com.veldavo.mobile.kosova.tebservice.model.MusteriReview;
import com.veldavo.mobile.sdk.util.GsonUtil;
import com.veldavo.mobile.kosova.tebservice.model.Referans;
import com.veldavo.mobile.kosova.tebservice.service.ReviewService;
import com.veldavo.mobile.kosova.widget.TEBSpinner;
import com.veldavo.mobile.sdk.filters.AlphabetWithSpaceInputFilter;
import com.veldavo.mobile.sdk.util.InputUtil;
import com.veldavo.mobile.sdk.validator.Validator;
import com.veldavo.mobile.sdk.validator.impl.MinLengthValidator;
import com.veldavo.mobile.sdk.validator.impl.PhoneValidator;
import com.tebkos.TebMobile.R;

import app.analytics2.Session;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import picker.CountryPicker;

import app.binding.ReviewFifthBinding;

import events.AccountSelectedEvent;

/**
 * primaryCountry and secondaryCountry hold the country last applied to each section. Validation
 * and saving read their codes to choose between the city spinner and the free-text city input.
 */
public class ReviewAddressFragment extends BaseFragment implements TEBSpinner.OnItemChosenListener {
    private static final String ARG_REVIEW = "ARG_REVIEW";


    /**
     * The review being edited. saveReview changes it in place and passes this same instance to the
     * next step.
     */
    MusteriReview review;

    private ReviewFifthBinding binding;

    /**
     * Null until getUlke succeeds. The find methods and the picker iterate or pass it as is.
     */
    private List<Country> countries;

    /**
     * Null until getCities succeeds. onSaveClicked refuses to save while it is null.
     */
    private List<Referans> cities;

    /**
     * Request code for the home-country picker. The AccountSelectedEvent handler routes a choice
     * carrying this code to the home section.
     */
    public final int countryRequestCode = 5000;

    /**
     * Request code for the work-country picker, routed to the work section.
     */
    public final int secondCountryRequestCode = 5001;

    /**
     * Type codes matched against getREF_ADR_TUR for addresses and getREF_ERISIM_TIP for contact
     * entries. The secondary address and access codes are both "2", but they live in separate
     * lists, so they never meet.
     */
    public final String primaryAddressType = "1";
    public final String primaryAccessType = "4";
    public final String secondaryAddressType = "2";
    public final String secondaryAccessType = "2";
    /**
     * Contact type that the email field reads and writes through findOrCreatePhoneAccess.
     */
    public final String phoneAccessType = "5";

    /**
     * Stays null until the countries handler matches the stored country code or the picker returns
     * a country. The save path reads its code without a null check, so one of those must have
     * happened first.
     */
    private Country primaryCountry = null;
    private Country secondaryCountry = null;

    /**
     * Used by the FragmentManager when it recreates the step; the review then comes back from the
     * arguments in readArguments.
     */
    public ReviewAddressFragment() {
    }

    /**
     * The review is also kept in the arguments as JSON, so a recreated step has it again.
     */
    public ReviewAddressFragment(MusteriReview review) {
        this.review = review;
        Bundle args = new Bundle();
        // Only the state at construction time is serialized. Later edits to review are not written
        // back into the arguments.
        args.putString(ARG_REVIEW, GsonUtil.getInstance().toJson(review));
        setArguments(args);
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.review_page_title);
    }

    @Override
    public void setupViews() {

    }

    @Override
    public void onPostSetup() {
        // Tag 0 ties this batch to the PromiseEvent handler. Each request's result is delivered
        // separately to its own onEventMainThread overload, and those handlers don't wait for one
        // another.
        Promise.when(0,
                new ReviewService.getUlke().execute(), new ReviewService.getCities().execute(), new ReviewService.getDistricts().execute());

    }


    @Override
    public void onServiceFailure() {
        // Swaps the progress bar and the content view with a crossfade, so the form is reachable
        // again after a failed load.
        ViewAnimationUtils2.crossfadeViews(binding.progressBar, binding.contentView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is valid only between here and onDestroyView. The event handlers and click
        // listeners all use it directly.
        binding = ReviewFifthBinding.inflate(inflater, container, false);
        return setupExistingView(binding.getRoot(), true);
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references so the binding does not outlive the view.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The text view and the icon of each country row open the same picker. Only the request
        // code decides which section receives the choice.
        binding.homeCountryView.setOnClickListener(this::onPrimaryCountryButtonClicked);
        binding.homeCountryET.setOnClickListener(this::onPrimaryCountryIconClicked);
        binding.workCountryView.setOnClickListener(this::onSecondaryCountryButtonClicked);
        binding.workCountryET.setOnClickListener(this::onSecondaryCountryIconClicked);

        // When no entry of that type exists, findOrCreate builds a fresh object that is not added
        // to the review, so the field shows that object's default value.
        binding.homeAddressTextInput.setText(findOrCreateAddress(primaryAddressType).getADR());
        binding.homeMobilePhoneTextInput.setText(findOrCreateAccess(primaryAccessType).getERISIM_BILGI());

        // The email field is filled only when the session's pending request carries data. It uses
        // the access entry of type "5".
        if (Session.getInstance().getPendingRequest().data != null)
            binding.homeEmailTextInput.setText(findOrCreatePhoneAccess().getERISIM_BILGI());


        // Only reviews whose work code passes isEmployeeCode show and fill the work section. Every
        // later save step branches on the same check.
        if (EmploymentReviewFragment.isEmployeeCode(review.getREF_CALISMA_SEKLI())) {
            binding.workLayout.setVisibility(View.VISIBLE);
            binding.workAddressTextInput.setText(findOrCreateAddress(secondaryAddressType).getADR());
            binding.workMobilePhoneTextInput.setText(findOrCreateAccess(secondaryAccessType).getERISIM_BILGI());
        } else {
            binding.workLayout.setVisibility(View.GONE);
        }


        binding.nextButton.setOnClickListener(this::onSaveClicked);
        // The free-text city inputs accept only letters and spaces.
        binding.homeCityTextInput.setInputFilter(new AlphabetWithSpaceInputFilter());
        binding.workCityTextInput.setInputFilter(new AlphabetWithSpaceInputFilter());
    }


    /**
     * Binds the district list to the home spinner, and to the work spinner for employees, without
     * checking isSuccess.
     */
    public void onEventMainThread(ReviewService.getDistricts service) {
        bindPrimaryCities(service.getResult());
        if (EmploymentReviewFragment.isEmployeeCode(review.getREF_CALISMA_SEKLI()))
            bindSecondaryCities(service.getResult());

        // isKosovo(null) is false, so an address with no country code but with a district name
        // also gets that name in the free-text city input.
        if (!isKosovo(findOrCreateAddress(primaryAddressType).getULKEKOD_ADR()) && findOrCreateAddress(primaryAddressType).getADR_ILCE_AD() != null)
            binding.homeCityTextInput.setText(findOrCreateAddress(primaryAddressType).getADR_ILCE_AD());

        if (!isKosovo(findOrCreateAddress(secondaryAddressType).getULKEKOD_ADR()) && findOrCreateAddress(secondaryAddressType).getADR_ILCE_AD() != null)
            binding.workCityTextInput.setText(findOrCreateAddress(secondaryAddressType).getADR_ILCE_AD());

    }

    /**
     * Stores the cities only on success. A failed load leaves cities null, and onSaveClicked then
     * re-requests it instead of saving.
     */
    public void onEventMainThread(ReviewService.getCities service) {
        if (service.isSuccess()) {
            cities = service.getResult();
        }
    }

    /**
     * A failed country load leaves countries null and both country rows empty.
     */
    public void onEventMainThread(ReviewService.getUlke service) {
        if (service.isSuccess()) {
            countries = service.getResult();
            // Restores the home country from the stored ULKEKOD_ADR when countries contains it.
            // Otherwise primaryCountry stays null until the user picks one.
            if (findOrCreateAddress(primaryAddressType).getULKEKOD_ADR() != null && findCountryByCode(findOrCreateAddress(primaryAddressType).getULKEKOD_ADR()) != null) {
                primaryCountry = findCountryByCode(findOrCreateAddress(primaryAddressType).getULKEKOD_ADR());
                binding.homeCountryView.setText(primaryCountry.getUlkeAdi());

                // Kosovo shows the district spinner; any other country shows the free-text city
                // prefilled with the stored district name.
                if (isKosovo(primaryCountry.getUlkeKodu())) {
                    binding.homeCitySpinner.setVisibility(View.VISIBLE);
                    binding.homeCityTextInput.setVisibility(View.GONE);
                } else {
                    binding.homeCitySpinner.setVisibility(View.GONE);
                    binding.homeCityTextInput.setVisibility(View.VISIBLE);
                    binding.homeCityTextInput.setText(findOrCreateAddress(primaryAddressType).getADR_ILCE_AD());
                }

            }

            // Same restore for the work section. It runs even when the work layout is hidden.
            if (findOrCreateAddress(secondaryAddressType).getULKEKOD_ADR() != null && findCountryByCode(findOrCreateAddress(secondaryAddressType).getULKEKOD_ADR()) != null) {
                secondaryCountry = findCountryByCode(findOrCreateAddress(secondaryAddressType).getULKEKOD_ADR());
                binding.workCountryView.setText(secondaryCountry.getUlkeAdi());

                if (isKosovo(secondaryCountry.getUlkeKodu())) {
                    binding.workCitySpinner.setVisibility(View.VISIBLE);
                    binding.workCityTextInput.setVisibility(View.GONE);
                } else {
                    binding.workCitySpinner.setVisibility(View.GONE);
                    binding.workCityTextInput.setVisibility(View.VISIBLE);
                    binding.workCityTextInput.setText(findOrCreateAddress(secondaryAddressType).getADR_ILCE_AD());

                }
            }
        }
    }

    /**
     * Reacts only to tag 0, the tag of the batch in onPostSetup.
     */
    public void onEventMainThread(PromiseEvent pe) {
        if (pe.getTag() == 0) {
            onServiceFailure();
        }
    }

    /**
     * Request code 5002 identifies this spinner to onItemChosen. The stored district code
     * ILCEKOD_ADR is preselected.
     */
    private void bindPrimaryCities(List<Referans> cities) {
        binding.homeCitySpinner.setup(requireContext(), requireActivity(), getString(R.string.city), cities, 5002, this);
        binding.homeCitySpinner.setSelectedItem(findOrCreateAddress(primaryAddressType).getILCEKOD_ADR());
    }

    /**
     * Work counterpart with request code 5003, preselecting the work address's district code.
     */
    private void bindSecondaryCities(List<Referans> cities) {
        binding.workCitySpinner.setup(requireContext(), requireActivity(), getString(R.string.city), cities, 5003, this);
        binding.workCitySpinner.setSelectedItem(findOrCreateAddress(secondaryAddressType).getILCEKOD_ADR());
    }

    /**
     * Null-safe comparison: a null code counts as not Kosovo.
     */
    private Boolean isKosovo(String countryCode) {
        return Objects.equals(countryCode, "KS");
    }


    /**
     * First step of the save chain after onSaveClicked. Failure at any step returns and writes
     * nothing.
     */
    private void validatePrimaryAndSave() {
        List<Validator> nonEmptyValidators = new ArrayList<>();
        nonEmptyValidators.add(new MinLengthValidator(requireContext(), 1, null));

        // A phone format check applies only to Kosovo numbers. Other countries need just one
        // character.
        if (isKosovo(primaryCountry.getUlkeKodu())) nonEmptyValidators.add(new PhoneValidator(requireContext()));

        // The validators are rebuilt on every save, so a country change since the last tap
        // switches the rules.
        binding.homeMobilePhoneTextInput.setValidators(nonEmptyValidators);

        if (!binding.homeMobilePhoneTextInput.validate()) return;
        // The email input keeps whatever validators it was given elsewhere.
        if (!binding.homeEmailTextInput.validate()) return;

        validateAndSave();

    }


    @Override
    public void onItemChosen(int requestCode, Referans result) {

    }

    @Override
    public void readArguments(Bundle args) {
        // Keeps an instance passed to the constructor. Only a recreated fragment, where review is
        // null, reads the JSON back.
        if (review == null && args.getString(ARG_REVIEW) != null) {
            review = GsonUtil.getInstance().fromJson(args.getString(ARG_REVIEW), MusteriReview.class);
        }
    }


    private void onPrimaryCountryButtonClicked(View view) {
        showCountryPicker(countryRequestCode);
    }

    private void onPrimaryCountryIconClicked(View view) {
        showCountryPicker(countryRequestCode);
    }

    private void onSecondaryCountryButtonClicked(View view) {
        showCountryPicker(secondCountryRequestCode);
    }

    private void onSecondaryCountryIconClicked(View view) {
        showCountryPicker(secondCountryRequestCode);
    }

    private void onSaveClicked(View view) {
        // A Kosovo city is found in the city list, so a list that failed to load is asked for again
        // and the save waits for the next tap.
        if (cities == null) {
            new ReviewService.getCities().execute();
            return;
        }
        // Each check returns at the first failing field, before any later check runs.
        if (!binding.homeAddressTextInput.validate()) return;
        if (!binding.homeCountryView.validate()) return;
        Boolean validCity;
        // Validates whichever city input matches the home country. This expects primaryCountry to
        // be set.
        if (isKosovo(primaryCountry.getUlkeKodu())) {
            validCity = binding.homeCitySpinner.validate();
        } else {
            validCity = binding.homeCityTextInput.validate();
        }
        if (!validCity) return;

        validatePrimaryAndSave();

    }

    /**
     * Changes the entry in place, setting DRM to "I", and returns the same object.
     */
    private MusteriAdres markAddressDeleted(MusteriAdres regAdres) {
        regAdres.setDRM("I");
        return regAdres;
    }

    /**
     * Only the end date BIT_TAR changes, to the current time. The other setters write back the
     * values the entry already holds.
     */
    private MusteriErisim closeAccess(MusteriErisim regEr) {
        regEr.setERISIM_BILGI(regEr.getERISIM_BILGI());
        regEr.setBAS_TAR(regEr.getBAS_TAR());
        regEr.setBIT_TAR(DateUtils.getCurrentIsoDateTime());
        regEr.setACK(regEr.getACK());
        regEr.setTEL_DAHILI(regEr.getTEL_DAHILI());
        regEr.setGUNKOD(regEr.getGUNKOD());
        regEr.setULKEKOD_ERISIM(regEr.getULKEKOD_ERISIM());

        return regEr;
    }

    /**
     * For employees, validates the work address, country and city before the work phone. Other
     * reviews go straight to saveReview.
     */
    private void validateAndSave() {
        if (EmploymentReviewFragment.isEmployeeCode(review.getREF_CALISMA_SEKLI())) {

            if (!binding.workAddressTextInput.validate()) return;
            if (!binding.workCountryView.validate()) return;
            Boolean validCity;
            // Like the home check, this expects secondaryCountry to have been set by the countries
            // handler or the picker.
            if (isKosovo(secondaryCountry.getUlkeKodu())) {
                validCity = binding.workCitySpinner.validate();
            } else {
                validCity = binding.workCityTextInput.validate();
            }
            if (!validCity) return;
            validateSecondaryAndSave();
        } else {
            saveReview();
        }
    }

    private void validateSecondaryAndSave() {
        List<Validator> nonEmptyValidators = new ArrayList<>();
        nonEmptyValidators.add(new MinLengthValidator(requireContext(), 1, null));
        // Same rule as for the home phone: the phone format check applies only when the work
        // country is Kosovo.
        if (isKosovo(secondaryCountry.getUlkeKodu())) nonEmptyValidators.add(new PhoneValidator(requireContext()));

        binding.workMobilePhoneTextInput.setValidators(nonEmptyValidators);

        if (!binding.workMobilePhoneTextInput.validate()) return;
        saveReview();
    }


    /**
     * Writes the form into the review's address and contact lists, then replaces this step with
     * the attachment step.
     */
    private void saveReview() {

        // The lists are created before any set or add, so the later writes never hit null.
        if (this.review.ADRES_ARR == null) this.review.ADRES_ARR = new ArrayList<>();
        if (this.review.ERISIM_ARR == null) this.review.ERISIM_ARR = new ArrayList<>();

        MusteriAdres regPrimaryAdres = findOrCreateAddress(primaryAddressType);

        MusteriErisim regPrimaryMobile = findOrCreateAccess(primaryAccessType);

        regPrimaryAdres.setADR(binding.homeAddressTextInput.getText());
        // The country is looked up by its displayed name, which must exactly equal one entry in
        // countries.
        regPrimaryAdres.setULKEKOD_ADR(findCountryByName(binding.homeCountryView.getText()).getUlkeKodu());
        if (isKosovo(findCountryByName(binding.homeCountryView.getText()).getUlkeKodu())) {
            // The spinner holds a district. Its Kriter1 names the parent city's code, which must
            // be present in cities.
            Referans city = findCityByCode(((Referans) binding.homeCitySpinner.getSelectedItem()).getKriter1());
            // The postal code is the city code times 10000. For example, city code "3" gives
            // "30000". A non-numeric code throws here.
            regPrimaryAdres.setPOSTA_KOD(String.valueOf(Integer.parseInt(city.getKodu()) * 10000));
            regPrimaryAdres.setADR_IL_AD(city.getTanimi());
            regPrimaryAdres.setADR_ILCE_AD(((Referans) binding.homeCitySpinner.getSelectedItem()).getTanimi());
            regPrimaryAdres.setILKOD_ADR(city.getKodu());
            regPrimaryAdres.setILCEKOD_ADR(((Referans) binding.homeCitySpinner.getSelectedItem()).getKodu());
        } else {
            // Clears all coded city fields for other countries and keeps only the free-text city
            // as ADR_ILCE_AD.
            regPrimaryAdres.setPOSTA_KOD(null);
            regPrimaryAdres.setADR_IL_AD(null);
            regPrimaryAdres.setADR_ILCE_AD(binding.homeCityTextInput.getText());
            regPrimaryAdres.setILKOD_ADR(null);
            regPrimaryAdres.setILCEKOD_ADR(null);

        }
        regPrimaryMobile.setERISIM_BILGI(binding.homeMobilePhoneTextInput.getText());

        MusteriErisim newEmailAccess = findOrCreatePhoneAccess();
        newEmailAccess.setERISIM_BILGI(binding.homeEmailTextInput.getText());

        // An existing entry is set back at its own index; a new one is appended. The index is
        // looked up again after each add, so later lookups still find the right positions.
        if (indexOfAccess(phoneAccessType) != -1)
            this.review.ERISIM_ARR.set(indexOfAccess(phoneAccessType), newEmailAccess);
        else this.review.ERISIM_ARR.add(newEmailAccess);

        if (indexOfAddress(primaryAddressType) != -1)
            this.review.ADRES_ARR.set(indexOfAddress(primaryAddressType), regPrimaryAdres);
        else this.review.ADRES_ARR.add(regPrimaryAdres);


        if (indexOfAccess(primaryAccessType) != -1)
            this.review.ERISIM_ARR.set(indexOfAccess(primaryAccessType), regPrimaryMobile);
        else this.review.ERISIM_ARR.add(regPrimaryMobile);

        // The work entries are written only on the employee path. The else branch retires any
        // existing work entries instead of deleting them.
        if (EmploymentReviewFragment.isEmployeeCode(review.getREF_CALISMA_SEKLI())) {
            MusteriAdres regWorkAdres = findOrCreateAddress(secondaryAddressType);
            MusteriErisim regWorkMobile = findOrCreateAccess(secondaryAccessType);

            regWorkAdres.setADR(binding.workAddressTextInput.getText());
            regWorkAdres.setULKEKOD_ADR(findCountryByName(binding.workCountryView.getText()).getUlkeKodu());

            if (isKosovo(findCountryByName(binding.workCountryView.getText()).getUlkeKodu())) {
                Referans workCity = findCityByCode(((Referans) binding.workCitySpinner.getSelectedItem()).getKriter1());
                regWorkAdres.setPOSTA_KOD(String.valueOf(Integer.parseInt(workCity.getKodu()) * 10000));

                regWorkAdres.setADR_IL_AD(workCity.getTanimi());
                regWorkAdres.setADR_ILCE_AD(((Referans) binding.workCitySpinner.getSelectedItem()).getTanimi());
                regWorkAdres.setILKOD_ADR(workCity.getKodu());
                regWorkAdres.setILCEKOD_ADR(((Referans) binding.workCitySpinner.getSelectedItem()).getKodu());

            } else {

                regWorkAdres.setPOSTA_KOD(null);
                regWorkAdres.setADR_IL_AD(null);
                regWorkAdres.setADR_ILCE_AD(binding.workCityTextInput.getText());
                regWorkAdres.setILKOD_ADR(null);
                regWorkAdres.setILCEKOD_ADR(null);
            }

            regWorkMobile.setERISIM_BILGI(binding.workMobilePhoneTextInput.getText());

            if (indexOfAddress(secondaryAddressType) != -1)
                this.review.ADRES_ARR.set(indexOfAddress(secondaryAddressType), regWorkAdres);
            else this.review.ADRES_ARR.add(regWorkAdres);
            if (indexOfAccess(secondaryAccessType) != -1) {

                // An existing work contact gets an end date in the year 3000, which replaces any
                // end date closeAccess set in an earlier save.
                regWorkMobile.setBIT_TAR("3000-01-01T00:00:00");
                this.review.ERISIM_ARR.set(indexOfAccess(secondaryAccessType), regWorkMobile);
            } else this.review.ERISIM_ARR.add(regWorkMobile);

        } else {
            // A work address from before is kept in the list with DRM "I". A work contact is
            // closed with today's date.
            if (indexOfAddress(secondaryAddressType) != -1)
                this.review.ADRES_ARR.set(indexOfAddress(secondaryAddressType), markAddressDeleted(this.review.ADRES_ARR.get(indexOfAddress(secondaryAddressType))));
            if (indexOfAccess(secondaryAccessType) != -1)
                this.review.ERISIM_ARR.set(indexOfAccess(secondaryAccessType), closeAccess(this.review.ERISIM_ARR.get(indexOfAccess(secondaryAccessType))));
            // Runs only when the work section is dropped, so on the employee path empty contact
            // entries stay in the list.
            if (this.review.ERISIM_ARR != null) {
                // Drops every empty or missing contact entry, then goes on to the next step. After
                // a removal the next entry has moved into this index, so it is checked again.
                for (int cont = 0; cont < this.review.ERISIM_ARR.size(); cont++) {
                    if (this.review.ERISIM_ARR.get(cont) != null) {
                        if (this.review.ERISIM_ARR.get(cont).getERISIM_BILGI() == null
                                || this.review.ERISIM_ARR.get(cont).getERISIM_BILGI().isEmpty()) {
                            this.review.ERISIM_ARR.remove(cont);
                            cont--;
                        }
                    } else {
                        this.review.ERISIM_ARR.remove(cont);
                        cont--;
                    }
                }
            }
        }

        InputUtil.hideKeyboard(requireActivity());


        // The next step receives this same review object, with every change above applied.
        FragmentUtil.replaceFragmentRemovingPrevious(
                new ReviewAttachmentFragment(this.review),
                this,
                R.id.fragmentContainer,
                requireActivity().getSupportFragmentManager(),
                true);

    }

    /**
     * Returns the index of the first entry of that type, or -1 when the list is null, empty or has
     * no match. With duplicate types, only the first entry is read and updated.
     */
    private int indexOfAddress(String adrType) {
        if (review.ADRES_ARR != null && review.ADRES_ARR.size() > 0) {
            for (int cont = 0; cont < review.ADRES_ARR.size(); cont++) {

                if (Objects.equals(review.ADRES_ARR.get(cont).getREF_ADR_TUR(), adrType))
                    return cont;
            }
        }
        return -1;
    }

    /**
     * Same first-match rule for contact entries, by getREF_ERISIM_TIP.
     */
    private int indexOfAccess(String erisimTip) {
        if (review.ERISIM_ARR != null && review.ERISIM_ARR.size() > 0) {
            for (int cont = 0; cont < review.ERISIM_ARR.size(); cont++) {

                if (Objects.equals(review.ERISIM_ARR.get(cont).getREF_ERISIM_TIP(), erisimTip))
                    return cont;
            }
        }
        return -1;
    }

    /**
     * A created object is not stored. saveReview appends it when no entry of that type is found.
     */
    private MusteriAdres findOrCreateAddress(String addressType) {
        return indexOfAddress(addressType) != -1 ? review.ADRES_ARR.get(indexOfAddress(addressType)) : new MusteriAdres(addressType);
    }

    private MusteriErisim findOrCreateAccess(String accessType) {
        return indexOfAccess(accessType) != -1 ? review.ERISIM_ARR.get(indexOfAccess(accessType)) : new MusteriErisim(accessType);
    }

    /**
     * Same as findOrCreateAccess for type "5".
     */
    private MusteriErisim findOrCreatePhoneAccess() {
        return indexOfAccess("5") != -1 ? review.ERISIM_ARR.get(indexOfAccess("5")) : new MusteriErisim("5");
    }

    /**
     * Returns null when no city matches.
     */
    private Referans findCityByCode(String code) {
        for (Referans city : cities) {
            // Matches the whole code, so "1" does not match "12".
            if (city.getKodu().equals(code))
                return city;
        }
        return null;
    }

    /**
     * An exact, case-sensitive name match. It returns null when nothing matches, and saveReview
     * dereferences the result without checking.
     */
    private Country findCountryByName(String ulkeAdi) {
        for (Country country : countries) {
            if (country.getUlkeAdi().equals(ulkeAdi))
                return country;
        }
        return null;
    }


    /**
     * Cuts the argument to its first two characters and compares that with each country's full
     * code, so "AB12" matches a country coded "AB". An argument shorter than two characters
     * throws.
     */
    private Country findCountryByCode(String ulkeKodu) {
        for (Country country : countries) {
            // Compares only the first two characters of the stored code, so a code shorter than
            // two characters throws. Returns null when nothing matches; the countries handler
            // checks for that.
            if (country.getUlkeKodu().equals(ulkeKodu.substring(0, 2)))
                return country;
        }
        return null;
    }

    /**
     * The picker receives the current countries list. The AccountSelectedEvent handler routes the
     * choice back by this request code.
     */
    private void showCountryPicker(int requestCode) {
        CountryPicker.show(countries, getString(R.string.countries), null, requestCode);
    }


    // Applies the country chosen in the picker to the home or work address section.
    public void onEventMainThread(AccountSelectedEvent event) {
        // Switching country only swaps which city input is visible. The hidden input keeps its
        // content, and saving reads the one that matches the country.
        if (event.getRequestCode() == countryRequestCode) {
            primaryCountry = (Country) event.getItem();
            binding.homeCountryView.setText(primaryCountry.getUlkeAdi());

            if (isKosovo(primaryCountry.getUlkeKodu())) {
                binding.homeCitySpinner.setVisibility(View.VISIBLE);
                binding.homeCityTextInput.setVisibility(View.GONE);
            } else {
                binding.homeCitySpinner.setVisibility(View.GONE);
                binding.homeCityTextInput.setVisibility(View.VISIBLE);
            }

        }
        if (event.getRequestCode() == secondCountryRequestCode) {
            secondaryCountry = (Country) event.getItem();
            binding.workCountryView.setText(secondaryCountry.getUlkeAdi());

            if (isKosovo(secondaryCountry.getUlkeKodu())) {
                binding.workCitySpinner.setVisibility(View.VISIBLE);
                binding.workCityTextInput.setVisibility(View.GONE);
            } else {
                binding.workCitySpinner.setVisibility(View.GONE);
                binding.workCityTextInput.setVisibility(View.VISIBLE);
            }
        }
    }

}
