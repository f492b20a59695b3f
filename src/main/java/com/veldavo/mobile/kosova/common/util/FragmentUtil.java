/*
 * Wraps FragmentManager transactions used to swap screens in a container. They replace, add or
 * hide fragments and can push entries named after the fragment class onto the back stack. The
 * confirmation helpers build a ConfirmationFragment and always place it in R.id.fragmentContainer.
 * Every helper commits its own transaction, so callers must not commit again.
 */
package com.veldavo.mobile.kosova.common.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.veldavo.mobile.kosova.model.SimplePair;
import com.veldavo.mobile.kosova.ui.fragment.common.ConfirmationFragment;
import com.tebkos.TebMobile.R;

import events.FragmentProvider;

import java.util.List;

public class FragmentUtil {

    /**
     * Replace fragment
     */
    public static void replaceFragment(Fragment fragment, int containerId, FragmentManager fm) {
        // A null fragment makes this a no-op, so the null returned by newFragmentInstance on
        // failure can be passed straight in.
        if (fragment != null) {
            fm.beginTransaction().replace(containerId, fragment).commit();
        }
    }

    /**
     * Replace fragment
     */
    public static void replaceFragmentWithBackStack(Fragment fragment, int containerId, FragmentManager fm, boolean addToBackStack) {
        if (fragment != null) {
            FragmentTransaction ft = fm.beginTransaction();
            if (addToBackStack) {
                // The back stack entry is named after the fragment's class, so popBackStack can
                // target it by that name.
                ft.addToBackStack(fragment.getClass().getName());
            }
            ft.replace(containerId, fragment).commit();
        }
    }

    /**
     * Replace fragment
     */
    public static void replaceFragmentRemovingPrevious(Fragment newFragment, Fragment preFragment, int containerId, FragmentManager fm, boolean addToBackStack) {
        if (newFragment != null) {
            FragmentTransaction ft = fm.beginTransaction();
            if (addToBackStack) {
                // Because the hide and the add share this transaction, popping the entry reverses
                // both: the new fragment is removed and the hidden one is shown again.
                ft.addToBackStack(newFragment.getClass().getName());
            }

            // preFragment must not be null. Its parent fragment is hidden when it has one,
            // otherwise preFragment itself; hidden, it stays started and receives the new
            // fragment's events (ConfirmEvent).
            ft.hide(preFragment.getParentFragment() != null ? preFragment.getParentFragment() : preFragment);
            ft.add(containerId, newFragment).commit();
        }
    }

    /**
     * Create new fragment instance.
     */
    public static Fragment newFragmentInstance(Class<?> clazz) {
        try {
            // Reflection needs an accessible no-argument constructor. A failure is printed and
            // null is returned, but a class that is not a Fragment throws ClassCastException,
            // which is not caught.
            return (Fragment) clazz.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Add fragment to the container, optionally adding it to the back stack.
     */
    public static void addFragment(Fragment fragment, int containerId, FragmentManager fm, boolean addToBackStack) {
        // There is no null check here, and every add is committed even when it is not put on the
        // back stack.
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(containerId, fragment);

        if (addToBackStack) {
            ft.addToBackStack(fragment.getClass().getName());
        }

        ft.commit();
    }

    /**
     * Show confirm fragment replacing current one.
     */
    public static void showConfirmation(FragmentManager fm, Fragment currentFragment, List<SimplePair> transactionList, int confirmType) {
        // The current fragment stays in place, hidden, under the confirmation, and the
        // confirmation is put on the back stack.
        replaceFragmentRemovingPrevious(ConfirmationFragment.newInstance(transactionList, confirmType), currentFragment, R.id.fragmentContainer, fm, true);
    }

    public static  void showConfirmationWithOption(FragmentManager fm, Fragment currentFragment, List<SimplePair> transactionList, int confirmType, boolean con){
        // Same as showConfirmation except for the extra flag, which is handed to
        // ConfirmationFragment.newInstanceWithVisibility unchanged.
        replaceFragmentRemovingPrevious(ConfirmationFragment.newInstanceWithVisibility(transactionList, confirmType, con), currentFragment, R.id.fragmentContainer, fm, true);
    }




    public static void showConfirmationWithBackStack(FragmentManager fm, List<SimplePair> transactionList, int confirmType) {
        // Here the current fragment is replaced, not hidden, so it does not stay shown beneath the
        // confirmation.
        replaceFragmentWithBackStack(ConfirmationFragment.newInstance(transactionList, confirmType), R.id.fragmentContainer, fm, true);
    }

    public static void replaceFragmentFromProvider(FragmentProvider provider, FragmentManager fragmentManager) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Enter slides in from the bottom and pop-exit slides out to the bottom, while exit and
        // pop-enter use 0, meaning no animation. The back stack entry has no name, so it can only
        // be popped in order.
        ft.setCustomAnimations(R.anim.slide_in_bottom, 0, 0, R.anim.slide_out_bottom);
        ft.addToBackStack(null);
        ft.replace(R.id.fragmentContainer, provider.getFragment()).commit();
    }

}
