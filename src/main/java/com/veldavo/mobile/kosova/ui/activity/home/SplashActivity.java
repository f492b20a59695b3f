/*
 * Runs the start screen shown before login. It has a pager whose first page is
 * LoginPartialFragment and whose other pages are image pages, a draggable bottom sheet of
 * shortcuts, and either a video or a panned image as background. initViews builds all of this in a
 * fixed order, then runs the certificate, version, root and notification checks. Login moves
 * through event handlers that share fields. The CheckParola result stores transactionId and
 * passwordChangeRequired. The ValidatePinEvent and VerifyTransactionEvent handlers use
 * transactionId to drive the smart key and the second-factor request. The CheckSecondFactor result
 * then opens either the password change screen or MainActivity.
 */
package com.veldavo.mobile.kosova.ui.activity.home;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.transition.ChangeBounds;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.veldavo.mobile.kosova.common.util.DialogHelper;
import com.veldavo.mobile.kosova.common.util.DialogUtils;
import com.veldavo.mobile.kosova.common.util.AppSessionUtil;
import com.veldavo.mobile.kosova.common.util.CertificateChecker;
import com.veldavo.mobile.kosova.model.Push;
import com.veldavo.mobile.kosova.tebservice.model.VersionInfo;
import com.veldavo.mobile.kosova.tebservice.service.LoginService;
import com.veldavo.mobile.kosova.tebservice.service.VersionService;
import com.veldavo.mobile.kosova.ui.activity.customer.MainActivity;
import com.veldavo.mobile.kosova.ui.activity.home.apply.HomeCreditCardActivity;
import com.veldavo.mobile.kosova.ui.activity.home.apply.HomeLoanActivity;
import com.veldavo.mobile.kosova.ui.activity.home.calculator.CalculatorActivity;
import com.veldavo.mobile.kosova.ui.activity.home.faq.FaqActivity;
import com.veldavo.mobile.kosova.ui.activity.home.map.MapActivity;
import com.veldavo.mobile.kosova.ui.activity.home.passwordverification.CaptchaDialogWrapper;
import com.veldavo.mobile.kosova.ui.activity.home.press.PressActivity;
import com.veldavo.mobile.kosova.ui.activity.login.ChangePasswordActivity;
import com.veldavo.mobile.kosova.ui.activity.login.LoginActivity;
import com.veldavo.mobile.kosova.ui.activity.login.SmartKeyHomeActivity;
import com.veldavo.mobile.kosova.ui.activity.pintest.CreateNewUserActivity;
import com.veldavo.mobile.kosova.ui.fragment.login.LoginPartialFragment;
import com.veldavo.mobile.kosova.ui.fragment.login.LoginPartialImageFragment;
import com.veldavo.mobile.kosova.widget.ScaledVideoView;
import com.veldavo.mobile.sdk.adapter.CommonPagerAdapter;
import com.veldavo.mobile.sdk.model.PagerModel;
import com.veldavo.mobile.sdk.util.ActivityUtil;
import com.veldavo.mobile.sdk.util.BundleUtil;
import com.veldavo.mobile.sdk.util.DeviceUtil;
import com.veldavo.mobile.sdk.util.GsonUtil;
import com.veldavo.mobile.sdk.util.ImageTranslate;
import com.veldavo.mobile.sdk.util.IntentUtil;
import com.veldavo.mobile.sdk.util.LocaleHelper;
import com.veldavo.mobile.sdk.util.PackageUtil;
import com.veldavo.mobile.sdk.util.ResourceUtil;
import com.veldavo.mobile.sdk.util.SharedUtil;
import com.veldavo.mobile.sdk.util.StringUtil;
import com.veldavo.mobile.sdk.util.ViewUtil;
import com.veldavo.mobile.smartkey.event.SmartKeyFailureEvent;
import com.veldavo.mobile.smartkey.event.ValidatePinEvent;
import com.veldavo.mobile.smartkey.event.VerifyTransactionEvent;
import com.tebkos.TebMobile.R;

import app.analytics2.Navigation;
import app.analytics2.ResponseCallback;
import app.analytics2.Session;

import app.support.StatusMessageMapper;

