/*
 * Shows a card's debt payment screen as two swipeable tabs: paying the user's own card and paying
 * another person's. The card arrives as JSON in the fragment arguments and is parsed back in
 * readArguments. setupViews hands it only to the first tab's fragment. The second tab is built
 * with no arguments. A private pager adapter keeps the tab fragments and their titles in two
 * parallel lists, and the tab strip takes its labels from those titles.
 */
package com.veldavo.mobile.kosova.ui.fragment.creditcards.paydebt;

import app.ui.base.BaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.veldavo.mobile.kosova.tebservice.model.KrediKart;
import com.veldavo.mobile.sdk.util.GsonUtil;
import com.tebkos.TebMobile.R;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;

public class CreditCardPayDebtFragment extends BaseFragment {

    @BindView(R.id.viewPager) ViewPager mViewPager;
    @BindView(R.id.tabLayout) TabLayout mTabLayout;

    private KrediKart krediKart;

    /**
     * Stores the card as a JSON string under "mKrediKart", which is the key readArguments reads. A
     * null card is serialized as whatever Gson produces for null.
     */
    public static CreditCardPayDebtFragment newInstance(KrediKart krediKart) {
        CreditCardPayDebtFragment creditCardPayDebtFragment = new CreditCardPayDebtFragment();

        Gson jsonConverter = new Gson();

        Bundle bundle = new Bundle();
        bundle.putString("mKrediKart", jsonConverter.toJson(krediKart));
        creditCardPayDebtFragment.setArguments(bundle);

        return creditCardPayDebtFragment;
    }

    @Override
    public void readArguments(Bundle args) {
        // The card is read from getArguments() with the shared GsonUtil instance, not from the
        // args parameter.
        krediKart = GsonUtil.gson.fromJson(getArguments().getString("mKrediKart"), KrediKart.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState, R.layout.fragment_credit_card_pay_debt);
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.credit_card_pay_debt_fragment_title);
    }

    @Override
    public void setupViews() {
        // The child fragment manager nests the two tab fragments inside this fragment, so they
        // follow its lifecycle rather than the activity's.
        TabPagerAdapter vpAdapter = new TabPagerAdapter(getChildFragmentManager());
        vpAdapter.addFragment(CreditCardPayMyDebtFragment.newInstance(krediKart),
                getResources().getString(R.string.my_credit_card));
        vpAdapter.addFragment(new CreditCardPayAnotherPersonsDebtFragment(),
                getResources().getString(R.string.another_persons));
        mViewPager.setAdapter(vpAdapter);
        // The TabLayout builds one tab per adapter page and labels each with getPageTitle, so tabs
        // appear in the order the addFragment calls were made.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * The fragments and titles lists share indices. addFragment appends to both together, so
     * position n's page and title always match, and getCount follows the fragment list.
     */
    private static class TabPagerAdapter extends FragmentStatePagerAdapter {

        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
