/*
 * Connects CustomDialog's view fields and button handlers to a dialog_custom view tree when
 * ButterKnife.bind is called for that class. The constructor looks up each required id in source,
 * casting to TextView where the field needs it, and attaches debouncing click listeners that call
 * onFirstButtonClicked and onSecondButtonClicked. unbind reverses all of this and may be called
 * only once.
 */
package com.veldavo.mobile.kosova.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tebkos.TebMobile.R;

public class CustomDialog_ViewBinding<T extends CustomDialog> implements Unbinder {
  protected T target;

  private View button1View;

  private View button2View;

  /**
   * Each lookup throws IllegalStateException naming the field if the id is missing from source,
   * and castView throws if the view has another type.
   */
  public CustomDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.contentView = Utils.findRequiredView(source, R.id.contentView, "field 'contentView'");
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.mainTextTV = Utils.findRequiredViewAsType(source, R.id.mainTextTV, "field 'mainTextTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button1, "field 'button1' and method 'onFirstButtonClicked'");
    target.button1 = Utils.castView(view, R.id.button1, "field 'button1'", TextView.class);
    // The button view is kept here so unbind can detach its listener after the target's field has
    // been cleared.
    button1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFirstButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.button2, "field 'button2' and method 'onSecondButtonClicked'");
    target.button2 = Utils.castView(view, R.id.button2, "field 'button2'", TextView.class);
    button2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSecondButtonClicked();
      }
    });
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentView = null;
    target.titleTV = null;
    target.mainTextTV = null;
    target.button1 = null;
    target.button2 = null;
    target.divider = null;

    button1View.setOnClickListener(null);
    button1View = null;
    button2View.setOnClickListener(null);
    button2View = null;

    this.target = null;
  }
}
