/*
 * Routes an incoming link or push notification to a screen of the app. A link's last path segment
 * is matched against the URL of each page in a fixed static table, and an empty link or no match
 * falls back to the dashboard entry. Pages that require login go to the main screen when a session
 * is active and to the login screen otherwise; public pages open the main or splash screen with
 * the page's bundle. A data URI is handled in onCreate, while later intents arrive through
 * onNewIntent and onNewIntent2, which prefer the PUSH_NOTIFICATION_DEEPLINK extra and otherwise
 * read push extras.
 */
package com.veldavo.mobile.kosova.ui.activity.deeplink;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.analytics2.Session;
import app.ui.activity.BaseActivity;

import com.veldavo.mobile.kosova.model.Push;
import com.veldavo.mobile.kosova.model.Push.Page;
import com.veldavo.mobile.kosova.ui.activity.customer.MainActivity;
import com.veldavo.mobile.kosova.ui.activity.home.SplashActivity;
import com.veldavo.mobile.kosova.ui.activity.login.LoginActivity;
import com.veldavo.mobile.sdk.util.ActivityUtil;
import com.veldavo.mobile.sdk.util.BundleUtil;
import com.veldavo.mobile.sdk.util.GsonUtil;
import com.veldavo.mobile.sdk.util.StringUtil;
import com.tebkos.TebMobile.R;

import java.util.ArrayList;
import java.util.List;

import lb.ClientInfoUtil;
import events.PushEvent;

public class DeeplinkActivity extends BaseActivity {

    /**
     * Intent extra key holding a full deeplink URL; when present it takes priority over push
     * extras in both new-intent handlers.
     */
    public static final String PUSH_NOTIFICATION_DEEPLINK = "PUSH_NOTIFICATION_DEEPLINK";
    /**
     * Lookup table shared by every instance and filled once by the static block; findPageEntry
     * scans it in insertion order.
     */
    private static final List<PageEntry> pageEntries = new ArrayList<>();
    /**
     * Fallback used by openDeeplink whenever the link is empty or no table entry matches.
     */
    private static final PageEntry defaultEntry = new PageEntry(Page.DASHBOARD);
    private static class PageEntry {

        public PageEntry(Page page) {
            this.page = page;
        }

        public Page getPage() {
            return page;
        }

        private Page page;
    }

    static {
        // Order matters only if two pages report the same URL, since the scan returns the first
        // match.
        pageEntries.add(new PageEntry(Page.APPLY_CREDIT));
        pageEntries.add(new PageEntry(Page.LOCATOR));
        pageEntries.add(new PageEntry(Page.FINANCIAL_CALCULATORS));
        pageEntries.add(new PageEntry(Page.NEWS_AND_EVENTS));
        pageEntries.add(new PageEntry(Page.CAMPAIGNS));
        pageEntries.add(new PageEntry(Page.CONTACT_US));
        pageEntries.add(new PageEntry(Page.APPLY_CUSTOMER));
        pageEntries.add(new PageEntry(Page.APPLY_CARD_1));
        pageEntries.add(new PageEntry(Page.APPLY_CARD_2));
        pageEntries.add(new PageEntry(Page.APPLY_CARD_3));
        pageEntries.add(new PageEntry(Page.RESET_PASSWORD));
        pageEntries.add(new PageEntry(Page.SMARTKEY));
        pageEntries.add(new PageEntry(Page.DASHBOARD));

        pageEntries.add(new PageEntry(Page.ACCOUNTS));
        pageEntries.add(new PageEntry(Page.CREDIT_CARD));
        pageEntries.add(new PageEntry(Page.APPLY_CREDIT_CARD));
        pageEntries.add(new PageEntry(Page.DIGITAL_APPLICATION));
        pageEntries.add(new PageEntry(Page.APPLY_LOAN));
        pageEntries.add(new PageEntry(Page.INSTITUTION_PAYMENTS));
        pageEntries.add(new PageEntry(Page.COLLECTOR_PAYMENT));
        pageEntries.add(new PageEntry(Page.PREPAID));
        pageEntries.add(new PageEntry(Page.GENERATE_NEW_CODE));
        pageEntries.add(new PageEntry(Page.MONITOR_CODES));
        pageEntries.add(new PageEntry(Page.FOREIGN_EXCHANGE));
        pageEntries.add(new PageEntry(Page.PERSONEL_INFORMATION));
        pageEntries.add(new PageEntry(Page.MOBILE_PHONE_NUMBER_VERIFICATION));
        pageEntries.add(new PageEntry(Page.DIGITAL_APPLICATIONS));
        pageEntries.add(new PageEntry(Page.QR_MENU));
        pageEntries.add(new PageEntry(Page.MOBILE_TOP_UP));
        pageEntries.add(new PageEntry(Page.ACCOUNT_OPENING));
        pageEntries.add(new PageEntry(Page.LIMIT_INCREASE));
        pageEntries.add(new PageEntry(Page.LOAN_APPLICATION));
    }

