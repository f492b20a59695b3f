/*
 * Wires the bottom sheet's three buttons to the wrapper's click handlers and keeps each button so
 * unbind can detach it. Each lookup is required, so a layout missing any button fails at binding
 * time. After unbind the target is null, and a second call throws.
 */
package com.veldavo.mobile.kosova.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tebkos.TebMobile.R;

public class ChooseFileBottomSheetWrapper_ViewBinding<T extends ChooseFileBottomSheetWrapper> implements Unbinder {
  protected T target;

  private View takePhotoButtonView;

  private View galleryButtonView;

  private View cancelButtonView;

  public ChooseFileBottomSheetWrapper_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The handler names do not match the ids: the photo button calls onFirstButtonClicked and the
    // gallery button calls onSecondButtonClicked.
    view = Utils.findRequiredView(source, R.id.takePhotoButton, "method 'onFirstButtonClicked'");
    takePhotoButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFirstButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelButton, "method 'onDismissClicked'");
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDismissClicked();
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
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    // Each button's listener is removed so later taps no longer reach the wrapper.
    takePhotoButtonView.setOnClickListener(null);
    takePhotoButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    galleryButtonView.setOnClickListener(null);
    galleryButtonView = null;

    this.target = null;
  }
}
