/*
 * Connects the valueText view of a HeaderlessSpinnerAdapter.DropDownHolder to a drop-down row, and
 * clears it on unbind. The lookup fails when valueText is missing or is not a TextView. Unbinding
 * twice throws, because target is null after the first call.
 */
package com.veldavo.mobile.kosova.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tebkos.TebMobile.R;

public class HeaderlessSpinnerAdapter$DropDownHolder_ViewBinding<T extends HeaderlessSpinnerAdapter.DropDownHolder>
  implements Unbinder
{
    protected T target;

    public HeaderlessSpinnerAdapter$DropDownHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.textView = Utils.findRequiredViewAsType(source, R.id.valueText, "field 'textView'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.textView = null;

        this.target = null;
    }
}
