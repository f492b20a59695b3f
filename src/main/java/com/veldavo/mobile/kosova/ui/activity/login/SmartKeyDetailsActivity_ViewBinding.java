/*
 * Connects SmartKeyDetailsActivity to its layout. The constructor looks up each view by id, stores
 * it in the activity's fields and routes the two button clicks to onConfirmClick and
 * onRejectClick. unbind undoes all of this, and can run only once.
 */
package com.veldavo.mobile.kosova.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tebkos.TebMobile.R;

public class SmartKeyDetailsActivity_ViewBinding<T extends SmartKeyDetailsActivity> implements Unbinder {
    protected T target;

    /**
     * The button views are kept here, apart from the activity fields, so unbind can still detach
     * their click listeners after those fields are nulled.
     */
    private View viewBtnYes;
    private View viewBtnNo;

    public SmartKeyDetailsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btnYes, "field 'btnYes' and method 'onConfirmClick'");
        target.btnYes = Utils.castView(view, R.id.btnYes, "field 'btnYes'", Button.class);
        viewBtnYes = view;
        // DebouncingOnClickListener ignores repeat clicks that come before the first one is
        // handled, so a fast double tap does not call onConfirmClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirmClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnNo, "field 'btnNo' and method 'onRejectClick'");
        target.btnNo = Utils.castView(view, R.id.btnNo, "field 'btnNo'", Button.class);
        viewBtnNo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRejectClick();
            }
        });
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call fails here, because target was set to null at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btnYes = null;
        target.btnNo = null;
        target.txtTitle = null;
        target.listView = null;

        viewBtnYes.setOnClickListener(null);
        viewBtnYes = null;
        viewBtnNo.setOnClickListener(null);
        viewBtnNo = null;

        this.target = null;
    }
}
