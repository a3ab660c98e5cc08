/*
 * Smart home-watch screen that shows only a notice to install the app.
 */
package com.valmelia.activity;

import android.os.Bundle;

/**
 * 智能看家
 */
public class Down_yyp2p_Activity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showPage("智能看家", "未安装智能看家应用，请先下载安装");
	}
}
