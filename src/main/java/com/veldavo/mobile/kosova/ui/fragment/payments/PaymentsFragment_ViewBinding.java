/*
 * Binds the payments list view from the layout to the fragment's field, failing if it is missing
 * or not a ListView, and clears the field on unbind. A second unbind throws, because target is set
 * to null at the end of the first.
 */
package com.veldavo.mobile.kosova.ui.fragment.payments;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tebkos.TebMobile.R;

public class PaymentsFragment_ViewBinding<T extends PaymentsFragment> implements Unbinder {
  protected T target;

  public PaymentsFragment_ViewBinding(T target, View source) {
    this.target = target;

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
