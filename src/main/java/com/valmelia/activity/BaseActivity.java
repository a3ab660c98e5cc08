/*
 * Base screen that the other screens extend: showPage fills a plain layout with a title and text,
 * and setTitleBar fills the title bar and makes its back button close the screen.
 */
package com.valmelia.activity;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.valmelia.wuji.R;

/**
 * 各界面的父类
 */
public class BaseActivity extends FragmentActivity {

	/** 带标题栏和返回的简单界面，显示一段文字 */
	protected void showPage(String title, String content) {
		setContentView(R.layout.activity_plain);
		setTitleBar(title);
		((TextView) findViewById(R.id.content)).setText(content);
	}

	/** 标题栏：标题和返回 */
	protected void setTitleBar(String title) {
		((TextView) findViewById(R.id.title)).setText(title);
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes only this screen, so the user returns to whichever screen opened it.
				finish();
			}
		});
	}
}
