/*
 * Single-line hot-topic text view: next() plays a slide-up animation, so text set right after it
 * appears to scroll in from below.
 */
package com.valmelia.view;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

/**
 * 热点标题：next()之后setText的下一条标题自下而上滚入
 */
public class AutoTextView extends TextView {
	public AutoTextView(Context context) {
		super(context);
		setTextSize(15);
		setTextColor(0xff333333);
		setSingleLine();
	}

	/** 切换到下一条：接着设置的标题自下滚入 */
	public void next() {
		// Starts one full view height below its place (1f relative to itself) and slides to 0 on
		// the y axis, with no horizontal movement.
		Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0);
		// The slide takes 500 ms; the caller sets the new text alongside next().
		animation.setDuration(500);
		startAnimation(animation);
	}
}
