/*
 * Sends client telemetry to the ClientTelemetry service through the Google Play services API
 * framework. The static block builds the Api from a client key and a TelemetryClientFactory, the
 * constructor binds to it with default settings, and log wraps each TelemetryData in a
 * TelemetryRemoteOp that runs as a best-effort write.
 */
package telemetry;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.TelemetryLoggingClient;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;
import com.google.android.gms.tasks.Task;

import features.TelemetryFeatures;

/**
 * The main client for the client telemetry API.
 */
public final class TelemetryClient extends GoogleApi<TelemetryLoggingOptions> implements TelemetryLoggingClient {

    private static final Api.ClientKey<TelemetryServiceClient> clientKey;
    private static final Api.AbstractClientBuilder<TelemetryServiceClient, TelemetryLoggingOptions> clientFactory;
    private static final Api<TelemetryLoggingOptions> telemetryApi;
    public static final int apiVersion;

    static {
        // apiVersion is read by TelemetryRemoteOp.accept.
        apiVersion = 0;
        clientKey = new Api.ClientKey<>();
        clientFactory = new TelemetryClientFactory();
        telemetryApi = new Api<>("ClientTelemetry.API", clientFactory, clientKey);
    }

    public TelemetryClient(Context context, TelemetryLoggingOptions options) {
        super(context, telemetryApi, options, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    @Override
    public final Task<Void> log(TelemetryData telemetryData) {
        TaskApiCall.Builder builder = TaskApiCall.builder();
        builder.setFeatures(TelemetryFeatures.CALL_FEATURES);
        builder.setAutoResolveMissingFeatures(false);
        // The op's accept runs against the connected service client. It calls logTelemetry with
        // this data and completes the returned Task with null.
        builder.run(new TelemetryRemoteOp(telemetryData));
        return doBestEffortWrite(builder.build());
    }
}
