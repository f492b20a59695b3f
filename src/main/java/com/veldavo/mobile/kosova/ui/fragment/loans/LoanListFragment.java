/*
 * Shows the user's personal loans as a list, falling back to an empty-state layout when there are
 * none. setupViews builds the adapter and hides the list, and onPostSetup starts the GetKrediList
 * request. Its result comes back through EventBus to onEventMainThread, which crossfades the
 * progress wheel to either the empty layout or the list and passes the items to the adapter.
 * Tapping a row opens LoanDetailsFragment with the whole list and the tapped index; the apply
 * button opens ApplyLoanFirstFragment.
 */
package com.veldavo.mobile.kosova.ui.fragment.loans;

import app.ui.base.BaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.common.util.ViewAnimationUtils2;
import com.veldavo.mobile.kosova.tebservice.model.BireyselKredi;
import com.veldavo.mobile.kosova.tebservice.service.BireyselKrediService;
import com.veldavo.mobile.kosova.ui.fragment.loans.apply.ApplyLoanFirstFragment;
import com.veldavo.mobile.sdk.util.NumberUtil;
import com.tebkos.TebMobile.R;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import events.ShowFragmentEvent;
import de.greenrobot.event.EventBus;

public class LoanListFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.progressBar)
    ProgressWheel mProgressWheel;

    @BindView(R.id.noLoanLayout)
    LinearLayout noLoanLayout;

    private Unbinder unbinder;

    private LoanAdapter adapter;

    @Override
    public void readArguments(Bundle arguments) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = createViewAndSetup(inflater, container,
                savedInstanceState, R.layout.fragment_loan_list, false);
        // The Unbinder is kept so onDestroyView can null out the bound view fields and remove the
        // apply-button listener.
        unbinder = ButterKnife.bind(this, root);
        return root;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A second unbind on the same Unbinder throws IllegalStateException, so this must run only
        // once per onCreateView.
        unbinder.unbind();
    }

    @OnClick(R.id.btn_apply_card)
    public void onApplyClick() {
        EventBus.getDefault().post(new ShowFragmentEvent(new ApplyLoanFirstFragment(), true));
    }

    /**
     * EventBus calls this on the main thread because of the method name. On failure nothing
     * changes, so the progress wheel stays visible.
     */
    public void onEventMainThread(BireyselKrediService.GetKrediList event) {
        if (event.isSuccess()) {
            // Raw, unchecked cast: the result is assumed to hold BireyselKredi objects, and a
            // wrong element type only fails later, in onBindViewHolder.
            List<BireyselKredi> items = (List) event.getResult();
            if (items.isEmpty()) {
                // With no loans the list stays GONE and only noLoanLayout is shown.
                ViewAnimationUtils2.crossfadeViews(mProgressWheel, noLoanLayout);
                return;
            }
            ViewAnimationUtils2.crossfadeViews(mProgressWheel, mRecyclerView);
            // This relies on adapter having been created in setupViews; otherwise it throws a
            // NullPointerException.
            adapter.setItems(items);
        }

    }

    @Override
    public String getToolbarTitle() {
        return getResources().getString(R.string.loanlist_fragment_title);
    }

    @Override
    public void setupViews() {
        adapter = new LoanAdapter();

        // The list starts hidden, so the crossfade in onEventMainThread is what reveals it.
        mRecyclerView.setVisibility(View.GONE);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).build());
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onPostSetup() {
        // The response is handled in onEventMainThread, not here.
        new BireyselKrediService.GetKrediList().execute();
    }

    public class LoanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Starts empty, so getItemCount returns 0 until setItems is called.
         */
        private List<BireyselKredi> items = new ArrayList<>();

        public void setItems(List<BireyselKredi> items) {
            // The caller's list is stored by reference, and the row click handler passes this same
            // list to the details screen.
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_credit_cards_list_item, parent, false);
            return new LoanViewHolder(v);
        }

        @Override
        public int getItemViewType(int position) {
            // There is a single view type, which is why the LoanViewHolder cast in
            // onBindViewHolder holds.
            return 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            BireyselKredi item = items.get(position);
            LoanViewHolder holder2 = (LoanViewHolder) holder;

            holder2.typeText.setText(item.getKrediTuru());
            holder2.accountText.setText(item.getHesapNo());
            holder2.amountLabel.setText(getString(R.string.amount));
            // The amount is turned into a String before formatting with the loan's currency code.
            holder2.amountText.setText(NumberUtil.formatCurrency(
                    String.valueOf(item.getKrediTutari()), item.getParaKod()));

            // The date is shown as the model returns it, after the localized label and a space.
            holder2.dateText.setText(getString(R.string.set_up_date) + " " + item.getDuzenlemeTarihi());
        }

        private class LoanViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            public TextView typeText;
            public TextView accountText;
            public TextView amountLabel;
            public TextView amountText;
            public TextView dateText;

            public LoanViewHolder(View v) {
                super(v);

                typeText = (TextView) v.findViewById(R.id.leftLabel1);
                accountText = (TextView) v.findViewById(R.id.leftLabel2);
                amountLabel = (TextView) v.findViewById(R.id.rightLabel1);
                amountText = (TextView) v.findViewById(R.id.rightLabel2);
                dateText = (TextView) v.findViewById(R.id.rightLabel3);

                v.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // The position is read at click time, so it indexes the adapter's current items
                // list.
                int position = getAdapterPosition();

                EventBus.getDefault().post(new ShowFragmentEvent(
                        LoanDetailsFragment.newInstance(items, position),
                        true));
            }
        }
    }
}
