/*
 * Offers the user a choice between a registered phone number and a new one, then starts the
 * verification request. setupViews hides the form and asks the presenter for verification info.
 * The FetchCepTelDogrulamaBilgi event fills the operator spinner and, when registered numbers
 * exist, the row list. The continue button sends a session id or an operator code with a number.
 * The VerifyNumber event then opens the OTP screen or the congratulations screen. The list radios
 * and the new-number radio clear each other, so exactly one source of the number is in play.
 */
package com.veldavo.mobile.kosova.ui.fragment.personal;

import app.ui.base.BaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.common.util.CongratulationsLauncher;
import com.veldavo.mobile.kosova.common.util.FragmentUtil;
import com.veldavo.mobile.kosova.common.util.ViewAnimationUtils2;
import com.veldavo.mobile.kosova.tebservice.model.CepTelDogrulamaBilgi;
import com.veldavo.mobile.kosova.tebservice.model.ErisimBilgi;
import com.veldavo.mobile.kosova.tebservice.model.IslemOTP;
import com.veldavo.mobile.kosova.tebservice.model.Referans;
import com.veldavo.mobile.kosova.tebservice.service.CepTelDogrulamaService;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.veldavo.mobile.sdk.adapter.SpinnerAdapter;
import com.veldavo.mobile.sdk.util.InputUtil;
import com.tebkos.TebMobile.R;

import java.util.HashMap;
import java.util.List;

public class MobilePhoneNumberVerificationFragment extends BaseFragment {

    @BindView(R.id.contentView)
    LinearLayout contentView;
    @BindView(R.id.mobileNumberRv)
    RecyclerView mobileNumberRv;
    @BindView(R.id.newMobilePhoneNumberRadioBtn)
    RadioButton newMobilePhoneNumberRadioBtn;
    @BindView(R.id.phoneNumberSpinner)
    Spinner phoneNumberSpinner;
    @BindView(R.id.phoneNumberTebInputLayout)
    TEBTextInputLayout phoneNumberTebInputLayout;
    @BindView(R.id.continueButton)
    Button continueButton;
    @BindView(R.id.progressBar)
    ProgressWheel progressBar;
    @BindView(R.id.actualNumberCont)
    LinearLayout actualNumberCont;
    private Unbinder unbinder;
    /**
     * Created in setupViews, so it is null before the view setup has run.
     */
    private CepTelVerificationManager presenter;
    /**
     * Stays null until the fetch event succeeds. onContinueClicked tolerates that and sends a null
     * operator code.
     */
    private SpinnerAdapter<Referans> operatorAdapter;
    /**
     * Null when the fetched info has no registered numbers. Both click handlers check for this
     * before using it.
     */
    private PhoneNumberAdapter phoneNumberAdapter;

    /**
     * Supplies the text shown for each operator in the spinner.
     */
    private static String getOperatorName(Referans referans) {
        return referans.getTanimi();
    }

