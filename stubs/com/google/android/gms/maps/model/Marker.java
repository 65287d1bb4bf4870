/*
 * Stand-in for the Google Maps SDK's Marker (the SDK can't be had here); no info window is drawn.
 */
package com.google.android.gms.maps.model;

public final class Marker {
	private final String title;

	public Marker(MarkerOptions options) {
		title = options.getTitle();
	}

	public String getTitle() {
		return title;
	}

	public void showInfoWindow() {
	}
}
