package com.dravelor.korail;

import android.graphics.Rect;

/**
 * A place on the station map. mapRect is the area of its name and indexRect the area of its
 * magnifier, both in the half-size map coordinates that MovingUnit doubles and scales to the
 * image.
 */
public class Location {
	String name;
	String contentNum;
	Rect mapRect;
	Rect indexRect;

	Location(String name, String contentNum, Rect mapRect, Rect indexRect) {
		this.name = name;
		this.contentNum = contentNum;
		this.mapRect = mapRect;
		this.indexRect = indexRect;
	}
}
