/*
 * Immutable page-view result: a return code and the count, both kept as strings.
 */
package com.valmelia.bean;

/**
 * 访问量：返回码及访问量
 */
public class Pvbean {
	private final String returnCode;
	private final String data;

	public Pvbean(String returnCode, String data) {
		this.returnCode = returnCode;
		this.data = data;
	}

	public String getReturnCode() {
		return returnCode;
	}

	public String getData() {
		return data;
	}
}
