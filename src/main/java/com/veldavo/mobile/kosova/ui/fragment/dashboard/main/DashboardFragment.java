/*
 * Home dashboard with a header showing total assets and total debts, a two-tab pager, a
 * notification badge in the menu, and a chain of popups. onPostSetup starts four service calls,
 * and their results come back through the EventBus onEvent and onEventMainThread handlers. Those
 * handlers fill the totals, which are also stored in fields that gate the header clicks, and set
 * the badge count. The popup chain runs through shared Session state. hasAnyFlowForDashboard
 * stores a popup type and text, then starts DetermineFirstPopUp, which either requests the CRK
 * popup or shows a dialog built from the stored values. Sticky results are removed once handled so
 * they are not delivered again.
 */
package com.veldavo.mobile.kosova.ui.fragment.dashboard.main;

import app.analytics2.Session;
import app.review.IdentityReviewFragment;
import app.support.LoadingTextUpdater;
import app.ui.base.BaseFragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.veldavo.mobile.kosova.model.PushPopupModel;
import com.veldavo.mobile.kosova.tebservice.model.KullaniciHesap;
import com.veldavo.mobile.kosova.tebservice.service.BorclarimService;
import com.veldavo.mobile.kosova.tebservice.service.CRKService;
import com.veldavo.mobile.kosova.tebservice.service.DashboardService;
import com.veldavo.mobile.kosova.tebservice.service.HesaplarimService;
import com.veldavo.mobile.kosova.tebservice.service.NotificationService;
import com.veldavo.mobile.kosova.tebservice.service.ReviewService;
import com.veldavo.mobile.kosova.ui.dialog.CustomDialog;
import com.veldavo.mobile.kosova.ui.dialog.PushPopupFragment;
import com.veldavo.mobile.kosova.ui.fragment.dashboard.assetsanddebts.TotalAssetsFragment;
import com.veldavo.mobile.kosova.ui.fragment.dashboard.assetsanddebts.TotalDebtsFragment;
import com.veldavo.mobile.kosova.ui.fragment.dashboard.calendar.CalendarFragment;
import com.veldavo.mobile.kosova.widget.LoadingFrameLayout;
import com.veldavo.mobile.kosova.widget.compose.PushPopupHelper;
import com.veldavo.mobile.sdk.util.LocaleHelper;
import com.veldavo.mobile.sdk.util.NumberUtil;
import com.tebkos.TebMobile.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import de.greenrobot.event.EventBus;

import events.PageSelectedEvent;
import events.TotalAssetsEvent;
import events.ShowFragmentEvent;

