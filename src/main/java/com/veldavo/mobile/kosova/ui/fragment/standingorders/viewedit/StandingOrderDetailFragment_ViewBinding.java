/*
 * Connects a standing-order detail screen's views to fields of the target, routes three button
 * clicks to its handler methods, and undoes both in unbind. The constructor must run against a
 * view hierarchy that holds every listed id, since each lookup is required. unbind then runs once
 * to clear the same fields and detach the three listeners. The three private view fields exist
 * only so unbind can still reach the clickable views after the target's fields are cleared.
 */
package com.veldavo.mobile.kosova.ui.fragment.standingorders.viewedit;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.widget.AccountOrCardSelectionView;
import com.veldavo.mobile.kosova.widget.KeyValueView;
import com.tebkos.TebMobile.R;

/**
 * T lets the same binding serve StandingOrderDetailFragment or a subclass of it, while only
 * members declared on that fragment are touched.
 */
public class StandingOrderDetailFragment_ViewBinding<T extends StandingOrderDetailFragment> implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind, so a non-null value means the bindings are
   * live.
   */
  protected T target;

  private View viewAccountView;

  private View viewModifyBtn;

  private View viewCancelBtn;

  /**
   * target is final because the three anonymous click listeners capture it and call its handlers
   * later.
   */
  public StandingOrderDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field if the id is
    // absent from source, so the layout and these ids must stay in step.
    target.branch = Utils.findRequiredViewAsType(source, R.id.branch, "field 'branch'", KeyValueView.class);
    target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", KeyValueView.class);
    target.bank = Utils.findRequiredViewAsType(source, R.id.bank, "field 'bank'", KeyValueView.class);
    target.receivingBranch = Utils.findRequiredViewAsType(source, R.id.receivingBranch, "field 'receivingBranch'", KeyValueView.class);
    target.receivingAccount = Utils.findRequiredViewAsType(source, R.id.receivingAccount, "field 'receivingAccount'", KeyValueView.class);
    target.receivingName = Utils.findRequiredViewAsType(source, R.id.receivingName, "field 'receivingName'", KeyValueView.class);
    target.creditCardNo = Utils.findRequiredViewAsType(source, R.id.creditCardNo, "field 'creditCardNo'", KeyValueView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", KeyValueView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", KeyValueView.class);
    target.detailsRv = Utils.findRequiredViewAsType(source, R.id.detailsRv, "field 'detailsRv'", RecyclerView.class);
    target.detailCont = Utils.findRequiredViewAsType(source, R.id.detailCont, "field 'detailCont'", LinearLayout.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressWheel.class);
    target.footerUnits = Utils.findRequiredViewAsType(source, R.id.footerUnits, "field 'footerUnits'", TextView.class);
    target.footerTotal = Utils.findRequiredViewAsType(source, R.id.footerTotal, "field 'footerTotal'", TextView.class);
    // The view is looked up untyped first so one object can both be cast into the field and be
    // given a click listener, and the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.accountView, "field 'accountView' and method 'accountViewClicked'");
    // castView fails with an error naming accountView if the found view is not an
    // AccountOrCardSelectionView.
    target.accountView = Utils.castView(view, R.id.accountView, "field 'accountView'", AccountOrCardSelectionView.class);
    viewAccountView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a double tap does not call accountViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.accountViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.modifyBtn, "field 'modifyBtn' and method 'onModifyBtnClicked'");
    target.modifyBtn = Utils.castView(view, R.id.modifyBtn, "field 'modifyBtn'", Button.class);
    viewModifyBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onModifyBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelBtn, "field 'cancelBtn' and method 'onCancelBtnClicked'");
    target.cancelBtn = Utils.castView(view, R.id.cancelBtn, "field 'cancelBtn'", Button.class);
    viewCancelBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelBtnClicked();
      }
    });
    // Each lookup reads source on its own, so binding this field after the buttons changes
    // nothing.
    target.selectHeader = Utils.findRequiredViewAsType(source, R.id.selectHeader, "field 'selectHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call stops here with an exception instead of touching fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first marks this binding as spent before any field is reset.
    this.target = null;

    target.branch = null;
    target.account = null;
    target.bank = null;
    target.receivingBranch = null;
    target.receivingAccount = null;
    target.receivingName = null;
    target.creditCardNo = null;
    target.date = null;
    target.amount = null;
    target.detailsRv = null;
    target.detailCont = null;
    target.contentView = null;
    target.progressBar = null;
    target.footerUnits = null;
    target.footerTotal = null;
    target.accountView = null;
    target.modifyBtn = null;
    target.cancelBtn = null;
    target.selectHeader = null;

    // Removing each listener stops clicks from reaching the target after unbind and drops the
    // listener's captured reference to it.
    viewAccountView.setOnClickListener(null);
    viewAccountView = null;
    viewModifyBtn.setOnClickListener(null);
    viewModifyBtn = null;
    viewCancelBtn.setOnClickListener(null);
    viewCancelBtn = null;
  }
}
