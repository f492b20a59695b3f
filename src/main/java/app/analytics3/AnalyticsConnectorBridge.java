/*
 * Routes breadcrumb handlers and analytics events through placeholder objects until a deferred
 * AnalyticsConnector is delivered, then swaps in live ones. Callers get lambdas from
 * getEventReceiver and getAnalyticsListener that read the current fields on each call, so callers
 * never need to fetch new ones after the switch. When the connector arrives, a
 * CrashlyticsAnalyticsListener is registered with it. On success, queued handlers are replayed
 * onto a new breadcrumb receiver and both fields are switched under the object lock, which
 * addListener also holds.
 */
package app.analytics3;

import android.os.Bundle;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.analytics.BlockingAnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.analytics.BreadcrumbAnalyticsEventReceiver;
import com.google.firebase.crashlytics.internal.analytics.CrashlyticsOriginAnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.analytics.UnavailableAnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;
import com.google.firebase.crashlytics.internal.breadcrumbs.DisabledBreadcrumbSource;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Collects listeners and forwards events until the analytics connector becomes available, then registers a
 * {@link CrashlyticsAnalyticsListener} and switches over to the live delegate and event receiver.
 */
public class AnalyticsConnectorBridge {
    /**
     * Supplies the connector asynchronously; its availability callback is the only place, besides
     * construction, where delegate and eventReceiver are assigned.
     */
    private final Deferred<AnalyticsConnector> connectorProvider;

    /**
     * Volatile because forwardEvent reads eventReceiver without the lock while the availability
     * callback may replace both fields from another thread.
     */
    private volatile BreadcrumbSource delegate;
    /**
     * Holds handlers added while delegate is still a DisabledBreadcrumbSource; guarded by this and
     * replayed onto the live receiver once the connector listener is registered.
     */
    private final List<BreadcrumbHandler> pendingListeners;
    private volatile AnalyticsEventLogger eventReceiver;

    public AnalyticsConnectorBridge(Deferred<AnalyticsConnector> connectorProvider) {
        this(connectorProvider, new DisabledBreadcrumbSource(), new UnavailableAnalyticsEventLogger());
    }

    public AnalyticsConnectorBridge(
            Deferred<AnalyticsConnector> connectorProvider, BreadcrumbSource delegate, AnalyticsEventLogger eventReceiver) {
        this.connectorProvider = connectorProvider;

        this.delegate = delegate;
        this.pendingListeners = new ArrayList<>();
        this.eventReceiver = eventReceiver;

        // Runs last so every field is set before onConnectorAvailable can read pendingListeners or
        // replace the delegate.
        registerWhenAvailable();
    }

    private void registerWhenAvailable() {
        connectorProvider.whenAvailable(this::onConnectorAvailable);
    }

    private void forwardEvent(String name, Bundle params) {
        eventReceiver.logEvent(name, params);
    }

    private void addListener(BreadcrumbHandler listener) {
        // With the lock held, a handler is either queued before the swap and later replayed, or
        // added after it directly to the live delegate, so none falls between the two.
        synchronized (this) {
            // Listeners added before the connector is available are kept for the live delegate
            if (delegate instanceof DisabledBreadcrumbSource) {
                pendingListeners.add(listener);
            }
            delegate.registerBreadcrumbHandler(listener);
        }
    }

    private void onConnectorAvailable(final Provider<AnalyticsConnector> analyticsConnector) {
        Logger.getLogger().d("AnalyticsConnector now available.");

        final AnalyticsConnector analyticsApi = analyticsConnector.get();
        final CrashlyticsOriginAnalyticsEventLogger analyticsConnectorWrapper = new CrashlyticsOriginAnalyticsEventLogger(analyticsApi);

        final CrashlyticsAnalyticsListener listener = new CrashlyticsAnalyticsListener();

        // A null handle means neither origin accepted the listener; both fields then keep their
        // constructor values, so events still go to the initial logger.
        if (registerListener(analyticsApi, listener) != null) {
            Logger.getLogger().d("Registered Firebase Analytics listener.");
            final BreadcrumbAnalyticsEventReceiver connectorDelegate = new BreadcrumbAnalyticsEventReceiver();
            // Wraps the Crashlytics-origin logger with a 500 ms timeout and becomes the new
            // eventReceiver.
            final BlockingAnalyticsEventLogger timeoutEventReceiver =
                    new BlockingAnalyticsEventLogger(analyticsConnectorWrapper, 500, TimeUnit.MILLISECONDS);

            // Replaying queued handlers, wiring the listener's two targets and swapping both
            // fields happen in one critical section, so addListener never sees a half-switched
            // state.
            synchronized (this) {
                for (BreadcrumbHandler listener1 : pendingListeners) {
                    connectorDelegate.registerBreadcrumbHandler(listener1);
                }
                listener.setOtherListener(connectorDelegate);
                listener.setClxListener(timeoutEventReceiver);
                delegate = connectorDelegate;
                eventReceiver = timeoutEventReceiver;
            }
        } else {
            Logger.getLogger().w(
                    "Could not register Firebase Analytics listener; a listener is already registered.");
        }
    }

    /**
     * Tries the "clx" origin first and falls back to "crash", warning if only the fallback works;
     * returns null when both registrations return null.
     */
    private static AnalyticsConnector.AnalyticsConnectorHandle registerListener(
            AnalyticsConnector analyticsApi, CrashlyticsAnalyticsListener listener) {
        AnalyticsConnector.AnalyticsConnectorHandle registration =
                analyticsApi.registerAnalyticsConnectorListener("clx", listener);
        if (registration == null) {
            Logger.getLogger().d(
                    "Could not register AnalyticsConnectorListener with Crashlytics origin.");
            registration =
                    analyticsApi.registerAnalyticsConnectorListener("crash", listener);
            if (registration != null) {
                Logger.getLogger().w(
                        "A new version of the Google Analytics for Firebase SDK is now available. "
                                + "For improved performance and compatibility with Crashlytics, "
                                + "please update to the latest version.");
            }
        }
        return registration;
    }

    public AnalyticsEventLogger getEventReceiver() {
        // The method reference reads eventReceiver on each call, so a logger obtained before the
        // switch forwards to the live receiver afterwards.
        return this::forwardEvent;
    }

    public BreadcrumbSource getAnalyticsListener() {
        // Likewise, handlers registered through this source are queued or go to whichever delegate
        // is current at the time of the call.
        return this::addListener;
    }
}
