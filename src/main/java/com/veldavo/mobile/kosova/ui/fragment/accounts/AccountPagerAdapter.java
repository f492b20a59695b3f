/*
 * Feeds a view pager the account list and builds each account's details fragment only when the
 * pager asks for that position.
 */
package com.veldavo.mobile.kosova.ui.fragment.accounts;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.veldavo.mobile.kosova.tebservice.model.KullaniciHesap;

import java.util.List;

/**
 * One AccountDetailsPagerFragment page per account, in list order, so page i shows account i.
 */
public class AccountPagerAdapter extends FragmentStatePagerAdapter {

    private final List<KullaniciHesap> accounts;

    public AccountPagerAdapter(FragmentManager fm, List<KullaniciHesap> accounts) {
        super(fm);
        this.accounts = accounts;
    }

    @Override
    public Fragment getItem(int position) {
        return AccountDetailsPagerFragment.newInstance(accounts.get(position));
    }

    @Override
    public int getCount() {
        // A null list counts as no pages, so the pager never calls getItem, which reads the list
        // without a null check.
        return accounts == null ? 0 : accounts.size();
    }
}
