/*
 * Starts MoreNearShop_Activity with an Intent that holds a list of NearShopInfo under "array", or
 * with no list at all, then reads back the rows of its list. The tests cover the leading-ad rule
 * driven by MainActivity.isHasGuangGao, and the map button that shows an overlay and opens the map
 * screen. They also cover taps that go to a web page or to a detail screen depending on the shop's
 * URL. Search results are handed straight to onPoiSearched, against the query the activity built
 * itself. The last test checks what the activity releases when it is destroyed.
 */
package com.valmelia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.Photo;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.valmelia.AppTestBase;
import com.valmelia.adapter.NeasShopAdpter;
import com.valmelia.bean.NearShopInfo;
import com.valmelia.start.StartApp;
import com.valmelia.wuji.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The nearby-shops screen, started with the shops under "array" as the host starts it. */
public class MoreNearShopTest extends AppTestBase {
	/**
	 * The toast the screen shows when a search yields nothing usable; several tests wait for it or
	 * compare against it.
	 */
	private static final String NONE = "对不起，没有搜索到相关数据！";

	private NearShopInfo shop(String title, String url) {
		NearShopInfo shop = new NearShopInfo();
		shop.setTitle(title);
		// Every shop is 120 away, so each row pairs its title with "120米". The picture is the stub
		// server's icon, so row images can really load.
		shop.setDistance("120");
		shop.setPicture(server.base + "/images/icon.png");
		shop.setUrl(url);
		return shop;
	}

