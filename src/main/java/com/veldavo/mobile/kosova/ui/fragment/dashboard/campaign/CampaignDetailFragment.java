/*
 * Shows one campaign's title, full text and image, with an apply button that leads to a loan or
 * credit card flow. The caller sets the public campaign field before the fragment is shown.
 * setupViews copies the campaign's values into private fields, which the views and onButtonClick
 * then use.
 */
package com.veldavo.mobile.kosova.ui.fragment.dashboard.campaign;

import app.ui.base.BaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.veldavo.mobile.kosova.tebservice.model.Kampanya;
import com.veldavo.mobile.kosova.ui.activity.home.apply.HomeCreditCardFragment;
import com.veldavo.mobile.kosova.ui.activity.home.apply.HomeLoanActivity;
import com.veldavo.mobile.sdk.util.ActivityUtil;
import com.veldavo.mobile.sdk.util.StringUtil;
import com.tebkos.TebMobile.R;

import de.greenrobot.event.EventBus;
import events.ShowFragmentEvent;

public class CampaignDetailFragment extends BaseFragment {

    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtDesc)
    TextView txtDesc;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.btnApply)
    Button btnApply;

    private String title;
    private String description;
    private String imagePath;
    private String applyLink;

    /**
     * Must be non-null before setupViews or getToolbarTitle runs, since both call it directly.
     */
    public Kampanya campaign = null;

    @Override
    public void readArguments(Bundle arguments) {
        // Nothing
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState, R.layout.fragment_campaign_detail);
    }

    @OnClick(R.id.btnApply)
    void onButtonClick() {
        if ("Loan".equals(applyLink)) {
            ActivityUtil.startActivity(getActivity(), HomeLoanActivity.class);
        } else if ("Card".equals(applyLink)) {
            EventBus.getDefault().post(new ShowFragmentEvent(new HomeCreditCardFragment(), true));
        }
    }

    @Override
    public String getToolbarTitle() {
        return campaign.getTitle();
    }

    @Override
    public void setupViews() {
        title = campaign.getTitle();
        description = campaign.getFullcontent();
        imagePath = campaign.getImagepath();
        applyLink = campaign.getApplylink();

        // Hidden when the apply link is null or empty.
        btnApply.setVisibility(StringUtil.isNullOrEmpty(applyLink) ? View.GONE : View.VISIBLE);

        showBackButton();
        txtTitle.setText(title);
        txtDesc.setText(description);

        // Glide.with(this) ties the image load to this fragment's lifecycle.
        Glide.with(this)
            .load(imagePath)
            .into(imageView);
    }
}
