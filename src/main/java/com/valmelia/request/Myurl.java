package com.valmelia.request;

/**
 * 接口地址。均为设置：运行时指向实际服务器（README中的运行指向本机的stubs/服务器）。
 */
public class Myurl {
	/** 内容服务器地址，MainActivity交给各页面 */
	public static String IP = "http://cms.invalid";
	/** 天气接口地址 */
	public static String WeatherIP = "http://weather.invalid/weather";
	/** 寻宝区域是否开放的接口路径，接在redbagIP之后，后接区域id */
	public static String isShopOpened = "/Interface/Treasure/isAreaOpened?areaId=";
	/** 当前区域id，由调用方设置 */
	public static String Area_id = "";
}
