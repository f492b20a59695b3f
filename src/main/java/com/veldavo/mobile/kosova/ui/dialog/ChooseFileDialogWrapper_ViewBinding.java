/*
 * Wires ChooseFileDialogWrapper's photo and gallery buttons to its two click handlers, keeping
 * both views so unbind can detach them. Required lookups make a missing button fail at binding.
 * unbind clears the listeners and the target, and a repeat call throws.
 */
package com.veldavo.mobile.kosova.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tebkos.TebMobile.R;

public class ChooseFileDialogWrapper_ViewBinding<T extends ChooseFileDialogWrapper> implements Unbinder {
  protected T target;

  private View takePhotoButtonView;

  private View galleryButtonView;

  public ChooseFileDialogWrapper_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The photo button maps to onFirstButtonClicked and the gallery button to
    // onSecondButtonClicked.
    view = Utils.findRequiredView(source, R.id.takePhotoButton, "method 'onFirstButtonClicked'");
    takePhotoButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFirstButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.chooseFromGalleryButton, "method 'onSecondButtonClicked'");
    galleryButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSecondButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    takePhotoButtonView.setOnClickListener(null);
    takePhotoButtonView = null;
    galleryButtonView.setOnClickListener(null);
    galleryButtonView = null;

    this.target = null;
  }
}
