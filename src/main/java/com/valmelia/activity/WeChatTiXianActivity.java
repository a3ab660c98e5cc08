/*
 * WeChat withdrawal screen that shows only a notice to bind WeChat first.
 */
package com.valmelia.activity;

import android.os.Bundle;

/**
 * 微信提现
 */
public class WeChatTiXianActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showPage("微信提现", "请先绑定微信后再提现");
	}
}
