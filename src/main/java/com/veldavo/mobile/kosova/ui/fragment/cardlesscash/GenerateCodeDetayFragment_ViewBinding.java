/*
 * ButterKnife binding for GenerateCodeDetayFragment. The constructor finds listView, doneButton,
 * shareButton and cancelButton in source, throwing if any is missing. It wires each button to the
 * fragment's matching click method through a DebouncingOnClickListener. unbind clears the
 * fragment's fields, removes all three listeners and drops the target, so calling it twice throws
 * IllegalStateException.
 */
package com.veldavo.mobile.kosova.ui.fragment.cardlesscash;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tebkos.TebMobile.R;

public class GenerateCodeDetayFragment_ViewBinding<T extends GenerateCodeDetayFragment> implements Unbinder {
  protected T target;

  /**
   * The button views are held here because only doneButton has a field on the fragment, yet unbind
   * must reach all three to remove their listeners.
   */
  private View doneButtonView;
  private View shareButtonView;
  private View cancelButtonView;

  /**
   * target is final so the anonymous listeners can capture it. They forward to the fragment even
   * after this.target is cleared, which is why unbind removes them.
   */
  public GenerateCodeDetayFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    View view;
    // The same view is both stored in doneButton and given a click listener, hence one lookup
    // followed by a cast to Button.
    view = Utils.findRequiredView(source, R.id.doneButton, "field 'doneButton' and method 'doneButtonOnClick'");
    target.doneButton = Utils.castView(view, R.id.doneButton, "field 'doneButton'", Button.class);
    doneButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doneButtonOnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareButton, "method 'shareButtonOnClick'");
    shareButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.shareButtonOnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelButton, "method 'cancelButtonOnClick'");
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.cancelButtonOnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.doneButton = null;

    // Detaching listeners stops clicks on views that outlive the binding from calling back into
    // the fragment.
    doneButtonView.setOnClickListener(null);
    doneButtonView = null;
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;

    this.target = null;
  }
}
