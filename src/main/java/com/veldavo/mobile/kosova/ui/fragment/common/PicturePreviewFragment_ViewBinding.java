/*
 * Binds PicturePreviewFragment's preview image field and attaches debounced listeners on retakeBtn
 * and applyBtn, which call retakeClicked and applyClicked. The two buttons are not fields of the
 * fragment; their views are held here only so unbind can remove the listeners. unbind nulls the
 * image field, detaches both listeners, and throws if called after the bindings are cleared.
 */
package com.veldavo.mobile.kosova.ui.fragment.common;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tebkos.TebMobile.R;

public class PicturePreviewFragment_ViewBinding<T extends PicturePreviewFragment> implements Unbinder {
  protected T target;

  private View retakeBtnView;

  private View applyBtnView;

  public PicturePreviewFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mPreviewImage = Utils.findRequiredViewAsType(source, R.id.previewImage, "field 'mPreviewImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.retakeBtn, "method 'retakeClicked'");
    retakeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retakeClicked();
      }
    });
    // The local view variable is reused for the second button once the first has been saved in
    // retakeBtnView.
    view = Utils.findRequiredView(source, R.id.applyBtn, "method 'applyClicked'");
    applyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applyClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPreviewImage = null;

    retakeBtnView.setOnClickListener(null);
    retakeBtnView = null;
    applyBtnView.setOnClickListener(null);
    applyBtnView = null;

    this.target = null;
  }
}
