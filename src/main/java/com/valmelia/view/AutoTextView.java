package com.valmelia.view;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

/**
 * 热点标题：next()之后setText的标题自下而上滚入
 */
public class AutoTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {
	public AutoTextView(Context context) {
		super(context);
		setFactory(this);
	}

	@Override
	public View makeView() {
		TextView textView = new TextView(getContext());
		textView.setTextSize(15);
		textView.setTextColor(0xff333333);
		textView.setSingleLine();
		return textView;
	}

	/** 切换到下一条：新标题自下滚入，旧标题向上滚出 */
	public void next() {
		setInAnimation(slide(1f, 0f));
		setOutAnimation(slide(0f, -1f));
	}

	private Animation slide(float fromY, float toY) {
		Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
		animation.setDuration(500);
		return animation;
	}
}
