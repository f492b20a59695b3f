/*
 * Shows one standing order in one of three modes chosen by an action code: details only, cancel or
 * modify. The order arrives as JSON in the arguments and fills the static rows directly. The
 * detail list, and in modify mode the list of accounts to pick from, are requested through
 * StandingOrderRequests. Each reply arrives as an onEventMainThread event that lowers a
 * pending-request counter, and the content is shown again when the counter reaches zero. Cancel
 * and modify buttons send their request and react to the result event with a congratulations
 * screen or an alert that leads back.
 */
package com.veldavo.mobile.kosova.ui.fragment.standingorders.viewedit;

import app.ui.base.BaseFragment;
import app.analytics2.ResponseCallback;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.common.util.CongratulationsLauncher;
import com.veldavo.mobile.kosova.common.util.DialogUtils;
import com.veldavo.mobile.kosova.common.util.ViewAnimationUtils2;
import com.veldavo.mobile.kosova.tebservice.model.DuzenliOdeme;
import com.veldavo.mobile.kosova.tebservice.model.DuzenliOdemeDetay;
import com.veldavo.mobile.kosova.tebservice.model.KullaniciHesap;
import com.veldavo.mobile.kosova.tebservice.service.DuzenliOdemeService;
import com.veldavo.mobile.kosova.ui.fragment.standingorders.StandingOrderRequests;
import com.veldavo.mobile.kosova.widget.AccountOrCardSelectionView;
import com.veldavo.mobile.kosova.widget.KeyValueView;
import com.veldavo.mobile.sdk.util.GsonUtil;
import com.veldavo.mobile.sdk.util.StringUtil;
import com.tebkos.TebMobile.R;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import events.AccountSelectedEvent;
import picker.AccountPickerLauncher;

public class StandingOrderDetailFragment extends BaseFragment {
    /**
     * These codes go to newInstance and are switched on in setupViews; onPostSetup compares
     * actionType with the literal 1, which equals ACTION_MODIFY.
     */
    public static final int ACTION_DETAILS = 0;
    public static final int ACTION_MODIFY = 1;
    public static final int ACTION_CANCEL = 2;
    private Unbinder unbinder;
    private int actionType;
    /**
     * Created in setupViews and used by onPostSetup and both button handlers, so setupViews must
     * have run before any of them.
     */
    private StandingOrderRequests presenter;
    /**
     * Null until a FetchUpdateHesapList event succeeds; accountViewClicked passes it to the picker
     * as it stands.
     */
    private List<KullaniciHesap> accounts;
    /**
     * True only for ACTION_CANCEL; it decides whether the select header and each row's checkbox
     * are shown.
     */
    private boolean cancelMode;

    @BindView(R.id.accountView)
    AccountOrCardSelectionView accountView;
    @BindView(R.id.contentView)
    LinearLayout contentView;
    @BindView(R.id.progressBar)
    ProgressWheel progressBar;
    @BindView(R.id.receivingName)
    KeyValueView receivingName;
    @BindView(R.id.receivingAccount)
    KeyValueView receivingAccount;
    @BindView(R.id.receivingBranch)
    KeyValueView receivingBranch;
    @BindView(R.id.creditCardNo)
    KeyValueView creditCardNo;
    @BindView(R.id.bank)
    KeyValueView bank;
    @BindView(R.id.account)
    KeyValueView account;
    @BindView(R.id.branch)
    KeyValueView branch;
    @BindView(R.id.modifyBtn)
    Button modifyBtn;
    @BindView(R.id.cancelBtn)
    Button cancelBtn;
    @BindView(R.id.selectHeader)
    TextView selectHeader;
    @BindView(R.id.detailCont)
    LinearLayout detailCont;
    @BindView(R.id.detailsRv)
    RecyclerView detailsRv;
    @BindView(R.id.footerUnits)
    TextView footerUnits;
    @BindView(R.id.footerTotal)
    TextView footerTotal;
    @BindView(R.id.date)
    KeyValueView date;
    @BindView(R.id.amount)
    KeyValueView amount;
    private DuzenliOdeme duzenliOdeme;
    /**
     * Count of requests whose result events have not yet arrived.
     */
    private int pendingRequests;
    /**
     * Set only when more than one detail comes back; otherwise stays null, which
     * onCancelBtnClicked checks.
     */
    private DuzenliOdemeDetayAdapter adapter;
    /**
     * Holds the only detail when exactly one is returned, and is reset to null when a list is
     * shown.
     */
    private DuzenliOdemeDetay selectedDetay;

