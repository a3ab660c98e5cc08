/*
 * Live-stream screen that shows only a fixed notice under its title.
 */
package com.valmelia.activity;

import android.os.Bundle;

/**
 * 直播
 */
public class Zhibo_Activity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showPage("直播", "暂无直播节目");
	}
}
