/*
 * Stand-in: the treasure-hunt map is a renderer this project does not rebuild. This screen shows
 * the area and the user it was handed.
 */
package com.valmelia.valmelia_gaode_demo.activity;

import android.os.Bundle;

import com.valmelia.activity.BaseActivity;

/**
 * 寻宝地图（替身）
 */
public class BasicmapActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showPage("寻宝", "区域：" + getIntent().getStringExtra("areaID") + "\n用户："
				+ getIntent().getStringExtra("userID"));
	}
}
