package com.veldavo.mobile.kosova.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import app.analytics2.AppConstants;
import app.analytics2.Session;
import app.support.FontLoader;

import com.google.firebase.FirebaseApp;
import com.veldavo.mobile.kosova.service.cache.TEBCache;
import com.veldavo.mobile.sdk.util.LocaleHelper;
import com.veldavo.mobile.sdk.util.SharedUtil;
import com.veldavo.mobile.sdk.util.ViewUtil;
import com.veldavo.mobile.smartkey.SmartKey;

import startup.ContextInstaller;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

/**
 * Keeps a static application context and a foreground flag for code that has no Context at hand.
 */
public class MainApplication extends Application {
    /**
     * Null until onCreate calls setAppContext, so getAppContext returns null before then.
     */
    private static Context appContext;
	/**
	 * True from an activity's resume to its pause. While switching activities it is briefly false,
	 * because the old activity pauses before the new one resumes.
	 */
	public static boolean isAppVisible = false;

	private void initSessionIds() {
		Session.getInstance().setOperation(new Session.PendingOperation(AppConstants.PaymentType.NULL, null));
		// The installation id is kept as the username and the device number as the access token,
		// as the login and AppSessionUtil.saveDeviceNumber store them.
		Session.getInstance().setUsername(SharedUtil.getString("BIREYSEL_INSTALLATIONID", null, this));
		Session.getInstance().setAccessToken(SharedUtil.getString("DEVICE_NO", null, this));
	}

    public static Context getAppContext() {
        return appContext;
    }

	private void configureCookies(){
		CookieManager cookieManager = new CookieManager();
		cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
		// This is process-wide, so every later java.net connection shares this one in-memory
		// cookie store.
		CookieHandler.setDefault(cookieManager);
	}

	/**
	 * The SmartKey server's address; the system property smartkey.url replaces it (tests and local
	 * runs point it at a server on this machine).
	 */
	static final String DEFAULT_SMARTKEY_URL = "https://mobile2.bank.example/smartkey/";

	static String getSmartKeyUrl() {
		return System.getProperty("smartkey.url", DEFAULT_SMARTKEY_URL);
	}

	private void  initSmartKey() {
       SmartKey smartKey = new SmartKey("KOSOVA_MOBILE", "BIREYSEL", getSmartKeyUrl(), this);
       Session.getInstance().setSmartKey(smartKey);
    }

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Runs before onCreate, so it comes before every startup step there.
		ContextInstaller.install(this);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		LocaleHelper.onCreate(this, LocaleHelper.getLanguage(this));
        setAppContext(this);
        TEBCache.initialize(this);
		initLibraries();
		initSmartKey();
		configureCookies();
		initSessionIds();
		// Registering here still catches the first activity, because Application.onCreate runs
		// before any activity is created.
		registerActivityLifecycleCallbacks(new VisibilityTracker());
		ViewUtil.init(this);
	}

	// Tracks whether any activity of the app is currently in the foreground
	private static final class VisibilityTracker implements ActivityLifecycleCallbacks {
		@Override
		public void onActivityCreated(Activity activity, Bundle bundle) {
		}

		@Override
		public void onActivityStarted(Activity activity) {
		}

		@Override
		public void onActivityResumed(Activity activity) {
			isAppVisible = true;
		}

		@Override
		public void onActivityPaused(Activity activity) {
			isAppVisible = false;
		}

		@Override
		public void onActivityStopped(Activity activity) {
		}

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
		}

		@Override
		public void onActivityDestroyed(Activity activity) {
		}
	}

    private void initLibraries(){
		initFirebase();
		FontLoader.loadFonts(this);
	}

	/**
	 * Firebase's own start-up provider normally creates the default FirebaseApp before onCreate;
	 * where it has not run, the app is created here from the google-services values in the
	 * resources (push token and analytics need it).
	 */
	private void initFirebase() {
		if (FirebaseApp.getApps(this).isEmpty()) {
			FirebaseApp.initializeApp(this);
		}
	}
	public static void setAppContext(Context context) {
		appContext = context;
	}
}
