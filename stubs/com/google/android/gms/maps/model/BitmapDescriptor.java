/*
 * Stand-in for the Google Maps SDK's BitmapDescriptor (the SDK can't be had here): names the
 * drawable of a marker's icon.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
	final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}
}