public class DashboardFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;

    @BindView(R.id.totalAssetsView)
    View mTotalAssetsView;

    @BindView(R.id.totalDebtsView)
    View mTotalDebtsView;

    @BindView(R.id.txtTotalAssets)
    TextView txtTotalAssets;

    @BindView(R.id.txtTotalDebts)
    TextView txtTotalDebts;

    @BindView(R.id.loadingAssetLayout)
    LoadingFrameLayout loadingAssetLayout;

    @BindView(R.id.loadingDebtLayout)
    LoadingFrameLayout loadingDebtLayout;



    /**
     * Sum of positive EUR balances, set on the UI thread. It stays 0 until the accounts result
     * arrives, so the assets click does nothing before then.
     */
    private double totalAssets;
    /**
     * Taken directly from getToplamBorc; it stays 0 until the debts result arrives.
     */
    private double totalDebts;

    PushPopupHelper pushPopupHelper;

    @Override
    public void readArguments(Bundle arg) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here rather than in a field initializer because requireContext needs the
        // fragment to be attached.
        pushPopupHelper = new PushPopupHelper(requireContext());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_dashboard, menu);

        final MenuItem alertMenuItem = menu.findItem(R.id.action_push);

        View rootView = alertMenuItem.getActionView();
        // The badge lives inside the custom action view, so it can only be found after the menu
        // has been inflated.
        badgeView = (TextView) rootView.findViewById(R.id.cart_badge);
        updateBadge();
        // The click listener is set on the action view and passes the item on to onOptionsItemSelected.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPushMenuClick(alertMenuItem, v);
            }
        });

        MenuItem item = menu.findItem(R.id.action_language);
        String language = LocaleHelper.getLanguage(requireContext());
        // A language of "en" selects short_albania; any other value, including null, selects
        // short_english. Calling equals on the literal avoids a NullPointerException when the
        // language is null.
        item.setTitle(getResources().getString("en".equals(language) ? R.string.short_albania : R.string.short_english));

    }

    private void onPushMenuClick(MenuItem item, View v) {
        onOptionsItemSelected(item);
    }


    /**
     * Keeps page fragments and titles in two parallel lists indexed by position. Pages must be
     * added before the adapter is set on the pager, because nothing calls notifyDataSetChanged.
     */
    private static class TabPagerAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addPage(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createViewWithOptions(inflater, container, savedInstanceState, R.layout.fragment_dashboard, false, true);
    }

    @OnClick(R.id.totalAssetsView)
    public void onTotalAssetsClick() {
        // Totals of zero or less, including the initial 0 before any result arrives, leave the
        // click ignored.
        if (totalAssets > 0)
            EventBus.getDefault().post(new ShowFragmentEvent(new TotalAssetsFragment(), true));
    }

    @OnClick(R.id.totalDebtsView)
    public void onTotalDebtsClick() {
        if (totalDebts > 0)
            EventBus.getDefault().post(new ShowFragmentEvent(new TotalDebtsFragment(), true));
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPageSelected(int i) {
        // Any page after the first sends true. For example, the calendar tab at position 1 sends
        // true and main products at position 0 sends false.
        EventBus.getDefault().post(new PageSelectedEvent(i > 0));
    }

    public void showPushPopup(PushPopupModel pushPopupModel) {
        PushPopupFragment.newInstance(pushPopupModel).show(getActivity().getSupportFragmentManager(), PushPopupFragment.class.getSimpleName());
    }

    /**
     * Stored text takes priority and is shown under the information title. With only a type
     * stored, the fixed review title and text are used instead. With neither, nothing happens, and
     * showDialog itself ignores any type other than "E" or "EZ".
     */
    private void showFirstPopup() {
        if (Session.getInstance().getDashboardPopup().getText() != null) {
            String type = Session.getInstance().getDashboardPopup().getType();
            String content = Session.getInstance().getDashboardPopup().getText();

            showDialog(type, requireContext().getString(R.string.information), content);
        } else if (Session.getInstance().getDashboardPopup().getType() != null) {

            showDialog(Session.getInstance().getDashboardPopup().getType(), requireContext().getString(R.string.review_title), requireContext().getString(R.string.review_text));
        }
    }

    /**
     * Runs on the posting thread, so the field and view updates are posted through handler. Zero
     * or negative balances are skipped: balances of 100, -20 and 50 give a total of 150.
     */
    public void onEvent(HesaplarimService.GetAllHesapLists eventResult) {
        if (eventResult.isSuccess()) {

            double totalEURBalances = 0;
            List<KullaniciHesap> hesaplarimList = eventResult.getResult().getTumHesapList();
            for (KullaniciHesap hesap : hesaplarimList) {

                if (hesap.getEurBakiye() > 0) {
                    double balance = hesap.getEurBakiye();
                    totalEURBalances += balance;
                }
            }

            // A final copy is needed because the anonymous Runnable cannot capture the
            // loop-updated local.
            final double total = totalEURBalances;

            handler.post(new Runnable() {
                @Override
                public void run() {
                    totalAssets = total;
                    String totalAssetsFormatted = NumberUtil.formatCurrency(String.valueOf(totalAssets), "EUR");
                    // The formatted amount is shown even when it is zero or less. Only the
                    // drawables are cleared, and the posted event then carries an empty string
                    // instead.
                    LoadingTextUpdater.setTextAndHideLoading(totalAssetsFormatted, txtTotalAssets, loadingAssetLayout);
                    if (totalAssets <= 0) {
                        clearCompoundDrawables(txtTotalAssets);
                        totalAssetsFormatted = "";
                    }

                    EventBus.getDefault().post(new TotalAssetsEvent(totalAssetsFormatted));
                }
            });

        }
    }

    /**
     * Delivered on the UI thread, so views are updated directly. Debts of zero or less still show
     * the formatted amount but lose the text's drawables.
     */
    public void onEventMainThread(BorclarimService.GetBorclarim eventResult) {

        if (eventResult.isSuccess()) {

            totalDebts = eventResult.getResult().getToplamBorc();

            String totalDebtsFormatted = NumberUtil.formatCurrency(String.valueOf(totalDebts), "EUR");
            LoadingTextUpdater.setTextAndHideLoading(totalDebtsFormatted, txtTotalDebts, loadingDebtLayout);

            if (totalDebts <= 0) {
                clearCompoundDrawables(txtTotalDebts);
            }
        }
    }

    public void onEventMainThread(CRKService.crkPopupGosterEH eventResult) {
        if (eventResult.isSuccess()) {
            // The popup appears only for key "E". The session flag is set before showing, so later
            // DetermineFirstPopUp results skip requesting it again.
            if (eventResult.getResult().getKey().equals("E")) {
                String popupDetail = eventResult.getResult().getValue();
                PushPopupModel pushPopupModel = pushPopupHelper.parsePushPopup(popupDetail);

                Session.getInstance().setCrkPopupShown(true);
                showPushPopup(pushPopupModel);

            }
        }
        // Removed whether or not the call succeeded.
        EventBus.getDefault().removeStickyEvent(eventResult);
    }

    /**
     * Objects.equals treats a null result as "not CRK", which falls through to showFirstPopup. The
     * sticky event is removed only inside the success branch.
     */
    public void onEventMainThread(DashboardService.DetermineFirstPopUp eventResult) {
        if (eventResult.isSuccess()) {
            String popupText = eventResult.getResult();

            if (Objects.equals(popupText, "CRK")) {
                if (!Session.getInstance().isCrkPopupShown())
                    new CRKService.crkPopupGosterEH().execute();
            } else {
                showFirstPopup();
            }
            EventBus.getDefault().removeStickyEvent(eventResult);

        }
    }

    public void onEventMainThread(NotificationService.GetMessageCount eventResult) {
        if (eventResult.isSuccess()) {
            setBadgeCount(eventResult.getResult());
        }
    }

    public void onEventMainThread(ReviewService.hasAnyFlowForDashboard eventResult) {
        if (eventResult.isSuccess()) {
            // On success the result becomes the popup type and any stored text is left unchanged.
            // A user-error message such as "EZ#Verify#now" splits at the first '#' only, giving
            // type "EZ" and text "Verify#now".
            Session.getInstance().getDashboardPopup().setType(eventResult.getResult());
        } else if (eventResult.isUserError()) {
            // the message carries the popup type and text separated by '#'
            if (eventResult.getResultMessage().contains("#")) {
                String[] value = eventResult.getResultMessage().split("#", 2);
                String popupValue = value[0];
                String popupText = value[1];
                Session.getInstance().getDashboardPopup().setType(popupValue);
                Session.getInstance().getDashboardPopup().setText(popupText);

            }
        }

        // Runs after the Session update and whatever the outcome, so the popup decision always
        // sees the latest stored type and text.
        new DashboardService.DetermineFirstPopUp().execute();

        EventBus.getDefault().removeStickyEvent(eventResult);
    }

    private void clearCompoundDrawables(TextView txt) {
        // Passing null for all four positions removes the left, top, right and bottom drawables.
        txt.setCompoundDrawables(null, null, null, null);
    }

    private void showDialog(String type, String title, String content) {
        CustomDialog dialog = null;

        // "E" offers later/continue, and continue opens IdentityReviewFragment(false). "EZ" has a
        // single continue button that opens IdentityReviewFragment(true).
        if (Objects.equals(type, "E")) {
            dialog = new CustomDialog(requireActivity(), requireContext(), title, content, requireContext().getString(R.string.later), requireContext().getString(R.string.continue_button_text),
                    true, false, new CustomDialog.ButtonListener() {
                @Override
                public void onFirstButtonClick() {

                }

                @Override
                public void onSecondButtonClick() {
                    EventBus.getDefault().post(new ShowFragmentEvent(new IdentityReviewFragment(false), true));
                }
            }, CustomDialog.DialogType.ALERT, Gravity.CENTER);
        } else if (Objects.equals(type, "EZ")) {
            dialog = new CustomDialog(requireActivity(), requireContext(), title, content, requireContext().getString(R.string.continue_button_text), null,
                    false, true, new CustomDialog.ButtonListener() {
                @Override
                public void onFirstButtonClick() {
                    EventBus.getDefault().post(new ShowFragmentEvent(new IdentityReviewFragment(true), false));
                }

                @Override
                public void onSecondButtonClick() {

                }
            }, CustomDialog.DialogType.ALERT, Gravity.CENTER);
        }

        // Types other than "E" and "EZ" leave dialog null, so nothing is shown.
        if (dialog != null)
            dialog.show();
    }

    @Override
    public String getToolbarTitle() {
        return getResources().getString(R.string.home);
    }

    @Override
    public void setupViews() {
        // Both spinners stay visible until LoadingTextUpdater replaces them when the matching
        // result arrives.
        loadingAssetLayout.showLoading();
        loadingDebtLayout.showLoading();

        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getChildFragmentManager());

        // The order of these calls fixes the page positions that onPageSelected relies on: main
        // products at 0 and the calendar at 1.
        pagerAdapter.addPage(new MainProductsFragment(), getResources().getString(R.string.main_products));
        pagerAdapter.addPage(new CalendarFragment(), getResources().getString(R.string.calendar));

        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPostSetup() {
        // The four requests run independently, so their results may arrive in any order. Only the
        // review result continues into the popup chain.
        new ReviewService.hasAnyFlowForDashboard().execute();

        new HesaplarimService.GetAllHesapLists().execute();

        new BorclarimService.GetBorclarim().execute();

        new NotificationService.GetMessageCount().execute();
    }
}
