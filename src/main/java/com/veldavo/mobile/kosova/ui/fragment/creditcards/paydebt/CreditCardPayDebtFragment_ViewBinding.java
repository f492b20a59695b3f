/*
 * Finds the pager and tab strip in the inflated layout and assigns them to the fragment's fields.
 * unbind clears those fields again.
 */
package com.veldavo.mobile.kosova.ui.fragment.creditcards.paydebt;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.tebkos.TebMobile.R;

public class CreditCardPayDebtFragment_ViewBinding<T extends CreditCardPayDebtFragment> implements Unbinder {

    protected T target;

    public CreditCardPayDebtFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // quoted field name goes into that message.
        target.mViewPager    = Utils.findRequiredViewAsType(source, R.id.viewPager      , "field 'mViewPager'"    , ViewPager.class);
        target.mTabLayout    = Utils.findRequiredViewAsType(source, R.id.tabLayout      , "field 'mTabLayout'"    , TabLayout.class);
    }

    @Override public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mViewPager    = null;
        target.mTabLayout    = null;

        this.target = null;
    }

}
