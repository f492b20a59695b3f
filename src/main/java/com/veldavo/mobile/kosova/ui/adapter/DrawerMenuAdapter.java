/*
 * Supplies a fixed nine-row navigation list to a list widget, with each row showing an icon, a
 * title and a subtitle. All three are taken from resource arrays at the same position. getView
 * inflates a row layout only when no recycled view is passed in. It caches the row's child views
 * in a holder stored as the view's tag, then fills the row and tints the icon with the colour
 * given at construction.
 */
package com.veldavo.mobile.kosova.ui.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tebkos.TebMobile.R;

public class DrawerMenuAdapter extends BaseAdapter {
	/**
	 * The three arrays are parallel: index i in titleIds, subtitleIds and iconIds describes the
	 * same row, so an entry must be added or removed at the same index in all three.
	 */
	private static final int[] titleIds = {
			R.string.accounts,
			R.string.credit_cards,
			R.string.loanlist_menu_title,
			R.string.digital_applications,
			R.string.payments,
			R.string.transfers,
			R.string.cardless_cash,
			R.string.investments,
			R.string.navigation_title_other_information
	};
	private static final int[] subtitleIds = {
			R.string.accounts_subtitle,
			R.string.credit_cards_subtitle,
			R.string.loans_menu_subtitle,
			R.string.digital_applications_subtitle,
			R.string.payments_subtitle,
			R.string.transfers_subtitle,
			R.string.cardless_cash_subtitle,
			R.string.investments_subtitle,
			R.string.other_information_msg_header
	};
	private static final int[] iconIds = {
			R.drawable.account,
			R.drawable.creditcart,
			R.drawable.loans,
			R.drawable.digital_applications,
			R.drawable.payment,
			R.drawable.transfer,
			R.drawable.cardless,
			R.drawable.investment,
			R.drawable.information
	};
	/**
	 * The row count comes from titleIds alone, so the other two arrays need at least as many
	 * entries or getView throws ArrayIndexOutOfBoundsException for the last rows.
	 */
	private static final int itemCount = titleIds.length;

	private Context context;
	private int tintColor;

	public DrawerMenuAdapter(Context context, int tintColor) {
		this.context = context;
		this.tintColor = tintColor;
	}

	@Override
	public int getCount() {
		return itemCount;
	}

	@Override
	public Object getItem(int position) {
		// The item is the boxed position itself, so callers identify the chosen entry by its
		// index.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DrawerViewHolder holder;

		// A null convertView means there is no recycled row to reuse, so a new row is inflated and
		// its holder attached; otherwise the holder saved in the tag is reused and no lookups are
		// repeated.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.view_drawer_list_item, parent, false);
			holder = new DrawerViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (DrawerViewHolder) convertView.getTag();
		}

		// Toss in some data
		holder.icon.setImageResource(iconIds[position]);
		// MULTIPLY multiplies tintColor with the icon's own pixel colours, so white pixels take
		// the tint fully and darker pixels stay darker.
		holder.icon.getDrawable().setColorFilter(tintColor, PorterDuff.Mode.MULTIPLY);
		holder.title.setText(context.getString(titleIds[position]));
		holder.subtitle.setText(context.getString(subtitleIds[position]));



		return convertView;
	}

	/**
	 * Holds the three child views found once per inflated row.
	 */
	private static class DrawerViewHolder {
		ImageView icon;
		TextView title;
		TextView subtitle;

		public DrawerViewHolder(View convertView) {
			icon = (ImageView) convertView.findViewById(R.id.imageView);
			title = (TextView) convertView.findViewById(R.id.textView1);
			subtitle = (TextView) convertView.findViewById(R.id.textView2);
		}
	}
}
