package com.dravelor.korail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;

/**
 * Shows the goods page named by content type ("1" or "3"), content number, category number and
 * info number. The shopping control returns rtReturnValue "SHOPPING"; Back returns
 * RESULT_CANCELED.
 */
public class DetailView extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_view);

		Intent intent = getIntent();
		WebView webView = (WebView) findViewById(R.id.webview);
		webView.loadUrl(QRCodeList.QRVENDOR + "/storeapp/goods/popuplist"
				+ intent.getStringExtra("etContentTypeValue") + ".asp?num="
				+ intent.getStringExtra("etContentNumberValue") + "&cat="
				+ intent.getStringExtra("etCategoryNumberValue") + "&info_num="
				+ intent.getStringExtra("etInfoNumberValue"));

		findViewById(R.id.button_shopping).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent result = new Intent();
				result.putExtra("rtReturnValue", "SHOPPING");
				setResult(RESULT_OK, result);
				finish();
			}
		});
	}
}
