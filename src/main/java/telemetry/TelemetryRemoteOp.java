package telemetry;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Class representing an operation sending {@link TelemetryData} object over Binder.
 */

public final class TelemetryRemoteOp implements RemoteCall {

    public final TelemetryData telemetryData;

    public TelemetryRemoteOp(TelemetryData telemetryData) {
        this.telemetryData = telemetryData;
    }

    /**
     * Sends the telemetry over Binder, then completes the task with a null result. A
     * RemoteException from logTelemetry propagates before setResult, so the result is left unset
     * here.
     */
    @Override
    public final void accept(Object client, Object completer) throws RemoteException {
        // The caller must pass a TelemetryServiceClient and a TaskCompletionSource, or these casts
        // throw ClassCastException.
        TelemetryServiceClient serviceClient = (TelemetryServiceClient) client;
        TaskCompletionSource completion = (TaskCompletionSource) completer;
        int apiVersion = TelemetryClient.apiVersion;
        TelemetryServiceProxy service = (TelemetryServiceProxy) serviceClient.getService();
        service.logTelemetry(telemetryData);
        completion.setResult(null);
    }
}
