/*
 * Runs the first step of an international transfer: the user picks a source account, then either
 * types a beneficiary by hand or picks a saved quick transfer, and continues to the second step.
 * The fields adapt to the account number. A number made only of digits and spaces needs a country,
 * and then a routing number for the US or a SWIFT code otherwise. A number starting with two
 * letters takes its country from those letters and needs a SWIFT code. Data arrives through the
 * onEventMainThread handlers, fed by the three requests started in onPostSetup and by picker
 * results keyed by request code. The handlers and click methods share the selected country,
 * account, quick transfer and country list fields.
 */
package com.veldavo.mobile.kosova.ui.fragment.transfer.international;

import app.ui.base.BaseFragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.common.util.DialogUtils;
import com.veldavo.mobile.kosova.common.util.ViewAnimationUtils2;
import com.veldavo.mobile.kosova.common.util.DialogHelper;
import com.veldavo.mobile.kosova.common.util.FragmentUtil;
import com.veldavo.mobile.kosova.service.promise.Promise;
import com.veldavo.mobile.kosova.service.promise.PromiseEvent;
import com.veldavo.mobile.kosova.tebservice.model.Country;
import com.veldavo.mobile.kosova.tebservice.model.InternationalQuickTransferModel;
import com.veldavo.mobile.kosova.tebservice.model.KullaniciHesap;
import com.veldavo.mobile.kosova.tebservice.model.KullaniciHesapLists;
import com.veldavo.mobile.kosova.tebservice.model.SwiftCode;
import com.veldavo.mobile.kosova.tebservice.service.HesaplarimService;
import com.veldavo.mobile.kosova.tebservice.service.InternationalService;
import com.veldavo.mobile.kosova.widget.AccountOrCardSelectionView;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.veldavo.mobile.sdk.filters.AlphaNumericInputFilter;
import com.veldavo.mobile.sdk.filters.AlphabetWithSpaceInputFilter;
import com.veldavo.mobile.sdk.filters.SwiftInputFilter;
import com.veldavo.mobile.sdk.util.InputUtil;
import com.veldavo.mobile.sdk.util.NumberUtil;
import com.tebkos.TebMobile.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import picker.AccountPickerLauncher;
import picker.CountryPicker;
import pickers.QuickTransferPickerLauncher;
import events.AccountSelectedEvent;

public class NewTransferFirstStepFragment extends BaseFragment {
    @BindView(R.id.continueButton)
    Button continueButton;
    @BindView(R.id.beneficiaryCountryTV)
    TEBTextInputLayout beneficiaryCountryTEBTextInput;
    @BindView(R.id.beneficiaryCountryTitleTV)
    TextView beneficiaryCountryTitleTV;
    @BindView(R.id.beneficiaryNameTitleTV)
    TextView beneficiaryNameTitleTV;
    @BindView(R.id.beneficiaryNameTEBTextInput)
    TEBTextInputLayout beneficiaryNameTEBTextInput;
    @BindView(R.id.beneficiaryIBANTEBTextInput)
    TEBTextInputLayout beneficiaryIBANTEBTextInput;
    @BindView(R.id.transferTypeRG)
    RadioGroup transferTypeRG;
    @BindView(R.id.fromAccountView)
    AccountOrCardSelectionView mFromAccountView;
    @BindView(R.id.quickTransferView)
    AccountOrCardSelectionView quickTransferView;
    @BindView(R.id.quickTransferContainer)
    View quickTransferContainer;
    @BindView(R.id.contentView)
    View mContentView;
    @BindView(R.id.progressBar)
    ProgressWheel mProgressBar;
    @BindView(R.id.emptyView)
    View emptyView;
    @BindView(R.id.swiftCodeTEBTextInput)
    TEBTextInputLayout swiftCodeTEBTextInput;
    @BindView(R.id.searchContainer)
    View searchContainer;
    @BindView(R.id.swiftInformationTV)
    TextView swiftInformationTV;
    @BindView(R.id.bankNameTEBTextInputLayout)
    TEBTextInputLayout bankNameTEBTextInputLayout;
    @BindView(R.id.swiftTopView)
    View swiftTopView;
    @BindView(R.id.bankNameInfoContainer)
    View bankNameInfoContainer;
    @BindView(R.id.ibanInfoContainer)
    View ibanInfoContainer;
    @BindView(R.id.routingNumberLayout)
    View routingNumberLayout;
    @BindView(R.id.routingNumberTEBTextInput)
    TEBTextInputLayout routingNumberTEBTextInput;
    /**
     * Set by the country picker (request code 3000), by the account number watcher when the first
     * two letters match a loaded country code, or by fillFromQuickTransfer for digit-only numbers.
     * Cleared by resetForm. Read by continue and bank search to choose between the routing number
     * and SWIFT paths.
     */
    private Country selectedCountry;
    /**
     * selectedQuickTransfer is the entry the form was filled from and is passed to the second
     * step; it is null in manual mode. savedQuickTransfer is not touched by resetForm. It starts
     * as the first entry of the quick transfer list response, so switching back to the quick
     * transfer option can refill the form.
     */
    private InternationalQuickTransferModel selectedQuickTransfer = null, savedQuickTransfer = null;
    /**
     * Assigned only through showFromAccount; continueButtonClicked refuses to proceed while it is
     * null.
     */
    private KullaniciHesap selectedFromAccount;
    /**
     * Empty until the countries request succeeds, so the country picker and the account number
     * prefix lookup see no countries before then.
     */
    private List<Country> countries = new ArrayList<>();

