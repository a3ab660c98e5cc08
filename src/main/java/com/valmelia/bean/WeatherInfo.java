/*
 * Immutable weather record. Each field holds the string value parsed from the JSON key of the same
 * name, and a missing key gives an empty string.
 */
package com.valmelia.bean;

/**
 * 天气：链接、温度、天气情况、城市、能见度、背景图、天气代码
 */
public class WeatherInfo {
	/**
	 * Parsed from the "ADDURL" key.
	 */
	private final String ADDURL;
	private final String tmp;
	private final String txt;
	private final String city;
	private final String vis;
	private final String pic;
	/**
	 * Parsed from the "code" key.
	 */
	private final String code;

	public WeatherInfo(String ADDURL, String tmp, String txt, String city, String vis, String pic, String code) {
		this.ADDURL = ADDURL;
		this.tmp = tmp;
		this.txt = txt;
		this.city = city;
		this.vis = vis;
		this.pic = pic;
		this.code = code;
	}

	public String getADDURL() {
		return ADDURL;
	}

	public String getTmp() {
		return tmp;
	}

	public String getTxt() {
		return txt;
	}

	public String getCity() {
		return city;
	}

	public String getVis() {
		return vis;
	}

	public String getPic() {
		return pic;
	}

	public String getCode() {
		return code;
	}
}
