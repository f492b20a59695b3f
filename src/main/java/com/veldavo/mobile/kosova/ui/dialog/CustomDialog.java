/*
 * Builds a one- or two-button AlertDialog from the dialog_custom layout, optionally laid over a
 * full-screen plain Dialog whose background is a blurred capture of the calling activity. The
 * constructor inflates and binds the views, shows the blur layer at once if requested, tints the
 * card and divider by DialogType, and fills in the title, message and button texts. show() must
 * then be called to display the alert at three quarters of screen width. Either button reports to
 * the ButtonListener and then closes both dialogs, and every dismissal of the alert also runs
 * onDismiss, which closes the blur layer.
 */
package com.veldavo.mobile.kosova.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.method.ScrollingMovementMethod;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veldavo.mobile.sdk.blur.Blur;
import com.veldavo.mobile.sdk.util.ViewUtil;
import com.tebkos.TebMobile.R;

public class CustomDialog {

    public AlertDialog alertDialog;
    public interface ButtonListener {
        void onFirstButtonClick();

        void onSecondButtonClick();
    }

    public enum DialogType {
        ALERT,
        INFO,
        CONFIRM
    }

    private Dialog blurDialog;

    /**
     * Tells the button handlers whether blurDialog exists, since blurDialog is only created when
     * this is true; it must be non-null because it is unboxed in plain if tests.
     */
    private final Boolean blurBackground;

    @BindView(R.id.contentView)
    View contentView;

    @BindView(R.id.titleTV)
    TextView titleTV;

    @BindView(R.id.mainTextTV)
    TextView mainTextTV;

    @BindView(R.id.button1)
    TextView button1;

    @BindView(R.id.button2)
    TextView button2;

    @BindView(R.id.divider)
    View divider;

    ButtonListener listener;

    private double dialogWidth = 0.0f;

    public CustomDialog(Activity act, Context ctx, String title, String msg, String okButtonTitle, String cancelButtonTitle, Boolean outSideTouch, Boolean blurBackground, ButtonListener listener, DialogType type, int gravity) {
        View dialogView = LayoutInflater.from(ctx).inflate(R.layout.dialog_custom, null, false);
        // Width is 75% of the screen width in pixels and is applied in show(); for example, a 1080
        // px wide screen gives 810.0, which is cast to 810.
        dialogWidth = ctx.getResources().getDisplayMetrics().widthPixels * 0.75;
        alertDialog = new AlertDialog.Builder(ctx)
                .setCancelable(outSideTouch)
                .setView(dialogView)
                .create();
        // Binding fills contentView, titleTV and the other fields from dialogView, so it must run
        // before any of them is touched below.
        ButterKnife.bind(this, dialogView);
        // Requested before show(), because a window feature can no longer be requested once the
        // dialog content has been set.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        this.listener = listener;

        this.blurBackground = blurBackground;

        // The blur layer is shown right away from the constructor, before the alert, so it already
        // sits beneath the alert when show() is called later.
        if (blurBackground) {
            Bitmap image = Blur.fastblur(ctx, captureScreen(act), 25, false);
            BitmapDrawable bitmapDrawable = new BitmapDrawable(ctx.getResources(), image);

            blurDialog = new Dialog(ctx);
            Window window = blurDialog.getWindow();
            window.setBackgroundDrawable(bitmapDrawable);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.CENTER);

            blurDialog.show();
        }
        // Runs however the alert is closed, including by back press or outside touch when
        // outSideTouch allows cancelling.
        alertDialog.setOnDismissListener(dialogInterface -> onDismiss(blurBackground, dialogInterface));

        // ALERT and INFO share the yellow tint and CONFIRM uses green; the colour is drawn over
        // the card background with SRC_OVER and the divider gets the same colour, while a null
        // type matches neither branch and keeps the layout's own colours.
        if (type == DialogType.ALERT || type == DialogType.INFO) {
            contentView.getBackground().setColorFilter(ctx.getResources().getColor(R.color.kosova_yellow), PorterDuff.Mode.SRC_OVER);
            divider.setBackground(ContextCompat.getDrawable(ctx, R.color.kosova_yellow));
        } else if (type == DialogType.CONFIRM) {
            contentView.getBackground().setColorFilter(ctx.getResources().getColor(R.color.kosova_green), PorterDuff.Mode.SRC_OVER);
            divider.setBackground(ContextCompat.getDrawable(ctx, R.color.kosova_green));
        }


