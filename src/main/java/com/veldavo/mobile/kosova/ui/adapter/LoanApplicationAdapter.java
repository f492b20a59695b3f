/*
 * Shows loan applications in a RecyclerView, reusing a transfer row layout. Each row shows the
 * type, the application date, the limit formatted as EUR and a status icon chosen from the durum
 * code. Row taps go through onItemClick, which passes the item to the listener unless its durum is
 * "I". setItems swaps in a whole new list and redraws every row.
 */
package com.veldavo.mobile.kosova.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldavo.mobile.kosova.tebservice.model.KrediBasvuruItem;
import com.veldavo.mobile.sdk.util.NumberUtil;
import com.tebkos.TebMobile.R;

import java.util.List;
import java.util.Objects;

public class LoanApplicationAdapter extends RecyclerView.Adapter<LoanApplicationAdapter.LoanApplicationViewHolder> {
	private List<KrediBasvuruItem> items;
	private final OnLoanApplicationClickListener listener;

	public LoanApplicationAdapter(List<KrediBasvuruItem> items, OnLoanApplicationClickListener listener) {
		this.items = items;
		this.listener = listener;
	}

	private void onItemClick(int position, View v) {
		// A tap on an item whose durum is "I" is swallowed, so the listener never hears about it.
		if (!items.get(position).durum.equals("I")) {
			listener.onApplicationSelected(items.get(position));
		}
	}

	public void setItems(List<KrediBasvuruItem> items) {
		// The list is replaced, not merged, and notifyDataSetChanged rebinds every visible row
		// because no finer change is known.
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public void onBindViewHolder(final LoanApplicationViewHolder holder, final int position) {
		holder.typeText.setText(items.get(position).krdTur);
		holder.dateText.setText(items.get(position).basvuruTarih);
		// The limit is turned into a string before formatting, and the currency is always "EUR"
		// whatever the item holds.
		holder.amountText.setText(NumberUtil.formatCurrency(String.valueOf(items.get(position).limit), "EUR"));

		// The listener is set again on every bind, so a recycled row reports the position it shows
		// now.
		holder.itemView.setOnClickListener(v -> onItemClick(position, v));

		// "I" and "R" show the cancelled icon, "O" shows the approved one and "B" the processed
		// one. Any other value, null included, clears the icon so a recycled row does not keep its
		// old one. Objects.equals accepts a null durum.
		if (Objects.equals(items.get(position).durum, "I") || Objects.equals(items.get(position).durum, "R")) {
			holder.statusIcon.setImageResource(R.drawable.canceled_transfer);
		} else if (Objects.equals(items.get(position).durum, "O")){
			holder.statusIcon.setImageResource(R.drawable.approved_transfer);
		} else if (Objects.equals(items.get(position).durum, "B")){
			holder.statusIcon.setImageResource(R.drawable.processed_transfer);
		} else {
			holder.statusIcon.setImageDrawable(null);
		}
	}

	@Override
	public LoanApplicationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_swift_list_item, parent, false);
		return new LoanApplicationViewHolder(v);
	}

	@Override
	public int getItemCount() {
		// items must not be null, since its size is read directly.
		return items.size();
	}

	public static class LoanApplicationViewHolder extends RecyclerView.ViewHolder {
		public TextView typeText;
		public TextView dateText;
		public TextView amountText;
		public ImageView statusIcon;

		public LoanApplicationViewHolder(View v) {
			super(v);

			typeText = (TextView) v.findViewById(R.id.leftTV1);
			dateText = (TextView) v.findViewById(R.id.leftTV2);
			amountText = (TextView) v.findViewById(R.id.rightTV1);

			statusIcon = (ImageView) v.findViewById(R.id.swiftTypeIV);
		}
	}

	/**
	 * Callback for a tapped loan application that is not in status "I".
	 */
	public interface OnLoanApplicationClickListener {
		public void onApplicationSelected(KrediBasvuruItem transfer);
	}
}