    /**
     * Empty or null text fields show "-"; the bank name is set without that check, and the card
     * number is masked through StringUtil.masked before display.
     */
    private void fillDetails() {
        if (TextUtils.isEmpty(duzenliOdeme.getBorcluSubeAdi())) {
            branch.setValueText("-");
        } else {
            branch.setValueText(duzenliOdeme.getBorcluSubeAdi());
        }
        if (TextUtils.isEmpty(duzenliOdeme.getLokalHesapNo())) {
            account.setValueText("-");
        } else {
            account.setValueText(duzenliOdeme.getLokalHesapNo());
        }
        bank.setValueText(duzenliOdeme.getAlacakliBankaAdi());
        if (TextUtils.isEmpty(duzenliOdeme.getAlacakliSubeAdi())) {
            receivingBranch.setValueText("-");
        } else {
            receivingBranch.setValueText(duzenliOdeme.getAlacakliSubeAdi());
        }
        if (TextUtils.isEmpty(duzenliOdeme.getAlacakliHesapNo())) {
            receivingAccount.setValueText("-");
        } else {
            receivingAccount.setValueText(duzenliOdeme.getAlacakliHesapNo());
        }
        if (TextUtils.isEmpty(duzenliOdeme.getAlacakliAd())) {
            receivingName.setValueText("-");
        } else {
            receivingName.setValueText(duzenliOdeme.getAlacakliAd());
        }
        KeyValueView keyValueView;
        String str;
        if (TextUtils.isEmpty(duzenliOdeme.getBorcluKrediKartNo())) {
            keyValueView = this.creditCardNo;
            str = "-";
        }
        else {
            keyValueView = this.creditCardNo;
            str = StringUtil.masked(duzenliOdeme.getBorcluKrediKartNo());
        }
        keyValueView.setValueText(str);
    }

