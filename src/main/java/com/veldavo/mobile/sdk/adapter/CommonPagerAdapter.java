/*
 * Builds each pager page by creating a fragment from a PagerModel's class through its no-argument
 * constructor and giving it the model's bundle as arguments, or returns null if creation fails.
 * update swaps in a new model array and makes getItemPosition answer POSITION_NONE from then on,
 * so every later notifyDataSetChanged drops and rebuilds all pages. Before the first update the
 * value -1 means POSITION_UNCHANGED.
 */
package com.veldavo.mobile.sdk.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.veldavo.mobile.sdk.model.PagerModel;

public class CommonPagerAdapter extends FragmentStatePagerAdapter {

    private PagerModel[] models;
    private int mPosition = -1;

    public CommonPagerAdapter(PagerModel[] models, FragmentManager mgr) {
        super(mgr);
        this.models = models;
    }

    @Override
    public int getCount() {
        return models.length;
    }

    @Override
    public Fragment getItem(int position) {

        PagerModel model = models[position];
        Fragment fragment = null;

        try {
            fragment = (Fragment) model.getCls().newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        if (fragment != null) {
            fragment.setArguments(model.getBundle());
        }
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        return mPosition;
    }

    public void update(PagerModel[] models) {
        if (models != null) {
            this.models = models;
            this.mPosition = PagerAdapter.POSITION_NONE;
            notifyDataSetChanged();
        }
    }
}
