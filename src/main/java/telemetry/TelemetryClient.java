package telemetry;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.TelemetryData;

import features.TelemetryFeatures;

import gmsclient.TelemetryLogger;
import gmsclient.TelemetryOptions;

import tasks.ResultTask;

/**
 * The main client for the client telemetry API.
 */
public final class TelemetryClient extends GoogleApi<TelemetryOptions> implements TelemetryLogger {

    private static final Api.ClientKey<TelemetryServiceClient> clientKey;
    private static final Api.AbstractClientBuilder<TelemetryServiceClient, TelemetryOptions> clientFactory;
    private static final Api<TelemetryOptions> telemetryApi;
    public static final int apiVersion;

    static {
        apiVersion = 0;
        // The key and the factory are created before the Api because the Api constructor takes
        // both; reordering these lines would hand it nulls.
        clientKey = new Api.ClientKey<>();
        clientFactory = new TelemetryClientFactory();
        telemetryApi = new Api<>("ClientTelemetry.API", clientFactory, clientKey);
    }

    public TelemetryClient(Context context, TelemetryOptions options) {
        // Every instance shares the one static Api and uses the default settings.
        super(context, telemetryApi, options, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    /**
     * Wraps the data in a TelemetryRemoteOp with the call features. That operation sets the task's
     * result to null once logTelemetry returns.
     */
    @Override
    public final ResultTask<Void> log(TelemetryData telemetryData) {
        TaskApiCall.Builder builder = TaskApiCall.a();
        builder.d(TelemetryFeatures.CALL_FEATURES);
        builder.c(false);
        builder.b(new TelemetryRemoteOp(telemetryData));
        return f(builder.a());
    }
}