    /**
     * Returns the form to manual entry: beneficiary fields shown, emptied and enabled, the quick
     * transfer and empty views hidden, and the country, routing and bank search parts collapsed.
     * It leaves selectedFromAccount and savedQuickTransfer alone, so the account choice and the
     * last picked quick transfer survive a switch between the two options.
     */
    private void resetForm() {
        setBeneficiaryFieldsVisibility(View.VISIBLE);
        quickTransferView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        quickTransferContainer.setVisibility(View.GONE);
        continueButton.setVisibility(View.VISIBLE);

        quickTransferView.clearValues();
        beneficiaryNameTEBTextInput.setText("");
        beneficiaryIBANTEBTextInput.setText("");
        setSwiftFieldsVisibility(View.VISIBLE);
        swiftCodeTEBTextInput.setText("");
        routingNumberTEBTextInput.setText("");
        routingNumberLayout.setVisibility(View.GONE);
        // Also puts the SWIFT info toggle back into its closed state, so the next tap opens the
        // bank search again.
        resetBankSearch();
        beneficiaryCountryTEBTextInput.setText("");
        beneficiaryCountryTEBTextInput.setVisibility(View.GONE);
        beneficiaryCountryTitleTV.setVisibility(View.GONE);
        selectedQuickTransfer = null;
        selectedCountry = null;
        beneficiaryNameTEBTextInput.clearFocus();

        // Needed because quick transfer mode disables the inputs and they must be editable again
        // after a reset.
        setFieldsEnabled(true);
    }

    /**
     * swiftInformationClicked decides open or close by whether searchContainer is GONE, so hiding
     * it here is what marks the search as closed.
     */
    private void resetBankSearch() {
        bankNameTEBTextInputLayout.setText("");
        searchContainer.setVisibility(View.GONE);
        bankNameInfoContainer.setVisibility(View.GONE);
        swiftInformationTV.setText(R.string.swift_no_information);
    }

    /**
     * Chooses by the checked button's position in the group, not its id: position 0 is manual
     * entry, position 1 is quick transfer, and any other position does nothing. In quick transfer
     * mode the inputs are locked. If no saved quick transfer exists, only the empty view shows and
     * the continue button and beneficiary fields are hidden, so nothing can be submitted.
     */
    private void onTransferTypeChanged(RadioGroup radioGroup, int radioButtonId) {
        View radioButton = radioGroup.findViewById(radioButtonId);
        int idx = radioGroup.indexOfChild(radioButton);
        switch (idx) {
            case 0:
                resetForm();
                break;
            case 1:
                resetForm();
                quickTransferContainer.setVisibility(View.VISIBLE);
                // Locks the inputs before filling them, because fillFromQuickTransfer only sets
                // text and visibility and never changes the enabled state.
                setFieldsEnabled(false);

                if (savedQuickTransfer != null) {
                    selectedQuickTransfer = savedQuickTransfer;
                    showQuickTransfer(selectedQuickTransfer);
                    fillFromQuickTransfer(selectedQuickTransfer);
                    quickTransferView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    quickTransferView.setVisibility(View.GONE);
                    continueButton.setVisibility(View.GONE);
                    setBeneficiaryFieldsVisibility(View.GONE);
                }


                break;
        }

    }

