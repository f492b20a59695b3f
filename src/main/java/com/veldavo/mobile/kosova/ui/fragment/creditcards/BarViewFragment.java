/*
 * Draws a single bar chart from fragment arguments and hands the resulting BarView to the parent
 * fragment. The bar height scale, the amount and the bar data are read from the bundle, and the
 * view is added to the container. The parent then receives it by an EventBus post when it is
 * registered, or otherwise by a direct setBarView call.
 */
package com.veldavo.mobile.kosova.ui.fragment.creditcards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veldavo.mobile.kosova.widget.BarView;
import com.veldavo.mobile.sdk.util.ViewUtil;
import com.tebkos.TebMobile.R;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

import app.widget.event.BarViewEvent;

public class BarViewFragment extends Fragment {
    @BindView(R.id.barcontentView)
    RelativeLayout barcontentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View mainView = inflater.inflate(R.layout.fragment_barview, container, false);
        ButterKnife.bind(this, mainView);
        Bundle args = getArguments();
        if (args == null) {
            return mainView;
        }

        // Bundle.getDouble returns 0.0 for a missing key, so an absent height or amount reaches
        // BarView as zero.
        double parentHeight = args.getDouble("PARENT_HEIGHT");
        double barAmount = args.getDouble("BAR_AMOUNT");
        ArrayList barList = args.getParcelableArrayList("BAR_ARRAY");

        // Bars are 10 density-independent pixels wide, for example 20 pixels at a density of 2.0.
        int barWidth = (int) (ViewUtil.DENSITY * 10);

        BarView barView = new BarView(getContext(), null, barList, parentHeight, barWidth, false,barAmount);
        barcontentView.addView(barView);

        // A parent that is not registered must be a CreditCardDetailsFragment, or the cast below
        // throws a ClassCastException.
        if (EventBus.getDefault().isRegistered(getParentFragment())) {
            EventBus.getDefault().post(new BarViewEvent(barView));
        }else {
            ((CreditCardDetailsFragment) getParentFragment()).setBarView(barView);
        }
        return mainView;
    }


}
