/*
 * Turns the content server's JSON strings into beans. Layout parsing throws on malformed input,
 * while the page-view parser falls back to empty fields and the weather parser returns null.
 */
package com.valmelia.parse;

import com.valmelia.bean.Pvbean;
import com.valmelia.bean.WeatherInfo;
import com.valmelia.bean.shouyebean;
import com.valmelia.bean.shouyeitembean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 解析内容服务器返回的JSON（格式见README）
 */
public class MyParse {

	/** 页面布局：{"fangwenliang_state":"0","shouyebeans":[{"controlId":..,"shouyeitembeans":[{"TITLE","IMG","URL"}]}]} */
	public static ArrayList<shouyebean> parse_shouye(String s) throws JSONException {
		// A missing "shouyebeans" array makes getJSONArray throw, so the caller gets a
		// JSONException.
		JSONArray controls = new JSONObject(s).getJSONArray("shouyebeans");
		ArrayList<shouyebean> list = new ArrayList<shouyebean>();
		for (int i = 0; i < controls.length(); i++) {
			JSONObject control = controls.getJSONObject(i);
			// A control without an items array gets an empty item list instead of failing.
			JSONArray items = control.optJSONArray("shouyeitembeans");
			ArrayList<shouyeitembean> itemList = new ArrayList<shouyeitembean>();
			for (int j = 0; items != null && j < items.length(); j++) {
				JSONObject item = items.getJSONObject(j);
				// Missing keys become empty strings, so beans never hold null fields.
				itemList.add(new shouyeitembean(item.optString("TITLE"), item.optString("IMG"), item.optString("URL")));
			}
			// Controls stay in server order, which the page follows when building itself.
			list.add(new shouyebean(control.optString("controlId"), itemList));
		}
		return list;
	}

	/** 访问量是否显示："0" 显示 */
	public static String parse_fangwenliang_state(String s) throws JSONException {
		// Returns "" when the key is missing, and throws only when the text is not a JSON object.
		return new JSONObject(s).optString("fangwenliang_state");
	}

	/** 访问量：{"returnCode":"0","data":"123"}；无法解析时两项为空 */
	public static Pvbean parse_pv(String s) {
		try {
			JSONObject object = new JSONObject(s);
			return new Pvbean(object.optString("returnCode"), object.optString("data"));
		} catch (JSONException e) {
			// Unparseable text still gives a bean, so callers can compare the code without a null
			// check.
			return new Pvbean("", "");
		}
	}

	/** 天气：{"ADDURL","tmp","txt","city","vis","pic","code"}；无法解析时为null */
	public static WeatherInfo getWeatherData(String s) {
		try {
			JSONObject o = new JSONObject(s);
			return new WeatherInfo(o.optString("ADDURL"), o.optString("tmp"), o.optString("txt"), o.optString("city"),
					o.optString("vis"), o.optString("pic"), o.optString("code"));
		} catch (JSONException e) {
			// Unlike parse_pv, a failure here returns null, so callers must check for it.
			return null;
		}
	}
}
