/*
 * Connects CaptchaDialogWrapper's @BindView fields and @OnClick methods to an inflated dialog
 * layout, and undoes this in unbind(). The constructor looks up each id in the source view, checks
 * its class and stores it on the target. The close and continue buttons also get click listeners
 * that call onCloseClicked and onContinue. Those two views are kept in fields so unbind() can
 * detach their listeners.
 */
package com.veldavo.mobile.kosova.ui.activity.home.passwordverification;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.tebkos.TebMobile.R;

public class CaptchaDialogWrapper_ViewBinding<T extends CaptchaDialogWrapper> implements Unbinder {
    protected T target;

    private View closeButtonView;

    private View continueButtonView;

    public CaptchaDialogWrapper_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of another class throws here, with the quoted field name in the
        // message, so a layout change fails at bind time rather than later as a null.
        target.mCaptchaImageView = Utils.findRequiredViewAsType(source, R.id.captchaImageView, "field 'mCaptchaImageView'", ImageView.class);
        target.mRefreshImageView = Utils.findRequiredViewAsType(source, R.id.refreshImageView, "field 'mRefreshImageView'", ImageView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RelativeLayout.class);
        target.txtSecurityNumber = Utils.findRequiredViewAsType(source, R.id.txtSecurityNumber, "field 'txtSecurityNumber'", TEBTextInputLayout.class);
        // One lookup serves both the field and the click binding; castView then checks the class.
        view = Utils.findRequiredView(source, R.id.closeButton, "field 'mCloseButton' and method 'onCloseClicked'");
        target.mCloseButton = Utils.castView(view, R.id.closeButton, "field 'mCloseButton'", ImageView.class);
        closeButtonView = view;
        // The debouncing listener ignores a second tap that arrives before the first has been
        // handled, so one burst runs onCloseClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnContinue, "field 'btnContinue' and method 'onContinue'");
        target.btnContinue = Utils.castView(view, R.id.btnContinue, "field 'btnContinue'", Button.class);
        continueButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContinue();
            }
        });
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", LinearLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressWheel.class);
    }

    @Override
    public void unbind() {
        // A second call throws because target is already null.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Nulling the fields and detaching the listeners drops the references between the views
        // and the wrapper.
        target.mCaptchaImageView = null;
        target.mRefreshImageView = null;
        target.mRefreshLayout = null;
        target.txtSecurityNumber = null;
        target.mCloseButton = null;
        target.btnContinue = null;
        target.contentLayout = null;
        target.progressBar = null;

        closeButtonView.setOnClickListener(null);
        closeButtonView = null;
        continueButtonView.setOnClickListener(null);
        continueButtonView = null;

        this.target = null;
    }
}
