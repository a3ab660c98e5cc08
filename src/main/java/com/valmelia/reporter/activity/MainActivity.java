/*
 * Report screen that shows the user, address and channel extras it was given. A missing extra
 * shows as "null".
 */
package com.valmelia.reporter.activity;

import android.os.Bundle;

import com.valmelia.activity.BaseActivity;

/**
 * 爆料：显示交来的用户、地址和频道
 */
public class MainActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showPage("爆料", "用户：" + getIntent().getStringExtra("userid") + "\n地址："
				+ getIntent().getStringExtra("address") + "\n频道：" + getIntent().getStringExtra("channelKey"));
	}
}
