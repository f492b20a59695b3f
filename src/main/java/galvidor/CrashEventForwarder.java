/*
 * Registers a CrashEventListener with the measurement SDK when constructed; the listener reads
 * this object's sink field and hands it each event that passes the listener's origin and name
 * checks.
 */
package galvidor;

import app.analytics.AnalyticsApi.AnalyticsListener;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

/**
 * Forwards logged events whose origin is not "crash" to a listener.
 */

public final class CrashEventForwarder {
    AnalyticsListener sink;

    private CrashEventListener listener;
    private AppMeasurementSdk analytics;

    public CrashEventForwarder(AppMeasurementSdk analytics, AnalyticsListener sink) {
        this.sink = sink;
        this.analytics = analytics;
        this.listener = new CrashEventListener(this);
        this.analytics.registerOnMeasurementEventListener(this.listener);
    }
}
