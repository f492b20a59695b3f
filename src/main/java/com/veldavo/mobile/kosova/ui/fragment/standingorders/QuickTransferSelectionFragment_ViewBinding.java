/*
 * Connects QuickTransferSelectionFragment's annotated fields to views in its inflated layout and
 * routes continue button clicks to continueClicked. unbind reverses every assignment, detaches the
 * click listener and drops the target, so a second unbind throws.
 */
package com.veldavo.mobile.kosova.ui.fragment.standingorders;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.tebkos.TebMobile.R;

import org.angmarch.views.NiceSpinner;

public class QuickTransferSelectionFragment_ViewBinding<T extends QuickTransferSelectionFragment> implements Unbinder {
  protected T target;

  /**
   * This reference is kept apart from target.continueButton so unbind can still remove the click
   * listener after the fragment's field is cleared.
   */
  private View continueButtonView;

  public QuickTransferSelectionFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.typeSpinner = Utils.findRequiredViewAsType(source, R.id.typeSpinner, "field 'typeSpinner'", NiceSpinner.class);
    target.hizliIslemList = Utils.findRequiredViewAsType(source, R.id.hizliIslemList, "field 'hizliIslemList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.continueButton, "field 'continueButton' and method 'continueClicked'");
    target.continueButton = Utils.castView(view, R.id.continueButton, "field 'continueButton'", Button.class);
    continueButtonView = view;
    // ButterKnife's debouncing listener drops clicks that follow an earlier one before clicks are
    // re-enabled on the next main-thread pass. A quick double tap therefore calls continueClicked,
    // and posts its ShowFragmentEvent, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.continueClicked();
      }
    });
    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressWheel.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.typeSpinner = null;
    target.hizliIslemList = null;
    target.continueButton = null;
    target.contentView = null;
    target.progressBar = null;

    // Removing the listener releases the anonymous listener's reference to the fragment.
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;

    this.target = null;
  }
}
