/*
 * Connects InvestmentsFragment's tab strip and pager fields to the inflated layout and clears them
 * on unbind. Either lookup fails if its id is missing, and a second unbind throws.
 */
package com.veldavo.mobile.kosova.ui.fragment.investments;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.tebkos.TebMobile.R;

public class InvestmentsFragment_ViewBinding<T extends InvestmentsFragment> implements Unbinder {
  protected T target;

  public InvestmentsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so this catches a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;

    this.target = null;
  }
}
