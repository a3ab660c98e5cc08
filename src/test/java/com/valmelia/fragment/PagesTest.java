/*
 * Drives FindFragment and ClassifyFragment through served layouts, through layouts cached under
 * the "find" and "class" preferences, and with a stopped server, checking the views each control
 * type builds. channels taps a page's tab before returning its list, so each check runs on the
 * page being shown. texts gives a list's visible texts in order, and most tests compare that
 * against a whole expected list. pageAt finds ViewPager children by their stored page position,
 * since child order need not follow page index. Each test loops over both pages.
 */
package com.valmelia.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valmelia.AppTestBase;
import com.valmelia.activity.MainActivity;
import com.valmelia.start.StartApp;
import com.valmelia.view.AutoTextView;
import com.valmelia.wuji.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Both pages (FindFragment, ClassifyFragment) built from served and cached layouts. */
public class PagesTest extends AppTestBase {
	/**
	 * The preference key under which page 0 and page 1 cache their layouts, indexed by page.
	 */
	private static final String[] PREFS = {"find", "class"};

	/** Switches to the page by its tab and gives its list of controls. */
	private static ViewGroup channels(MainActivity activity, int page) {
		activity.findViewById(page == 0 ? R.id.tab_find : R.id.tab_classify).performClick();
		return StartApp.channels(page(activity, page));
	}

	private static JSONObject[] items(String prefix, int count, String img) throws Exception {
		JSONObject[] items = new JSONObject[count];
		for (int i = 0; i < count; i++) {
			items[i] = item(prefix.isEmpty() ? "" : prefix + (i + 1), img, "http://news.invalid/" + i);
		}
		return items;
	}

	/** The view of the pager's page at that index, while the pager holds it. */
	static View pageAt(ViewPager pager, int index) {
		// position is a non-public field of the pager's layout params holding the page index, so
		// it is read by reflection. The result is null while the pager holds no view for that
		// index.
		for (int i = 0; i < pager.getChildCount(); i++) {
			if ((int) ReflectionHelpers.getField(pager.getChildAt(i).getLayoutParams(), "position") == index) {
				return pager.getChildAt(i);
			}
		}
		return null;
	}

