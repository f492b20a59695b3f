// Stand-in for Google Play services maps (com.google.android.gms.maps.SupportMapFragment): Play services is not on this machine.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;

/**
 * A fragment holding one GoogleMap. getMapAsync hands the map over on the main thread, as the
 * library does. Its view draws the markers as dots around the camera target (no map tiles).
 */
public class SupportMapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    /**
     * The library requires this call on the main thread and calls back only once the map is ready.
     * This stub checks no thread and posts the callback straight away, even before or without any
     * view.
     */
    public void getMapAsync(final OnMapReadyCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MarkerView view = new MarkerView(inflater.getContext(), map);
        map.attachView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        map.attachView(null);
        super.onDestroyView();
    }

    private static final class MarkerView extends View {
        private final GoogleMap map;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        MarkerView(Context context, GoogleMap map) {
            super(context);
            this.map = map;
            setBackgroundColor(Color.rgb(232, 236, 226));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            CameraPosition camera = map.getCameraPosition();
            double world = 256.0 * Math.pow(2, camera.zoom);
            double cx = (camera.target.longitude + 180.0) / 360.0 * world;
            double cy = GoogleMap.mercatorY(camera.target.latitude) * world;
            paint.setTextSize(22f);
            for (Marker marker : map.getMarkers()) {
                double x = (marker.getPosition().longitude + 180.0) / 360.0 * world - cx + getWidth() / 2.0;
                double y = GoogleMap.mercatorY(marker.getPosition().latitude) * world - cy + getHeight() / 2.0;
                paint.setColor(marker.getIcon() == null ? Color.BLUE : Color.rgb(0, 120, 80));
                canvas.drawCircle((float) x, (float) y, 12f, paint);
                if (marker.getTitle() != null) {
                    paint.setColor(Color.DKGRAY);
                    canvas.drawText(marker.getTitle(), (float) x + 16f, (float) y + 8f, paint);
                }
            }
        }
    }
}
