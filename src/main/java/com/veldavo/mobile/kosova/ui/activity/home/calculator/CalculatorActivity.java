/*
 * Shows three calculator pages (currency, deposit and loan) in a ViewPager with matching tabs, and
 * reports the result of a customer-message send. The tabs and pages follow each other in both
 * directions: swiping updates the selected tab through TabLayoutOnPageChangeListener, and picking
 * a tab sets the current page. A tab's position doubles as the page index, so the tabs must be
 * added in the same order as the PagerModel array.
 */
package com.veldavo.mobile.kosova.ui.activity.home.calculator;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.veldavo.mobile.kosova.common.util.CongratulationsLauncher;
import com.veldavo.mobile.kosova.tebservice.service.IletisimService;
import com.veldavo.mobile.kosova.ui.activity.home.calculator.fragment.CurrencyFragment;
import com.veldavo.mobile.kosova.ui.activity.home.calculator.fragment.DepositFragment;
import com.veldavo.mobile.kosova.ui.activity.home.calculator.fragment.LoanFragment;
import com.veldavo.mobile.sdk.adapter.CommonPagerAdapter;
import com.veldavo.mobile.sdk.model.PagerModel;
import com.tebkos.TebMobile.R;

import app.ui.activity.BaseActivity;

public class CalculatorActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private CommonPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onCreateLocalized(savedInstanceState, R.layout.activity_calculator);
    }

    @Override
    public void onNewIntent2(Intent intent) {

    }

    @Override
    public void initViews() {
        setActionBarTitle(getString(R.string.calculator_title));
        setupBackNavigation();

        pagerAdapter = new CommonPagerAdapter(new PagerModel[] {
                new PagerModel(CurrencyFragment.class),
                new PagerModel(DepositFragment.class),
                new PagerModel(LoanFragment.class)
        }, getSupportFragmentManager());

        // The tab order must match the PagerModel array: currency is 0, deposit is 1 and loan is
        // 2.
        addTabWithTitle(tabLayout, R.string.currency);
        addTabWithTitle(tabLayout, R.string.deposit);
        addTabWithTitle(tabLayout, R.string.loan);

        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // A limit of 3 with three pages keeps every page created, so each fragment keeps its
        // entries when the user switches tabs.
        viewPager.setOffscreenPageLimit(3);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position is used directly as the page index.
                viewPager.setCurrentItem(tab.getPosition());
            }
        });

    }

    public void onEvent(IletisimService.SendMusteriMesaj event) {
        // The loading indicator is hidden before the outcome is checked, so it closes on both
        // success and failure.
        hideLoading();

        if (event.isSuccess()) {
            CongratulationsLauncher.startWithMessage(this, getString(R.string.your_message_sent_success));
        } else {
            // A failure is shown as a long Snackbar on the content root, and the user stays on the
            // calculator.
            Snackbar.make(findViewById(android.R.id.content), getString(R.string.could_not_send_your_message),
                    Snackbar.LENGTH_LONG).show();
        }
    }
}
