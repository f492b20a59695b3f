/*
 * Fills the four view fields of an AccountsDetailsRecyclerAdapter.CustomViewHolder from a row
 * view, and clears them again. The constructor looks up each id in the given source view and
 * assigns the result to the holder's field. unbind nulls the same fields and drops the target, so
 * it can succeed only once per binding.
 */
package com.veldavo.mobile.kosova.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tebkos.TebMobile.R;

public class AccountsDetailsRecyclerAdapter$CustomViewHolder_ViewBinding<T extends
        AccountsDetailsRecyclerAdapter.CustomViewHolder>
        implements Unbinder
{
    protected T target;

    public AccountsDetailsRecyclerAdapter$CustomViewHolder_ViewBinding(T target, View source)
    {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent from source or is not a TextView, and
        // the quoted field string names the field in that error.
        target.mLeftTextField = Utils.findRequiredViewAsType(source, R.id.leftTextView,
                "field 'mLeftTextField'",
                TextView.class);
        target.mRightTextField = Utils.findRequiredViewAsType(source, R.id.rightTextView,
                "field 'mRightTextField'",
                TextView.class);
        target.mShareImageButton = Utils.findRequiredView(source, R.id.shareImageButton,
                "field 'mShareImageButton'");
        target.rowParent = Utils.findRequiredView(source, R.id.rowParent, "field 'rowParent'");
    }

    @Override
    public void unbind()
    {
        T target = this.target;
        // A second unbind finds target already null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLeftTextField = null;
        target.mRightTextField = null;
        target.mShareImageButton = null;
        target.rowParent = null;

        this.target = null;
    }
}
