/*
 * Stand-in for the Google Maps SDK's GoogleMap, a renderer and service that can't be had here.
 * It draws no tiles and no info windows: it keeps the map type, the gestures flag, the camera
 * target and zoom, the markers and the polylines, and shows each marker as a clickable row (its
 * title as text) in the SupportMapFragment's view; a click on a row goes to the marker click
 * listener with that marker.
 */
package com.google.android.gms.maps;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
	public static final int MAP_TYPE_NORMAL = 1;
	public static final int MAP_TYPE_TERRAIN = 3;
	public static final int MAP_TYPE_HYBRID = 4;

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	private final LinearLayout markerRows;
	private final UiSettings uiSettings = new UiSettings();
	private final List<PolylineOptions> polylines = new ArrayList<PolylineOptions>();
	private OnMarkerClickListener markerClickListener;
	private int mapType = MAP_TYPE_NORMAL;
	private LatLng cameraTarget;
	private float cameraZoom;

	GoogleMap(LinearLayout markerRows) {
		this.markerRows = markerRows;
	}

	public void setMapType(int mapType) {
		this.mapType = mapType;
	}

	public int getMapType() {
		return mapType;
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public void moveCamera(CameraUpdate update) {
		if (update.target != null)
			cameraTarget = update.target;
		if (update.zoom != null)
			cameraZoom = update.zoom;
	}

	public void animateCamera(CameraUpdate update) {
		moveCamera(update);
	}

	public LatLng getCameraTarget() {
		return cameraTarget;
	}

	public float getCameraZoom() {
		return cameraZoom;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public Marker addMarker(MarkerOptions options) {
		final Marker marker = new Marker(options);
		TextView row = new TextView(markerRows.getContext());
		row.setText(marker.getTitle());
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (markerClickListener != null)
					markerClickListener.onMarkerClick(marker);
			}
		});
		markerRows.addView(row);
		return marker;
	}

	public void addPolyline(PolylineOptions options) {
		polylines.add(options);
	}

	public List<PolylineOptions> getPolylines() {
		return polylines;
	}

	/** Drops the markers (their rows) and the polylines. */
	public void clear() {
		markerRows.removeAllViews();
		polylines.clear();
	}
}
