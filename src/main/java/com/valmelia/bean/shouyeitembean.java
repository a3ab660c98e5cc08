/*
 * Immutable item of a control: title, image address and link, each empty when missing from the
 * JSON.
 */
package com.valmelia.bean;

/**
 * 控件中的一个条目：标题、图片、链接
 */
public class shouyeitembean {
	private final String TITLE;
	private final String IMG;
	private final String URL;

	public shouyeitembean(String TITLE, String IMG, String URL) {
		this.TITLE = TITLE;
		this.IMG = IMG;
		this.URL = URL;
	}

	public String getTITLE() {
		return TITLE;
	}

	public String getIMG() {
		return IMG;
	}

	public String getURL() {
		return URL;
	}
}
