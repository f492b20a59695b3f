package location;

import android.app.Activity;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

/**
 * Gives the fused location provider client of an activity.
 */
public final class LocationHelper {

    private LocationHelper() {
    }

    public static FusedLocationProviderClient createLocationClient(Activity activity) {
        return LocationServices.getFusedLocationProviderClient(activity);
    }
}
