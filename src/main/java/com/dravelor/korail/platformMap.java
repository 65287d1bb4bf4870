package com.dravelor.korail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * The station map: MovingUnit pans, zooms and finds the place under a tap; a tap on a place's
 * name opens its content in DetailView.
 */
public class platformMap extends Activity {
	MovingUnit movingUnit;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		DisplayMetrics dm = getResources().getDisplayMetrics();
		Bitmap image = BitmapFactory.decodeResource(getResources(), R.drawable.platform_map);
		movingUnit = new MovingUnit(image, dm.widthPixels, dm.heightPixels);

		// The areas of each place's name and magnifier, in half-size map coordinates; the
		// platform_map image shows them.
		ArrayList<Location> places = new ArrayList<Location>();
		places.add(new Location("매표소", "101", new Rect(100, 120, 300, 170), new Rect(310, 120, 360, 170)));
		places.add(new Location("대합실", "102", new Rect(500, 600, 700, 650), new Rect(710, 600, 760, 650)));
		places.add(new Location("승강장", "103", new Rect(200, 1100, 400, 1150), new Rect(410, 1100, 460, 1150)));

		MapView mapView = new MapView(this);
		movingUnit.setLoc(places, this, mapView);
		setContentView(mapView);
	}

	public void moveContent(String contentNum) {
		Intent intent = new Intent(this, DetailView.class);
		intent.putExtra("etContentTypeValue", "1");
		intent.putExtra("etContentNumberValue", contentNum);
		intent.putExtra("etCategoryNumberValue", "");
		intent.putExtra("etInfoNumberValue", "");
		startActivity(intent);
	}

	/** Draws MovingUnit's image into its rect and hands every touch to it. */
	class MapView extends View {
		MapView(Context context) {
			super(context);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			canvas.drawBitmap(movingUnit.getImage(), null, movingUnit.getRect(), null);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			movingUnit.TouchProcess(event);
			invalidate();
			return true;
		}
	}
}