import com.bumptech.glide.load.engine.GlideException;

import org.greenrobot.eventbus.Subscribe;

import lb.ClientInfoUtil;

import me.relex.circleindicator.CircleIndicator;

import nb.ClearPasswordEvent;
import nb.ImageSelectedEvent;
import events.PushEvent;

import org.greenrobot.eventbus.ThreadMode;

import de.greenrobot.event.EventBus;

import app.ui.activity.BaseActivity;

import yb.LoginResultHandler;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.request.target.Target;

public class SplashActivity extends BaseActivity {

    /**
     * Sets a view's top margin through its layout params. The view's parent must give it
     * MarginLayoutParams, or the cast throws ClassCastException. Calling setLayoutParams again
     * makes the change take effect in a new layout pass.
     */
    private static class ButtonAnimatorHelper {
        final View mView;

        public ButtonAnimatorHelper(View v) {
            mView = v;
        }

        public void setTopMargin(int margin) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)mView.getLayoutParams();
            layoutParams.topMargin = margin;
            mView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Holds the two percent values that showImageBackground passes to ImageTranslate for one
     * background index.
     */
    private static class Background {
        private float startPercent;
        private float endPercent;

        public Background(float startPercent, float endPercent) {
            this.startPercent = startPercent;
            this.endPercent = endPercent;
        }
    }

    private CommonPagerAdapter pagerAdapter;

    /**
     * Maps a bottom-sheet item's view id to the screen and extras it opens. setupBottomTargets
     * fills it and onBottomItemClick reads it.
     */
    private SparseArray<Navigation> bottomItemTargets = new SparseArray<>();
    /**
     * Keyed by background index 1 to 3, matching the newsplash drawables; showImageBackground
     * reads the entry for the index it shows.
     */
    private SparseArray<Background> backgrounds = new SparseArray<>();
    private BottomSheetBehavior bottomSheetBehavior;
    private LoginResultHandler loginHandler;
    /**
     * Set from the CheckParola result and read once the second factor succeeds, to choose between
     * ChangePasswordActivity and MainActivity.
     */
    private boolean passwordChangeRequired;

    /**
     * Transaction id from the CheckParola result. The smart key verification and the
     * CheckSecondFactor request both send it, so those events only make sense after a successful
     * CheckParola.
     */
    private String transactionId;
    private boolean captchaShown;

