/*
 * Passes on only events whose name is in the owning AnalyticsEventForwarder's allowedEvents set.
 * Each one goes to the sink as a Bundle holding the name, cleaned by EventFilter.sanitize, under
 * the key "events".
 */
package galvidor;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

final class NamedEventListener implements AppMeasurementSdk.OnEventListener {

    private final AnalyticsEventForwarder owner;

    public NamedEventListener(AnalyticsEventForwarder owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(String origin, String name, Bundle params, long timestamp) {

        // The membership test uses the raw name, before sanitize is applied.
        if (!owner.allowedEvents.contains(name)) {
            return;
        }

        Bundle evenBundle = new Bundle();
        String sanitizedName = EventFilter.sanitize(name);
        evenBundle.putString("events", sanitizedName);
        owner.sink.onEvent(2, evenBundle);
    }
}
