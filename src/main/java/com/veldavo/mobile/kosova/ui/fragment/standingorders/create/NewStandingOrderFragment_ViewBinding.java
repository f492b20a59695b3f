/*
 * Binds the views of a NewStandingOrderFragment's layout to the fragment's fields and wires four
 * of them (from-account, to-account, date and continue) to the fragment's click handlers. The
 * constructor does all lookups at once, and unbind reverses them. Each lookup goes through
 * ButterKnife's Utils, which fails with the quoted field description if an id is absent or the
 * view has the wrong type. The four clickable views are also kept in this object so unbind can
 * remove their listeners. Unbind may run only once; a second call throws.
 */
package com.veldavo.mobile.kosova.ui.fragment.standingorders.create;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.widget.AccountOrCardSelectionView;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.veldavo.mobile.kosova.widget.input.TEBTextViewLayout;
import com.tebkos.TebMobile.R;

/**
 * The type parameter lets the same binding serve NewStandingOrderFragment or any subclass of it,
 * since only the fields and handler methods it declares are touched.
 */
public class NewStandingOrderFragment_ViewBinding<T extends NewStandingOrderFragment> implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null afterwards, which is how unbind detects a repeated
   * call.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the click listener; the matching fragment field is nulled
   * separately.
   */
  private View fromAccountClickTarget;

  private View toAccountClickTarget;

  private View dateClickTarget;

  private View continueClickTarget;

  /**
   * Every lookup here is required, so a layout missing any of these ids, or holding a view of
   * another type, fails at bind time rather than with a later null field.
   */
  public NewStandingOrderFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The assignment inside the call keeps the raw View in the local variable, so the same object
    // becomes both the typed field and the click target below.
    target.fromAccountView = Utils.castView(view = Utils.findRequiredView(source, R.id.fromAccountView, "field 'fromAccountView' and method 'onFromAccountViewClicked'"), R.id.fromAccountView, "field 'fromAccountView'", AccountOrCardSelectionView.class);
    fromAccountClickTarget = view;
    // The anonymous listener captures target, so the view keeps a reference to the fragment until
    // unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFromAccountViewClicked();
      }
    });
    target.toAccountView = Utils.castView(view = Utils.findRequiredView(source, R.id.toAccountView, "field 'toAccountView' and method 'onToAccountViewClicked'"), R.id.toAccountView, "field 'toAccountView'", AccountOrCardSelectionView.class);
    toAccountClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onToAccountViewClicked();
      }
    });
    // The fields from here to periodicCont have no click handler, so only the typed field is
    // stored and nothing needs detaching later.
    target.receivingName = Utils.findRequiredViewAsType(source, R.id.receivingName, "field 'receivingName'", TEBTextInputLayout.class);
    target.receivingAccount = Utils.findRequiredViewAsType(source, R.id.receivingAccount, "field 'receivingAccount'", TEBTextInputLayout.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TEBTextInputLayout.class);
    target.quickTransferName = Utils.findRequiredViewAsType(source, R.id.quickTransferName, "field 'quickTransferName'", TEBTextInputLayout.class);
    target.numberOfPayments = Utils.findRequiredViewAsType(source, R.id.numberOfPayments, "field 'numberOfPayments'", TEBTextInputLayout.class);
    target.periodSpinner = Utils.findRequiredViewAsType(source, R.id.periodSpinner, "field 'periodSpinner'", Spinner.class);
    target.daySpinner = Utils.findRequiredViewAsType(source, R.id.daySpinner, "field 'daySpinner'", Spinner.class);
    target.periodicCont = Utils.findRequiredViewAsType(source, R.id.periodicCont, "field 'periodicCont'", LinearLayout.class);
    // The lookup and cast are written as two steps here, but the effect is the same as the nested
    // form used for fromAccountView.
    view = Utils.findRequiredView(source, R.id.dateTextView, "field 'dateTextView' and method 'onDateClicked'");
    target.dateTextView = Utils.castView(view, R.id.dateTextView, "field 'dateTextView'", TEBTextViewLayout.class);
    dateClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDateClicked();
      }
    });
    target.previousWorkDay = Utils.findRequiredViewAsType(source, R.id.previousWorkDay, "field 'previousWorkDay'", RadioButton.class);
    target.followingWorkDay = Utils.findRequiredViewAsType(source, R.id.followingWorkDay, "field 'followingWorkDay'", RadioButton.class);
    target.amountTebInputLayout = Utils.findRequiredViewAsType(source, R.id.amountTebInputLayout, "field 'amountTebInputLayout'", TEBTextInputLayout.class);
    // continueClicked gets its own debouncing listener like the other three clickable views.
    view = Utils.findRequiredView(source, R.id.continueButton, "field 'continueButton' and method 'continueClicked'");
    target.continueButton = Utils.castView(view, R.id.continueButton, "field 'continueButton'", Button.class);
    continueClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.continueClicked();
      }
    });
    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressWheel.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise fail with a null pointer on the click
    // targets below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fromAccountView = null;
    target.toAccountView = null;
    target.receivingName = null;
    target.receivingAccount = null;
    target.description = null;
    target.quickTransferName = null;
    target.numberOfPayments = null;
    target.periodSpinner = null;
    target.daySpinner = null;
    target.periodicCont = null;
    target.dateTextView = null;
    target.previousWorkDay = null;
    target.followingWorkDay = null;
    target.amountTebInputLayout = null;
    target.continueButton = null;
    target.contentView = null;
    target.progressBar = null;
    target.coordinatorLayout = null;

    // Listeners are removed before the references are dropped, so views that outlive the fragment
    // stop calling into it.
    fromAccountClickTarget.setOnClickListener(null);
    fromAccountClickTarget = null;
    toAccountClickTarget.setOnClickListener(null);
    toAccountClickTarget = null;
    dateClickTarget.setOnClickListener(null);
    dateClickTarget = null;
    continueClickTarget.setOnClickListener(null);
    continueClickTarget = null;

    // Clearing target last marks this binding as spent for the null check above.
    this.target = null;
  }
}
