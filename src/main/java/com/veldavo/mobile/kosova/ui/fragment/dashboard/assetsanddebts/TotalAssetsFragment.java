/*
 * Shows a breakdown of the user's accounts. After setup, one GetHesaplarimList request runs, and
 * its EventBus result cross-fades the progress wheel into the content view. The handler sums
 * getEurBakiye over every returned account, keeps only accounts with a positive getBakiye, and
 * feeds that filtered list to both the pie chart and the list. Slice i and row i are the same
 * account, so showAccount(i) can highlight and rotate to that slice and fill the summary texts in
 * palette color i. Tapping a row records its index in the adapter and calls showAccount. The
 * details button passes the list and the selected account on to AccountDetailsAlternativeFragment.
 */
package com.veldavo.mobile.kosova.ui.fragment.dashboard.assetsanddebts;

import de.greenrobot.event.EventBus;

import app.ui.base.BaseFragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.PieChart;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.common.util.ColorUtils;
import com.veldavo.mobile.kosova.common.util.ViewAnimationUtils2;
import com.veldavo.mobile.kosova.tebservice.model.KullaniciHesap;
import com.veldavo.mobile.kosova.tebservice.service.HesaplarimService;
import com.veldavo.mobile.kosova.ui.fragment.accounts.AccountDetailsAlternativeFragment;
import com.veldavo.mobile.sdk.util.NumberUtil;
import com.tebkos.TebMobile.R;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import events.ShowFragmentEvent;

import java.util.ArrayList;
import java.util.List;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import com.github.mikephil.charting.highlight.Highlight;

/**
 * State is shared between the fragment, which holds totalEurBalance, and the inner adapter, which
 * holds the displayed accounts and the selected index. The chart binder reads both.
 */
public class TotalAssetsFragment extends BaseFragment {

