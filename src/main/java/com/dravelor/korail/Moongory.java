package com.dravelor.korail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * The home screen: opens the map, the QR code list, the search list, the picture list and the
 * station map. A menu value returned by QRCodeList or SearchList opens that screen, and a content
 * number returned by MainMap opens DetailView for it.
 */
public class Moongory extends Activity {
	private static final int MAIN_MAP = 1;
	private static final int QRCODE_LIST = 2;
	private static final int SEARCH_LIST = 3;
	private static final int PICTURE_LIST = 4;
	private static final int DETAIL_VIEW = 5;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		findViewById(R.id.button01).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Nothing is preselected: MainMap falls back to the first entry of each level.
				Intent intent = new Intent(Moongory.this, MainMap.class);
				intent.putExtra("etIdxValue", "");
				intent.putExtra("etBigValue", "");
				intent.putExtra("etMiddleValue", "");
				intent.putExtra("etSamllValue", "");
				startActivityForResult(intent, MAIN_MAP);
			}
		});
		findViewById(R.id.button02).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				openQRCodeList();
			}
		});
		findViewById(R.id.button03).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				openSearchList();
			}
		});
		findViewById(R.id.button04).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				startActivityForResult(new Intent(Moongory.this, PictureList.class), PICTURE_LIST);
			}
		});
		findViewById(R.id.button05).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(Moongory.this, platformMap.class));
			}
		});
	}

	private void openQRCodeList() {
		startActivityForResult(new Intent(this, QRCodeList.class), QRCODE_LIST);
	}

	private void openSearchList() {
		Intent intent = new Intent(this, SearchList.class);
		intent.putExtra("etParentValue", "1");
		intent.putExtra("etAreaValue", "18");
		intent.putExtra("etSubAreaValue", "1");
		intent.putExtra("etCategoryValue", "12");
		intent.putExtra("etTitleValue", "제천 맛집");
		startActivityForResult(intent, SEARCH_LIST);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK || data == null)
			return;

		if (requestCode == MAIN_MAP) {
			Intent intent = new Intent(this, DetailView.class);
			intent.putExtra("etContentTypeValue", "1");
			intent.putExtra("etContentNumberValue", data.getStringExtra("rtContentNumberValue"));
			intent.putExtra("etCategoryNumberValue", "");
			intent.putExtra("etInfoNumberValue", "");
			startActivityForResult(intent, DETAIL_VIEW);
		} else if ("QRCODE".equals(data.getStringExtra("rtMenuValue"))) {
			openQRCodeList();
		} else if ("SEARCH".equals(data.getStringExtra("rtMenuValue"))) {
			openSearchList();
		}
		// HOME and CONTACT_US stay on this screen.
	}
}
