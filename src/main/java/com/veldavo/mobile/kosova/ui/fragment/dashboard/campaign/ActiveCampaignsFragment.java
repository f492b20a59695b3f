/*
 * Lists active campaigns vertically and opens a detail screen for a tapped row. setupViews sets up
 * the RecyclerView and starts ActiveCampaignService.getActiveCampaigns. On success the campaigns
 * are wrapped in a PressDataSource and shown through a PressRecyclerAdapter. A PressItemEvent
 * rebuilds a Kampanya from the adapter's bundle for that row and passes it to
 * CampaignDetailFragment.
 */
package com.veldavo.mobile.kosova.ui.fragment.dashboard.campaign;

import app.ui.base.BaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.tebservice.model.Kampanya;
import com.veldavo.mobile.kosova.tebservice.service.ActiveCampaignService;
import com.veldavo.mobile.kosova.ui.activity.home.press.adapter.PressRecyclerAdapter;
import com.tebkos.TebMobile.R;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import events.ShowFragmentEvent;

import pressevents.PressItemEvent;
import pressdata.PressDataSource;

public class ActiveCampaignsFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.progressBar)
    ProgressWheel progressBar;

    @Override
    public void readArguments(Bundle arguments) {
        // Nothing
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createViewAndSetup(inflater, container, savedInstanceState, R.layout.fragment_active_campaigns, false);
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.active_campaigns);
    }

    public void onEvent(PressItemEvent event) {
        // Works only after the success handler has set the adapter. The event's position picks the
        // row's bundle, and only the title, full content, image path and apply link are copied
        // into a new Kampanya.
        Bundle bundle = ((PressRecyclerAdapter)recyclerView.getAdapter()).getItemBundle(event.position);
        Kampanya campaign = new Kampanya();
        campaign.setTitle(bundle.getString("PRESS_TITLE"));
        campaign.setFullcontent(bundle.getString("PRESS_DESC"));
        campaign.setImagepath(bundle.getString("PRESS_IMG"));
        campaign.setApplylink(bundle.getString("PRESS_APPLY_LINK"));

        CampaignDetailFragment fragment = new CampaignDetailFragment();
        fragment.campaign = campaign;
        EventBus.getDefault().post(new ShowFragmentEvent(fragment, true));
    }

    public void onEventMainThread(ActiveCampaignService.getActiveCampaigns event) {
        if (event.isSuccess()) {
            List<Kampanya> kampanyas = event.getResult();
            // Stays null when the result is null or empty, so PressDataSource then gets null;
            // otherwise it holds a copy of the result list.
            List<Kampanya> data = null;
            if (kampanyas != null && kampanyas.size() > 0) {
                data = new ArrayList(kampanyas.size());
                for (int i = 0; i < kampanyas.size(); i++) {
                    data.add(kampanyas.get(i));
                }
            }

            PressDataSource dataSource = new PressDataSource(data);
            PressRecyclerAdapter adapter = new PressRecyclerAdapter(getContext(), dataSource);
            recyclerView.setAdapter(adapter);
            // The spinner is hidden only on success; after a failure it keeps spinning.
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void setupViews() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        // The request starts here, after the layout manager is set, rather than in onPostSetup.
        new ActiveCampaignService.getActiveCampaigns().execute();
    }
}
