/*
 * Hosts the signed-in customer's main screen: a side drawer whose choices swap fragments in one
 * container, plus routing for push-opened pages, the session timeout timer and device push
 * registration. Drawer, home-header and settings taps are stored in pendingAction and run only
 * after the drawer reports closed, through a PendingActionEvent posted on EventBus. Other screens
 * drive navigation by posting fragment events, and FragmentSwitchingEvent toggles the flag that
 * isNavigationEnabled reports. The timer controller lives only between onResume and onPause, and a
 * push page id saved in client info is consumed once on resume, sometimes after a server token
 * check.
 */
package com.veldavo.mobile.kosova.ui.activity.customer;

import de.greenrobot.event.EventBus;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.veldavo.mobile.kosova.common.util.AppSessionUtil;
import com.veldavo.mobile.kosova.common.util.ColorUtils;
import com.veldavo.mobile.kosova.common.util.DialogUtils;
import com.veldavo.mobile.kosova.common.util.FragmentUtil;
import com.veldavo.mobile.kosova.model.Push;
import com.veldavo.mobile.kosova.service.controller.TimerController;
import com.veldavo.mobile.kosova.service.event.ServiceRefreshEvent;
import com.veldavo.mobile.kosova.service.event.SessionWillTimeoutEvent;
import com.veldavo.mobile.kosova.tebservice.service.NotificationService;
import com.veldavo.mobile.kosova.tebservice.service.PushService;
import com.veldavo.mobile.kosova.tebservice.service.TimeoutService;
import com.veldavo.mobile.kosova.ui.adapter.DrawerMenuAdapter;
import com.veldavo.mobile.kosova.ui.fragment.accounts.AccountListFragment;
import com.veldavo.mobile.kosova.ui.fragment.cardlesscash.CardlessCashFragment;
import com.veldavo.mobile.kosova.ui.fragment.creditcards.CreditCardDetailsFragment;
import com.veldavo.mobile.kosova.ui.fragment.dashboard.main.DashboardFragment;
import com.veldavo.mobile.kosova.ui.fragment.digital.DigitalApplicationMenuFragment;
import com.veldavo.mobile.kosova.ui.fragment.investments.InvestmentsFragment;
import com.veldavo.mobile.kosova.ui.fragment.loans.LoanListFragment;
import com.veldavo.mobile.kosova.ui.fragment.otherinformation.OtherInformationMenuFragment;
import com.veldavo.mobile.kosova.ui.fragment.payments.PaymentsFragment;
import com.veldavo.mobile.kosova.ui.fragment.qrmenu.QRCashFragment;
import com.veldavo.mobile.kosova.ui.fragment.transfer.TransferListFragment;
import com.veldavo.mobile.sdk.util.ActivityUtil;
import com.veldavo.mobile.sdk.util.DeviceUtil;
import com.veldavo.mobile.sdk.util.LocaleHelper;
import com.veldavo.mobile.sdk.util.StringUtil;
import com.veldavo.mobile.sdk.util.TextViewUtil;
import com.tebkos.TebMobile.R;

import app.ui.activity.BaseActivity;

import app.analytics2.ResponseCallback;
import app.analytics2.Session;

import app.settings.SettingsFragment;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import navigation.NavigationGate;
import navigation.PendingActionEvent;

import lb.ClientInfoUtil;

