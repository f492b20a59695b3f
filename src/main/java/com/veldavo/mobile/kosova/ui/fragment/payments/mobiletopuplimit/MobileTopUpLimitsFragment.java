/*
 * Screen that lists mobile top-up limits. setupViews hides the content and asks
 * MobileTopupLimitRequester for the list. onEventMainThread handles a successful
 * GetKontorLimitList result: it swaps the progress wheel for the content and shows either the
 * RecyclerView or the empty-state view. Each row's cancel and update buttons, and the screen's add
 * button, open MobileTopupLimitDefineUpdateFragment in R.id.fragmentContainer. The flag passed to
 * newInstance is true for cancel and false for update; add uses the no-argument constructor.
 */
package com.veldavo.mobile.kosova.ui.fragment.payments.mobiletopuplimit;

import app.ui.base.BaseFragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.common.util.FragmentUtil;
import com.veldavo.mobile.kosova.common.util.ViewAnimationUtils2;
import com.veldavo.mobile.kosova.tebservice.model.KontorLimit;
import com.veldavo.mobile.kosova.tebservice.service.KontorLimitService;
import com.veldavo.mobile.kosova.widget.KeyValueView;
import com.veldavo.mobile.sdk.util.NumberUtil;
import com.veldavo.mobile.sdk.util.StringUtil;
import com.tebkos.TebMobile.R;

import java.util.List;

public class MobileTopUpLimitsFragment extends BaseFragment {


    /**
     * No arguments are read; the screen needs nothing from its caller.
     */
    @Override
    public void readArguments(Bundle args) {

    }

    class LimitAdapter extends RecyclerView.Adapter<LimitAdapter.ViewHolder> {

        /**
         * May be null; getItemCount then reports zero rows.
         */
        private List<KontorLimit> limits;


        public LimitAdapter(List<KontorLimit> limits) {
            super();
            this.limits = limits;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself.
            View linearLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kontor_limit, parent, false);
            return new ViewHolder(linearLayout);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            KontorLimit limit = limits.get(position);

            // A missing institution type is shown as "-".
            if (limit.getKurumTip() == null)
                holder.kurum.setValueText("-");
            else
                holder.kurum.setValueText(limit.getKurumTip().getLabel());

            String telNo = limit.getTel();

            // The area code is prefixed with no separator, e.g. "44" and "123456" give "44123456".
            if (limit.getCepTelKod() != null)
                telNo = limit.getCepTelKod() + telNo;

            holder.tel.setValueText(telNo);

            String hesapNo = "-";

            if (!TextUtils.isEmpty(limit.getFormatHesapNo()))
                hesapNo = "" + limit.getFormatHesapNo();

            String sube = "-";

            // Branch 0 is treated as "no branch" and shown as "-".
            if (limit.getSube() != 0)
                sube = "" + limit.getSube();

            String kartNo = "-";

            if (!TextUtils.isEmpty(limit.getKartNo()))
                kartNo = limit.getKartNo();

            holder.hesapNo.setValueText(hesapNo);

            holder.sube.setValueText(sube);

            // The card number is shown masked when it exists; otherwise "-" is shown.
            if (kartNo != "-")
                holder.kartNo.setValueText(StringUtil.masked(kartNo));
            else
                holder.kartNo.setValueText(kartNo);

            // The limit is formatted from its String.valueOf text, always in EUR.
            holder.limit.setValueText(NumberUtil.formatCurrency(String.valueOf(limit.getLimit()), "EUR"));


        }

        @Override
        public int getItemCount() {
            return limits == null ? 0 : limits.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tel)
            KeyValueView tel;

            @BindView(R.id.kurum)
            KeyValueView kurum;

            @BindView(R.id.sube)
            KeyValueView sube;

            @BindView(R.id.hesapNo)
            KeyValueView hesapNo;

            @BindView(R.id.kartNo)
            KeyValueView kartNo;

            @BindView(R.id.limit)
            KeyValueView limit;

            @BindView(R.id.cancelBtn)
            Button cancelBtn;

            @BindView(R.id.updateBtn)
            Button updateBtn;


            public ViewHolder(final View view) {
                super(view);

                ButterKnife.bind(this, view);

                // Listeners are set once per holder after binding, so the button fields are
                // non-null here.
                cancelBtn.setOnClickListener(view1 -> onCancelClicked(view1));

                updateBtn.setOnClickListener(view1 -> onUpdateClicked(view1));

            }