        // Without a title, the title view is removed and the message takes a 32 dp top margin in
        // its place.
        if (title != null) {
            titleTV.setText(title);
        } else {
            ConstraintLayout.LayoutParams buttonLayoutParams = (ConstraintLayout.LayoutParams) mainTextTV.getLayoutParams();
            buttonLayoutParams.topMargin = ViewUtil.dp(32);
            mainTextTV.setLayoutParams(buttonLayoutParams);

            titleTV.setVisibility(View.GONE);
        }

        // A long message scrolls inside its own TextView; its gravity comes from the caller, for
        // example Gravity.CENTER.
        mainTextTV.setMovementMethod(new ScrollingMovementMethod());
        mainTextTV.setGravity(gravity);

        if(msg != null) {
            if(msg.contains("http://") || msg.contains("https://")) {
                mainTextTV.setText(msg);
                Linkify.addLinks(mainTextTV, Linkify.WEB_URLS);
            } else {
                mainTextTV.setText(msg);
            }
        } else {
            mainTextTV.setText("Temporary out of service");
        }

        // The first button is always shown. With a second title, the first button's text is dimmed
        // to white_trans_77 and the second button shows; without one, the second button and the
        // divider are hidden.
        button1.setText(okButtonTitle);
        if (cancelButtonTitle != null) {
            button1.setTextColor(ctx.getResources().getColor(R.color.white_trans_77));
            button2.setText(cancelButtonTitle);
        } else {
            button2.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
    }

    /**
     * Closes the blur layer only when one was created in the constructor.
     */
    private void onDismiss(Boolean blurBackground, DialogInterface first) {

        if(blurBackground) {
            blurDialog.dismiss();
        }

    }

    /**
     * Captures the activity's decor view through the drawing cache and crops off the status bar,
     * whose height is the top of the visible display frame. For example, on a 1080×2340 display
     * with a 66 px status bar, the result is 1080×2274 taken from y=66.
     */
    private static Bitmap captureScreen(Activity act) {

        // Take screenshot
        View v1 = act.getWindow().getDecorView();
        v1.setDrawingCacheEnabled(true);
        v1.buildDrawingCache();
        Bitmap bitmap = v1.getDrawingCache();

        // Get status bar height
        Rect rect = new Rect();
        act.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int statusBarHeight = rect.top;

        // get screen size
        DisplayMetrics dm = act.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        Bitmap screenshot = Bitmap.createBitmap(bitmap, 0, statusBarHeight,
                width, height - statusBarHeight);
        v1.destroyDrawingCache();
        return screenshot;
    }

    /**
     * Window background and size are set after show(); the width becomes dialogWidth, and the
     * height stays at whatever the window attributes already hold.
     */
    public void show() {
        alertDialog.show();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.getWindow().setLayout((int)dialogWidth, alertDialog.getWindow().getAttributes().height);
    }

    /**
     * The listener may be null, in which case the button only closes the dialogs; otherwise it is
     * notified before the alert is dismissed.
     */
    @OnClick(R.id.button1)
    public void onFirstButtonClicked() {
        if(listener != null)
            listener.onFirstButtonClick();
        alertDialog.dismiss();

        if(blurBackground) {
            blurDialog.dismiss();
        }
    }

    /**
     * Mirrors the first button: the listener is notified first, then the alert and any blur layer
     * are closed.
     */
    @OnClick(R.id.button2)
    public void onSecondButtonClicked() {
        if(listener != null)
            listener.onSecondButtonClick();

        alertDialog.dismiss();

        if(blurBackground) {
            blurDialog.dismiss();
        }
    }
}
