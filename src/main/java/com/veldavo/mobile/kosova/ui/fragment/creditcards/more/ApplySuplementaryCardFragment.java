/*
 * Collects a supplementary card application for an existing credit card, has the user confirm it,
 * and sends it to the service. The card arrives as JSON in a bundle. On setup, three lookup
 * requests run as one group, and the form is shown only when the group succeeds. Continue runs the
 * field validators, then isFormValid, then shows a confirmation dialog of the entered values. The
 * ConfirmEvent that follows builds and sends the application, and a successful response opens the
 * congratulations screen. Results reach the fragment through the onEventMainThread overloads, each
 * picked by its event type.
 */
package com.veldavo.mobile.kosova.ui.fragment.creditcards.more;

import app.ui.base.BaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.common.util.CongratulationsLauncher;
import com.veldavo.mobile.kosova.common.util.DateUtils;
import com.veldavo.mobile.kosova.common.util.DialogUtils;
import com.veldavo.mobile.kosova.common.util.FragmentUtil;
import com.veldavo.mobile.kosova.common.util.ViewAnimationUtils2;
import com.veldavo.mobile.kosova.model.KeyValueHolder;
import com.veldavo.mobile.kosova.service.promise.Promise;
import com.veldavo.mobile.kosova.service.promise.PromiseEvent;
import com.veldavo.mobile.kosova.tebservice.model.KrediKart;
import com.veldavo.mobile.kosova.tebservice.service.MusteriBasvuruService;
import com.veldavo.mobile.kosova.widget.DatePickerFragment;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.veldavo.mobile.kosova.widget.input.TEBTextViewLayout;
import com.veldavo.mobile.sdk.util.GsonUtil;
import com.veldavo.mobile.sdk.util.NumberUtil;
import com.veldavo.mobile.sdk.util.StringUtil;
import com.tebkos.TebMobile.R;

import app.analytics2.ResponseCallback;
import com.google.gson.Gson;
import events.ConfirmEvent;

public class ApplySuplementaryCardFragment extends BaseFragment {
    @BindView(R.id.txtPhoneNumber)
    TEBTextInputLayout txtPhoneNumber;
    @BindView(R.id.txtIdNumber)
    TEBTextInputLayout txtIdNumber;
    @BindView(R.id.txtPercentageOfLimit)
    TEBTextInputLayout txtPercentageOfLimit;
    /**
     * Birth date field: set to today's date at setup, replaced by the picker's result, checked by
     * isAdult and converted by toCompactDate on submit.
     */
    @BindView(R.id.dateTextView)
    TEBTextViewLayout dateTextView;
    @BindView(R.id.txtAddress)
    TEBTextInputLayout txtAddress;

    @BindView(R.id.nameInputLayout)
    TEBTextInputLayout mNameInputLayout;
    @BindView(R.id.checkBox1)
    CheckBox mCheckBox1;
    @BindView(R.id.checkBox2)
    CheckBox mCheckBox2;
    /**
     * Shown by isFormValid while checkBox2 is unchecked, and hidden once it is checked.
     */
    @BindView(R.id.textView)
    TextView mErrorTextView;
    @BindView(R.id.continueButton)
    Button mContinueButton;
    @BindView(R.id.progressBar)
    ProgressWheel mProgressBar;
    @BindView(R.id.contentView)
    View mContentView;

    /**
     * Its number is shown masked in the confirmation but sent unmasked in the application request.
     */
    private KrediKart krediKart;