    /**
     * Only the last path segment is compared, so a link ending in /a/b is matched on b alone and
     * any query is ignored; a URL with no path gives a null segment and the method returns null.
     */
    public static PageEntry findPageEntry(String url) {
        Uri uri = Uri.parse(url);
        String path = uri.getLastPathSegment();
        for (PageEntry entry : pageEntries) {
            if (entry.getPage() != null && path != null && path.equals(entry.getPage().getURL())) {
                return entry;
            }
        }
        return null;
    }

    private String deeplinkUrl;

    /**
     * Handles the data URI that started the activity; with no data or no Session instance nothing
     * is routed here.
     */
    private void handleDataUri() {
        Intent intent = getIntent();
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null && Session.getInstance() != null) {
                // The link is stored on the session before routing, and isPendingActive supplies
                // the logged-in flag.
                Session.getInstance().setDeepLink(data);
                openDeeplink(this, data.toString(), Session.getInstance().isPendingActive(), Session.getInstance());
            }
        }
    }


    /**
     * Picks the target screen from the page's login requirement and the loggedIn flag, then
     * finishes this activity so it does not stay on the back stack.
     */
    private void navigateToEntry(PageEntry entry, Activity activity, boolean loggedIn) {
        // Logs the page enum's string form as the visited page before any navigation.
        ClientInfoUtil.logPage(String.valueOf(entry.getPage()), DeeplinkActivity.this);

        // Login gerektiren bir sayfa ise, login durumuna göre yönlendir
        if (entry.getPage().isLoginRequired()) {
            if (loggedIn) {
                // Zaten login ise ana ekrana git
                ActivityUtil.startActivityClear(activity, MainActivity.class);
            } else {
                // Login değilse login sayfasına git
                ActivityUtil.startActivity(activity, LoginActivity.class,
                        BundleUtil.singleBoolean("LATER_LOGIN", true));
            }
        } else {
            // Login gerektirmeyen sayfalar (herkese açık sayfalar)
            ActivityUtil.startActivityClear(activity, loggedIn ? MainActivity.class : SplashActivity.class, entry.getPage().getBundle());
        }
        // Callers may pass another activity, which is left running; only a DeeplinkActivity is
        // finished.
        if (activity instanceof DeeplinkActivity) {
            activity.finish();
        }
    }

    /**
     * Reads push data from the intent extras; activeSession is forwarded unchanged in the
     * PushEvent.
     */
    private void handlePushExtras(Intent intent, boolean activeSession) {
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {

                // -- Session expired
                boolean timeout = extras.getBoolean("timeout", false);
                // A timeout flag wins over any push payload: the session-expired path runs and the
                // JSON is not read.
                if (timeout) {
                    postSessionExpired();
                    return;
                }

                String pushJson = extras.getString("PUSH_JSON");
                // Gson returns null for a null string, so a missing PUSH_JSON extra posts no
                // event.
                Push push = GsonUtil.gson.fromJson(pushJson, Push.class);
                if (push != null) {
                    onEventMainThread(new PushEvent(push, activeSession));
                }
            }
        }
    }

    /**
     * Resolves the link to a page entry and navigates; for example, a link whose last segment
     * matches no page URL routes to the dashboard entry with the given session flag.
     */
    public void openDeeplink(Activity activity, String deeplink, boolean activeSession, Session session) {
        PageEntry entry = null;
        if (!StringUtil.isNullOrEmpty(deeplink)){
            entry = findPageEntry(deeplink);
        }

        this.navigateToEntry(entry != null ? entry : defaultEntry, activity, activeSession);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Uses the splash layout, so the screen looks like the splash screen while routing runs.
        onCreateLocalized(savedInstanceState, R.layout.activity_splash);
        handleDataUri();
    }

    @Override
    public void initViews() {

    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A deeplink extra is routed with the pending-active flag; otherwise push extras are
        // handled with the session treated as active.
        if (intent != null) {
            deeplinkUrl = intent.getStringExtra(PUSH_NOTIFICATION_DEEPLINK);
            if (deeplinkUrl != null) {
                openDeeplink(this, deeplinkUrl, Session.getInstance().isPendingActive(), Session.getInstance());
            } else {
                handlePushExtras(intent, true);
            }
        }
    }

    /**
     * Same routing as onNewIntent, except push extras are handled with the session treated as
     * inactive.
     */
    @Override
    public void onNewIntent2(Intent intent) {
        if (intent != null) {
            deeplinkUrl = intent.getStringExtra(PUSH_NOTIFICATION_DEEPLINK);
            if (deeplinkUrl != null) {
                openDeeplink(this, deeplinkUrl, Session.getInstance().isPendingActive(), Session.getInstance());
            } else {
                handlePushExtras(intent, false);
            }
        }
    }
}
