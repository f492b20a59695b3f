/*
 * Shows a two-row menu for international transfers and, on a tap, asks the host to show the
 * matching screen. setupViews gives the three parallel static tables to MenuListAdapter and
 * registers this fragment as the click listener. onItemClick maps the tapped row position to a new
 * fragment and posts it as a ShowFragmentEvent on the default EventBus, so whichever subscriber
 * handles that event does the navigation.
 */
package com.veldavo.mobile.kosova.ui.fragment.transfer.international;

import app.ui.base.BaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import java.util.Arrays;
import java.util.List;

import de.greenrobot.event.EventBus;
import events.ShowFragmentEvent;

import com.veldavo.mobile.kosova.ui.adapter.MenuListAdapter;
import com.tebkos.TebMobile.R;

public class InternationalTransfersFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @BindView(R.id.listView)
    ListView mListView;

    /**
     * Entry 0 leads to the new-transfer flow and entry 1 to monitoring, matching the cases in
     * onItemClick, which reads only the row position, so a new entry needs a new case there.
     */
    private static final List<Integer> titleResIds = Arrays.asList(
            R.string.new_transfer_title,
            R.string.monitoring_title
    );

    private static final String[][] tabCodes = {
            {"T", "M"},
            {"T", "M"}
    };

    private static final List<Integer> subtitleResIds = Arrays.asList(
            R.string.new_transfer_subtitle,
            R.string.monitoring_subtitle
    );

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions other than 0 and 1 post nothing.
        switch (position) {
            case 0:
                EventBus.getDefault().post(new ShowFragmentEvent(new NewTransferFirstStepFragment(), true));
                break;
            case 1:
                EventBus.getDefault().post(new ShowFragmentEvent(new MonitoringFragment(), true));
                break;
        }
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.international_transfers);
    }

    @Override
    public void readArguments(Bundle args) {

    }

    @Override
    public void setupViews() {
        mListView.setAdapter(new MenuListAdapter(getContext(), titleResIds, tabCodes, subtitleResIds));
        mListView.setOnItemClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createViewAndSetup(inflater, container, savedInstanceState, R.layout.fragment_international_transfers, true);
    }
}
