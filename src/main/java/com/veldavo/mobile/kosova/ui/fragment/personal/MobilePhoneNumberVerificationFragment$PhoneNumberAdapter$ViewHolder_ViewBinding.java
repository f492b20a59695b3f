/*
 * Binds one phone-number row's views to its ViewHolder fields and sends clicks on the row's radio
 * button to radioClicked. unbind undoes the binding. The constructor must run before the holder's
 * fields are read, and unbind may run only once.
 */
package com.veldavo.mobile.kosova.ui.fragment.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.tebkos.TebMobile.R;

public class MobilePhoneNumberVerificationFragment$PhoneNumberAdapter$ViewHolder_ViewBinding<T extends MobilePhoneNumberVerificationFragment.PhoneNumberAdapter.ViewHolder> implements Unbinder {
  protected T target;

  private View selectRadioBtnView;

  public MobilePhoneNumberVerificationFragment$PhoneNumberAdapter$ViewHolder_ViewBinding(final T target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the row layout lacks this id, so a missing radio button fails at
    // inflation instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.selectRadioBtn, "field 'selectRadioBtn' and method 'radioClicked'");
    target.selectRadioBtn = Utils.castView(view, R.id.selectRadioBtn, "field 'selectRadioBtn'", RadioButton.class);
    // The view is kept in its own field so unbind can detach the listener after the target's field
    // is already nulled.
    selectRadioBtnView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, so a double tap runs radioClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.radioClicked();
      }
    });
    target.phoneNumberTebInputLayout = Utils.findRequiredViewAsType(source, R.id.phoneNumberTebInputLayout, "field 'phoneNumberTebInputLayout'", TEBTextInputLayout.class);
    target.teyitCheckImageView = Utils.findRequiredViewAsType(source, R.id.teyitCheckImageView, "field 'teyitCheckImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.selectRadioBtn = null;
    target.phoneNumberTebInputLayout = null;
    target.teyitCheckImageView = null;

    // Detaching the listener drops the anonymous class's reference to the holder.
    selectRadioBtnView.setOnClickListener(null);
    selectRadioBtnView = null;

    this.target = null;
  }
}
