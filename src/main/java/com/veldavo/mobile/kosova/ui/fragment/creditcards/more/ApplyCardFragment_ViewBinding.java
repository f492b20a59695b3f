/*
 * Connects ApplyCardFragment's fields and click methods to views in its layout. These include the
 * limit radios and inputs, salary, business name and number, email, the payment-method spinner, a
 * view pager with its circle indicator, the progress wheel and the content view. The constructor
 * looks up each view and fails at bind time if one is missing or has another class. It attaches
 * debounced listeners that call continueButtonClicked and paymentMethodInfoClicked. The two
 * listener views are kept so unbind can detach them. unbind also nulls every field and then drops
 * the target, so a second call throws.
 */
package com.veldavo.mobile.kosova.ui.fragment.creditcards.more;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.widget.CustomViewPager;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.tebkos.TebMobile.R;

import me.relex.circleindicator.CircleIndicator;

public class ApplyCardFragment_ViewBinding<T extends ApplyCardFragment> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can remove the listeners; infoButtonView has no matching fragment field.
     */
    private View continueButtonView;
    private View infoButtonView;

    public ApplyCardFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.currentLimitRadio = Utils.findRequiredViewAsType(source, R.id.currentLimitRadio, "field 'currentLimitRadio'",
                RadioButton.class);

        target.mSalaryInputLayout = Utils.findRequiredViewAsType(source, R.id.salaryInputLayout, "field 'mSalaryInputLayout'",
                TEBTextInputLayout.class);

        target.txtBusinessName = Utils.findRequiredViewAsType(source, R.id.txtBusinessName, "field 'txtBusinessName'",
                TEBTextInputLayout.class);

        target.txtBusinessNumber = Utils.findRequiredViewAsType(source, R.id.txtBusinessNumber, "field 'txtBusinessNumber'",
                TEBTextInputLayout.class);

        target.businessCardLayout = Utils.findRequiredViewAsType(source, R.id.businessCardLayout, "field 'businessCardLayout'",
                LinearLayout.class);

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", CustomViewPager.class);

        target.mCircleIndicator = Utils.findRequiredViewAsType(source, R.id.circleIndicator, "field 'mCircleIndicator'",
                CircleIndicator.class);

        target.mOtherLimitLayout = Utils.findRequiredViewAsType(source, R.id.otherlimitInputLayout, "field 'mOtherLimitLayout'",
                TEBTextInputLayout.class);

        // Fetched with findRequiredView, which checks only that the view exists and not its class;
        // mContentView below is bound the same way.
        target.mLimitFrameLayout = Utils.findRequiredView(source, R.id.limitFrameLayout, "field 'mLimitFrameLayout'");

        target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txtEmail, "field 'txtEmail'", TEBTextInputLayout.class);

        target.paymentMethodSpinner = Utils.findRequiredViewAsType(source, R.id.paymentMethodSpinner, "field 'paymentMethodSpinner'",
                Spinner.class);

        View view;
        view = Utils.findRequiredView(source, R.id.continueButton, "field 'mContinueButton' and method 'continueButtonClicked'");
        target.mContinueButton = Utils.castView(view, R.id.continueButton, "field 'mContinueButton'", Button.class);
        continueButtonView = view;
        // DebouncingOnClickListener ignores clicks that arrive right after one it handled, so a
        // quick double tap calls continueButtonClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.continueButtonClicked();
            }
        });

        target.mProgressWheel = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressWheel'", ProgressWheel.class);

        target.mContentView = Utils.findRequiredView(source, R.id.contentView, "field 'mContentView'");

        target.limitRadioGroup = Utils.findRequiredViewAsType(source, R.id.limitRadioGroup, "field 'limitRadioGroup'", RadioGroup.class);

        // Bound for its click only: no fragment field receives this view, so the listener is its
        // only link to the fragment.
        view = Utils.findRequiredView(source, R.id.infoButton, "method 'paymentMethodInfoClicked'");
        infoButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target
                        .paymentMethodInfoClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // Throws if unbind already ran, because this.target is set to null at the end.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.currentLimitRadio = null;
        target.mSalaryInputLayout = null;
        target.txtBusinessName = null;
        target.txtBusinessNumber = null;
        target.businessCardLayout = null;
        target.mViewPager = null;
        target.mCircleIndicator = null;
        target.mOtherLimitLayout = null;
        target.mLimitFrameLayout = null;
        target.txtEmail = null;
        target.paymentMethodSpinner = null;
        target.mContinueButton = null;
        target.mProgressWheel = null;
        target.mContentView = null;
        target.limitRadioGroup = null;

        // Removing the listeners stops these views from calling into a fragment whose bound fields
        // are now null.
        continueButtonView.setOnClickListener(null);
        continueButtonView = null;

        infoButtonView.setOnClickListener(null);
        infoButtonView = null;

        this.target = null;
    }
}
