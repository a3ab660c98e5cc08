/*
 * TextView subclass with only a plain constructor and no behaviour of its own.
 */
package com.valmelia.util;

import android.content.Context;
import android.widget.TextView;

/**
 * 竖向滚动的文字（页面中仅作字段类型）
 */
public class ViewsAutoVerticalScrollTextView extends TextView {
	public ViewsAutoVerticalScrollTextView(Context context) {
		super(context);
	}
}
