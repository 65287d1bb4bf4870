/*
 * Robolectric tests for two screens. SearchList is built from an intent carrying the search
 * extras. The tests check its rows, item images, list height, the touch zones that finish it or
 * return a menu, and the round trip to DetailView, including the reload when the result asks for
 * SHOPPING. PictureList runs on a real folder tree made under /sdcard with JPEG, PNG, thumbnail
 * and broken files. That test checks which files become cells and which path each tap returns,
 * then deletes what it made. A last test points external storage at a missing folder and reads the
 * toast.
 */
package com.dravelor.korail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** SearchList against the stand-in server, and PictureList on files made under /sdcard. */
@RunWith(RobolectricTestRunner.class)
public class SearchAndPictureTest {
	@Before
	public void startServer() throws Exception {
		// Runs before every test: StandIn starts the HTTP server only while its static flag is
		// unset, and sets the MediaPlayer info (a 40 ms clip) on each call.
		StandIn.start();
	}

	/** SearchList started as Moongory starts it. */
	private static SearchList search() {
		Intent intent = new Intent().putExtra("etParentValue", "1").putExtra("etAreaValue", "18").putExtra("etSubAreaValue", "1")
				.putExtra("etCategoryValue", "12").putExtra("etTitleValue", "제천 맛집");
		// setup() takes the activity through create, start and resume before it is returned.
		return Robolectric.buildActivity(SearchList.class, intent).setup().get();
	}

	private static String text(View view, int id) {
		// Throws ClassCastException if the view under id is no TextView, and NullPointerException
		// if no view has that id.
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void searchListsMatchingItems() {
		SearchList screen = search();
		ListView list = QRCodeTest.loadedList(screen, 2);
		assertEquals("제천 맛집", text(screen.getWindow().getDecorView(), R.id.title));
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("제천역 앞 할머니 ", text(first, R.id.list_txt_name));
		assertEquals("충북 제천시 의림대로 10", text(first, R.id.list_txt_address));
		assertEquals("5%", text(first, R.id.list_txt_point_item));
		assertEquals("의림지 두부마을", text(list.getAdapter().getView(1, null, list), R.id.list_txt_name));
		// Images arrive after the text: await idles the main looper every 20 ms, for up to 10 s,
		// until row 1's ImageView has a drawable.
		StandIn.await(() -> ((ImageView) list.getAdapter().getView(1, null, list).findViewById(R.id.list_image)).getDrawable() != null);
		assertEquals(605, list.getLayoutParams().height);
	}

	@Test
	public void wideScreenUsesThe720LayoutsAndScaledZones() {
		// Set before the activity is built, so it is created with the w720dp configuration; mdpi
		// makes 1 dp equal 1 px, so the touch points are plain pixels.
		RuntimeEnvironment.setQualifiers("w720dp-h1280dp-mdpi");
		SearchList screen = search();
		ListView list = QRCodeTest.loadedList(screen, 2);
		assertEquals(907, list.getLayoutParams().height);
		assertNotNull(list.getAdapter().getView(0, null, list).findViewById(R.id.list_image));

		// On the default screen (80, 800) returns HOME, as the zone loop in
		// searchZonesCloseOrReturnTheirMenu shows; here it hits no zone, so the zones moved with
		// the screen size.
		QRCodeTest.touch(screen, 80, 800);
		assertFalse(screen.isFinishing());
		QRCodeTest.touch(screen, 400, 1100);
		assertEquals("QRCODE", shadowOf(screen).getResultIntent().getStringExtra("rtMenuValue"));
	}

	@Test
	public void tapOpensDetailViewAndShoppingReloadsPartnerStores() {
		SearchList screen = search();
		ListView list = QRCodeTest.loadedList(screen, 2);
		// Taps the second row (position 1, id 1); that row's content number, 2002, must reach
		// DetailView.
		list.performItemClick(null, 1, 1);
		Intent detail = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(DetailView.class.getName(), detail.getComponent().getClassName());
		assertEquals("1", detail.getStringExtra("etContentTypeValue"));
		assertEquals("2002", detail.getStringExtra("etContentNumberValue"));

		// A cancelled result leaves the search in place, so the title stays unchanged.
		shadowOf(screen).receiveResult(detail, Activity.RESULT_CANCELED, null);
		assertEquals("제천 맛집", text(screen.getWindow().getDecorView(), R.id.title));

		shadowOf(screen).receiveResult(detail, Activity.RESULT_OK, new Intent().putExtra("rtReturnValue", "SHOPPING"));
		assertEquals("약속 가맹점", text(screen.getWindow().getDecorView(), R.id.title));
		// The earlier search also had two rows, so the wait checks the first name as well as the
		// count.
		StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2
				&& text(list.getAdapter().getView(0, null, list), R.id.list_txt_name).equals("약속 편의점"));
		assertEquals("약속 꽃집", text(list.getAdapter().getView(1, null, list), R.id.list_txt_name));
	}

