/*
 * Backs a RecyclerView of press items, reading each row by position from a PressDataSource.
 * onCreateViewHolder inflates row_press_item, and the holder binds its views with ButterKnife.
 * onBindViewHolder fills the title and description text and loads the image with Glide. A tap on a
 * row is not sent through a callback. It is posted as a PressItemClickEvent on the default
 * EventBus, and the receiver can then ask getItemBundle for that position's detail data.
 */
package com.veldavo.mobile.kosova.ui.activity.home.press.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tebkos.TebMobile.R;

import de.greenrobot.event.EventBus;

import event.PressItemClickEvent;

import pressdata.PressDataSource;

import xb.PressDetailHelper;


public class PressRecyclerAdapter extends RecyclerView.Adapter<PressRecyclerAdapter.CustomViewHolder> {



    private Context context;
    private PressDataSource dataSource;

    public static class CustomViewHolder extends RecyclerView.ViewHolder  {


        @BindView(R.id.txtTitle)
        TextView txtTitle;
        @BindView(R.id.txtDesc)
        TextView txtDesc;
        @BindView(R.id.imageView)
        ImageView imageView;


        public CustomViewHolder(View v) {
            super(v);
            ButterKnife.bind(this,v);
            // The listener is set once per holder. A recycled holder therefore reports the
            // position it is bound to at tap time, not the one it was created for.
            v.setOnClickListener(v2-> onItemClicked(v));

        }

        /**
         * Posts a PressItemClickEvent built from the adapter position and this row's title, description and image
         * views, so the next screen can use them as shared elements.
         */
        private void onItemClicked(View v) {
            EventBus.getDefault().post(new PressItemClickEvent(getAdapterPosition(), PressDetailHelper.createSharedElements(txtTitle, txtDesc, imageView)));
        }

    }

    public PressRecyclerAdapter(Context context, PressDataSource dataSource) {
        this.dataSource = dataSource;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        holder.txtTitle.setText(dataSource.getTitle(position));
        holder.txtDesc.setText(dataSource.getDescription(position));
        // The placeholder drawable shows until Glide finishes loading, so a rebound holder does
        // not keep showing the previous row's image.
        Glide.with(context).load(dataSource.getImageUrl(position)).apply(new RequestOptions().placeholder(R.drawable.kucuk_dummy_gorsel)).into(holder.imageView);
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.row_press_item,
                parent,
                false);
        CustomViewHolder customViewHolder = new CustomViewHolder(view);

        return customViewHolder;
    }

    public Bundle getItemBundle(int position) {
        // The bundle carries getContent and getDate, which the row never shows, instead of the
        // short description used in the list.
        return PressDetailHelper.createBundle(dataSource.getTitle(position), dataSource.getContent(position), dataSource.getImageUrl(position), dataSource.getDate(position));
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

}