    @BindView(R.id.pieChart)
    PieChart mPieChart;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.contentView)
    View mContentView;

    @BindView(R.id.progressBar)
    ProgressWheel mProgressWheel;

    @BindView(R.id.accountTypeTextView)
    TextView mAccountTypeTextView;

    @BindView(R.id.balanceTextView)
    TextView mBalanceTextView;

    @BindView(R.id.eurBalanceTextView)
    TextView mEurBalanceTextView;

    @BindView(R.id.accountPercentageTextView)
    TextView mAccountPercentageTextView;

    @BindView(R.id.detailsButton)
    TextView mDetailsButton;

    private AccountAdapter accountAdapter;
    /**
     * Sum over all returned accounts, before filtering. It feeds the chart's center text and every
     * percentage in showAccount.
     */
    private double totalEurBalance;
    private String selectedCurrency;

    @Override
    public void readArguments(Bundle bundle) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState, R.layout.fragment_total_assets);
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.total_assets);
    }

    @Override
    public void setupViews() {

        // Content stays hidden until the first result; the cross-fade in the event handler reveals
        // it.
        mContentView.setVisibility(View.GONE);

        accountAdapter = new AccountAdapter();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Rows do not change the list's own size, so the list can skip re-measuring itself on data
        // changes.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .build());

        mRecyclerView.setAdapter(accountAdapter);
    }

    @Override
    public void onPostSetup() {
        // The only data request; everything else on screen is driven by its result.
        new HesaplarimService.GetHesaplarimList().execute();
    }

    @OnClick(R.id.detailsButton)
    public void onDetailsClick() {
        // With no accounts there is nothing to open, so the click is ignored.
        if (accountAdapter.getAccounts() == null || accountAdapter.getAccounts().isEmpty())
            return;
        EventBus.getDefault().post(new ShowFragmentEvent(AccountDetailsAlternativeFragment
                .newInstance(accountAdapter.getAccounts(), accountAdapter.getSelectedAccount()), true));
    }

    public void onEventMainThread(HesaplarimService.GetHesaplarimList event) {
        // The cross-fade runs before the success check, so a failed request still shows the
        // content area, without data.
        ViewAnimationUtils2.crossfadeViews(mProgressWheel, mContentView);
        if (event.isSuccess()) {
            // The total must be computed before the chart is built, because setupChart reads
            // totalEurBalance for its center text.
            totalEurBalance = sumEurBalance((List) event.getResult());
            List<KullaniciHesap> accounts = filterPositiveAccounts((List) event.getResult());
            PieChartBinder b = new PieChartBinder();
            // The chart is built before showAccount(0) because showAccount reads the slice angles
            // from the chart's data.
            b.updateChart(accounts);
            ((AccountAdapter) mRecyclerView.getAdapter()).updateAccounts(accounts);

            // The first account is selected automatically, once the adapter holds the same list
            // that showAccount reads from.
            if(accounts.size() > 0)
                showAccount(0);
        }
    }

    /**
     * Adds every account, including zero and negative balances; for example, EUR amounts 100 and
     * -20 give 80.
     */
    private double sumEurBalance(List<KullaniciHesap> accounts) {
        double total = 0;
        for (KullaniciHesap account : accounts) {
            total = total + account.getEurBakiye();
        }
        return total;
    }

    /**
     * Keeps only strictly positive balances, so a zero balance is dropped. It returns null for a
     * null input and a new list otherwise.
     */
    private List<KullaniciHesap> filterPositiveAccounts(List<KullaniciHesap> accounts) {
        if (accounts == null)
            return null;
        List<KullaniciHesap> list = new ArrayList<>();
        for (KullaniciHesap account : accounts) {
            if (account.getBakiye() > 0) {
                list.add(account);
            }
        }
        return list;
    }

    private class PieChartBinder {

        /**
         * Turns on percentage values, hides the description, the no-data text and the legend, and
         * uses a 70 hole radius. It starts the chart at 180 degrees, applies the data and animates
         * the Y axis for 1000 ms.
         */
        public void setupChart(Chart chart, ChartData data) {

            PieChart pieChart = (PieChart) chart;
            pieChart.setUsePercentValues(true);
            pieChart.setDescription("");
            chart.setNoDataText("");

            pieChart.setCenterText(getString(R.string.total_assets) + "\n"
                    + NumberUtil.formatCurrency(String.valueOf(totalEurBalance), "EUR"));
            pieChart.setCenterTextColor(getResources().getColor(R.color.kosova_green_dark));
            pieChart.setCenterTextTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            pieChart.setClickable(false);
            pieChart.setHoleRadius(70f);
            pieChart.setTransparentCircleRadius(30f);

            pieChart.setRotationAngle(180);
            // Users cannot drag the chart; only the spin in showAccount rotates it.
            pieChart.setRotationEnabled(false);

            pieChart.getLegend().setEnabled(false);
            setChartData(chart, data);

            pieChart.animateY(1000, Easing.EasingOption.EaseInOutQuad);
        }

        protected void updateChart(List<KullaniciHesap> accounts) {
            setupChart(mPieChart, buildPieData(accounts));
        }

        public void setChartData(Chart chart, ChartData t) {
            // Replaces the data, clears any highlight left from previous data and forces a redraw.
            chart.setData(t);
            // undo all highlights
            chart.highlightValues(null);
            chart.invalidate();
        }

        /**
         * Builds one slice per account, with x labels "0", "1", ... matching the list positions.
         */
        private PieData buildPieData(List<KullaniciHesap> accounts) {

            ArrayList<Entry> pieXValues = new ArrayList<>();
            ArrayList<String> xValues = new ArrayList<>();

            // Entry index i ties slice i to list position i. Slices use the EUR equivalents, the
            // same values as the total and the percentages, so accounts in other currencies compare.
            for (int i = 0; i < accounts.size(); i++) {
                xValues.add(String.valueOf(i));
                pieXValues.add(new Entry((float) accounts.get(i).getEurBakiye(), i));
            }

            PieDataSet dataSet = new PieDataSet(pieXValues, "");
            dataSet.setColors(ColorUtils.getPaletteColors(getActivity()));
            dataSet.setSliceSpace(0f);
            // A text size of 0 hides the value labels drawn on the slices.
            dataSet.setValueTextSize(0f);

            return new PieData(xValues, dataSet);
        }
    }

    /**
     * Selects account `position`: it rotates the chart so that slice faces the 180-degree mark,
     * highlights it, and fills the summary texts in the matching palette color.
     */
    private void showAccount(int position) {
        KullaniciHesap account = accountAdapter.getAccounts().get(position);
        int color = getResources().getColor(ColorUtils.getPaletteColorAt(position));

        selectedCurrency = account.getParaKodu();

        // For EUR accounts the EUR-equivalent line would repeat the balance, so it is hidden.
        // INVISIBLE keeps its space in the layout.
        if (account.getParaKodu().equals("EUR")) {
            mEurBalanceTextView.setVisibility(View.INVISIBLE);
            mEurBalanceTextView.setText("");
        } else {
            mEurBalanceTextView.setVisibility(View.VISIBLE);
            mEurBalanceTextView.setTextColor(color);
            mEurBalanceTextView.setText(NumberUtil.formatCurrency(String.valueOf(account.getEurBakiye()), "EUR"));
        }


        // The absolute angles are cumulative slice end angles, so a slice's size is its end minus
        // the previous end. Example: slices 90, 180, 90 give [90, 270, 360]; position 1 has size
        // 180 and a target rotation of 180 - 270 + 90 = 0.
        float[] angles = mPieChart.getAbsoluteAngles();
        float clickedSegmentSize = position > 0 ? (angles[position] - mPieChart.getAbsoluteAngles()[position - 1]) :
                angles[position];

        // Rotate the chart so the middle of the selected slice sits at 180 degrees
        float rotationAngle = 180 - mPieChart.getAbsoluteAngles()[position] + clickedSegmentSize / 2;

        // Clears any old highlight, then highlights x index `position` in data set 0.
        mPieChart.highlightValues(null);
        Highlight highlights[] = new Highlight[1];
        highlights[0] = new Highlight(position, 0);
        mPieChart.highlightValues(highlights);

        mPieChart.invalidate();

        // Animates over 1000 ms from the current rotation to the computed angle.
        mPieChart.spin(1000, mPieChart.getRotationAngle(), rotationAngle, Easing.EasingOption.EaseInOutQuad);

        // The share is taken against the total of all accounts and capped at 100. Example: 50 of
        // 80 gives 62.5; 100 of 80 gives 125, which is capped to 100 when other accounts are
        // negative.
        double percentage = (account.getEurBakiye() / totalEurBalance) * 100;

        if (percentage > 100)
            percentage = 100;

        mAccountTypeTextView.setText(account.getHesapTuru());
        mBalanceTextView.setTextColor(color);
        mBalanceTextView.setText(NumberUtil.formatCurrency(String.valueOf(account.getBakiye()), account.getParaKodu()));
        mAccountPercentageTextView.setTextColor(color);
        // "%%" prints a literal percent sign before the number, so 62.5 is shown as "%62.50".
        mAccountPercentageTextView.setText(String.format("%%%.2f", percentage));
    }

    /**
     * Holds the displayed accounts and the last tapped index; row position i matches slice i in
     * the chart.
     */
    private class AccountAdapter extends RecyclerView.Adapter<AccountAdapter.AccountViewHolder> {

        class AccountViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public View colorView;

            public TextView leftLabel1;
            public TextView leftLabel2;
            public TextView leftLabel3;
            public TextView rightLabel1;
            public TextView rightLabel2;
            public TextView rightLabel3;

            public AccountViewHolder(View view) {
                super(view);
                colorView = view.findViewById(R.id.colorView);

                leftLabel1 = (TextView) view.findViewById(R.id.leftLabel1);
                leftLabel2 = (TextView) view.findViewById(R.id.leftLabel2);
                leftLabel3 = (TextView) view.findViewById(R.id.leftLabel3);
                rightLabel1 = (TextView) view.findViewById(R.id.rightLabel1);
                rightLabel2 = (TextView) view.findViewById(R.id.rightLabel2);
                rightLabel3 = (TextView) view.findViewById(R.id.rightLabel3);
                view.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // The index is stored before showAccount runs, so a later details click passes
                // this row's account through getSelectedAccount.
                selectedIndex = getAdapterPosition();
                showAccount(getAdapterPosition());
            }
        }

        private int selectedIndex = 0;
        private List<KullaniciHesap> accounts;

        public AccountAdapter() {
            // Starts with an empty list so getItemCount and the details guard work before any data
            // arrives.
            this.accounts = new ArrayList<>();
        }

        public List<KullaniciHesap> getAccounts() {
            return accounts;
        }

        /**
         * Returns the account at the last tapped index, which is 0 until a row is tapped.
         */
        public KullaniciHesap getSelectedAccount() {
            return accounts.get(selectedIndex);
        }

        @Override
        public void onBindViewHolder(AccountViewHolder holder, int position) {

            KullaniciHesap account = accounts.get(position);

            // Row color comes from the palette position, the same lookup showAccount uses for the
            // summary texts.
            holder.colorView.setBackgroundColor(getResources().getColor(ColorUtils.getPaletteColorAt(position)));

            holder.leftLabel1.setText(account.getHesapTuru());
            holder.leftLabel2.setText(" ");
            holder.leftLabel3.setText(String.valueOf(account.getFormatHesapNo()));

            holder.rightLabel1.setText(R.string.available);
            // Beside the "available" label the row shows getKrediliMevduatHesabi; the line below
            // appends the formatted balance directly to the balance string, with no separator
            // added.
            holder.rightLabel2.setText(NumberUtil.formatCurrency(String.valueOf(account.getKrediliMevduatHesabi()), account.getParaKodu()));
            holder.rightLabel3.setText(getResources().getString(R.string.balance) + NumberUtil.formatCurrency(String.valueOf(account.getBakiye()), account.getParaKodu()));
        }

        @Override
        public AccountViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_account_list_item, parent, false);
            return new AccountViewHolder(itemView);
        }

        /**
         * Keeps the passed list itself, without a copy, and redraws every row.
         */
        public void updateAccounts(List<KullaniciHesap> accounts) {
            this.accounts = accounts;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return accounts.size();
        }
    }
}
