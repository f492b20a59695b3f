package telemetry;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;

/**
 * A factory class for producing instances of {@link TelemetryServiceClient}.
 *
 * @see com.google.android.gms.common.api.Api.AbstractClientBuilder
 * @see TelemetryServiceClient
 */

final class TelemetryClientFactory extends Api.AbstractClientBuilder {

    /**
     * Creates one TelemetryServiceClient per connection. The options object must be a
     * TelemetryLoggingOptions, or the cast throws ClassCastException; a null options object is passed
     * through unchanged.
     */
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object optionsObject, ConnectionCallbacks callbacks, OnConnectionFailedListener failedConnectionListener) {
        TelemetryLoggingOptions telemetryOptions = (TelemetryLoggingOptions) optionsObject;
        return new TelemetryServiceClient(context, looper, clientSettings, telemetryOptions, callbacks, failedConnectionListener);
    }
}
