/*
 * Wraps an AlertDialog that shows a captcha image and sends the typed answer to be checked. show()
 * registers this object on the default EventBus, requests a captcha and opens the dialog. Results
 * come back as CaptchaService.GenerateCaptcha and ValidateCaptcha events, which the two
 * onEventMainThread methods receive on the main thread, matched by parameter type. dismiss() and
 * cancelling both unregister from the bus, so results that arrive later are not delivered here.
 */
package com.veldavo.mobile.kosova.ui.activity.home.passwordverification;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.common.util.BitmapUtils;
import com.veldavo.mobile.kosova.common.util.DialogUtils;
import com.veldavo.mobile.kosova.tebservice.service.CaptchaService;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.tebkos.TebMobile.R;

import events.ButtonStateEvent;

import de.greenrobot.event.EventBus;

public class CaptchaDialogWrapper {

    private final Context context;
    /**
     * True only between a refresh tap and the next successful captcha result, which then stops the
     * spinning icon; the captcha requested by show() leaves it false.
     */
    private boolean refreshing = false;
    private ObjectAnimator refreshAnimator;
    @BindView(R.id.txtSecurityNumber)
    TEBTextInputLayout txtSecurityNumber;

    @BindView(R.id.captchaImageView)
    ImageView mCaptchaImageView;

    @BindView(R.id.refreshLayout)
    RelativeLayout mRefreshLayout;

    @BindView(R.id.refreshImageView)
    ImageView mRefreshImageView;
    @BindView(R.id.btnContinue)
    Button btnContinue;
    @BindView(R.id.closeButton)
    ImageView mCloseButton;
    AlertDialog dialog;
    @BindView(R.id.contentLayout)
    LinearLayout contentLayout;
    @BindView(R.id.progressBar)
    ProgressWheel progressBar;

    public CaptchaDialogWrapper(Context context) {
        this.context = context;
        setupDialog(context);
        setupAnimator();
        setupRefreshClick();
        progressBar.setVisibility(View.GONE);
    }

    private void setupAnimator() {
        // One full turn, 0 to 360 degrees, per 1000 ms, repeated until stopRefreshAnimation
        // cancels it.
        refreshAnimator = ObjectAnimator.ofFloat(mRefreshImageView, "rotation", 0, 360);
        refreshAnimator.setDuration(1000);
        refreshAnimator.setRepeatCount(Animation.INFINITE);
    }

    @OnClick(R.id.closeButton)
    public void onCloseClicked() {
        dismiss();
    }

    private void setupDialog(Context context) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_captcha, null, false);
        dialog = new AlertDialog.Builder(context).setView(dialogView).create();
        ButterKnife.bind(this, dialogView);
        // Clears the window's default background so only what the inflated layout draws is
        // visible.
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back press or an outside touch cancels without going through dismiss(), so the bus must
        // be left here as well.
        dialog.setOnCancelListener(d -> unregisterEventBus());
    }

    /**
     * Returns at once; the new image replaces the old one in onEventMainThread(GenerateCaptcha).
     */
    private void onRefreshClick(View view) {
        refreshing = true;
        startRefreshAnimation();
        new CaptchaService.GenerateCaptcha().execute();
    }

    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    private void setupRefreshClick() {
        mRefreshLayout.setOnClickListener(view -> onRefreshClick(view));
    }

    private void startRefreshAnimation() {
        refreshAnimator.start();
    }

    private void stopRefreshAnimation() {
        refreshAnimator.cancel();
    }

    private void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Unregisters before closing so no later captcha result reaches this wrapper.
     */
    public void dismiss() {
        unregisterEventBus();
        dialog.dismiss();
    }

    public void hideLoading() {
        contentLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        EventBus.getDefault().post(new ButtonStateEvent(btnContinue, false));

    }

    /**
     * Sends the typed text with no local check; the wheel stays up until
     * onEventMainThread(ValidateCaptcha) hides it.
     */
    @OnClick(R.id.btnContinue)
    public void onContinue() {
        showLoading();
        new CaptchaService.ValidateCaptcha(txtSecurityNumber.getText()).execute();

    }

    /**
     * A failed result leaves the image, the flag and the animation as they were.
     */
    public void onEventMainThread(CaptchaService.GenerateCaptcha generateCaptcha) {
        if (generateCaptcha.isSuccess()) {
            if (refreshing) {
                refreshing = false;
                stopRefreshAnimation();
            }
            Bitmap bitmap = BitmapUtils.decodeBase64(generateCaptcha.getResult());
            mCaptchaImageView.setImageBitmap(bitmap);

        }
    }

    /**
     * Every path ends in one hideLoading: success with true dismisses, then falls through to it;
     * success with false hides, shows the wrong-captcha message and returns early; a failed call
     * just hides.
     */
    public void onEventMainThread(CaptchaService.ValidateCaptcha validateCaptcha) {
        if (validateCaptcha.isSuccess()) {
            if (validateCaptcha.getResult()) {
                dismiss();

            } else {
                hideLoading();
                DialogUtils.createMessageDialogText(context, context.getString(R.string.wrong_captcha_text));
                return;
            }
        }
        hideLoading();
    }

    /**
     * Registering before the request goes out means its result cannot arrive while nothing is
     * listening.
     */
    public void show() {
        registerEventBus();
        new CaptchaService.GenerateCaptcha().execute();
        dialog.show();
    }

    /**
     * INVISIBLE rather than GONE keeps the content's space in the layout. The posted
     * ButtonStateEvent carries true here and false in hideLoading.
     */
    public void showLoading() {
        contentLayout.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        EventBus.getDefault().post(new ButtonStateEvent(btnContinue, true));

    }
}
