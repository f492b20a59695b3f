/*
 * Binds and releases the list view of InternationalTransfersFragment: the constructor looks up
 * R.id.listView in the inflated view and stores it in mListView, and unbind clears that field and
 * the target, throwing IllegalStateException if called a second time.
 */
package com.veldavo.mobile.kosova.ui.fragment.transfer.international;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tebkos.TebMobile.R;

public class InternationalTransfersFragment_ViewBinding<T extends InternationalTransfersFragment> implements Unbinder {
  protected T target;

  public InternationalTransfersFragment_ViewBinding(T target, View source) {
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
