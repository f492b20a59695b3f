/*
 * Shows currency exchange rates in a RecyclerView, one row per DovizOran with its code, name, buy
 * value and sell value. The constructor takes the list, and each row's holder binds its four text
 * views through ButterKnife.
 */
package com.veldavo.mobile.kosova.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veldavo.mobile.kosova.tebservice.model.DovizOran;
import com.veldavo.mobile.sdk.util.StringUtil;
import com.tebkos.TebMobile.R;

import java.util.List;

public class CurrencyRecyclerAdapter extends RecyclerView
  .Adapter<CurrencyRecyclerAdapter.CustomViewHolder>
{

    /**
     * Package-visible and stored by reference. getItemCount reads its size directly, so it must
     * not be null.
     */
    List<DovizOran> rates;

    public CurrencyRecyclerAdapter(List<DovizOran> rates) {
        this.rates = rates;
    }

    @Override
    public void onBindViewHolder(CustomViewHolder customViewHolder, int i) {
        DovizOran oran = rates.get(i);

        customViewHolder.txtCode.setText(oran.getParaKodu());
        customViewHolder.txtName.setText(StringUtil.capitalizeWords(oran.getParaAdi()));
        // Rates are shown with four decimals in the default locale; for example, 1.23456 becomes
        // "1.2346". Some locales use a comma as the separator.
        customViewHolder.txtBuy.setText(String.format("%.4f", Double.valueOf(oran.getTebAlis())));
        customViewHolder.txtSell.setText(String.format("%.4f", Double.valueOf(oran.getTebSatis())));
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false, because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_currency, viewGroup, false);

        return new CustomViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return rates.size();
    }

    public static class CustomViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtCode) TextView txtCode;

        @BindView(R.id.txtName) TextView txtName;

        @BindView(R.id.txtBuy) TextView txtBuy;

        @BindView(R.id.txtSell) TextView txtSell;

        public CustomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }
}
