/*
 * Shows details for one account picked from a swipeable list of accounts: a pager of account
 * cards, a list of detail pairs, recent transactions, and transfer and bill-payment buttons.
 * newInstance packs the list, the chosen account and its start index into arguments, and
 * readArguments restores them. setupViews wires the views and the pager, and onPostSetup starts
 * the first load. Each load sends a detail request and a seven-day transactions request, both
 * tagged with currentIndex. The EventBus handlers apply a result only while its tag still matches
 * the selected page. A FilterChangedEvent queries transactions again for the same page over a
 * number of days taken from the event.
 */
package com.veldavo.mobile.kosova.ui.fragment.accounts;

import app.ui.base.BaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.common.util.DateUtils;
import com.veldavo.mobile.kosova.common.util.ViewAnimationUtils2;
import com.veldavo.mobile.kosova.service.promise.Promise;
import com.veldavo.mobile.kosova.service.promise.PromiseEvent;
import com.veldavo.mobile.kosova.service.promise.PromiseHolder;
import com.veldavo.mobile.kosova.tebservice.common.Types;
import com.veldavo.mobile.kosova.tebservice.model.HesapHareketList;
import com.veldavo.mobile.kosova.tebservice.model.KullaniciHesap;
import com.veldavo.mobile.kosova.tebservice.service.HesaplarimService;
import com.veldavo.mobile.kosova.ui.adapter.AccountTransactionsAdapter;
import com.veldavo.mobile.kosova.ui.adapter.AccountsDetailsRecyclerAdapter;
import com.veldavo.mobile.kosova.ui.dialog.AlertDialogWrapper;
import com.veldavo.mobile.kosova.ui.fragment.payments.PaymentsFragment;
import com.veldavo.mobile.kosova.ui.fragment.transfer.TransferFragment;
import com.veldavo.mobile.sdk.util.GsonUtil;
import com.veldavo.mobile.sdk.widget.AppBarStateChangeListener;
import com.veldavo.mobile.sdk.widget.ResizingListView;
import com.tebkos.TebMobile.R;

import app.analytics2.ResponseCallback;


import de.greenrobot.event.EventBus;

