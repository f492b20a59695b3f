/*
 * Binds the account details fragment to its layout. The constructor finds each required view by id
 * in the source view, casts it to the field's type and stores it in the fragment. It also attaches
 * click listeners that forward to onTransferClick, onPayBillClick and onFilterTransactionClick.
 * The three clickable views are kept here as well, so unbind can detach their listeners later.
 * unbind clears every field and listener, and target being null marks that it has already run.
 */
package com.veldavo.mobile.kosova.ui.fragment.accounts;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.sdk.widget.ResizingListView;
import com.tebkos.TebMobile.R;

import me.relex.circleindicator.CircleIndicator;

public class AccountDetailsAlternativeFragment_ViewBinding<T extends AccountDetailsAlternativeFragment> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind. Null means the bindings are gone.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View viewTransferButton;

  private View viewPayBillButton;

  private View viewFilterTransactions;

  public AccountDetailsAlternativeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the given description when the id is missing or the view has another
    // type. A layout lacking one of these views therefore breaks at binding time, not later at
    // first use.
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.accountDetailsPager, "field 'mViewPager'", ViewPager.class);
    target.mCircleIndicator = Utils.findRequiredViewAsType(source, R.id.accountDetailsPagerIndicator, "field 'mCircleIndicator'", CircleIndicator.class);
    target.detailsRecyclerView = Utils.findRequiredViewAsType(source, R.id.detailsRecyclerView, "field 'detailsRecyclerView'", RecyclerView.class);
    target.mTransactionsView = Utils.findRequiredViewAsType(source, R.id.transactionsView, "field 'mTransactionsView'", ResizingListView.class);
    target.mNoTransactionsView = Utils.findRequiredView(source, R.id.noTransactionInfoView, "field 'mNoTransactionsView'");
    target.mNoTransactionSubtitle = Utils.findRequiredViewAsType(source, R.id.info_subtitle, "field 'mNoTransactionSubtitle'", TextView.class);
    target.mNoTransactionTitle = Utils.findRequiredViewAsType(source, R.id.info_title, "field 'mNoTransactionTitle'", TextView.class);
    target.mContentView = Utils.findRequiredView(source, R.id.contentView, "field 'mContentView'");
    target.mProgressWheel = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressWheel'", ProgressWheel.class);
    // The view is found as a plain View first, so one reference serves the field, the listener and
    // the unbind handle. castView then checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.transferButton, "field 'mTransferButton' and method 'onTransferClick'");
    target.mTransferButton = Utils.castView(view, R.id.transferButton, "field 'mTransferButton'", Button.class);
    viewTransferButton = view;
    // The debouncing listener ignores rapid repeat taps, so one quick double tap does not post two
    // transfer screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onTransferClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.payBillButton, "field 'mPayBillButton' and method 'onPayBillClick'");
    target.mPayBillButton = Utils.castView(view, R.id.payBillButton, "field 'mPayBillButton'", Button.class);
    viewPayBillButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onPayBillClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.filterTransactionsView, "field 'mFilterTransactionsView' and method 'onFilterTransactionClick'");
    // Stored as a plain View, which matches the field's type, so no cast step is needed.
    target.mFilterTransactionsView = view;
    viewFilterTransactions = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onFilterTransactionClick();
      }
    });
    // Views without click handlers need only a typed lookup and no handle for unbind.
    target.mNumberOfTransactionsTextView = Utils.findRequiredViewAsType(source, R.id.numberOfTransactionsTextView, "field 'mNumberOfTransactionsTextView'", TextView.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mTransferPaymentContentView = Utils.findRequiredViewAsType(source, R.id.transfer_payment_contentview, "field 'mTransferPaymentContentView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of quietly clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.appbar = null;
    target.mViewPager = null;
    target.mCircleIndicator = null;
    target.detailsRecyclerView = null;
    target.mTransactionsView = null;
    target.mNoTransactionsView = null;
    target.mNoTransactionSubtitle = null;
    target.mNoTransactionTitle = null;
    target.mContentView = null;
    target.mProgressWheel = null;
    target.mTransferButton = null;
    target.mPayBillButton = null;
    target.mFilterTransactionsView = null;
    target.mNumberOfTransactionsTextView = null;
    target.mCollapsingToolbarLayout = null;
    target.mTransferPaymentContentView = null;

    // Listeners are removed before the handles are dropped, so these views stop calling into the
    // fragment.
    viewTransferButton.setOnClickListener(null);
    viewTransferButton = null;
    viewPayBillButton.setOnClickListener(null);
    viewPayBillButton = null;
    viewFilterTransactions.setOnClickListener(null);
    viewFilterTransactions = null;

    // Cleared last, because it is the value the guard at the top of unbind checks.
    this.target = null;
  }
}
