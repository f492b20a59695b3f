package features;

import com.google.android.gms.common.Feature;

/**
 * The features of the client telemetry API: version 1 of "CLIENT_TELEMETRY", declared by the
 * service client and required by each logging call.
 */
public final class TelemetryFeatures {

    public static final Feature CLIENT_TELEMETRY = new Feature("CLIENT_TELEMETRY", 1L);

    /** Features a logging call needs from the service. */
    public static final Feature[] CALL_FEATURES = {CLIENT_TELEMETRY};

    /** Features the service client declares. */
    public static final Feature[] API_FEATURES = {CLIENT_TELEMETRY};

    private TelemetryFeatures() {
    }
}
