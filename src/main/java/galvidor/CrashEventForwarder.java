package galvidor;

import eventconnector.EventConnector.AnalyticsListener;

import measurement.EventSource;

/**
 * Forwards logged events whose origin is not "crash" to a listener.
 */

public final class CrashEventForwarder {
    /**
     * Package-private so CrashEventListener can reach the sink.
     */
    AnalyticsListener sink;

    private CrashEventListener listener;
    private EventSource analytics;

    /**
     * Registers its listener with analytics on construction, so every logged event reaches
     * CrashEventListener.
     */
    public CrashEventForwarder(EventSource analytics, AnalyticsListener sink) {
        this.sink = sink;
        this.analytics = analytics;
        this.listener = new CrashEventListener(this);
        this.analytics.addListener(this.listener);
    }
}
