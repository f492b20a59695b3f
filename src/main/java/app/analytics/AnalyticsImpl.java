/*
 * Implements AnalyticsApi as one process-wide instance over AppMeasurementSdk, built lazily by
 * getInstance under the class lock. For the default FirebaseApp it also sends data-collection
 * default changes on to the SDK and puts the current default in the startup bundle. Each public
 * call first checks the origin with EventFilter; logEvent also validates the name and parameters
 * and sanitizes the bundle before sending it. addListener keeps one event forwarder per origin in
 * a concurrent map.
 */
package app.analytics;

import galvidor.AnalyticsEventForwarder;
import galvidor.CrashEventForwarder;
import galvidor.EventFilter;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.firebase.DataCollectionDefaultChange;
import com.google.firebase.FirebaseApp;
import com.google.firebase.events.Subscriber;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AnalyticsImpl implements AnalyticsApi {

    /**
     * Null arguments fail at once through Preconditions, as does a context whose application
     * context is null. The second null check inside the lock means that only the first caller
     * builds the instance; later calls return it without locking.
     */
    public static AnalyticsApi getInstance(FirebaseApp firebaseApp, Context context, Subscriber subscriber) {
        Preconditions.checkNotNull(firebaseApp);
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(subscriber);
        Preconditions.checkNotNull(context.getApplicationContext());

        if (instance == null) {
            synchronized (AnalyticsImpl.class) {
                if (instance == null) {
                    Bundle bundle = new Bundle(1);
                    if (firebaseApp.isDefaultApp()) {
                        // The handler takes the class lock, so a change that arrives on another
                        // thread while getInstance is still building waits until instance has been
                        // assigned.
                        subscriber
                                .subscribe(DataCollectionDefaultChange.class,
                                        Runnable::run,
                                        event -> {
                                            boolean enabled = ((DataCollectionDefaultChange) event.getPayload()).enabled;
                                            synchronized (AnalyticsImpl.class) {
                                                // zza(boolean) is AppMeasurementSdk's data-collection switch
                                                // (setDataCollectionEnabled), which has no public name;
                                                // setMeasurementEnabled would turn measurement itself off.
                                                ((AnalyticsImpl) instance).connector.zza(enabled);
                                            }
                                        });
                        // Only the default app passes its data-collection default at startup; for
                        // any other app the bundle stays empty.
                        bundle.putBoolean("dataCollectionDefaultEnabled", firebaseApp.isDataCollectionDefaultEnabled());
                    }
                    instance = new AnalyticsImpl(AppMeasurementSdk.getInstance(context, null, null, null, bundle));
                }
            }
        }


        return instance;
    }

    private final AppMeasurementSdk connector;
    /**
     * Maps each origin to its forwarder, an AnalyticsEventForwarder or a CrashEventForwarder.
     */
    final Map<String, Object> listeners;
    /**
     * volatile, so a thread that reads it outside the lock sees a fully constructed instance.
     */
    private static volatile AnalyticsApi instance;


    private AnalyticsImpl(AppMeasurementSdk connector) {
        Preconditions.checkNotNull(connector);
        this.connector = connector;
        this.listeners = new ConcurrentHashMap<>();
    }

    /**
     * An empty origin always counts as having no listener.
     */
    private final boolean hasListener(String origin) {
        return !origin.isEmpty()
                && this.listeners.containsKey(origin)
                && this.listeners.get(origin) != null;
    }


    /**
     * Returns null when the origin is unsupported, already has a listener, or is not "fiam",
     * "crash" or "clx"; otherwise it stores the forwarder and returns an empty Registration. For
     * example, a second "clx" call after a successful one returns null and keeps the first
     * forwarder.
     */
    @Override
    public Registration addListener(String origin, AnalyticsListener analyticsListener) {
        Preconditions.checkNotNull(analyticsListener);
        if (!EventFilter.isSupportedOrigin(origin))
            return null;
        if (hasListener(origin))
            return null;

        Object eventForwarder = null;

        AppMeasurementSdk connector = this.connector;
        if ("fiam".equals(origin)) {
            eventForwarder = new AnalyticsEventForwarder(connector, analyticsListener);
        } else if ("crash".equals(origin) || "clx".equals(origin)) {
            eventForwarder = new CrashEventForwarder(connector, analyticsListener);
        }

        if (eventForwarder != null) {
            this.listeners.put(origin, eventForwarder);
            return new Registration() {
            };
        }

        return null;
    }

    @Override
    public void setUserProperty(String origin, String name, Object value) {
        if (!EventFilter.isSupportedOrigin(origin))
            return;
        if (!EventFilter.isValidUserProperty(origin, name))
            return;

        this.connector.setUserProperty(origin, name, value);

    }

    @Override
    public void logEvent(String origin, String name, Bundle bundle) {
        // A null bundle becomes an empty one, so the filters and the SDK always receive a bundle.
        if (bundle == null)
            bundle = new Bundle();

        if (!EventFilter.isSupportedOrigin(origin))
            return;
        if (!EventFilter.isValidEventName(name, bundle))
            return;
        if (!EventFilter.isAllowedEvent(origin, name, bundle))
            return;

        // The bundle given to sanitizeParams is the same object sent to the SDK, so any change
        // made here reaches the SDK and is visible to a caller who passed that bundle.
        EventFilter.sanitizeParams(origin, name, bundle);

        this.connector.logEvent(origin, name, bundle);

    }
}
