/*
 * Hosts the investments screen as three swipeable pages for buying, selling and rates, with a tab
 * strip kept in step with the pager both ways. Swiping a page moves the tab through
 * TabLayoutOnPageChangeListener, and tapping a tab moves the pager through the selection listener.
 */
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
        return getResources().getString(R.string.investments_fragment_title);
    }

    @Override
    public void setupViews() {
        // The page order here must match the order in which the tabs are added below, because tab
        // positions are used directly as page indices.
        pagerAdapter = new CommonPagerAdapter(new PagerModel[]{
                new PagerModel(BuyingForeignExchangeFragment.class),
                new PagerModel(SellingForeignExchangeFragment.class),
                new PagerModel(CurrencyFragment.class)},
                getChildFragmentManager());

        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.buying)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.selling)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.rates)));
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // A limit of 3 is at least the page count minus one, so all three child fragments stay
        // alive and keep their loaded data while the user switches tabs.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position maps straight to the page index; reselecting or leaving a tab
                // does nothing.
                viewPager.setCurrentItem(tab.getPosition());
            }
        });

    }

}
