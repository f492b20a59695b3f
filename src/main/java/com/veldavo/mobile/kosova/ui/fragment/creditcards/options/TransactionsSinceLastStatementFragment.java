/*
 * Shows the in-period transaction list and totals for one credit card. createWithCard hands the
 * fragment a KrediKart. setupViews then fills the toolbar title, the total and the next-statement
 * date from it, and onPostSetup sends a GetDonemIciIslemList request for that card number in EUR.
 * The reply reaches onEventMainThread, which hides the progress bar and shows either the list
 * (through the inherited adapter) or the information view. Both setup steps skip their work when
 * no card was given.
 */
package com.veldavo.mobile.kosova.ui.fragment.creditcards.options;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.veldavo.mobile.kosova.tebservice.model.KrediKart;
import com.veldavo.mobile.kosova.tebservice.service.KartlarimService;
import com.veldavo.mobile.sdk.util.NumberUtil;
import com.tebkos.TebMobile.R;

public class TransactionsSinceLastStatementFragment extends OptionsBaseFragment {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.totalTransactionsTextView)
    TextView mTotalTransactionsTextView;
    @BindView(R.id.nextStatementDateTextView)
    TextView mNextStatementDateTextView;

    /**
     * Builds the fragment and passes the card through setKrediKart; setupViews and onPostSetup
     * read it back as krediKart.
     */
    public static TransactionsSinceLastStatementFragment createWithCard(KrediKart krediKart) {
        TransactionsSinceLastStatementFragment fragment = new TransactionsSinceLastStatementFragment();
        fragment.setKrediKart(krediKart);
        return fragment;
    }

    @Override
    public void readArguments(Bundle arguments) {
        super.readArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState, R.layout.fragment_credit_card_transactions_since_last_statement);
    }

    /**
     * Handles the reply to the request sent in onPostSetup. On success the adapter is updated with
     * the result list and the value 2 as given. A failure or an empty list both show
     * mInformationView and hide the list.
     */
    public void onEventMainThread(KartlarimService.GetDonemIciIslemList getDonemIciIslemList) {
        mProgressBar.setVisibility(View.GONE);
        if (getDonemIciIslemList.isSuccess()) {
            adapter.updateData(getDonemIciIslemList.getResult(), 2);
            if (getDonemIciIslemList.getResult().size() != 0) {
                mInformationView.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            } else {
                mInformationView.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }
        } else {
            mInformationView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setupViews() {
        super.setupViews();
        if (krediKart != null) {
            mToolbar.setTitle(krediKart.getMobilKartAd());
            // The in-period total goes through String.valueOf before being formatted as EUR, so
            // getOdemeDetay() must not be null here.
            mTotalTransactionsTextView.setText(NumberUtil.formatCurrency(String.valueOf(krediKart.getOdemeDetay().getDonemIciToplamYI()), "EUR"));
            mNextStatementDateTextView.setText(krediKart.getOdemeDetay().getSonEkstraKesimTarihi());
        }
    }

    @Override
    public void onPostSetup() {
        if (krediKart != null) {
            // The card number and the "EUR" code are the request's inputs, and its reply is
            // handled by onEventMainThread above.
            new KartlarimService.GetDonemIciIslemList(krediKart.getKrediKartNo(), "EUR").alert(false).execute();
        }
    }
}
