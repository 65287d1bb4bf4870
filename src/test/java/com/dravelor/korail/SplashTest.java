/*
 * Robolectric tests of the two ways past Splash: a touch, or a timer left to run, each leading to
 * a permission check. With all seven permissions granted, Splash starts Moongory and finishes.
 * With one withheld, a toast names it, nothing starts, and Splash still finishes.
 */
package com.dravelor.korail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The app's start: README's start command runs this test. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
	/**
	 * The withheld-permission test drops the last entry, so CAMERA must stay at the end.
	 */
	private static final String[] ASKED = { Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
			Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.INTERNET, Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA };

	@Before
	public void startServer() throws Exception {
		StandIn.start();
	}

	private Splash launch(String... granted) {
		// Grants only the listed permissions on the shadow application; TedPermission.check reads
		// this state from the running application.
		shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(granted);
		return Robolectric.buildActivity(Splash.class).setup().get();
	}

	private static MotionEvent touch() {
		// An ACTION_DOWN at (100, 100), with both down time and event time set to now.
		return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 100, 100, 0);
	}

	@Test
	public void touchWithPermissionsGrantedOpensHome() {
		Splash splash = launch(ASKED);
		splash.onTouchEvent(touch());

		assertEquals(Moongory.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void withheldPermissionIsNamedAndSplashCloses() {
		Splash splash = launch(java.util.Arrays.copyOf(ASKED, ASKED.length - 1));
		splash.onTouchEvent(touch());

		assertTrue(ShadowToast.getTextOfLatestToast().contains(Manifest.permission.CAMERA));
		assertEquals(null, shadowOf(splash).getNextStartedActivity());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void withoutTouchTheTimerChecksPermissions() {
		Splash splash = launch(ASKED);
		// Nothing has started at 4.9 s, and Moongory has started by 6.2 s (4900 + 1300 ms), so the
		// timer fires in between.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
		assertEquals(null, shadowOf(splash).getNextStartedActivity());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
		assertEquals(Moongory.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}
}
