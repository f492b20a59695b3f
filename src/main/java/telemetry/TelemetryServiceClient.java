package telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;

import features.TelemetryFeatures;

/**
 * Client for the ClientTelemetry service.
 */

public final class TelemetryServiceClient extends GmsClient<TelemetryServiceProxy> {

    /**
     * These options are only read by getGetServiceRequestExtraArgs(), which sends them to the
     * service as a Bundle.
     */
    private final TelemetryLoggingOptions clientSettings;

    /**
     * Constructor for TelemetryServiceClient.
     *
     * @param context           The context.
     * @param looper            The looper to use for callbacks.
     * @param baseService       The client configuration.
     * @param clientSettings    The telemetry options.
     * @param callbacks         The callbacks used for getting connection status updates.
     * @param failedListener    The listener for connection failures.
     */
    public TelemetryServiceClient(Context context, Looper looper, ClientSettings baseService,
                                  TelemetryLoggingOptions clientSettings, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
        super(context, looper, 270, baseService, callbacks, failedListener);
        this.clientSettings = clientSettings;
    }

    /**
     * These are the features the client declares; log() in TelemetryClient attaches CALL_FEATURES
     * to its call separately.
     */
    @Override
    public final Feature[] getApiFeatures() {
        return TelemetryFeatures.API_FEATURES;
    }

    @Override
    protected final Bundle getGetServiceRequestExtraArgs() {
        // A null clientSettings would throw a NullPointerException here. zaa() is
        // TelemetryLoggingOptions' to-Bundle method (the "api" name); it has no public name.
        return this.clientSettings.zaa();
    }

    @Override
    protected final String getServiceDescriptor() {
        // This descriptor must equal the string passed to queryLocalInterface in createServiceInterface(); otherwise a
        // local implementation is never found.
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    protected final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    protected final TelemetryServiceProxy createServiceInterface(IBinder binder) {
        // A null binder yields a null proxy. If the process holds a local TelemetryServiceProxy,
        // it is used directly without a Binder round trip; otherwise the remote binder is wrapped.
        TelemetryServiceProxy proxy;
        if (binder == null) {
            proxy = null;
        } else {
            // Use the local implementation if the binder has one, otherwise wrap the remote binder
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
            proxy = localInterface instanceof TelemetryServiceProxy ? (TelemetryServiceProxy) localInterface : new TelemetryServiceProxy(binder);
        }
        return proxy;
    }

    @Override
    protected final boolean getUseDynamicLookup() {
        return true;
    }

    @Override
    public final int getMinApkVersion() {
        return 203400000;
    }
}
