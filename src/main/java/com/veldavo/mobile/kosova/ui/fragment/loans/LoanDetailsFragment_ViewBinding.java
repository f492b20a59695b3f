/*
 * Binds the views of LoanDetailsFragment's layout to its fields and wires the send button's click
 * to onSendButtonClick, then clears it all again in unbind. The constructor looks up each required
 * view in source by id and type, so a missing or mistyped view fails at bind time. unbind nulls
 * every field, removes the click listener and clears target, so it can run once; a second call
 * throws.
 */
package com.veldavo.mobile.kosova.ui.fragment.loans;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.tebkos.TebMobile.R;

import me.relex.circleindicator.CircleIndicator;

public class LoanDetailsFragment_ViewBinding<T extends LoanDetailsFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View sendMailButtonView;

  public LoanDetailsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mCircleIndicator = Utils.findRequiredViewAsType(source, R.id.circleIndicator, "field 'mCircleIndicator'", CircleIndicator.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The button is found once and then cast, since the same view serves both the field and the
    // click method.
    View view = Utils.findRequiredView(source, R.id.sendMailButton, "field 'mSendMailButton' and method 'onSendButtonClick'");
    target.mSendMailButton = Utils.castView(view, R.id.sendMailButton, "field 'mSendMailButton'", Button.class);
    sendMailButtonView = view;
    // The debouncing listener filters rapid repeat clicks before they reach onSendButtonClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSendButtonClick();
      }
    });
    target.mProgressWheel = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressWheel'", ProgressWheel.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mCircleIndicator = null;
    target.mCollapsingToolbarLayout = null;
    target.mRecyclerView = null;
    target.mSendMailButton = null;
    target.mProgressWheel = null;
    target.appbar = null;

    sendMailButtonView.setOnClickListener(null);
    sendMailButtonView = null;

    this.target = null;
  }
}
