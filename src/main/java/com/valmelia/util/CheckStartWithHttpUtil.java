/*
 * Returns an address starting with http as it is, otherwise prefixes it with base.
 */
package com.valmelia.util;

/**
 * 地址以http开头时原样返回，否则接在服务器地址之后
 */
public class CheckStartWithHttpUtil {
	public static String isStartHttp(String base, String url) {
		if (url != null && url.startsWith("http")) {
			return url;
		}
		return base + url;
	}
}
