/*
 * Stand-in for the Google Maps SDK's UiSettings (the SDK can't be had here): keeps the gestures
 * flag.
 */
package com.google.android.gms.maps;

public class UiSettings {
	private boolean allGesturesEnabled = true;

	public void setAllGesturesEnabled(boolean enabled) {
		allGesturesEnabled = enabled;
	}

	public boolean isAllGesturesEnabled() {
		return allGesturesEnabled;
	}
}
