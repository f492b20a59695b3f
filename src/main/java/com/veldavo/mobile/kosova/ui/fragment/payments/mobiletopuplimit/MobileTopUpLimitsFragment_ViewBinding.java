/*
 * ButterKnife binding for the limits screen: it stores the list, empty-state view, content,
 * progress wheel and outer layout on the fragment, and routes add-button clicks to onViewClicked.
 * unbind clears those fields and the listener.
 */
package com.veldavo.mobile.kosova.ui.fragment.payments.mobiletopuplimit;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.tebkos.TebMobile.R;

public class MobileTopUpLimitsFragment_ViewBinding<T extends MobileTopUpLimitsFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the add button.
   */
  private View addBtnView;

  public MobileTopUpLimitsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.limitRv = Utils.findRequiredViewAsType(source, R.id.limitRv, "field 'limitRv'", RecyclerView.class);
    target.noLimitItem = Utils.findRequiredView(source, R.id.noLimitItem, "field 'noLimitItem'");
    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressWheel.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", LinearLayout.class);
    addBtnView = Utils.findRequiredView(source, R.id.addBtn, "method 'onViewClicked'");
    // DebouncingOnClickListener drops extra clicks that arrive right after one it handled, so a
    // quick double tap opens the new-limit screen once.
    addBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so calling it twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.limitRv = null;
    target.noLimitItem = null;
    target.contentView = null;
    target.progressBar = null;
    target.coordinatorLayout = null;

    // Removing the listener stops the button from calling back into a fragment whose views are
    // gone.
    addBtnView.setOnClickListener(null);
    addBtnView = null;

    this.target = null;
  }
}
