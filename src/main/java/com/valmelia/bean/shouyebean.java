/*
 * One control of a page layout: a control type id and the items it shows, in server order.
 */
package com.valmelia.bean;

import java.util.List;

/**
 * 页面布局中的一个控件：控件类型及其条目
 */
public class shouyebean {
	private final String controlId;
	/**
	 * Empty, not null, when the control has no item array.
	 */
	private final List<shouyeitembean> shouyeitembeans;

	public shouyebean(String controlId, List<shouyeitembean> shouyeitembeans) {
		this.controlId = controlId;
		this.shouyeitembeans = shouyeitembeans;
	}

	public String getControlId() {
		return controlId;
	}

	public List<shouyeitembean> getShouyeitembeans() {
		return shouyeitembeans;
	}
}
