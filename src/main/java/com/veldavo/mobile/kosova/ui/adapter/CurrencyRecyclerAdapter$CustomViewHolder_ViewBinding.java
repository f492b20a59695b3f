/*
 * Wires the four text views of a CurrencyRecyclerAdapter.CustomViewHolder to a currency row, and
 * releases them again. The constructor looks up txtCode, txtName, txtBuy and txtSell in source and
 * stores them on the target. unbind nulls those fields and clears target, so a second unbind
 * throws.
 */
package com.veldavo.mobile.kosova.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tebkos.TebMobile.R;

public class CurrencyRecyclerAdapter$CustomViewHolder_ViewBinding<T extends CurrencyRecyclerAdapter.CustomViewHolder>
  implements Unbinder
{
    protected T target;

    public CurrencyRecyclerAdapter$CustomViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing or the view is not a TextView, and the quoted
        // string names the field in the message.
        target.txtCode = Utils.findRequiredViewAsType(source, R.id.txtCode, "field 'txtCode'", TextView.class);
        target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
        target.txtBuy = Utils.findRequiredViewAsType(source, R.id.txtBuy, "field 'txtBuy'", TextView.class);
        target.txtSell = Utils.findRequiredViewAsType(source, R.id.txtSell, "field 'txtSell'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.txtCode = null;
        target.txtName = null;
        target.txtBuy = null;
        target.txtSell = null;

        this.target = null;
    }
}
