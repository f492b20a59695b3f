/*
 * Lists the user's cardless-cash codes with a status label and, for active codes, the time left.
 * setupViews fills the empty-state texts and requests the server date. When that GetSysdate event
 * succeeds, the date is stored in sysdate and the code list is fetched, so the remaining-time sums
 * start from the server's date. Each fetched record becomes a CodeInfo in codeList, which the
 * adapter also uses as its row list. Tapping an active row posts an EventBus event that opens a
 * read-only detail screen for that code.
 */
package com.veldavo.mobile.kosova.ui.fragment.cardlesscash;

import app.ui.base.BaseFragment;
import app.analytics2.AppConstants;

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
import com.veldavo.mobile.kosova.common.util.DateUtils;
import com.veldavo.mobile.kosova.common.util.ViewAnimationUtils2;
import com.veldavo.mobile.kosova.tebservice.model.CardlessCash;
import com.veldavo.mobile.kosova.tebservice.service.CardlessCashService;
import com.veldavo.mobile.kosova.widget.InformationView;
import com.veldavo.mobile.sdk.util.StringUtil;
import com.tebkos.TebMobile.R;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import de.greenrobot.event.EventBus;
import events.ShowFragmentEvent;

import java.util.ArrayList;
import java.util.List;

public class MonitorCodesFragment extends BaseFragment {

    @BindView(R.id.codes_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.progressBar)
    ProgressWheel mProgressBar;
    @BindView(R.id.generalInformationView)
    InformationView generalInformationView;
    /**
     * A new adapter is created on every successful fetch and replaces the previous one on the
     * RecyclerView.
     */
    private RecyclerView.Adapter<MonitorCodesAdapter.CodeViewHolder> adapter;
    private RecyclerView.LayoutManager layoutManager;

    /**
     * Cleared and refilled on each successful fetch. The same list instance is handed to the
     * adapter through setItems, and row clicks read it by adapter position, so its order must stay
     * the same as the displayed rows.
     */
    private List<CodeInfo> codeList = new ArrayList<>();

    /**
     * Server date text from GetSysdate. It stays empty until that event succeeds and is parsed as
     * the start point of each active code's remaining time.
     */
    private String sysdate = "";

