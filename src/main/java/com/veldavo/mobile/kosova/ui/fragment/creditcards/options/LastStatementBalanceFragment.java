/*
 * Shows a credit card's last statement summary and lists the transactions of a statement chosen in
 * a spinner. The summary covers debt, minimum payment, statement date and last payment date, with
 * amounts in EUR. After setup, onPostSetup requests the card's statements. A successful result
 * fills the spinner's backing lists, selects the first entry and requests that statement's
 * transactions. Those transactions go to the shared TransactionsAdapter in display mode 1.
 * Choosing another spinner entry requests transactions for the code at that position, and the
 * progress wheel stays visible from each request until a successful result arrives.
 */
package com.veldavo.mobile.kosova.ui.fragment.creditcards.options;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.veldavo.mobile.kosova.tebservice.model.KartEkstreOzet;
import com.veldavo.mobile.kosova.tebservice.model.KrediKart;
import com.veldavo.mobile.kosova.tebservice.service.KartlarimService;
import com.veldavo.mobile.sdk.util.NumberUtil;
import com.tebkos.TebMobile.R;

import java.util.ArrayList;
import java.util.List;

public class LastStatementBalanceFragment extends OptionsBaseFragment {
    @BindView(R.id.spinner) Spinner mSpinner;
    @BindView(R.id.statementDebtTextView) TextView mStatementDebtTextView;
    @BindView(R.id.minimumPaymentTextView) TextView mMinimumPaymentTextView;
    @BindView(R.id.statementDateTextView) TextView mStatementDateTextView;
    @BindView(R.id.lastPaymentDateTextView) TextView mLastPaymentDateTextView;
    @BindView(R.id.currencyTextView) TextView mCurrencyTextView;
    @BindView(R.id.toolbar) Toolbar mToolbar;

    /**
     * statementCodes is read by spinner position to find the code to request, and statementItems
     * is the list the spinner's ArrayAdapter holds. Both are filled together in the same order, so
     * an index in one matches the same index in the other.
     */
    private List<String> statementCodes = new ArrayList<>();
    private List<String> statementItems = new ArrayList<>();

    /**
     * The card is stored as JSON in the fragment arguments through setKrediKart, so readArguments
     * can restore it later.
     */
    public static LastStatementBalanceFragment newInstance(KrediKart krediKart) {
        LastStatementBalanceFragment fragment = new LastStatementBalanceFragment();
        fragment.setKrediKart(krediKart);
        return fragment;
    }

    @Override
    public void readArguments(Bundle savedInstanceState) {
        super.readArguments(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState, R.layout.fragment_credit_card_last_statement_balance);
    }

    /**
     * A failed result is ignored, which leaves the progress wheel and the list as they were.
     * Display mode 1 makes the adapter show every amount unchanged. An empty result swaps the list
     * for the information view.
     */
    public void onEventMainThread(KartlarimService.GetEkstreIslemList message) {
        if (!message.isSuccess()) {
            return;
        }

        adapter.updateData(message.getResult(), 1);
        mProgressBar.setVisibility(View.GONE);

        if (message.getResult().size() == 0) {
            mInformationView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mInformationView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    public void onEventMainThread(KartlarimService.GetEkstreList message) {
        if (!message.isSuccess()) {
            return;
        }

        // The lists are cleared in place rather than replaced, because the spinner's ArrayAdapter
        // holds these same list objects. That is why notifyDataSetChanged then shows the new
        // entries.
        statementCodes.clear();
        statementItems.clear();

        for (KartEkstreOzet item : message.getResult()) {
            statementCodes.add(item.getEkstreKodu());
            statementItems.add(item.getEkstreKodu());
        }

        ((ArrayAdapter) mSpinner.getAdapter()).notifyDataSetChanged();

        // If there is at least one statement, the first is selected and its transactions are
        // requested directly. If there are none, the empty state is shown and the progress wheel
        // is hidden here, since no transaction request will follow to hide it.
        if (message.getResult().size() > 0) {
            mSpinner.setSelection(0);
            requestTransactions(message.getResult().get(0).getEkstreKodu());
        } else {
            mInformationView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the progress wheel, then starts the request for this card number and statement code.
     * The result is handled by onEventMainThread(GetEkstreIslemList).
     */
    private void requestTransactions(String statementCode) {
        mProgressBar.setVisibility(View.VISIBLE);
        new KartlarimService
                .GetEkstreIslemList(
                    krediKart.getKrediKartNo(),
                    statementCode
                )
                .execute();
    }

    @Override
    public void setupViews() {
        super.setupViews();

        // Without a card, only the base setup runs, and onPostSetup also skips its request in that
        // case.
        if (krediKart == null) {
            return;
        }

        mToolbar.setTitle(krediKart.getMobilKartAd());

        // Amounts come from the card's getOdemeDetay values and are turned into strings before
        // formatting with the fixed currency EUR. Dates are shown exactly as returned.
        mStatementDebtTextView.setText(NumberUtil.formatCurrency(String.valueOf(krediKart.getOdemeDetay().getBorcYurtIci()),"EUR"));
        mMinimumPaymentTextView.setText(NumberUtil.formatCurrency(String.valueOf(krediKart.getOdemeDetay().getBorcMinYurtIci()),"EUR"));
        mStatementDateTextView.setText(krediKart.getOdemeDetay().getSonEkstraKesimTarihi());
        mLastPaymentDateTextView.setText(krediKart.getOdemeDetay().getSonOdemeTarihi());
        mCurrencyTextView.setText("EUR");

        // The adapter wraps statementItems itself, which stays empty until the statement list
        // result arrives.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getActivity(), R.layout.view_spinner_item, statementItems);
        dataAdapter.setDropDownViewResource(R.layout.view_spinner_dropdown_item);
        mSpinner.setAdapter(dataAdapter);
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes statementCodes, which lines up with the spinner entries taken
                // from statementItems.
                requestTransactions(statementCodes.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onPostSetup() {
        if (krediKart != null) {
            // Requests the card's statements, and the result is handled by
            // onEventMainThread(GetEkstreList).
            new KartlarimService.GetEkstreList(krediKart.getKrediKartNo()).alert(false).execute();
        }
    }
}
