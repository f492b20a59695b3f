/*
 * Shows transactions in a RecyclerView in pages of five, since getItemCount exposes only the first
 * (page+1)*5 items and setPage grows the visible list. Each row binds the date part, info, price,
 * the debit marker and POS info, and a category icon looked up by catId. It also binds a circular
 * logo. This is a merchant image decoded from Base64 when a merchant matches the transaction's
 * merchant id, otherwise a built-in drawable chosen from the transaction code. Glide loads the
 * logo with a circle crop.
 */
package com.veldavo.mobile.kosova.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.veldavo.mobile.kosova.model.CategoryData;
import com.veldavo.mobile.kosova.model.Transaction;
import com.veldavo.mobile.kosova.tebservice.model.Merchant;
import com.tebkos.TebMobile.R;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.request.RequestOptions;

public class TransactionsRecyclerAdapter extends RecyclerView.Adapter<TransactionsRecyclerAdapter.CustomViewHolder> {
	/**
	 * It counts the pages shown so far from zero, so page 0 shows up to five rows.
	 */
	public int page = 0;

	/**
	 * Its fields are filled by ButterKnife.bind in the constructor, through the matching generated
	 * binding class.
	 */
	public static class CustomViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.transaction_info)
		TextView mTransactionInfo;

		@BindView(R.id.circleLogo)
		ImageView mCicleLogo;

		@BindView(R.id.debitLogo)
		ImageView debitLogo;

		@BindView(R.id.catLogo)
		ImageView catLogo;

		@BindView(R.id.transaction_price)
		TextView mTransactionPrice;

		@BindView(R.id.pos_info)
		TextView mPosInfo;

		@BindView(R.id.dateText)
		TextView dateText;

		public CustomViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}


	private Context context;

	private ArrayList<Transaction> transactions;
	private ArrayList<CategoryData> categories;
	private ArrayList<Merchant> merchants;

	public TransactionsRecyclerAdapter(Context context) {
		this.context = context;
		// This constructor starts with an empty transaction list, so getItemCount is 0 and no row
		// is bound; categories and merchants stay null.
		transactions = new ArrayList<>();
	}

	public TransactionsRecyclerAdapter(Context context, ArrayList<Transaction> transactions,ArrayList<CategoryData> categories,ArrayList<Merchant> merchants) {
		this.transactions = transactions;
		this.categories = categories;
		this.merchants = merchants;
		this.context = context;
	}

	@Override
	public void onBindViewHolder(CustomViewHolder customViewHolder, int i) {
		Transaction transaction = transactions.get(i);
		// Both branches set visibility, so a recycled debit row does not keep its marker and POS
		// text when it shows a credit.
		if(transaction.isDebit()){
			customViewHolder.debitLogo.setVisibility(View.VISIBLE);
			customViewHolder.mPosInfo.setVisibility(View.VISIBLE);
			customViewHolder.mPosInfo.setText(transaction.getPosInfo());
		}else{
			customViewHolder.debitLogo.setVisibility(View.GONE);
			customViewHolder.mPosInfo.setVisibility(View.GONE);
		}
		byte[] decodedString = null;
		Bitmap decodedByte = null;
		List<Merchant> tempMerchants = new ArrayList<>();
		// This collects every merchant whose uye_isyeri_no equals the trimmed merchant id,
		// ignoring case, and only the first match is used. An empty merchant id matches nothing,
		// so the built-in logo is shown.
		for(Merchant merchant:merchants){
			if(transaction.getMercantID().length() != 0){
				String mercantID = transaction.getMercantID().trim();
				if (merchant.getUye_isyeri_no().equalsIgnoreCase(mercantID)) {
					tempMerchants.add(merchant);
				}
			}

		}

		if(tempMerchants.size() != 0) {
			decodedString = Base64.decode(tempMerchants.get(0).getImage(), Base64.DEFAULT);
			// BitmapFactory.decodeByteArray returns null when the bytes are not a decodable image,
			// and the fallback logo branch below then applies.
			decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
		}

		// Zero means no category matched; the first category with an equal id wins, and its value
		// is used as a drawable resource id.
		int catImages = 0;
		for(CategoryData category:categories){
			if(category.getCatId() == transaction.getCatId()){
				catImages = category.getCatImages();
				break;
			}
		}
		// Only the text before the first space is kept, so a value holding a date and a time
		// separated by a space shows just its date part.
		customViewHolder.dateText.setText(transaction.getDateText().split(" ")[0]);
		// A zero id clears the icon, so a recycled row does not keep another row's category image.
		if(catImages != 0){
			customViewHolder.catLogo.setImageDrawable(context.getResources().getDrawable(catImages));
		}else{
			customViewHolder.catLogo.setImageDrawable(null);
		}
		if (decodedByte == null) {
			// Transaction codes containing "NA" get the ATM drawable, and all others get the green
			// icon.
			if(transaction.getTranCode().contains("NA")){
				Glide.with(context).load(context.getResources().getDrawable(R.drawable.atm_secili)).apply(RequestOptions.circleCropTransform()).into(customViewHolder.mCicleLogo);
			}else{
				Glide.with(context).load(context.getResources().getDrawable(R.drawable.icon_green)).apply(RequestOptions.circleCropTransform()).into(customViewHolder.mCicleLogo);
			}

		} else {
			Glide.with(context).load(decodedByte).apply(RequestOptions.circleCropTransform()).into(customViewHolder.mCicleLogo);
		}
		customViewHolder.mTransactionInfo.setText(transaction.getTransactionInfo());
		customViewHolder.mTransactionPrice.setText(transaction.getTransactionPrice());
	}

	@Override
	public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View view = LayoutInflater.from(viewGroup.getContext())
				.inflate(R.layout.approval_transaction_row_item, viewGroup, false);
		return new CustomViewHolder(view);
	}

	public void setPage(int page){
		// notifyDataSetChanged is needed because the item count depends on page, and the list
		// would not grow without it.
		this.page = page;
		notifyDataSetChanged();
	}
	@Override
	public int getItemCount() {
		// The count is the smaller of (page+1)*5 and the list size. For page 2 with 12
		// transactions, 15 is more than 12 so 12 rows show; for page 0 with 12, 5 rows show.
		return (page + 1 ) * 5 > transactions.size() ? transactions.size() : (page + 1) * 5;
	}
}
