/*
 * Shows bank branches and ATMs on a Google map, with a tabbed pager holding one card per location.
 * initViews builds the tabs, the pager and their listeners, then runs initLocationFlow. That flow
 * checks Play Services and the location setting, asks for the map asynchronously and starts
 * loading the Kanal list. onEvent(GetKanalList) splits the result into branchList and atmList, and
 * a delayed refresh rebuilds the pages and markers for the selected tab. Page changes, marker
 * clicks and MarkerSelectEvent keep the pager, the highlighted marker and the camera in step.
 * currentLatLng comes from the last known network location and drives the user marker, the framing
 * of the nearest Kanal and directions.
 */
package com.veldavo.mobile.kosova.ui.activity.home.map;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.tabs.TabLayout;
import com.veldavo.mobile.kosova.common.util.DialogUtils;
import com.veldavo.mobile.kosova.tebservice.model.Kanal;
import com.veldavo.mobile.kosova.tebservice.service.SubeAtmBulucuService;
import com.veldavo.mobile.sdk.adapter.ViewPagerAdapter;
import com.veldavo.mobile.sdk.animation.ZoomOutPageTransformer;
import com.veldavo.mobile.sdk.util.IntentUtil;
import com.veldavo.mobile.sdk.util.LocationUtil;
import com.tebkos.TebMobile.R;

import app.analytics2.ResponseCallback;
import app.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import phone.PhoneNumberEvent;
import mapevents.ErrorEvent;
import mapevents.MarkerSelectEvent;
import mapevents.DirectionsEvent;
import mapbounds.BoundsBuilder;
import kanalview.KanalPageView;

/**
 * Also serves as the map's marker click listener, which enableMyLocation registers.
 */
