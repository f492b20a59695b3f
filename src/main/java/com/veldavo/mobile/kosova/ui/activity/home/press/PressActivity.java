/*
 * Shows a list of campaigns, news or active campaigns, chosen by the LIST_TYPE_ID intent extra,
 * with a collapsing header above the list. initViews picks the matching service and queues it. The
 * matching onEventMainThread handler then hides the spinner and fills the list. For campaigns and
 * news, the first result goes into the header through bindPress and the rest into the recycler.
 * Tapping the header or a list row opens PressDetailActivity with a bundle for that item. Header
 * fields are written by bindPress and read later by onHeaderLayoutClick.
 */
package com.veldavo.mobile.kosova.ui.activity.home.press;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.service.core.BaseService;
import com.veldavo.mobile.kosova.tebservice.model.Kampanya;
import com.veldavo.mobile.kosova.tebservice.model.NewsEvents;
import com.veldavo.mobile.kosova.tebservice.service.ActiveCampaignService;
import com.veldavo.mobile.kosova.tebservice.service.KampanyaService;
import com.veldavo.mobile.kosova.ui.activity.home.press.adapter.PressRecyclerAdapter;
import com.veldavo.mobile.sdk.util.ViewUtil;
import com.veldavo.mobile.sdk.widget.ControllableAppBarLayout;
import com.tebkos.TebMobile.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.activity.BaseActivity;
import event.PressItemClickEvent;
import items.CampaignItems;
import items.NewsItems;
import util.PressBundleUtil;

public class PressActivity extends BaseActivity
{
    /**
     * List-type codes expected in the LIST_TYPE_ID extra; initViews switches on them.
     */
    public static final int CAMPAIGNS = 1;
    public static final int NEWS = 2;
    public static final int ACTIVE_CAMPAIGNS = 3;

    private int listType;
    private String pressTitle;
    private String pressDesc;
    private String pressImage;
    /**
     * Header item values saved by bindPress so that onHeaderLayoutClick can pass them to the
     * detail screen.
     */
    private String applyLink;

