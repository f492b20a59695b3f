/*
 * Binds MultiPictureFragment's preview image and grid fields and sends debounced taps on
 * continueButton to onContinueClicked. The button is not a field of the fragment; its view is kept
 * here only so unbind can detach the listener. unbind clears the fields and the listener and
 * throws if the bindings were already cleared.
 */
package com.veldavo.mobile.kosova.ui.fragment.common;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tebkos.TebMobile.R;

public class MultiPictureFragment_ViewBinding<T extends MultiPictureFragment> implements Unbinder {
  protected T target;

  private View continueButtonView;

  public MultiPictureFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mPreviewImage = Utils.findRequiredViewAsType(source, R.id.previewImage, "field 'mPreviewImage'", ImageView.class);
    target.mPreviewGridView = Utils.findRequiredViewAsType(source, R.id.previewGridView, "field 'mPreviewGridView'", GridView.class);
    // This view is looked up only for its click handler, so it is not cast.
    view = Utils.findRequiredView(source, R.id.continueButton, "method 'onContinueClicked'");
    continueButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPreviewImage = null;
    target.mPreviewGridView = null;

    continueButtonView.setOnClickListener(null);
    continueButtonView = null;

    this.target = null;
  }
}
