/*
 * Checks Moongory's controls and result handling with Robolectric's shadow activity, without
 * running the screens it starts. click presses a control and returns the next activity started for
 * a result, so each check reads the intent Moongory built. Results are sent back through
 * receiveResult, which calls Moongory's onActivityResult with the request code of the intent they
 * name.
 */
package com.dravelor.korail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MoongoryTest {
	private Moongory home;
	private ShadowActivity shadow;

	@Before
	public void launch() {
		home = Robolectric.buildActivity(Moongory.class).setup().get();
		shadow = shadowOf(home);
	}

	private ShadowActivity.IntentForResult click(int id) {
		home.findViewById(id).performClick();
		// Returns null when the click started nothing for a result.
		return shadow.getNextStartedActivityForResult();
	}

	@Test
	public void eachControlStartsItsScreen() {
		Intent map = click(R.id.button01).intent;
		assertEquals(MainMap.class.getName(), map.getComponent().getClassName());
		// All four selection extras are empty strings, so MainMap starts with nothing preselected.
		for (String key : new String[] { "etIdxValue", "etBigValue", "etMiddleValue", "etSamllValue" })
			assertEquals("", map.getStringExtra(key));

		assertEquals(QRCodeList.class.getName(), click(R.id.button02).intent.getComponent().getClassName());

		Intent search = click(R.id.button03).intent;
		assertEquals(SearchList.class.getName(), search.getComponent().getClassName());
		assertEquals("1", search.getStringExtra("etParentValue"));
		assertEquals("12", search.getStringExtra("etCategoryValue"));
		assertEquals("제천 맛집", search.getStringExtra("etTitleValue"));

		assertEquals(PictureList.class.getName(), click(R.id.button04).intent.getComponent().getClassName());

		// The station map is started without asking for a result, so it appears in the plain
		// started-activity queue instead.
		home.findViewById(R.id.button05).performClick();
		assertEquals(platformMap.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void menuResultsOpenTheirScreens() {
		ShadowActivity.IntentForResult qrcodes = click(R.id.button02);
		// Any request code other than MAIN_MAP is routed by rtMenuValue, so the QR code list's
		// request code is reused here for all three menu values.
		shadow.receiveResult(qrcodes.intent, Activity.RESULT_OK, new Intent().putExtra("rtMenuValue", "QRCODE"));
		assertEquals(QRCodeList.class.getName(), shadow.getNextStartedActivityForResult().intent.getComponent().getClassName());

		shadow.receiveResult(qrcodes.intent, Activity.RESULT_OK, new Intent().putExtra("rtMenuValue", "SEARCH"));
		assertEquals(SearchList.class.getName(), shadow.getNextStartedActivityForResult().intent.getComponent().getClassName());

		shadow.receiveResult(qrcodes.intent, Activity.RESULT_OK, new Intent().putExtra("rtMenuValue", "HOME"));
		// HOME leaves the user on the home screen, so nothing is started.
		assertNull(shadow.getNextStartedActivityForResult());
	}

	@Test
	public void mapResultOpensDetailViewForTheContent() {
		ShadowActivity.IntentForResult map = click(R.id.button01);
		// The map returns only a content number; Moongory adds content type "1" and an empty
		// category and info number before opening DetailView.
		shadow.receiveResult(map.intent, Activity.RESULT_OK, new Intent().putExtra("rtContentNumberValue", "1001"));

		Intent detail = shadow.getNextStartedActivityForResult().intent;
		assertEquals(DetailView.class.getName(), detail.getComponent().getClassName());
		assertEquals("1", detail.getStringExtra("etContentTypeValue"));
		assertEquals("1001", detail.getStringExtra("etContentNumberValue"));
		assertEquals("", detail.getStringExtra("etCategoryNumberValue"));
	}
}
