/*
 * On-demand screen that shows only a fixed notice under its title.
 */
package com.valmelia.activity;

import android.os.Bundle;

/**
 * 点播
 */
public class Dianbo_Activitys extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showPage("点播", "暂无点播节目");
	}
}
