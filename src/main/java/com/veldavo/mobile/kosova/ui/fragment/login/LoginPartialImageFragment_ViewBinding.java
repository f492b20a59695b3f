/*
 * Connects LoginPartialImageFragment's image, description and Apply button to the layout, and
 * undoes that link. The image and the button get debouncing listeners that call onImageClick and
 * onApplyClick, and both views are kept so unbind can detach them. unbind nulls the three fields,
 * removes both listeners and clears the target, and throws IllegalStateException if called again.
 */
package com.veldavo.mobile.kosova.ui.fragment.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tebkos.TebMobile.R;

public class LoginPartialImageFragment_ViewBinding<T extends LoginPartialImageFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener after imgView on the target has been nulled.
   */
  private View viewImg;

  private View viewBtnApply;

  public LoginPartialImageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The image is both a bound field and a click target, so it is found as a View first and then
    // cast to ImageView.
    view = Utils.findRequiredView(source, R.id.imgView, "field 'imgView' and method 'onImageClick'");
    target.imgView = Utils.castView(view, R.id.imgView, "field 'imgView'", ImageView.class);
    viewImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageClick();
      }
    });
    // The description is only displayed, so it is bound without a listener.
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txtDesc, "field 'txtDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnApply, "field 'btnApply' and method 'onApplyClick'");
    target.btnApply = Utils.castView(view, R.id.btnApply, "field 'btnApply'", Button.class);
    viewBtnApply = view;
    // Debouncing here and on the image keeps a quick double tap from posting the selection twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApplyClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgView = null;
    target.txtDesc = null;
    target.btnApply = null;

    // Detaching the listeners drops the views' references to the fragment.
    viewImg.setOnClickListener(null);
    viewImg = null;
    viewBtnApply.setOnClickListener(null);
    viewBtnApply = null;

    this.target = null;
  }
}
