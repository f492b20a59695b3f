/*
 * Shows a credit card's transactions, passed in through fragment arguments, as a paged list with a
 * "show more" button. onCreateView reads the transaction, category and merchant logo lists, builds
 * the adapter and sets the first button state. Each click advances the adapter's page and updates
 * the button. It then posts a TransactionsPageEvent on the default EventBus with the number of
 * rows now visible and the month index of the first transaction. A page holds 5 rows.
 */
package com.veldavo.mobile.kosova.ui.fragment.creditcards;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veldavo.mobile.kosova.model.CategoryData;
import com.veldavo.mobile.kosova.model.Transaction;
import com.veldavo.mobile.kosova.tebservice.model.Merchant;
import com.veldavo.mobile.kosova.ui.adapter.TransactionsRecyclerAdapter;
import com.veldavo.mobile.sdk.util.RecyclerUtil;
import com.tebkos.TebMobile.R;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

import app.event.TransactionsPageEvent;

public class ApprovalTransactionRecyclerFragment extends Fragment {
    @BindView(R.id.transactionRecyclerView)
    RecyclerView transactionRecyclerView;
    @BindView(R.id.showMore)
    TextView showMore;
    @BindView(R.id.noData)
    TextView noData;
    @BindView(R.id.dataContentView)
    LinearLayout dataContentView;
    private TransactionsRecyclerAdapter adapter;
    /**
     * These defaults are replaced by the argument lists in onCreateView. Without arguments they
     * stay empty, and no adapter is ever created.
     */
    private ArrayList<Transaction> transactions = new ArrayList<>();
    private ArrayList<CategoryData> categories = new ArrayList<>();
    private ArrayList<Merchant> merchantLogos = new ArrayList<>();

    // Events

    private void onShowMoreClick(View view) {
        // The page is read from the adapter, which owns the paging state, and is written back
        // before the button and the event are updated.
        int page = adapter.page + 1;
        adapter.setPage(page);

        updateShowMoreState(page);

        int motnhIndex;
        int size;
        // Visible rows are (page + 1) * 5, capped at the list size. With 7 transactions, moving to
        // page 1 gives 10, which is cut to 7.
        size = (page + 1) * 5;
        if (size > transactions.size())
            size = transactions.size();
        // With an empty list the button is disabled from the start, because 5 >= 0. Clicking
        // therefore assumes at least one transaction.
        motnhIndex = transactions.get(0).getMonthIndex();
        EventBus.getDefault().post(new TransactionsPageEvent(size, motnhIndex));
    }

    private void updateShowMoreState(int page) {
        // The button stays enabled only while some transactions are still hidden. With 12
        // transactions, page 1 shows 10, which is less than 12, so it is enabled. Page 2 shows 15,
        // which is at least 12, so it is disabled and turns gray.
        int listViewCount = (page + 1) * 5;
        if (listViewCount >= transactions.size()) {
            showMore.setEnabled(false);
            showMore.setTextColor(getResources().getColor(R.color.kosova_gray));
        } else {
            showMore.setTextColor(getResources().getColor(R.color.kosova_yellow));
            showMore.setEnabled(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_approval_transaction, container, false);

        ButterKnife.bind(this, mainView);

        Bundle args = getArguments();
        // Without arguments the inflated layout is returned bare: there is no adapter, no click
        // listener and no visibility change.
        if (args == null) {
            return mainView;
        }

        transactions = args.getParcelableArrayList("TRANSACTION_ARRAY");
        categories = args.getParcelableArrayList("CATEGORY_ARRAY");
        merchantLogos = args.getParcelableArrayList("MERCHANT_LOGO_ARRAY");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        transactionRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new TransactionsRecyclerAdapter(getContext(), transactions, categories, merchantLogos);
        transactionRecyclerView.setHasFixedSize(true);

        Drawable divider = getResources().getDrawable(R.drawable.shape_divider);
        DrawableCompat.setTint(divider, getResources().getColor(R.color.kosova_gray_light));
        RecyclerUtil.DividerItemDecorator decoration = new RecyclerUtil.DividerItemDecorator(divider);
        transactionRecyclerView.addItemDecoration(decoration);

        transactionRecyclerView.setAdapter(adapter);
        // The button state starts from whatever page the new adapter begins on.
        updateShowMoreState(adapter.page);

        showMore.setOnClickListener(this::onShowMoreClick);

        // With no transactions, only the no-data label shows and the list and its button are
        // hidden.
        if (transactions.size() == 0) {
            noData.setVisibility(View.VISIBLE);
            dataContentView.setVisibility(View.GONE);
        } else {
            noData.setVisibility(View.GONE);
            dataContentView.setVisibility(View.VISIBLE);
        }

        return mainView;
    }

}