import event.FilterChangedEvent;
import events.ShowFragmentEvent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class AccountDetailsAlternativeFragment extends BaseFragment {
    @BindView(R.id.accountDetailsPager)
    ViewPager mViewPager;
    @BindView(R.id.accountDetailsPagerIndicator)
    CircleIndicator mCircleIndicator;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.transactionsView)
    ResizingListView mTransactionsView;
    @BindView(R.id.detailsRecyclerView)
    RecyclerView detailsRecyclerView;
    @BindView(R.id.noTransactionInfoView)
    View mNoTransactionsView;
    @BindView(R.id.info_subtitle)
    TextView mNoTransactionSubtitle;
    @BindView(R.id.info_title)
    TextView mNoTransactionTitle;
    @BindView(R.id.contentView)
    View mContentView;
    @BindView(R.id.progressBar)
    ProgressWheel mProgressWheel;
    @BindView(R.id.transferButton)
    Button mTransferButton;
    @BindView(R.id.payBillButton)
    Button mPayBillButton;
    @BindView(R.id.filterTransactionsView)
    View mFilterTransactionsView;
    @BindView(R.id.numberOfTransactionsTextView)
    TextView mNumberOfTransactionsTextView;
    @BindView(R.id.transfer_payment_contentview)
    LinearLayout mTransferPaymentContentView;
    /**
     * Built once in setupRecyclerView; each detail response replaces its pairs through setPairs.
     */
    private AccountsDetailsRecyclerAdapter detailsAdapter;
    private AccountPagerAdapter pagerAdapter;
    /**
     * The account on the selected page. Both request builders read its numbers, so it must change
     * together with currentIndex.
     */
    private KullaniciHesap account;
    /**
     * Holds the pager position and is also the tag put on every request. Responses carrying
     * another tag are ignored.
     */
    private int currentIndex;
    private List<KullaniciHesap> accountList;

    /**
     * The list and the selected account go into the arguments as JSON strings. The start page is
     * the list position of hesap, found by account and branch number when hesap is a copy from
     * another request (KullaniciHesap has no equals); the first page when it is not in the list.
     */
    public static AccountDetailsAlternativeFragment newInstance(List<KullaniciHesap> hesapList, KullaniciHesap hesap) {
        Bundle args = new Bundle();
        args.putString("mHesapList", GsonUtil.gson.toJson(hesapList));
        args.putString("mHesap", GsonUtil.gson.toJson(hesap));
        args.putInt("mCurrentIndex", indexOfAccount(hesapList, hesap));
        AccountDetailsAlternativeFragment fragment = new AccountDetailsAlternativeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * indexOf compares with equals, so a copy of the account may not be found. The loop then
     * compares account number and branch number as strings, and its condition stops it at the
     * first match. String.valueOf turns null numbers into "null", so two nulls count as equal.
     * Example: a copy matching position 2 of three gives 2. With no match, index stays -1 and
     * Math.max turns it into 0.
     */
    private static int indexOfAccount(List<KullaniciHesap> hesapList, KullaniciHesap hesap) {
        int index = hesapList.indexOf(hesap);
        for (int i = 0; index < 0 && i < hesapList.size(); i++) {
            KullaniciHesap item = hesapList.get(i);
            if (String.valueOf(item.getHesapNo()).equals(String.valueOf(hesap.getHesapNo()))
                    && String.valueOf(item.getUrunSubeno()).equals(String.valueOf(hesap.getUrunSubeno()))) {
                index = i;
            }
        }
        return Math.max(index, 0);
    }

    /**
     * Counts the transactions inside every group, not the groups themselves. Example: groups
     * holding 3 and 0 transactions give 3, which hides the empty-state view. An empty list, or
     * groups that are all empty, give 0 and show it.
     */
    private void updateTransactionCount(ArrayList<HesapHareketList> transactions) {
        int count = 0;
        for (HesapHareketList hesapHareketList : transactions) {
            count += hesapHareketList.getTransactions().size();
        }
        mNoTransactionsView.setVisibility(
                count == 0 ? View.VISIBLE : View.GONE
        );
        mNumberOfTransactionsTextView.setText(
                String.format(getResources().getString(R.string.n_transactions), count)
        );
    }

    private void setupRecyclerView() {

        detailsAdapter = new AccountsDetailsRecyclerAdapter(getContext());
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        detailsRecyclerView.setHasFixedSize(false);
        detailsRecyclerView.setLayoutManager(llm);
        detailsRecyclerView.setAdapter(detailsAdapter);
    }


    private void setupPager() {
        pagerAdapter = new AccountPagerAdapter(getChildFragmentManager(), accountList);
        mViewPager.setAdapter(pagerAdapter);
        mCircleIndicator.setViewPager(mViewPager);
        // The page listener is added after setCurrentItem, so moving to the start page does not
        // call onPageSelected and start a second load. The first load comes from onPostSetup
        // instead.
        mViewPager.setCurrentItem(currentIndex);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // currentIndex and account are updated before loadData because both request
                // builders read them and tag the requests with currentIndex.
                currentIndex = i;
                account = accountList.get(currentIndex);
                // Transfer and payment actions are shown only for VDS accounts
                mTransferPaymentContentView.setVisibility(account.getVadeKod().equals("VDS") ? View.VISIBLE : View.GONE);
                loadData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

        });
    }

    private void loadData() {
        // Requests are created only in onFinish, after the crossfade from content to progress
        // wheel reports back. Both promises are passed to Promise.when with currentIndex, the same
        // index the PromiseEvent handler checks before fading back.
        ViewAnimationUtils2.crossfadeViewsWithListener(mContentView, mProgressWheel, new ResponseCallback() {
            @Override
            public void onFinish() {
                Promise.when(currentIndex, createDetailPromise(), createWeekTransactionsPromise());
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createViewAndSetup(inflater, container, savedInstanceState, R.layout.fragment_account_details_alternative, true);
    }

    private void showFilterDialog() {
        AlertDialogWrapper alertDialogWrapper = new AlertDialogWrapper(getActivity());
        alertDialogWrapper.show();
    }

    private Promise createWeekTransactionsPromise() {
        // The window starts seven calendar days before now and ends now. Both dates are formatted
        // with DateUtils.formatSlashDate. Calendar.add carries across month and year ends, so the
        // 10th gives a window starting on the 3rd.
        Date today = new Date();
        Calendar cal = new GregorianCalendar();
        cal.setTime(today);
        cal.add(Calendar.DATE, -7);
        Date last7Days = cal.getTime();

        ArrayList<String> goreEleman = new ArrayList<>();
        // The default load uses a filter list with a single "Hepsi" entry. onEvent passes the
        // filter types from the event instead.
        goreEleman.add("Hepsi");
        return createTransactionsPromise(goreEleman, DateUtils.formatSlashDate(last7Days), DateUtils.formatSlashDate(today));
    }

    private Promise createDetailPromise() {
        // Uses the current account's product, account number and account type. The request is
        // tagged with the page index at creation time, so a reply that arrives after a swipe is
        // discarded.
        return new HesaplarimService.HesapDetay(
                account.getUrunNo(),
                account.getHesapNo(),
                account.getHesapTipi()
        ).tag(currentIndex).execute();
    }

    private Promise createTransactionsPromise(ArrayList<String> goreEleman, String bas, String bit) {
        // Used by both the default seven-day load and the filter handler. In both callers bas
        // receives the earlier date and bit the later one.
        return new HesaplarimService.GetHesapHareketList(
                account.getUrunNo(),
                bas,
                bit,
                goreEleman,
                account.getHesapNo(),
                account.getHesapTipi()).tag(currentIndex).execute();
    }

    @Override
    public void readArguments(Bundle savedInstanceState) {
        // The keys and JSON form must match what newInstance wrote. The Types.LIST_KULLANICIHESAP
        // type token lets Gson rebuild the elements as KullaniciHesap.
        accountList = GsonUtil.gson.fromJson(
                getArguments().getString("mHesapList"),
                Types.LIST_KULLANICIHESAP
        );
        account = GsonUtil.gson.fromJson(
                getArguments().getString("mHesap"),
                KullaniciHesap.class
        );
        currentIndex = getArguments().getInt("mCurrentIndex");
        mTransferPaymentContentView.setVisibility(account.getVadeKod().equals("VDS") ? View.VISIBLE : View.GONE);

    }

    @Override
    public String getToolbarTitle() {
        return getResources().getString(R.string.account_list_fragment);
    }

    @Override
    public void setupViews() {
        setupRecyclerView();
        mCollapsingToolbarLayout.setTitleEnabled(false);
        mCollapsingToolbarLayout.setExpandedTitleColor(getResources().getColor(R.color.transparent));
        mCollapsingToolbarLayout.setCollapsedTitleTextAppearance(R.style.TextAppearenceToolbarTitle);
        // When collapsed, the toolbar shows the selected account's type and formatted number, and
        // any other state restores the default title. With no account, the title is left
        // unchanged.
        appbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {

                if (state == State.COLLAPSED) {

                    if (account != null) {
                        setToolbarTitle(account.getHesapTuru() + " " + account.getFormatHesapNo());
                    }else{
                        return;
                    }

                } else {
                    setToolbarTitle(getString(R.string.account_list_fragment));
                }
            }
        });
        // Content stays hidden until a PromiseEvent for the current index succeeds. The
        // empty-state view stays hidden until updateTransactionCount has a count.
        mContentView.setVisibility(View.GONE);
        mNoTransactionsView.setVisibility(View.GONE);
        // The adapter is created once here. Transaction responses later cast getAdapter() back to
        // AccountTransactionsAdapter to hand it data.
        mTransactionsView.setAdapter(new AccountTransactionsAdapter(getActivity(), this, getActivity().getSupportFragmentManager()));
        mNoTransactionTitle.setText(getResources().getString(R.string.no_transaction));
        mNoTransactionSubtitle.setText(getResources().getString(R.string.no_transaction_subtitle));
        // The pager is set up last because it reads accountList and currentIndex from
        // readArguments, and its listener uses the views prepared above.
        setupPager();
    }

    @Override
    public void onPostSetup() {
        loadData();
    }

    @OnClick(R.id.transferButton)
    public void onTransferClick() {
        // Passes the account of the page currently showing, not the one the fragment was opened
        // with.
        EventBus.getDefault().post(new ShowFragmentEvent(TransferFragment.newInstance(0, null, accountList.get(currentIndex)), true));

    }

    @OnClick(R.id.payBillButton)
    public void onPayBillClick() {
        EventBus.getDefault().post(new ShowFragmentEvent(new PaymentsFragment(), true));

    }

    @OnClick(R.id.filterTransactionsView)
    public void onFilterTransactionClick() {
        showFilterDialog();
    }

    /**
     * With greenrobot EventBus, onEvent runs on the posting thread. The window reaches back
     * event.getDays() days from now, so 30 gives the last thirty days. Only transactions are
     * queried again, and the detail pairs stay as loaded. onPrepare swaps the content for the
     * progress wheel.
     */
    public void onEvent(FilterChangedEvent event) {
        Date dateObj = new Date();
        Calendar cal = new GregorianCalendar();
        cal.setTime(dateObj);
        cal.add(Calendar.DATE, -event.getDays());
        Date last7Days = cal.getTime();
        PromiseHolder holder = PromiseHolder.build(
                createTransactionsPromise(event.getFilterTypes(), DateUtils.formatSlashDate(last7Days), DateUtils.formatSlashDate(dateObj))
        );
        Promise.when(currentIndex, holder.promises, new ResponseCallback() {
            @Override
            public void onPrepare() {
                ViewAnimationUtils2.crossfadeViews(mContentView, mProgressWheel);
            }
        });
    }

    public void onEventMainThread(PromiseEvent event) {
        // The content is faded back in only when event.isSuccess(currentIndex) holds for the page
        // now selected.
        if (event.isSuccess(currentIndex)) {
            ViewAnimationUtils2.crossfadeViews(mProgressWheel, mContentView);
        }
    }

    public void onEventMainThread(HesaplarimService.GetHesapHareketList event) {
        // Failed replies, and replies tagged for another page, are dropped, so a slow response for
        // a page the user swiped away from cannot overwrite the current one.
        if (!event.isSuccess() || event.getTag() != currentIndex) {
            return;
        }

        // The result is treated as a list of HesapHareketList groups. It is first counted, then
        // handed with the current account to the transactions adapter.
        updateTransactionCount((ArrayList) event.getResult());
        ((AccountTransactionsAdapter) mTransactionsView.getAdapter()).setTransactions((List) event.getResult(),
                account);

    }

    public void onEventMainThread(HesaplarimService.HesapDetay event) {
        // Same tag check as the transactions handler. The result replaces the list of detail
        // pairs.
        if (!event.isSuccess() || event.getTag() != currentIndex) {
            return;
        }
        detailsAdapter.setPairs((List) event.getResult());
    }

}
