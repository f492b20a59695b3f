package com.veldavo.mobile.kosova.ui.fragment.investments;

import app.ui.base.BaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.veldavo.mobile.kosova.ui.activity.home.calculator.fragment.CurrencyFragment;
import com.veldavo.mobile.sdk.adapter.CommonPagerAdapter;
import com.veldavo.mobile.sdk.model.PagerModel;
import com.tebkos.TebMobile.R;

/**
 * Tab host for the buying, selling and rates pages.
 */
public class InvestmentsFragment extends BaseFragment {

    private CommonPagerAdapter pagerAdapter;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    public void readArguments(Bundle arguments) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createViewAndSetup(inflater, container, savedInstanceState, R.layout.fragment_investments, false);
    }

    @Override
    public String getToolbarTitle() {
        return e0().getString(R.string.investments_fragment_title);
    }

    @Override
    public void setupViews() {
        pagerAdapter = new CommonPagerAdapter(new PagerModel[]{
                new PagerModel(BuyingForeignExchangeFragment.class),
                new PagerModel(SellingForeignExchangeFragment.class),
                new PagerModel(CurrencyFragment.class)},
                childFragmentManager());

        // Tabs are added in the same order as the adapter pages, because a tab's index is passed
        // straight to setCurrentItem.
        tabLayout.c(tabLayout.w().o(k0(R.string.buying)));
        tabLayout.c(tabLayout.w().o(k0(R.string.selling)));
        tabLayout.c(tabLayout.w().o(k0(R.string.rates)));
        viewPager.setAdapter(pagerAdapter);
        // Swiping the pager updates the selected tab; the listener below handles the reverse
        // direction.
        viewPager.c(new TabLayout.g_2(tabLayout));
        // With three pages, a limit of 3 keeps every page created while tabs change.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setOnTabSelectedListener(new TabLayout.c_2() {
            @Override
            public void a(TabLayout.f_2 tab) {

            }

            @Override
            public void b(TabLayout.f_2 tab) {

            }

            @Override
            public void c(TabLayout.f_2 tab) {
                viewPager.setCurrentItem(tab.e());
            }
        });

    }

}
