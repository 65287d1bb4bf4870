/*
 * Drives the station map's MapView with synthetic touch events and reads MovingUnit's image rect
 * to check dragging, pinch zoom and taps. send builds events with any number of pointers, and
 * drag, tap and pinch combine them into gestures. At zoom 1 the rect is the full 1021 x 1361
 * image, and its left and top give how far the image has been moved.
 */
package com.dravelor.korail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The station map on the default 320 x 470 screen; its image is 1021 x 1361. */
@RunWith(RobolectricTestRunner.class)
public class PlatformMapTest {
	private platformMap screen;
	private View view;

	@Before
	public void launch() {
		screen = Robolectric.buildActivity(platformMap.class).setup().get();
		// platformMap sets its MapView as the content view, so it is the content frame's only
		// child.
		view = ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
	}

	private void send(int action, float... xy) {
		// Coordinates come in x, y pairs, one pair per pointer, with pointer ids 0, 1 and so on.
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		long now = SystemClock.uptimeMillis();
		// Dispatching through the view, rather than calling onTouchEvent directly, takes the same
		// path as a real touch.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	private void drag(float fromX, float fromY, float toX, float toY) {
		send(MotionEvent.ACTION_DOWN, fromX, fromY);
		send(MotionEvent.ACTION_MOVE, toX, toY);
		send(MotionEvent.ACTION_MOVE, toX, toY);
		send(MotionEvent.ACTION_UP, toX, toY);
	}

	private void tap(float x, float y) {
		send(MotionEvent.ACTION_DOWN, x, y);
		send(MotionEvent.ACTION_UP, x, y);
	}

	private float scale() {
		// The rect's height over the image's 1361-pixel height gives the current zoom.
		return screen.movingUnit.getRect().height() / 1361f;
	}

	/** Two fingers moved apart from 100 px, or together to 100 px, in steps. */
	private void pinch(int steps, int step) {
		// Zooming in starts 100 px apart and widens; zooming out starts wide enough to end at 100
		// px, for example 100 - 60 × -35 = 2200 px.
		int distance = step > 0 ? 100 : 100 - steps * step;
		send(MotionEvent.ACTION_DOWN, 100, 200);
		// The pointer index shifted into the action marks the second pointer as the one going
		// down.
		send(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 200, 100 + distance, 200);
		for (int i = 1; i <= steps; i++)
			send(MotionEvent.ACTION_MOVE, 100, 200, 100 + distance + i * step, 200);
		send(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 200, 100, 200);
		send(MotionEvent.ACTION_UP, 100, 200);
	}

	@Test
	public void dragMovesTheImageWithinItsEdges() {
		send(MotionEvent.ACTION_DOWN, 250, 400);
		send(MotionEvent.ACTION_MOVE, 240, 390);
		// The first move is only 10 px, so the image may not have moved more than that yet.
		assertTrue(screen.movingUnit.getRect().left >= -10);
		send(MotionEvent.ACTION_MOVE, 150, 330);
		send(MotionEvent.ACTION_MOVE, 150, 330);
		send(MotionEvent.ACTION_UP, 150, 330);
		// A move of -100, -70 from the start shifts the 1021 x 1361 rect by exactly that much.
		assertEquals(new Rect(-100, -70, 921, 1291), screen.movingUnit.getRect());

		drag(150, 300, 650, 800);
		// Dragging right and down past the image's edge stops the rect at 0, 0.
		assertEquals(0, screen.movingUnit.getRect().left);
		assertEquals(0, screen.movingUnit.getRect().top);

		drag(300, 400, -4700, -4600);
		// Dragging far the other way stops where the image's far edge meets the screen's: 320 -
		// 1021 = -701 and 470 - 1361 = -891.
		assertEquals(320 - 1021, screen.movingUnit.getRect().left);
		assertEquals(470 - 1361, screen.movingUnit.getRect().top);
	}

	@Test
	public void pinchZoomsBetweenOneAndTwo() {
		// Sixty steps of 25 px would zoom well past 2, but the zoom never goes above 2.
		pinch(60, 25);
		assertTrue(scale() > 1.9f && scale() <= 2f);
		// Sixty steps of -35 px would shrink it well below 1, but the zoom never goes below 1.
		pinch(60, -35);
		assertTrue(scale() >= 1f && scale() < 1.1f);
	}

	@Test
	public void tapsOpenAPlaceOrCentreItsCorner() {
		// The first place: name at 100-300 x 120-170, magnifier at 310-360 x 120-170.
		tap(335, 145);
		// The magnifier tap moves the name's top-left corner (100, 120) to the screen centre (160,
		// 235), giving a left of 60 and a top of 115.
		assertEquals(160 - 100, screen.movingUnit.getRect().left);
		assertEquals(235 - 120, screen.movingUnit.getRect().top);

		// The name's centre (200, 145), shifted by that 60, 115 offset, lands on the name, which
		// opens its content number 101.
		tap(200 + 60, 145 + 115);
		Intent detail = shadowOf(screen).getNextStartedActivity();
		assertEquals(DetailView.class.getName(), detail.getComponent().getClassName());
		assertEquals("1", detail.getStringExtra("etContentTypeValue"));
		assertEquals("101", detail.getStringExtra("etContentNumberValue"));
	}
}
