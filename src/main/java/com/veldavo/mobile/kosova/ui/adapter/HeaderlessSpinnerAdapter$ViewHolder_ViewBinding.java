/*
 * Binds the text view of a HeaderlessSpinnerAdapter.ViewHolder to the closed spinner's view, and
 * nulls it on unbind. The lookup fails if the text id is absent or is not a TextView. A second
 * unbind throws, because the first one cleared target.
 */
package com.veldavo.mobile.kosova.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HeaderlessSpinnerAdapter$ViewHolder_ViewBinding<T extends HeaderlessSpinnerAdapter.ViewHolder>
  implements Unbinder
{
    protected T target;

    public HeaderlessSpinnerAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.text = null;

        this.target = null;
    }
}
