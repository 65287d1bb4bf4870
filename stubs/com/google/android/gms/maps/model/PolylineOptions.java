/*
 * Stand-in for the Google Maps SDK's PolylineOptions (the SDK can't be had here).
 */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {
	private final List<LatLng> points = new ArrayList<LatLng>();
	private int color;

	/** The stand-in map draws nothing, so a line's shape is not kept. */
	public PolylineOptions geodesic(boolean geodesic) {
		return this;
	}

	public PolylineOptions add(LatLng point) {
		points.add(point);
		return this;
	}

	public PolylineOptions color(int color) {
		this.color = color;
		return this;
	}

	public List<LatLng> getPoints() {
		return points;
	}

	public int getColor() {
		return color;
	}
}
