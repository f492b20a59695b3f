/*
 * Feeds a view pager with loan detail pages: the adapter keeps a reference to the given list and
 * builds a new fragment from the loan at each position the pager asks for.
 */
package com.veldavo.mobile.kosova.ui.fragment.loans;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.veldavo.mobile.kosova.tebservice.model.BireyselKredi;

import java.util.List;

/**
 * One LoanDetailsPagerFragment page per loan, in list order, so page i shows loan i.
 */
public class LoanDetailsPagerAdapter extends FragmentStatePagerAdapter {

    private final List<BireyselKredi> loans;

    public LoanDetailsPagerAdapter(FragmentManager fm, List<BireyselKredi> loans) {
        super(fm);
        this.loans = loans;
    }

    @Override
    public Fragment getItem(int position) {
        return LoanDetailsPagerFragment.newInstance(loans.get(position));
    }

    @Override
    public int getCount() {
        // A null list gives an empty pager, so getItem is never asked for a position in that case.
        return loans == null ? 0 : loans.size();
    }
}