    /**
     * The order is carried as a Gson JSON string, so it must serialize and deserialize cleanly;
     * the keys must match those read in readArguments.
     */
    public static StandingOrderDetailFragment newInstance(DuzenliOdeme odeme, int actionType) {
        StandingOrderDetailFragment fragment = new StandingOrderDetailFragment();
        Bundle bundle = new Bundle();
        String json = GsonUtil.getInstance().toJson(odeme);
        bundle.putString("ARG_DUZENLIODEME", json);
        bundle.putInt("ARG_ACTIONTYPE", actionType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void readArguments(Bundle args) {
        // Rebuilds the order from the JSON string written by newInstance.
        this.duzenliOdeme = GsonUtil.getInstance().fromJson(args.getString("ARG_DUZENLIODEME"), DuzenliOdeme.class);
        this.actionType = args.getInt("ARG_ACTIONTYPE");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = this.createView(inflater, container, savedInstanceState, R.layout.fragment_standing_order_detail);
        // The unbinder is kept so onDestroyView can release these bound views.
        this.unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view fields bound in onCreateView. They are null after this call.
        this.unbinder.unbind();
    }

    @Override
    public void dismissFocus() {
        // Crossfades between the content and the progress wheel; the setup and button paths call
        // it before a request, and onServiceFailure swaps back.
        ViewAnimationUtils2.crossfadeViews(this.contentView, this.progressBar);
    }

    @OnClick({R.id.accountView})
    public void accountViewClicked() {
        // Request code 0 identifies the picker; its result comes back as an AccountSelectedEvent.
        AccountPickerLauncher.show(0, this.accounts);
    }

    @OnClick({R.id.cancelBtn})
    public void onCancelBtnClicked() {
        this.dismissFocus();
        // With a single detail, that one detail is cancelled. Otherwise the adapter supplies the
        // checked detail numbers, and an empty array is sent when no adapter exists (zero
        // details). Example: three rows with rows 0 and 2 checked send two numbers.
        if (selectedDetay != null) {
            this.presenter.cancelOrder(duzenliOdeme.getDuzenliOdemeNo(), new String[] {selectedDetay.getDuzenliOdemeDetayNo()});
        } else {
            this.presenter.cancelOrder(duzenliOdeme.getDuzenliOdemeNo(), this.adapter == null ? new String[0] : this.adapter.getSelectedNos());
        }
    }

    public void onEventMainThread(DuzenliOdemeService.CancelDuzenliOdeme event) {
        // Every result handler calls onServiceFailure first, on success and failure alike, so the
        // pending counter drops for each event.
        this.onServiceFailure();
        if (event.isSuccess()) {
            CongratulationsLauncher.startWithIslem(getActivity(), event.getResult());
        } else {
            // When the result is not a success, confirming the alert leaves the screen via the
            // activity's back action.
            DialogUtils.buildAlertDialog(getActivity(), event.getResultMessage(), "", new ResponseCallback() {
                @Override
                public void onSuccess(Object o) {
                    StandingOrderDetailFragment.this.getActivity().onBackPressed();
                }
            });
        }
    }

    public void onEventMainThread(DuzenliOdemeService.FetchDuzenliOdemeDetayList event) {
        this.onServiceFailure();

        if (event.isSuccess()) {
            List<DuzenliOdemeDetay> items = (List<DuzenliOdemeDetay>) event.getResult();
            // Zero or one detail uses the single amount and date rows. With zero, those rows
            // become visible but keep whatever text the layout gives them.
            if (items == null || items.size() == 0 || items.size() == 1) {
                detailCont.setVisibility(View.GONE);
                amount.setVisibility(View.VISIBLE);
                date.setVisibility(View.VISIBLE);

                if (items != null && items.size() == 1) {
                    selectedDetay = items.get(0);
                    // The pattern "0.00" always gives two decimals, so 12.5 shows as "12.50".
                    DecimalFormat df = new DecimalFormat("0.00");
                    amount.setValueText(df.format(selectedDetay.getTutar()));
                    date.setValueText(selectedDetay.getTarih());
                }
            } else {

                detailCont.setVisibility(View.VISIBLE);
                amount.setVisibility(View.GONE);
                date.setVisibility(View.GONE);

                // The layout manager and divider are attached here, only when a list is shown.
                detailsRv.setLayoutManager(new LinearLayoutManager(getContext()));
                HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(getActivity()).build();
                detailsRv.addItemDecoration(itemDecoration);

                // Each detail is wrapped unchecked, so a new list starts with nothing selected for
                // cancellation.
                List<CheckableDetail> checkableDetails = new ArrayList<>();
                for (DuzenliOdemeDetay detay : items) {
                    checkableDetails.add(new CheckableDetail(detay, false));
                }
                adapter = new DuzenliOdemeDetayAdapter(checkableDetails);
                selectedDetay = null;

                detailsRv.setAdapter(adapter);
                // The footer shows the row count and the summed getTutar values. Example: amounts
                // 10.5 and 4.25 give " 2" and " 14.75".
                footerUnits.setText(" " + items.size());
                double total = 0;
                for (DuzenliOdemeDetay detay : items) {
                    total = total + detay.getTutar();
                }
                DecimalFormat df = new DecimalFormat("0.00");
                footerTotal.setText(" " + df.format(total));
            }
        } else {
            // The activity is read before the dialog so the callback uses the same instance later.
            final Activity activity = getActivity();
            DialogUtils.createMessageDialogWithCallback(getActivity(), event.getResultMessage(),
                    new ResponseCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            super.onSuccess(o);
                            activity.onBackPressed();
                        }
                    });
        }
    }

