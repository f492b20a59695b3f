/*
 * Shows active campaigns as a swipeable slider with a page indicator, plus a button that opens the
 * full list. onPostSetup starts ActiveCampaignService.getActiveCampaigns. Its event either fills
 * the ViewPager and links the CircleIndicator, or swaps the spinner for an error InformationView.
 * A CampaignSelectedEvent opens CampaignDetailFragment for the chosen campaign.
 */
package com.veldavo.mobile.kosova.ui.fragment.dashboard.campaign;

import app.ui.base.BaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import campaignevents.CampaignSelectedEvent;

import butterknife.BindView;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.common.util.ViewAnimationUtils2;
import com.veldavo.mobile.kosova.service.event.ServiceFailureEvent;
import com.veldavo.mobile.kosova.tebservice.service.ActiveCampaignService;
import com.veldavo.mobile.kosova.widget.InformationView;
import com.veldavo.mobile.sdk.adapter.SliderAdapter;
import com.tebkos.TebMobile.R;

import de.greenrobot.event.EventBus;
import events.ShowFragmentEvent;

import me.relex.circleindicator.CircleIndicator;

public class ActiveCampaignFragment extends BaseFragment  {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.circleIndicator)
    CircleIndicator circleIndicator;
    @BindView(R.id.progressBar)
    ProgressWheel progressBar;
    @BindView(R.id.informationView)
    InformationView informationView;

    private SliderAdapter sliderAdapter;

    @Override
    public void readArguments(Bundle arguments) {
        // Nothing
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState, R.layout.fragment_main_campaign);
    }

    /**
     * The "all campaigns" button opens the list form of the same campaigns.
     */
    @Override
    public void onViewReady(View rootView) {
        super.onViewReady(rootView);
        rootView.findViewById(R.id.allCampaignsButton).setOnClickListener(v ->
            EventBus.getDefault().post(new ShowFragmentEvent(new ActiveCampaignsFragment(), true)));
    }

    /**
     * The detail fragment reads its campaign from a public field rather than from arguments, so
     * the field is set before the fragment is posted for display.
     */
    public void onEvent(CampaignSelectedEvent event) {
        CampaignDetailFragment fragment = new CampaignDetailFragment();
        fragment.campaign = event.campaign;
        EventBus.getDefault().post(new ShowFragmentEvent(fragment, true));
    }

    @Override
    public void onEventMainThread(ServiceFailureEvent event) {
        ViewAnimationUtils2.crossfadeViews(progressBar, informationView);
        informationView.setTitleText(getContext().getString(R.string.error));
        informationView.setSubtitleText(event.message);
    }

    public void onEventMainThread(ActiveCampaignService.getActiveCampaigns event) {
        // Hides the spinner first, whatever the outcome.
        progressBar.setVisibility(View.GONE);
        if (event.isSuccess()) {
            sliderAdapter = new SliderAdapter(getContext(), event.getResult());
            viewPager.setAdapter(sliderAdapter);
            // Linked after setAdapter so the indicator can draw one dot per slide.
            circleIndicator.setViewPager(viewPager);
        } else {
            ViewAnimationUtils2.crossfadeViews(progressBar, informationView);
            informationView.setTitleText(getContext().getString(R.string.error));
            informationView.setSubtitleText(event.getResultMessage());
        }
    }

    @Override
    public void setupViews() {
        // The first colour is for the selected dot, the second for the other dots.
        circleIndicator.tintIndicator(getResources().getColor(R.color.kosova_gray),
            getResources().getColor(R.color.kosova_gray_light));
    }

    @Override
    public void onPostSetup() {
        // Only starts the request; the result arrives in
        // onEventMainThread(ActiveCampaignService.getActiveCampaigns).
        new ActiveCampaignService.getActiveCampaigns().execute();
    }
}
