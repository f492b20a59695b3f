/*
 * Lists the user's accounts and opens either one account's details or the account-opening screen.
 * setupViews builds an empty adapter and keeps the list hidden behind a progress wheel, and
 * onPostSetup starts the account-list request. The reply reaches onEventMainThread through the
 * event bus, which fills the adapter and crossfades to the list, or shows the empty-state view.
 * Navigation, from a row tap or the add icon, posts a ShowFragmentEvent on the default EventBus.
 */
package com.veldavo.mobile.kosova.ui.fragment.accounts;

import app.ui.base.BaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.common.util.ColorUtils;
import com.veldavo.mobile.kosova.common.util.ViewAnimationUtils2;
import com.veldavo.mobile.kosova.tebservice.model.KullaniciHesap;
import com.veldavo.mobile.kosova.tebservice.model.KullaniciHesapLists;
import com.veldavo.mobile.kosova.tebservice.service.HesaplarimService;
import com.veldavo.mobile.sdk.util.NumberUtil;
import com.veldavo.mobile.sdk.util.StringUtil;
import com.tebkos.TebMobile.R;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import events.ShowFragmentEvent;
import de.greenrobot.event.EventBus;

public class AccountListFragment extends BaseFragment
{
	/**
	 * Each successful reply replaces this with a new list, and setItems hands that same instance
	 * to the adapter.
	 */
	private List<KullaniciHesap> accounts = new ArrayList<>();
	private RecyclerView.Adapter adapter;
	private RecyclerView.LayoutManager layoutManager;

	@BindView(R.id.accounts_recycler_view) RecyclerView mRecyclerView;

	@BindView(R.id.progressBar) ProgressWheel mProgressBar;

	@BindView(R.id.noAccount) View noAccount;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return createViewAndSetup(inflater, container, savedInstanceState, R.layout.fragment_account_list, false);
	}

	@Override
	public void readArguments(Bundle args)
	{

	}

	@Override
	public String getToolbarTitle()
	{
		return getResources().getString(R.string.account_list_fragment);
	}

	@Override
	public void setupViews()
	{
		mProgressBar.setVisibility(View.VISIBLE);
		// The adapter must be set here before any reply arrives, because the reply handler casts
		// mRecyclerView.getAdapter() to AccountAdapter.
		adapter = new AccountAdapter();
		layoutManager = new LinearLayoutManager(getActivity());

		addActionIcon(R.drawable.add_icon, AccountListFragment::openAccountOpening);

		mRecyclerView.setLayoutManager(layoutManager);
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).build());
		mRecyclerView.setAdapter(adapter);
		// The list stays hidden until a non-empty reply crossfades it in, so the progress wheel is
		// what shows meanwhile.
		mRecyclerView.setVisibility(View.GONE);

	}

	@Override
	public void onPostSetup()
	{
		// The reply is handled by onEventMainThread(GetAllHesapLists) below.
		new HesaplarimService.GetAllHesapLists().execute();
	}

	private static void openAccountOpening(View view)
	{
		EventBus.getDefault().post(new ShowFragmentEvent(new AccountOpeningFragment(), true));
	}

	/**
	 * Concatenates the result's three lists in a fixed order: the first list, then joint, then
	 * child accounts. For example, 2, 1 and 0 accounts give rows 0–1 from the first list and row 2
	 * from the joint list. A failed event changes nothing, so the progress wheel keeps showing.
	 */
	public void onEventMainThread(HesaplarimService.GetAllHesapLists event)
	{
		if (event.isSuccess()) {
			accounts = new ArrayList<>();
			accounts.addAll(((KullaniciHesapLists) event.getResult()).getTumHesapList());
			accounts.addAll(((KullaniciHesapLists) event.getResult()).getJointHesapList());
			accounts.addAll(((KullaniciHesapLists) event.getResult()).getChildHesapList());
			// With zero accounts from all three lists, the empty-state view replaces both the
			// wheel and the list.
			if (accounts.size() > 0) {
				((AccountAdapter) mRecyclerView.getAdapter()).setItems(accounts);
				ViewAnimationUtils2.crossfadeViews(mProgressBar, mRecyclerView);
			} else {
				noAccount.setVisibility(View.VISIBLE);
				mProgressBar.setVisibility(View.GONE);
				mRecyclerView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Holds the rows shown in the list; items starts empty, so getItemCount is 0 until setItems is
	 * called.
	 */
	private class AccountAdapter extends RecyclerView.Adapter<AccountAdapter.AccountViewHolder>
	{
		private List<KullaniciHesap> items = new ArrayList<>();

		class AccountViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
		{
			public View colorView;
			public TextView leftLabel1;
			public TextView leftLabel2;
			public TextView leftLabel3;
			public TextView rightLabel1;
			public TextView rightLabel2;
			public TextView rightLabel3;

			public AccountViewHolder(View v)
			{
				super(v);
				colorView = v.findViewById(R.id.colorView);
				leftLabel1 = (TextView) v.findViewById(R.id.leftLabel1);
				leftLabel2 = (TextView) v.findViewById(R.id.leftLabel2);
				leftLabel3 = (TextView) v.findViewById(R.id.leftLabel3);
				rightLabel1 = (TextView) v.findViewById(R.id.rightLabel1);
				rightLabel2 = (TextView) v.findViewById(R.id.rightLabel2);
				rightLabel3 = (TextView) v.findViewById(R.id.rightLabel3);
				v.setOnClickListener(this);
			}

			@Override
			public void onClick(View view)
			{

				// Passes the whole list plus the tapped item, so the details screen receives every
				// account. getAdapterPosition gives the row's current index in items.
				AccountDetailsAlternativeFragment fragment = AccountDetailsAlternativeFragment.newInstance(items, items.get(getAdapterPosition()));
				EventBus.getDefault().post(new ShowFragmentEvent(fragment, true));
			}
		}

		@Override
		public int getItemCount()
		{
			return items.size();
		}

		@Override
		public AccountAdapter.AccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
		{
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_account_list_item, parent, false);
			return new AccountAdapter.AccountViewHolder(view);
		}

		public void setItems(List<KullaniciHesap> items)
		{
			this.items = items;
			notifyDataSetChanged();
		}

		@Override
		public void onBindViewHolder(AccountAdapter.AccountViewHolder holder, final int position)
		{
			KullaniciHesap item = items.get(position);
			// The strip color is picked from the palette by row position, not by account, so
			// reordering the list changes an account's color.
			holder.colorView.setBackgroundColor(getResources().getColor(ColorUtils.getPaletteColorAt(position)));
			holder.leftLabel1.setText(item.getHesapTuru());
			// A null or empty name is shown as a single space, so this label is never set to an
			// empty string.
			holder.leftLabel2.setText(StringUtil.isNullOrEmpty(items.get(position).getHesapIsmi()) ? " " : items.get(position).getHesapIsmi());
			holder.leftLabel3.setText(String.valueOf(item.getFormatHesapNo()));
			holder.rightLabel1.setText(R.string.available);
			// The amounts are turned into strings for formatCurrency and formatted in the
			// account's own currency code. The balance text is the balance label with the
			// formatted amount appended directly.
			holder.rightLabel2.setText(NumberUtil.formatCurrency(String.valueOf(item.getKrediliMevduatHesabi()), item.getParaKodu()));
			holder.rightLabel3.setText(getResources().getString(R.string.balance) + NumberUtil.formatCurrency(String.valueOf(item.getBakiye()), item.getParaKodu()));
		}
	}
}
