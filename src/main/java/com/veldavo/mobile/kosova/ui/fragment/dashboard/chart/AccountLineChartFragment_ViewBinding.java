/*
 * Extends the base binding, so the superclass constructor binds progressWheel first, and then
 * binds this fragment's own views by id. Four buttons are wired to their handler methods through
 * debouncing listeners. Each button view is also kept in a field so unbind() can detach its
 * listener. unbind() calls the superclass first: that call throws if the bindings were already
 * cleared, and it sets the shared target to null. The local copy taken beforehand is what lets
 * this class clear the remaining fields.
 */
package com.veldavo.mobile.kosova.ui.fragment.dashboard.chart;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldavo.mobile.kosova.common.chart.custom.CustomLineChart;
import com.tebkos.TebMobile.R;

public class AccountLineChartFragment_ViewBinding<T extends AccountLineChartFragment> extends BaseChartFragment_ViewBinding<T> {

  private View changeView;
  private View detailView;
  private View transferView;
  private View payInvoiceView;

  public AccountLineChartFragment_ViewBinding(final T target, View source) {
    // Must run first: it sets the protected target field and binds progressWheel.
    super(target, source);

    View view;
    // The "Required" lookups throw IllegalStateException, with the quoted field description, when
    // the id is missing from the layout. The typed variants also fail when the view has a
    // different type.
    target.mImageView_BottomLine = Utils.findRequiredViewAsType(source, R.id.imageView_bottomline, "field 'mImageView_BottomLine'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnChange, "field 'btnChange' and method 'onChangeClick'");
    target.btnChange = Utils.castView(view, R.id.btnChange, "field 'btnChange'", ImageButton.class);
    changeView = view;
    // The debouncing listener ignores further clicks until its posted re-enable runs, so a fast
    // double tap calls onChangeClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeClick();
      }
    });
    target.mTextView_AccountCurrency = Utils.findRequiredViewAsType(source, R.id.textView_accountcurrency, "field 'mTextView_AccountCurrency'", TextView.class);
    target.mTextView_BranchName = Utils.findRequiredViewAsType(source, R.id.textView_branchname, "field 'mTextView_BranchName'", TextView.class);
    target.mTextView_AccountNumber = Utils.findRequiredViewAsType(source, R.id.textView_accountnumber, "field 'mTextView_AccountNumber'", TextView.class);
    target.mTextView_Available = Utils.findRequiredViewAsType(source, R.id.textView_available, "field 'mTextView_Available'", TextView.class);
    target.mTextView_Balance = Utils.findRequiredViewAsType(source, R.id.textView_balance, "field 'mTextView_Balance'", TextView.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'mChart'", CustomLineChart.class);
    target.mlinearLayout_Container = Utils.findRequiredViewAsType(source, R.id.linearlayout_container, "field 'mlinearLayout_Container'", LinearLayout.class);
    target.relativeLayoutAccount = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayoutAccount'", RelativeLayout.class);
    target.relativeLayoutNoAccount = Utils.findRequiredViewAsType(source, R.id.relativeLayout3, "field 'relativeLayoutNoAccount'", RelativeLayout.class);
    // The same lookup-then-cast pattern as btnChange, because this view serves both as a field and
    // as a click source.
    view = Utils.findRequiredView(source, R.id.detailButton, "field 'btnDetail' and method 'onDetailClick'");
    target.btnDetail = Utils.castView(view, R.id.detailButton, "field 'btnDetail'", Button.class);
    detailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDetailClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.transferButton, "field 'btnTransfer' and method 'onTransferClick'");
    target.btnTransfer = Utils.castView(view, R.id.transferButton, "field 'btnTransfer'", Button.class);
    transferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTransferClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.payInvoiceButton, "field 'btnPayInvoice' and method 'onPayInvoiceClick'");
    target.btnPayInvoice = Utils.castView(view, R.id.payInvoiceButton, "field 'btnPayInvoice'", Button.class);
    payInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayInvoiceClick();
      }
    });
    target.mImageView_ImageLayer = Utils.findRequiredViewAsType(source, R.id.imageView_whitelayer, "field 'mImageView_ImageLayer'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The local copy is taken first because super.unbind() sets this.target to null.
    T target = this.target;
    // On a second unbind this throws before any field here is touched.
    super.unbind();

    target.mImageView_BottomLine = null;
    target.btnChange = null;
    target.mTextView_AccountCurrency = null;
    target.mTextView_BranchName = null;
    target.mTextView_AccountNumber = null;
    target.mTextView_Available = null;
    target.mTextView_Balance = null;
    target.mChart = null;
    target.mlinearLayout_Container = null;
    target.relativeLayoutAccount = null;
    target.relativeLayoutNoAccount = null;
    target.btnDetail = null;
    target.btnTransfer = null;
    target.btnPayInvoice = null;
    target.mImageView_ImageLayer = null;

    // Detaching the listeners stops the buttons from keeping the fragment reachable through the
    // anonymous classes.
    changeView.setOnClickListener(null);
    changeView = null;
    detailView.setOnClickListener(null);
    detailView = null;
    transferView.setOnClickListener(null);
    transferView = null;
    payInvoiceView.setOnClickListener(null);
    payInvoiceView = null;
  }
}
