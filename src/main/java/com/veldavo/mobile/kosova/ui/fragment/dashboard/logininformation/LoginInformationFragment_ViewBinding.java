/*
 * Butterknife binding that assigns the fragment's two TextView fields from the inflated layout and
 * nulls them again on unbind.
 */
package com.veldavo.mobile.kosova.ui.fragment.dashboard.logininformation;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tebkos.TebMobile.R;

public class LoginInformationFragment_ViewBinding<T extends LoginInformationFragment> implements Unbinder {
    protected T target;

    public LoginInformationFragment_ViewBinding(T target, View source) {
        this.target = target;


        // findRequiredViewAsType throws with the quoted field description if the id is absent from
        // the layout or the view is not a TextView.
        target.loginInfoSuccess = Utils.findRequiredViewAsType(source, R.id.loginInfoSuccessValue, "field 'loginInfoSuccess'", TextView.class);
        target.loginInfoFail = Utils.findRequiredViewAsType(source, R.id.loginInfoFailValue, "field 'loginInfoFail'", TextView.class);

    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is cleared at the end of unbind, so a second call lands here and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }


        target.loginInfoSuccess = null;
        target.loginInfoFail = null;


        this.target = null;
    }
}
