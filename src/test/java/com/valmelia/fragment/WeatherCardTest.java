/*
 * Checks the weather card on page 1 of MainActivity's category fragment. The first test stores a
 * city id, lets the app fetch that city's weather, and then checks the card's texts, icon and
 * background, and that a tap starts WebActivity. The second test feeds weather codes straight into
 * ClassifyFragment.initWeatherData. It checks which icon and background each code picks. It then
 * checks that a picture address replaces the background and that a tap opens the link with a flag
 * appended.
 */
package com.valmelia.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmelia.AppTestBase;
import com.valmelia.activity.MainActivity;
import com.valmelia.activity.WebActivity;
import com.valmelia.bean.WeatherInfo;
import com.valmelia.start.StartApp;
import com.valmelia.wuji.R;

import org.junit.Test;

import java.util.Arrays;

/** The weather card of the category page. */
public class WeatherCardTest extends AppTestBase {

	@Test
	public void servedWeatherFillsTheCardAndATapOpensItsPage() throws Exception {
		// The city id is written before startMain so that it is already stored when the activity
		// and its fragments start.
		prefs().edit().putString("areaWeatherId", StartApp.WEATHER_CITY).commit();
		MainActivity activity = startMain();
		View card = page(activity, 1).findViewById(R.id.layout_weather);
		// The weather arrives asynchronously, so the test waits until the temperature text is no
		// longer empty before reading the card.
		StartApp.waitFor(() -> ((TextView) card.findViewById(R.id.weather_number)).getText().length() > 0);
		assertEquals(Arrays.asList("26°", "多云", "|", "上海", "能见度：10km"), StartApp.texts(card));
		assertEquals(R.drawable.weather_cloudy, shown(card));
		// Robolectric's shadow reports which resource a drawable was created from, so icons and
		// backgrounds are compared as resource ids.
		assertEquals(R.drawable.weather_cloudy_bg, shadowOf(card.getBackground()).getCreatedFromResId());

		card.performClick();
		assertEquals(WebActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	/**
	 * Gives the resource id of the drawable the card's weather_image currently shows.
	 */
	private static int shown(View card) {
		return shadowOf(((ImageView) card.findViewById(R.id.weather_image)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void iconAndBackgroundFollowTheCodeAndANetworkPictureBecomesTheBackground() throws Exception {
		MainActivity activity = startMain();
		ClassifyFragment classify = fragment(activity, 1);
		View card = page(activity, 1).findViewById(R.id.layout_weather);
		int sun = R.drawable.weather_sun, cloudy = R.drawable.weather_cloudy, fallback = R.drawable.weather_default_bg;
		// Each row holds a code, the expected icon and the expected background. For example, "205"
		// gives the wind icon with the default background, and unknown codes such as "777" or ""
		// fall back to the sun icon and the default background.
		Object[][] cases = {{"100", sun, R.drawable.weather_sun_bg}, {"104", cloudy, R.drawable.weather_cloudy_bg},
				{"205", R.drawable.weather_wind, fallback}, {"302", R.drawable.weather_rain, R.drawable.weather_rain_bg},
				{"407", R.drawable.weather_snow, R.drawable.weather_snow_bg}, {"501", R.drawable.weather_fog, fallback},
				{"900", sun, R.drawable.weather_sun_bg}, {"901", cloudy, fallback}, {"999", sun, fallback},
				{"777", sun, fallback}, {"", sun, fallback}};
		for (Object[] c : cases) {
			// Only the last argument, the weather code, is set; all other fields are empty
			// strings.
			classify.initWeatherData(new WeatherInfo("", "", "", "", "", "", (String) c[0]));
			// The code is passed as the assertion message, so a failure names the case that broke.
			assertEquals((String) c[0], c[1], shown(card));
			assertEquals((String) c[0], c[2], shadowOf(card.getBackground()).getCreatedFromResId());
		}
		assertEquals(View.INVISIBLE, card.findViewById(R.id.layout_line).getVisibility());
		card.performClick();
		// The last info had an empty first field, which the final block fills with a link, and
		// with it a tap starts nothing.
		assertNull(nextStarted());

		// The first argument is the link the tap opens, and the sixth is a picture served from
		// server.base.
		classify.initWeatherData(new WeatherInfo("http://weather.invalid/a?x=1", "", "", "", "", server.base
				+ "/images/weather_bg.png", "302"));
		// The icon still follows the code, while the picture loads separately.
		assertEquals(R.drawable.weather_rain, shown(card));
		// The picture loads off the main thread, so the test waits until the background is no
		// longer the default one.
		StartApp.waitFor(() -> shadowOf(card.getBackground()).getCreatedFromResId() != fallback);
		card.performClick();
		// The link already has a query, so the flag is appended with "&".
		assertEquals("http://weather.invalid/a?x=1&onapp=yes", nextStarted().getStringExtra("url"));
	}
}
