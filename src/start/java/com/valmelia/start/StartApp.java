package com.valmelia.start;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import com.valmelia.activity.MainActivity;
import com.valmelia.request.Myurl;
import com.valmelia.shadows.ShadowSleepingSystemClock;
import com.valmelia.stubs.StubServer;
import com.valmelia.wuji.R;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The start: runs the app under Robolectric against the stubs/ server, fed from a data folder
 * (first argument, stubs/data in the README's command), and prints what each page shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSleepingSystemClock.class)
public class StartApp {
	/** Area of the weather card, as the app keeps it in the "user" preferences */
	public static final String WEATHER_CITY = "101020100";

	public static void main(String[] args) {
		System.setProperty("stubs.data", args.length > 0 ? args[0] : "stubs/data");
		Result result = JUnitCore.runClasses(StartApp.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		StubServer server = new StubServer(Paths.get(System.getProperty("stubs.data")));
		pointAt(server);
		RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
				.putString("areaWeatherId", WEATHER_CITY).commit();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		final ViewGroup pages = (ViewGroup) activity.findViewById(R.id.main_content);
		final TextView temperature = (TextView) pages.getChildAt(1).findViewById(R.id.weather_number);
		waitFor(new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				return channels(pages.getChildAt(0)).getChildCount() > 0
						&& channels(pages.getChildAt(1)).getChildCount() > 0 && temperature.getText().length() > 0;
			}
		});
		System.out.println("== 发现 (discover page)");
		print(texts(pages.getChildAt(0)));
		activity.findViewById(R.id.tab_classify).performClick();
		waitFor(null);
		System.out.println("== 分类 (category page)");
		System.out.println("weather card: " + String.join(" ", texts(activity.findViewById(R.id.layout_weather))));
		print(texts(channels(pages.getChildAt(1))));
		server.stop();
	}

	/** Points the app's addresses (settings in Myurl) at the stubs/ server on this machine. */
	public static void pointAt(StubServer server) {
		Myurl.IP = server.base;
		Myurl.WeatherIP = server.base + "/weather";
	}

	public static ViewGroup channels(View page) {
		return (ViewGroup) page.findViewById(R.id.ll_channel_list);
	}

	/**
	 * Idles the main looper until the condition holds (or 10 s pass), letting the app's clock run;
	 * with null, runs what comes in for a short while without moving the app's clock.
	 */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + (condition == null ? 300 : 10000);
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(condition == null ? 0 : 20));
			if (condition != null && condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(10);
		}
		if (condition != null) {
			throw new AssertionError("timed out");
		}
	}

	/** The texts a view shows, in order; a list or grid shows each of its rows. */
	public static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		collect(view, texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		} else if (view instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) view;
			Adapter adapter = list.getAdapter();
			for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
				collect(adapter.getView(i, null, list), texts);
			}
		} else if (view instanceof ViewGroup) {
			List<View> children = new ArrayList<View>();
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				children.add(((ViewGroup) view).getChildAt(i));
			}
			if (view instanceof ViewPager) {
				// a pager holds its pages in any order: they stand left to right
				children.sort(Comparator.comparingInt(View::getLeft));
			}
			for (View child : children) {
				collect(child, texts);
			}
		}
	}

	private static void print(List<String> texts) {
		for (String text : texts) {
			System.out.println("  " + text);
		}
	}
}
