/*
 * Grid adapter for the classify page, with the same title-plus-image cells as the discover
 * adapter.
 */
package com.valmelia.adapter;

import android.content.Context;

import com.valmelia.bean.shouyeitembean;

import java.util.List;

/**
 * 图片加标题的网格条目（分类页）
 */
public class ViewsMyGridViewClassifyAddTitleAdpter extends ViewsMyGridViewAddTitleAdpter {
	public ViewsMyGridViewClassifyAddTitleAdpter(Context context, List<shouyeitembean> list) {
		super(context, list);
	}
}
