/*
 * Binds QRCashReadingActivity's scanner view and wires the torch and close buttons to toggleFlash
 * and onClose through debouncing click listeners. unbind nulls the scanner field, detaches both
 * listeners and clears target, so a second call throws IllegalStateException.
 */
package com.veldavo.mobile.kosova.ui.fragment.qrmenu;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;
import com.tebkos.TebMobile.R;

public class QRCashReadingActivity_ViewBinding<T extends QRCashReadingActivity> implements Unbinder {
  protected T target;

  private View torchButtonView;
  private View closeButtonView;

  public QRCashReadingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.scannerView = Utils.findRequiredViewAsType(source, R.id.scannerView, "field 'scannerView'", QRCodeReaderView.class);
    // Both buttons are click targets with no field of their own, so their views are kept here for
    // unbind to detach.
    view = Utils.findRequiredView(source, R.id.torchButton, "method 'toggleFlash'");
    torchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toggleFlash();
      }
    });
    view = Utils.findRequiredView(source, R.id.closeButton, "method 'onClose'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClose();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scannerView = null;

    torchButtonView.setOnClickListener(null);
    torchButtonView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;

    this.target = null;
  }
}
