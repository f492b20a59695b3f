package telemetry;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.TelemetryData;

/**
 * Binder proxy of the IClientTelemetryService: sends {@link TelemetryData} to the service as a
 * one-way call.
 */
public final class TelemetryServiceProxy implements IInterface {

    static final String DESCRIPTOR = "com.google.android.gms.common.internal.service.IClientTelemetryService";

    /** Transaction code of logTelemetry. */
    private static final int TRANSACTION_LOG_TELEMETRY = 1;

    private final IBinder remote;

    public TelemetryServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /**
     * Writes the interface token and the data (a presence flag, then the parcelable) and sends them
     * one-way; no reply is read.
     */
    public void logTelemetry(TelemetryData telemetryData) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            if (telemetryData == null) {
                data.writeInt(0);
            } else {
                data.writeInt(1);
                telemetryData.writeToParcel(data, 0);
            }
            remote.transact(TRANSACTION_LOG_TELEMETRY, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
