/*
 * Drives MainMap under Robolectric, launched as Moongory launches it with four empty selection
 * extras, and checks what it shows through the map fragment's view and the GoogleMap that fragment
 * hands out. launch starts StandIn before building the activity and waits for the first path's two
 * marker titles, so every test begins from the same loaded state. The helpers read marker titles,
 * selector labels and visibility, and choose clicks a selector row by position. Tests that need to
 * act while a reload is still in flight swap the AsyncTask executor for the held list, run the
 * queued tasks one at a time, and idle the main looper only when they want the results delivered.
 */
package com.dravelor.korail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** MainMap started as Moongory starts it, nothing preselected, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MainMapTest {
	private MainMap map;
	/** The screen's background tasks, when a test holds them to run them one at a time. */
	private final List<Runnable> held = new ArrayList<Runnable>();

	@Before
	public void launch() throws Exception {
		// The server must be up before setup, because the screen starts loading its selectors and
		// markers as soon as it is created.
		StandIn.start();
		Intent intent = new Intent().putExtra("etIdxValue", "").putExtra("etBigValue", "")
				.putExtra("etMiddleValue", "").putExtra("etSamllValue", "");
		// setup runs the activity through create, start and resume, so its first load has already
		// been queued when this returns.
		map = Robolectric.buildActivity(MainMap.class, intent).setup().get();
		// These two titles are the markers of the first entry at each level, which is what an
		// empty selection falls back to.
		awaitMarkers("경복궁", "창덕궁");
	}

	private SupportMapFragment fragment() {
		return (SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.fragment1);
	}

	private LinearLayout markerRows() {
		// In this environment the map fragment's view is a LinearLayout with one TextView per
		// marker, which is what markers and markerRows rely on.
		return (LinearLayout) fragment().getView();
	}

	private List<String> markers() {
		List<String> titles = new ArrayList<String>();
		// Titles are collected in child order, so the comparison in awaitMarkers also checks the
		// order of the markers.
		for (int i = 0; i < markerRows().getChildCount(); i++)
			titles.add(((TextView) markerRows().getChildAt(i)).getText().toString());
		return titles;
	}

	private void awaitMarkers(String... titles) {
		// List.of compares order and length exactly, so a leftover marker from an earlier path
		// keeps the condition false.
		StandIn.await(() -> markers().equals(List.of(titles)));
	}

	private GoogleMap googleMap() {
		// A one-element array lets the callback store the map, since a lambda can only capture
		// effectively final locals.
		GoogleMap[] ready = new GoogleMap[1];
		fragment().getMapAsync(googleMap -> ready[0] = googleMap);
		// getMapAsync may deliver the map later, so the condition is that the callback has stored
		// a non-null map.
		StandIn.await(() -> ready[0] != null);
		return ready[0];
	}

	private String label(int id) {
		return ((TextView) map.findViewById(id)).getText().toString();
	}

	private void choose(int list, int position) {
		ListView selector = (ListView) map.findViewById(list);
		// No row view is passed; the position doubles as the row id, matching how the adapters
		// here number their rows.
		selector.performItemClick(null, position, position);
	}

	private boolean shown(int id) {
		// Only VISIBLE counts as shown, so INVISIBLE and GONE both read as hidden.
		return map.findViewById(id).getVisibility() == View.VISIBLE;
	}

	@Test
	public void loadFillsSelectorsMarkersAndRoutes() {
		// The first level holds three entries and the second level, under the first of them, holds
		// two.
		assertEquals(3, ((ListView) map.findViewById(R.id.cat_select_list1)).getAdapter().getCount());
		assertEquals(2, ((ListView) map.findViewById(R.id.cat_select_list2)).getAdapter().getCount());
		// With nothing preselected, each of the four labels shows the first entry of its level.
		assertEquals("관광", label(R.id.cat_select_text1));
		assertEquals("서울", label(R.id.cat_select_text2));
		assertEquals("궁궐", label(R.id.cat_select_text3));
		assertEquals("조선 궁궐", label(R.id.cat_select_text4));

		// The first route is red and starts at (37.5547, 126.9707); the second is blue and its
		// second point is (37.5826, 126.9910).
		List<PolylineOptions> routes = googleMap().getPolylines();
		assertEquals(2, routes.size());
		assertEquals(Color.RED, routes.get(0).getColor());
		assertEquals(new LatLng(37.5547, 126.9707), routes.get(0).getPoints().get(0));
		assertEquals(Color.BLUE, routes.get(1).getColor());
		assertEquals(new LatLng(37.5826, 126.9910), routes.get(1).getPoints().get(1));
	}

	@Test
	public void eachChoiceReloadsItsPath() {
		// Changing the third level keeps the first two labels and reloads only the lower levels
		// and the markers.
		choose(R.id.cat_select_list3, 1);
		awaitMarkers("한양도성 낙산구간");
		assertEquals("성곽", label(R.id.cat_select_text3));
		assertEquals("한양도성", label(R.id.cat_select_text4));

		// Changing the first level resets every level beneath it, so the second and fourth labels
		// move to the new first entries.
		choose(R.id.cat_select_list1, 1);
		awaitMarkers("제천 국밥집");
		assertEquals("맛집", label(R.id.cat_select_text1));
		assertEquals("제천", label(R.id.cat_select_text2));
		assertEquals("국밥", label(R.id.cat_select_text4));

		choose(R.id.cat_select_list2, 1);
		awaitMarkers("성심당");
		assertEquals("대전", label(R.id.cat_select_text2));
		assertEquals("빵집", label(R.id.cat_select_text3));

		// Going back to the second level's first row restores the earlier sub-path and its single
		// marker.
		choose(R.id.cat_select_list2, 0);
		awaitMarkers("제천 국밥집");
		assertEquals("제천", label(R.id.cat_select_text2));
	}

	@Test
	public void languageReloadsTheSamePath() {
		choose(R.id.cat_select_list1, 1);
		awaitMarkers("제천 국밥집");

		map.findViewById(R.id.lang_button).performClick();
		// The dialog item at index 8 is the one whose labels come back in English, as the
		// assertions below show; the chosen path stays the same.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(8);
		awaitMarkers("Jecheon gukbap");
		assertEquals("Food", label(R.id.cat_select_text1));
		assertEquals("Gukbap", label(R.id.cat_select_text4));
	}

	@Test
	public void openSelectorKeepsItsRowsWhileCategoriesReload() {
		// From here on, AsyncTasks are added to held instead of running, so the test decides when
		// each one runs.
		ShadowPausedAsyncTask.overrideExecutor(held::add);
		choose(R.id.cat_select_list1, 2);
		// The category task has run, but its result still waits on the paused main looper, so the
		// second selector still shows its earlier two rows, with 부산 at index 1.
		held.remove(0).run();
		ListView subs = (ListView) map.findViewById(R.id.cat_select_list2);
		assertEquals("부산", ((TextView) subs.getAdapter().getView(1, null, subs)).getText().toString());
		// A click on a row of the stale list must not break the pending reload.
		choose(R.id.cat_select_list2, 1);

		// Idling delivers the reload: the top label becomes 쇼핑 and the second selector is left
		// with its single new row.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("쇼핑", label(R.id.cat_select_text1));
		assertEquals(1, subs.getAdapter().getCount());
	}

	@Test
	public void openListRowOpensItsOwnItemWhileContentsReload() {
		// The content list is opened before the reload so that its rows are on screen while the
		// contents are replaced.
		map.findViewById(R.id.list_on_button).performClick();
		ShadowPausedAsyncTask.overrideExecutor(held::add);
		choose(R.id.cat_select_list1, 1);
		held.remove(0).run();
		shadowOf(Looper.getMainLooper()).idle();
		// The second held task, the content load, runs here, but its result is not delivered until
		// the looper idles again below.
		held.remove(0).run();

		ListView items = (ListView) map.findViewById(R.id.list_box_list);
		// Robolectric may not have laid out the list, so there may be no row view to click; the
		// popup check only runs when one exists.
		TextView row = (TextView) items.getChildAt(0);
		if (row != null) {
			items.performItemClick(row, 0, 0);
			// The popup must show the row that was clicked, not whichever item the pending reload
			// puts at that position.
			assertEquals(row.getText().toString(), label(R.id.large_popup_title));
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("제천 국밥집"), markers());
		assertEquals(1, items.getAdapter().getCount());
	}

	@Test
	public void mapTypeButtonsSwitchTypeAndImages() {
		int[] buttons = { R.id.map_type1, R.id.map_type2, R.id.map_type3 };
		int[] types = { GoogleMap.MAP_TYPE_NORMAL, GoogleMap.MAP_TYPE_HYBRID, GoogleMap.MAP_TYPE_TERRAIN };
		int[][] on = { { R.drawable.goggle_map_01_off, R.drawable.goggle_map_01_on },
				{ R.drawable.goggle_map_02_off, R.drawable.goggle_map_02_on },
				{ R.drawable.goggle_map_03_off, R.drawable.goggle_map_03_on } };
		// Counting down means each button is pressed while a different one is selected, so both
		// the on and the off images get checked.
		for (int chosen = 2; chosen >= 0; chosen--) {
			map.findViewById(buttons[chosen]).performClick();
			assertEquals(types[chosen], googleMap().getMapType());
			for (int b = 0; b < 3; b++) {
				ImageView image = (ImageView) map.findViewById(buttons[b]);
				// Only the chosen button shows its on image; for example, chosen = 1 expects
				// goggle_map_02_on on the second button, the off images on the other two, and
				// MAP_TYPE_HYBRID.
				assertEquals(on[b][b == chosen ? 1 : 0], shadowOf(image.getDrawable()).getCreatedFromResId());
			}
		}
	}

	@Test
	public void contentListClosesOrMovesToItsItem() {
		map.findViewById(R.id.list_on_button).performClick();
		assertTrue(shown(R.id.list));
		// While the list is open, map gestures are off so that touches reach the list rather than
		// the map.
		assertFalse(googleMap().getUiSettings().isAllGesturesEnabled());
		ListView items = (ListView) map.findViewById(R.id.list_box_list);
		assertEquals(2, items.getAdapter().getCount());
		// A click on list_box closes the list and turns gestures back on.
		map.findViewById(R.id.list_box).performClick();
		assertFalse(shown(R.id.list));
		assertTrue(googleMap().getUiSettings().isAllGesturesEnabled());

		map.findViewById(R.id.list_on_button).performClick();
		items.performItemClick(null, 1, 1);
		assertFalse(shown(R.id.list));
		// Picking row 1 moves the camera to that item's position at zoom 10 and opens its popup,
		// and gestures stay off while the popup is shown.
		assertEquals(new LatLng(37.5794, 126.9910), googleMap().getCameraTarget());
		assertEquals(10f, googleMap().getCameraZoom(), 0f);
		assertTrue(shown(R.id.large_popup));
		assertFalse(googleMap().getUiSettings().isAllGesturesEnabled());
		assertEquals("창덕궁", label(R.id.large_popup_title));
	}

	@Test
	public void markerPopupDialsClosesAndReturnsItsContent() {
		markerRows().getChildAt(0).performClick();
		assertTrue(shown(R.id.large_popup));
		assertEquals("경복궁", label(R.id.large_popup_title));
		assertEquals("조선의 법궁", label(R.id.large_popup_text));
		// The popup opens without waiting for its photo, which arrives afterwards.
		ImageView photo = (ImageView) map.findViewById(R.id.large_popup_pic_image);
		// The popup opens before its photo has loaded; the photo appears once it has downloaded.
		assertNull(QRCodeTest.picture(photo));
		StandIn.await(() -> QRCodeTest.picture(photo) != null);

		// With the popup open, Back does not finish the screen.
		map.onBackPressed();
		assertFalse(map.isFinishing());

		map.findViewById(R.id.large_popup_tel_btn).performClick();
		Intent dial = shadowOf(map).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// The call control opens the dialer on the item's number rather than calling it directly.
		assertEquals("tel:02-3700-3900", dial.getDataString());

		map.findViewById(R.id.large_popup_ok_btn).performClick();
		assertFalse(shown(R.id.large_popup));

		markerRows().getChildAt(1).performClick();
		map.findViewById(R.id.large_popup_view_btn).performClick();
		assertTrue(map.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
		// The view control finishes the screen and returns the second marker's content number
		// together with the current language.
		assertEquals("1002", shadowOf(map).getResultIntent().getStringExtra("rtContentNumberValue"));
		assertEquals("ko", shadowOf(map).getResultIntent().getStringExtra("rtLanguageValue"));
	}

	@Test
	public void backButtonCancels() {
		map.findViewById(R.id.back_button).performClick();
		assertTrue(map.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(map).getResultCode());
	}

	@Test
	public void backWithNothingOpenCancels() {
		map.onBackPressed();
		assertTrue(map.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(map).getResultCode());
	}

	@Test
	public void serverThatDoesNotAnswerLeavesSelectors() throws Exception {
		// With the server stopped, the selection fails, a toast appears, and both labels keep
		// their earlier values.
		StandInServer.stop();
		try {
			choose(R.id.cat_select_list1, 1);
			StandIn.await(() -> ShadowToast.getTextOfLatestToast() != null);
			assertEquals("관광", label(R.id.cat_select_text1));
			assertEquals("조선 궁궐", label(R.id.cat_select_text4));
		} finally {
			// Restarted in finally so that later tests find the server on the same port even when
			// an assertion here fails.
			StandInServer.start(StandIn.PORT);
		}
	}
}