    /**
     * Service chosen in initViews for the current list type; runService executes it.
     */
    private BaseService baseService;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.progressBar)
    ProgressWheel progressBar;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtDesc)
    TextView txtDesc;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.appbarLayout)
    ControllableAppBarLayout appbarLayout;
    @BindView(R.id.collapsingToolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.headerLayout)
    RelativeLayout headerLayout;


    private void runService()
    {
        // Posts execute() to handler instead of calling it inline, so the call is deferred rather
        // than run inside initViews.
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                baseService.execute();
            }
        });
    }

    /**
     * Builds the detail intent from the item bundle and starts it with the given options bundle,
     * which carries the scale or shared-view transition.
     */
    private void startDetailActivity(Bundle bundle, Bundle scaleCompat)
    {
        Intent startingIntent = new Intent(PressActivity.this, PressDetailActivity.class);
        startingIntent.putExtras(bundle);
        ContextCompat.startActivity(this, startingIntent, scaleCompat);
    }

    private void hideProgress()
    {
        progressBar.stopSpinning();
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Fills the header with one item and saves its values for a later header tap.
     */
    private void bindPress(String title, String shortContent, String content, String imagePath, String applyLink)
    {
        //set values for click
        this.pressTitle = title;
        // The full content is saved for the detail screen, while the header itself shows only
        // shortContent.
        this.pressDesc = content;
        this.pressImage = imagePath;
        this.applyLink = applyLink;

        txtTitle.setText(title);
        txtDesc.setText(shortContent);

        Glide.with(PressActivity.this)
             .load(imagePath)
             .apply(new RequestOptions().placeholder(R.drawable.kucuk_dummy_gorsel))
             .into(imageView);

        // The header starts collapsed in initViews and opens only once an item is bound, so active
        // campaigns, which never call this, stay collapsed.
        expandAppBar();
    }

    private void setToolbarTitle(String title){
        int toolbarExpendId = R.style.TextAppearenceToolbarTitle;
        collapsingToolbar.setTitle(title);
        // A transparent expanded title means the title can only be seen once the toolbar is
        // collapsed.
        collapsingToolbar.setExpandedTitleColor(getResources().getColor(R.color.transparent));
        collapsingToolbar.setCollapsedTitleTextAppearance(toolbarExpendId);
    }

    @Override
    public void onNewIntent2(Intent intent)
    {
        if (intent != null)
        {
            // Defaults to 0 when the extra is absent, which matches none of the three list codes.
            listType = intent.getIntExtra("LIST_TYPE_ID", 0);
        }
    }

    @Override
    public void initViews()
    {
        String title = null;

        collapsingToolbar.setTitleEnabled(false);

        //setup recycler view
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);

        //navigation
        setupBackNavigation();

        // Chooses the title and service for the list type. Only ACTIVE_CAMPAIGNS also rewrites the
        // header into a fixed subtitle.
        switch (listType)
        {
            case CAMPAIGNS:
                title = getString(R.string.campaign_title);
                baseService = new KampanyaService.GetKampanyaList();
                break;
            case NEWS:
                title = getString(R.string.news_title);
                baseService = new KampanyaService.GetNewsEventsList();
                break;

            case ACTIVE_CAMPAIGNS:
                title = getString(R.string.active_campaigns).toUpperCase();
                // Fixes the app bar at 150 dp worth of pixels, rounded to whole pixels; for
                // example, 412.5 px becomes 413.
                final float toolbarInitialHeight = ViewUtil.convertDpToPixel(150, getContext());

                //override layout properties for active campaigns
                ViewGroup.LayoutParams params = appbarLayout.getLayoutParams();
                params.height = Math.round(toolbarInitialHeight);

                txtTitle.setText(getText(R.string.campaigns_toolbar_subtitle));
                txtTitle.setMaxLines(10);
                // The image and description are hidden, and the title view holds a static subtitle
                // of up to 10 lines instead of a bound item.
                imageView.setVisibility(View.GONE);
                txtTitle.setTypeface(Typeface.DEFAULT);
                txtDesc.setVisibility(View.GONE);

                baseService = new ActiveCampaignService.getActiveCampaigns();
                break;
        }

        //set list service relative onType
        runService();
        setActionBarTitle(title);
        setToolbarTitle(title);
        collapseAppBar();
    }

    public void collapseAppBar()
    {
        this.appbarLayout.collapseToolbar();
    }

    public void expandAppBar()
    {
        this.appbarLayout.expandToolbar(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreateLocalized(savedInstanceState, R.layout.activity_press_list);
    }

    public void onEvent(PressItemClickEvent listEvent)
    {
        // Casts to PressRecyclerAdapter, so one of the result handlers must already have set the
        // adapter. For campaigns and news, the adapter holds the list without the header item, so
        // position 0 is result item 1.
        PressRecyclerAdapter adapter = (PressRecyclerAdapter) ((RecyclerView) recyclerView).getAdapter();
        Bundle bundle = adapter.getItemBundle(listEvent.position);

        //start detail activity
        startDetailActivity(bundle, PressBundleUtil.createItemOptions(this, listEvent.view));
    }

    /**
     * Stops the spinner whether or not the call succeeded. On success it puts every active
     * campaign in the list, with none in the header.
     */
    public void onEventMainThread(ActiveCampaignService.getActiveCampaigns service)
    {
        this.hideProgress();
        if (service.isSuccess())
        {
            List<Kampanya> result = (List<Kampanya>) service.getResult();
            List<Kampanya> filteredList = null;
            // For a null or empty result, filteredList stays null and is handed to CampaignItems
            // as is.
            if (result != null && !result.isEmpty())
            {
                filteredList = new ArrayList<>(result.size());
                for (int i = 0; i < result.size(); i++)
                {
                    filteredList.add(result.get(i));
                }
            }

            //set to adapter
            PressRecyclerAdapter adapter = new PressRecyclerAdapter(getContext(), new CampaignItems(filteredList));
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Splits the campaign result: item 0 goes into the header and the rest into the list. For
     * example, 4 results give one header item and 3 rows.
     */
    public void onEventMainThread(KampanyaService.GetKampanyaList service)
    {
        this.hideProgress();
        if (service.isSuccess())
        {
            List<Kampanya> result = (List<Kampanya>) service.getResult();
            List<Kampanya> filteredList = null;
            // A null or empty result binds no header and leaves filteredList null.
            if (result != null && result.size() > 0)
            {
                filteredList = new ArrayList<>(result.size());
                // the first item is shown in the header, the rest in the list
                Kampanya kampanya = result.get(0);
                bindPress(kampanya.getTitle(),
                          kampanya.getShortcontent(),
                          kampanya.getFullcontent(),
                          kampanya.getImagepath(),
                          kampanya.getApplylink());

                for (int i = 1; i < result.size(); i++)
                {
                    filteredList.add(result.get(i));
                }
            }

            //set to adapter
            PressRecyclerAdapter adapter = new PressRecyclerAdapter(getContext(), new CampaignItems(filteredList));
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Same split as for campaigns, but news has no apply link, so bindPress gets null for it.
     */
    public void onEventMainThread(KampanyaService.GetNewsEventsList service)
    {
        this.hideProgress();
        if (service.isSuccess())
        {
            List<NewsEvents> result = (List<NewsEvents>) service.getResult();
            List<NewsEvents> filteredList = null;
            if (result != null && result.size() > 0)
            {
                filteredList = new ArrayList<>(result.size());
                // the first item is shown in the header, the rest in the list
                NewsEvents news = result.get(0);
                bindPress(news.getTitle(),
                          news.getShortcontent(),
                          news.getFullcontent(),
                          news.getImagepath(),
                          null);

                for (int i = 1; i < result.size(); i++)
                {
                    filteredList.add(result.get(i));
                }
            }

            //set to adapter
            PressRecyclerAdapter adapter = new PressRecyclerAdapter(getContext(), new NewsItems(filteredList));
            recyclerView.setAdapter(adapter);
        }
    }

    @OnClick(R.id.headerLayout)
    public void onHeaderLayoutClick()
    {
        // Header taps do nothing for active campaigns because their header shows the static
        // subtitle and no item.
        if (listType == ACTIVE_CAMPAIGNS)
            return;

        // Sends the values saved by bindPress, with the full content as the description.
        Bundle bundle = PressBundleUtil.createDetailExtras(pressTitle, pressDesc, pressImage, applyLink);
        startDetailActivity(bundle, PressBundleUtil.createHeaderOptions(this, txtTitle, txtDesc, imageView));
    }
}
