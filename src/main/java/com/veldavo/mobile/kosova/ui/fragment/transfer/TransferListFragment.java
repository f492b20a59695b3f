/*
 * Lists eight transfer and standing-order actions and opens the screen for the tapped row.
 * MenuListAdapter receives the three static lists, and entry i of titles, of subtitles and of each
 * iconKeys row all belong to menu row i. Rows 0 to 3 open TransferFragment with the row index as
 * its transfer type. Rows 4 to 7 each post their own screen on the event bus.
 */
package com.veldavo.mobile.kosova.ui.fragment.transfer;

import app.ui.base.BaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.veldavo.mobile.kosova.ui.adapter.MenuListAdapter;
import com.veldavo.mobile.kosova.ui.fragment.standingorders.QuickTransferSelectionFragment;
import com.veldavo.mobile.kosova.ui.fragment.standingorders.viewedit.ViewStandingOrdersFragment;
import com.veldavo.mobile.kosova.ui.fragment.transfer.international.InternationalTransfersFragment;
import com.tebkos.TebMobile.R;

import java.util.Arrays;
import java.util.List;

import de.greenrobot.event.EventBus;
import events.ShowFragmentEvent;

public class TransferListFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * All three lists have eight entries, so adding a row means adding to each of them at the same
     * place and extending onItemClick.
     */
    private static final List<Integer> titles = Arrays.asList(R.string.quick_transfer,
            R.string.between_my_accounts,
            R.string.to_teb_accounts,
            R.string.to_other_banks,
            R.string.transfers_international_title,
            R.string.modify_quick_transfer,
            R.string.new_standing_order_title,
            R.string.view_standing_orders_title);

    private static final List<Integer> subtitles = Arrays.asList(
            R.string.quick_transfer_subtitle,
            R.string.between_my_accounts_subtitle,
            R.string.to_teb_accounts_subtitle,
            R.string.to_other_banks_subtitle,
            R.string.transfers_international_subtitle,
            R.string.modify_quick_transfer_subtitle,
            R.string.new_standing_orders_subtitle,
            R.string.view_standing_orders_subtitle
    );

    /**
     * Two rows of eight keys, with one column per menu row, passed unchanged to the adapter.
     */
    private static final String[][] iconKeys = {
            {"Q", "M", "T", "O", "I", "M", "N", "V"},
            {"I", "L", "L", "B", "N", "N", "K", "S"}
    };

    @BindView(R.id.listView)
    ListView mListView;

    @Override
    public void readArguments(Bundle arguments) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createViewAndSetup(inflater, container, savedInstanceState, R.layout.fragment_transfer_list, false);
    }

    @Override
    public String getToolbarTitle() {
        return getResources().getString(R.string.transfer_list_fragment);
    }


    @Override
    public void setupViews() {
        // The adapter is given resource ids rather than resolved strings, together with the icon
        // keys.
        mListView.setAdapter(new MenuListAdapter(getContext(), titles, iconKeys, subtitles));
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Starts at 0, so row 0, which has no case of its own, opens the quick-transfer screen.
        int type = 0;

        switch (position) {
            case 1:
                type = 1;
                break;
            case 2:
                type = 2;
                break;
            case 3:
                type = 3;
                break;
            case 4:
                EventBus.getDefault().post(new ShowFragmentEvent(new InternationalTransfersFragment(), true));
                break;
            case 5:
                EventBus.getDefault().post(new ShowFragmentEvent(new ModifyQuickTransferFragment(), true));
                break;
            case 6:
                EventBus.getDefault().post(new ShowFragmentEvent(new QuickTransferSelectionFragment(), true));
                break;
            case 7:
                EventBus.getDefault().post(new ShowFragmentEvent(new ViewStandingOrdersFragment(), true));
                break;
        }

        // Only rows 0 to 3 get here; for example, a tap on row 2 leaves type 2 and opens
        // TransferFragment with the TEB accounts screen selected. No date or account is passed, so
        // the child screens receive nulls.
        if (position != 4 && position != 5 && position != 6 && position != 7)
            EventBus.getDefault().post(new ShowFragmentEvent(TransferFragment.newInstance(type, null, null), true));
    }

}
