/*
 * Collects the one-time code for phone verification and submits it. setupViews shows the form and
 * creates the presenter. A valid code on continue hides the form behind the progress wheel and is
 * sent through checkOtp. The CheckOtp event shows the form again and, on success, opens the
 * congratulations screen with the returned operation.
 */
package com.veldavo.mobile.kosova.ui.fragment.personal;

import app.ui.base.BaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.common.util.CongratulationsLauncher;
import com.veldavo.mobile.kosova.common.util.ViewAnimationUtils2;
import com.veldavo.mobile.kosova.tebservice.model.Islem;
import com.veldavo.mobile.kosova.tebservice.service.CepTelDogrulamaService;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.veldavo.mobile.sdk.util.InputUtil;
import com.tebkos.TebMobile.R;

public class OtpFragment extends BaseFragment {

    @BindView(R.id.contentView)
    LinearLayout contentView;
    @BindView(R.id.continueButton)
    Button continueButton;
    @BindView(R.id.progressBar)
    ProgressWheel progressBar;
    @BindView(R.id.otpTebInputLayout)
    TEBTextInputLayout otpTebInputLayout;
    private Unbinder unbinder;
    private CepTelVerificationManager presenter;

    /**
     * The arguments bundle is empty, and readArguments ignores it.
     */
    public static OtpFragment newInstance() {
        OtpFragment fragment = new OtpFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void readArguments(Bundle args) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView(inflater, container, savedInstanceState, R.layout.fragment_otp);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void dismissFocus() {
        ViewAnimationUtils2.crossfadeViews(contentView, progressBar);
    }

    @OnClick(R.id.continueButton)
    public void onContinueClicked() {
        // An invalid code leaves the form visible and sends nothing.
        if (otpTebInputLayout.validate()) {
            InputUtil.hideKeyboard(getActivity());
            // The form is hidden before the request. The CheckOtp handler reveals it again.
            dismissFocus();
            presenter.checkOtp(otpTebInputLayout.getText().toString());
        }
    }


    @SuppressWarnings("unused")
    public void onEventMainThread(CepTelDogrulamaService.CheckOtp result) {
        // This runs before the success check, so the form returns on failure as well.
        onServiceFailure();
        if (result.isSuccess()) {
            Islem islem = result.getResult();
            // The congratulations screen receives the operation returned for the code.
            CongratulationsLauncher.startWithIslem(getActivity(), islem);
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
        // Only the wheel is hidden here, so this screen starts with the form showing and no
        // request is made until the user continues.
        progressBar.setVisibility(View.GONE);
        presenter = new CepTelVerificationManager();
    }
}
