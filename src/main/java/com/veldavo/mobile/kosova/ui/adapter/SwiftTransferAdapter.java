/*
 * Shows transfers in a RecyclerView row layout, one row per transfer. Each row has the receiver's
 * name, the date, the amount formatted in the transfer's own currency code, and a status icon
 * chosen from the durum code. Every row tap passes the transfer at that position to the listener,
 * whatever its status. setTransfers replaces the whole list and redraws all rows.
 */
package com.veldavo.mobile.kosova.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldavo.mobile.kosova.tebservice.model.SwiftTransfer;
import com.veldavo.mobile.sdk.util.NumberUtil;
import com.tebkos.TebMobile.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SwiftTransferAdapter extends RecyclerView.Adapter<SwiftTransferAdapter.SwiftTransferViewHolder> {
    private List<SwiftTransfer> transfers;
    /**
     * Receives each tapped transfer; it is final and is called without a null check, so it must be
     * given.
     */
    private final OnSwiftTransferClickListener listener;

    public SwiftTransferAdapter(List<SwiftTransfer> transfers, OnSwiftTransferClickListener listener){
        this.transfers = transfers;
        this.listener = listener;
    }

    private void onItemClick(int position, View v){
        // The lookup uses the position captured when the row was bound.
        listener.onTransferSelected(transfers.get(position));
    }

    /**
     * This takes an ArrayList only, although the field accepts any List, and notifyDataSetChanged
     * rebinds every row.
     */
    public void setTransfers(ArrayList<SwiftTransfer> transfers){
        this.transfers = transfers;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final SwiftTransferViewHolder holder, final int position) {
        holder.receiverText.setText(transfers.get(position).getAliciAd());
        holder.dateText.setText(transfers.get(position).getTarih());
        // The amount is turned into a string and formatted with the transfer's own currency code,
        // unlike rows that fix the currency.
        holder.amountText.setText(NumberUtil.formatCurrency(String.valueOf(transfers.get(position).getTutar()), transfers.get(position).getParaKod()));

        // The listener is set again on every bind, so a recycled row reports its current position.
        holder.itemView.setOnClickListener(v -> onItemClick(position, v));

        // "I" shows the cancelled icon, "T" the approved one and "G" the processed one. Any other
        // value, null included, clears the icon so a recycled row drops its old one.
        if (Objects.equals(transfers.get(position).getDurum(), "I")) {
            holder.statusIcon.setImageResource(R.drawable.canceled_transfer);
        } else if (Objects.equals(transfers.get(position).getDurum(), "T")){
            holder.statusIcon.setImageResource(R.drawable.approved_transfer);
        } else if (Objects.equals(transfers.get(position).getDurum(), "G")){
            holder.statusIcon.setImageResource(R.drawable.processed_transfer);
        } else {
            holder.statusIcon.setImageDrawable(null);
        }
    }

    @Override
    public SwiftTransferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_swift_list_item, parent, false);
        return new SwiftTransferViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // transfers must not be null, since its size is read directly.
        return transfers.size();
    }

    /**
     * Caches the row's three text views and status image, found once when the holder is made.
     */
    public static class SwiftTransferViewHolder extends RecyclerView.ViewHolder {
        public TextView receiverText;
        public TextView dateText;
        public TextView amountText;
        public ImageView statusIcon;

        public SwiftTransferViewHolder(View v) {
            super(v);

            receiverText = (TextView) v.findViewById(R.id.leftTV1);
            dateText = (TextView) v.findViewById(R.id.leftTV2);
            amountText = (TextView) v.findViewById(R.id.rightTV1);

            statusIcon = (ImageView) v.findViewById(R.id.swiftTypeIV);
        }
    }

    /**
     * Callback for a tapped transfer row.
     */
    public interface OnSwiftTransferClickListener {
        public void onTransferSelected(SwiftTransfer transfer);
    }
}
