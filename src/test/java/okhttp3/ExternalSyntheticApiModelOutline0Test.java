/*
 * Tests two helpers of ExternalSyntheticApiModelOutline0. getCached must return a ClassValue's
 * value, computed once per class. The exception factories must pass the file, other file and
 * reason through to the NIO exceptions.
 */
package okhttp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.nio.file.NoSuchFileException;

import org.junit.Test;

public class ExternalSyntheticApiModelOutline0Test {
	@Test
	public void getCachedReturnsTheValueComputedOnce() {
		ClassValue<Object> names = new ClassValue<Object>() {
			@Override
			protected Object computeValue(Class<?> type) {
				// Builds a new StringBuilder on each call, so assertSame fails if getCached
				// computes the value again instead of reusing the stored one.
				return new StringBuilder(type.getSimpleName());
			}
		};
		Object first = ExternalSyntheticApiModelOutline0.getCached(names, String.class);
		assertEquals("String", first.toString());
		assertSame(first, ExternalSyntheticApiModelOutline0.getCached(names, String.class));
	}

	@Test
	public void factoriesBuildTheExceptionsTheyName() {
		NoSuchFileException missing = ExternalSyntheticApiModelOutline0.newNoSuchFileException("a.txt", "b.txt", "gone");
		assertEquals("a.txt", missing.getFile());
		assertEquals("b.txt", missing.getOtherFile());
		assertEquals("gone", missing.getReason());
		// The other file may be null; only the file is checked for it.
		assertEquals("c.txt", ExternalSyntheticApiModelOutline0.newFileSystemException("c.txt", null, "busy").getFile());
	}
}
