/*
 * Lists key/value pairs as two-column rows in a RecyclerView. A null key or value is replaced by
 * "-", and the value view gets the key as its content description. Rows at odd positions are drawn
 * gray. Rows at even positions get back the colours the holder captured from the layout, so the
 * striping holds when rows are recycled.
 */
package com.veldavo.mobile.kosova.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldavo.mobile.kosova.tebservice.model.KeyValuePair;
import com.tebkos.TebMobile.R;

import java.util.List;

public class SwiftDetailAdapter extends RecyclerView.Adapter<SwiftDetailAdapter.SwiftDetailViewHolder> {
    private final List<KeyValuePair> pairs;
    private Context context;

    /**
     * The context is cast to Activity, so passing any other kind of Context throws
     * ClassCastException.
     */
    public SwiftDetailAdapter(Context context, List<KeyValuePair> pairs){
        this.context = context;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager()
                .getDefaultDisplay()
                .getMetrics(displayMetrics);

        this.pairs = pairs;
    }

    @Override
    public void onBindViewHolder(SwiftDetailViewHolder holder, int position) {
        if(pairs.get(position).getKey() != null){
            holder.keyText.setText(pairs.get(position).getKey());
        }else{
            holder.keyText.setText("-");
        }
        if(pairs.get(position).getValue() != null){
            // Screen readers announce the value under its key; when the key is null the
            // description is null while the key cell shows "-".
            holder.valueText.setContentDescription(pairs.get(position).getKey());
            // String.valueOf followed by trim drops any whitespace around the value before
            // display.
            holder.valueText.setText(String.valueOf(pairs.get(position).getValue()).trim());
        }else{
            holder.valueText.setContentDescription(pairs.get(position).getKey());
            holder.valueText.setText("-");
        }

        // Positions 1, 3 and 5 turn gray, while 0, 2 and 4 get the layout colours back. Without
        // the else branch a recycled gray row would stay gray at an even position.
        if(position % 2 == 1){
            holder.keyText.setTextColor(holder.keyText.getResources().getColor(R.color.kosova_gray));
            holder.valueText.setTextColor(context.getResources().getColor(R.color.kosova_gray));
        }else{
            holder.keyText.setTextColor(holder.defaultKeyColors);
            holder.valueText.setTextColor(holder.defaultValueColors);
        }
    }

    @Override
    public SwiftDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SwiftDetailViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_swift_detail_list_item, parent, false));
    }

    @Override
    public int getItemCount() {
        return pairs.size();
    }

    public static class SwiftDetailViewHolder extends RecyclerView.ViewHolder{
        public TextView keyText;
        public TextView valueText;
        private final ColorStateList defaultKeyColors;
        private final ColorStateList defaultValueColors;

        public SwiftDetailViewHolder(View v){
            super(v);

            keyText = (TextView) v.findViewById(R.id.leftTextView);
            valueText = (TextView) v.findViewById(R.id.rightTextView);
            // The colours are captured at creation, before any bind changes them, so they are the
            // layout's originals.
            defaultKeyColors = keyText.getTextColors();
            defaultValueColors = valueText.getTextColors();
        }
    }
}
