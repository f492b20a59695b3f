/*
 * Assigns PersonalInformationFragment's listView field from the R.id.listView view found in the
 * source view, and nulls it on unbind. Because unbind also clears target, a second unbind throws
 * IllegalStateException, so each binding can be released only once.
 */
package com.veldavo.mobile.kosova.ui.fragment.personal;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tebkos.TebMobile.R;

public class PersonalInformationFragment_ViewBinding<T extends PersonalInformationFragment> implements Unbinder {
  protected T target;

  public PersonalInformationFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;

    this.target = null;
  }
}
