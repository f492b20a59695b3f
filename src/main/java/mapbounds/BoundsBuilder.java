package mapbounds;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Collects points and gives the smallest bounds holding them all; reusable after
 * {@link #clear()}.
 */
public class BoundsBuilder {

    private LatLngBounds.Builder builder = LatLngBounds.builder();
    private boolean empty = true;

    public void clear() {
        builder = LatLngBounds.builder();
        empty = true;
    }

    public BoundsBuilder include(LatLng point) {
        if (point != null) {
            builder.include(point);
            empty = false;
        }
        return this;
    }

    /** The bounds of the points included so far, or null when there are none. */
    public LatLngBounds build() {
        return empty ? null : builder.build();
    }
}
