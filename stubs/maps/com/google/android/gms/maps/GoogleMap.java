/*
 * Stand-in for Google's maps (Google Play services): the real library needs Play services on the
 * device and is a renderer; this plain version keeps only the members the app calls.
 */
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the markers, polylines, camera and listeners; its SupportMapFragment shows them as a list.
 */
public final class GoogleMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final SupportMapFragment mFragment;
    private final UiSettings mUiSettings = new UiSettings();
    final List<Marker> mMarkers = new ArrayList<>();
    final List<PolylineOptions> mPolylines = new ArrayList<>();
    CameraUpdate mCamera = null;
    boolean mMyLocationEnabled = false;
    OnMapClickListener mOnMapClickListener = null;
    OnMarkerClickListener mOnMarkerClickListener = null;
    OnInfoWindowClickListener mOnInfoWindowClickListener = null;
    InfoWindowAdapter mInfoWindowAdapter = null;

    GoogleMap(SupportMapFragment fragment) {
        mFragment = fragment;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mOnMapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mOnMarkerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        mOnInfoWindowClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        mInfoWindowAdapter = adapter;
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
    }

    /**
     * Unlike the real map, which moves the camera over time, the stub sets it at once and rebuilds
     * the list.
     */
    public void animateCamera(CameraUpdate update) {
        mCamera = update;
        mFragment.Refresh();
    }

    public void clear() {
        mMarkers.clear();
        mPolylines.clear();
        mFragment.Refresh();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        mMarkers.add(marker);
        mFragment.Refresh();
        return marker;
    }

    /**
     * Unlike the real method, which returns a Polyline, this returns nothing and keeps the
     * options.
     */
    public void addPolyline(PolylineOptions options) {
        mPolylines.add(options);
        mFragment.Refresh();
    }
}
