/*
 * Binds the fragment's views by id into its fields and connects the cancel button to
 * cancelButtonClicked. Each lookup is a required one, so a missing view makes binding fail with
 * the quoted field name in its message. unbind reverses the binding by nulling every field and
 * removing the click listener; a second unbind throws IllegalStateException.
 */
package com.veldavo.mobile.kosova.ui.fragment.transfer.international;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tebkos.TebMobile.R;

public class SwiftDetailFragment_ViewBinding<T extends SwiftDetailFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still remove the listener after the fragment's cancelButton field has been
   * cleared.
   */
  private View cancelView;

  public SwiftDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.swiftDetailsRV = Utils.findRequiredViewAsType(source, R.id.swiftDetailsRV, "field 'swiftDetailsRV'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cancelButton, "field 'cancelButton' and method 'cancelButtonClicked'");
    target.cancelButton = Utils.castView(view, R.id.cancelButton, "field 'cancelButton'", Button.class);
    cancelView = view;
    // The debouncing listener ignores taps that follow too quickly, so a fast double tap calls
    // cancelButtonClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelButtonClicked();
      }
    });
    target.swiftTypeIV = Utils.findRequiredViewAsType(source, R.id.swiftTypeIV, "field 'swiftTypeIV'", ImageView.class);

    target.leftTV1 = Utils.findRequiredViewAsType(source, R.id.leftTV1, "field 'leftTV1'", TextView.class);
    target.leftTV2 = Utils.findRequiredViewAsType(source, R.id.leftTV2, "field 'leftTV2'", TextView.class);
    target.rightTV1 = Utils.findRequiredViewAsType(source, R.id.rightTV1, "field 'rightTV1'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swiftDetailsRV = null;
    target.cancelButton = null;
    target.swiftTypeIV = null;

    target.leftTV1 = null;
    target.leftTV2 = null;
    target.rightTV1 = null;

    // Removes the listener so the button no longer calls back into a fragment whose views are
    // cleared.
    cancelView.setOnClickListener(null);
    cancelView = null;

    // Clearing the target makes any later unbind fail with the exception above.
    this.target = null;
  }
}
