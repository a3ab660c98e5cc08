/*
 * Serves a two-control discover layout, starts MainActivity and checks that the served texts
 * appear on the first page and that the classify tab swaps the visible page. It then checks that a
 * recreated activity comes back with both pages, the first one shown, and working tabs.
 */
package com.valmelia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.valmelia.AppTestBase;
import com.valmelia.start.StartApp;
import com.valmelia.wuji.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

public class MainActivityTest extends AppTestBase {

	@Test
	public void discoverPageShowsTheServedLayoutAndTheTabsSwitchPages() throws Exception {
		// This raw JSON has no fangwenliang_state key; its three titles are expected on screen in
		// served order.
		serve("android.json", "{\"shouyebeans\":[{\"controlId\":\"title\",\"shouyeitembeans\":[{\"TITLE\":\"今日\"}]},"
				+ "{\"controlId\":\"articleList\",\"shouyeitembeans\":[{\"TITLE\":\"新闻甲\"},{\"TITLE\":\"新闻乙\"}]}]}");
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		// The layout arrives from the server after setup, so the test waits until the page's
		// channel list has children.
		StartApp.waitFor(() -> StartApp.channels(page(activity, 0)).getChildCount() > 0);
		assertEquals(Arrays.asList("今日", "新闻甲", "新闻乙"), StartApp.texts(StartApp.channels(page(activity, 0))));
		assertTrue(page(activity, 0).isShown());

		// After the tap, the test calls waitFor with no condition before it checks visibility.
		activity.findViewById(R.id.tab_classify).performClick();
		StartApp.waitFor(null);
		assertTrue(page(activity, 1).isShown());
		assertTrue(!page(activity, 0).isShown());

		// a turned screen keeps two pages, the discover page shown, and the tabs switch them
		MainActivity turned = controller.recreate().get();
		StartApp.waitFor(null);
		// Counting children, not only checking visibility, pins that recreation leaves exactly two
		// pages.
		assertEquals(2, ((ViewGroup) turned.findViewById(R.id.main_content)).getChildCount());
		assertTrue(page(turned, 0).isShown());
		assertFalse(page(turned, 1).isShown());
		turned.findViewById(R.id.tab_classify).performClick();
		StartApp.waitFor(null);
		assertTrue(page(turned, 1).isShown());
		assertFalse(page(turned, 0).isShown());
	}
}