import events.ClearFocusEvent;
import events.FragmentOpenEvent;
import events.FragmentProvider;
import events.FragmentSwitchingEvent;
import events.ImagesSelectedEvent;
import events.LanguageChangeEvent;
import events.PushDeviceClearEvent;
import events.ShowFragmentEvent;
import events.TotalAssetsEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements AdapterView.OnItemClickListener, NavigationGate {

    @BindView(R.id.drawer_layout)
    public DrawerLayout mDrawerLayout;

    @BindView(R.id.drawerListView)
    ListView mDrawerListView;

    @BindView(R.id.nav_view)
    NavigationView nav_view;

    @BindView(R.id.txtName)
    TextView txtName;

    @BindView(R.id.textView2)
    TextView txtDrawerTotalAssets;

    @BindView(R.id.homeHeaderLayout)
    RelativeLayout homeHeaderLayout;

    @BindView(R.id.btnLogout)
    LinearLayout btnLogout;

    @BindView(R.id.logoutText)
    TextView logoutText;

    @BindView(R.id.logoutIcon)
    ImageView logoutIcon;

    @BindView(R.id.settingsButton)
    LinearLayout settingsButton;

    @BindView(R.id.settingsText)
    TextView settingsText;

    @BindView(R.id.settingsIcon)
    ImageView settingsIcon;

    @BindView(R.id.textView1)
    TextView homepageText;

    @BindView(R.id.topParentView)
    RelativeLayout topParentView;

    @BindView(R.id.wellcomeContentView)
    LinearLayout wellcomeContentView;

    /**
     * Exists only while resumed: built in onResume, stopped and set to null in onPause, so every
     * use here checks for null first.
     */
    private TimerController timerController;
    /**
     * Single slot for a deferred navigation step; a newer tap overwrites it, and
     * onEvent(PendingActionEvent) runs it and then clears it.
     */
    private Runnable pendingAction;

    /**
     * Photo pickers that allow up to 10 and 5 items; both hand the picked list to subscribers as
     * the same ImagesSelectedEvent type, so receivers cannot tell which launcher produced it.
     */
    public ActivityResultLauncher<PickVisualMediaRequest> accountsLauncher = registerForActivityResult(new ActivityResultContracts.PickMultipleVisualMedia(10), list -> publishAccountList(list));
    public ActivityResultLauncher<PickVisualMediaRequest> cardsLauncher = registerForActivityResult(new ActivityResultContracts.PickMultipleVisualMedia(5), list -> publishCardList(list));

    /**
     * Indexed directly by drawer row position in openMenuItem, so the drawer adapter's row order
     * must match this order; a position of 9 or more throws ArrayIndexOutOfBoundsException.
     */
    private Class[] menuFragmentClasses = new Class[]{AccountListFragment.class, CreditCardDetailsFragment.class, LoanListFragment.class,
            DigitalApplicationMenuFragment.class, PaymentsFragment.class, TransferListFragment.class, CardlessCashFragment.class, InvestmentsFragment.class,
            OtherInformationMenuFragment.class};

    /**
     * Builds the fragment through FragmentUtil and shows it without a back stack entry, after
     * popping back to any existing entry for that class.
     */
    private void startFragmentClass(Class<?> fragmentClass) {
        replaceFragment(FragmentUtil.newFragmentInstance(fragmentClass));
    }

    private void openMenuItem(int position) {
        startFragmentClass(menuFragmentClasses[position]);
    }

    /**
     * Replaces the container with a new dashboard directly, skipping showFragment's back stack pop
     * and leaving fragmentSwitching unchanged.
     */
    private void showDashboard() {
        FragmentUtil.replaceFragmentWithBackStack(new DashboardFragment(), R.id.fragmentContainer, getSupportFragmentManager(), false);
    }

    private static void publishAccountList(final List imageModels) {
        EventBus.getDefault().post(new ImagesSelectedEvent(imageModels));
    }

    private static void publishCardList(final List imageModels) {
        EventBus.getDefault().post(new ImagesSelectedEvent(imageModels));
    }

    /**
     * Makes clearPushDevice run at most once: only the first PushDeviceClearEvent schedules it,
     * and nothing in this class resets the flag.
     */
    private AtomicBoolean sessionRefreshRequested = new AtomicBoolean(false);
    /**
     * Push page id kept from onResume so the token-check response can still open that page after
     * the server call returns.
     */
    String pushId;

    /**
     * Ends the session through AppSessionUtil.logoutOnTimeout; reached only from the delayed post
     * in onEvent(PushDeviceClearEvent).
     */
    private void clearPushDevice() {
        AppSessionUtil.logoutOnTimeout(getActivity());
    }

    /**
     * True while another screen reports a fragment transition in progress; isNavigationEnabled
     * returns its negation, and showFragment plus the FragmentOpenEvent and ShowFragmentEvent
     * handlers reset it to false.
     */
    private boolean fragmentSwitching = false;


    /**
     * Goes through showFragment, so unlike showDashboard it first pops back to an existing
     * dashboard entry.
     */
    private void showDashboardFragment() {
        startFragmentClass(DashboardFragment.class);
    }

    private void openMenuItemDeferred(int i) {
        openMenuItem(i);
    }

    /**
     * Adds the QR cash screen as a back stack entry, so back returns to the screen beneath it.
     */
    private void showQrCash() {
        FragmentUtil.replaceFragmentWithBackStack(new QRCashFragment(), R.id.fragmentContainer, getSupportFragmentManager(), true);
    }

    private void showSettingsFragment(Fragment fragment) {
        showFragment(fragment, true);
    }

    @Override
    public void onNewIntent2(Intent intent) {

    }


    @Override
    public void initViews() {
        // The menu adapter receives the value of the white color resource.
        final int darkGreyColor = ColorUtils.resolveColor(R.color.white, getContext());
        DrawerMenuAdapter adapter = new DrawerMenuAdapter(MainActivity.this, darkGreyColor);
        mDrawerListView.setAdapter(adapter);
        mDrawerListView.setOnItemClickListener(this);

        mDrawerListView.setBackgroundColor(Color.TRANSPARENT);

        // A drawer choice is stored as pendingAction and runs once the drawer has closed, so the
        // new screen does not stutter the closing animation.
        mDrawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            // Fires on every close, including closes with no stored action, in which case the
            // handler does nothing.
            @Override
            public void onDrawerClosed(View drawerView) {
                EventBus.getDefault().post(new PendingActionEvent());
            }
        });

        // Without a pending-active session the welcome text, push registration and dashboard are
        // all skipped here.
        if (!Session.getInstance().isPendingActive()) {
            return;
        }

        LocaleHelper.getLanguage(MainActivity.this);

        TextViewUtil.setLinesBoldNormal(txtName, getString(R.string.welcome),
                StringUtil.capitalizeWords(Session.getInstance().getUserInfo().name));


        // Fetches the messaging token asynchronously; on failure nothing is saved or sent and no
        // retry follows.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                if (!task.isSuccessful()) {
                    return;
                }

                // On success the token is stored locally and the device is registered with the
                // Android id, platform, token, OS release, app version string, brand, model and
                // rooted state.
                AppSessionUtil.saveLastPushId(task.getResult(), getContext());
                new PushService.SaveDevice(AppSessionUtil.getAndroidId(getContext()), "android"
                        , task.getResult(), Build.VERSION.RELEASE, "2.7.0"
                        , Build.BRAND, Build.MODEL, DeviceUtil.isRooted(getContext())).execute();
            }
        });

        // The dashboard gets no back stack entry, so back from it with an empty stack reaches the
        // logout prompt.
        runOnUiThread(this::showDashboard);
    }

    @Override
    public boolean isNavigationEnabled() {
        return !fragmentSwitching;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The cutout height is added to the header height and to the welcome block's top margin,
        // e.g. a 90 px cutout turns a 200 px header into 290 px and a 16 px margin into 106 px;
        // this needs the header to have a fixed pixel height rather than MATCH_PARENT or
        // WRAP_CONTENT.
        int topCutout = DeviceUtil.getTopCutout(this);

        topParentView.getLayoutParams().height += topCutout;

        topParentView.requestLayout();

        ViewGroup.MarginLayoutParams underParams = (ViewGroup.MarginLayoutParams) wellcomeContentView.getLayoutParams();
        underParams.topMargin += topCutout;

        wellcomeContentView.requestLayout();
    }

    /**
     * Pops the back stack down to this fragment's entry, then shows the fragment.
     *
     * @param fragment       fragment to show
     * @param addToBackStack whether the transaction is added to the back stack
     */
    private void showFragment(Fragment fragment, boolean addToBackStack) {
        fragmentSwitching = false;

        // Flag 0 keeps the named entry itself; when no entry carries this class name, nothing is
        // popped.
        getSupportFragmentManager().popBackStack(fragment.getClass().getName(), 0);

        FragmentUtil.replaceFragmentWithBackStack(fragment, R.id.fragmentContainer, getSupportFragmentManager(), addToBackStack);
    }

    private void openPushTarget(String pushId, Bundle pushData) {
        // Unknown ids give null and are ignored; activity pages start with the launch intent's
        // extras, fragment pages are shown with a back stack entry, and any other page type does
        // nothing.
        Push.Page page = Push.Page.getPageById(pushId);

        if (page == null) {
            return;
        }

        if (page.getPageType() == Push.PageType.ACTIVITY) {
            ActivityUtil.startActivity(getActivity(), page.getTargetClass(), pushData);
        } else if (page.getPageType() == Push.PageType.FRAGMENT) {
            this.showFragment(page.getFragment(), true);
        }
    }


    private void refreshTexts() {
        // Redraws the drawer rows so they rebind with strings from the new locale; the fixed
        // labels below are reset for the same reason, and the drawer is closed at the end.
        mDrawerListView.invalidateViews();

        TextViewUtil.setLinesBoldNormal(txtName, getString(R.string.welcome),
                StringUtil.capitalizeWords(Session.getInstance().getUserInfo().name));

        LocaleHelper.getLanguage(MainActivity.this);


        homepageText.setText(getString(R.string.homepage));

        logoutText.setText(getString(R.string.logout));

        settingsText.setText(getString(R.string.settings));

        mDrawerLayout.closeDrawers();
    }

    @Override
    public void onBackPressed() {

        // With entries left, back pops one; with none, back shows the logout prompt instead of
        // leaving the activity.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // Subscribers drop input focus before the pop.
            EventBus.getDefault().post(new ClearFocusEvent());
            // popBackStack throws IllegalStateException once the activity state has been saved;
            // the activity then finishes instead.
            try {
                getSupportFragmentManager().popBackStack();
            } catch (IllegalStateException e) {
                supportFinishAfterTransition();
            }
        } else {

            onLogoutClick();
        }
    }

    private void replaceFragment(Fragment fragment) {
        showFragment(fragment, false);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreateLocalized(savedInstanceState, R.layout.activity_main);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar home button opens the drawer and hides any open soft keyboard, using
                // the focused view's window token.
                mDrawerLayout.openDrawer(GravityCompat.START);

                View view = getCurrentFocus();
                if (view != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The controller is dropped on pause and a new one is built on resume, so timer events
     * arriving while paused are ignored. It locks out the restart that a bank call's thread runs
     * (onEvent(ServiceRefreshEvent)), so that none restarts a dropped controller.
     */
    @Override
    public synchronized void onPause() {
        if (timerController != null) {
            timerController.onPause();
            timerController = null;
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Null on the first resume and after every onPause, so each resume gets a fresh
        // controller.
        if (timerController == null) {
            timerController = new TimerController();
        }

        timerController.onResume();

        // Null when the launch intent carries no extras.
        Bundle pushData = getIntent().getExtras();

        // The pending push id is read and then cleared, so the same page opens at most once.
        if (ClientInfoUtil.getPushPageId(getContext()) != null) {
            pushId = ClientInfoUtil.getPushPageId(getContext());
            ClientInfoUtil.setPushPageId(null, getContext());

            String requestId = Session.getInstance().getRequestId();

            // A non-empty request id that has not been checked sends one token check, whose answer
            // arrives in onEventMainThread(CheckTokenGecerliForMain); once tokenChecked is set,
            // later push ids open directly.
            if (requestId != null && !Session.getInstance().getRequestId().isEmpty() && !Session.getInstance().isTokenChecked()) {
                Session.getInstance().setTokenChecked(true);
                new NotificationService.CheckTokenGecerliForMain(requestId).execute();
            } else {
                openPushTarget(pushId, pushData);
            }

        } else if (Session.getInstance().isAuthenticated()) {
            // Without a pending push, an authenticated session puts QR cash on top on every
            // resume, each time with a new back stack entry.
            runOnUiThread(this::showQrCash);
        }
    }

    //// EVENTBUS ////
    public synchronized void onEvent(ServiceRefreshEvent serviceRefreshEvent) {
        if (timerController != null) {
            timerController.startTimer(true);
        }
    }

    /**
     * The handler post runs the action on a later message-loop turn, and clearing the slot makes
     * it run only once.
     */
    public void onEvent(PendingActionEvent pendingActionEvent) {
        if (pendingAction != null) {
            handler.post(pendingAction);
            pendingAction = null;
        }
    }

    /**
     * Adds the fragment over the current one rather than replacing it, and re-enables navigation.
     */
    public void onEvent(FragmentOpenEvent fragmentOpenEvent) {
        fragmentSwitching = false;
        FragmentUtil.addFragment(fragmentOpenEvent.getFragment(), R.id.fragmentContainer,
                getSupportFragmentManager(), fragmentOpenEvent.isAddToBackStack());
    }

    public void onEvent(ShowFragmentEvent showFragmentEvent) {
        fragmentSwitching = false;
        FragmentUtil.replaceFragmentWithBackStack(showFragmentEvent.getFragment(), R.id.fragmentContainer,
                getSupportFragmentManager(), showFragmentEvent.isAddToBackStack());
    }


    /**
     * Only English is kept as-is; any other current language, e.g. "de", is switched to "sq", and
     * then all fixed texts are reset.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LanguageChangeEvent event) {
        String currentLanguage = LocaleHelper.getLanguage(MainActivity.this);

        if ("en".equals(currentLanguage)) {
            LocaleHelper.setLocale(MainActivity.this, "en");
        } else {
            LocaleHelper.setLocale(MainActivity.this, "sq");
        }
        refreshTexts();
    }

    public void onEvent(PushDeviceClearEvent pushDeviceClearEvent) {
        if (!sessionRefreshRequested.get()) {
            sessionRefreshRequested.set(true);
            // The logout runs 100 ms later through the handler.
            handler.postDelayed(this::clearPushDevice, 100);
        }
    }

    public void onEvent(FragmentProvider fragmentProvider) {
        FragmentUtil.replaceFragmentFromProvider(fragmentProvider, getSupportFragmentManager());
    }

    /**
     * Under EventBus's naming rule this runs on the main thread, where the dialog can be built;
     * the warning text comes from formatting 10 into session_will_end_in.
     */
    public void onEventMainThread(SessionWillTimeoutEvent sessionWillTimeoutEvent) {
        String message = getString(R.string.session_will_end_in);
        String dialogMessage = String.format(message, 10);

        dialog = DialogUtils.buildAlertDialog(getActivity(), dialogMessage,
                getString(R.string.warning), new ResponseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        // Confirming cancels the timer's pending logout and starts
                        // TimeoutService.DoAuthentication.
                        if (timerController != null) {
                            timerController.stopLogoutRunnable();
                        }

                        new TimeoutService.DoAuthentication().execute();


                    }
                });
    }

    public void onEventMainThread(NotificationService.CheckTokenGecerliForMain serviceResponse) {
        // Failed calls do nothing. A non-zero result shows the server's message and, once
        // dismissed, clears the request id without opening the push page; zero opens the page
        // saved in pushId.
        if (serviceResponse.isSuccess()) {
            if (serviceResponse.getResult().getSonuc() != 0) {
                DialogUtils.createMessageDialogWithCallback(getActivity(), serviceResponse.getResult().getAck(),
                        new ResponseCallback() {
                            @Override
                            public void onSuccess(Object response) {

                                Session.getInstance().setRequestId(null);

                            }
                        });
            } else {
                Bundle pushData = getIntent().getExtras();
                openPushTarget(pushId, pushData);
            }

        }
    }

    /**
     * The click is stored and runs on the PendingActionEvent posted when the drawer has closed; a
     * later click replaces an earlier one that has not run.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mDrawerLayout.closeDrawers();
        pendingAction = () -> openMenuItemDeferred(position);
        runPendingIfDrawerClosed();
    }


    public void onEventMainThread(FragmentSwitchingEvent event) {
        fragmentSwitching = event.switching;
    }

    @OnClick(R.id.homeHeaderLayout)
    public void onHomeClick() {
        mDrawerLayout.closeDrawers();
        // Deferred like drawer rows; when it runs, the dashboard replaces the container after
        // popping back to any existing dashboard entry.
        pendingAction = this::showDashboardFragment;
        runPendingIfDrawerClosed();
    }

    public void onEventMainThread(TotalAssetsEvent totalAssetsEvent) {
        String assets = getString(R.string.total_assets);
        // E.g. label "Total assets" and value "1200.50" give "Total assets 1200.50"; the value is
        // printed through its toString.
        String formatted = String.format("%s %s", assets, totalAssetsEvent.totalAssets);
        txtDrawerTotalAssets.setText(formatted);
    }

    @OnClick(R.id.btnLogout)
    public void onLogoutClick() {
        // Stored in the inherited dialog field; only the yes answer logs out and restarts the app,
        // and back with an empty stack also lands here.
        dialog = DialogUtils.createYesNoDialog(getContext(), getString(R.string.title_are_you_sure_to_quit), null,
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Object response) {

                        AppSessionUtil.logoutAndRestart(getActivity());
                    }
                });
    }

    /**
     * The fragment is created at click time, but it is shown only when the pending action runs
     * (after the drawer has closed).
     */
    @OnClick(R.id.settingsButton)
    public void settingsButtonClick() {

        Fragment settingsFragment = new SettingsFragment();
        mDrawerLayout.closeDrawers();
        pendingAction = () -> showSettingsFragment(settingsFragment);
        runPendingIfDrawerClosed();
    }

    /**
     * A drawer that is not showing sends no onDrawerClosed, so the stored action is run here.
     */
    private void runPendingIfDrawerClosed() {
        if (!mDrawerLayout.isDrawerVisible(GravityCompat.START)) {
            EventBus.getDefault().post(new PendingActionEvent());
        }
    }
}