	private static ActivityController<MoreNearShop_Activity> start(ArrayList<NearShopInfo> shops) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreNearShop_Activity.class);
		// With null, no "array" extra is added: the screen starts with no handed shops.
		if (shops != null) {
			intent.putExtra("array", shops);
		}
		return Robolectric.buildActivity(MoreNearShop_Activity.class, intent).setup();
	}

	private static List<String> rows(MoreNearShop_Activity activity) {
		// texts lists every visible text of the list in order, so each shop adds its title and
		// then its distance.
		return StartApp.texts(activity.findViewById(R.id.mList));
	}

	private static PoiItem poi(String title, int photos) {
		PoiItem poi = new PoiItem("id", new LatLonPoint(31.2, 121.4), title, "");
		// Distance 300 shows as "300米". Photos are copies of one photo, so a count of 0 gives a
		// place with no picture.
		poi.setDistance(300);
		poi.setPhotos(Collections.nCopies(photos, new Photo("外观", "http://img.invalid/" + title + ".png")));
		return poi;
	}

	@Test
	public void handedShopsAreListedWithoutTheLeadingAdWhenThereIsOne() throws Exception {
		MoreNearShop_Activity activity = start(new ArrayList<>(Arrays.asList(shop("甲", ""), shop("乙", "")))).get();
		// The ad flag is false here because startServer reset it, so the first shop is kept.
		assertEquals(Arrays.asList("甲", "120米", "乙", "120米"), rows(activity));
		ListView list = (ListView) activity.findViewById(R.id.mList);
		// Waits for the first row's image, fetched from the stub server, to be set.
		StartApp.waitFor(() -> list.getChildCount() > 0
				&& ((ImageView) list.getChildAt(0).findViewById(R.id.item_image)).getDrawable() != null);

		// With the flag set, the first handed shop is treated as an ad and dropped: of two shops
		// only the second is listed.
		MainActivity.isHasGuangGao = true;
		activity = start(new ArrayList<>(Arrays.asList(shop("广告", ""), shop("甲", "")))).get();
		assertEquals(Arrays.asList("甲", "120米"), rows(activity));

		// With no list the rows are empty, yet the title bar still shows its two texts first.
		activity = start(null).get();
		assertEquals(Arrays.asList(), rows(activity));
		assertEquals(Arrays.asList("附近商户", "地图"), StartApp.texts(activity.findViewById(R.id.title).getRootView())
				.subList(0, 2));
	}

	@Test
	public void backClosesAndTheMapOpensWithTheShopsBehindABriefOverlay() throws Exception {
		MoreNearShop_Activity activity = start(new ArrayList<>(Arrays.asList(shop("甲", ""), shop("乙", "")))).get();
		View overlay = activity.findViewById(R.id.map_dialog_bg);
		activity.findViewById(R.id.secondtitle).performClick();
		// The overlay shows at once after the map button tap, before the map screen is even built.
		assertEquals(View.VISIBLE, overlay.getVisibility());
		Intent map = nextStarted();
		assertEquals(MoreNearShopMap_Activity.class.getName(), map.getComponent().getClassName());
		MoreNearShopMap_Activity mapScreen = Robolectric.buildActivity(MoreNearShopMap_Activity.class, map).setup().get();
		// The map screen lists the shops as title, two spaces and distance, one per line, so the
		// handed list reached it through the Intent.
		assertEquals(Arrays.asList("地图", "甲  120米\n乙  120米\n"), StartApp.texts(mapScreen.getWindow().getDecorView()));
		// Advances the main looper clock by 2000 ms so delayed work due in that span runs; by then
		// the overlay is hidden again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		assertEquals(View.GONE, overlay.getVisibility());

		activity.findViewById(R.id.back).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aShopWithAUrlOpensItsPageAndOneWithoutItsDetail() throws Exception {
		MoreNearShop_Activity activity = start(new ArrayList<>(Arrays.asList(shop("甲", "http://shop.invalid/1"),
				shop("乙", "")))).get();
		ListView list = (ListView) activity.findViewById(R.id.mList);
		// Position 0 has a non-empty URL, so the tap opens WebActivity with that URL under "url".
		list.performItemClick(null, 0, 0);
		Intent web = nextStarted();
		assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("http://shop.invalid/1", web.getStringExtra("url"));

		// Position 1 has an empty URL, so the tap starts the detail screen instead.
		list.performItemClick(null, 1, 1);
		Intent detail = nextStarted();
		MoreNearShop_detail_Activity screen = Robolectric.buildActivity(MoreNearShop_detail_Activity.class, detail)
				.setup().get();
		// The detail screen shows the title twice and then the distance, and loads the picture
		// from the server.
		assertEquals(Arrays.asList("乙", "乙", "120米"), StartApp.texts(screen.getWindow().getDecorView()));
		ImageView picture = (ImageView) screen.findViewById(R.id.item_image);
		StartApp.waitFor(() -> picture.getDrawable() != null);
	}

	@Test
	public void mallSearchStartsAndAppendsResultsForItsQueryWithATitleAndAPhoto() throws Exception {
		MoreNearShop_Activity activity = start(null).get();
		// no network here: the SDK itself answers 1804
		StartApp.waitFor(() -> NONE.equals(ShadowToast.getTextOfLatestToast()));
		// The private query and search objects are read so results can be built against the
		// activity's own query.
		PoiSearch.Query query = ReflectionHelpers.getField(activity, "query");
		LatLonPoint centre = ((PoiSearch) ReflectionHelpers.getField(activity, "poiSearch")).getBound().getCenter();
		assertEquals(Arrays.asList(31.204489, 121.395666), Arrays.asList(centre.getLatitude(), centre.getLongitude()));
		// Of three places only the one with both a title and a photo becomes a row; the second has
		// no photo and the third has an empty title.
		ArrayList<PoiItem> pois = new ArrayList<>(Arrays.asList(poi("商场甲", 1), poi("无图", 0), poi("", 1)));
		activity.onPoiSearched(PoiResult.createPagedResult(query, null, null, null, 20, 1, pois), 1000);
		assertEquals(Arrays.asList("商场甲", "300米"), rows(activity));

		// A result for another query is ignored: the rows stay as they were, with nothing
		// appended.
		PoiSearch.Query other = new PoiSearch.Query("酒店", "", "");
		activity.onPoiSearched(PoiResult.createPagedResult(other, null, null, null, 20, 1, pois), 1000);
		assertEquals(Arrays.asList("商场甲", "300米"), rows(activity));
		// Code 1000 with a null result, and code 1804 even with a result, each add exactly one
		// toast carrying the no-data text.
		for (int code : new int[] {1000, 1804}) {
			int before = ShadowToast.shownToastCount();
			activity.onPoiSearched(code == 1000 ? null : PoiResult.createPagedResult(query, null, null, null, 20, 1, pois), code);
			assertEquals(before + 1, ShadowToast.shownToastCount());
			assertEquals(NONE, ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void leavingHidesTheOverlayAndDropsTheAdaptersBitmapUtils() {
		ActivityController<MoreNearShop_Activity> controller = start(new ArrayList<>(Arrays.asList(shop("甲", ""))));
		MoreNearShop_Activity activity = controller.get();
		activity.findViewById(R.id.secondtitle).performClick();
		// The overlay is still shown from the map tap when the activity is left; destroying hides
		// it and sets the adapter's bitmapUtils to null.
		controller.pause().stop().destroy();
		assertEquals(View.GONE, activity.findViewById(R.id.map_dialog_bg).getVisibility());
		assertNull(((NeasShopAdpter) ReflectionHelpers.getField(activity, "neasShopAdpter")).bitmapUtils);
	}
}
