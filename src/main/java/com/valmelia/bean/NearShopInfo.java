/*
 * Data for one nearby shop, all stored as strings. It is Serializable so it can travel in an
 * intent extra, alone or in a list.
 */
package com.valmelia.bean;

import java.io.Serializable;

/**
 * 附近商户：距离、图片、名称、链接
 */
public class NearShopInfo implements Serializable {
	/**
	 * Fixed version id, so instances serialized by this class stay readable as long as it is
	 * unchanged.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Kept as text; screens add the metre suffix when displaying it.
	 */
	private String distance;
	private String picture;
	private String title;
	private String url;

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
