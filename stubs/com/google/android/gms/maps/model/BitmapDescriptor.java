/*
 * Stand-in for the Google Maps SDK's BitmapDescriptor (the SDK can't be had here): a marker's
 * icon, which the stand-in map does not draw.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
}
