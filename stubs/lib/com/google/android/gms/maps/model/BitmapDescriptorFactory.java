// Stand-in for Google Play services maps (com.google.android.gms.maps.model.BitmapDescriptorFactory): Play services is not on this machine.
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
