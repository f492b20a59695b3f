/*
 * Binds four text rows of one list item to its holder and sends clicks on three buttons to the
 * holder's handlers, with unbind reversing both. The buttons are not stored on the holder, so the
 * private view fields here are the only references unbind has to them.
 */
package com.veldavo.mobile.kosova.ui.fragment.standingorders.viewedit;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldavo.mobile.kosova.widget.KeyValueView;
import com.tebkos.TebMobile.R;

public class ViewStandingOrdersFragment$StandingOrderListAdapter$ViewHolder_ViewBinding<T extends ViewStandingOrdersFragment.StandingOrderListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  private View view2131296621;

  private View view2131296909;

  private View view2131296484;

  public ViewStandingOrdersFragment$StandingOrderListAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.bank = Utils.findRequiredViewAsType(source, R.id.bank, "field 'bank'", KeyValueView.class);
    target.receivingName = Utils.findRequiredViewAsType(source, R.id.receivingName, "field 'receivingName'", KeyValueView.class);
    target.start = Utils.findRequiredViewAsType(source, R.id.start, "field 'start'", KeyValueView.class);
    target.end = Utils.findRequiredViewAsType(source, R.id.end, "field 'end'", KeyValueView.class);
    // The description names only the method, because the button is found solely to attach a
    // listener and is never assigned to the holder.
    view = Utils.findRequiredView(source, R.id.detailsButton, "method 'onDetailsButtonClicked'");
    view2131296621 = view;
    // Debounced, so rapid repeat taps on one item do not post several detail screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDetailsButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.modifyBtn, "method 'onModifyBtnClicked'");
    view2131296909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onModifyBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelBtn, "method 'onCancelBtnClicked'");
    view2131296484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelBtnClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bank = null;
    target.receivingName = null;
    target.start = null;
    target.end = null;

    // Detaching the listeners keeps a recycled or discarded item view from calling back into the
    // cleared holder.
    view2131296621.setOnClickListener(null);
    view2131296621 = null;
    view2131296909.setOnClickListener(null);
    view2131296909 = null;
    view2131296484.setOnClickListener(null);
    view2131296484 = null;
  }
}
