package com.dravelor.korail;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.net.URI;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowMediaPlayer;

import server.StandInServer;

/** The host's part for the screen tests: the stand-in server, the click sound, and waiting. */
final class StandIn {
	static final int PORT = URI.create(System.getProperty("korail.server")).getPort();
	private static boolean started;

	static void start() throws IOException {
		if (!started) {
			StandInServer.start(PORT);
			started = true;
		}
		// Robolectric's MediaPlayer plays only sounds it is told about: the click lasts 40 ms.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(40, 0));
	}

	/** Runs the main looper, with the app's background threads going on, until done holds. */
	static void await(BooleanSupplier done) {
		long deadline = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > deadline)
				fail("timed out");
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
