/*
 * GridView that asks for enough height to lay out every row, so it can sit inside a scrolling
 * page.
 */
package com.valmelia.fragment;

import android.content.Context;
import android.widget.GridView;

/**
 * 在滚动页面中显示全部行的GridView
 */
public class MyGridView extends GridView {
	public MyGridView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Shifting by 2 keeps the size within the bits a MeasureSpec can hold, and AT_MOST lets
		// the grid use only the height its rows need.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
