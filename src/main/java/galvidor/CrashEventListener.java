/*
 * Turns each measurement event into a Bundle for the owning forwarder's sink. It skips events that
 * have no origin, whose origin is "crash", or whose name EventFilter.isValidName rejects.
 */
package galvidor;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

final class CrashEventListener implements AppMeasurementSdk.OnEventListener {

    private final CrashEventForwarder owner;

    public CrashEventListener(CrashEventForwarder owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(String origin, String name, Bundle params, long timestamp) {
        if (origin == null || origin.equals("crash") || !EventFilter.isValidName(name)) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putLong("timestampInMillis", timestamp);
        bundle.putBundle("params",params);
        // Events from this listener reach the sink with code 3, while NamedEventListener uses 2.
        owner.sink.onEvent(3, bundle);
    }
}
