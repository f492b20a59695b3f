// Stand-in for Google Play services maps (com.google.android.gms.maps.OnMapReadyCallback): Play services is not on this machine.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
