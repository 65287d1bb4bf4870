/*
 * Stand-in for the Google Maps SDK's MarkerOptions (the SDK can't be had here).
 */
package com.google.android.gms.maps.model;

public final class MarkerOptions {
	private String title;

	/** The stand-in map lists markers by title and keeps no positions. */
	public MarkerOptions position(LatLng position) {
		return this;
	}

	public MarkerOptions title(String title) {
		this.title = title;
		return this;
	}

	/** The stand-in map draws no icons. */
	public MarkerOptions icon(BitmapDescriptor icon) {
		return this;
	}

	public String getTitle() {
		return title;
	}
}