            private void onCancelClicked(View view) {
                // The position is read at click time, so the limit matches the row's current place
                // in the list, not the place it had when bound.
                cancelLimitFromAdapter(getOuterFragment(), limits.get(getAdapterPosition()));
            }

            private void onUpdateClicked(View view) {
                updateLimitFromAdapter(getOuterFragment(), limits.get(getAdapterPosition()));
            }
        }

        /**
         * Lets the holder's click handlers reach the enclosing fragment for the static helpers
         * below.
         */
        final MobileTopUpLimitsFragment getOuterFragment() {
            return MobileTopUpLimitsFragment.this;
        }

    }

    @BindView(R.id.limitRv)
    RecyclerView limitRv;

    @BindView(R.id.noLimitItem)
    View noLimitItem;

    @BindView(R.id.contentView)
    LinearLayout contentView;

    @BindView(R.id.progressBar)
    ProgressWheel progressBar;

    @BindView(R.id.coordinatorLayout)
    LinearLayout coordinatorLayout;

    private Unbinder unbinder;
    private MobileTopupLimitRequester limitPresenter;

    /**
     * Static entry points for the adapter; they forward to the fragment's private navigation
     * methods.
     */
    static void updateLimitFromAdapter(MobileTopUpLimitsFragment fragment, KontorLimit kontorLimit) {
        fragment.openUpdateLimitFragment(kontorLimit);
    }

    static void cancelLimitFromAdapter(MobileTopUpLimitsFragment fragment, KontorLimit kontorLimit) {
        fragment.openCancelLimitFragment(kontorLimit);
    }

    private void openCancelLimitFragment(KontorLimit kontorLimit) {
        // true opens the define/update screen in cancel mode for this limit.
        MobileTopupLimitDefineUpdateFragment fragment = MobileTopupLimitDefineUpdateFragment.newInstance(kontorLimit, true);
        FragmentUtil.replaceFragmentWithBackStack(fragment, R.id.fragmentContainer, getActivity().getSupportFragmentManager(), true);
    }

    private void openUpdateLimitFragment(KontorLimit kontorLimit) {

        MobileTopupLimitDefineUpdateFragment fragment = MobileTopupLimitDefineUpdateFragment.newInstance(kontorLimit, false);
        FragmentUtil.replaceFragmentWithBackStack(fragment, R.id.fragmentContainer, getActivity().getSupportFragmentManager(), true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView(inflater, container, savedInstanceState, R.layout.fragment_mobile_top_up_limits);
        // Kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, the bound view fields are null until onCreateView binds them again.
        unbinder.unbind();
    }

    private void openNewLimitFragment() {
        MobileTopupLimitDefineUpdateFragment fragment = new MobileTopupLimitDefineUpdateFragment();
        FragmentUtil.replaceFragmentWithBackStack(fragment, R.id.fragmentContainer, getActivity().getSupportFragmentManager(), true);
    }

    @OnClick(R.id.addBtn)
    public void onViewClicked() {
        // Click handlers already run on the UI thread, where runOnUiThread runs the action
        // immediately.
        getActivity().runOnUiThread(() -> openNewLimitFragment());
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.mobile_top_up_limits_fragment_title);
    }

    /**
     * Only successful results change the screen; an unsuccessful event is ignored here.
     */
    public void onEventMainThread(KontorLimitService.GetKontorLimitList event) {

        if (event.isSuccess()) {
            // Called just for its view swap, which reveals the content once data has arrived.
            onServiceFailure();

            limitRv.setLayoutManager(new LinearLayoutManager(getActivity()));
            limitRv.setHasFixedSize(true);

            List<KontorLimit> limits = event.getResult();

            // A null or empty list shows the empty-state view instead of the RecyclerView.
            if (limits == null || limits.size() == 0) {
                noLimitItem.setVisibility(View.VISIBLE);
                limitRv.setVisibility(View.GONE);
            } else {
                noLimitItem.setVisibility(View.GONE);
                limitRv.setVisibility(View.VISIBLE);
                // A new adapter is built for each result, replacing any earlier rows.
                limitRv.setAdapter(new LimitAdapter(limits));
            }
        }
    }

    @Override
    public void onServiceFailure() {
        // Swaps the progress wheel out for the content view. It is also used on success.
        ViewAnimationUtils2.swapViews(progressBar, contentView);
    }

    @Override
    public void setupViews() {

        // Content stays hidden while the list loads, so only the progress wheel is visible.
        contentView.setVisibility(View.GONE);
        limitPresenter = new MobileTopupLimitRequester();

        limitPresenter.loadKontorLimitList();
    }
}
