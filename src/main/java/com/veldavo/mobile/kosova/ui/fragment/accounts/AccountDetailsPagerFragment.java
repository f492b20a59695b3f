/*
 * Renders one account card inside the details pager. newInstance stores the account as JSON under
 * "mHesap" and readArguments parses it back. setupViews then fills in the type, formatted number,
 * name and the two amounts, and wires the share button. Apart from its bound views, the parsed
 * account is the fragment's only state.
 */
package com.veldavo.mobile.kosova.ui.fragment.accounts;

import app.ui.base.BaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.veldavo.mobile.kosova.tebservice.model.KullaniciHesap;
import com.veldavo.mobile.sdk.util.GsonUtil;
import com.veldavo.mobile.sdk.util.IntentUtil;
import com.veldavo.mobile.sdk.util.NumberUtil;
import com.veldavo.mobile.sdk.util.StringUtil;
import com.tebkos.TebMobile.R;

import com.google.gson.Gson;

public class AccountDetailsPagerFragment extends BaseFragment {
    @BindView(R.id.accountNameTextView)
    TextView mAccountNameTextView;
    @BindView(R.id.brachNameTextView)
    TextView mBrachNameTextView;
    @BindView(R.id.availableMoneyTextView)
    TextView mAvailableMoneyTextView;
    @BindView(R.id.balanceMoneyTextView)
    TextView mBalanceMoneyTextView;
    @BindView(R.id.accountNumberTextView)
    TextView mAccountNumberTextView;
    @BindView(R.id.shareImageButton)
    ImageButton mShareImageButton;
    private KullaniciHesap account;

    /**
     * Serializes with a fresh Gson, while readArguments parses with GsonUtil.gson. Both use the
     * same "mHesap" key.
     */
    public static AccountDetailsPagerFragment newInstance(KullaniciHesap hesap) {
        AccountDetailsPagerFragment fragment = new AccountDetailsPagerFragment();
        Gson jsonConverter = new Gson();
        Bundle bundle = new Bundle();
        bundle.putString("mHesap", jsonConverter.toJson(hesap));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void readArguments(Bundle savedInstanceState) {
        account = GsonUtil.gson.fromJson(
                getArguments().getString("mHesap"),
                KullaniciHesap.class
        );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState, R.layout.fragment_account_details_pager_view);
    }

    @Override
    public void setupViews() {
        mShareImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the formatted account number as text through IntentUtil.shareText,
                // together with the share_your_account_number string.
                IntentUtil.shareText(getActivity(), account.getFormatHesapNo(), getString(R.string.share_your_account_number));
            }
        });
        mAccountNameTextView.setText(String.valueOf(account.getHesapTuru()));
        mAccountNumberTextView.setText(String.valueOf(account.getFormatHesapNo()));
        // A null or empty getHesapIsmi shows a single space instead.
        mBrachNameTextView.setText(StringUtil.isNullOrEmpty(account.getHesapIsmi())?" ":account.getHesapIsmi());
        // The available amount comes from getKrediliMevduatHesabi and the balance from getBakiye.
        // Each passes through String.valueOf and is formatted with the account's getParaKodu.
        mAvailableMoneyTextView.setText(NumberUtil.formatCurrency(String.valueOf(account.getKrediliMevduatHesabi()), account.getParaKodu()));
        mBalanceMoneyTextView.setText(NumberUtil.formatCurrency(String.valueOf(account.getBakiye()), account.getParaKodu()));
    }

}
