/*
 * Abstract base for screens that handles shared setup, a loading overlay, service error dialogs
 * and incoming push notifications. Subclasses call onCustomCreate or onCreateLocalized from their
 * own creation step. That step sets up the window, layout, view binding, toolbar and root view,
 * passes the launch intent to onNewIntent2, calls initViews, and then posts onReady. Between
 * onStart and onStop the activity is registered on two greenrobot event buses: the older one calls
 * the onEvent and onEventMainThread methods, and the newer one calls the @Subscribe method. Push
 * events may ask the user or check a token before handlePushEvent acknowledges and routes them.
 */
package app.ui.activity;

import de.greenrobot.event.EventBus;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.veldavo.mobile.kosova.application.MainApplication;
import com.veldavo.mobile.kosova.common.util.AppSessionUtil;
import com.veldavo.mobile.kosova.common.util.DialogUtils;
import com.veldavo.mobile.kosova.model.Push;
import com.veldavo.mobile.kosova.service.event.ServiceFailureEvent;
import com.veldavo.mobile.kosova.tebservice.service.LoginService;
import com.veldavo.mobile.kosova.tebservice.service.NotificationService;
import com.veldavo.mobile.kosova.tebservice.service.PushService;
import com.veldavo.mobile.kosova.ui.activity.common.WebViewActivity;
import com.veldavo.mobile.kosova.ui.activity.deeplink.DeeplinkActivity;
import com.veldavo.mobile.kosova.ui.activity.home.apply.HomeCreditCardActivity;
import com.veldavo.mobile.kosova.ui.activity.home.apply.HomeLoanActivity;
import com.veldavo.mobile.kosova.ui.activity.home.apply.HomeNewCustomerActivity;
import com.veldavo.mobile.kosova.ui.activity.home.press.PressActivity;
import com.veldavo.mobile.kosova.ui.activity.login.pin.FingerPrintActivity;
import com.veldavo.mobile.kosova.ui.activity.login.pin.PatternActivity;
import com.veldavo.mobile.kosova.ui.activity.login.pin.PinActivity;
import com.veldavo.mobile.sdk.util.ActivityUtil;
import com.veldavo.mobile.sdk.util.InputUtil;
import com.veldavo.mobile.sdk.util.LocaleHelper;
import com.veldavo.mobile.sdk.util.SharedUtil;
import com.veldavo.mobile.sdk.util.StringUtil;
import com.veldavo.mobile.sdk.util.ViewUtil;
import com.veldavo.mobile.smartkey.constants.LockType;
import com.tebkos.TebMobile.R;

import app.analytics2.ResponseCallback;
import app.analytics2.Session;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


import events.ClearFocusEvent;
import events.PushEvent;
import events.ButtonStateEvent;

import org.json.JSONObject;

public abstract class BaseActivity extends AppCompatActivity
{

    /**
     * Built in the constructor, so it posts to the looper of the thread that created the activity;
     * onReady and the session expired dialog run through it.
     */
    protected final Handler handler;
    /**
     * Holds only the most recent dialog, because each new dialog overwrites it; onStop dismisses
     * whatever it holds.
     */
    protected AlertDialog dialog;
    /**
     * When true, handleBack finishes the activity instead of calling onBackPressed.
     */
    public boolean finishOnBack = false;
    /**
     * Set during creation and only used as the second argument to registerSticky in onStart;
     * onCreateLocalized always passes 0.
     */
    private int styleId;
    public FirebaseAnalytics firebaseAnalytics;
    private static final Map<Push.Page,Class> pageActivities;
    private Toolbar toolbar;
    /**
     * A deep link push held here while its token is checked; the token check result handler
     * replays it on success.
     */
    private PushEvent pendingEvent;
    /**
     * The push the user last answered through a dialog button; the dismiss listener compares
     * against it so a push is not acknowledged a second time.
     */
    private Push answeredPush;
    private ViewGroup rootView;
    private ImageView loadingView;

    static
    {
        // Maps push pages to the screens that handle them; filled once when the class loads.
        pageActivities = new HashMap<Push.Page, Class>();
        pageActivities.put(Push.Page.APPLY_CARD_1, HomeCreditCardActivity.class);
        pageActivities.put(Push.Page.APPLY_CREDIT, HomeLoanActivity.class);
        pageActivities.put(Push.Page.APPLY_CUSTOMER, HomeNewCustomerActivity.class);
        pageActivities.put(Push.Page.CAMPAIGNS, PressActivity.class);
    }

