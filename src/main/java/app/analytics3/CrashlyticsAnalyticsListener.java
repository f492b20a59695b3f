package app.analytics3;

import android.os.Bundle;

import app.analytics.a_2;

import j9.e_2;

import java.util.Locale;

import k9.b_2;

/**
 * Routes connector messages by the "_o" entry of their params: "clx" goes to clxListener, anything
 * else to otherListener. Events whose target is still unset are dropped.
 */
class CrashlyticsAnalyticsListener implements a_2.b_2 {

    private b_2 otherListener;
    private b_2 clxListener;

    private static void dispatch(
            final b_2 listener,
            final String name,
            final Bundle params) {
        if (listener != null) {
            listener.z(name, params);
        }
    }

    private void dispatchEvent(final String name, final Bundle params) {
        final b_2 targetListener;
        if ("clx".equals(
                params.getString("_o"))) {
            targetListener = clxListener;
        } else {
            targetListener = otherListener;
        }
        dispatch(targetListener, name, params);
    }

    @Override
    public void a(int eventId, Bundle extras) {
        e_2.f().i(
                String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s", eventId, extras));
        // Messages without extras or without a "name" are logged and ignored. A missing params
        // bundle becomes an empty one, so dispatchEvent never gets null.
        if (extras == null) {
            return;
        }

        final String name = extras.getString("name");
        if (name != null) {
            final Bundle params = extras.getBundle("params");
            dispatchEvent(name, params != null ? params : new Bundle());
        }
    }

    public void setOtherListener(b_2 listener) {
        otherListener = listener;
    }

    public void setClxListener(b_2 listener) {
        clxListener = listener;
    }
}
