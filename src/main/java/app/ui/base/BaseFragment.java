/*
 * Builds the shared setup and event handling for the app's fragments. A subclass calls one of
 * three setup entry points, each of which applies the locale, clears sticky EventBus events,
 * passes arguments to readArguments, installs an optional toolbar, calls onViewReady and
 * setupViews, adjusts the back button, and posts onPostSetup to run later on the handler. Between
 * onStart and onStop the fragment is registered with EventBus, and its onEventMainThread methods
 * forward events to overridable hooks. The toolbar, badge view and action icon set up here are
 * reused by the title, badge and action-icon helpers.
 */
package app.ui.base;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.veldavo.mobile.kosova.common.util.DimensionUtil;
import com.veldavo.mobile.kosova.service.event.ServiceFailureEvent;
import com.veldavo.mobile.kosova.ui.fragment.dashboard.main.DashboardFragment;
import com.veldavo.mobile.kosova.ui.fragment.notification.NotificationMenuFragment;
import com.veldavo.mobile.kosova.widget.BarView;
import com.veldavo.mobile.sdk.util.LocaleHelper;
import com.tebkos.TebMobile.R;

import app.ui.activity.BaseActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import de.greenrobot.event.EventBus;

import app.event.MessageEvent;
import events.ShowFragmentEvent;
import events.ImagesSelectedEvent;
import events.ClearFocusEvent;
import events.LanguageChangeEvent;
import app.event.TransactionsPageEvent;

import app.widget.event.BarViewEvent;