    /**
     * The card is serialised with Gson under the key mKrediKart, the same key readArguments
     * parses.
     */
    public static ApplySuplementaryCardFragment newInstance(KrediKart krediKart) {
        ApplySuplementaryCardFragment fragment = new ApplySuplementaryCardFragment();
        Gson jsonConverter = new Gson();
        Bundle args = new Bundle();
        args.putString("mKrediKart", jsonConverter.toJson(krediKart));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void readArguments(Bundle savedInstanceState) {
        // When the bundle is null nothing is read here.
        if (savedInstanceState != null) {
            krediKart = GsonUtil.gson.fromJson(savedInstanceState.getString("mKrediKart"), KrediKart.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return this.createViewAndSetup(inflater, container, savedInstanceState, R.layout.fragment_credit_card_apply_suplementary_card, true);
    }

    @OnClick(R.id.continueButton)
    public void continueButtonClicked() {
        // The && chain stops at the first failing validator, so later fields are not checked or
        // marked until earlier ones pass; isFormValid, by contrast, evaluates all of its rules.
        if (mNameInputLayout.validate() && txtIdNumber.validate() && txtPhoneNumber.validate() && txtAddress.validate()
                && txtPercentageOfLimit.validate()) {
            if (isFormValid()) {
                KeyValueHolder holder = new KeyValueHolder();
                // Builds the label/value rows for the confirmation dialog; only the card number is
                // masked, while the id and phone number appear as typed.
                holder.add(getString(R.string.credit_card_no), String.valueOf(StringUtil.masked(krediKart.getKrediKartNo())))
                        .add(getString(R.string.percentage_of_limit), txtPercentageOfLimit.getText())
                        .add(getString(R.string.birthdate), dateTextView.getText())
                        .add(getString(R.string.phone_number), txtPhoneNumber.getText())
                        .add(getString(R.string.adress), txtAddress.getText())
                        .add(getString(R.string.id_number), txtIdNumber.getText());
                // Nothing is sent yet; the request is built only when the dialog posts a
                // ConfirmEvent.
                FragmentUtil.showConfirmation(getFragmentManager(), this, holder.getList(), 0);
            }
        }

    }
    @OnClick(R.id.dateTextView)
    public void dateTEBTextInputClicked() {
        // The picked date comes back as a DatePickerFragment event, handled by the overload below.
        DatePickerFragment.newOldDateInstance(true).show(getChildFragmentManager(), "date");
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.supplementary_card_application);
    }

    @Override
    public void setupViews() {
        dateTextView.setText(DateUtils.getCurrentDate());
        mCheckBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The dialog appears only when the box becomes checked; unchecking it shows
                // nothing.
                if(isChecked){
                    DialogUtils.createMessageDialogText(getActivity(),getString(R.string.consent_for_use_of_my_personal_data));
                }
            }
        });
        mCheckBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    DialogUtils.createMessageDialogText(getActivity(),getString(R.string.cbk_regulation));
                }
            }
        });
    }

    @Override
    public void onPostSetup() {
        Promise p2 = new MusteriBasvuruService.GetBranchList().execute();
        Promise p3 = new MusteriBasvuruService.GetBankaList().execute();
        Promise p4 = new MusteriBasvuruService.GetGelirTurList().execute();
        // The id 20 given here is the one onEventMainThread(PromiseEvent) tests, so only this
        // group's success reveals the form; onPrepare hides the form and shows the wheel first.
        Promise.when(20, new ResponseCallback() {
            @Override
            public void onPrepare() {
                mContentView.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.VISIBLE);
            }
        }, p2, p3, p4);
    }

    public void onEventMainThread(PromiseEvent event) {
        // On failure the wheel stays visible and the form stays hidden.
        if (event.isSuccess(20)) {
            ViewAnimationUtils2.crossfadeViews(mProgressBar, mContentView);
        }
    }

    public void onEventMainThread(MusteriBasvuruService.DoKartBasvuru response) {
        // Only a successful response is acted on here.
        if (response.isSuccess()) {
            CongratulationsLauncher.startWithMessage(getActivity(), getString(R.string.supplementary_card_success));
        }
    }

    public void onEventMainThread(DatePickerFragment event) {
        // The formatted text replaces the field's current value and is what isFormValid and the
        // request later read.
        dateTextView.setText(DateUtils.formatDateParts(event.day, event.month, event.year));
    }

    public void onEventMainThread(ConfirmEvent event) {
        // Arguments are positional. The limit percentage is cast to int, which truncates, so 45.7
        // becomes 45. pzrIzin is the personal-data consent (checkBox1) and crkIzin the CBK
        // regulation consent (checkBox2).
        new MusteriBasvuruService.DoKartBasvuru("KE", "", krediKart.getKrediKartNo(), mNameInputLayout.getText(), 0.0, 0.0,
                "is yeri ad", "0", "", 0, StringUtil.yesNo(mCheckBox1.isChecked()),
                StringUtil.yesNo(mCheckBox2.isChecked()), 0, (int) NumberUtil.toDouble(txtPercentageOfLimit.getText()),
                txtAddress.getText(), DateUtils.toCompactDate(dateTextView.getText()), txtPhoneNumber.getText(), txtIdNumber.getText(),
                "", "", null, null, null).execute();
    }

    /**
     * Every rule is evaluated even after one fails, so all errors show at once; for example, an
     * under-age date with 120 in the limit field marks both fields and returns false.
     */
    private boolean isFormValid() {
        boolean isFormValid = true;

        if (!DateUtils.isAdult(dateTextView.getText())) {
            dateTextView.showErrorState(getString(R.string.you_must_be_above_18_suplementary_card),true);
            isFormValid = false;
        }

        // Values up to 100 pass; more than 100 sets the error on the limit field. The value is read
        // as a decimal, the way the application request reads it, so "45.7" does not throw.
        if (NumberUtil.toDouble(txtPercentageOfLimit.getText()) > 100){
            txtPercentageOfLimit.setError(getString(R.string.percentage_of_limit_cannot_be_more_than_100));
            isFormValid = false;
        }

        // Only checkBox2 is required; checkBox1 is sent as its yes/no value without being
        // enforced.
        if (!mCheckBox2.isChecked()) {
            mErrorTextView.setVisibility(View.VISIBLE);
            isFormValid = false;
        } else {
            mErrorTextView.setVisibility(View.GONE);
        }
        return isFormValid;
    }
}
