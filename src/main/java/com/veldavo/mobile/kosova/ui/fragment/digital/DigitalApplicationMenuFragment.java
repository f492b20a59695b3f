/*
 * Shows a three-entry applications menu and opens the screen for the tapped entry through a
 * ShowFragmentEvent on the EventBus. While the card list loads, the list is swapped out for a
 * progress wheel. The card response sets hasEligibleCards, and the promise tracked under id 25
 * swaps the list back in on success. The first entry depends on that flag, so its target is chosen
 * from the loaded cards.
 */
package com.veldavo.mobile.kosova.ui.fragment.digital;

import app.ui.base.BaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.common.util.ViewAnimationUtils2;
import com.veldavo.mobile.kosova.service.promise.Promise;
import com.veldavo.mobile.kosova.service.promise.PromiseEvent;
import com.veldavo.mobile.kosova.service.promise.PromiseHolder;
import com.veldavo.mobile.kosova.tebservice.model.KrediKart;
import com.veldavo.mobile.kosova.tebservice.service.KartlarimService;
import com.veldavo.mobile.kosova.ui.adapter.MenuListAdapter;
import com.veldavo.mobile.kosova.ui.fragment.creditcards.more.ApplyCardFragment;
import com.veldavo.mobile.kosova.ui.fragment.creditcards.more.LimitIncreaseFragment;
import com.veldavo.mobile.kosova.ui.fragment.loans.apply.ApplyLoanFirstFragment;
import com.veldavo.mobile.kosova.ui.fragment.loans.tracking.LoanTrackingFragment;

import java.util.Arrays;
import java.util.List;

import de.greenrobot.event.EventBus;

import events.ShowFragmentEvent;

import com.tebkos.TebMobile.R;

public class DigitalApplicationMenuFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * titleIds, subtitleIds and menuCodes go to MenuListAdapter together; the switch in
     * onItemClick relies on positions 0 to 2 keeping this order.
     */
    private static final List<Integer> titleIds = Arrays.asList(
            R.string.credit_card_app_title,
            R.string.loan_application_title,
            R.string.application_tracking_title
    );

    private static final List<Integer> subtitleIds = Arrays.asList(
            R.string.credit_cards_main_subtitle,
            R.string.loan_app_subtitle,
            R.string.application_tracking_subtitle
    );

    /**
     * Two rows of three codes, passed to the adapter unchanged.
     */
    private static final String[][] menuCodes = {
            {"S", "L", "T"},
            {"S", "K", "G"}
    };

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.progressBar)
    ProgressWheel mProgressBar;

    private Unbinder unbinder;
    /**
     * Stays false until a successful card response counts at least one card; a failed response
     * leaves the previous value.
     */
    boolean hasEligibleCards = false;

    @Override
    public void readArguments(Bundle args) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = createViewAndSetup(inflater, container, savedInstanceState, R.layout.fragment_digital_applications_menu, false);
        // Bound here by hand and released in onDestroyView after the superclass call.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls listView and mProgressBar and throws if called twice, so it must run once
        // per created view.
        unbinder.unbind();
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.digital_applications).toUpperCase();
    }

    @Override
    public void setupViews() {
        final MenuListAdapter adapter = new MenuListAdapter(getContext(), titleIds, menuCodes, subtitleIds);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onPostSetup() {
        super.onPostSetup();
        ViewAnimationUtils2.swapViews(listView, mProgressBar);
        // Id 25 links this request to the PromiseEvent handler below; if the promise does not
        // succeed, the progress wheel stays in place.
        Promise.when(25, PromiseHolder.build(new KartlarimService.GetKartlarimList().execute()).promises);
    }

    /* Event Methods */

    public void onEventMainThread(KartlarimService.GetKartlarimList event) {
        // No tag is checked, so any card list event delivered while registered updates the flag.
        if (event.isSuccess()) {
            final List<KrediKart> cards = event.getResult();
            int count = 0;
            for (KrediKart card : cards) {
                // Supplementary ("E") cards and cards with image path "10" are not counted
                boolean counted = !(card.getImagePath() != null && card.getImagePath().equals("10"));
                // For example, one card with image path "10" and one with getAsilEk "E" give a
                // count of 0, so the first entry opens ApplyCardFragment.
                if (!card.getAsilEk().equals("E") && counted) {
                    count++;
                }
            }
            hasEligibleCards = count != 0;
        }
    }

    public void onEventMainThread(PromiseEvent event) {
        if (event.isSuccess(25)) {
            ViewAnimationUtils2.swapViews(mProgressBar, listView);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Other positions fall through without posting anything.
        switch (position) {
            case 0:
                if (hasEligibleCards) {
                    EventBus.getDefault().post(new ShowFragmentEvent(LimitIncreaseFragment.newInstanceWithCardList(true), true));
                } else {
                    EventBus.getDefault().post(new ShowFragmentEvent(new ApplyCardFragment(), true));
                }
                break;
            case 1:
                EventBus.getDefault().post(new ShowFragmentEvent(new ApplyLoanFirstFragment(), true));
                break;
            case 2:
                EventBus.getDefault().post(new ShowFragmentEvent(new LoanTrackingFragment(), true));
                break;
        }
    }
}