    @Override
    public void readArguments(Bundle args) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView(inflater, container, savedInstanceState, R.layout.fragment_mobile_phone_number_verification);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView. A second call would throw.
        unbinder.unbind();
    }

    @Override
    public void dismissFocus() {
        // Puts the progress wheel over the form while a request runs. onServiceFailure reverses
        // this.
        ViewAnimationUtils2.crossfadeViews(contentView, progressBar);
    }

    @OnClick(R.id.newMobilePhoneNumberRadioBtn)
    public void newMobilePhoneNumberRadioBtnClicked() {
        if (phoneNumberAdapter != null) {
            // After this, getSelectedNumber returns null, so only the typed number can reach the
            // service.
            phoneNumberAdapter.clearSelection();
        }
    }

    @OnClick(R.id.continueButton)
    public void onContinueClicked() {
        InputUtil.hideKeyboard(getActivity());

        // Only one path gets filled. A new number sends operatorCode and telephoneNumber with
        // sessionId null. A listed number sends only its sessionId.
        String sessionId = null;
        String operatorCode = null;
        String telephoneNumber = null;


        // Check new mobile number, otherwise check selected number - if provided
        if (newMobilePhoneNumberRadioBtn.isChecked()) {
            // A failed validation returns before dismissFocus, so the form stays visible and
            // nothing is sent.
            if (!phoneNumberTebInputLayout.validate()) {
                return;
            } else {
                // The operator code is null if the spinner adapter is not built yet or has no
                // selection.
                operatorCode = operatorAdapter != null && operatorAdapter.getSelected() != null ? operatorAdapter.getSelected().getKodu() : null;
                telephoneNumber = phoneNumberTebInputLayout.getText().toString();
            }
        } else {
            if (phoneNumberAdapter == null)
                return;
            // If no row is selected, sessionId stays null and the request below is still sent with
            // three nulls.
            ErisimBilgi phoneNumber = phoneNumberAdapter.getSelectedNumber();
            if (phoneNumber != null) {
                sessionId = phoneNumber.getSessionId();
            }
        }
        // The form is hidden before the call. Each result handler below shows it again.
        dismissFocus();
        presenter.verifyNumber(sessionId, operatorCode, telephoneNumber);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(CepTelDogrulamaService.FetchCepTelDogrulamaBilgi result) {
        // This runs before the success check, so the form is shown again on failure too. It swaps
        // progressBar and contentView, the reverse of the pair dismissFocus crossfades.
        onServiceFailure();
        if (result.isSuccess()) {
            CepTelDogrulamaBilgi cepTelDogrulamaBilgi = result.getResult();
            operatorAdapter = new SpinnerAdapter<>(getActivity(), getString(R.string.code), MobilePhoneNumberVerificationFragment::getOperatorName);
            operatorAdapter.setDataSet(cepTelDogrulamaBilgi.getOperatorList());
            phoneNumberSpinner.setAdapter(operatorAdapter);
            // The adapter is also the item-selected listener, which lets getSelected in
            // onContinueClicked report the operator the user picked.
            phoneNumberSpinner.setOnItemSelectedListener(operatorAdapter);

            // A null or empty list hides the registered-number block and checks the new-number
            // radio. onContinueClicked then takes the new-number branch and never meets the null
            // phoneNumberAdapter.
            if (cepTelDogrulamaBilgi.getCepTelBilgi() == null || cepTelDogrulamaBilgi.getCepTelBilgi().size() == 0) {
                actualNumberCont.setVisibility(View.GONE);
                newMobilePhoneNumberRadioBtn.setChecked(true);
            } else {
                actualNumberCont.setVisibility(View.VISIBLE);
                // The adapter's constructor preselects the first number.
                phoneNumberAdapter = new PhoneNumberAdapter(cepTelDogrulamaBilgi.getCepTelBilgi());
                mobileNumberRv.setLayoutManager(new LinearLayoutManager(getContext()));
                mobileNumberRv.setAdapter(phoneNumberAdapter);
            }

        }

    }

    private void openOtpFragment() {
        // The OTP screen replaces fragmentContainer and is added to the back stack, so Back
        // returns to this screen.
        FragmentUtil.replaceFragmentWithBackStack(OtpFragment.newInstance(), R.id.fragmentContainer, getActivity().getSupportFragmentManager(), true);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(CepTelDogrulamaService.VerifyNumber result) {
        onServiceFailure();
        if (result.isSuccess()) {
            IslemOTP otp = result.getResult();
            // A true checkOtp means an extra OTP step is needed. Otherwise the returned islem goes
            // straight to the congratulations screen.
            if (otp.getCheckOtp()) {
                getActivity().runOnUiThread(this::openOtpFragment);
            } else {
                CongratulationsLauncher.startWithIslem(getActivity(), otp.getIslem());
            }
        }

    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.title_mobile_phone_number_verification);
    }

    @Override
    public void onServiceFailure() {
        ViewAnimationUtils2.swapViews(progressBar, contentView);
    }

    @Override
    public void setupViews() {
        // The content stays hidden until the fetch result arrives. onServiceFailure in that
        // handler reveals it.
        contentView.setVisibility(View.GONE);
        presenter = new CepTelVerificationManager();
        presenter.fetchVerificationInfo();
    }


    class PhoneNumberAdapter extends RecyclerView.Adapter<PhoneNumberAdapter.ViewHolder> {
        private List<ErisimBilgi> numbers;
        /**
         * Holds one selection flag per number. After a click, exactly one flag is true, or none
         * after clearSelection.
         */
        private HashMap<ErisimBilgi, Boolean> selectionMap;

        public PhoneNumberAdapter(List<ErisimBilgi> numbers) {
            this.numbers = numbers;
            this.selectionMap = new HashMap<>();
            if (this.numbers != null) {
                for (int i = 0; i < numbers.size(); i++) {
                    // With three numbers the map starts as {first: true, second: false, third:
                    // false}, so the first row is checked until the user picks another. Keys use
                    // ErisimBilgi's equals and hashCode, so entries equal under them share one
                    // flag.
                    selectionMap.put(this.numbers.get(i), i == 0 ? true : false);
                }
            }
        }


        public void clearSelection() {
            if (numbers == null)
                return;
            for (ErisimBilgi eb : numbers) {
                selectionMap.put(eb, false);
            }
            // Every row is rebound so each radio reflects the cleared map.
            notifyDataSetChanged();
        }

        public ErisimBilgi getSelectedNumber() {
            // Returns the first number in list order whose flag is true.
            for (ErisimBilgi bilgi : numbers) {
                if (selectionMap.get(bilgi)) {
                    return bilgi;
                }
            }
            return null;
        }

        @Override
        public PhoneNumberAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mobile_phone_number_verification, parent, false);

            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(PhoneNumberAdapter.ViewHolder holder, int position) {
            ErisimBilgi boundItem = numbers.get(position);
            // The checked state comes from the map, not the view, so a recycled holder never keeps
            // an old row's state.
            holder.selectRadioBtn.setChecked(selectionMap.get(boundItem));
            holder.phoneNumberTebInputLayout.getEditText().setText(boundItem.getErisimBilgi());
            // Only the exact value "E" counts as verified. INVISIBLE keeps the icon's space, so
            // rows stay aligned either way.
            boolean verificationDone = "E".equals(boundItem.getTeyitEH());
            holder.teyitCheckImageView.setVisibility(verificationDone ? View.VISIBLE : View.INVISIBLE);


        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return numbers == null ? 0 : numbers.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.selectRadioBtn)
            RadioButton selectRadioBtn;
            @BindView(R.id.phoneNumberTebInputLayout)
            TEBTextInputLayout phoneNumberTebInputLayout;
            @BindView(R.id.teyitCheckImageView)
            ImageView teyitCheckImageView;

            public ViewHolder(View itemView) {
                super(itemView);
                // Through the matching ViewHolder_ViewBinding class, this fills the three fields
                // and routes radio clicks to radioClicked.
                ButterKnife.bind(this, itemView);
            }

            @OnClick(R.id.selectRadioBtn)
            public void radioClicked() {
                // getAdapterPosition gives the holder's current position, which stays correct
                // after the holder has been recycled.
                ErisimBilgi clicked = numbers.get(getAdapterPosition());
                for (ErisimBilgi bilgi : numbers) {
                    selectionMap.put(bilgi, false);
                }
                selectionMap.put(clicked, true);
                // Unchecking the new-number radio makes onContinueClicked use the selected list
                // number.
                newMobilePhoneNumberRadioBtn.setChecked(false);
                // A full refresh is needed because the previously checked row may be anywhere in
                // the list.
                notifyDataSetChanged();
            }
        }
    }


}