    @Override
    public void readArguments(Bundle bundle) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState, R.layout.fragment_monitorcodes);
    }

    /**
     * Called on the main thread with the fetch result. An unsuccessful event changes nothing here,
     * so the progress wheel stays up.
     */
    public void onEventMainThread(CardlessCashService.FetchMonitorCodes event) {
        if (event.isSuccess()) {
            codeList.clear();
            // A null or empty result switches to the no-codes information view. The progress wheel
            // is still crossfaded away, so the loading state ends either way.
            if (event.getResult() == null || event.getResult().size() == 0) {
                setResultsVisible(false);
                ViewAnimationUtils2.crossfadeViews(mProgressBar, mRecyclerView);
            } else {
                for (CardlessCash k : event.getResult()) {
                    // Status letters map to types: "C" is 0, "A" is 1, "S" is 2, "E" is 3 and "B"
                    // is 4. Any other letter keeps -1, for which the adapter shows no status
                    // label, only the right-hand text.
                    boolean isActive = k.getDrm().equals("A");
                    int ki = -1;

                    if (isActive) {
                        ki = 1; // aktif
                    } else if (k.getDrm().equals("S")) {
                        ki = 2;
                    } else if (k.getDrm().equals("C")) {
                        ki = 0;
                    } else if (k.getDrm().equals("E")) {
                        ki = 3;
                    } else if (k.getDrm().equals("B")) {
                        ki = 4;
                    }

                    String hour = StringUtil.withHour(getContext(), String.valueOf(k.getSaat()));
                    String minute = StringUtil.withMinute(getContext(), String.valueOf(k.getDakika()));

                    // Text for the row's right-hand second label: the time left for active codes,
                    // and the end date for all other codes.
                    String rl2 = "";
                    if (ki == 1) {
                        // The Bounds returned for the span from the server date to the code's end
                        // date are read with min as hours and max as minutes, and both are
                        // negated. For example, min -2 and max -15 give 2 hours and 15 minutes.
                        AppConstants.Bounds kalan = DateUtils.getDuration(DateUtils.parseDateTime(sysdate),
                                DateUtils.parseDateTimeOrNow(k.getEndDate()));
                        Long saat = kalan.getMin() * -1L;
                        Long dakka = kalan.getMax() * -1L;

                        // If either negated part is positive, the remaining time is shown. Only
                        // when both are zero or below does the row fall back to the end date.
                        if (saat > 0 || dakka > 0) {
                            rl2 = StringUtil.withHour(getContext(), String.valueOf(saat)) +", "+ StringUtil.withMinute(getContext(), String.valueOf(dakka));
                        } else {
                            rl2 = k.getEndDate();
                            // an active code whose time has run out is shown as expired
                            ki = 3;
                        }
                    } else {
                        rl2 = k.getEndDate();
                    }
                    // The arguments are the code id, the amount as text, the code itself, the
                    // status type from above and the right-hand text.
                    codeList.add(new CodeInfo(k.getCodeId(), String.valueOf(k.getTutar()), k.getCode(), ki, rl2));
                }

                ViewAnimationUtils2.crossfadeViews(mProgressBar, mRecyclerView);

                // A new adapter and layout manager are created on every fetch. The divider is
                // added only when the view has none, so repeated fetches do not stack dividers.
                adapter = new MonitorCodesAdapter();
                layoutManager = new LinearLayoutManager(getActivity());
                mRecyclerView.setLayoutManager(layoutManager);
                mRecyclerView.setHasFixedSize(true);
                if (mRecyclerView.getItemDecorationCount() == 0) {
                    mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).build());
                }
                // setItems hands over the shared codeList by reference and notifies the adapter,
                // so all rows are drawn from it.
                mRecyclerView.setAdapter(adapter);
                ((MonitorCodesAdapter) mRecyclerView.getAdapter()).setItems(codeList);
            }

        }
    }

    /**
     * The server date must arrive before the codes are fetched. If the date request fails, the
     * list is never requested.
     */
    public void onEventMainThread(CardlessCashService.GetSysdate event) {
        if (event.isSuccess()) {
            sysdate = event.getResult();
            new CardlessCashService.FetchMonitorCodes().execute();
        }
    }

    @Override
    public String getToolbarTitle() {
        return getResources().getString(R.string.monitor_codes_title);
    }

    /**
     * false shows the information view and hides the list; true does the reverse.
     */
    private void setResultsVisible(boolean isAlone) {
        if (!isAlone) {
            generalInformationView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            generalInformationView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void setupViews() {
        generalInformationView.setTitleText(getContext().getString(R.string.no_monitor_code));
        generalInformationView.setSubtitleText(getContext().getString(R.string.no_code_found));
        // Starts the chain: server date first, then the code list from the GetSysdate handler.
        new CardlessCashService.GetSysdate().execute();
    }

    /**
     * Binds CodeInfo rows: the code on the left, and on the right a status label plus either the
     * end date or the time left, colored by status type.
     */
    private class MonitorCodesAdapter extends RecyclerView.Adapter<MonitorCodesAdapter.CodeViewHolder> {

        private List<CodeInfo> items = new ArrayList<>();

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(MonitorCodesAdapter.CodeViewHolder holder, final int position) {
            // The stripe color depends only on the row position, so it does not follow a code when
            // the list order changes.
            holder.colorView.setBackgroundColor(getResources().getColor(ColorUtils.getPaletteColorAt(position)));
            holder.leftLabel2.setText(items.get(position).code);
            // Types 0 and 4 show a canceled label in red, type 3 an expired label in red, type 1
            // an active label in green with yellow remaining time, and type 2 a completed label in
            // black.
            if (items.get(position).type == 0 || items.get(position).type == 4) {
                holder.rightLabel1.setText(R.string.canceled_at);
                holder.rightLabel1.setTextColor(getContext().getResources().getColor(R.color.kosova_red_unpaid));
                holder.rightLabel2.setTextColor(getContext().getResources().getColor(R.color.kosova_red_unpaid));
                holder.rightLabel2.setText(items.get(position).endDate);
            } else if (items.get(position).type == 3) {
                holder.rightLabel1.setText(R.string.expired_at);
                holder.rightLabel1.setTextColor(getContext().getResources().getColor(R.color.kosova_red_unpaid));
                holder.rightLabel2.setTextColor(getContext().getResources().getColor(R.color.kosova_red_unpaid));
                holder.rightLabel2.setText(items.get(position).endDate);
            } else if (items.get(position).type == 1) {
                holder.rightLabel1.setText(R.string.active);
                holder.rightLabel1.setTextColor(getContext().getResources().getColor(R.color.kosova_green));
                holder.rightLabel2.setTextColor(getContext().getResources().getColor(R.color.kosova_yellow));
                holder.rightLabel2.setText(items.get(position).endDate);
            } else if (items.get(position).type == 2 || items.get(position).type == 4) {
                holder.rightLabel1.setText(R.string.completed_at);
                holder.rightLabel1.setTextColor(getContext().getResources().getColor(R.color.kosova_black));
                holder.rightLabel2.setTextColor(getContext().getResources().getColor(R.color.kosova_black));
                holder.rightLabel2.setText(items.get(position).endDate);
            } else {
                // Any other type, such as -1 for an unknown status letter, gets an empty status
                // label and the end date in black.
                holder.rightLabel1.setText("");
                holder.rightLabel2.setTextColor(getContext().getResources().getColor(R.color.kosova_black));
                holder.rightLabel2.setText(items.get(position).endDate);
            }
        }

        @Override
        public MonitorCodesAdapter.CodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_monitor_code_item, parent, false);
            return new MonitorCodesAdapter.CodeViewHolder(itemView);
        }

        /**
         * Keeps the given list by reference rather than copying it, then redraws every row.
         */
        public void setItems(List<CodeInfo> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        class CodeViewHolder extends RecyclerView.ViewHolder
                implements View.OnClickListener {

            public View colorView;
            public TextView leftLabel1;
            public TextView leftLabel2;
            public TextView rightLabel1;
            public TextView rightLabel2;

            public CodeViewHolder(View itemView) {
                super(itemView);

                colorView = itemView.findViewById(R.id.colorView);
                leftLabel1 = (TextView) itemView.findViewById(R.id.leftLabel1);
                leftLabel2 = (TextView) itemView.findViewById(R.id.leftLabel2);
                rightLabel1 = (TextView) itemView.findViewById(R.id.rightLabel1);
                rightLabel2 = (TextView) itemView.findViewById(R.id.rightLabel2);

                // The whole row is clickable, not just one label.
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // Only active rows (type 1) open details. The row is looked up in codeList, which
                // is the same list the adapter binds.
                if (codeList.get(getAdapterPosition()).type == 1) {
                    GenerateCodeDetayFragment frag = new GenerateCodeDetayFragment();
                    // The detail fragment's fields are set before the event is posted, so the
                    // screen shows this code in read-only mode.
                    frag.readOnly = true;
                    frag.codeInfo = codeList.get(getAdapterPosition());
                    EventBus.getDefault().post(new ShowFragmentEvent(frag, true));
                }
            }
        }
    }
}
