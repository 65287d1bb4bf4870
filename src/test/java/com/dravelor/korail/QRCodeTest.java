/*
 * Tests the QR code screens under Robolectric against the server that StandIn starts before each
 * test. loadedList waits until a screen's list holds the expected number of rows, and the image
 * helpers read the picture each row would show. nextStarted and assertDetail check the intents a
 * screen starts for a result, covering QRCodeList rows, QR scan parsing, QRCodeLink links,
 * WebBrowser errors and DetailView's page URL. Touches go straight to an activity's onTouchEvent,
 * which is how the screens' close and menu zones are checked.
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
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** QRCodeList, QRCodeLink, WebBrowser and DetailView against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class QRCodeTest {
	/**
	 * The goods-page prefix that scanned URLs are parsed against; the digit after popuplist picks
	 * the content type.
	 */
	private static final String GOODS = "http://qrvendor.example/storeapp/goods/popuplist";
	/**
	 * DetailView prefixes its page with QRCodeList.QRVENDOR, and the URLs expected below start
	 * with this address, so in this build QRVENDOR resolves here.
	 */
	private static final String SERVER = "http://127.0.0.1:" + StandIn.PORT;

	@Before
	public void startServer() throws Exception {
		StandIn.start();
	}

	static ListView loadedList(Activity activity, int rows) {
		StandIn.await(() -> {
			ListView list = (ListView) activity.findViewById(R.id.list);
			// The adapter is set only once the rows have arrived, so both a null adapter and a
			// short count mean the list is still loading.
			return list.getAdapter() != null && list.getAdapter().getCount() == rows;
		});
		return (ListView) activity.findViewById(R.id.list);
	}

	static void touch(Activity activity, float x, float y) {
		// A single ACTION_DOWN handed to onTouchEvent is enough to trigger the screens' touch
		// zones.
		activity.onTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x, y, 0));
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** The picture a view shows, or null: an image view given a null bitmap shows none. */
	static Bitmap picture(ImageView view) {
		// Assumes a set drawable is a BitmapDrawable.
		return view.getDrawable() == null ? null : ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	static Bitmap image(ListView list, int row) {
		// A fresh row view is built for each call, so it shows whatever image the adapter holds at
		// that moment.
		return picture((ImageView) list.getAdapter().getView(row, null, list).findViewById(R.id.list_image));
	}

	private static Intent nextStarted(Activity activity) {
		return shadowOf(activity).getNextStartedActivityForResult().intent;
	}

	private static void assertDetail(Intent intent, String type, String number, String category, String info) {
		assertEquals(DetailView.class.getName(), intent.getComponent().getClassName());
		assertEquals(type, intent.getStringExtra("etContentTypeValue"));
		assertEquals(number, intent.getStringExtra("etContentNumberValue"));
		assertEquals(category, intent.getStringExtra("etCategoryNumberValue"));
		assertEquals(info, intent.getStringExtra("etInfoNumberValue"));
	}

	@Test
	public void listShowsEachOpenQRCodeWithItsImage() {
		QRCodeList screen = Robolectric.buildActivity(QRCodeList.class).setup().get();
		ListView list = loadedList(screen, 3);
		// The server has no image for the second code, so only the first and third rows show one.
		StandIn.await(() -> image(list, 2) != null);
		// The second row stays without an image even after the third row's image has arrived.
		assertNull(image(list, 1));
		assertNotNull(image(list, 0));
		assertEquals("제천 사과즙", text(list.getAdapter().getView(0, null, list), R.id.list_txt_name));
		assertEquals("제천역 안내", text(list.getAdapter().getView(2, null, list), R.id.list_txt_name));
	}

	@Test
	public void rowsOpenTheirGoodsPageOrLinks() {
		QRCodeList screen = Robolectric.buildActivity(QRCodeList.class).setup().get();
		ListView list = loadedList(screen, 3);

		list.performItemClick(null, 0, 0);
		// A row with content type 1 opens DetailView with its number, category and info number.
		assertDetail(nextStarted(screen), "1", "101", "5", "9");
		list.performItemClick(null, 1, 1);
		// A type-3 row opens DetailView with empty category and info numbers.
		assertDetail(nextStarted(screen), "3", "301", "", "");
		list.performItemClick(null, 2, 2);
		// The third row has no goods page, so it opens QRCodeLink with its id, code and sequence
		// number.
		Intent links = nextStarted(screen);
		assertEquals(QRCodeLink.class.getName(), links.getComponent().getClassName());
		assertEquals("q3", links.getStringExtra("etIdValue"));
		assertEquals("QR0003", links.getStringExtra("etQrCodeValue"));
		assertEquals("3", links.getStringExtra("etSeqNoValue"));
	}

	@Test
	public void scanParsingRules() {
		QRCodeList screen = Robolectric.buildActivity(QRCodeList.class).setup().get();
		loadedList(screen, 3);

		// popuplist2 still gives content type "1", and the missing category and info number become
		// empty strings.
		screen.performQRCodeScan(GOODS + "2.asp?num=77", 0);
		assertDetail(nextStarted(screen), "1", "77", "", "");
		screen.performQRCodeScan(GOODS + "1.asp?num=12&cat=5", 0);
		assertDetail(nextStarted(screen), "1", "12", "5", "");
		// An empty cat value stays empty, while info_num is read after it.
		screen.performQRCodeScan(GOODS + "1.asp?num=12&cat=&info_num=9", 0);
		assertDetail(nextStarted(screen), "1", "12", "", "9");
		// An unknown parameter between the others is skipped.
		screen.performQRCodeScan(GOODS + "1.asp?num=12&cat=5&lang=2&info_num=9", 0);
		assertDetail(nextStarted(screen), "1", "12", "5", "9");
		// For type 3, cat and info_num are ignored even when present.
		screen.performQRCodeScan(GOODS + "3.asp?num=301&cat=7&info_num=9", 0);
		assertDetail(nextStarted(screen), "3", "301", "", "");

		// An unrecognised page number starts nothing.
		screen.performQRCodeScan(GOODS + "9.asp?num=1", 0);
		assertNull(shadowOf(screen).getNextStartedActivityForResult());

		String longest = GOODS + "1.asp?num=";
		// With position 1 and a URL that ends at num=, the scan opens QRCodeLink for the second
		// list row, id q2, instead of a goods page.
		screen.performQRCodeScan(longest, 1);
		Intent links = nextStarted(screen);
		assertEquals(QRCodeLink.class.getName(), links.getComponent().getClassName());
		assertEquals("q2", links.getStringExtra("etIdValue"));
	}

	@Test
	public void listZonesCloseOrReturnTheirMenu() {
		QRCodeList screen = Robolectric.buildActivity(QRCodeList.class).setup().get();
		// The top-left zone finishes the screen without a result intent.
		touch(screen, 50, 70);
		assertTrue(screen.isFinishing());
		assertNull(shadowOf(screen).getResultIntent());

		String[] menus = { "HOME", "QRCODE", "SEARCH", "CONTACT_US" };
		for (int i = 0; i < menus.length; i++) {
			// Across the bottom at y = 800, the four zones start at x = 60, 180, 300 and 420 and
			// return HOME, QRCODE, SEARCH and CONTACT_US in that order.
			touch(screen, 120 * i + 60, 800);
			assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
			assertEquals(menus[i], shadowOf(screen).getResultIntent().getStringExtra("rtMenuValue"));
		}
	}

	@Test
	public void linksOpenWebBrowserAndShowItsError() {
		Intent intent = new Intent().putExtra("etIdValue", "q3").putExtra("etQrCodeValue", "QR0003");
		QRCodeLink screen = Robolectric.buildActivity(QRCodeLink.class, intent).setup().get();
		ListView list = loadedList(screen, 2);
		assertEquals("열차 시간표", text(list.getAdapter().getView(1, null, list), R.id.list_txt_name));

		list.performItemClick(null, 0, 0);
		Intent browser = nextStarted(screen);
		assertEquals(WebBrowser.class.getName(), browser.getComponent().getClassName());
		// The first link is a goods page on the server address, with empty category and info
		// number.
		assertEquals(SERVER + "/storeapp/goods/popuplist2.asp?num=201&cat=&info_num=", browser.getStringExtra("etURLValue"));

		// A result carrying rtError from WebBrowser is shown as a toast with that text.
		shadowOf(screen).receiveResult(browser, Activity.RESULT_OK, new Intent().putExtra("rtError", "net::ERR_CONNECTION_REFUSED"));
		assertEquals("net::ERR_CONNECTION_REFUSED", ShadowToast.getTextOfLatestToast());

		touch(screen, 50, 70);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void webBrowserLoadsItsUrlAndReturnsAFailedLoad() {
		String url = SERVER + "/guide/timetable.html";
		WebBrowser browser = Robolectric.buildActivity(WebBrowser.class, new Intent().putExtra("etURLValue", url)).setup().get();
		WebView webView = (WebView) browser.findViewById(R.id.webview);
		assertEquals(url, shadowOf(webView).getLastLoadedUrl());

		// Calling the client's onReceivedError directly simulates a failed load.
		shadowOf(webView).getWebViewClient().onReceivedError(webView, -6, "net::ERR_CONNECTION_REFUSED", url);
		assertTrue(browser.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(browser).getResultCode());
		assertEquals("net::ERR_CONNECTION_REFUSED", shadowOf(browser).getResultIntent().getStringExtra("rtError"));
	}

	@Test
	public void detailViewLoadsItsGoodsPageAndReturnsShopping() {
		Intent intent = new Intent().putExtra("etContentTypeValue", "3").putExtra("etContentNumberValue", "301")
				.putExtra("etCategoryNumberValue", "7").putExtra("etInfoNumberValue", "");
		DetailView detail = Robolectric.buildActivity(DetailView.class, intent).setup().get();
		WebView webView = (WebView) detail.findViewById(R.id.webview);
		// Unlike a scan, DetailView passes a type-3 category through, and an empty info number
		// leaves info_num= empty at the end of the URL.
		assertEquals(SERVER + "/storeapp/goods/popuplist3.asp?num=301&cat=7&info_num=", shadowOf(webView).getLastLoadedUrl());

		detail.findViewById(R.id.button_shopping).performClick();
		assertTrue(detail.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
		assertEquals("SHOPPING", shadowOf(detail).getResultIntent().getStringExtra("rtReturnValue"));
	}

	@Test
	public void qrCodeMapOpens() {
		QRCodeMap screen = Robolectric.buildActivity(QRCodeMap.class).setup().get();
		// Only checks that the screen builds and stays open.
		assertFalse(screen.isFinishing());
	}
}
