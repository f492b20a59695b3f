/*
 * Binds the four views of ListModalFragment by id from the given root view in the constructor and
 * sets them back to null in unbind. findRequiredViewAsType fails when a view is missing or has the
 * wrong type. unbind may run only once: it clears target, so a second call throws
 * IllegalStateException.
 */
package com.veldavo.mobile.kosova.ui.fragment.common.modal;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tebkos.TebMobile.R;

public class ListModalFragment_ViewBinding<T extends ListModalFragment> implements Unbinder {
  protected T target;

  public ListModalFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'mTitleTextView'", TextView.class);
    target.mSearchEditText = Utils.findRequiredViewAsType(source, R.id.searchEditText, "field 'mSearchEditText'", EditText.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.imageButton, "field 'closeButton'", ImageButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleTextView = null;
    target.mSearchEditText = null;
    target.mListView = null;
    target.closeButton = null;

    this.target = null;
  }
}