/**
 * Subclasses must implement setupViews and readArguments, and usually override the empty hooks
 * (onViewReady, onPostSetup, onServiceFailure and others) that the setup path and event handlers
 * call.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set either directly or by a BarViewEvent arriving while the fragment is started.
     */
    public BarView barView;
    public FirebaseAnalytics firebaseAnalytics;
    /**
     * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that constructs the fragment.
     */
    protected Handler handler = new Handler();
    /**
     * Stays null until addActionIcon or addActionIconWithParams runs, so setActionIconVisibility
     * needs one of them first.
     */
    ImageView actionIcon;
    private Toolbar toolbar;
    /**
     * Assigned by subclasses; updateBadge does nothing while it is null, so a count set earlier is
     * only shown after updateBadge is called again.
     */
    public TextView badgeView;
    private int badgeCount = 0;

    private void deferredInitNoAnim() {
        onPostSetup();
    }

    private void openNotificationMenu() {
        EventBus.getDefault().post(new ShowFragmentEvent(new NotificationMenuFragment(), true));
    }

    private void openDashboard() {
        EventBus.getDefault().post(new ShowFragmentEvent(new DashboardFragment(), false));
    }

    /**
     * The toolbar is optional: layouts without R.id.toolbar skip all of this, and the later
     * toolbar helpers then do nothing or, for action icons, need a toolbar. The host must be an
     * AppCompatActivity for the cast to succeed.
     */
    private void setupToolbar(View fragmentView) {
        toolbar = fragmentView.findViewById(R.id.toolbar);
        if (toolbar != null) {
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            activity.setSupportActionBar(toolbar);
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setHomeAsUpIndicator(R.drawable.ic_menu);
                actionBar.setDisplayHomeAsUpEnabled(true);
                // The action bar title is cleared, so only the toolbar's own title, taken from
                // getToolbarTitle, is shown.
                actionBar.setTitle(null);
            }

            toolbar.setTitle(getToolbarTitle());
            toolbar.setTitleTextAppearance(getActivity(), R.style.TextAppearenceToolbarTitle);
        }
    }

    private void onNavigateBackClicked(View v) {
        getActivity().onBackPressed();
    }

    private void deferredInitDefault() {
        onPostSetup();
    }

    private void deferredInitLocale() {
        onPostSetup();
    }

    /**
     * Shorthand that passes true for shouldSetupBottomBar, so the back arrow is shown and, when
     * the activity has finishOnBack, the back callback starts enabled.
     */
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState,
                           int layout) {
        return createViewAndSetup(inflater, container, savedInstanceState, layout, true);
    }

    /**
     * The locale is fixed before inflating, and views are bound before readArguments, onViewReady
     * and setupViews run, so subclasses can use bound fields in those methods.
     */
    public View createViewAndSetup(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState,
                                   int layout, final boolean shouldSetupBottomBar) {

        LocaleHelper.fixLocale(getContext());
        if(getActivity() != null && getActivity().getApplicationContext() != null && getActivity() instanceof BaseActivity){
            LocaleHelper.fixLocale(getActivity().getApplicationContext(), getActivity());
            if (((BaseActivity) getActivity()).finishOnBack) {
                // The callback is registered only when the host activity has finishOnBack set, and
                // it starts enabled only when shouldSetupBottomBar is true. It is tied to this
                // fragment, so it goes away when the fragment is destroyed.
                OnBackPressedCallback backCallback = new OnBackPressedCallback(shouldSetupBottomBar) {
                    @Override
                    public void handleOnBackPressed() {
                        ((BaseActivity) getActivity()).handleBack();
                    }
                };
                requireActivity().getOnBackPressedDispatcher().addCallback(this, backCallback);
            }
        }
        View fragmentView = inflater.inflate(layout, container, false);
        ButterKnife.bind(this, fragmentView);
        // Removes every sticky event on the default bus, not only those meant for this fragment,
        // so registerSticky in onStart has nothing earlier to replay.
        EventBus.getDefault().removeAllStickyEvents();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Runs before setupToolbar, so argument values can already shape getToolbarTitle and
            // setupViews.
            readArguments(bundle);
        }
        setupToolbar(fragmentView);
        onViewReady(fragmentView);
        // Skipped while detached; firebaseAnalytics then keeps its previous value, which is null
        // on a first setup.
        if(getContext() != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        }
        setupViews();
        if(shouldSetupBottomBar){
            showBackButton();
        }
        // Posting delays onPostSetup until the current message on the handler's looper finishes,
        // so it runs after this method has returned the view.
        handler.post(this::deferredInitDefault);
        return fragmentView;
    }

    /**
     * Same sequence as createViewAndSetup but without a back callback. It also sets the
     * options-menu flag, which controls whether onOptionsItemSelected below is reached.
     */
    public View createViewWithOptions(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState,
                                      int layout, final boolean shouldSetupBottomBar, boolean shouldShowParentHostBottomBar) {

        LocaleHelper.fixLocale(getContext());
        if(getActivity() != null && getActivity().getApplicationContext() != null && getActivity() instanceof BaseActivity){
            LocaleHelper.fixLocale(getActivity().getApplicationContext(), getActivity());
        }
        View fragmentView = inflater.inflate(layout, container, false);
        ButterKnife.bind(this, fragmentView);
        EventBus.getDefault().removeAllStickyEvents();
        Bundle bundle = getArguments();
        if (bundle != null) {
            readArguments(bundle);
        }
        // When false, the fragment gets no options-menu callbacks, so the language and
        // notification items are not handled here.
        setHasOptionsMenu(shouldShowParentHostBottomBar);
        setupToolbar(fragmentView);
        onViewReady(fragmentView);
        if(getContext() != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        }
        setupViews();
        if(shouldSetupBottomBar){
            showBackButton();
        }
        handler.post(this::deferredInitLocale);
        return fragmentView;
    }

    /**
     * For a view the caller already inflated: nothing is inflated or bound here. Unlike the other
     * entry points, a false flag actively hides the back arrow.
     */
    public View setupExistingView(View fragmentView, final boolean shouldSetupBottomBar) {
        LocaleHelper.fixLocale(getContext());
        if(getActivity() != null && getActivity().getApplicationContext() != null && getActivity() instanceof BaseActivity){
            LocaleHelper.fixLocale(getActivity().getApplicationContext(), getActivity());
        }
        EventBus.getDefault().removeAllStickyEvents();
        Bundle bundle = getArguments();
        if (bundle != null) {
            readArguments(bundle);
        }
        setupToolbar(fragmentView);
        onViewReady(fragmentView);
        if(getContext() != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        }
        setupViews();
        if(shouldSetupBottomBar){
            showBackButton();
        }else{
            hideBackButton();
        }
        handler.post(this::deferredInitNoAnim);
        return fragmentView;
    }

    public void onPostSetup() {
    }

    public abstract void setupViews();

    public abstract void readArguments(Bundle bundle);

    public void onImagesPicked(List<Uri> photos) {
    }

    /**
     * Toggles between two languages: "en" becomes "sq", and any other value, including "sq",
     * becomes "en". Listeners are then told of the change and the dashboard is shown.
     */
    public void switchLanguage() {
        final String lang = LocaleHelper.getLanguage(requireContext());
        if ("en".equals(lang)) {
            LocaleHelper.setLocale(requireActivity(), "sq");
        } else {
            LocaleHelper.setLocale(requireActivity(), "en");
        }
        EventBus.getDefault().post(new LanguageChangeEvent());
        openDashboard();
    }

    /**
     * The filter flag smooths the rotated pixels. If creating the new bitmap throws any Error,
     * such as running out of memory, the unrotated original is returned.
     */
    public Bitmap rotateBitmap(Bitmap original, float degrees) {
        try {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            return Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), matrix, true);
        } catch (Error error) {
        }

        return original;
    }

    /**
     * Reads the EXIF orientation from the file at fileName, using 0 when the tag is missing. Only
     * the three pure rotations change the image; every other value, including mirrored
     * orientations, returns it as is. An IOException while reading EXIF also returns the input
     * bitmap unchanged.
     */
    public Bitmap correctImageOrientation(Bitmap bitmap, String fileName) {
        try {
            Bitmap pic = bitmap;
            ExifInterface exif = new ExifInterface(fileName);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    pic = rotateBitmap(pic, 90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    pic = rotateBitmap(pic, 180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    pic = rotateBitmap(pic, 270);
                    break;
                case ExifInterface.ORIENTATION_UNDEFINED:
                    break;
                default:
                    break;
            }
            return pic;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    public Animation onCreateAnimation(int transit, final boolean enter, int nextAnim) {
        final Animation animation =
                super.onCreateAnimation(transit, enter, nextAnim);
        final View parentView = getView();

        Animation anim = animation;
        // Falls back to loading the nextAnim resource when the superclass gives none. A nextAnim
        // of 0 leaves anim null, so no animation or layer change happens.
        if (anim == null && nextAnim != 0) {
            anim = AnimationUtils.loadAnimation(getActivity(), nextAnim);
        }

        // Set the layer before starting the animation and remove it once the animation has ended.
        if (anim != null) {
            if (parentView != null) {
                parentView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }

            // setAnimationListener replaces any listener already on the animation, so only the
            // layer reset runs at its end.
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (parentView != null) {
                        parentView.setLayerType(View.LAYER_TYPE_NONE, null);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }

        return anim;
    }

    /**
     * The count is stored even when no badge view exists yet, so a later updateBadge can show it.
     */
    public void setBadgeCount(int count) {
        badgeCount = count;
        updateBadge();
    }

    public void setBarView(BarView barView) {
        this.barView = barView;
    }


    /**
     * Passes -2 for both sizes.
     */
    public void addActionIcon(Integer drawable, View.OnClickListener listener) {
        addActionIconWithParams(drawable, -2, -2, listener);
    }

    /**
     * Width and height are given in dp and converted with DimensionUtil.dpToPx. The icon is placed
     * at the end of the toolbar with a 16 dp end margin. toolbar must have been found by
     * setupToolbar, and each call adds another icon, with actionIcon keeping only the newest.
     */
    public void addActionIconWithParams(Integer drawable, Integer width, Integer height, View.OnClickListener listener) {
        actionIcon = new ImageView(requireContext());
        actionIcon.setImageResource(drawable);
        actionIcon.setOnClickListener(listener);
        Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(DimensionUtil.dpToPx(width, requireContext()),
                DimensionUtil.dpToPx(height, requireContext()));
        layoutParams.gravity = Gravity.END;
        layoutParams.setMargins(0, 0, DimensionUtil.dpToPx(16, requireContext()), 0);
        actionIcon.setLayoutParams(layoutParams);

        toolbar.addView(actionIcon);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setActionIconVisibility(Integer visibility) {
        actionIcon.setVisibility(visibility);
    }

    /**
     * Shows or hides the badge from badgeCount. For example, 0 hides it, 3 shows "3", and 10 or
     * more shows "9+". Visibility is only changed when it differs.
     */
    public void updateBadge() {
        if (badgeView != null) {
            if (badgeCount == 0) {
                if (badgeView.getVisibility() != View.GONE) {
                    badgeView.setVisibility(View.GONE);
                }
            } else {
                String badgeText = badgeCount >= 10 ? "9+" : String.valueOf(badgeCount);
                badgeView.setText(badgeText);
                if (badgeView.getVisibility() != View.VISIBLE) {
                    badgeView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void setToolbarTitle(String title) {
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    /**
     * Both posts ClearFocusEvent for other listeners and clears focus on the activity's current
     * focused view; it requires the fragment to be attached.
     */
    public void dismissFocus() {
        EventBus.getDefault().post(new ClearFocusEvent());
        if (getActivity().getCurrentFocus() != null) {
            getActivity().getCurrentFocus().clearFocus();
        }
    }

    /**
     * Handles the language and notification items here and passes any other item to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_language) {
            switchLanguage();
            return true;
        } else if (itemId == R.id.action_push) {
            openNotificationMenu();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Paired with the call in onStop. The two must stay balanced across the fragment's lifecycle.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Registering sticky also delivers the latest sticky events straight away, but the setup
        // entry points clear them first. While registered, the onEvent methods below are called by
        // name.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onStop() {
        // Unregistering before super.onStop means no events are delivered to the fragment once it
        // is stopping.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    public void addTab(TabLayout tabLayout, String title) {
        tabLayout.addTab(tabLayout.newTab()
                .setText(title));
    }

    public void onMessageEvent() {
    }

    public void onAlertEvent() {
    }

    /**
     * The check uses the application context; requireActivity throws if the fragment is detached.
     */
    public boolean hasCameraPermission() {
        final int cameraPermission = ContextCompat.checkSelfPermission
                (requireActivity()
                        .getApplicationContext(), Manifest.permission.CAMERA);
        return cameraPermission == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * EventBus finds handlers by method name: onEvent runs on the posting thread for each posted
     * Integer, and here it does nothing.
     */
    public void onEvent(Integer value) {

    }

    /**
     * onEventMainThread handlers run on the main thread. Each one maps an event type to an
     * overridable hook, and they only fire between onStart and onStop.
     */
    public void onEventMainThread(ServiceFailureEvent event) {
        onServiceFailure();
    }

    public void onServiceFailure() {
    }

    public void onEventMainThread(ImagesSelectedEvent event) {
        onImagesPicked(event.uris);
    }

    /**
     * Read once by setupToolbar during setup; later changes go through setToolbarTitle.
     */
    public String getToolbarTitle() {
        return "";
    }

    public void onEventMainThread(MessageEvent event) {
        onMessageEvent();
    }

    public void onEventMainThread(TransactionsPageEvent event) {
        onAlertEvent();
    }

    public void onEventMainThread(BarViewEvent event) {
        setBarView(event.barView);
    }

    /**
     * Acts only when both a toolbar and an action bar exist. Only the navigation icon is removed;
     * the home-as-up flag set in setupToolbar stays on.
     */
    public void hideBackButton() {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        ActionBar actionBar = activity.getSupportActionBar();

        if (toolbar != null && actionBar != null) {
            toolbar.setNavigationIcon(null);
        }
    }

    /**
     * Replaces the menu icon set in setupToolbar with the back arrow and sends clicks to the
     * activity's onBackPressed.
     */
    public void showBackButton() {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        ActionBar actionBar = activity.getSupportActionBar();

        if (toolbar != null && actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
            toolbar.setNavigationOnClickListener(this::onNavigateBackClicked);
        }
    }

    public void onViewReady(View rootView) {
    }

    /**
     * Copies the stream in chunks of up to 1024 bytes until read returns -1; for example, a
     * 2500-byte stream typically takes reads of 1024, 1024 and 452. The stream is not closed here,
     * so the caller keeps that responsibility.
     */
    public byte[] readStream(InputStream stream) throws IOException {
        byte[] buffer = new byte[1024];
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        int len = 0;
        while ((len = stream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, len);
        }
        return outputStream.toByteArray();
    }

}
