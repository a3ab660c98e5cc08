/*
 * Gives each test a fresh StubServer that reads files from a temporary copy of stubs/data, and
 * points the app at that server. It also resets the static Myurl.Area_id and
 * MainActivity.isHasGuangGao fields, so values an earlier test set on those two do not carry over.
 * Tests change what the server answers by writing files with serve or serveBoth. They build those
 * files with item, control and layout, which nest items inside controls inside a page layout. The
 * remaining helpers start MainActivity, find its two pages and fragments by index, read the "user"
 * preferences and take the next started Intent.
 */
package com.valmelia;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.valmelia.activity.MainActivity;
import com.valmelia.request.Myurl;
import com.valmelia.shadows.ShadowSleepingSystemClock;
import com.valmelia.start.StartApp;
import com.valmelia.stubs.StubServer;
import com.valmelia.wuji.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.stream.Stream;

/** A stubs/ server fed from a copy of stubs/data that a test may change, and the app pointed at it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSleepingSystemClock.class)
public abstract class AppTestBase {
	/**
	 * A new empty folder for every test, deleted by JUnit afterwards, so files written through
	 * serve never reach stubs/data or the next test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	protected StubServer server;
	/**
	 * Root of the copied data the server reads; set first in startServer, before the server is
	 * built.
	 */
	protected Path data;

	@Before
	public void startServer() throws Exception {
		data = folder.getRoot().toPath();
		Path from = Paths.get("stubs/data");
		// Files.walk visits a directory before anything inside it, so each target directory exists
		// before its files are copied into it.
		try (Stream<Path> files = Files.walk(from)) {
			for (Path file : (Iterable<Path>) files::iterator) {
				// The root is skipped because it maps onto data itself, which TemporaryFolder has
				// already created, and copying onto an existing path fails.
				if (!file.equals(from)) {
					// Copying a directory only creates it empty; its contents arrive as later
					// entries of the same walk.
					Files.copy(file, data.resolve(from.relativize(file).toString()));
				}
			}
		}
		server = new StubServer(data);
		// Hands the server to the app's start-up code before any activity is built in the test.
		StartApp.pointAt(server);
		Myurl.Area_id = "";
		MainActivity.isHasGuangGao = false;
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * Creates or overwrites a file in the copied data. Later requests see the new content, which
	 * is how a test changes what a page loads between two fetches.
	 */
	protected void serve(String file, String content) throws Exception {
		Files.write(data.resolve(file), content.getBytes(StandardCharsets.UTF_8));
	}

	protected static SharedPreferences prefs() {
		// The preferences the tests seed with keys such as id, find, class and pv before starting
		// screens.
		return RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
	}

	protected static MainActivity startMain() {
		// setup runs the activity through create, start, resume and visible in one call.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** The discover page (0) or the category page (1) of the main screen. */
	protected static View page(MainActivity activity, int index) {
		// The index follows child order in main_content.
		return ((ViewGroup) activity.findViewById(R.id.main_content)).getChildAt(index);
	}

	/** The fragment behind the discover page (0) or the category page (1). */
	@SuppressWarnings("unchecked")
	protected static <T extends Fragment> T fragment(MainActivity activity, int index) {
		// The cast is unchecked, so asking for the wrong fragment type fails with a
		// ClassCastException where the result is used.
		return (T) activity.getSupportFragmentManager().getFragments().get(index);
	}

	protected static JSONObject item(String title, String img, String url) throws Exception {
		return new JSONObject().put("TITLE", title).put("IMG", img).put("URL", url);
	}

	protected static JSONObject control(String controlId, JSONObject... items) throws Exception {
		// Items keep the order given; with none the list is empty, as the space and line controls
		// use it.
		return new JSONObject().put("controlId", controlId).put("shouyeitembeans", new JSONArray(Arrays.asList(items)));
	}

	/** A page layout as the content server sends it. */
	protected static String layout(String flag, JSONObject... controls) throws Exception {
		return new JSONObject().put("fangwenliang_state", flag)
				.put("shouyebeans", new JSONArray(Arrays.asList(controls))).toString();
	}

	/** Serves the same layout to both pages. */
	protected void serveBoth(String layout) throws Exception {
		// Writing both files lets a test check the discover and the category page against one
		// expected result.
		serve("android.json", layout);
		serve("category.json", layout);
	}

	protected static Intent nextStarted() {
		// Removes and returns the oldest start still queued for the application, or null when
		// nothing was started, so each call consumes one start.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}
}
