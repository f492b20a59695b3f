/*
 * Runs the second login step. The user enters an OTP, or a static PIN when IS_SIFRE is set, and it
 * is sent as CheckSecondFactor with a device description. An answer with status E saves the device
 * number and user name, stores the mode flags in flowArgs, and runs ReviewService.hasAnyFlow. That
 * result sets the session's pending-request status, and whatever it is, SelectPinActivity opens
 * with flowArgs. The greeting, last-login text and security image come from a Karsilama object
 * passed as JSON in the KARSILAMA extra.
 */
package com.veldavo.mobile.kosova.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.veldavo.mobile.kosova.common.util.AppSessionUtil;
import com.veldavo.mobile.kosova.common.util.DialogUtils;
import com.veldavo.mobile.kosova.tebservice.model.Karsilama;
import com.veldavo.mobile.kosova.tebservice.model.SecondFactorServiceResult;
import com.veldavo.mobile.kosova.tebservice.service.LoginService;
import com.veldavo.mobile.kosova.tebservice.service.ReviewService;
import com.veldavo.mobile.kosova.ui.activity.login.pin.SelectPinActivity;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.veldavo.mobile.sdk.util.ActivityUtil;
import com.veldavo.mobile.sdk.util.GsonUtil;
import com.veldavo.mobile.sdk.util.ResourceUtil;
import com.veldavo.mobile.sdk.util.StringUtil;
import com.tebkos.TebMobile.R;

import app.analytics2.Session;
import de.greenrobot.event.EventBus;
import app.ui.activity.BaseActivity;

public class SecondFactorActivity extends BaseActivity {

    @BindView(R.id.btnContinue)
    Button btnContinue;

    @BindView(R.id.txtOtp)
    TEBTextInputLayout txtOtp;

    @BindView(R.id.imgSecurity)
    ImageView imgSecurity;

    @BindView(R.id.txtKarsilama)
    TextView txtKarsilama;

    @BindView(R.id.txtLastLogin)
    TextView txtLastLogin;

    @BindView(R.id.editUsername)
    EditText editUsername;
    /**
     * Set in handleSecondFactor before hasAnyFlow runs, and read when that result returns, so
     * SelectPinActivity receives the flags from this screen.
     */
    private Bundle flowArgs;

    private boolean pinMode = false;
    private Karsilama greeting;
    private boolean passwordChange;
    private final int requestCode = 10;

    private void handleSecondFactor(LoginService.CheckSecondFactor event) {
        hideLoading();
        // A failed request only hides loading here.
        if(event.isSuccess()){
            SecondFactorServiceResult checkSecondFactorResult = event.getResult();

            // Only status E moves on. Any other status shows getHataMesaji and leaves the user on
            // this screen, with loading already hidden.
            if(!"E".equals(checkSecondFactorResult.getStatus())){
                DialogUtils.createMessageDialogText(getContext(),  checkSecondFactorResult.getHataMesaji());
                return;
            }
            // The device number is saved before the flow check, so it is kept even if that check
            // fails.
            AppSessionUtil.saveDeviceNumber(checkSecondFactorResult.getDeviceNo(),getContext());
            // The drawer shows the customer by the name the second factor returned.
            Session.getInstance().getUserInfo().name = ((StringUtil.isNullOrEmpty(checkSecondFactorResult.getAd()) ? "" : checkSecondFactorResult.getAd() + " ")
                    + (StringUtil.isNullOrEmpty(checkSecondFactorResult.getSoyad()) ? "" : checkSecondFactorResult.getSoyad())).trim();
            Bundle args = new Bundle();
            // Both flags come from the starting intent, so SelectPinActivity sees the same mode as
            // this screen.
            args.putBoolean("IS_SIFRE",pinMode);
            args.putBoolean("IS_PAROLA_DEGISTIR",passwordChange);
            flowArgs = args;
            new ReviewService.hasAnyFlow().execute();
        }
    }

    @Override
    public void onNewIntent2(Intent intent) {
        if(intent != null){
            pinMode = intent.getBooleanExtra("IS_SIFRE", false);
            String karsilamaBundle = intent.getStringExtra("KARSILAMA");
            if(karsilamaBundle != null) {
                greeting = GsonUtil.getInstance().fromJson(karsilamaBundle, Karsilama.class);
            }
            this.passwordChange = intent.getBooleanExtra("IS_PAROLA_DEGISTIR", false);
        }
    }

    @Override
    public void initViews() {
        setupBackButton();

        txtLastLogin.setText(greeting.getSonLogin());
        txtKarsilama.setText(greeting.getKarsilamaMsg());
        int iconId = greeting.getKarsilamaResNo();
        // The drawable name is built from the icon number, for example 3 gives security_3. The
        // layout's image stays unless a positive id comes back.
        if(iconId > 0 ){
            String secImage = String.format("security_%d",iconId);
            int drId = ResourceUtil.getDrawableId(this, secImage);
            if( drId > 0) {
                imgSecurity.setImageResource(drId);
            }
        }

        // PIN mode only changes the hints, and the same field and the same request carry the
        // value.
        if (pinMode) {
            txtOtp.setHint(getString(R.string.static_pin));
            editUsername.setHint(getString(R.string.static_pin));
        }

    }

    @OnClick(R.id.btnContinue)
    public void onContinueClick() {
        if (!txtOtp.validate()) return;

        String otpResult = txtOtp.getText();

        showLoading(btnContinue);

        String deviceDescription = AppSessionUtil.getDeviceDescription(getContext());

        // The typed code goes as the first argument, where LoginActivity sends its trxId.
        new LoginService.CheckSecondFactor(otpResult, deviceDescription).execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState, R.layout.activity_auth_secondfactor, requestCode  );
    }

    // delivered off the main thread; the result is handled on the UI thread
    public void onEvent(LoginService.CheckSecondFactor event) {
        // Cancelling stops delivery of this event to subscribers the bus has not reached yet.
        EventBus.getDefault().cancelEventDelivery(event);
        runOnUiThread(() -> handleSecondFactor(event));
    }

    /**
     * SelectPinActivity starts whatever the outcome. For a user error whose message holds "#", the
     * text before the first "#" is the review status and the rest is its message. For example,
     * "E#12#x" gives "E" and "12#x". Other failures set nothing.
     */
    public void onEventMainThread(ReviewService.hasAnyFlow event) {
        if(event.isSuccess()) {
            // On success the review result itself becomes the status, and no message is set.
            Session.getInstance().getPendingRequest().setStatus(event.getResult());
        } else if(event.isUserError() && event.getResultMessage().contains("#")) {
            String[] message = event.getResultMessage().split("#", 2);
            String status = message[0];
            String text = message[1];
            Session.getInstance().getPendingRequest().setStatus(status);
            Session.getInstance().getPendingRequest().setMessage(text);
        }
        ActivityUtil.startActivity(getContext(), SelectPinActivity.class,flowArgs);
    }

}
