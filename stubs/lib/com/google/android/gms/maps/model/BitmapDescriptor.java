// Stand-in for Google Play services maps (com.google.android.gms.maps.model.BitmapDescriptor): Play services is not on this machine.
package com.google.android.gms.maps.model;

/**
 * A marker image; here it only remembers the drawable resource it was made from.
 */
public final class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    /** The drawable resource id of this image (a stand-in accessor, not in the library). */
    public int getResourceId() {
        return resourceId;
    }
}
