/*
 * Stand-in for the Google Maps SDK's SupportMapFragment (the SDK can't be had here): its view is
 * a column of marker rows, and getMapAsync hands the stand-in GoogleMap to the callback on the
 * main looper.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
	private GoogleMap map;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout markerRows = new LinearLayout(inflater.getContext());
		markerRows.setOrientation(LinearLayout.VERTICAL);
		map = new GoogleMap(markerRows);
		return markerRows;
	}

	public void getMapAsync(final OnMapReadyCallback callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onMapReady(map);
			}
		});
	}
}
