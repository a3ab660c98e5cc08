package com.valmelia.activity;

/**
 * 商城网页（home.do的链接）
 */
public class WebShopActivity extends WebActivity {
}
