/*
 * Serves both pages a layout whose first control is a threeColumnAd grid with one item per entry
 * of LINKS, followed by a two-item articleList. The tests tap items and inspect the Intent that
 * each tap starts. tap finds an item by its link's index in LINKS, so a link's grid position
 * equals that index. Every test repeats its taps on page 0 and page 1, holding both fragments to
 * the same routing. Between taps, preference values and Myurl.Area_id are changed to reach each
 * branch. open builds the started screen so its shown texts can be read.
 */
package com.valmelia.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.VideoView;

import com.valmelia.AppTestBase;
import com.valmelia.activity.MainActivity;
import com.valmelia.request.Myurl;
import com.valmelia.start.StartApp;
import com.valmelia.util.GetUUID;
import com.valmelia.wuji.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.util.Arrays;
import java.util.List;

/** Each kind of link, tapped on a served page of either fragment, reaches its screen with its data. */
public class LinksTest extends AppTestBase {
	/**
	 * Item i carries entry i as its URL and "L" plus i as its title; the final empty link starts
	 * nothing.
	 */
	private static final List<String> LINKS = Arrays.asList("callapp:zhibo", "callapp:dianbo", "Callsm",
			"callapp:WeChatTX", "callapp:Game", "callapp:Lision", "callcms:news", "calldp:qb:/video/a.mp4:/images/a.png",
			"callQMXB", "callapp:ZNKJ", "tel:12300000000", "http://shop.invalid/home.do", "http://news.invalid/a?x=1",
			"http://news.invalid/b", "http://news.invalid/c?onapp=yes", "");
	private MainActivity activity;

	/** Both pages show the links as one grid of titled items. */
	private void start() throws Exception {
		JSONObject[] items = new JSONObject[LINKS.size()];
		for (int i = 0; i < items.length; i++) {
			items[i] = item("L" + i, "", LINKS.get(i));
		}
		// The articleList's two items let the web test tap an article as well as a grid cell.
		serveBoth(layout("1", control("threeColumnAd", items),
				control("articleList", item("A0", "", "http://news.invalid/a0"), item("A1", "", "http://news.invalid/a1"))));
		activity = startMain();
		// Both pages must hold both controls before any tap, so the grid and the article list
		// exist on each.
		StartApp.waitFor(() -> StartApp.channels(page(activity, 0)).getChildCount() == 2
				&& StartApp.channels(page(activity, 1)).getChildCount() == 2);
	}

	/** Taps the link on the page; gives the screen that it started, if any. */
	private Intent tap(int page, String link) throws Exception {
		// Child 0 of the page's list is the threeColumnAd grid.
		MyGridView grid = (MyGridView) StartApp.channels(page(activity, page)).getChildAt(0);
		grid.performItemClick(null, LINKS.indexOf(link), 0);
		// The result is null when the tap started nothing, which tests use for links that only
		// show a toast.
		StartApp.waitFor(null);
		return nextStarted();
	}

	private static String screen(Intent intent) {
		return intent.getComponent().getClassName();
	}

	/** Opens the screen as the system would and gives the texts it shows. */
	@SuppressWarnings("unchecked")
	private static List<String> open(Intent intent) throws Exception {
		// Builds whatever activity class the Intent names, reflectively, with that Intent as its
		// start Intent.
		Activity screen = Robolectric.buildActivity((Class<Activity>) Class.forName(screen(intent)), intent).setup().get();
		return StartApp.texts(screen.getWindow().getDecorView());
	}

	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void appLinksOpenTheirScreensOrSayTheyAreNotOpenYet() throws Exception {
		// With activity checks on, starting a screen that cannot be resolved throws, so each
		// expected screen must exist for this app.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		start();
		// Each row holds the link, the expected activity's simple name, and the first text that
		// screen shows.
		String[][] screens = {{"callapp:zhibo", "Zhibo_Activity", "直播"}, {"callapp:dianbo", "Dianbo_Activitys", "点播"},
				{"Callsm", "CaptureActivity", "扫一扫"}, {"callapp:WeChatTX", "WeChatTiXianActivity", "微信提现"}};
		for (int page = 0; page < 2; page++) {
			for (String[] s : screens) {
				Intent intent = tap(page, s[0]);
				assertEquals("com.valmelia.activity." + s[1], screen(intent));
				assertEquals(s[2], open(intent).get(0));
			}
			// These two links start nothing and only show the not-open-yet toast.
			for (String link : new String[] {"callapp:Game", "callapp:Lision"}) {
				assertNull(tap(page, link));
				assertEquals("暂未开通此功能，敬请期待...", toast());
			}
		}
	}