    public void onEventMainThread(DuzenliOdemeService.FetchUpdateHesapList event) {
        this.onServiceFailure();
        if (event.isSuccess()) {
            // Raw cast of the event result; the list is stored for the account picker as well as
            // used here.
            this.accounts = (List) event.getResult();
            if (this.accounts.size() > 0) {
                // The first account whose branch and account numbers equal the order's debtor ones
                // is preselected; if none match, the selection view is left as it is.
                for (KullaniciHesap hesap : this.accounts) {
                    if (duzenliOdeme.getBorcluSubeNo() == hesap.getUrunSubeno() &&
                            duzenliOdeme.getBorcluHesapNo() == hesap.getHesapNo()) {
                        this.accountView.setHesap(hesap);
                        break;
                    }
                }

            } else {
                // An empty list cannot offer a replacement account, so the user is told and sent
                // back.
                final Activity activity = getActivity();
                DialogUtils.createMessageDialogWithCallback(getActivity(), getString(R.string.no_suitable_account), new ResponseCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        activity.onBackPressed();
                    }
                });
            }

        }
    }

    public void onEventMainThread(DuzenliOdemeService.UpdateDuzenliOdeme event) {
        this.onServiceFailure();
        final Activity activity = getActivity();
        if (event.isSuccess()) {
            // Success hands the event result to the congratulations screen; failure shows the
            // message and goes back on confirm.
            CongratulationsLauncher.startWithIslem(getActivity(), event.getResult());
        } else {
            DialogUtils.buildAlertDialog(getActivity(), event.getResultMessage(), "", new ResponseCallback() {
                @Override
                public void onSuccess(Object o) {
                    activity.onBackPressed();
                }
            });
        }
    }

    public void onEventMainThread(AccountSelectedEvent event) {
        // Applies the account chosen in the picker; the event value is cast to KullaniciHesap.
        this.accountView.setHesap((KullaniciHesap) event.getValue());
    }

    @OnClick({R.id.modifyBtn})
    public void onModifyBtnClicked() {
        this.dismissFocus();
        // Update sends the order number with the branch and account number of the selected
        // account. Without a selection, no request is made and an alert leads back.
        if (accountView.getSelectedHesap() != null) {
            this.presenter.updateOrder(duzenliOdeme.getDuzenliOdemeNo(), this.accountView.getSelectedHesap().getUrunSubeno(), this.accountView.getSelectedHesap().getHesapNo());
        } else {
            DialogUtils.buildAlertDialog(getActivity(), getString(R.string.no_account_found), "", new ResponseCallback() {
                @Override
                public void onSuccess(Object o) {
                    StandingOrderDetailFragment.this.getActivity().onBackPressed();
                }
            });
        }

    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.view_standing_orders_fragment_title);
    }

    @Override
    public void onServiceFailure() {
        // The content comes back only once every pending request has answered.
        --this.pendingRequests;
        // Using <= rather than == means the content is still shown if more events arrive than were
        // counted.
        if (this.pendingRequests <= 0) {
            ViewAnimationUtils2.swapViews(this.progressBar, this.contentView);
        }

    }

    @Override
    public void setupViews() {
        // Content stays hidden until setup requests complete and onServiceFailure swaps it back.
        this.contentView.setVisibility(View.GONE);
        this.showBackButton();
        // An actionType outside the three codes matches no case, so cancelMode stays false and the
        // three controls keep their layout visibility.
        switch (this.actionType) {
            case ACTION_DETAILS:
                cancelMode = false;
                accountView.setVisibility(View.GONE);
                modifyBtn.setVisibility(View.GONE);
                cancelBtn.setVisibility(View.GONE);
                break;
            case ACTION_CANCEL:
                cancelMode = true;
                accountView.setVisibility(View.GONE);
                modifyBtn.setVisibility(View.GONE);
                cancelBtn.setVisibility(View.VISIBLE);
                break;
            case ACTION_MODIFY:
                cancelMode = false;
                accountView.setVisibility(View.VISIBLE);
                modifyBtn.setVisibility(View.VISIBLE);
                cancelBtn.setVisibility(View.GONE);
                break;
        }
        if (cancelMode)
            selectHeader.setVisibility(View.VISIBLE);
        else
            selectHeader.setVisibility(View.GONE);

        this.presenter = new StandingOrderRequests();
    }

    @Override
    public void onPostSetup() {
        super.onPostSetup();
        this.dismissFocus();
        // The details fetch always counts as one; modify mode adds the account fetch, so the
        // content returns only after both events, for example a count of 2 falling to 0.
        this.pendingRequests = 1;
        this.presenter.fetchDetails(duzenliOdeme.getDuzenliOdemeNo());
        if (this.actionType == 1) {
            ++this.pendingRequests;
            this.presenter.fetchUpdateAccounts(duzenliOdeme.getDuzenliOdemeNo());
        }

        // Static rows come straight from the order in the arguments and do not wait for any reply.
        this.fillDetails();
    }

    /**
     * Pairs a detail with the checked state from its row, which the row checkbox updates and
     * getSelectedNos reads.
     */
    class CheckableDetail {
        DuzenliOdemeDetay detail;
        boolean selected;

        public CheckableDetail(DuzenliOdemeDetay detail, boolean selected) {
            this.detail = detail;
            this.selected = selected;
        }
    }

    class DuzenliOdemeDetayAdapter extends RecyclerView.Adapter<DuzenliOdemeDetayAdapter.VH> {
        private List<CheckableDetail> items;

        public DuzenliOdemeDetayAdapter(List<CheckableDetail> items) {
            this.items = items;
        }

        /**
         * Numbers follow list order; an empty array results when nothing is checked.
         */
        public String[] getSelectedNos() {
            List<String> nos = new ArrayList<>();
            for (CheckableDetail d : items) {
                if (d.selected) {
                    nos.add(d.detail.getDuzenliOdemeDetayNo());
                }
            }
            return nos.toArray(new String[nos.size()]);
        }

        @Override
        public void onBindViewHolder(VH vh, int i) {
            CheckableDetail item = items.get(i);
            // Checkboxes appear only in cancel mode, but the checked state is still restored from
            // the item either way.
            if (cancelMode) {
                vh.cb.setVisibility(View.VISIBLE);
            } else {
                vh.cb.setVisibility(View.GONE);
            }
            // Holders are reused, so the checked state is always set from the item rather than
            // left from a previous row.
            vh.cb.setChecked(item.selected);
            vh.dateTv.setText(item.detail.getTarih());
            vh.statusTv.setText(item.detail.getDurumAck());
            DecimalFormat df = new DecimalFormat("0.00");
            vh.amountTv.setText(df.format(item.detail.getTutar()));
        }

        @Override
        public VH onCreateViewHolder(ViewGroup viewGroup, int i) {
            // attachToRoot is false because the RecyclerView adds the row view itself.
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_detail_duzenli_odeme, viewGroup, false);
            return new VH(v);
        }

        @Override
        public int getItemCount() {
            // A null list is counted as zero rows.
            return items == null ? 0 : items.size();
        }

        class VH extends RecyclerView.ViewHolder {
            @BindView(R.id.cb)
            CheckBox cb;
            @BindView(R.id.dateTv)
            TextView dateTv;
            @BindView(R.id.statusTv)
            TextView statusTv;
            @BindView(R.id.amountTv)
            TextView amountTv;

            public VH(View v) {
                super(v);
                ButterKnife.bind(this, v);
                // The listener is set once per holder and finds its row by adapter position at the
                // moment of the change, so it stays correct after the holder is rebound.
                cb.setOnCheckedChangeListener((buttonView, isChecked) -> updateSelection(buttonView, isChecked));
            }

            private void updateSelection(CompoundButton buttonView, boolean isChecked) {
                int pos = getAdapterPosition();
                // A holder without an adapter position is skipped, so a change during that state
                // does not index the list with an invalid position.
                if (pos != RecyclerView.NO_POSITION) {
                    items.get(pos).selected = isChecked;
                }
            }
        }
    }
}
