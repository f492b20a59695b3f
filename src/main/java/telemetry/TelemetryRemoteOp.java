package telemetry;

import android.os.RemoteException;

import com.google.android.gms.common.internal.TelemetryData;

import gmsapi.RemoteOperation;

import tasks.ResultTaskSource;

/**
 * Class representing an operation sending {@link TelemetryData} object over Binder.
 */

public final class TelemetryRemoteOp implements RemoteOperation {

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
    public final void execute(Object client, Object completer) throws RemoteException {
        // The caller must pass a TelemetryServiceClient and a ResultTaskSource, or these casts
        // throw ClassCastException.
        TelemetryServiceClient serviceClient = (TelemetryServiceClient) client;
        ResultTaskSource completion = (ResultTaskSource) completer;
        int apiVersion = TelemetryClient.apiVersion;
        TelemetryServiceProxy service = (TelemetryServiceProxy) serviceClient.D();
        service.logTelemetry(telemetryData);
        completion.setResult(null);
    }
}
