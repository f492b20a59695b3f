/*
 * Collects a new-customer application from text fields, a birth date and a city chosen from a list
 * fetched when the screen is ready. onReady requests the city list, and its result event fills the
 * city adapter. Continue validates the entries and a city choice, then shows a confirmation list
 * of the entries. A later ConfirmEvent sends the application request with the same values plus the
 * chosen city's code, and a successful reply opens a congratulations screen. The date picker
 * returns its choice as an event that rewrites the date field.
 */
package com.veldavo.mobile.kosova.ui.activity.home.apply;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnClick;

import com.veldavo.mobile.kosova.common.util.CongratulationsLauncher;
import com.veldavo.mobile.kosova.common.util.DateUtils;
import com.veldavo.mobile.kosova.common.util.FragmentUtil;
import com.veldavo.mobile.kosova.model.KeyValueHolder;
import com.veldavo.mobile.kosova.tebservice.model.Il;
import com.veldavo.mobile.kosova.tebservice.service.BasvuruService;
import com.veldavo.mobile.kosova.widget.DatePickerFragment;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.veldavo.mobile.kosova.widget.input.TEBTextViewLayout;
import com.veldavo.mobile.sdk.adapter.SpinnerAdapter;
import com.veldavo.mobile.sdk.util.InputUtil;
import com.veldavo.mobile.sdk.validator.Validator;
import com.veldavo.mobile.sdk.validator.impl.MinDateValidator;
import com.tebkos.TebMobile.R;

import java.util.Calendar;
import java.util.List;

import events.ConfirmEvent;

import app.ui.activity.BaseActivity;

/**
 * Home new customer application
 */
public class HomeNewCustomerActivity extends BaseActivity {

    @BindView(R.id.txtFirstName)
    TEBTextInputLayout txtFirstName;
    @BindView(R.id.txtLastName)
    TEBTextInputLayout txtLastName;
    @BindView(R.id.txtBirthPlace)
    TEBTextInputLayout txtBirthPlace;
    @BindView(R.id.txtAddress)
    TEBTextInputLayout txtAddress;
    @BindView(R.id.txtIdNumber)
    TEBTextInputLayout txtIdNumber;
    @BindView(R.id.txtPhoneNumber)
    TEBTextInputLayout txtPhoneNumber;
    @BindView(R.id.dateTextView)
    TEBTextViewLayout dateTextView;
    @BindView(R.id.citySpinner)
    Spinner mCitySpinner;
    @BindView(R.id.btnContinue)
    Button btnContinue;

    /**
     * Created in initViews and filled only when the city request succeeds. Its selection is read
     * both by the continue check and by the ConfirmEvent handler, which relies on that check
     * having passed.
     */
    private SpinnerAdapter<Il> cityAdapter;

    /**
     * Gives the date validator a bound of now minus 18 years together with the above-18 message,
     * then pre-fills the field with the current date from DateUtils.
     */
    private void initDateField() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -18);

        dateTextView.setValidators(new MinDateValidator(this, calendar.getTime(),
                getString(R.string.you_must_be_above_18)));
        dateTextView.setText(DateUtils.getCurrentDate());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onCreateLocalized(savedInstanceState, R.layout.activity_home_apply_new_customer);
    }

    @Override
    public void onReady() {
        // The reply comes back through onEventMainThread(GetIlList). If it fails, no cities are
        // ever loaded.
        new BasvuruService.GetIlList().execute();
    }

    @Override
    public void onNewIntent2(Intent intent) {

    }

    @Override
    public void initViews() {
        setupBackNavigation();

        setActionBarTitle(getString(R.string.new_user_application));

        initDateField();

        InputUtil.hideKeyboardOnTouch(getActivity(), mCitySpinner);
        // The adapter labels each Il by getAd and uses the city string as its prompt.
        cityAdapter = new SpinnerAdapter<>(getContext(), getString(R.string.city), new SpinnerAdapter.Getter<Il>() {
            @Override
            public String getValue(Il item) {
                return item.getAd();
            }
        });
        mCitySpinner.setAdapter(cityAdapter);
        // The adapter is also the selection listener, so it records the chosen item that
        // getSelected later returns.
        mCitySpinner.setOnItemSelectedListener(cityAdapter);
    }

    @OnClick(R.id.dateTextView)
    public void dateTEBTextInputClicked() {
        Calendar calendarLimit = Calendar.getInstance();
        calendarLimit.add(Calendar.YEAR, -18);

        // The picker gets the same 18-years-back bound in milliseconds and starts from the field's
        // current text. Its choice arrives in onEventMainThread(DatePickerFragment).
        DatePickerFragment.newLimitedInstance(2,
                calendarLimit.getTime().getTime(), dateTextView.getText())
                .show(getSupportFragmentManager(), "date");
    }

    @OnClick(R.id.btnContinue)
    public void onContinueClick() {
        // These seven fields are checked and a city must be chosen. Nothing is sent from here: the
        // entries go to a confirmation screen first.
        if (!Validator.validate(txtFirstName, txtLastName, dateTextView, txtBirthPlace, txtAddress, txtIdNumber, txtPhoneNumber)) {
            return;
        }
        // With no city chosen, the dropdown is opened for the user instead of an error being
        // shown.
        if (cityAdapter.getSelected() == null) {
            mCitySpinner.performClick();
            return;
        }

        InputUtil.hideKeyboard(this);

        KeyValueHolder kv = new KeyValueHolder()
                .add(getString(R.string.name), txtFirstName.getText())
                .add(getString(R.string.last_name), txtLastName.getText())
                .add(getString(R.string.birthdate), dateTextView.getText())
                .add(getString(R.string.birth_place), txtBirthPlace.getText())
                .add(getString(R.string.adress), txtAddress.getText())
                .add(getString(R.string.id_number), txtIdNumber.getText())
                .add(getString(R.string.phone_number), txtPhoneNumber.getText());
        // The review list holds the seven text entries only and leaves out the city.
        FragmentUtil.showConfirmationWithBackStack(getSupportFragmentManager(), kv.getList(), 0);
    }

    public void onEventMainThread(BasvuruService.GetIlList event) {
        if (event.isSuccess()) {
            // A failed reply is ignored.
            cityAdapter.setDataSet(event.getResult());
        }
    }

    public void onEventMainThread(BasvuruService.MusteriBasvuru event) {
        if (event.isSuccess()) {
            // Only success is handled here, so a failed submission gives no feedback from this
            // method.
            CongratulationsLauncher.startWithMessage(getActivity(), getString(R.string.your_new_user_application_is_submitted));
        }
    }

    public void onEventMainThread(DatePickerFragment fragment) {
        // This display text is what toCompactDate later converts, so both DateUtils formats have
        // to agree.
        dateTextView.setText(DateUtils.formatDateParts(
                fragment.day, fragment.month, fragment.year));
    }

    public void onEventMainThread(ConfirmEvent event) {
        // The values are read again from the views at confirm time, not taken from the review
        // list. The birth date is sent in compact form, and the city is sent by its code.
        new BasvuruService.MusteriBasvuru(
                txtFirstName.getText(), txtLastName.getText(), DateUtils.toCompactDate(dateTextView.getText()),
                txtBirthPlace.getText(), txtAddress.getText(),
                txtIdNumber.getText(), txtPhoneNumber.getText(),
                cityAdapter.getSelected().getKod())
                .execute();
    }
}
