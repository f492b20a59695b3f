package telemetry;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;

import gmsapi.ConnectionFailureListener;
import gmsapi.ConnectionStateCallbacks;

import gmsclient.ClientConfig;
import gmsclient.TelemetryOptions;

/**
 * A factory class for producing instances of {@link TelemetryServiceClient}.
 *
 * @see com.google.android.gms.common.api.Api.AbstractClientBuilder
 * @see TelemetryServiceClient
 */

final class TelemetryClientFactory extends Api.AbstractClientBuilder {

    /**
     * Creates one TelemetryServiceClient per connection. The options object must be a
     * TelemetryOptions, or the cast throws ClassCastException; a null options object is passed
     * through unchanged.
     */
    @Override
    public final Api.Client a(Context context, Looper looper, ClientConfig clientSettings, Object optionsObject, ConnectionStateCallbacks callbacks, ConnectionFailureListener failedConnectionListener) {
        TelemetryOptions telemetryOptions = (TelemetryOptions) optionsObject;
        return new TelemetryServiceClient(context, looper, clientSettings, telemetryOptions, callbacks, failedConnectionListener);
    }
}
