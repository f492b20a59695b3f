/*
 * Declares an analytics facade: callers use an origin string to register one event listener, set
 * user properties and log events carrying Bundle parameters.
 */
package app.analytics;

import android.os.Bundle;

public interface AnalyticsApi {

    interface Registration {

    }

    Registration addListener(String origin, AnalyticsListener analyticsListener);

    interface AnalyticsListener {
        void onEvent(int transactionId, Bundle messageBundle);
    }

    void setUserProperty(String origin, String name, Object value);

    void logEvent(String origin, String name, Bundle bundle);


}
