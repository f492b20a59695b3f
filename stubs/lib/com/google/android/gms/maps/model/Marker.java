// Stand-in for Google Play services maps (com.google.android.gms.maps.model.Marker): Play services is not on this machine.
package com.google.android.gms.maps.model;

/**
 * A marker placed on a map by GoogleMap.addMarker. Markers are equal only to themselves.
 */
public final class Marker {
    private LatLng position;
    private String title;
    private BitmapDescriptor icon;
    private boolean removed;

    public Marker(MarkerOptions options) {
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.icon = options.getIcon();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** The image the marker was given (a stand-in accessor, not in the library); null = default pin. */
    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void remove() {
        removed = true;
    }

    /** Whether the marker was removed or its map cleared (a stand-in accessor). */
    public boolean isRemoved() {
        return removed;
    }
}
