/*
 * Pages through campaign banners: each page inflates the campaign layout, loads the campaign's
 * image path with Glide behind a placeholder drawable, and posts a CampaignSelectedEvent on the
 * default EventBus when tapped. The campaign list is kept by reference, not copied.
 */
package com.veldavo.mobile.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.veldavo.mobile.kosova.tebservice.model.Kampanya;
import com.tebkos.TebMobile.R;

import java.util.List;

import campaignevents.CampaignSelectedEvent;

import de.greenrobot.event.EventBus;

import com.bumptech.glide.request.RequestOptions;

public class SliderAdapter extends PagerAdapter {

    LayoutInflater mLayoutInflater;
    Context context;
    List<Kampanya> kampanyaList;

    public SliderAdapter(Context context, List<Kampanya> kampanyaList) {
        this.context = context;
        this.kampanyaList = kampanyaList;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return kampanyaList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the inflated root itself, so this cast and the one in destroyItem need
        // view_campaign_item's root to be a LinearLayout.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view = mLayoutInflater.inflate(R.layout.view_campaign_item, container, false);

        ImageView imageView = (ImageView) view.findViewById(R.id.campaignImageView);

        String url = kampanyaList.get(position).getImagepath();
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.kucuk_dummy_gorsel))
                .into(imageView);

        // The click reads the list at tap time, so it posts whatever campaign then sits at this
        // position.
        imageView.setOnClickListener(v -> EventBus.getDefault().post(new CampaignSelectedEvent(kampanyaList.get(position))));

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }
}