	@Test
	public void reporterLinkNeedsALoggedInUserAndHandsOnUserAddressAndChannel() throws Exception {
		start();
		for (int page = 0; page < 2; page++) {
			// Without an id the reporter link starts nothing and asks the user to log in.
			prefs().edit().remove("id").commit();
			assertNull(tap(page, "callcms:news"));
			assertEquals("请先登录", toast());
			// With id and location set, the Intent carries user, address and channel; the channel
			// is the part after "callcms:".
			prefs().edit().putString("id", "u7").putString("location", "上海").commit();
			Intent intent = tap(page, "callcms:news");
			assertEquals("com.valmelia.reporter.activity.MainActivity", screen(intent));
			assertEquals(Arrays.asList("爆料", "用户：u7\n地址：上海\n频道：news"), open(intent));
		}
	}

	@Test
	public void videoLinkPlaysItsSource() throws Exception {
		start();
		for (int page = 0; page < 2; page++) {
			// The part after "calldp:" is split at each colon into the three vodData strings.
			Intent intent = tap(page, "calldp:qb:/video/a.mp4:/images/a.png");
			assertArrayEquals(new String[] {"qb", "/video/a.mp4", "/images/a.png"}, intent.getStringArrayExtra("vodData"));
			Activity player = Robolectric.buildActivity(com.valmelia.activity.DianBoNewsActivity.class, intent).setup().get();
			ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.video));
			// The relative video path is joined to the server base, and the player has started.
			assertEquals(server.base + "/video/a.mp4", video.getVideoURIString());
			assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
		}
	}

	@Test
	public void treasureHuntOpensTheMapOnlyForAnOpenAreaAndALoggedInUser() throws Exception {
		// Area 310101 is open and 310102 closed. The empty area id gets its own toast below even
		// though its entry is true.
		serve("areas.json", "{\"310101\": true, \"310102\": false, \"\": true}");
		start();
		for (int page = 0; page < 2; page++) {
			// Without redbagIP the tap starts nothing and, even after a wait, adds no toast.
			prefs().edit().remove("redbagIP").commit();
			assertNull(tap(page, "callQMXB"));
			int toasts = ShadowToast.shownToastCount();
			StartApp.waitFor(null);
			assertEquals(toasts, ShadowToast.shownToastCount());

			prefs().edit().putString("redbagIP", server.base).putString("id", "u7").commit();
			Myurl.Area_id = "310101";
			Intent intent = tap(page, "callQMXB");
			// The map may start only after the server's area answer, so when the tap itself
			// returned nothing the Intent is awaited.
			if (intent == null) {
				StartApp.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
				intent = nextStarted();
			}
			assertEquals("u7", intent.getStringExtra("userID"));
			assertEquals("310101", intent.getStringExtra("areaID"));
			// The map key comes from the app's string resource.
			assertEquals(activity.getString(R.string.Map_key), intent.getStringExtra("mapKey"));
			assertEquals(Arrays.asList("寻宝", "区域：310101\n用户：u7"), open(intent));

			// Each case gives area, user id and expected toast: a closed area, an empty area, and
			// no logged-in user; none starts a screen.
			String[][] cases = {{"310102", "u7", "该区域暂未开放寻宝活动"}, {"", "u7", "暂无活动，敬请期待!"}, {"310101", "", "请先登录"}};
			for (String[] c : cases) {
				Myurl.Area_id = c[0];
				prefs().edit().putString("id", c[1]).commit();
				int before = ShadowToast.shownToastCount();
				assertNull(tap(page, "callQMXB"));
				StartApp.waitFor(() -> ShadowToast.shownToastCount() > before);
				assertEquals(c[2], toast());
			}
		}
		// The last case left area 310101 and an empty id; with the server down the same tap gives
		// a different toast on both pages.
		server.stop();
		for (int page = 0; page < 2; page++) {
			int before = ShadowToast.shownToastCount();
			tap(page, "callQMXB");
			StartApp.waitFor(() -> ShadowToast.shownToastCount() > before);
			assertEquals("寻宝功能暂未开放!", toast());
		}
	}

	@Test
	public void p2pLinkStartsTheAppByNameOrOffersItWhenNotInstalled() throws Exception {
		start();
		for (int page = 0; page < 2; page++) {
			// With checks off, the other package's LogoActivity can be started even though this
			// app cannot resolve it.
			shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
			prefs().edit().remove("id").commit();
			assertNull(tap(page, "callapp:ZNKJ"));
			assertEquals("请先登录", toast());
			prefs().edit().putString("id", "u7").putString("name", "小明").putString("password", "pw").commit();
			// the password goes only to the app that is signed as this one
			Signature ours = new Signature("0a01");
			// Gives this app's own package the signature "ours", against which the p2p package is
			// compared.
			ShadowPackageManager packages = shadowOf(activity.getPackageManager());
			packages.getInternalMutablePackageInfo(activity.getPackageName()).signatures = new Signature[] {ours};
			// Installs the p2p package signed first with ours and then with another signature, and
			// taps after each install.
			for (Signature signed : new Signature[] {ours, new Signature("0b02")}) {
				PackageInfo p2p = new PackageInfo();
				p2p.packageName = "com.valmelia.p2p";
				p2p.signatures = new Signature[] {signed};
				packages.installPackage(p2p);
				Intent intent = tap(page, "callapp:ZNKJ");
				assertEquals("com.jwkj.activity.LogoActivity", screen(intent));
				assertEquals("com.valmelia.p2p", intent.getComponent().getPackageName());
				assertEquals("u7", intent.getStringExtra("uid"));
				assertEquals("小明", intent.getStringExtra("userName"));
				// The password travels only with the matching signature; otherwise the extra is
				// absent.
				assertEquals(signed == ours ? "pw" : null, intent.getStringExtra("passWord"));
			}

			// With checks back on, the same tap starts Down_yyp2p_Activity instead of the other
			// app.
			shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
			Intent intent = tap(page, "callapp:ZNKJ");
			assertEquals("com.valmelia.activity.Down_yyp2p_Activity", screen(intent));
			assertEquals("智能看家", open(intent).get(0));
		}
	}

	@Test
	public void webLinksOpenInTheWebScreensWithTheAppMarkAddedOnce() throws Exception {
		start();
		// The mark the app appends to web links, including this device's id from GetUUID.
		String mark = "onapp=yes&uuid=" + GetUUID.getMyUUID(activity);
		for (int page = 0; page < 2; page++) {
			// A tel link becomes a dial Intent whose data is the link unchanged.
			Intent dial = tap(page, "tel:12300000000");
			assertEquals(Intent.ACTION_DIAL, dial.getAction());
			assertEquals("tel:12300000000", dial.getDataString());

			// A .do link opens WebShopActivity with the mark joined by '?', and its WebView loads
			// exactly that URL.
			Intent shop = tap(page, "http://shop.invalid/home.do");
			assertEquals("com.valmelia.activity.WebShopActivity", screen(shop));
			assertEquals("http://shop.invalid/home.do?" + mark, shop.getStringExtra("url"));
			Activity web = Robolectric.buildActivity(com.valmelia.activity.WebShopActivity.class, shop).setup().get();
			assertEquals(shop.getStringExtra("url"), shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());

			// The mark joins with '&' when the URL already has a query, and with '?' when it does
			// not. A URL already holding onapp=yes passes through unchanged.
			Intent withQuery = tap(page, "http://news.invalid/a?x=1");
			assertEquals("com.valmelia.activity.WebActivity", screen(withQuery));
			assertEquals("http://news.invalid/a?x=1&" + mark, withQuery.getStringExtra("url"));
			assertEquals("http://news.invalid/b?" + mark, tap(page, "http://news.invalid/b").getStringExtra("url"));
			assertEquals("http://news.invalid/c?onapp=yes", tap(page, "http://news.invalid/c?onapp=yes").getStringExtra("url"));
			assertNull(tap(page, ""));

			// Child 1 is the article list. Position 1 is item A1, which opens in WebActivity with
			// the mark added.
			ListView articles = (ListView) StartApp.channels(page(activity, page)).getChildAt(1);
			articles.performItemClick(articles.getChildAt(1), 1, 1);
			Intent article = nextStarted();
			assertEquals("com.valmelia.activity.WebActivity", screen(article));
			assertEquals("http://news.invalid/a1?" + mark, article.getStringExtra("url"));
		}
	}
}
