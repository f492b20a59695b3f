/*
 * Receives analytics connector messages, unpacks the event name and parameter bundle, and passes
 * each event to one of two receivers chosen by the "_o" parameter. The bridge sets both receivers
 * after registering this listener.
 */
package app.analytics3;

import android.os.Bundle;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventReceiver;

import java.util.Locale;

class CrashlyticsAnalyticsListener implements AnalyticsConnector.AnalyticsConnectorListener {

    private AnalyticsEventReceiver otherListener;
    private AnalyticsEventReceiver clxListener;

    private static void dispatch(
            final AnalyticsEventReceiver listener,
            final String name,
            final Bundle params) {
        // Events that arrive before the matching receiver is set are dropped here.
        if (listener != null) {
            listener.onEvent(name, params);
        }
    }

    private void dispatchEvent(final String name, final Bundle params) {
        final AnalyticsEventReceiver targetListener;
        // An "_o" value of "clx" selects clxListener; any other value, or none at all, goes to
        // otherListener.
        if ("clx".equals(
                params.getString("_o"))) {
            targetListener = clxListener;
        } else {
            targetListener = otherListener;
        }
        dispatch(targetListener, name, params);
    }

    @Override
    public void onMessageTriggered(int eventId, Bundle extras) {
        Logger.getLogger().v(
                String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s", eventId, extras));
        // Messages without extras, or without a "name" string, produce no event.
        if (extras == null) {
            return;
        }

        final String name = extras.getString("name");
        if (name != null) {
            final Bundle params = extras.getBundle("params");
            // A missing params bundle becomes an empty one, which dispatchEvent relies on because
            // it calls getString on it.
            dispatchEvent(name, params != null ? params : new Bundle());
        }
    }

    public void setOtherListener(AnalyticsEventReceiver listener) {
        otherListener = listener;
    }

    public void setClxListener(AnalyticsEventReceiver listener) {
        clxListener = listener;
    }
}