    /**
     * Returns -1 when the first currency code contains "EUR" and the second does not, 1 for the
     * reverse, and 0 for every other pair, including EUR against EUR.
     */
    private static int compareByEurCurrency(KullaniciHesap hesap1, KullaniciHesap hesap2) {
        // Used with Collections.sort, which is stable, so EUR accounts move to the front and keep
        // their order within each group. For example, USD, EUR, CHF, EUR sorts to EUR, EUR, USD,
        // CHF.
        if (hesap1.getParaKodu().contains("EUR") && !hesap2.getParaKodu().contains("EUR")) {
            return -1;
        } else if (!hesap1.getParaKodu().contains("EUR") && hesap2.getParaKodu().contains("EUR")) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Covers the name, account number and SWIFT views with their titles. The country and routing
     * number views are switched separately by their own callers.
     */
    private void setBeneficiaryFieldsVisibility(Integer visibility) {
        beneficiaryNameTitleTV.setVisibility(visibility);
        beneficiaryNameTEBTextInput.setVisibility(visibility);
        ibanInfoContainer.setVisibility(visibility);
        beneficiaryIBANTEBTextInput.setVisibility(visibility);
        swiftTopView.setVisibility(visibility);
        swiftCodeTEBTextInput.setVisibility(visibility);
    }

    /**
     * Reads the name and SWIFT code from the inputs at call time. Hands them, with the chosen
     * quick transfer (null in manual mode) and source account, to the second step, which replaces
     * this fragment in fragmentContainer.
     */
    private void openSecondStep(String beneficiaryIban, Country beneficiaryCountry, String routingNumber) {
        String beneficiaryName = beneficiaryNameTEBTextInput.getText();
        String swift = swiftCodeTEBTextInput.getText();

        NewTransferSecondStepFragment conversationSubFragment =
                new NewTransferSecondStepFragment(beneficiaryName, beneficiaryIban, beneficiaryCountry, routingNumber, swift, selectedQuickTransfer, selectedFromAccount);
        FragmentUtil.replaceFragmentRemovingPrevious(conversationSubFragment, this, R.id.fragmentContainer, requireActivity().getSupportFragmentManager(), true);
    }

    /**
     * Only the SWIFT title and input; the country handler and the account number watcher call it
     * when moving between the US routing number path and the SWIFT path.
     */
    private void setSwiftFieldsVisibility(Integer visibility) {
        swiftTopView.setVisibility(visibility);
        swiftCodeTEBTextInput.setVisibility(visibility);
    }

    /**
     * Nothing is read from arguments; all data comes from service events and picker results.
     */
    @Override
    public void readArguments(Bundle extras) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createViewAndSetup(inflater, container, savedInstanceState, R.layout.fragment_new_transfer_first, true);
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.new_transfer_fragment_title);
    }

    /**
     * Besides the base behavior, crossfades the content out and the progress wheel in, which
     * serves as the loading state before a bank name search.
     */
    @Override
    public void dismissFocus() {
        super.dismissFocus();
        ViewAnimationUtils2.crossfadeViews(mContentView, mProgressBar);
    }

    /**
     * Crossfades back to the content. The bank names handler calls it on success as well, so it
     * ends any loading state, not only failures.
     */
    @Override
    public void onServiceFailure() {
        ViewAnimationUtils2.crossfadeViews(mProgressBar, mContentView);
    }

    /**
     * Locks the manual inputs and the SWIFT info link while a quick transfer supplies their
     * values; the bank name search input is not included.
     */
    public void setFieldsEnabled(Boolean state) {
        beneficiaryNameTEBTextInput.setEnabled(state);
        beneficiaryIBANTEBTextInput.setEnabled(state);
        routingNumberTEBTextInput.setEnabled(state);
        beneficiaryCountryTEBTextInput.setEnabled(state);
        swiftCodeTEBTextInput.setEnabled(state);
        swiftInformationTV.setClickable(state);
    }

    /**
     * Copies the name and account number. A number whose first two characters are not both letters
     * counts as a plain account number: the country field is shown and selectedCountry is built
     * from the quick transfer's country name and code. For code "US" the routing number is shown
     * and filled. For example, a number of 123456789 with code "US" shows the country and routing
     * number and hides and empties the SWIFT field.
     */
    public void fillFromQuickTransfer(InternationalQuickTransferModel quickTransfer) {
        beneficiaryNameTEBTextInput.setText(quickTransfer.getAliciAd());
        beneficiaryIBANTEBTextInput.setText(quickTransfer.getAliciHesNo());
        if (quickTransfer.getAliciHesNo().length() > 0) {
            if (!Character.isLetter(quickTransfer.getAliciHesNo().charAt(0)) || !Character.isLetter(quickTransfer.getAliciHesNo().charAt(1))) {
                // no leading country code, so this is a plain account number rather than an IBAN
                if(Objects.equals(quickTransfer.getAliciUlkeKod(), "US")){
                    routingNumberLayout.setVisibility(View.VISIBLE);
                    routingNumberTEBTextInput.setText(quickTransfer.getRoutingNo());
                }
                beneficiaryCountryTEBTextInput.setVisibility(View.VISIBLE);
                beneficiaryCountryTitleTV.setVisibility(View.VISIBLE);
                beneficiaryCountryTEBTextInput.setText(quickTransfer.getAliciUlkeAd());
                selectedCountry = new Country(quickTransfer.getAliciUlkeAd(), quickTransfer.getAliciUlkeKod());
            }
        }
        // Checked on the country code alone, whatever form the number has, so a US quick transfer
        // hides SWIFT even for a letter-prefixed number.
        if (!Objects.equals(quickTransfer.getAliciUlkeKod(), "US")) {
            setSwiftFieldsVisibility(View.VISIBLE);
            swiftCodeTEBTextInput.setText(quickTransfer.getSwiftKod());
        } else {
            setSwiftFieldsVisibility(View.GONE);
            swiftCodeTEBTextInput.setText("");
        }
        beneficiaryNameTEBTextInput.clearFocus();
    }

    @OnClick(R.id.bankNameInfoTV)
    public void bankNameInformationIconClicked() {
        DialogHelper.showMessageDialog(requireContext(), getString(R.string.bank_name_information));
    }

    /**
     * Checks in a fixed order: source account, then name and number. A number of only digits and
     * spaces needs a country. A US country then needs a routing number and continues with it; any
     * other country needs SWIFT. Any other number needs SWIFT only. For example, "12 34" with
     * Canada validates country and SWIFT and continues with a null routing number.
     */
    @OnClick(R.id.continueButton)
    public void continueButtonClicked() {
        if (selectedFromAccount == null) {
            DialogUtils.createMessageDialogText(getContext(), getString(R.string.from_account_must_be_selected));
            return;
        }
        if (beneficiaryNameTEBTextInput.validate() && beneficiaryIBANTEBTextInput.validate()) {
            if (beneficiaryIBANTEBTextInput.getText().matches("[0-9 ]+")) {
                if (!beneficiaryCountryTEBTextInput.validate()) {
                    return;
                }
                if (selectedCountry.isUS()) {
                    if (routingNumberTEBTextInput.validate())
                        openSecondStep(beneficiaryIBANTEBTextInput.getText(), selectedCountry, routingNumberTEBTextInput.getText());
                    // Returning here keeps the US path from reaching the general call below, which
                    // passes a null routing number.
                    return;
                } else {
                    if (!swiftCodeTEBTextInput.validate())
                        return;
                }
            } else {

                if (!swiftCodeTEBTextInput.validate())
                    return;
            }
            openSecondStep(beneficiaryIBANTEBTextInput.getText(), selectedCountry, null);
        }
    }

    /**
     * When the number is only digits and spaces, the picker offers just the US, China and Canada
     * entries from the loaded list; otherwise it offers the whole list. Before the countries
     * request succeeds, both cases are empty.
     */
    @OnClick({R.id.beneficiaryCountryTV, R.id.beneficiaryCountryET})
    public void countryModalClicked() {
        List<Country> filteredCountries;
        if (beneficiaryIBANTEBTextInput.getText().matches("[0-9 ]+")) {
            filteredCountries = new ArrayList<>();
            for (Country country : countries) {
                if (country.isUS() || country.isChina() || country.isCanada())
                    filteredCountries.add(country);
            }
        } else {
            filteredCountries = countries;
        }

        CountryPicker.showCountries(filteredCountries, getString(R.string.countries), null);
    }

    /**
     * The choice returns through the AccountSelectedEvent handler under this same request code,
     * which passes it to showFromAccount.
     */
    @OnClick(R.id.fromAccountView)
    public void fromAccountViewClicked() {
        // 10: request code of the from-account selection
        AccountPickerLauncher.open(10, 100);
    }

    /**
     * A null item only shows an error label, but it is still stored, so continue will refuse with
     * the account-missing message. A non-null item fills the view with its type, local number and
     * formatted balance in its currency.
     */
    public void showFromAccount(KullaniciHesap item) {
        if (item == null) {
            mFromAccountView.setLeftText1(getString(R.string.error));
        } else {
            mFromAccountView.setVisibility(View.VISIBLE);
            mFromAccountView.setLeftText1(item.getHesapTuru());
            mFromAccountView.setLeftText2(" ");
            mFromAccountView.setLeftText3(String.valueOf(item.getLokalHesapNo()));
            mFromAccountView.setRightText2(NumberUtil.formatCurrency(String.valueOf(item.getKrediliMevduatHesabi()), item.getParaKodu()));
        }
        selectedFromAccount = item;
    }

    @OnClick(R.id.ibanInformationIV)
    public void ibanInformationIconClicked() {
        DialogHelper.showMessageDialog(requireContext(), getString(R.string.iban_information));
    }

    /**
     * Like showFromAccount, stores the item even when it is null. For a real item it clears the
     * account image, paints the image background green and then sets the logo.
     */
    public void showQuickTransfer(InternationalQuickTransferModel item) {
        if (item == null) {
            quickTransferView.setLeftText1(getString(R.string.error));
        } else {
            quickTransferContainer.setVisibility(View.VISIBLE);
            quickTransferView.setVisibility(View.VISIBLE);
            quickTransferView.setLeftText1(String.valueOf(item.getAd()));
            quickTransferView.setLeftText2(item.getBankAd());
            quickTransferView.setLeftText3(item.getAliciHesNo());
            quickTransferView.getAccountImageLayout().setVisibility(View.VISIBLE);
            quickTransferView.getAccountImageView().setImageResource(android.R.color.transparent);
            quickTransferView.getAccountImageLayout().setBackgroundColor(getResources().getColor(R.color.kosova_green));
            quickTransferView.setAccountImageView(R.drawable.teb_logo);
        }
        selectedQuickTransfer = item;
    }

    /**
     * Tag 0 matches the tag given to Promise.when in onPostSetup; for it the content is crossfaded
     * back. Other tags are ignored.
     */
    public void onEventMainThread(PromiseEvent e) {
        switch (e.getTag()) {
            case 0:
                onServiceFailure();
                break;
        }
    }

    /**
     * An empty account list shows the no-suitable-account dialog, and a failed result is ignored.
     * When no account is chosen yet, the response list is sorted in place with EUR accounts first
     * and the first entry is picked. Otherwise the existing choice is shown again, so a repeat
     * result does not override the user.
     */
    public void onEventMainThread(HesaplarimService.GetAllHesapLists result) {
        if (result.isSuccess()) {
            if (result.getResult().getFinansalIslem().size() > 0) {

                if (selectedFromAccount == null) {
                    List<KullaniciHesap> hesapTuruEURorUSD = result.getResult().getFinansalIslem();
                    Collections.sort(hesapTuruEURorUSD, NewTransferFirstStepFragment::compareByEurCurrency);

                    showFromAccount(hesapTuruEURorUSD.get(0));
                } else {
                    showFromAccount(selectedFromAccount);
                }

            } else {
                DialogUtils.createMessageDialogText(getActivity(), getString(R.string.no_suitable_account));
            }
        }
    }

    /**
     * Ends the loading state before anything else, whether or not the search succeeded, then opens
     * the bank name picker on success.
     */
    public void onEventMainThread(InternationalService.getBankNames result) {
        onServiceFailure();
        if (result.isSuccess()) {
            CountryPicker.showBankNames(result.getResult(), getString(R.string.bank_names), getString(R.string.bank_name) + getString(R.string.etc));
        }
    }

    /**
     * Replaced only on success; a failure leaves the earlier list, which is empty if no success
     * has arrived.
     */
    public void onEventMainThread(InternationalService.getCountries result) {
        if (result.isSuccess()) {
            countries = result.getResult();
        }
    }

    /**
     * Only the first returned quick transfer is kept; switching to the quick transfer option uses
     * it as the default.
     */
    public void onEventMainThread(InternationalService.getQuickTransferList result) {
        if (result.isSuccess()) {
            if (result.getResult().size() > 0)
                savedQuickTransfer = result.getResult().get(0);
        }
    }

    public void onEventMainThread(final AccountSelectedEvent event) {
        // request codes: 10 from account, 3000 country, 3001 swift code, 11 quick transfer
        if (event.getRequestCode() == 10) {
            showFromAccount((KullaniciHesap) event.getData());
        } else if (event.getRequestCode() == 3000) {
            // Choosing the US swaps the SWIFT fields for the routing number, empties SWIFT and
            // closes the bank search. Any other country does the reverse and empties the routing
            // number.
            selectedCountry = (Country) event.getData();
            beneficiaryCountryTEBTextInput.setText(selectedCountry.getUlkeAdi());
            if (selectedCountry.isUS()) {
                routingNumberLayout.setVisibility(View.VISIBLE);
                setSwiftFieldsVisibility(View.GONE);
                swiftCodeTEBTextInput.setText("");
                resetBankSearch();
            } else {
                routingNumberLayout.setVisibility(View.GONE);
                setSwiftFieldsVisibility(View.VISIBLE);
                routingNumberTEBTextInput.setText("");
            }

        } else if (event.getRequestCode() == 3001) {
            // Fills the SWIFT code and the bank name from the same picked entry.
            swiftCodeTEBTextInput.setText(((SwiftCode) event.getData()).getSwiftCode());
            bankNameTEBTextInputLayout.setText(((SwiftCode) event.getData()).getBankName());
        } else if (event.getRequestCode() == 11) {
            // Resetting first clears selectedQuickTransfer, so a null result leaves the form in
            // manual entry. A real item fills and locks the form and also becomes
            // savedQuickTransfer, so a later switch back to the quick transfer option restores it.
            resetForm();
            if (event.getData() != null) {
                InternationalQuickTransferModel item = (InternationalQuickTransferModel) event.getData();
                showQuickTransfer(item);
                selectedQuickTransfer = item;
                savedQuickTransfer = item;
                fillFromQuickTransfer(item);
                setFieldsEnabled(false);
            }
        }
    }

    @OnClick(R.id.quickTransferView)
    public void quickTransferViewClicked() {
        // 11: request code of the quick transfer selection
        QuickTransferPickerLauncher.open(11);
    }

    /**
     * Needs a bank name and an account number. When the number starts with two letters, those
     * letters are sent as the country code, so "AB12..." searches with "AB". Otherwise the country
     * field must validate and selectedCountry's code is used. The result arrives in the bank names
     * handler.
     */
    @OnClick(R.id.searchButton)
    public void searchButtonClicked() {
        if (bankNameTEBTextInputLayout.validate() && beneficiaryIBANTEBTextInput.validate()) {
            String iban = beneficiaryIBANTEBTextInput.getText();
            if (Character.isLetter(iban.charAt(0)) && Character.isLetter(iban.charAt(1))) {
                dismissFocus();
                InputUtil.hideKeyboard(requireActivity());
                new InternationalService.getBankNames(iban.substring(0, 2), bankNameTEBTextInputLayout.getText()).execute();
            } else if (beneficiaryCountryTEBTextInput.validate()) {
                dismissFocus();
                InputUtil.hideKeyboard(requireActivity());
                new InternationalService.getBankNames(selectedCountry.getUlkeKodu(), bankNameTEBTextInputLayout.getText()).execute();
            }
        }
    }

    /**
     * Toggles the bank search: a closed search opens with its info and a changed label; an open
     * one is collapsed and cleared through resetBankSearch.
     */
    @OnClick({R.id.swiftInformationTV})
    public void swiftInformationClicked() {
        if (searchContainer.getVisibility() == View.GONE) {
            bankNameInfoContainer.setVisibility(View.VISIBLE);
            searchContainer.setVisibility(View.VISIBLE);
            swiftInformationTV.setText(R.string.swift_informed);
        } else {
            resetBankSearch();
        }
    }

    @Override
    public void setupViews() {
        beneficiaryNameTEBTextInput.setInputFilter(new SwiftInputFilter());
        beneficiaryIBANTEBTextInput.setInputFilter(new AlphaNumericInputFilter());
        swiftCodeTEBTextInput.setInputFilter(new AlphaNumericInputFilter());
        bankNameTEBTextInputLayout.setInputFilter(new AlphabetWithSpaceInputFilter());
        // Forwards radio changes to onTransferTypeChanged, which switches between manual entry and
        // quick transfer.
        transferTypeRG.setOnCheckedChangeListener((group, id) -> onTransferTypeChanged(group, id));

        beneficiaryIBANTEBTextInput.setInputFilter(new InputFilter.AllCaps());
        bankNameTEBTextInputLayout.setInputFilter(new InputFilter.AllCaps());
        swiftCodeTEBTextInput.setInputFilter(new InputFilter.AllCaps());

        // Runs after every edit of the account number, so the visibility and country lookup below
        // repeat for each character typed.
        beneficiaryIBANTEBTextInput.addTextWatcher(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String iban = beneficiaryIBANTEBTextInput.getText();
                // The pattern needs at least one character, so an empty number hides the country
                // field like a letter-prefixed one.
                if (iban.matches("[0-9 ]+")) {
                    beneficiaryCountryTEBTextInput.setVisibility(View.VISIBLE);
                    beneficiaryCountryTitleTV.setVisibility(View.VISIBLE);
                } else {
                    beneficiaryCountryTEBTextInput.setVisibility(View.GONE);
                    beneficiaryCountryTitleTV.setVisibility(View.GONE);
                }
                // The routing number goes with a US account number only; SWIFT with everything else.
                boolean usAccount = iban.matches("[0-9 ]+") && selectedCountry != null && selectedCountry.isUS();
                routingNumberLayout.setVisibility(usAccount ? View.VISIBLE : View.GONE);
                setSwiftFieldsVisibility(usAccount ? View.GONE : View.VISIBLE);
                // From two characters on, a two-letter prefix is looked up in the loaded
                // countries. The loop does not stop at a match, so the last matching entry wins.
                // If nothing matches, a dialog names the prefix; with an empty country list, every
                // prefix is reported.
                if (iban.length() >= 2) {
                    if (Character.isLetter(iban.charAt(0)) && Character.isLetter(iban.charAt(1))) {
                        boolean countryNotFound = true;
                        for (Country country : countries) {
                            if (country.getUlkeKodu().equals(iban.substring(0, 2))) {
                                selectedCountry = country;
                                countryNotFound = false;
                            }
                        }
                        if (countryNotFound) {
                            DialogUtils.createMessageDialogText(requireContext(), String.format(getString(R.string.country_check), iban.substring(0, 2)));
                        }
                    }


                }
            }
        });

    }

    @OnClick(R.id.swiftInfoIV)
    public void swiftInformationIconClicked() {
        DialogHelper.showMessageDialog(requireContext(), getString(R.string.swift_information));
    }

    /**
     * Starts the accounts, countries and quick transfer list requests together under promise tag
     * 0. Each result arrives on its own in the matching onEventMainThread handler, and a tag-0
     * PromiseEvent crossfades back to the content.
     */
    @Override
    public void onPostSetup() {
        Promise.when(0,
                new HesaplarimService.GetAllHesapLists().execute(),
                new InternationalService.getCountries().execute(),
                new InternationalService.getQuickTransferList().execute()
        );
    }
}
