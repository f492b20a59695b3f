// Stand-in for Google Play services maps (com.google.android.gms.maps.GoogleMap): Play services is not on this machine.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A map without tiles: it keeps the markers and the camera the code sets, and asks its view (if
 * any) to redraw them. Web Mercator zoom: at zoom z the world is 256 * 2^z pixels wide.
 */
public final class GoogleMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2f);
    private OnMarkerClickListener markerClickListener;
    private boolean myLocationEnabled;
    private View view;

    GoogleMap() {
    }

    void attachView(View view) {
        this.view = view;
        redraw();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        redraw();
        return marker;
    }

    /** Removes every marker. */
    public void clear() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
        redraw();
    }

    public void moveCamera(CameraUpdate update) {
        if (update.bounds != null) {
            cameraPosition = new CameraPosition(update.bounds.getCenter(), zoomToFit(update.bounds, update.padding));
        } else {
            float zoom = Float.isNaN(update.zoom) ? cameraPosition.zoom : update.zoom;
            cameraPosition = new CameraPosition(update.target, zoom);
        }
        redraw();
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /** The markers now on the map, oldest first (a stand-in accessor, not in the library). */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }

    /**
     * Taps a marker the way a user would: the click listener gets it first (a stand-in entry
     * point, not in the library). Returns whether the listener consumed the tap.
     */
    public boolean performMarkerClick(Marker marker) {
        return markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }

    private float zoomToFit(LatLngBounds bounds, int padding) {
        int width = view != null && view.getWidth() > 0 ? view.getWidth() : 1080;
        int height = view != null && view.getHeight() > 0 ? view.getHeight() : 1080;
        double usableW = Math.max(1, width - 2 * padding);
        double usableH = Math.max(1, height - 2 * padding);
        double spanLng = Math.max(1e-6, bounds.northeast.longitude - bounds.southwest.longitude);
        double spanY = Math.max(1e-9, Math.abs(mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude)));
        double zoomW = log2(usableW * 360.0 / (256.0 * spanLng));
        double zoomH = log2(usableH / (256.0 * spanY));
        return (float) Math.max(2.0, Math.min(21.0, Math.min(zoomW, zoomH)));
    }

    /** Mercator y of a latitude, as a fraction of the world height. */
    static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0, Math.min(85.0, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }

    private void redraw() {
        if (view != null) {
            view.invalidate();
        }
    }
}
