package app.analytics3;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Collects listeners and forwards events until the analytics connector becomes available, then registers a
 * {@link CrashlyticsAnalyticsListener} and switches over to the live delegate and event receiver.
 */
public class AnalyticsConnectorBridge {
    /**
     * Supplies the connector asynchronously; onConnectorAvailable runs only when it calls back.
     */
    private final da.a_2<e9.a_2> connectorProvider;

    /**
     * Volatile because onConnectorAvailable replaces delegate and eventReceiver while forwardEvent
     * and addListener may be reading them. pendingListeners is only touched while holding the lock
     * on this.
     */
    private volatile l9.b_2 delegate;
    private final List<l9.a_2> pendingListeners;
    private volatile k9.a_2 eventReceiver;

    public AnalyticsConnectorBridge(da.a_2<e9.a_2> connectorProvider) {
        this(connectorProvider, new l9.c_2(), new k9.f_2());
    }

    public AnalyticsConnectorBridge(
            da.a_2<e9.a_2> connectorProvider, l9.b_2 delegate, k9.a_2 eventReceiver) {
        this.connectorProvider = connectorProvider;

        this.delegate = delegate;
        this.pendingListeners = new ArrayList<>();
        this.eventReceiver = eventReceiver;

        // Called last so every field is assigned before the availability callback can read them.
        registerWhenAvailable();
    }

    private void registerWhenAvailable() {
        connectorProvider.a(this::onConnectorAvailable);
    }

    /**
     * Reads the field on every call, so a receiver obtained earlier from getEventReceiver()
     * follows the switch to the timeout receiver.
     */
    private void forwardEvent(String name, Bundle params) {
        eventReceiver.a(name, params);
    }

    private void addListener(l9.a_2 listener) {
        synchronized (this) {
            // Listeners added before the connector is available are kept for the live delegate
            if (delegate instanceof l9.c_2) {
                pendingListeners.add(listener);
            }
            delegate.a(listener);
        }
    }

    private void onConnectorAvailable(final da.b_2 analyticsConnector) {
        j9.e_2.f().b("AnalyticsConnector now available.");

        final e9.a_2 analyticsApi = (e9.a_2) analyticsConnector.get();
        final k9.e_2 analyticsConnectorWrapper = new k9.e_2(analyticsApi);

        final CrashlyticsAnalyticsListener listener = new CrashlyticsAnalyticsListener();

        // If neither origin registers, delegate and eventReceiver keep their constructor values
        // and pendingListeners is never replayed.
        if (registerListener(analyticsApi, listener) != null) {
            j9.e_2.f().b("Registered Firebase Analytics listener.");
            final k9.d_2 connectorDelegate = new k9.d_2();
            final k9.c_2 timeoutEventReceiver =
                    new k9.c_2(analyticsConnectorWrapper, 500, TimeUnit.MILLISECONDS);

            // Uses the same lock as addListener, so a concurrently added listener either lands in
            // pendingListeners before the replay or goes straight to connectorDelegate, never
            // neither.
            synchronized (this) {
                for (l9.a_2 listener1 : pendingListeners) {
                    connectorDelegate.a(listener1);
                }
                listener.setOtherListener(connectorDelegate);
                listener.setClxListener(timeoutEventReceiver);
                delegate = connectorDelegate;
                eventReceiver = timeoutEventReceiver;
            }
        } else {
            j9.e_2.f().k(
                    "Could not register Firebase Analytics listener; a listener is already registered.");
        }
    }

    /**
     * Tries the "clx" origin first, then "crash". Returns null only when both attempts return
     * null.
     */
    private static e9.a_2.a_3 registerListener(
            e9.a_2 analyticsApi, CrashlyticsAnalyticsListener listener) {
        e9.a_2.a_3 registration =
                analyticsApi.a("clx", listener);
        if (registration == null) {
            j9.e_2.f().b(
                    "Could not register AnalyticsConnectorListener with Crashlytics origin.");
            registration =
                    analyticsApi.a("crash", listener);
            if (registration != null) {
                j9.e_2.f().k(
                        "A new version of the Google Analytics for Firebase SDK is now available. "
                                + "For improved performance and compatibility with Crashlytics, "
                                + "please update to the latest version.");
            }
        }
        return registration;
    }

    /**
     * Returns a method reference rather than the current field, so callers keep working after the
     * swap.
     */
    public k9.a_2 getEventReceiver() {
        return this::forwardEvent;
    }

    public l9.b_2 getAnalyticsListener() {
        return this::addListener;
    }
}
