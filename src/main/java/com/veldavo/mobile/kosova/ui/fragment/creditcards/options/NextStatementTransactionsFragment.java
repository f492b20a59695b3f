/*
 * Shows the transactions of a credit card's coming statement period together with their summed
 * total in EUR. onPostSetup requests the transaction list using the card number, getAsilEk and
 * getAnaKartMustNo. A successful result is totalled and passed to the shared TransactionsAdapter
 * in display mode 0. The same result switches between the list and the information view. The
 * layout's date field is hidden, and the toolbar shows the card's getMobilKartAd.
 */
package com.veldavo.mobile.kosova.ui.fragment.creditcards.options;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.veldavo.mobile.kosova.tebservice.model.BonusKartHarcama;
import com.veldavo.mobile.kosova.tebservice.model.KartEkstreIslemList;
import com.veldavo.mobile.kosova.tebservice.model.KrediKart;
import com.veldavo.mobile.kosova.tebservice.service.KartlarimService;
import com.veldavo.mobile.sdk.util.NumberUtil;
import com.tebkos.TebMobile.R;

import java.util.List;

public class NextStatementTransactionsFragment extends OptionsBaseFragment {
    @BindView(R.id.dateTextView) TextView mDateTextView;
    @BindView(R.id.totalTransactionsTextView) TextView mTotalTransactionsTextView;
    @BindView(R.id.toolbar) Toolbar mToolbar;

    public static NextStatementTransactionsFragment newInstance(KrediKart krediKart) {
        NextStatementTransactionsFragment fragment = new NextStatementTransactionsFragment();
        fragment.setKrediKart(krediKart);
        return fragment;
    }

    @Override
    public void readArguments(Bundle savedInstanceState) {
        super.readArguments(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater,container,savedInstanceState,R.layout.fragment_credit_card_next_statement_transactions);
    }

    public void onEventMainThread(KartlarimService.GetSonrakiDonemIslemList message) {
        if (!message.isSuccess()) {
            return;
        }

        // The total is computed before the list is updated, from the same result list.
        showTransactionsTotal(message.getResult());


        // In mode 0 the adapter shows nonzero amounts negated, except for types "B" and "F".
        adapter.updateData(message.getResult(), 0);
        mProgressBar.setVisibility(View.GONE);

        if (message.getResult().size() == 0) {
            mInformationView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mInformationView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sums getIslemTutar over every row of every section; for example, rows of 10.5 and 4.5 in one
     * section and -2.0 in another give 13.0. An empty list gives 0. This sum is the raw total and
     * is not negated the way rows are in mode 0.
     */
    private void showTransactionsTotal(List<KartEkstreIslemList> sections) {
        double total = 0;

        for (KartEkstreIslemList section : sections) {
            for (BonusKartHarcama row : section.getTransactions()) {
                total += row.getIslemTutar();
            }
        }

        mTotalTransactionsTextView.setText(NumberUtil.formatCurrency(String.valueOf(total),"EUR"));
    }

    @Override
    public void setupViews() {
        super.setupViews();

        mToolbar.setTitle(krediKart.getMobilKartAd());
        mDateTextView.setVisibility(View.GONE);
    }

    @Override
    public void onPostSetup() {
        // The result is handled by onEventMainThread(GetSonrakiDonemIslemList).
        new KartlarimService.GetSonrakiDonemIslemList(krediKart.getKrediKartNo(),krediKart.getAsilEk(),krediKart.getAnaKartMustNo()).alert(false).execute();
    }


}
