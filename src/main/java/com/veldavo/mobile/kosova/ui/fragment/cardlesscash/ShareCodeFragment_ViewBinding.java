/*
 * Copies the views of a ShareCodeFragment layout into its fields, wires two click handlers, and
 * undoes both in unbind. The constructor finds each required view by id, casts it, and assigns it
 * straight to the target's field. The email radio button and the continue button also get
 * debounced listeners that call back into the target. Their views are kept in private fields so
 * unbind can detach those listeners. unbind works only once, because a second call finds the
 * target already cleared and throws.
 */
package com.veldavo.mobile.kosova.ui.fragment.cardlesscash;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.tebkos.TebMobile.R;

public class ShareCodeFragment_ViewBinding<T extends ShareCodeFragment> implements Unbinder {
  protected T target;

  private View emailRadioBtnView;

  private View continueButtonView;

  public ShareCodeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mobileNumberRv = Utils.findRequiredViewAsType(source, R.id.mobileNumberRv, "field 'mobileNumberRv'", RecyclerView.class);
    // The same view is both a field and a click source, so it is found once, then cast, kept for
    // unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.emailRadioBtn, "field 'emailRadioBtn' and method 'EmailRadioBtnClicked'");
    target.emailRadioBtn = Utils.castView(view, R.id.emailRadioBtn, "field 'emailRadioBtn'", RadioButton.class);
    emailRadioBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.EmailRadioBtnClicked();
      }
    });
    target.emailTebInputLayout = Utils.findRequiredViewAsType(source, R.id.emailTebInputLayout, "field 'emailTebInputLayout'", TEBTextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.continueButton, "field 'continueButton' and method 'onContinueClicked'");
    target.continueButton = Utils.castView(view, R.id.continueButton, "field 'continueButton'", Button.class);
    continueButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueClicked();
      }
    });
    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressWheel.class);
    target.actualNumberCont = Utils.findRequiredViewAsType(source, R.id.actualNumberCont, "field 'actualNumberCont'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mobileNumberRv = null;
    target.emailRadioBtn = null;
    target.emailTebInputLayout = null;
    target.continueButton = null;
    target.contentView = null;
    target.progressBar = null;
    target.actualNumberCont = null;

    // Removing the listeners stops the detached views from calling into the fragment after unbind.
    emailRadioBtnView.setOnClickListener(null);
    emailRadioBtnView = null;
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;

    this.target = null;
  }
}