	@Test
	public void everyControlTypeRendersOnBothPages() throws Exception {
		serveBoth(layout("0",
				control("slider", item("头条一", "/images/banner1.png", ""), item("头条二", "/images/banner2.png", ""),
						item("头条三", "/images/banner3.png", "")),
				control("hot", items("热点", 2, "")),
				control("navIcon", items("甲", 5, "/images/icon.png")),
				control("navIcon", items("图标", 9, "/images/icon.png")),
				control("space"), control("line"), control("title", item("精选", "", "")),
				control("articleList", items("文章", 2, "/images/icon.png")),
				control("threeColumnAd", items("三", 3, "/images/icon.png")),
				control("threeColumnAd", items("", 3, "/images/icon.png")),
				control("twoColumnAd", items("二", 2, "/images/icon.png")),
				control("twoColumnAd", items("", 2, "/images/icon.png")),
				control("oneColumnAd", item("", "/images/banner3.png", ""))));
		MainActivity activity = startMain();
		// The carousel shows only its current title, and hot shows its label and one headline.
		// Space, line, the untitled ad grids and the one-column ad add no text.
		List<String> expected = new ArrayList<String>(Arrays.asList("头条一", "热点", "热点1", "甲1", "甲2", "甲3", "甲4", "甲5"));
		for (int i = 1; i <= 9; i++) {
			expected.add("图标" + i);
		}
		expected.addAll(Arrays.asList("精选", "文章1", "文章2", "三1", "三2", "三3", "二1", "二2"));
		for (int page = 0; page < 2; page++) {
			ViewGroup list = channels(activity, page);
			StartApp.waitFor(() -> StartApp.texts(list).equals(expected));

			ViewGroup slider = (ViewGroup) list.getChildAt(0);
			ViewPager carousel = (ViewPager) slider.getChildAt(0);
			// Three slides give five pager pages, with a copy at each end for looping.
			assertEquals(5, carousel.getAdapter().getCount());
			// There is one dot per real slide, not one per pager page.
			ViewGroup dots = (ViewGroup) ((ViewGroup) ((ViewGroup) slider.getChildAt(1)).getChildAt(1)).getChildAt(0);
			assertEquals(3, dots.getChildCount());
			// Five icons need no pager: the control's view holds one child per icon.
			assertEquals(5, ((ViewGroup) list.getChildAt(2)).getChildCount());
			// Nine icons get a two-page pager and two dots.
			ViewGroup icons = (ViewGroup) list.getChildAt(3);
			ViewPager iconPager = (ViewPager) ((ViewGroup) icons.getChildAt(0)).getChildAt(0);
			assertEquals(2, iconPager.getAdapter().getCount());
			assertEquals(2, ((ViewGroup) icons.getChildAt(1)).getChildCount());
			// relative image paths are joined to the server address, so the pictures load
			ImageView ad = (ImageView) list.getChildAt(12);
			// Pager position 1 is the first real slide.
			StartApp.waitFor(() -> ad.getDrawable() != null && ((ImageView) pageAt(carousel, 1)).getDrawable() != null);
			// image-only ad grids show every cell with its picture, and a cell opens its link
			for (int grid = 9, cells = 3; grid <= 11; grid += 2, cells--) {
				MyGridView images = (MyGridView) list.getChildAt(grid);
				int count = cells;
				StartApp.waitFor(() -> images.getChildCount() == count && pictured(images));
				// Cell 1 holds the item linking to /1; the opened URL is that link plus the app
				// mark.
				images.performItemClick(images.getChildAt(1), 1, 1);
				assertTrue(nextStarted().getStringExtra("url").startsWith("http://news.invalid/1?onapp=yes"));
			}
			tapHot(list);
		}
		// Second pass: the ticker has moved each page's headline to the second item, and a tap
		// follows it.
		for (int page = 0; page < 2; page++) {
			ViewGroup list = channels(activity, page);
			AutoTextView hot = (AutoTextView) ((ViewGroup) list.getChildAt(1)).getChildAt(2);
			StartApp.waitFor(() -> hot.getText().toString().equals("热点2"));
			tapHot(list);
		}
	}

	/** Every cell shows its loaded picture, no longer the placeholder. */
	private static boolean pictured(ViewGroup grid) {
		for (int i = 0; i < grid.getChildCount(); i++) {
			ImageView cell = (ImageView) grid.getChildAt(i);
			// A cell that has not been measured, or that still shows placeholder x1, counts as not
			// pictured.
			if (cell.getHeight() == 0 || shadowOf(cell.getDrawable()).getCreatedFromResId() == R.drawable.x1) {
				return false;
			}
		}
		return true;
	}

	/** A tap on the hot headline opens the link of the headline on screen. */
	private static void tapHot(ViewGroup list) {
		AutoTextView hot = (AutoTextView) ((ViewGroup) list.getChildAt(1)).getChildAt(2);
		// substring(2) drops the two-character label before the number, so "热点2" gives index 1,
		// the item linking to /1.
		int shown = Integer.parseInt(hot.getText().toString().substring(2)) - 1;
		hot.performClick();
		assertTrue(nextStarted().getStringExtra("url").startsWith("http://news.invalid/" + shown + "?"));
	}

	@Test
	public void badSectionsLeaveTheRestOfThePageAndTheLayoutIsNotFetchedOverAndOver() throws Exception {
		// The layout holds an empty title, an empty hot section, two icons, and a titled title.
		serveBoth(layout("0", control("title"), control("hot"), control("navIcon", items("乙", 2, "/images/icon.png")),
				control("title", item("好", "", ""))));
		MainActivity activity = startMain();
		// the discover page keeps the label of the empty hot section, as before
		List<List<String>> expected = Arrays.asList(Arrays.asList("热点", "乙1", "乙2", "好"), Arrays.asList("乙1", "乙2", "好"));
		for (int page = 0; page < 2; page++) {
			ViewGroup list = channels(activity, page);
			List<String> texts = expected.get(page);
			StartApp.waitFor(() -> StartApp.texts(list).equals(texts));
		}
		StartApp.waitFor(null);
		// A layout served after the first load settles is not picked up without a refresh: both
		// pages keep their first texts.
		serveBoth(layout("0", control("title", item("新", "", ""))));
		StartApp.waitFor(null);
		for (int page = 0; page < 2; page++) {
			assertEquals(expected.get(page), StartApp.texts(channels(activity, page)));
		}
	}

