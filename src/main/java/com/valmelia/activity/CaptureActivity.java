/*
 * Stand-in: the code scanner needs the camera, a device this project does not rebuild. A plain
 * screen with a title and back.
 */
package com.valmelia.activity;

import android.os.Bundle;

/**
 * 扫一扫
 */
public class CaptureActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showPage("扫一扫", "相机不可用");
	}
}
