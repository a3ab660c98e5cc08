/*
 * ListView that measures every item, so it can sit inside a scrolling page.
 */
package com.valmelia.util;

import android.content.Context;
import android.widget.ListView;

/**
 * 在滚动页面中显示全部条目的ListView
 */
public class MyListView extends ListView {
	public MyListView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with the largest size a MeasureSpec can hold lets the list take the full height
		// of its items.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
