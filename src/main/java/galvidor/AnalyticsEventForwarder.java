package galvidor;

import app.analytics.AnalyticsApi.AnalyticsListener;

import java.util.HashSet;
import java.util.Set;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

/**
 * Forwards logged events whose names are in {@link #allowedEvents} to a listener.
 */

public final class AnalyticsEventForwarder {
    /**
     * Package-private so NamedEventListener can read the set and the sink.
     */
    Set<String> allowedEvents;
    AnalyticsListener sink;
    private NamedEventListener eventListener;
    private AppMeasurementSdk analytics;

    public AnalyticsEventForwarder(AppMeasurementSdk analytics, AnalyticsListener sink) {
        this.sink = sink;
        this.analytics = analytics;
        // The set starts empty, so no event is forwarded until names are added. It exists before
        // the listener is registered, as events may come at once.
        this.allowedEvents = new HashSet<>();
        this.eventListener = new NamedEventListener(this);
        this.analytics.registerOnMeasurementEventListener(this.eventListener);
    }
}
