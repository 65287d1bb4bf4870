/*
 * Shows a list of search results taken from an XML feed at LISTING, and opens a detail screen for
 * the row the user taps. A loadSearchList task parses five tags into five parallel string lists,
 * then binds them to the ListView through IconicAdapter. After that, a plain thread downloads one
 * thumbnail per image URL and posts each bitmap to the UI thread. getView and the click handler
 * read the same position from each list, so rows only line up when the feed gives every item each
 * of these tags. A SHOPPING result from DetailView clears the lists and runs the task again with
 * fixed parameters.
 */
package com.dravelor.korail;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class SearchList extends Activity {

	/**
	 * IconicAdapter wraps subjectList, so the size of this list sets the number of rows; the other
	 * lists are read at the same index.
	 */
	private ArrayList<String> subjectList;
	private ArrayList<String> imageURLList;
	private ArrayList<String> numberList;
	private ArrayList<String> placeList;
	private ArrayList<String> pointItemList;
	/**
	 * Filled later, in URL order, as a background thread downloads, so it can be shorter than
	 * subjectList while downloads run. A null entry means that image did not download or decode.
	 */
	private ArrayList<Bitmap> imageList;

	private ListView list;
	/**
	 * These start as empty strings and are replaced in onCreate by intent extras, or in
	 * onActivityResult by fixed values.
	 */
	private String parentString = "";
	private String areaString = "";
	private String subAreaString = "";
	private String categoryString = "";
	private static final int DETAIL_VIEW = 1;
	/**
	 * URL prefix for the feed, read from the korail.listing system property with a built-in
	 * default.
	 */
	private static final String LISTING = System.getProperty("korail.listing", "http://m.listing-host.example");
	/**
	 * This handler is built when the activity is constructed, so posts to it run on the UI thread
	 * that owns the views.
	 */
	private Handler mHandler = new Handler();
	/**
	 * Stays 1.0 or becomes 1.5. It selects the layouts and scales the touch regions in
	 * onTouchEvent.
	 */
	private double resolutionRatio = 1.0;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		int height = dm.heightPixels;

		// For example, 720x1280 and 800x1232 give 1.5, while 480x800 stays 1.0.
		if (width >= 720 && width <= 800 && height == 1280) {
			resolutionRatio = 1.5;
		} else if (width == 800 && height == 1232) {
			resolutionRatio = 1.5;
		}

		// An exact comparison works here because the field is only ever assigned the literals 1.0
		// or 1.5.
		if (resolutionRatio == 1.5) {
			setContentView(R.layout.search_list_720);
		} else {
			setContentView(R.layout.search_list);
		}

		Intent intent = getIntent();

		// parentString decides in doInBackground whether categoryString is sent.
		parentString = intent.getStringExtra("etParentValue");
		areaString = intent.getStringExtra("etAreaValue");
		subAreaString = intent.getStringExtra("etSubAreaValue");
		categoryString = intent.getStringExtra("etCategoryValue");
		String titleString = intent.getStringExtra("etTitleValue");

		TextView title = (TextView) findViewById(R.id.title);
		title.setText(titleString);

		subjectList = new ArrayList<String>();
		imageURLList = new ArrayList<String>();
		numberList = new ArrayList<String>();
		placeList = new ArrayList<String>();
		pointItemList = new ArrayList<String>();
		imageList = new ArrayList<Bitmap>();

		new loadSearchList().execute("");
	}

	/**
	 * onPreExecute shows the dialog, doInBackground fills the lists off the UI thread, and
	 * onPostExecute binds the adapter only once they are full.
	 */
	private class loadSearchList extends AsyncTask<String, Void, Void> {

		private ProgressDialog Dialog = new ProgressDialog(SearchList.this);

		// can use UI thread here

		protected void onPreExecute() {
			Dialog.setMessage("컨텐츠 목록 로딩 중...");
			Dialog.show();
		}

		// automatically done on worker thread (separate from UI thread)
		protected Void doInBackground(final String... args) {

			String url = "";

			// When parent is 1, the category goes into small; when it is 2 or 3, small is sent
			// empty. For example, parent 2, big 5, middle 3 gives ?parent=2&big=5&middle=3&small=.
			if (parentString.equals("1"))
				url = LISTING + "/app_get_search_list2.asp?parent="
						+ parentString + "&big=" + areaString + "&middle="
						+ subAreaString + "&small=" + categoryString;
			else if (parentString.equals("2") || parentString.equals("3"))
				url = LISTING + "/app_get_search_list2.asp?parent="
						+ parentString + "&big=" + areaString + "&middle="
						+ subAreaString + "&small=";

			HttpParams httpParameters = new BasicHttpParams();
			HttpClient httpclient = new DefaultHttpClient(httpParameters);
			HttpGet httpget = new HttpGet(url);

			String xml = "";

			// Any exception here is swallowed and leaves xml as the empty string.
			try {
				HttpResponse response = httpclient.execute(httpget);
				HttpEntity entity = response.getEntity();
				xml = EntityUtils.toString(entity, "UTF-8");
			} catch (Exception e) {
			}

			try {
				XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
				factory.setNamespaceAware(true);
				XmlPullParser xpp = factory.newPullParser();

				xpp.setInput(new StringReader(xml));
				int eventType = xpp.getEventType();
				// On a start tag with one of the five names, nextText reads the element's text and
				// moves to its end tag; all other tags are ignored. For example,
				// <subject>A</subject><place>B</place> adds A to subjectList and B to placeList.
				while (eventType != XmlPullParser.END_DOCUMENT) {
					if (eventType == XmlPullParser.START_DOCUMENT) {
						System.out.println("Start document");
					} else if (eventType == XmlPullParser.END_DOCUMENT) {
						System.out.println("End document");
					} else if (eventType == XmlPullParser.START_TAG) {
						if (xpp.getName().equals("subject"))
							subjectList.add(xpp.nextText());
						else if (xpp.getName().equals("place"))
							placeList.add(xpp.nextText());
						else if (xpp.getName().equals("number"))
							numberList.add(xpp.nextText());
						else if (xpp.getName().equals("image"))
							imageURLList.add(xpp.nextText());
						else if (xpp.getName().equals("point_item"))
							pointItemList.add(xpp.nextText());
					} else if (eventType == XmlPullParser.END_TAG) {
						System.out.println("End tag " + xpp.getName());
					}
					eventType = xpp.next();
				}
			} catch (Exception e) {
			}
			// Parse errors are swallowed above, so the lists keep whatever items were added before
			// the error.
			return null;
		}

		// can use UI thread here
		protected void onPostExecute(Void unused) {
			// This runs on the UI thread after doInBackground has returned, so the adapter sees
			// the finished text lists.
			Dialog.dismiss();
			list = (ListView) findViewById(R.id.list);
			IconicAdapter adapter = new IconicAdapter(SearchList.this);
			list.setAdapter(adapter);

			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View v,
						int position, long id) {
					Intent intent = new Intent(SearchList.this, DetailView.class);

					intent.putExtra("etContentTypeValue", "1");
					// The row position indexes numberList the same way it indexes subjectList.
					intent.putExtra("etContentNumberValue", numberList
							.get(position));
					intent.putExtra("etCategoryNumberValue", "");
					intent.putExtra("etInfoNumberValue", "");
					// onActivityResult uses the DETAIL_VIEW request code to recognise this
					// screen's answer.
					startActivityForResult(intent, DETAIL_VIEW);
				}
			});

			// Images download one by one off the UI thread. Each result is added and the rows
			// redrawn through mHandler, as in QRCodeList.
			Runnable runnable = new Runnable() {
				// This load's lists. A reload gives the activity new ones, so a thread still running
				// from an earlier load adds nothing to the rows shown after it.
				ArrayList<String> urls = imageURLList;
				ArrayList<Bitmap> images = imageList;

				public void run() {
					for (int i = 0; i < urls.size(); i++) {
						try {
							final Bitmap bitmap = downloadFile(urls.get(i));
							// Added on the UI thread, which reads the list in getView; a failed
							// download adds null, so every later image stays at its own row.
							mHandler.post(new Runnable() {
								public void run() {
									images.add(bitmap);
									list.invalidateViews();
								}
							});
						} catch (Exception e) {
						}
					}
				}
			};

			// The thread starts after the adapter is set, so each invalidateViews call redraws
			// rows that already exist.
			new Thread(runnable).start();
		}
	}

	/**
	 * Returns null when the URL is malformed, or the stream cannot be read or does not decode to
	 * a bitmap.
	 */
	Bitmap downloadFile(String fileURL){
        URL myFileUrl =null;
        Bitmap bitmap = null;
        try {
             myFileUrl= new URL(fileURL);
        } catch (MalformedURLException e) {
        	e.printStackTrace();
       }
        try {

             // If the URL was malformed, myFileUrl is still null here, and the exception is caught
             // below, so null is returned.
             HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
             conn.setDoInput(true);
             conn.connect();
             conn.getContentLength();

             InputStream is = conn.getInputStream();
             // decodeStream returns null when the bytes are not an image it can decode.
             bitmap = BitmapFactory.decodeStream(is);
             is.close();
             conn.disconnect();

       } catch (Exception e) {
            e.printStackTrace();
       }
        return bitmap;
   }

	/**
	 * Backed by subjectList, so getCount follows that list's size.
	 */
	class IconicAdapter extends ArrayAdapter {
		Activity context;

		IconicAdapter(Activity context) {
			super(context, R.layout.search_list_item, subjectList);

			this.context = context;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh row is inflated on every call; convertView is not reused.
			View row = null;

			LayoutInflater inflater = context.getLayoutInflater();

			if (resolutionRatio == 1.5)
				row = inflater.inflate(R.layout.search_list_item_720, null);
			else
				row = inflater.inflate(R.layout.search_list_item, null);

			TextView name = (TextView) row.findViewById(R.id.list_txt_name);
			// Names are cut to their first 10 characters. For example, a 12-character subject
			// shows its first 10; a 10-character one goes through substring and comes out
			// unchanged.
			if (subjectList.get(position).length() < 10)
				name.setText(subjectList.get(position));
			else
				name.setText(subjectList.get(position).substring(0, 10));

			TextView address = (TextView) row.findViewById(R.id.list_txt_address);
			address.setText(placeList.get(position));

			TextView point_item = (TextView) row.findViewById(R.id.list_txt_point_item);
			point_item.setText(pointItemList.get(position));

			// imageList fills in later, one image at a time, so a row whose image has not arrived
			// yet, or failed, keeps the layout's default image.
			if(imageList.size() > position && imageList.get(position) != null) {
				ImageView image = (ImageView) row.findViewById(R.id.list_image);
				image.setImageBitmap(imageList.get(position));
			}

			return (row);
		}
	}

	/**
	 * Only ACTION_DOWN is handled. The regions are given in base coordinates and multiplied by
	 * resolutionRatio. For example, at 1.5 a tap at (100, 150) lies within y 60 to 162 and x up to
	 * 165, so it vibrates and closes with no result set.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (x >= 0 && y >= 40*resolutionRatio && x <= 110*resolutionRatio && y <= 108*resolutionRatio) {
				Vibrator vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
				vibe.vibrate(50);

				finish();
				return super.onTouchEvent(event);
			}
			else if (x >= 0 && y >= 715*resolutionRatio && x <= 160*resolutionRatio && y <= 839*resolutionRatio) {
				Uri uri = Uri.parse("content://menu/home");
				Intent intent = new Intent(null, uri);
				intent.putExtra("rtMenuValue", "HOME");
				// The caller reads rtMenuValue from this intent to decide which menu to open.
				setResult(RESULT_OK, intent);
				finish();
				return super.onTouchEvent(event);
			}
			else if (x >= 160*resolutionRatio && y >= 715*resolutionRatio && x <= 320*resolutionRatio && y <= 839*resolutionRatio) {
				Uri uri = Uri.parse("content://menu/qrcode");
				Intent intent = new Intent(null, uri);
				intent.putExtra("rtMenuValue", "QRCODE");
				setResult(RESULT_OK, intent);
				finish();
			}
			else if (x >= 320*resolutionRatio && y >= 715*resolutionRatio && x <= 480*resolutionRatio && y <= 839*resolutionRatio) {
				Uri uri = Uri.parse("content://menu/search");
				Intent intent = new Intent(null, uri);
				intent.putExtra("rtMenuValue", "SEARCH");
				setResult(RESULT_OK, intent);
				finish();
			}
		}

		return super.onTouchEvent(event);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only a RESULT_OK answer from DetailView is handled. It is read under rtReturnValue, and
		// only SHOPPING triggers a reload.
		if (requestCode == DETAIL_VIEW) {
			if (resultCode == RESULT_OK) {
				String rtMenuValue = data.getStringExtra("rtReturnValue");

				if (rtMenuValue.equals("SHOPPING")) {
					// These fixed values replace the ones taken from the launching intent. Parent
					// is 1, so categoryString is sent in the query.
					parentString = "1";
					areaString = "18";
					subAreaString = "2";
					categoryString = "30";

					TextView title = (TextView) findViewById(R.id.title);
					title.setText("약속 가맹점");

					// All six lists are emptied together so their indexes stay aligned when the
					// reload fills them again. The two that the image thread reads are new lists,
					// so an earlier load's thread keeps to its own.
					subjectList.clear();
					imageURLList = new ArrayList<String>();
					numberList.clear();
					placeList.clear();
					pointItemList.clear();
					imageList = new ArrayList<Bitmap>();
					// The reload refills the others off the UI thread, so the list lets go of them
					// until it gets a new adapter.
					list.setAdapter(null);

					new loadSearchList().execute("");

				}
			}
		}
	}
}
