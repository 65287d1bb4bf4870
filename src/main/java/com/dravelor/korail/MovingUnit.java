/*
 * Keeps track of where a bitmap sits on screen and how large it is drawn, so that it can be panned
 * with one finger and pinch-zoomed with two. A view passes its touch events to TouchProcess and
 * draws the image into getRect. X and Y are the image's top-left corner on screen, and moves and
 * zooms clamp them against the screen edges. Once setLoc has supplied places, lifting the finger
 * at the end of a drag either opens a place's content through the context or centers the map on
 * that place.
 */
package com.dravelor.korail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class MovingUnit {
	/**
	 * Values held in mode: NONE is idle, DRAG is a one-finger pan and ZOOM is a two-finger pinch.
	 */
	static final int NONE = 0;
	static final int DRAG = 1;
	static final int ZOOM = 2;
	/**
	 * X and Y are the screen position of the image's top-left corner. Width and Height are its
	 * drawn size, which grows and shrinks with zoom.
	 */
	private float X, Y, Width, Height;
	private int screenWidth, screenHeight;
	/**
	 * posX2 and posY2 hold the finger point seen by the latest MOVE, and the drag position is
	 * computed from them. posX1 and posY1 only move on after the finger has travelled more than 20
	 * px.
	 */
	int posX1 = 0, posX2 = 0, posY1 = 0, posY2 = 0;
	private Bitmap Image;
	private float offsetX, offsetY;
	/**
	 * Finger spacing when the last zoom step was applied (oldDist) and the current spacing
	 * (newDist).
	 */
	float oldDist = 1f;
	float newDist = 1f;
	int mode = NONE;
	ArrayList<Location> loc = null;
	Context context;
	View view;
	/**
	 * Drawn height divided by the bitmap's own height: 1 at native size, and kept at or below 2 by
	 * the zoom checks.
	 */
	float allScale = 1;
	/**
	 * 3, or 9 when either side of the screen is over 2000 px.
	 */
	int pathScale = 3;

	public MovingUnit(Bitmap img, int swidth, int sheight) {
		if (swidth > 2000 || sheight > 2000)
			pathScale = pathScale * 3;
		screenWidth = swidth;
		screenHeight = sheight;
		Image = img;
		// setSize takes the height first. The image starts at native size with its corner at the
		// screen origin.
		setSize(img.getHeight(), img.getWidth());
		setXY(0, 0);
	}

	/**
	 * Until this is called loc is null, and lifting the finger never hits a place. The context is
	 * cast to platformMap when a name is tapped.
	 */
	public void setLoc(ArrayList<Location> loc, Context context, View view) {
		this.loc = loc;
		this.context = context;
		this.view = view;
	}

	public void setScreenSize(int w, int h) {
		screenWidth = w;
		screenHeight = h;
	}

	public void TouchProcess(MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		// Lifting one of two fingers ends the zoom. The finger that stays down does not drag until
		// a new ACTION_DOWN.
		case MotionEvent.ACTION_POINTER_UP:
			mode = NONE;
			break;
		case MotionEvent.ACTION_UP:
			if (mode == DRAG && loc != null) {
				// Rect coordinates are doubled and then scaled by the bitmap size over 2041 by
				// 2721 to give bitmap pixels.
				float imageScaleX = (float) Image.getWidth() / 2041;// 전체이미지
																	// 비율구함
				float imageScaleY = (float) Image.getHeight() / 2721;
				float sX = event.getX();// 터치영역 X좌표
				float sY = event.getY();// 터치영역 Y좌표
				// Example: a touch at (300, 200) with X = -100, Y = -50 and allScale 2 becomes
				// ((300+100)/2, (200+50)/2) = (200, 125) in unscaled bitmap pixels.
				sX = sX + X * -1;// 터치X에 스크롤한 이미지의 움직인 X값만큼 이동
				sY = sY + Y * -1;// 터치Y에 스크롤한 이미지의 움직인 Y값만큼 이동
				sX = sX / allScale;// 터치X좌표를 확대, 축소된 이미지의 비율로 나눔
				sY = sY / allScale;// 터치Y좌표를 확대, 축소된 이미지의 비율로 나눔
				for (int i = 0; i < loc.size(); i++) {// 모든 Content이동영역 검색
					// Each rect is widened by 10 px on every side. The name rect is checked before
					// the index rect, and the first place that matches ends the search.
					Location l = loc.get(i);
					// 이름이 표시되는 사각형 영역 터치
					if (sX >= l.mapRect.left * 2 * imageScaleX - 10
							&& sX <= l.mapRect.right * 2 * imageScaleX + 10
							&& sY >= l.mapRect.top * 2 * imageScaleY - 10
							&& sY <= l.mapRect.bottom * 2 * imageScaleY + 10) {
						// A hit on the name rect passes the place's contentNum to the activity's
						// moveContent.
						Log.i("MotionEvent.ACTION_DOWN", l.name);
						((platformMap) context).moveContent(l.contentNum);
						break;
					}
					// 돋보기 표시되는 사각형 영역 터치
					else if (sX >= l.indexRect.left * 2 * imageScaleX - 10
							&& sX <= l.indexRect.right * 2 * imageScaleX + 10
							&& sY >= l.indexRect.top * 2 * imageScaleY - 10
							&& sY <= l.indexRect.bottom * 2 * imageScaleY + 10) {
						mode = NONE;
						// Puts the name rect's top-left corner at the screen center. Example: left
						// 100, scale 1, allScale 2 and screenWidth 800 give x = -200 + 200 = 0, so
						// bitmap pixel 200 is drawn at 200*2 = 400.
						int x = (int) (l.mapRect.left * 2
								* imageScaleX * -1)
								+ ((int) (screenWidth / allScale / 2));
						int y = (int) (l.mapRect.top * 2 * imageScaleY
								* -1)
								+ ((int) (screenHeight / allScale / 2));
						setXY(x * allScale, y * allScale);
						Log.i("MotionEvent.ACTION_DOWN IndexRect", y + ","
								+ y);
						// The position changed outside a MOVE, so the view is asked to redraw.
						view.invalidate();
						break;
					}
				}
			}
			// Every UP ends the gesture, whether or not a place was hit.
			mode = NONE;
			break;
		// Both distances start out equal, so the next MOVE measures the pinch from this moment.
		case MotionEvent.ACTION_POINTER_DOWN:
			mode = ZOOM;
			newDist = spacing(event);
			oldDist = spacing(event);
			break;
		case MotionEvent.ACTION_DOWN:
			// A drag starts only within 30 px of the image. The offset keeps the grabbed point
			// under the finger, and the first MOVE starts from the touch point.
			if (InObject(event.getX(), event.getY())) {
				posX1 = posX2 = (int) event.getX();
				posY1 = posY2 = (int) event.getY();
				offsetX = posX1 - X;
				offsetY = posY1 - Y;
				mode = DRAG;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == ZOOM) {
				newDist = spacing(event);
				if (newDist - oldDist > 20f) {
					float rot;
					// rot is the change in spacing divided by the image diagonal. Example: 600x800
					// gives a diagonal of 1000; a 50 px spread gives rot 0.05, addScale 0.15 and a
					// new size of 690x920.
					rot = (float) Math.sqrt(((newDist - oldDist) * (newDist - oldDist))/ ((Height * Height + Width * Width)));
					// Zoom in stops at allScale 2: a step (it grows by rot * 3) that would pass it is not taken.
					if (allScale >= 2 || (Height * (rot * 3 + 1) / Image.getHeight() > 2))
						break;
					float addScale = rot * 3;

					// Moving up and left by half the growth makes the image grow around its center
					// (45 and 60 px in the example).
					Y = Y - Height * addScale / 2;
					X = X - Width * addScale / 2;
					Height = Height * (addScale + 1);
					Width = Width * (addScale + 1);
					allScale = Height / Image.getHeight();
					if (X > 0)
						X = 0;
					if (Y > 0)
						Y = 0;
					// This check runs after the one against 0. If the image is narrower than the
					// screen, it is pinned at screenWidth - Width, against the right edge.
					if (X < (Width - screenWidth) * -1)
						X = (Width - screenWidth) * -1;
					if (Y < (Height - screenHeight) * -1)
						Y = (Height - screenHeight) * -1;
					// oldDist is updated only when a step is applied, so small finger movements
					// add up until they pass 20 px.
					oldDist = newDist;
				} else if ((oldDist - newDist > 20f)) {
					float rot;
					rot = (float) Math.sqrt(((newDist - oldDist) * (newDist - oldDist))/ ((Height * Height + Width * Width)));
					// Zoom out stops at allScale 1: a step (it shrinks by rot * 3) that would pass it is not taken.
					if (allScale <= 1 || (Height * (1 - rot * 3) / Image.getHeight() < 1))
						break;
					float addScale = (0f - rot * 3);

					Y = Y - Height * addScale / 2;
					X = X - Width * addScale / 2;
					Height = Height * (addScale + 1);
					Width = Width * (addScale + 1);
					if (X > 0)
						X = 0;
					if (Y > 0)
						Y = 0;
					if (X < (Width - screenWidth) * -1)
						X = (Width - screenWidth) * -1;
					if (Y < (Height - screenHeight) * -1)
						Y = (Height - screenHeight) * -1;
					allScale = Height / Image.getHeight();
					oldDist = newDist;
					// This break leaves the switch, the same as the outer break.
					break;
				}
			} else if (mode == DRAG) {
				// The position uses the finger point stored by the previous event, clamped like
				// zoom. The current point is read afterwards.
				X = posX2 - offsetX;
				Y = posY2 - offsetY;
				if (posX2 - offsetX > 0)
					X = 0;
				if (posY2 - offsetY > 0)
					Y = 0;

				if (posX2 - offsetX < (Width - screenWidth) * -1)
					X = (Width - screenWidth) * -1;

				if (posY2 - offsetY < (Height - screenHeight) * -1)
					Y = (Height - screenHeight) * -1;
				posX2 = (int) event.getX();
				posY2 = (int) event.getY();
				if (Math.abs(posX2 - posX1) > 20 || Math.abs(posY2 - posY1) > 20) {
					posX1 = posX2;
					posY1 = posY2;
				}
			}
			break;
		}
	}

	/**
	 * The drawn image in screen coordinates, truncated to int.
	 */
	public Rect getRect() {
		Rect r = new Rect();
		r.set((int) X, (int) Y, (int) (X + Width), (int) (Y + Height));
		return r;
	}

	/**
	 * Needs an event with at least two pointers.
	 */
	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * Also counts touches up to 30 px outside the image.
	 */
	public boolean InObject(float mx, float my) {
		if (mx < X + Width + 30 && mx > X - 30 && my < Y + Height + 30
				&& my > Y - 30) {
			return true;
		} else {
			return false;
		}

	}

	public void setSize(float h, float w) {
		Height = h;
		Width = w;
	}

	public void setXY(float x, float y) {
		X = x;
		Y = y;
	}

	public Bitmap getImage() {
		return Image;
	}
}
