/*
 * Connects CalendarFragment's annotated fields and click handlers to the views in a given layout.
 * The constructor looks up each required view by id and stores it on the target. For the three
 * transfer views it also attaches a click listener that calls the matching handler. unbind
 * reverses all of this and may be called only once.
 */
package com.veldavo.mobile.kosova.ui.fragment.dashboard.calendar;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.veldavo.mobile.sdk.widget.ResizingListView;
import com.tebkos.TebMobile.R;

public class CalendarFragment_ViewBinding<T extends CalendarFragment> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the target's fields so that unbind can still detach the listeners after it has
   * cleared the target.
   */
  private View myAccountsView;
  private View tebAccountsView;
  private View otherBanksView;

  public CalendarFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.mMaterialCalendar = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mMaterialCalendar'", MaterialCalendarView.class);
    target.mResizingListView = Utils.findRequiredViewAsType(source, R.id.resizingListView, "field 'mResizingListView'", ResizingListView.class);
    target.mProgressWheel = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressWheel'", ProgressWheel.class);
    target.mContentView = Utils.findRequiredView(source, R.id.contentView, "field 'mContentView'");

    View view;
    view = Utils.findRequiredView(source, R.id.transferToMyAccounts, "field 'mTransferToMyAccountsView' and method 'onTransferToMyAccountsClick'");
    target.mTransferToMyAccountsView = view;
    myAccountsView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one from the same
    // burst is still pending, so a double tap opens only one transfer.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onTransferToMyAccountsClick();
      }
    });

    view = Utils.findRequiredView(source, R.id.transferToTebAccounts, "field 'mTransferToTebAccountsView' and method 'onTransferToTebAccountsClick'");
    target.mTransferToTebAccountsView = view;
    tebAccountsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onTransferToTebAccountsClick();
      }
    });

    view = Utils.findRequiredView(source, R.id.transferToOtherBanks, "field 'mTransferToOtherBanksView' and method 'onTransferToOtherBanksClick'");
    target.mTransferToOtherBanksView = view;
    otherBanksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onTransferToOtherBanksClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails here because target was set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMaterialCalendar = null;
    target.mResizingListView = null;
    target.mProgressWheel = null;
    target.mContentView = null;
    target.mTransferToMyAccountsView = null;
    target.mTransferToTebAccountsView = null;
    target.mTransferToOtherBanksView = null;

    // Removing the listeners stops these views from holding the fragment through the anonymous
    // listener classes.
    myAccountsView.setOnClickListener(null);
    myAccountsView = null;
    tebAccountsView.setOnClickListener(null);
    tebAccountsView = null;
    otherBanksView.setOnClickListener(null);
    otherBanksView = null;

    this.target = null;
  }
}