    protected BaseActivity()
    {
        super();
        handler = new Handler();
    }

    private void initRootView()
    {
        // Requires the layout to contain a view with id rootView; showLoading adds its overlay to
        // this view.
        this.rootView = findViewById(R.id.rootView);
    }

    /**
     * Acknowledges the push when the dialog closes without a button having already answered it.
     */
    private DialogInterface.OnDismissListener createDismissListener(final Push push)
    {
        return new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialogInterface) {
                // This is an identity comparison: dismissing after a button already set
                // answeredPush to this same push skips the extra acknowledgement.
                if(BaseActivity.this.answeredPush != push)
                {
                    BaseActivity.acknowledgePush(BaseActivity.this, push);
                }
            }
        };
    }

    private void showSessionExpiredDialog()
    {
        this.dialog = DialogUtils.createMessageDialogText(this.getContext(), this.getString(R.string.your_session_has_expired));
    }

    private void initActivity(Bundle savedInstanceState, int layout, int style)
    {
        // The locale is fixed before super.onCreate so that resources inflated by setContentView
        // use the corrected locale.
        LocaleHelper.fixLocale(this.getApplicationContext(), this.getContext());
        this.styleId = style;
        Log.i("memory", "BaseActivity.onCustomCreatePrivately");
        super.onCreate(savedInstanceState);
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Dim behind the window and block screenshots
        this.getWindow().addFlags(2);
        this.getWindow().setFlags(8192, 8192);
        this.setContentView(layout);
        // Clears every sticky event on the older bus before onStart registers with registerSticky,
        // so events left over from earlier screens are not replayed to this one.
        EventBus.getDefault().removeAllStickyEvents();
        // Binding must follow setContentView, because ButterKnife looks up views in the inflated
        // layout; setupToolbar and initRootView rely on the same layout.
        ButterKnife.bind(this);
        this.setupToolbar();
        this.initRootView();
        Intent intent = this.getIntent();
        if(intent != null)
        {
            // The launch intent is given to onNewIntent2 before initViews, so subclasses can read
            // extras before building their views.
            this.onNewIntent2(intent);
        }

        this.initViews();
        // Posting defers onReady until after the current message, so it runs once the creation
        // call chain has returned.
        this.handler.post(new Runnable() {
            public void run() {
                BaseActivity.this.onReady();
            }
        });
    }

    static void acknowledgePush(BaseActivity activity, Push push)
    {
        activity.sendPushUpdate(push);
    }

    private void sendPushUpdate(Push push)
    {
        String messageNo = push.getPushMessageNo();
        String deviceNo = SharedUtil.getString("DEVICE_NO", null, this);
        // Both the push message number and the stored device number are needed; if either is
        // missing, nothing is sent and no error is raised.
        if(messageNo != null && deviceNo != null)
        {
            (new PushService.UpdateAction(messageNo, deviceNo)).execute();
        }

    }

    private void setupToolbar()
    {
        // Layouts without a toolbar view are allowed; toolbar then stays null, and
        // setupBackNavigation and setToolbarVisible must not be called.
        if((this.toolbar = (Toolbar)this.findViewById(R.id.toolbar)) != null)
        {
            ((AppCompatActivity)getActivity()).setSupportActionBar(this.toolbar);
            this.toolbar.setTitle(this.getTitle());
            this.toolbar.setTitleTextAppearance(this.getActivity(), R.style.TextAppearenceToolbarTitle);
        }

    }

    public void addTabWithTitle(TabLayout tabLayout, int labelId)
    {
        tabLayout.addTab(tabLayout.newTab().setText(this.getString(labelId)));
    }

    public void checkTokenValidity(String currentRequestId)
    {
        (new NotificationService.CheckTokenGecerli(currentRequestId)).execute();
    }

    /**
     * Depends on setupToolbar having installed the toolbar as the support action bar; the
     * navigation icon routes through handleBack so finishOnBack is honoured.
     */
    public void setupBackNavigation()
    {
        ActionBar actionBar = this.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        this.toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                BaseActivity.this.handleBack();
            }
        });
    }

    protected void setupBackButton()
    {
        ImageButton backButton = (ImageButton)this.findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                BaseActivity.this.onBackPressed();
            }
        });
    }

    public Activity getActivity()
    {
        return this;
    }

    public Context getContext()
    {
        return this;
    }

    /**
     * Does nothing if showLoading has never run; it uses runOnUiThread, so it may be called from a
     * background thread.
     */
    public void hideLoading()
    {
        if(this.loadingView != null)
        {
            this.runOnUiThread(new Runnable() {
                public void run() {
                    BaseActivity.this.loadingView.setVisibility(View.GONE);
                }
            });
        }
    }

    public void onReady()
    {
    }

    public void handleBack()
    {
        if(this.finishOnBack)
        {
            this.finish();
        } else
        {
            this.onBackPressed();
        }

    }

    public void onCreateLocalized(Bundle savedInstanceState, int layout)
    {
        LocaleHelper.onCreate(this, LocaleHelper.getLanguage(this));
        this.initActivity(savedInstanceState, layout, 0);
    }

    public void onCustomCreate(Bundle savedInstanceState, int layout, int style)
    {
        this.initActivity(savedInstanceState, layout, style);
    }

    /**
     * Reads the push's dict as JSON. For example, {"token_id":"abc","url":"x"} sets the session
     * request id to abc and opens DeeplinkActivity with PUSH_NOTIFICATION_DEEPLINK set to x. An
     * empty or absent token_id leaves the request id unchanged.
     */
    protected void handleDeepLink(Push push)
    {
        String dict = push.getDict();

        try
        {
            JSONObject json = new JSONObject(dict);
            Bundle bundle = new Bundle();
            String tokenId = null;
            if(json.has("token_id"))
            {
                tokenId = json.getString("token_id");
            }

            if(tokenId != null && !tokenId.isEmpty())
            {
                Session.getInstance().setRequestId(tokenId);
            }

            // org.json throws when url is absent. The catch below then swallows the exception, so
            // no screen opens, although a token_id read above has already been stored.
            String url = json.getString("url");
            if(url != null)
            {
                bundle.putString("PUSH_NOTIFICATION_DEEPLINK", url);
                ActivityUtil.startActivity(this.getActivity(), DeeplinkActivity.class, bundle);
            }
        } catch (Exception error)
        {
            error.printStackTrace();
        }

    }

    protected void startPinScreen(String trxId, boolean newIntent)
    {
        this.startPinActivity(trxId, newIntent);
    }

    protected void openWebUrl(String url)
    {
        // The link arrives base64 encoded; if decoding yields null, no web view is opened.
        String decodedURL = StringUtil.decodeBase64(url);
        if(decodedURL != null)
        {
            Bundle bundle = new Bundle();
            bundle.putString("url", decodedURL);
            ActivityUtil.startActivity(this, WebViewActivity.class, bundle);
        }

    }

    protected void handlePushEvent(PushEvent pushEvent)
    {
        Push push = pushEvent.push;
        // Every routed push is acknowledged first, so a push accepted through a dialog is also
        // reported as answered. Types other than the three listed are only acknowledged.
        this.sendPushUpdate(push);
        switch(push.getType())
        {
            case DEEP_LINK:
                this.handleDeepLink(push);
                break;
            case SMARTKEY:
                // The event's handled flag becomes NEW_INTENT in the PIN screen bundle.
                this.startPinScreen(push.getBundle().getTrxId(), pushEvent.handled);
                break;
            case URL:
                this.openWebUrl(push.getBundle().getLink());
        }

    }

    public abstract void onNewIntent2(Intent intent);

    protected void setActionBarTitle(String title)
    {
        this.getSupportActionBar().setTitle(title);
    }

    protected void postSessionExpired()
    {
        // Posted through the handler so the dialog is created on the handler's thread even when
        // expiry is detected elsewhere.
        this.handler.post(() -> BaseActivity.this.showSessionExpiredDialog());
    }

    protected void startPinActivity(String trxId, boolean confirm)
    {
        Class targetClass = PinActivity.class;
        Bundle bundle = new Bundle();
        bundle.putString("TRX_ID", trxId);
        bundle.putBoolean("CONFIRM_DIRECTLY", false);
        bundle.putBoolean("ASK_PIN", true);
        bundle.putBoolean("NEW_INTENT", confirm);
        // Chooses the unlock screen from the smart key lock type: DRAWING opens the pattern
        // screen, FINGERPRINT opens the fingerprint screen, and a null or any other type keeps
        // PinActivity.
        LockType lockType = Session.getInstance().getSmartKey().getLockType();
        if(lockType != null)
        {
            switch(lockType)
            {
                case DRAWING:
                    targetClass = PatternActivity.class;
                    break;
                case FINGERPRINT:
                    targetClass = FingerPrintActivity.class;
            }
        }

        ActivityUtil.startActivity(this, targetClass, bundle);
    }

    public abstract void initViews();

    public void setToolbarVisible(boolean visible)
    {
        this.toolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void onDestroy()
    {
        super.onDestroy();
    }

    public void onEvent(PushService.SaveDevice event)
    {
        AppSessionUtil.saveDeviceNumber(event.getResult(), this.getContext());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Integer errorCode)
    {
    }

    /**
     * Called by the older bus on the posting thread; hideLoading switches to the UI thread itself,
     * but showLoading touches views directly.
     */
    public void onEvent(ButtonStateEvent event)
    {
        if(event.visible)
        {
            this.showLoading(event.view);
        } else
        {
            this.hideLoading();
        }

    }

    public void onEventMainThread(ServiceFailureEvent error)
    {
        // The overlay is hidden for every failure code. Code 1 logs out and restarts, codes 2 to 5
        // show fixed error texts, and code 6 shows the server message; any other code only hides
        // the overlay.
        this.hideLoading();
        switch(error.failureCode)
        {
            case 1:
                AppSessionUtil.logoutAndRestart(this);
                return;
            case 2:
                this.dialog = DialogUtils.buildAlertDialog(this, this.getString(R.string.service_unknown_response), this.getString(R.string.error), null);
                break;
            case 3:
                this.dialog = DialogUtils.buildAlertDialog(this, this.getString(R.string.service_internet_connection_offline), this.getString(R.string.error), null);
                break;
            case 4:
                this.dialog = DialogUtils.buildAlertDialog(this, this.getString(R.string.service_failed_to_connect), this.getString(R.string.error), null);
                break;
            case 5:
                this.dialog = DialogUtils.buildAlertDialog(this, this.getString(R.string.service_unknown_error), this.getString(R.string.error), null);
                break;
            case 6:
                this.dialog = DialogUtils.createMessageDialogText(this, error.message);
        }
    }

    public void onEventMainThread(LoginService.Logout logout)
    {
        if(logout.isSuccess())
        {
            Session.getInstance().clearSession();
        }

    }

    public void onEventMainThread(NotificationService.CheckTokenGecerli checkToken)
    {
        if(checkToken.isSuccess())
        {
            // A nonzero result shows the server's ack text, and confirming it clears the stored
            // last push id and the session request id. A zero result replays the deep link held in
            // pendingEvent. An unsuccessful check does nothing.
            if(checkToken.getResult().getSonuc() != 0)
            {
                DialogUtils.createMessageDialogWithCallback(this.getActivity(), checkToken.getResult().getAck(), new ResponseCallback() {
                    public void onSuccess(Object result) {
                        AppSessionUtil.saveLastPushId(null, BaseActivity.this.getContext());
                        Session.getInstance().setRequestId(null);
                    }
                });
            } else
            {
                this.handlePushEvent(this.pendingEvent);
            }
        }

    }

    public void onEventMainThread(ClearFocusEvent event)
    {
        InputUtil.hideKeyboard(this);
    }

    /**
     * Already handled events skip every prompt and go straight to handlePushEvent. Unhandled
     * DEFAULT pushes show an alert that only acknowledges. Other types except DEEP_LINK show a yes
     * or no dialog: yes routes the push, and no acknowledges it. Unhandled deep links prompt only
     * while the app is visible; otherwise they fall through and are routed directly.
     */
    public void onEventMainThread(final PushEvent pushEvent)
    {
        if(!pushEvent.handled)
        {
            if(pushEvent.push.getType() == Push.Type.DEFAULT)
            {
                this.dialog = DialogUtils.buildAlertDialog(this.getContext(), pushEvent.push.getMessage(), this.getString(R.string.no_notification_title), new ResponseCallback() {
                    public void onSuccess(Object result) {
                        BaseActivity.this.answeredPush = pushEvent.push;
                        BaseActivity.acknowledgePush(BaseActivity.this, pushEvent.push);
                    }
                });
                // The listener acknowledges a push that is closed without a button, for example by
                // back or outside touch, since onSuccess never ran.
                this.dialog.setOnDismissListener(this.createDismissListener(pushEvent.push));
                return;
            }

            if(pushEvent.push.getType() != Push.Type.DEEP_LINK)
            {
                this.dialog = DialogUtils.createYesNoDialog(this.getActivity(), pushEvent.push.getMessage(), null, new ResponseCallback() {
                    public void onSuccess(Object result) {
                        BaseActivity.this.answeredPush = pushEvent.push;
                        BaseActivity.this.handlePushEvent(pushEvent);
                    }

                    public void onFailure(String error) {
                        BaseActivity.this.answeredPush = pushEvent.push;
                        BaseActivity.acknowledgePush(BaseActivity.this, pushEvent.push);
                    }
                });
                this.dialog.setOnDismissListener(this.createDismissListener(pushEvent.push));
                return;
            }

            if(MainApplication.isAppVisible)
            {
                this.dialog = DialogUtils.createYesNoDialog(this.getContext(), pushEvent.push.getMessage(), null, new ResponseCallback() {
                    public void onSuccess(Object result) {
                        // A token check is skipped when the session is locked or has no request
                        // id; only with an unlocked session and a request id is the push held
                        // until the token is confirmed valid.
                        if(Session.getInstance().isLocked() || Session.getInstance().getRequestId() == null || Session.getInstance().getRequestId().isEmpty())
                        {
                            BaseActivity.this.handlePushEvent(pushEvent);
                            return;
                        }

                        BaseActivity.this.pendingEvent = pushEvent;
                        BaseActivity.this.checkTokenValidity(Session.getInstance().getRequestId());
                    }
                });
                return;
            }
        }

        this.handlePushEvent(pushEvent);
    }

    public void onPause()
    {
        super.onPause();
    }

    public void onResume()
    {
        super.onResume();
    }

    public void onStart()
    {
        super.onStart();
        // Registration happens in onStart and is undone in onStop, so events arrive only while the
        // activity is started. The isRegistered check avoids registering twice on the newer bus.
        EventBus.getDefault().registerSticky(this, this.styleId);
        if(!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this))
        {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }

    }

    public void onStop()
    {
        // The current dialog is dismissed before unregistering, so no dialog outlives the started
        // state of this activity.
        DialogUtils.dismissDialog(this.dialog);
        EventBus.getDefault().unregister(this);
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onStop();
    }

    public void showLoading(View source)
    {
        InputUtil.hideKeyboard(this.getActivity());
        // The overlay is created once and reused; later calls only make it visible again. Because
        // it is clickable and focusable and fills the parent, it takes the touches meant for the
        // views beneath it.
        if(this.loadingView == null)
        {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
            layoutParams.addRule(13, -1);
            this.loadingView = new ImageView(this);
            this.loadingView.setImageResource(R.drawable.anim_list_loading_full);
            this.loadingView.setScaleType(ImageView.ScaleType.CENTER);
            this.loadingView.setBackgroundResource(R.color.white_trans_77);
            this.loadingView.setLayoutParams(layoutParams);
            this.loadingView.setClickable(true);
            this.loadingView.setFocusable(true);
            this.rootView.addView(this.loadingView);
            // Starting the frame animation is posted to the view so it happens after the overlay
            // has been added to rootView.
            this.loadingView.post(new Runnable() {
                public void run() {
                    AnimationDrawable loadingIcon = (AnimationDrawable) BaseActivity.this.loadingView.getDrawable();
                    if(loadingIcon != null)
                    {
                        loadingIcon.start();
                    }

                }
            });
        } else
        {
            this.loadingView.setVisibility(View.VISIBLE);
        }

        if(source == null)
        {
            return;
        }

        // The reveal starts from the source view's centre. For example, x=100, width=50, y=200 and
        // height=40 give cx=125 and cy=220. The halving is integer division, so a width of 51
        // still adds 25.
        int cx = (int)(source.getX() + (float)(source.getWidth() / 2));
        int cy = (int)(source.getY() + (float)(source.getHeight() / 2));
        ViewAnimationUtils.createCircularReveal(this.loadingView, cx, cy, 0.0F, ViewUtil.MAX_RADIUS).start();
    }

}
