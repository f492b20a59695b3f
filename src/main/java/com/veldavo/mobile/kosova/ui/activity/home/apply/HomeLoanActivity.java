/*
 * Collects a loan application from a purpose spinner, a city spinner and personal fields.
 * initViews sets up both spinners and requests the purpose and city lists together, and each
 * result fills its adapter through an onEventMainThread handler. onContinueClick checks the input
 * and opens a confirmation built from the fields. The ConfirmEvent handler then sends the
 * application with type "L", and a successful DoBasvuru opens the congratulations screen.
 */
package com.veldavo.mobile.kosova.ui.activity.home.apply;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Spinner;

import app.ui.activity.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.veldavo.mobile.kosova.common.util.CongratulationsLauncher;
import com.veldavo.mobile.kosova.common.util.FragmentUtil;
import com.veldavo.mobile.kosova.model.KeyValueHolder;
import com.veldavo.mobile.kosova.service.promise.Promise;
import com.veldavo.mobile.kosova.service.promise.PromiseHolder;
import com.veldavo.mobile.kosova.tebservice.model.Il;
import com.veldavo.mobile.kosova.tebservice.model.Referans;
import com.veldavo.mobile.kosova.tebservice.service.BasvuruService;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.veldavo.mobile.sdk.adapter.SpinnerAdapter;
import com.veldavo.mobile.sdk.validator.Validator;
import com.tebkos.TebMobile.R;

import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import events.ConfirmEvent;

public class HomeLoanActivity extends BaseActivity {

    @BindView(R.id.btnContinue)
    Button btnContinue;
    @BindView(R.id.LoanSpinner)
    Spinner mLoanSpinner;
    @BindView(R.id.circleIndicator)
    CircleIndicator mCircleIndicator;
    @BindView(R.id.txtFirstName)
    TEBTextInputLayout txtFirstName;
    @BindView(R.id.txtLastName)
    TEBTextInputLayout txtLastName;
    @BindView(R.id.txtIdNumber)
    TEBTextInputLayout txtIdNumber;
    @BindView(R.id.txtPhoneNumber)
    TEBTextInputLayout txtPhoneNumber;
    @BindView(R.id.txtLimit)
    TEBTextInputLayout txtLimit;
    @BindView(R.id.citySpinner)
    Spinner mCitySpinner;

    /**
     * Holds the loan purposes, each shown by getTanimi. getSelected returns null until one is
     * chosen, and the submit handler sends the chosen purpose's getKodu.
     */
    private SpinnerAdapter<Referans> referenceAdapter;
    private SpinnerAdapter<Il> cityAdapter;

    @Override
    public void onNewIntent2(Intent intent) {

    }

    @Override
    public void initViews() {
        setActionBarTitle(getString(R.string.loan_selection_and_information));
        setupBackNavigation();
        // The adapter is also set as the spinner's selection listener below; that is how
        // getSelected learns the user's choice.
        referenceAdapter = new SpinnerAdapter<>(getContext(), getString(R.string.loan_purpose),
                new SpinnerAdapter.Getter<Referans>() {
                    @Override
                    public String getValue(Referans item) {
                        return item.getTanimi();
                    }
                });
        mLoanSpinner.setAdapter(referenceAdapter);
        mLoanSpinner.setOnItemSelectedListener(referenceAdapter);
        cityAdapter = new SpinnerAdapter<>(getContext(), getString(R.string.city), new SpinnerAdapter.Getter<Il>() {
            @Override
            public String getValue(Il item) {
                return item.getAd();
            }
        });
        mCitySpinner.setAdapter(cityAdapter);
        mCitySpinner.setOnItemSelectedListener(cityAdapter);
        // Requests the purpose and city lists together under the value 14. The results reach the
        // GetKrediAmacList and GetIlList handlers below.
        Promise.when(14,
                PromiseHolder.build(new BasvuruService.GetKrediAmacList().execute(),
                        new BasvuruService.GetIlList().execute()).promises);
    }

    @OnClick(R.id.btnContinue)
    public void onContinueClick() {
        // Unlike the credit-card screen, no range is checked on the limit here; any value
        // Validator accepts moves on.
        if (!Validator.validate(txtFirstName, txtLastName, txtIdNumber, txtPhoneNumber, txtLimit)) {
            return;
        }
        // A missing purpose or city returns without any message or opened dropdown.
        if (referenceAdapter.getSelected() == null || cityAdapter.getSelected() == null) {
            return;
        }
        // A purpose and a city must be selected before the confirmation opens.
        String loanPurpose = referenceAdapter.getSelected() != null ? referenceAdapter.getSelected().getTanimi() : "";
        KeyValueHolder keyValueHolder = new KeyValueHolder()
                .add(getString(R.string.selected_purpose), loanPurpose)
                .add(getString(R.string.name), txtFirstName.getText())
                .add(getString(R.string.last_name), txtLastName.getText())
                .add(getString(R.string.id_number), txtIdNumber.getText())
                .add(getString(R.string.phone_number), txtPhoneNumber.getText())
                .add(getString(R.string.limit), txtLimit.getText());
        // Only opens the confirmation. The ConfirmEvent handler is what submits.
        FragmentUtil.showConfirmationWithBackStack(getSupportFragmentManager(), keyValueHolder.getList(), 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onCreateLocalized(savedInstanceState, R.layout.activity_home_apply_loan);
    }

    public void onEventMainThread(BasvuruService.DoBasvuru event) {
        if (event.isSuccess()) {
            CongratulationsLauncher.startWithMessage(getActivity(), getString(R.string.your_loan_application_is_submitted));
        }
    }

    public void onEventMainThread(BasvuruService.GetIlList event) {
        if (event.isSuccess()) {
            // The result list fills the city spinner, which shows each Il's getAd.
            cityAdapter.setDataSet((List) event.getResult());
        }
    }

    public void onEventMainThread(BasvuruService.GetKrediAmacList event) {
        if (event.isSuccess()) {
            // The result list fills the purpose spinner, which shows each Referans's getTanimi.
            referenceAdapter.setDataSet((List) event.getResult());
        }
    }

    public void onEventMainThread(ConfirmEvent event) {
        // Sends type "L" with the purpose code and city code, both read from the adapters that
        // onContinueClick required to be non-null. The five trailing fields are sent as empty
        // strings.
        new BasvuruService.DoBasvuru("L",
                referenceAdapter.getSelected().getKodu(),
                txtFirstName.getText(),
                txtLastName.getText(),
                txtIdNumber.getText(),
                txtPhoneNumber.getText(),
                txtLimit.getText(),
                cityAdapter.getSelected().getKod(),
                "",
                "",
                "",
                "",
                "")
                .execute();
    }
}
