/*
 * Butterknife binding for DashboardFragment that looks up eight views and assigns each to its
 * field. The asset and debt header views also get debouncing click listeners that forward to the
 * fragment's click methods. Private references to those two views let unbind detach their
 * listeners after the fragment's fields have already been nulled. unbind may run once; a second
 * call throws.
 */
package com.veldavo.mobile.kosova.ui.fragment.dashboard.main;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.veldavo.mobile.kosova.widget.LoadingFrameLayout;
import com.tebkos.TebMobile.R;

public class DashboardFragment_ViewBinding<T extends DashboardFragment> implements Unbinder {
    protected T target;

    /**
     * Held here because unbind nulls the fragment's own fields before removing these listeners.
     */
    private View totalAssetsViewRef;
    private View totalDebtsViewRef;

    /**
     * target is final so the anonymous click listeners below can capture it.
     */
    public DashboardFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
        // findRequiredView throws if the id is missing, using the quoted description of the field
        // and method in the error message.
        View totalAssetsView = Utils.findRequiredView(source, R.id.totalAssetsView, "field 'mTotalAssetsView' and method 'onTotalAssetsClick'");
        target.mTotalAssetsView = totalAssetsView;
        totalAssetsViewRef = totalAssetsView;
        // DebouncingOnClickListener drops further clicks that arrive in quick succession, so a
        // double tap opens only one detail screen.
        totalAssetsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTotalAssetsClick();
            }
        });
        View totalDebtsView = Utils.findRequiredView(source, R.id.totalDebtsView, "field 'mTotalDebtsView' and method 'onTotalDebtsClick'");
        target.mTotalDebtsView = totalDebtsView;
        totalDebtsViewRef = totalDebtsView;
        totalDebtsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTotalDebtsClick();
            }
        });

        target.txtTotalAssets = Utils.findRequiredViewAsType(source, R.id.txtTotalAssets, "field 'txtTotalAssets'", TextView.class);
        target.txtTotalDebts = Utils.findRequiredViewAsType(source, R.id.txtTotalDebts, "field 'txtTotalDebts'", TextView.class);
        target.loadingAssetLayout = Utils.findRequiredViewAsType(source, R.id.loadingAssetLayout, "field 'loadingAssetLayout'", LoadingFrameLayout.class);
        target.loadingDebtLayout = Utils.findRequiredViewAsType(source, R.id.loadingDebtLayout, "field 'loadingDebtLayout'", LoadingFrameLayout.class);

    }

    @Override
    public void unbind() {
        T target = this.target;
        // this.target is cleared at the end of unbind, so a repeated call throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }


        target.mViewPager = null;
        target.mTabLayout = null;
        target.mTotalAssetsView = null;
        target.mTotalDebtsView = null;
        target.txtTotalAssets = null;
        target.txtTotalDebts = null;
        target.loadingAssetLayout = null;
        target.loadingDebtLayout = null;


        // Detaching the listener drops the reference the view holds to the fragment through the
        // captured target.
        totalAssetsViewRef.setOnClickListener(null);
        totalAssetsViewRef = null;

        totalDebtsViewRef.setOnClickListener(null);
        totalDebtsViewRef = null;

        this.target = null;
    }
}
