/*
 * Connects AbroadInstallmentFragment's annotated fields and click methods to views in its layout.
 * The constructor fills each field from the source view. It puts a DebouncingOnClickListener on
 * the register and unregister buttons that calls the fragment's handler, and keeps those two views
 * so unbind can remove the listeners. unbind clears every bound field and listener, then drops the
 * target, so a second call throws.
 */
package com.veldavo.mobile.kosova.ui.fragment.creditcards.more;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tebkos.TebMobile.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;

public class AbroadInstallmentFragment_ViewBinding<T extends AbroadInstallmentFragment> implements Unbinder {
    protected T target;

    private View actionRegisterView;

    private View actionUnregisterView;

    public AbroadInstallmentFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another class, so a
        // layout mismatch surfaces at bind time rather than on first use.
        target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
        target.contentView = Utils.findRequiredViewAsType(source, com.tebkos.TebMobile.R.id.contentView, "field 'contentView'", RelativeLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, com.tebkos.TebMobile.R.id.progressBar, "field 'progressBar'", ProgressWheel.class);

        View view;
        // The view is fetched once and cast separately, so the same instance both fills the field
        // and receives the listener.
        view = Utils.findRequiredView(source, com.tebkos.TebMobile.R.id.action_register, "field 'actionRegister' and method 'onActionRegisterClicked'");
        target.actionRegister = Utils.castView(view, com.tebkos.TebMobile.R.id.action_register, "field 'actionRegister'", Button.class);
        actionRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onActionRegisterClicked();
            }
        });

        view = Utils.findRequiredView(source, com.tebkos.TebMobile.R.id.action_unregister, "field 'actionUnregister' and method 'onActionUnregisterClicked'");
        target.actionUnregister = Utils.castView(view, com.tebkos.TebMobile.R.id.action_unregister, "field 'actionUnregister'", Button.class);
        actionUnregisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onActionUnregisterClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets the fields be cleared through target while this.target is nulled
        // last.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.info = null;
        target.contentView = null;
        target.progressBar = null;
        target.actionRegister = null;
        target.actionUnregister = null;

        actionRegisterView.setOnClickListener(null);
        actionRegisterView = null;

        actionUnregisterView.setOnClickListener(null);
        actionUnregisterView = null;

        this.target = null;
    }
}