	@Test
	public void shoppingReloadShowsItsOwnImagesWhileEarlierOnesStillLoad() {
		List<Runnable> held = new ArrayList<Runnable>();
		// AsyncTasks now go into held instead of running, so the test decides which background
		// work runs and when; anything left in held never runs.
		ShadowPausedAsyncTask.overrideExecutor(held::add);
		SearchList screen = search();
		// Runs the first task queued while the screen was built, then idles the main looper so its
		// result reaches the views.
		held.remove(0).run();
		shadowOf(Looper.getMainLooper()).idle();
		((ListView) screen.findViewById(R.id.list)).performItemClick(null, 0, 0);
		shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().putExtra("rtReturnValue", "SHOPPING"));
		// Runs the next queued task, after the SHOPPING result has been delivered.
		held.remove(0).run();

		// The convenience store has no picture, the flower shop has one.
		ListView list = QRCodeTest.loadedList(screen, 2);
		StandIn.await(() -> QRCodeTest.image(list, 1) != null);
		assertNull(QRCodeTest.image(list, 0));
	}

	@Test
	public void searchZonesCloseOrReturnTheirMenu() {
		SearchList screen = search();
		// (50, 70) lies in the close zone, so the activity finishes.
		QRCodeTest.touch(screen, 50, 70);
		assertTrue(screen.isFinishing());

		String[] menus = { "HOME", "QRCODE", "SEARCH" };
		for (int i = 0; i < menus.length; i++) {
			// x is 80, 240 and 400 at y 800, one point in each 160 px band, which gives HOME,
			// QRCODE and SEARCH in turn.
			QRCodeTest.touch(screen, 160 * i + 80, 800);
			assertEquals(menus[i], shadowOf(screen).getResultIntent().getStringExtra("rtMenuValue"));
		}
	}

	@Test
	public void pictureListShowsJpgFilesAndReturnsTheTappedPath() throws Exception {
		List<File> made = new ArrayList<File>();
		try {
			// mkdir returns true only for a folder it created, so folders that already existed are
			// never recorded or deleted; parents come first so each mkdir can succeed.
			for (String dir : new String[] { "/sdcard", "/sdcard/DCIM", "/sdcard/DCIM/.thumbnails", "/sdcard/PictureListTest" }) {
				File folder = new File(dir);
				if (folder.mkdir())
					made.add(folder);
			}
			List<String> jpgs = List.of("/sdcard/PictureListTest/a.jpg", "/sdcard/PictureListTest/b.JPG");
			BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
			// Only the two paths in jpgs may become drawn cells, so the PNG and the file under
			// .thumbnails must be left out; broken.jpg makes the third, undrawn cell.
			for (String name : new String[] { jpgs.get(0), jpgs.get(1), "/sdcard/PictureListTest/c.png", "/sdcard/DCIM/.thumbnails/t.jpg" }) {
				File file = new File(name);
				// ImageIO picks the encoder from the format name, so c.png holds PNG data and the
				// other three files hold JPEG data.
				ImageIO.write(image, name.endsWith("png") ? "png" : "jpg", file);
				made.add(file);
			}
			File broken = new File("/sdcard/PictureListTest/broken.jpg");
			Files.write(broken.toPath(), "not a picture".getBytes());
			made.add(broken);

			// As on a device, a file that is no picture decodes to null.
			ShadowBitmapFactory.setAllowInvalidImageData(false);
			PictureList screen = Robolectric.buildActivity(PictureList.class).setup().get();
			GridView grid = (GridView) screen.findViewById(R.id.gridview);
			StandIn.await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
			// After the count first reaches 3, the test waits, idles once more and asserts it is
			// still 3, so cells added late also fail the test.
			Thread.sleep(300);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(3, grid.getAdapter().getCount());

			// Each cell returns its own file: the two pictures show, the broken one is an empty cell.
			for (int i = 0; i < 3; i++) {
				boolean drawn = QRCodeTest.picture((ImageView) grid.getAdapter().getView(i, null, grid)) != null;
				grid.performItemClick(null, i, i);
				assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
				// A cell counts as drawn exactly when its returned path is one of the two real
				// JPEGs; the loop assumes no cell order.
				assertEquals(drawn, jpgs.contains(shadowOf(screen).getResultIntent().getStringExtra("rtFileNameValue")));
			}
		} finally {
			// Deletes in the reverse order of making, so files go before their folders;
			// File.delete fails on a folder that is not empty.
			for (int i = made.size() - 1; i >= 0; i--)
				made.get(i).delete();
		}
	}

	@Test
	public void pictureListWithoutWritableStorageSaysSo() {
		// Points external storage at a folder that does not exist, before PictureList is built.
		ShadowEnvironment.setExternalStorageDirectory(Paths.get("/nonexistent-storage"));
		Robolectric.buildActivity(PictureList.class).setup();
		assertEquals("SDCARD에 저장을 할 수 없습니다.", ShadowToast.getTextOfLatestToast());
	}
}
