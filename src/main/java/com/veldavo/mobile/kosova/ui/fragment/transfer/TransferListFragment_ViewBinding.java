/*
 * Binds the list view of TransferListFragment from its layout and clears it on unbind; a missing
 * or wrongly typed view throws during binding, and a second unbind throws.
 */
package com.veldavo.mobile.kosova.ui.fragment.transfer;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tebkos.TebMobile.R;

public class TransferListFragment_ViewBinding<T extends TransferListFragment> implements Unbinder {
    protected T target;

    public TransferListFragment_ViewBinding(T target, View source) {
        this.target = target;

        // The layout must contain a ListView with this id, otherwise binding fails at once.
        target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mListView = null;

        this.target = null;
    }
}
