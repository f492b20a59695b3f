/*
 * Connects PressDetailActivity's title, description, image and apply-button fields to views in the
 * layout and sends apply-button clicks to onButtonClick. It keeps the button view so that unbind
 * can detach the listener and clear every field.
 */
package com.veldavo.mobile.kosova.ui.activity.home.press;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tebkos.TebMobile.R;

public class PressDetailActivity_ViewBinding<T extends PressDetailActivity> implements Unbinder {
  protected T target;

  private View view1;

  public PressDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txtDesc, "field 'txtDesc'", TextView.class);
    // Fails straight away if btnApply is missing, and then checks separately that it is a Button.
    view = Utils.findRequiredView(source, R.id.btnApply, "field 'btnApply' and method 'onButtonClick'");
    target.btnApply = Utils.castView(view, R.id.btnApply, "field 'btnApply'", Button.class);
    // Kept only so that unbind can remove the click listener.
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick();
      }
    });
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.txtTitle = null;
    target.txtDesc = null;
    target.btnApply = null;
    target.imageView = null;

    view1.setOnClickListener(null);
    view1 = null;

    this.target = null;
  }
}
