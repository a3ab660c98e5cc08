/*
 * Shows the web page given by the "url" extra in a WebView, with JavaScript enabled and a back
 * button.
 */
package com.valmelia.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valmelia.wuji.R;

/**
 * 网页：显示"url"的页面
 */
public class WebActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
		// Empty title: the bar serves only for its back button.
		setTitleBar("");
		WebView webView = findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		// Without a WebViewClient, clicked links would leave the app for a browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
