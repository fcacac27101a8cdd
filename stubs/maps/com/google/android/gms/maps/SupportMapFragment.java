/*
 * Stand-in for Google's maps (Google Play services): the real library needs Play services on the
 * device and is a renderer; this plain version keeps only the members the app calls.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.PolylineOptions;

/**
 * Shows the map as a list: a line with the camera and the paths, then one button per marker (its
 * title). A tap on a marker runs the marker listener and, unless it returns true, shows the info
 * window below it; a tap on the info window runs the info-window listener, a tap on the first line
 * the map-click listener.
 */
public class SupportMapFragment extends Fragment {

    private final GoogleMap mMap = new GoogleMap(this);
    private LinearLayout mList = null;
    private Marker mShownMarker = null;

    public static SupportMapFragment newInstance(GoogleMapOptions options) {
        return new SupportMapFragment();
    }

    public SupportMapFragment() {
    }

    public GoogleMap getMap() {
        return mMap;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(inflater.getContext());
        mList = new LinearLayout(inflater.getContext());
        mList.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(mList, new ScrollView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Refresh();
        return scrollView;
    }

    /** As with a real map, the markers and paths go with the view; a new view starts empty. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mList = null;
        mMap.clear();
    }

    /** Rebuilds the list from the map's content; nothing to do before the view exists. */
    void Refresh() {
        if (mList == null) {
            return;
        }
        Context context = mList.getContext();
        mList.removeAllViews();
        if (!mMap.mMarkers.contains(mShownMarker)) {
            mShownMarker = null;
        }

        TextView header = new TextView(context);
        StringBuilder text = new StringBuilder();
        if (mMap.mCamera != null) {
            LatLng target = mMap.mCamera.mTarget;
            text.append(String.format(java.util.Locale.US, "%.5f, %.5f", target.latitude, target.longitude));
            if (mMap.mCamera.mZoom >= 0) {
                text.append(" (zoom ").append((int) mMap.mCamera.mZoom).append(")");
            }
        }
        for (PolylineOptions polyline : mMap.mPolylines) {
            text.append("\n").append(polyline.getPoints().size()).append(" points");
        }
        header.setText(text);
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMap.mOnMapClickListener != null) {
                    mMap.mOnMapClickListener.onMapClick(mMap.mCamera != null ? mMap.mCamera.mTarget : null);
                }
            }
        });
        mList.addView(header);

        for (final Marker marker : mMap.mMarkers) {
            Button button = new Button(context);
            button.setText(marker.getTitle());
            button.setTag(marker);
            if (marker.getIcon() != null) {
                button.setCompoundDrawablesWithIntrinsicBounds(marker.getIcon().getResourceId(), 0, 0, 0);
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mMap.mOnMarkerClickListener == null || !mMap.mOnMarkerClickListener.onMarkerClick(marker)) {
                        mShownMarker = marker;
                        Refresh();
                    }
                }
            });
            mList.addView(button);
            if (marker == mShownMarker) {
                mList.addView(InfoWindow(context, marker));
            }
        }
    }

    /** The adapter's view (getInfoWindow, else getInfoContents), else the title. */
    private View InfoWindow(Context context, final Marker marker) {
        View view = null;
        if (mMap.mInfoWindowAdapter != null) {
            view = mMap.mInfoWindowAdapter.getInfoWindow(marker);
            if (view == null) {
                view = mMap.mInfoWindowAdapter.getInfoContents(marker);
            }
        }
        if (view == null) {
            TextView title = new TextView(context);
            title.setText(marker.getTitle());
            view = title;
        }
        // The adapter may hand back the same view each time.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        FrameLayout frame = new FrameLayout(context);
        frame.addView(view);
        frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMap.mOnInfoWindowClickListener != null) {
                    mMap.mOnInfoWindowClickListener.onInfoWindowClick(marker);
                }
            }
        });
        return frame;
    }
}
