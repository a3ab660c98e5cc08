package com.valmelia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valmelia.AppTestBase;
import com.valmelia.start.StartApp;
import com.valmelia.wuji.R;

import org.junit.Test;

import java.util.Arrays;

public class MainActivityTest extends AppTestBase {

	@Test
	public void discoverPageShowsTheServedLayoutAndTheTabsSwitchPages() throws Exception {
		serve("android.json", "{\"shouyebeans\":[{\"controlId\":\"title\",\"shouyeitembeans\":[{\"TITLE\":\"今日\"}]},"
				+ "{\"controlId\":\"articleList\",\"shouyeitembeans\":[{\"TITLE\":\"新闻甲\"},{\"TITLE\":\"新闻乙\"}]}]}");
		MainActivity activity = startMain();
		StartApp.waitFor(() -> StartApp.channels(page(activity, 0)).getChildCount() > 0);
		assertEquals(Arrays.asList("今日", "新闻甲", "新闻乙"), StartApp.texts(StartApp.channels(page(activity, 0))));
		assertTrue(page(activity, 0).isShown());

		activity.findViewById(R.id.tab_classify).performClick();
		StartApp.waitFor(null);
		assertTrue(page(activity, 1).isShown());
		assertTrue(!page(activity, 0).isShown());
	}
}