public class MapActivity extends BaseActivity implements GoogleMap.OnMarkerClickListener {
    /**
     * Stays null until the getMapAsync callback runs; enableMyLocation and updateMarkers return
     * early while it is null.
     */
    private GoogleMap googleMap;
    /**
     * Filled by onEvent(GetKanalList) by the type of each Kanal; tab 0 reads branchList and any
     * other tab reads atmList.
     */
    private List<Kanal> branchList, atmList;
    /**
     * Recreated by showUserLocation and updateMarkers; onMarkerClick compares against it to tell
     * the user's pin from Kanal pins.
     */
    private Marker userMarker;
    /**
     * Set only by showUserLocation; null means no known position, which changes camera framing and
     * blocks directions.
     */
    private LatLng currentLatLng;
    private Location lastLocation;
    private ViewPagerAdapter pagerAdapter;
    /**
     * Reused between calls; updateMarkers clears it before adding points.
     */
    private BoundsBuilder boundsBuilder = new BoundsBuilder();
    /**
     * Kept so onDestroy can dismiss it if it is still showing.
     */
    private AlertDialog permissionDialog;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Sets up map controls and this class as the marker listener. With fine or coarse permission
     * it shows the last network location and turns on the location layer. Otherwise a dialog's
     * confirm requests both permissions with code 123, and onRequestPermissionsResult calls back
     * here on grant.
     */
    private void enableMyLocation() {
        if (googleMap == null) {
            return;
        }

        googleMap.setOnMarkerClickListener(this);

        googleMap.getUiSettings().setZoomControlsEnabled(true);
        googleMap.getUiSettings().setCompassEnabled(false);
        googleMap.getUiSettings().setMyLocationButtonEnabled(true);
        googleMap.getUiSettings().setMapToolbarEnabled(false);

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // getLastKnownLocation can return null; showUserLocation then does nothing and
            // currentLatLng stays unset.
            lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            showUserLocation(lastLocation);
            googleMap.setMyLocationEnabled(true);
        } else {
            DialogUtils.createMessageDialogWithButton(getContext(), R.string.you_dont_have_permission_to_acces_location, R.string.warning, new ResponseCallback() {
                @Override
                public void onSuccess(Object result) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 123);
                }
            });
        }
    }

    private void initMapFragment() {
        if (googleMap == null) {
            SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
            // The map arrives later through onMapReady; until then the googleMap field stays null.
            mapFragment.getMapAsync(googleMap -> onMapReady(googleMap));
        }
    }

    private void showLocationSettingsDialog() {
        DialogUtils.createCustomYesNoDialog(MapActivity.this, getString(R.string.we_cannot_get_your_location), null, getString(R.string.go_to_settings), getString(R.string.no), new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                Intent locationSettingsIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                locationSettingsIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                // Code 124 makes onActivityResult rerun initLocationFlow once the user returns,
                // whatever the result.
                startActivityForResult(locationSettingsIntent, 124);
            }
        });
    }

    /**
     * Adds pages in list order, so page i shows kanalList item i; onPageSelected and onMarkerClick
     * rely on that index match.
     */
    private void addPagerViews(List<Kanal> kanalList) {
        for (Kanal kanal : kanalList) {
            KanalPageView pageView = new KanalPageView(this, kanal);
            pagerAdapter.addView(pageView);
        }
    }

    private void zoomToKanal(Kanal kanal) {
        LatLng latLng = new LatLng(kanal.getLatitude(), kanal.getLongitude());
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 10));
    }

    private void moveCamera(LatLng latLng, int zoom) {
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, zoom);
        googleMap.moveCamera(cameraUpdate);
    }

    /**
     * A null bounds is skipped rather than moving the camera.
     */
    private void moveCameraToBounds(LatLngBounds latLngBounds, int padding) {
        if (latLngBounds != null) {
            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(latLngBounds, padding);
            googleMap.moveCamera(cu);
        }
    }

    private void clearPagerViews() {
        // Empties the adapter's view list in place; addPagerViews refills it.
        pagerAdapter.getViewList().clear();
    }

    /**
     * Reads the selected tab when the runnable runs, 300 ms later, so the pages and markers match
     * whichever tab is selected at that moment.
     */
    private void scheduleRefresh() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                List<Kanal> selectedKanalList = getSelectedKanalList();
                replacePagerViews(selectedKanalList);
                updateMarkers(selectedKanalList, null);
            }
        }, 300L);
    }

    private BitmapDescriptor getKanalIcon(Kanal kanal, boolean isSelected) {
        // "Branch" gets the bank icons; any other type, or a null kanal, gets the ATM icons;
        // isSelected picks the highlighted variant.
        return BitmapDescriptorFactory.fromResource(kanal != null && "Branch".equals(kanal.getType()) ?
                (isSelected ? R.drawable.banka_secili : R.drawable.banka) :
                (isSelected) ? R.drawable.atm_secili : R.drawable.atm);
    }

    /**
     * Returns null for a null or empty list, when neither location permission is held (after
     * prompting and requesting it), or when there is no last network fix. Otherwise it scans
     * linearly for the smallest distance.
     */
    private Kanal findNearestKanal(List<Kanal> kanalList) {
        if (kanalList == null || kanalList.size() == 0) {
            return null;
        }
        int index = -1;
        LocationManager locationManager;
        Location locationA, locationB;
        // start with a distance larger than any real one
        double lastDistance, distance = 1E38;
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // A single Location object is reused for every candidate: locationA aliases it and the
        // loop overwrites its coordinates each pass.
        locationB = new Location("");
        locationB.setLatitude(kanalList.get(0).getLatitude());
        locationB.setLongitude(kanalList.get(0).getLongitude());
        // Below API 23 permissions are granted at install, so the check only runs from 23 on.
        if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            DialogUtils.createMessageDialogText(getContext(), getString(R.string.you_dont_have_permission_to_acces_location));
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 123);
            return null;
        }

        lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (lastLocation == null) {
            // No fix to measure from.
            return null;
        }
        for (int i = 0; i < kanalList.size(); i++) {
            Kanal kanal = kanalList.get(i);
            locationA = locationB;
            locationA.setLatitude(kanal.getLatitude());
            locationA.setLongitude(kanal.getLongitude());
            // distanceTo gives metres. For distances 500, 200 and 900, index goes 0, then 1, then
            // stays 1, so the second Kanal is returned.
            lastDistance = lastLocation.distanceTo(locationA);

            if (lastDistance < distance) {
                distance = lastDistance;
                index = i;
            }
        }

        // distance starts at 1E38, so the first measured distance replaces it and index is set for
        // a non-empty list.
        return kanalList.get(index);
    }

    private List<Kanal> getSelectedKanalList() {
        // Position 0 is the Branch tab because initViews adds it first.
        return tabLayout.getSelectedTabPosition() == 0 ? branchList : atmList;
    }

    private void refreshPagerViewStates() {
        // The cast holds because addPagerViews only adds KanalPageView pages.
        for (View view : pagerAdapter.getViewList()) {
            KanalPageView pageView = (KanalPageView) view;
            pageView.refresh();
        }
    }

    /**
     * If Play Services is unavailable, only its error dialog is shown and no map or list is
     * loaded. If location is off, the settings dialog is offered but loading still continues.
     */
    private void initLocationFlow() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(this);
        if (result != ConnectionResult.SUCCESS) {
            googleAPI.getErrorDialog(getActivity(), result, 1111).show();
            return;
        }

        if (!LocationUtil.isLocationEnabled(this)) {
            showLocationSettingsDialog();
        }
        initMapFragment();

        loadKanalList();
    }

    /**
     * Redraws every marker and reframes the camera. With a user location and no selection, it
     * frames the user and the nearest Kanal. With a selection, it frames the user, if known, and
     * the selected Kanal. With neither, or with no nearest Kanal found, it frames every Kanal plus
     * the user if known.
     */
    private void updateMarkers(List<Kanal> kanalList, Kanal selectedKanal) {
        if (googleMap == null) {
            return;
        }
        boundsBuilder.clear();
        // clear() also removes the user marker, so it is added again below.
        googleMap.clear();

        LatLng latLng;
        Kanal nearestKanal = null;

        if (currentLatLng != null) {
            boundsBuilder.include(currentLatLng);

            userMarker = googleMap.addMarker(new MarkerOptions()
                    .position(currentLatLng)
                    .title(getString(R.string.you_are_here)));

            if (selectedKanal == null) {
                // findNearestKanal may also show the permission dialog and request permission.
                nearestKanal = findNearestKanal(kanalList);
                if (nearestKanal != null) {
                    latLng = new LatLng(nearestKanal.getLatitude(), nearestKanal.getLongitude());
                    boundsBuilder.include(latLng);
                }
            }
        }

        for (Kanal kanal : kanalList) {
            latLng = new LatLng(kanal.getLatitude(), kanal.getLongitude());
            googleMap.addMarker(new MarkerOptions()
                    .position(latLng)
                    .title(kanal.getName())
                    .icon(getKanalIcon(kanal, selectedKanal == kanal)));
            // Example: no user location and selectedKanal X, so nearestKanal stays null and only X
            // is included; the camera fits X alone.
            if (nearestKanal == null && (selectedKanal != null && selectedKanal == kanal || selectedKanal == null)) {
                boundsBuilder.include(latLng);
            }
        }
        // Padding is 10 pixels around the bounds.
        moveCameraToBounds(boundsBuilder.build(), 10);
    }

    private void replacePagerViews(List<Kanal> kanalList) {
        if (pagerAdapter.getViewList().size() > 0) {
            clearPagerViews();
        }
        addPagerViews(kanalList);
    }

    /**
     * Intentionally empty.
     */
    @Override
    public void onNewIntent2(Intent intent) {
    }

    /**
     * Tabs are added before the listeners so index 0 is Branch. Lists are created before
     * initLocationFlow so the refresh and page code have lists to read before the service answers.
     */
    @Override
    public void initViews() {
        setActionBarTitle(getString(R.string.button_branch_atm_locator));
        setupBackNavigation();
        addTabWithTitle(tabLayout, R.string.branch);
        addTabWithTitle(tabLayout, R.string.atm);

        pagerAdapter = new ViewPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setPageTransformer(true, new ZoomOutPageTransformer());

        branchList = new ArrayList<Kanal>();
        atmList = new ArrayList<Kanal>();

        // Selecting a tab (or reselecting it) schedules a refresh, so the pages and markers follow
        // the list of the selected tab.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                scheduleRefresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                scheduleRefresh();
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageSelected(int index) {
                List<Kanal> selectedKanalList = getSelectedKanalList();
                // The page index maps to the same Kanal because the pages were built from this
                // list in order.
                Kanal selectedKanal = selectedKanalList.get(index);
                zoomToKanal(selectedKanal);
                updateMarkers(selectedKanalList, selectedKanal);
            }
        });

        initLocationFlow();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 124 is the request code used by showLocationSettingsDialog; the whole flow reruns,
        // including reloading the list.
        if (requestCode == 124) {
            initLocationFlow();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onCreateLocalized(savedInstanceState, R.layout.activity_map);
    }

    /**
     * Stores the map before enabling location, because enableMyLocation returns early while
     * googleMap is null.
     */
    private void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        enableLocationIfReady();
    }

    /**
     * A null location leaves currentLatLng and the camera unchanged; otherwise it pins the user
     * and centres there at zoom 10.
     */
    private void showUserLocation(Location location) {
        if (location == null) {
            return;
        }
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        currentLatLng = new LatLng(latitude, longitude);
        userMarker = googleMap.addMarker(new MarkerOptions()
                .position(currentLatLng)
                .title(getString(R.string.you_are_here)));
        moveCamera(currentLatLng, 10);
    }

    private void loadKanalList() {
        showLoading(null);
        // The result arrives at onEvent(GetKanalList), which hides the loading indicator.
        new SubeAtmBulucuService.GetKanalList().execute();
    }

    private void enableLocationIfReady() {
        if (googleMap != null) {
            enableMyLocation();
        }
    }

    /**
     * The user's pin recentres the camera. Any other pin is matched by title to the first Kanal of
     * the selected list with that name, and moving the pager then fires onPageSelected to zoom and
     * highlight. Returning true consumes the click, so the map's default marker behaviour does not
     * run.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        List<Kanal> kanalList = getSelectedKanalList();
        if (marker.equals(userMarker)) {
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(currentLatLng, 10);
            googleMap.moveCamera(cameraUpdate);
        } else if (kanalList != null) {
            String markerTitle;
            String kanalName;
            for (int i = 0; i < kanalList.size(); i++) {
                kanalName = kanalList.get(i).getName();
                markerTitle = marker.getTitle();
                if (kanalName != null && kanalName.equals(markerTitle)) {
                    viewPager.setCurrentItem(i);
                    break;
                }
            }
        }

        return true;
    }

    /**
     * The loading indicator is hidden on every result, but the lists are replaced only for a
     * successful, non-empty one. Kanals whose type is neither "ATM" nor "Branch" are dropped.
     */
    public void onEvent(SubeAtmBulucuService.GetKanalList event) {
        hideLoading();
        if (event.isSuccess()) {
            List<Kanal> kanalList = (List<Kanal>) event.getResult();
            if (kanalList != null && kanalList.size() > 0) {
                atmList.clear();
                branchList.clear();
                for (Kanal kanal : kanalList) {
                    if ("ATM".equals(kanal.getType())) {
                        atmList.add(kanal);
                    } else if ("Branch".equals(kanal.getType())) {
                        branchList.add(kanal);
                    }
                }

                scheduleRefresh();
            }
        }
    }

    public void onEvent(PhoneNumberEvent event) {
        IntentUtil.dialPhoneNumber(getContext(), event.phoneNumber);
    }

    /**
     * Resets page states after a reported error.
     */
    public void onEvent(ErrorEvent event) {
        refreshPagerViewStates();
    }

    /**
     * Highlights the Kanal carried by the event and zooms to it.
     */
    public void onEvent(MarkerSelectEvent event) {
        updateMarkers(getSelectedKanalList(), event.kanal);
        zoomToKanal(event.kanal);
    }

    /**
     * Without a known position, it resets the pages and shows a message. Otherwise it opens a
     * Google Maps directions URL from "lat,lng" of the user to "lat,lng" of the Kanal via
     * ACTION_VIEW.
     */
    public void onEvent(DirectionsEvent event) {
        if (currentLatLng == null) {
            refreshPagerViewStates();
            DialogUtils.createMessageDialogText(this, getString(R.string.your_location_is_not_available));
        } else {
            com.veldavo.mobile.kosova.tebservice.model.Kanal kanal = event.kanal;
            LatLng destLatLng = new LatLng(kanal.getLatitude(), kanal.getLongitude());
            String arg1 = currentLatLng.latitude + "," + currentLatLng.longitude;
            String arg2 = destLatLng.latitude + "," + destLatLng.longitude;
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("https://www.google.com/maps/dir/" + arg1 + "/" + arg2));
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (123 == requestCode) {
            // Only the first result is checked, which is fine location because it comes first in
            // the requested array. A grant reruns enableMyLocation; a denial shows a message kept
            // in permissionDialog.
            if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                enableMyLocation();
            } else
                permissionDialog = DialogUtils.createMessageDialog(this.getContext(), R.string.no_gps_permission);
        }
    }

    @Override
    public void onStop() {
        // Dismisses the base class's dialog before stopping.
        DialogUtils.dismissDialog(dialog);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Dismisses the dialog only while it is showing.
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
        super.onDestroy();
    }
}
