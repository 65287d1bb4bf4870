package com.dravelor.korail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the etURLValue URL. A page that fails to load finishes with RESULT_OK and the error's
 * description in rtError; Back finishes with RESULT_CANCELED.
 */
public class WebBrowser extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview);

		WebView webView = (WebView) findViewById(R.id.webview);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				Intent intent = new Intent();
				intent.putExtra("rtError", description);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		webView.loadUrl(getIntent().getStringExtra("etURLValue"));
	}
}
