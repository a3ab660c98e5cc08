/*
 * Checks MyParse against JSON strings. Well-formed input yields the home layout's controls and
 * items, the visit-count state, the pv answer and the weather. Broken input has three outcomes:
 * the layout parser throws JSONException, parse_pv returns a bean of empty strings, and
 * getWeatherData returns null.
 */
package com.valmelia.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.valmelia.bean.Pvbean;
import com.valmelia.bean.WeatherInfo;
import com.valmelia.bean.shouyebean;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyParseTest {

	@Test
	public void readsTheLayoutTheVisitCountAndTheWeather() throws Exception {
		// The second control's second item is an empty object, so the test can show that missing
		// keys are read as "".
		String layout = "{\"fangwenliang_state\":\"0\",\"shouyebeans\":[{\"controlId\":\"space\"},"
				+ "{\"controlId\":\"title\",\"shouyeitembeans\":[{\"TITLE\":\"标题\",\"IMG\":\"/a.png\",\"URL\":\"u\"},{}]}]}";
		List<shouyebean> controls = MyParse.parse_shouye(layout);
		assertEquals(2, controls.size());
		assertEquals("space", controls.get(0).getControlId());
		// A control without shouyeitembeans gets an empty list, not null.
		assertTrue(controls.get(0).getShouyeitembeans().isEmpty());
		assertEquals("标题", controls.get(1).getShouyeitembeans().get(0).getTITLE());
		assertEquals("/a.png", controls.get(1).getShouyeitembeans().get(0).getIMG());
		assertEquals("u", controls.get(1).getShouyeitembeans().get(0).getURL());
		assertEquals("", controls.get(1).getShouyeitembeans().get(1).getTITLE());
		// The visit-count state is read from the same layout string.
		assertEquals("0", MyParse.parse_fangwenliang_state(layout));

		Pvbean pv = MyParse.parse_pv("{\"returnCode\":\"0\",\"data\":\"7\"}");
		assertEquals("0", pv.getReturnCode());
		assertEquals("7", pv.getData());
		WeatherInfo weather = MyParse.getWeatherData("{\"tmp\":\"3\",\"code\":\"400\",\"city\":\"北京\"}");
		assertEquals("3", weather.getTmp());
		assertEquals("400", weather.getCode());
		assertEquals("北京", weather.getCity());
		// A weather answer without pic yields "" for it.
		assertEquals("", weather.getPic());
	}

	@Test
	public void brokenAnswersAreRefusedOrReadAsEmpty() {
		// There are three refusals: text that is not JSON, an object without shouyebeans, and
		// shouyebeans given as an object instead of an array.
		for (String broken : new String[] {"<html>", "{}", "{\"shouyebeans\":{}}"}) {
			try {
				MyParse.parse_shouye(broken);
				fail(broken);
			} catch (JSONException expected) {
			}
		}
		// Unlike parse_shouye, parse_pv does not throw on text that is not JSON.
		Pvbean pv = MyParse.parse_pv("error");
		assertEquals("", pv.getReturnCode());
		assertEquals("", pv.getData());
		assertNull(MyParse.getWeatherData("callback("));
	}
}
