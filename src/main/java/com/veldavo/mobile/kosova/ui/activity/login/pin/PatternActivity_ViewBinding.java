/*
 * Butter Knife binding for the pattern screen. The constructor looks up the grid and description
 * views and assigns them into the activity, on top of what the base binding sets. It also attaches
 * debounced click listeners that forward the forgot and continue buttons to the activity's
 * handlers. unbind detaches these listeners and nulls the fields.
 */
package com.veldavo.mobile.kosova.ui.activity.login.pin;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldavo.mobile.kosova.ui.activity.login.pin.pattern.MyPatternView;
import com.tebkos.TebMobile.R;

public class PatternActivity_ViewBinding<T extends PatternActivity> extends BasePinActivity_ViewBinding<T> {

    private View forgotButton;
    private View continueButton;

    /**
     * Calls super first so the base bindings exist. Each findRequired lookup throws if the layout
     * lacks the id, and the quoted text names the field or method in that error.
     */
    public PatternActivity_ViewBinding(T target, View source) {
        super(target, source);
        target.patternView = Utils
                .findRequiredViewAsType(source, R.id.pl_pattern, "field 'patternView'",
                        MyPatternView.class);
        target.txtDesc = Utils
                .findRequiredViewAsType(source, R.id.txtDesc, "field 'txtDesc'",
                        TextView.class);
        forgotButton = Utils
                .findRequiredView(source, R.id.btnForgot, "method 'onForgotClick'");
        // The debouncing listener drops rapid repeat taps, so a double tap does not start two
        // login screens.
        forgotButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onForgotClick();
            }
        });
        continueButton = Utils
                .findRequiredView(source, R.id.btnContinue, "method 'onContinueClick'");
        continueButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onContinueClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Captured into a local before super.unbind(), so the fields can still be cleared after
        // the base binding releases its target.
        T target = this.target;

        super.unbind();

        target.patternView = null;
        target.txtDesc = null;

        // Removing the listeners stops the buttons from calling into an activity that is no longer
        // bound.
        forgotButton.setOnClickListener(null);
        forgotButton = null;
        continueButton.setOnClickListener(null);
        continueButton = null;
    }
}
