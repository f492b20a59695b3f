/*
 * Shows a list of key/value pairs as two-column rows in a RecyclerView, and adds a share action
 * only on the row whose key is "IBAN". onCreateViewHolder inflates the row layout, and
 * CustomViewHolder binds its views through ButterKnife. onBindViewHolder fills those views from
 * the pair at the given position. setPairs swaps the backing list and redraws every row.
 */
package com.veldavo.mobile.kosova.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veldavo.mobile.kosova.tebservice.model.KeyValuePair;
import com.veldavo.mobile.sdk.util.IntentUtil;
import com.tebkos.TebMobile.R;

import java.util.ArrayList;
import java.util.List;

public class AccountsDetailsRecyclerAdapter extends RecyclerView
        .Adapter<AccountsDetailsRecyclerAdapter.CustomViewHolder>
{

    private List<KeyValuePair> pairs;
    private Context context;

    public AccountsDetailsRecyclerAdapter(Context context)
    {
        this.context = context;
        // Starts empty, so getItemCount returns 0 until setPairs is called.
        pairs = new ArrayList<>();
    }

    @Override
    public int getItemCount()
    {
        return pairs.size();
    }

    @Override
    public void onBindViewHolder(CustomViewHolder customViewHolder, int i)
    {
        KeyValuePair pair = pairs.get(i);
        customViewHolder.mLeftTextField.setText(pair.getKey());
        customViewHolder.mRightTextField.setText(pair.getValue());

        // The match is exact and case-sensitive, so a key of "Iban" gets no share button.
        if("IBAN".equals(pair.getKey()))
        {
            // bind click listener for iban field
            customViewHolder.mShareImageButton.setVisibility(View.VISIBLE);
            final String value = pair.getValue();
            // A click anywhere on the row, not only on the button, starts the share with this
            // row's value.
            customViewHolder.rowParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtil.shareText(context, value, context.getString(R.string.share_your_iban));
                }
            });
        } else {
            // Holders are recycled, so a row that once showed an IBAN must lose its listener and
            // button here; otherwise a non-IBAN row would keep sharing the old value.
            customViewHolder.rowParent.setOnClickListener(null);
            customViewHolder.mShareImageButton.setVisibility(View.GONE);
        }

    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout
                .widget_details_key_value, viewGroup, false);

        return new CustomViewHolder(view);
    }

    public void setPairs(List<KeyValuePair> pairs)
    {
        // Keeps the caller's list reference, so later changes to that list show only after another
        // notify call.
        this.pairs = pairs;
        notifyDataSetChanged();
    }

    public static class CustomViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.leftTextView) TextView mLeftTextField;

        @BindView(R.id.rightTextView) TextView mRightTextField;

        @BindView(R.id.shareImageButton) View mShareImageButton;

        @BindView(R.id.rowParent) View rowParent;

        public CustomViewHolder(View itemView)
        {
            super(itemView);
            // Assigns the @BindView fields from itemView, and all four ids must exist in
            // widget_details_key_value.
            ButterKnife.bind(this, itemView);
        }
    }
}
