/*
 * Finds the tab layout and view pager under the root view, failing at bind time if either is
 * missing or of the wrong type. unbind clears both fields and throws if it is called a second
 * time.
 */
package com.veldavo.mobile.kosova.ui.activity.home.calculator;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.tebkos.TebMobile.R;

public class CalculatorActivity_ViewBinding<T extends CalculatorActivity> implements Unbinder {
  protected T target;

  public CalculatorActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;

    this.target = null;
  }
}