	@Test
	public void aRebuiltPageKeepsItsHotHeadlineWithOneTickerThatStopsWithThePage() throws Exception {
		// Cache and server both hold a hot control, and the served titles replace the cached ones
		// on screen.
		String cached = layout("1", control("hot", items("旧", 2, "")));
		prefs().edit().putString("find", cached).putString("class", cached).commit();
		serveBoth(layout("1", control("hot", items("热点", 2, ""))));
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		// The fragments are copied now so tickers can still match the threads' owners after
		// destroy.
		List<Fragment> fragments = new ArrayList<Fragment>(activity.getSupportFragmentManager().getFragments());
		for (int page = 0; page < 2; page++) {
			ViewGroup list = channels(activity, page);
			StartApp.waitFor(() -> StartApp.texts(list).equals(Arrays.asList("热点", "热点1")));
		}
		// One ticker per fragment: building first from the cache and then from the server leaves a
		// single thread each.
		StartApp.waitFor(() -> tickers(fragments) == 2);
		controller.destroy();
		// Destroying the activity ends both tickers.
		StartApp.waitFor(() -> tickers(fragments) == 0);
	}

	/** The hot-headline threads that these fragments started and that still run. */
	private static long tickers(List<Fragment> fragments) {
		// Matches threads of com.valmelia.fragment classes whose outer instance, held in this$0,
		// is one of these fragments.
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getClass().getName().startsWith("com.valmelia.fragment.")
				&& fragments.contains(ReflectionHelpers.getField(t, "this$0"))).count();
	}

	@Test
	public void cachedPageStaysWithTheCachedVisitCountWhenTheServerIsDown() throws Exception {
		String cached = layout("0", control("title", item("缓存", "", "")));
		// The cached layout has flag "0", which adds a visit-count row; with the server stopped,
		// the cached pv value fills it.
		prefs().edit().putString("find", cached).putString("class", cached).putString("pv", "42").commit();
		server.stop();
		MainActivity activity = startMain();
		for (int page = 0; page < 2; page++) {
			SwipeRefreshLayout swipe = (SwipeRefreshLayout) page(activity, page).findViewById(R.id.swipe_container);
			ViewGroup list = channels(activity, page);
			// Waits for the refresh spinner to stop and for the cached title and count to show.
			StartApp.waitFor(() -> !swipe.isRefreshing() && StartApp.texts(list).size() == 2);
			assertEquals(Arrays.asList("缓存", "总访问量：42"), StartApp.texts(list));
		}
	}

	@Test
	public void servedLayoutReplacesTheCachedOneAndPullToRefreshAsksAgain() throws Exception {
		String cached = layout("1", control("title", item("旧", "", "")));
		prefs().edit().putString("find", cached).putString("class", cached).commit();
		String served = layout("1", control("title", item("新", "", "")));
		serveBoth(served);
		MainActivity activity = startMain();
		String again = layout("1", control("title", item("再新", "", "")));
		for (int page = 0; page < 2; page++) {
			ViewGroup list = channels(activity, page);
			StartApp.waitFor(() -> StartApp.texts(list).equals(Arrays.asList("新")));
			// The served layout is cached as the raw served string under the page's key.
			assertEquals(served, prefs().getString(PREFS[page], ""));
		}
		serveBoth(again);
		for (int page = 0; page < 2; page++) {
			ViewGroup list = channels(activity, page);
			Object swipe = page(activity, page).findViewById(R.id.swipe_container);
			((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
			StartApp.waitFor(() -> StartApp.texts(list).equals(Arrays.asList("再新")));
			assertEquals(again, prefs().getString(PREFS[page], ""));
		}
	}

	@Test
	public void visitCountIsStoredAndShown() throws Exception {
		serveBoth(layout("0", control("title", item("访问", "", ""))));
		MainActivity activity = startMain();
		for (int page = 0; page < 2; page++) {
			ViewGroup list = channels(activity, page);
			// Flag "0" gives two children, the title and the visit-count row.
			StartApp.waitFor(() -> list.getChildCount() == 2);
			if (page == 0) {
				((FindFragment) fragment(activity, 0)).request_pv();
			} else {
				((ClassifyFragment) fragment(activity, 1)).request_pv();
			}
			// Each request_pv raises the served count by one, so page 0 sees 1 and page 1 sees 2;
			// pv keeps the latest as text.
			String count = "" + (page + 1);
			StartApp.waitFor(() -> StartApp.texts(list).contains("总访问量：" + count));
			assertEquals(count, prefs().getString("pv", ""));
		}
	}

	@Test
	public void iconsArePagedInEightsWithADotAPage() throws Exception {
		// The two untitled icons are dropped, leaving 17 that page as 8, 8 and 1.
		JSONObject[] icons = Arrays.copyOf(items("图标", 17, "/images/icon.png"), 19);
		icons[17] = item("", "/images/icon.png", "");
		icons[18] = item("", "/images/icon.png", "");
		serveBoth(layout("1", control("navIcon", icons)));
		MainActivity activity = startMain();
		for (int page = 0; page < 2; page++) {
			ViewGroup list = channels(activity, page);
			StartApp.waitFor(() -> list.getChildCount() == 1);
			ViewGroup icon = (ViewGroup) list.getChildAt(0);
			ViewPager pager = (ViewPager) ((ViewGroup) icon.getChildAt(0)).getChildAt(0);
			ViewGroup dots = (ViewGroup) icon.getChildAt(1);
			assertEquals(3, pager.getAdapter().getCount());
			assertEquals(3, dots.getChildCount());
			StartApp.waitFor(() -> pageAt(pager, 0) != null);
			assertEquals(8, ((MyGridView) pageAt(pager, 0)).getAdapter().getCount());
			// Jumping to the last page makes its dot focused and the first dot unfocused.
			pager.setCurrentItem(2, false);
			StartApp.waitFor(() -> pageAt(pager, 2) != null);
			assertEquals(1, ((MyGridView) pageAt(pager, 2)).getAdapter().getCount());
			assertEquals(R.drawable.point_focused, shadowOf(dots.getChildAt(2).getBackground()).getCreatedFromResId());
			assertEquals(R.drawable.point_unfocused, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());
		}
	}

	@Test
	public void carouselTitleFollowsThePageAndLoopsAtTheCopies() throws Exception {
		// Three slides make pages 0 to 4, where 0 copies the third slide and 4 copies the first.
		serveBoth(layout("1", control("slider", item("头条一", "", "callapp:zhibo"), item("头条二", "", "callapp:dianbo"),
				item("头条三", "", "Callsm"))));
		MainActivity activity = startMain();
		for (int page = 0; page < 2; page++) {
			ViewGroup list = channels(activity, page);
			StartApp.waitFor(() -> list.getChildCount() == 1);
			ViewGroup slider = (ViewGroup) list.getChildAt(0);
			ViewPager pager = (ViewPager) slider.getChildAt(0);
			View title = slider.getChildAt(1);
			// Page 2 is the second real slide, and the title below follows it.
			pager.setCurrentItem(2, false);
			StartApp.waitFor(null);
			assertEquals(Arrays.asList("头条二"), StartApp.texts(title));
			// Landing on copy 4 moves the pager to 1, the first slide.
			pager.setCurrentItem(4, false);
			StartApp.waitFor(null);
			assertEquals(1, pager.getCurrentItem());
			assertEquals(Arrays.asList("头条一"), StartApp.texts(title));
			// Landing on copy 0 moves the pager to 3, the third slide, whose view opens its Callsm
			// link in CaptureActivity.
			pager.setCurrentItem(0, false);
			StartApp.waitFor(() -> pageAt(pager, 3) != null);
			assertEquals(3, pager.getCurrentItem());
			assertEquals(Arrays.asList("头条三"), StartApp.texts(title));
			pageAt(pager, 3).performClick();
			assertEquals("com.valmelia.activity.CaptureActivity", nextStarted().getComponent().getClassName());
		}
	}
}