    private boolean initialized = false;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.circleIndicator)
    CircleIndicator circleIndicator;

    @BindView(R.id.locatorLayout)
    LinearLayout locatorLayout;

    @BindView(R.id.calculatorLayout)
    LinearLayout calculatorLayout;

    @BindView(R.id.newsLayout)
    LinearLayout newsLayout;
    @BindView(R.id.activeCampaignsLayout)
    LinearLayout activeCampaignsLayout;

    @BindView(R.id.campaignsLayout)
    LinearLayout campaignsLayout;

    @BindView(R.id.contactUsLayout)
    LinearLayout contactUsLayout;
    @BindView(R.id.smartkeyLayout)
    LinearLayout smartkeyLayout;

    @BindView(R.id.bottom_sheet)
    NestedScrollView bottomSheet;

    @BindView(R.id.langBtn)
    Button langBtn;
    @BindView(R.id.socialBtn)
    Button socialBtn;
    @BindView(R.id.faqNewBtn)
    Button faqNewBtn;

    @BindView(R.id.dimmedView)
    RelativeLayout dimmedView;

    @BindView(R.id.imgBg)
    ImageView imgBg;
    @BindView(R.id.videoView)
    ScaledVideoView videoView;

    @BindView(R.id.txtLocator)
    TextView txtLocator;
    @BindView(R.id.txtCalculator)
    TextView txtCalculator;
    @BindView(R.id.txtSmartKey)
    TextView txtSmartKey;
    @BindView(R.id.txtCampaigns)
    TextView txtCampaigns;
    @BindView(R.id.txtNews)
    TextView txtNews;
    @BindView(R.id.txtActiveCampaigns)
    TextView txtActiveCampaigns;
    @BindView(R.id.txtContactUs)
    TextView txtContactUs;
    @BindView(R.id.txtTest)
    TextView txtTest;

    @BindView(R.id.topLayout)
    RelativeLayout topLayout;


    @Override
    public void initViews() {
        // The sheet starts collapsed; its peek height is set later in animateBottomSheet, once the
        // sheet has been measured.
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {


            @Override
            public void onStateChanged(View view, int newState) {
                // Dragging or a full expand shows the dim layer and collapsing hides it. Other
                // states, such as settling, leave its visibility as it is while onSlide keeps
                // changing its alpha.
                switch (newState) {
                    case BottomSheetBehavior.STATE_DRAGGING:
                    case BottomSheetBehavior.STATE_EXPANDED: {
                        dimmedView.setVisibility(View.VISIBLE);
                    }
                    break;
                    case BottomSheetBehavior.STATE_COLLAPSED: {
                        dimmedView.setVisibility(View.GONE);
                    }
                    break;
                }
            }

            @Override
            public void onSlide(View view, float v) {
                // The slide offset runs from 0 when collapsed to 1 when expanded, so the dim
                // layer's alpha goes from 0 to 0.6; halfway, 0.5 gives 0.3.
                dimmedView.setAlpha((float) (0.6f * v));
                Log.e("onSlide", "onSlide "+v);
            }
        });

        // Created only when absent, so a repeated initViews keeps the existing handler.
        if (loginHandler == null) {
            loginHandler = new LoginResultHandler();
        }

        setupPager();

        // Must run before prepareBackground: when the image is ready, showImageBackground looks up
        // the backgrounds entry that is filled here.
        setupBottomTargets();
        updateLabels();
        fadeInViewPager();
        animateBottomSheet();
        prepareBackground();
        placeholder();

        // The certificate and root checks only show warning dialogs and let the screen carry on.
        // The version reply arrives later in onEventMainThread(VersionService.GetVersionInfo).
        checkCertificate();
        checkVersion();

        if(DeviceUtil.isRooted(this)) {
            DialogHelper.showMessageDialog(this, getString(R.string.msg_root_warning));
        }
        requestNotificationPermission();
    }

    private void animateBottomSheet() {

        // Posted so it runs after layout, when getMeasuredHeight holds the real size rather than
        // 0. ChangeBounds animates the peek change over 600 ms; an 800 px sheet peeks at 800 / 2 -
        // 30 = 370 px.
        bottomSheet.post(new Runnable() {
            @Override
            public void run() {
                Transition transition = new ChangeBounds();
                transition.setDuration(600);
                TransitionManager.beginDelayedTransition(bottomSheet, transition);
                bottomSheetBehavior.setPeekHeight(bottomSheet.getMeasuredHeight() / 2 - 30);
            }
        });
    }

    private void fadeInViewPager() {
        // Fades the pager from fully transparent to opaque over 2 s, starting slowly and speeding
        // up.
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(2000);
        animation.setInterpolator(new AccelerateInterpolator());
        viewPager.startAnimation(animation);
    }

    @Override
    public void onResume() {
        super.onResume();

        // A pending page id is opened once and then cleared, so coming back to this screen does
        // not open it again. The extras of the intent that started this activity go along as the
        // page's bundle.
        if(ClientInfoUtil.getPendingPageId(getContext()) != null) {
            openPushPage(ClientInfoUtil.getPendingPageId(getContext()), getIntent().getExtras());
            ClientInfoUtil.setPendingPageId(null, getContext());
        }
    }

    /**
     * Arguments for each image page: a numeric id under TEBKOSOVA_ANDROID, plus the string and
     * drawable resources it shows.
     */
    private Bundle buildPagerArgs(int fragmentId, int stringId, int drawableId) {
        Bundle args = new Bundle();

        args.putInt("TEBKOSOVA_ANDROID", fragmentId);
        args.putInt("DESC_ID", stringId);
        args.putInt("IMG_ID", drawableId);

        return args;
    }

    /**
     * Four pages: the login fragment first, then image pages with ids 3, 2 and 1. These are the
     * same numbers that onEvent(ImageSelectedEvent) turns into CreateNewUserActivity,
     * HomeCreditCardActivity and HomeLoanActivity. Built fresh on each call, so the strings follow
     * the current locale.
     */
    private PagerModel[] createPagerModels() {
        PagerModel[] pagerModels = new PagerModel[]{
                new PagerModel(LoginPartialFragment.class),
                new PagerModel(LoginPartialImageFragment.class, buildPagerArgs(3, R.string.new_user_application, R.drawable.ic_apply_customer)),
                new PagerModel(LoginPartialImageFragment.class, buildPagerArgs(2, R.string.starcard_gives_you_power, R.drawable.silinecek_starcard)),
                new PagerModel(LoginPartialImageFragment.class, buildPagerArgs(1, R.string.turn_your_dreams_into, R.drawable.silinecek_loan_icon)),
        };
        return pagerModels;
    }

    private void setupPager() {
        pagerAdapter = new CommonPagerAdapter(createPagerModels(), getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // With four pages, a limit of 5 keeps every page alive from any position, so no page is
        // dropped while swiping.
        viewPager.setOffscreenPageLimit(5);

        // Tied to the pager after the adapter is set, so the indicator sees all four pages.
        circleIndicator.setViewPager(viewPager);
    }

    /**
     * Both LATER_ flags go only to the campaigns item, which opens LoginActivity with them.
     */
    private void setupBottomTargets() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("LATER_LOGIN", true);
        bundle.putBoolean("LATER_QR_LOGIN", true);

        bottomItemTargets.put(R.id.locatorLayout, new Navigation(MapActivity.class));
        bottomItemTargets.put(R.id.calculatorLayout, new Navigation(CalculatorActivity.class));
        // News and active campaigns open the same PressActivity, told apart by LIST_TYPE_ID 2 or
        // 3.
        bottomItemTargets.put(R.id.newsLayout, new Navigation(PressActivity.class, BundleUtil.singleInt("LIST_TYPE_ID", 2)));
        bottomItemTargets.put(R.id.activeCampaignsLayout, new Navigation(PressActivity.class, BundleUtil.singleInt("LIST_TYPE_ID", 3)));

        bottomItemTargets.put(R.id.campaignsLayout, new Navigation(LoginActivity.class, bundle));

        bottomItemTargets.put(R.id.smartkeyLayout, new Navigation(SmartKeyHomeActivity.class));
        bottomItemTargets.put(R.id.contactUsLayout, new Navigation(ContactUsActivity.class));

        // Start and end percentages for background indexes 1 to 3; any other index has no entry.
        backgrounds.put(1, new Background(0.10f, 0.23f));
        backgrounds.put(2, new Background(0.30f, 0.38f));
        backgrounds.put(3, new Background(0.20f, 0.27f));
    }

    /**
     * Collapses the sheet, then opens whatever setupBottomTargets registered for the clicked
     * view's id. The view must be one of the seven registered items.
     */
    public void onBottomItemClick(View view) {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        Navigation target = bottomItemTargets.get(view.getId());

        ActivityUtil.startActivity(getActivity(), target.getTarget(), target.getExtras());
    }

    @OnClick(R.id.faqNewBtn)
    public void faqClick(){
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        ActivityUtil.startActivity(getActivity(), FaqActivity.class);
    }


    @OnClick(R.id.infoBtn)
    public void onInfoClickNew(){
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        ActivityUtil.startActivity(getActivity(), InfoActivity.class);
    }

    @OnClick(R.id.socialBtn)
    public void onSocialClick(){
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        IntentUtil.shareText(SplashActivity.this, getString(R.string.share_message_social_media));
    }

    @OnClick(R.id.langBtn)
    public void changeLang() {
        String lang = LocaleHelper.getLanguage(this);
        if ("en".equals(lang)) {
            LocaleHelper.setLocale(this, "sq");
        } else {
            LocaleHelper.setLocale(this, "en");
        }
        refreshLanguage();
    }

    private void refreshLanguage() {
        // The adapter gets new models so its pages pick up strings in the new locale; the
        // indicator is redrawn alongside.
        if (pagerAdapter != null) {
            pagerAdapter.update(createPagerModels());
        }
        circleIndicator.destroyDrawingCache();
        circleIndicator.invalidate();
        circleIndicator.postInvalidate();
        updateLabels();
    }

    private void updateLabels() {
        Resources resources = getResources();
        String lang = LocaleHelper.getLanguage(this);
        // The language button names the other language: in English it shows the Albanian label,
        // otherwise the English one.
        langBtn.setText(resources.getString("en".equals(lang) ? R.string.short_albania : R.string.short_english));
        txtLocator.setText(resources.getString(R.string.button_branch_atm_locator));
        txtCalculator.setText(resources.getString(R.string.button_calculator));
        txtNews.setText(resources.getString(R.string.button_news_events));
        txtCampaigns.setText(getString(R.string.qr_menu_title));
        txtSmartKey.setText(resources.getString(R.string.button_smartkey));
        txtActiveCampaigns.setText(resources.getString(R.string.active_campaigns));
        txtContactUs.setText(resources.getString(R.string.contactus_title));
        faqNewBtn.setText(resources.getString(R.string.act_faq));
        socialBtn.setText(resources.getString(R.string.act_share));
    }

    private void placeholder() {
    }

    private void playVideoBackground() {
        try {
            imgBg.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            String uriPath = String.format("android.resource://%s/%s",
                    getPackageName(), R.raw.reklam);

            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(final MediaPlayer mp) {
                    // The clip plays once with no sound. Its size and the display size go to
                    // ScaledVideoView so the picture can be fitted to the screen.
                    mp.setLooping(false);
                    mp.setVolume(0.f, 0.f);
                    mp.start();
                    int videoWidth = mp.getVideoWidth();
                    int videoHeight = mp.getVideoHeight();
                    int displayWidth = ViewUtil.getDisplayWidth(getContext());
                    int displayHeight = ViewUtil.getDisplayHeight(getContext());
                    videoView.setVideoDimensions(videoWidth, videoHeight, displayWidth, displayHeight);

                    videoView.post(new Runnable() {

                        @Override
                        public void run() {
                            if(mp == null) {
                                Log.i("memory", "SplashActivity.playVideo.mp null");
                                videoView.setVisibility(View.GONE);
                                prepareBackground();
                            }
                        }
                    });
                }
            });
            videoView.setSoundEffectsEnabled(false);
            // A clip that cannot be played falls back to the first background image; without this
            // listener VideoView shows its own error dialog and then reports completion, which would
            // start the clip again.
            videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                    Log.i("memory", "SplashActivity.playVideo.onError " + what);
                    videoView.stopPlayback();
                    showImageBackground(1);
                    return true;
                }
            });
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {

                    // When the clip ends, the view is hidden and prepareBackground chooses the
                    // background again from the stored index.
                    videoView.setVisibility(View.GONE);
                    prepareBackground();
                }
            });


            videoView.setVideoURI(Uri.parse(uriPath));

        } catch(Exception  e) {
            // Any exception while setting up playback falls back to prepareBackground.
            Log.i("memory", "SplashActivity.playVideo.Exception");
            prepareBackground();
        }
    }

    private void prepareBackground() {
        Log.i("memory", "SplashActivity.prepareBackground");
        // Index 0 means the video, but only from Android N on; below N it becomes image 1. For
        // example, 0 on API 23 shows newsplash1, and 2 on any API shows newsplash2.
        int bgId = ClientInfoUtil.getBackgroundIndex(this);
        if(bgId == 0 && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            playVideoBackground();
        } else {
            if(bgId == 0) {
                bgId = 1;
            }
            showImageBackground(bgId);
        }
    }

    /**
     * Shows background image "newsplash<bgId>" (1 to 3) and pans it.
     */
    private void showImageBackground(int bgId) {
        // Copied to a final local so the Glide listener can read it.
        final int finalBgId = bgId;
        imgBg.setVisibility(View.VISIBLE);
        videoView.setVisibility(View.GONE);
        // The drawable is looked up by name, so bgId 3 loads newsplash3.
        int backgroundId = ResourceUtil.getDrawableId(this, String.format("newsplash%d", bgId));

        // The pan starts only once Glide has the drawable. Both callbacks return false, so Glide
        // still puts the image into imgBg and handles a failure in its usual way.
        Glide.with(this).load(backgroundId).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean b) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                Background bgVal = backgrounds.get(finalBgId);
                ImageTranslate animationLogo= new ImageTranslate(imgBg, 1900, bgVal.startPercent, bgVal.endPercent);

                animationLogo.startAnimate();
                return false;
            }
        }).into(imgBg);
    }

    private void handleIntent(Intent intent) {
         handlePushIntent(intent, false);
    }

    /**
     * foreground is true when the intent came through onNewIntent and false through onNewIntent2.
     * A timeout flag ends the session and skips push handling. Otherwise PUSH_JSON is parsed with
     * Gson, and a resulting Push is passed straight to the PushEvent handler; a null result does
     * nothing.
     */
    private void handlePushIntent(Intent intent, boolean foreground) {
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                boolean timeoutByPush = extras.getBoolean("timeout", false);
                if (timeoutByPush) {
                    postSessionExpired();
                    return;
                }
                String pushJson = extras.getString("PUSH_JSON");
                Push push = GsonUtil.gson.fromJson(pushJson, Push.class);
                if (push != null) {
                    onEventMainThread(new PushEvent(push, foreground));
                }
            }
        }
    }

    private void openPushPage(String pageID, Bundle pushBundle) {
        // Unknown page ids are ignored, and only pages of type ACTIVITY start a screen; other page
        // types do nothing here.
        Push.Page page = Push.Page.getPageById(pageID);
        if(page == null) {
            return;
        }
        if(page.getPageType() == Push.PageType.ACTIVITY) {
            ActivityUtil.startActivity(getActivity(), page.getTargetClass(), pushBundle);
        }
    }

    private void requestNotificationPermission() {
        // Returns at once when notifications are allowed. Otherwise it asks only on Android 13
        // (TIRAMISU) and later, using request code 123, which is the code
        // onRequestPermissionsResult checks.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS)
                == PackageManager.PERMISSION_GRANTED) {
            // Bildirim izni verilmiş, işlemlere devam et
            return;
        }

        // Bildirim izni verilmemiş, kullanıcıdan izin iste
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.POST_NOTIFICATIONS},
                    123);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the answer to request 123 is looked at, and only when a result came back; an
        // interrupted request returns empty arrays.
        if (requestCode == 123 && grantResults.length > 0) {
            int result = grantResults[0];
        }
    }

    @Override
    public void onNewIntent2(Intent intent) {
        handleIntent(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Handled with foreground set, before super.onNewIntent runs, unlike the onNewIntent2
        // path.
        handlePushIntent(intent, true);
        super.onNewIntent(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onCreateLocalized(savedInstanceState, R.layout.activity_splash);
    }

    public void onEvent(ImageSelectedEvent event) {
        Class targetActivity = null;
        // Types 1, 2 and 3 choose HomeLoanActivity, HomeCreditCardActivity and
        // CreateNewUserActivity; no other type sets a target.
        switch (event.type) {
            case 1:
                targetActivity = HomeLoanActivity.class;
                break;
            case 2:
                targetActivity = HomeCreditCardActivity.class;
                break;
            case 3:
                targetActivity = CreateNewUserActivity.class;
                break;
        }
        ActivityUtil.startActivity(getActivity(), targetActivity);
    }

    @OnClick(2131296628)
    void onPressEvent() {
        // Collapses the bottom sheet and opens nothing.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    public void onEventMainThread(LoginService.CheckParola event) {
        // On success, stores the transaction id and two flags for the later steps. With a captcha,
        // it hides the loading, shows the captcha dialog, posts ClearPasswordEvent and stops.
        // Without one, loginHandler decides; when it returns false, the method returns with the
        // loading still shown. A failed check removes the stored WEBKLNC_KOSOVA_ID key.
        if (event.isSuccess()) {
            boolean rememberMeChecked = SharedUtil.getBoolean("REMEMBER_ME", getContext());
            transactionId = event.getResult().getTrxId();
            passwordChangeRequired = event.getResult().isParolaDegistir();
            captchaShown = event.getResult().isShowCaptcha();
            if (captchaShown) {
                hideLoading();
                CaptchaDialogWrapper passwordProcessor = new CaptchaDialogWrapper(getContext());
                passwordProcessor.show();
                EventBus.getDefault().post(new ClearPasswordEvent());
                return;
            } else if (!loginHandler.handle(event.getResult(), rememberMeChecked, this)) {
                return;
            }
        } else {
            SharedUtil.removeKey("WEBKLNC_KOSOVA_ID", getContext());
        }
        hideLoading();
    }

    public void onEventMainThread(LoginService.CheckSecondFactor event) {
        // Hides the loading whatever the outcome. Only success saves the device number, fills the
        // session user name and opens the next screen.
        hideLoading();
        if (event.isSuccess()) {
            AppSessionUtil.saveDeviceNumber(event.getResult().getDeviceNo(), getContext());
            // The drawer shows the customer by the name the second factor returned.
            Session.getInstance().getUserInfo().name = ((StringUtil.isNullOrEmpty(event.getResult().getAd()) ? "" : event.getResult().getAd() + " ")
                    + (StringUtil.isNullOrEmpty(event.getResult().getSoyad()) ? "" : event.getResult().getSoyad())).trim();
            Session.getInstance().setPendingRequestActive(true);
            // A required password change opens ChangePasswordActivity through startActivityClear.
            // Otherwise MainActivity starts with NEW_TASK and CLEAR_TOP.
            if (passwordChangeRequired) {
                ActivityUtil.startActivityClear(getActivity(), ChangePasswordActivity.class);
            } else {
                ActivityUtil.startActivity(getActivity(), MainActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, true);
            }
        }
    }

    public void onEventMainThread(VersionService.GetVersionInfo event) {
        // Does nothing on failure or on a null result; only a forced update brings up a dialog.
        if(event.isSuccess()) {
            VersionInfo versionInfo = event.getResult();
            if(versionInfo == null) {
                return;
            }

            // A forced update shows a blocking dialog: "go to store" opens the store page, "close
            // application" finishes this activity.
            if(versionInfo.getForceUpdate()) {
                DialogUtils.createCustomYesNoDialog(SplashActivity.this,
                        getString(R.string.your_application_is_not_uptodate),
                        null,
                        getString(R.string.go_to_store),
                        getString(R.string.close_application),
                        new ResponseCallback() {
                            @Override
                            public void onSuccess(Object obj) {
                                openStore();
                            }

                            @Override
                            public void onFailure(String description) {
                                SplashActivity.this.getActivity().finish();
                            }
                        });
            } else {
                versionInfo.getHasUpdate();
            }
        }
    }


    /**
     * Opens this app's store page (the store app, or its web page when no store app is there) and
     * closes the splash, since an outdated version must not go on.
     */
    private void openStore() {
        String packageName = getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (android.content.ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
        finish();
    }

    private void checkVersion() {
        // Sends the installed version name with the platform "android"; the reply arrives as a
        // GetVersionInfo event.
        new VersionService.GetVersionInfo(PackageUtil.getAppVersionName(this), "android").execute();
    }

    private void checkCertificate() {
        // An invalid certificate only shows a warning and the screen stays usable. A
        // NameNotFoundException is printed and no dialog is shown.
        CertificateChecker checker = new CertificateChecker();
        try {
            boolean valid = checker.isValid(SplashActivity.this);
            if (!valid) {
                DialogHelper.showMessageDialog(this, getString(R.string.certificate_warn));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VerifyTransactionEvent event) {
        // Sends the stored transactionId and this device's description as the second-factor
        // request; its reply is handled by the CheckSecondFactor handler.
        new LoginService.CheckSecondFactor(transactionId, AppSessionUtil.getDeviceDescription(SplashActivity.this)).execute();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ValidatePinEvent event) {
        // Asks the session's smart key to verify the stored transactionId, which a successful
        // CheckParola must have set first.
        Session.getInstance().getSmartKey().verifyTransaction(transactionId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SmartKeyFailureEvent event) {
        // A failed remembered-PIN login must not leave the loading overlay on screen.
        hideLoading();
        // The error code is turned into a readable message, shown in an alert titled with the
        // error string.
        DialogUtils.buildAlertDialog(SplashActivity.this,
                StatusMessageMapper.getMessage(this, event.getErrorCode()),
                getString(R.string.error),
                null);
    }
}
