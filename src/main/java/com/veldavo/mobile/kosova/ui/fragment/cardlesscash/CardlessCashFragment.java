/*
 * Shows the cardless-cash menu as a two-row list. Tapping a row opens the matching screen: a new
 * GenerateNewCodeFragment or MonitorCodesFragment. It does this by posting a ShowFragmentEvent on
 * the default EventBus. setupViews fills the list through MenuListAdapter from three lists that
 * share the same row order.
 */
package com.veldavo.mobile.kosova.ui.fragment.cardlesscash;

import app.ui.base.BaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.veldavo.mobile.kosova.ui.adapter.MenuListAdapter;
import com.tebkos.TebMobile.R;

import java.util.Arrays;
import java.util.List;

import de.greenrobot.event.EventBus;
import events.ShowFragmentEvent;

public class CardlessCashFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    /**
     * Parallel with subtitleIds and rowValues by index. Row 0 and row 1 must stay in the order
     * that the switch in onItemClick expects.
     */
    private static final List<Integer> titleIds = Arrays.asList(
            R.string.generate_new_code,
            R.string.monitor_codes
    );
    private static final List<Integer> subtitleIds = Arrays.asList(
            R.string.generate_new_code_menu_subtile,
            R.string.monitor_codes_menu_subtitle
    );
    /**
     * One entry per menu row, handed unchanged to MenuListAdapter.
     */
    private static final String[][] rowValues = {
            {"G", "M"}, {"G", "M"},
    };

    @BindView(R.id.listView)
    ListView mListView;

    @Override
    public void readArguments(Bundle args) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createViewAndSetup(inflater, container, savedInstanceState, R.layout.fragment_cardless_cash, false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions other than 0 and 1 fall through and do nothing, so a third row added to the
        // lists would need its own case.
        switch (position) {
            case 0:
                EventBus.getDefault().post(new ShowFragmentEvent(new GenerateNewCodeFragment(), true));
                break;
            case 1:
                EventBus.getDefault().post(new ShowFragmentEvent(new MonitorCodesFragment(), true));
                break;
        }
    }

    @Override
    public String getToolbarTitle() {
        // The no-argument toUpperCase uses the device's default locale.
        return getString(R.string.cardless_cash).toUpperCase();
    }

    @Override
    public void setupViews() {
        mListView.setAdapter(new MenuListAdapter(getContext(), titleIds, rowValues, subtitleIds));
        mListView.setOnItemClickListener(this);
    }
}
