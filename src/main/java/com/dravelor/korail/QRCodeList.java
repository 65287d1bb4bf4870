/*
 * Lists the open QR codes published by the QRVENDOR server and routes a tapped row. loadQRCodeList
 * fetches XML and appends each id, seqno, title, qrcode, url and content element to its own list.
 * It then binds titleList to the ListView and starts a thread that downloads each image URL in
 * order, handing every bitmap to the UI thread through mHandler. Tapping a row passes its content
 * and position to performQRCodeScan, which opens DetailView or QRCodeLink. Touch-downs in fixed
 * screen areas finish the activity, and the bottom-bar areas also return a menu choice as the
 * result.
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
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class QRCodeList extends Activity {
	/**
	 * Read from the korail.qrvendor system property when the class loads, with a fallback base
	 * URL; QRCodeLink builds its request from this value too.
	 */
	static final String QRVENDOR = System.getProperty("korail.qrvendor", "http://qrvendor.example");
	/**
	 * QRCODE_ITEM is the request code for QRCodeLink and CONTENTS the one for DetailView;
	 * onActivityResult here only passes both on to super.
	 */
	private static final int QRCODE_ITEM = 1;
	private static final int CONTENTS = 2;
	/**
	 * Created while the activity is constructed, on the main thread, so the posted runnables run
	 * on the UI thread.
	 */
	private Handler mHandler = new Handler();
	private ListView list;
	/**
	 * The lists are parallel by element order: index i holds the i-th element of that name in the
	 * response. A row position indexes all of them, so a response that omits an element shifts
	 * every later entry of that list.
	 */
	private ArrayList<String> idList;
	private ArrayList<String> seqnoList;
	private ArrayList<String> titleList;
	private ArrayList<String> imageURLList;
	/**
	 * Grows by one entry per finished download, in imageURLList order; a failed download adds
	 * null.
	 */
	private ArrayList<Bitmap> imageList;
	private ArrayList<String> contentList;
	private ArrayList<String> qrcodeList;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qrcode_list);
		
		titleList = new ArrayList<String>();
		imageURLList = new ArrayList<String>();
		contentList = new ArrayList<String>();
		qrcodeList = new ArrayList<String>();
		idList = new ArrayList<String>();
		imageList = new ArrayList<Bitmap>();
		seqnoList = new ArrayList<String>();
		
		loadQRCodeList queryList = new loadQRCodeList();
		queryList.execute("");
	}

	/**
	 * Returns null when the image cannot be fetched or decoded, a malformed URL included.
	 */
	Bitmap downloadFile(String imageUrl) {
		Bitmap bitmap = null;
		URL url = null;

		try {
			url = new URL(imageUrl);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	
		try {
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setDoInput(true);
			conn.connect();
	
			conn.getContentLength();
			InputStream is = conn.getInputStream();
	
			// decodeStream gives null when the bytes are not a decodable image, and that null is
			// returned as is.
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
			conn.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return bitmap;
	}

	// Contents starting with a known goods page link open DetailView; anything else opens the QR code item.
	public void performQRCodeScan(String contents, int rowNum) {
		// Ends up as one plus the number of '=' characters after the prefix. For example,
		// "123&cat=5&info_num=7" has two, giving 3, which tells the code below how many
		// '&'-separated parameters to split off.
		int checkNum = 1;
		int totalLen = contents.length();
		// Selects the DetailView content type: the first two prefixes both give 1 and the third
		// gives 3.
		int detailView = 1;		
		
		// 58 is the length of each prefix compared below; contents of 58 characters or fewer take
		// the QRCodeLink branch.
		if(totalLen>58){
			// Every prefix compared below is exactly 58 characters long, so only the first 58 are
			// taken and the rest is treated as the parameters.
			String	scanCommand = contents.substring(0, 58);
			contents = contents.substring(58, contents.length());
			
			for(int i=0; i<contents.length();i++){
				if(contents.charAt(i) == '=') {
					checkNum++; }
			}
			
			if(scanCommand.equals("http://qrvendor.example/storeapp/goods/popuplist1.asp?num=")){
				detailView = 1; }
			else if(scanCommand.equals("http://qrvendor.example/storeapp/goods/popuplist2.asp?num=")){
				detailView = 1; }
			else if(scanCommand.equals("http://qrvendor.example/storeapp/goods/popuplist3.asp?num=")){
				detailView = 3; }
			else
				return;

			if(detailView==1){
				String contentNumber = "";
				
				String etCategoryTxt = "";
				String etlangSeqTxt = "";
				String etInfoNumberTxt = "";
				
				// Splits at the first '&': the item number stays in contents and the remaining
				// parameters move to etCategoryTxt.
				for(int i=0; i<contents.length();i++){
				  if(contents.charAt(i) == '&') {
				    etCategoryTxt = contents.substring(i+1, contents.length());
				    contents = contents.substring(0, i);
				    break; }
				  }
				
				// Runs only when a second '=' exists, splitting the next parameter off into
				// etlangSeqTxt.
				if(checkNum>2){
					for(int i=0; i<etCategoryTxt.length();i++){
					  if(etCategoryTxt.charAt(i) == '&') {
					    etlangSeqTxt = etCategoryTxt.substring(i+1, etCategoryTxt.length());
					    etCategoryTxt = etCategoryTxt.substring(0, i);
					    break; }
					  }
				}
				
				if(checkNum>3){
					for(int i=0; i<etlangSeqTxt.length();i++){
					  if(etlangSeqTxt.charAt(i) == '&') {
					    etInfoNumberTxt = etlangSeqTxt.substring(i+1, etlangSeqTxt.length());
					    etlangSeqTxt = etlangSeqTxt.substring(0, i);
					    break; }
					  }
					}
							  
				contentNumber = contents;
				
			    // The check is strict, so "cat=" with no value after it, or any other text, leaves
			    // the category empty.
			    if(etCategoryTxt.length()>4 && etCategoryTxt.substring(0, 4).equals("cat=")){
			    	etCategoryTxt = etCategoryTxt.substring(4, etCategoryTxt.length()); }
			    else
			    	etCategoryTxt = "";
				if(etlangSeqTxt.length()>9 && etlangSeqTxt.substring(0, 9).equals("info_num=")){
			    	etlangSeqTxt = etlangSeqTxt.substring(9, etlangSeqTxt.length()); }
				else
					etlangSeqTxt = "";

				if(etInfoNumberTxt.length()>9 && etInfoNumberTxt.substring(0, 9).equals("info_num=")){
			    	etInfoNumberTxt = etInfoNumberTxt.substring(9, etInfoNumberTxt.length()); }
				else
					etInfoNumberTxt = etlangSeqTxt;
				
				// Trace for "123&cat=5&info_num=7" after the first prefix: the number is 123, the
				// category 5, and the info number 7 through the fallback above, sent with content
				// type 1.
				Intent intent = new Intent(QRCodeList.this, DetailView.class);
				intent.putExtra("etContentTypeValue", "1");
				intent.putExtra("etContentNumberValue", contentNumber);
				intent.putExtra("etCategoryNumberValue", etCategoryTxt);
				intent.putExtra("etInfoNumberValue", etInfoNumberTxt);
				
				startActivityForResult(intent, CONTENTS);
			}
			else{
				// Type 3 keeps only the text before the first '&' as the number, with an empty
				// category and info number.
				for(int i=0; i<contents.length();i++){
				  if(contents.charAt(i) == '&') {
				    contents = contents.substring(0, i);
				    break; }
				  }
				
				Intent intent = new Intent(QRCodeList.this, DetailView.class);
				intent.putExtra("etContentTypeValue", "3");
				intent.putExtra("etContentNumberValue", contents);
				intent.putExtra("etCategoryNumberValue", "");
				intent.putExtra("etInfoNumberValue", "");
				startActivityForResult(intent, CONTENTS);
			}
		}
		else{
			// Contents of 58 characters or fewer open QRCodeLink for this row. QRCodeLink reads
			// the id and qrcode extras.
			Intent intent = new Intent(this, QRCodeLink.class);
			intent.putExtra("etIdValue", idList.get(rowNum));
			intent.putExtra("etQrCodeValue", qrcodeList.get(rowNum));
			intent.putExtra("etSeqNoValue", seqnoList.get(rowNum));
			
			startActivityForResult(intent, QRCODE_ITEM);		
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event){
		float x = event.getX();
		float y = event.getY();
		
		switch(event.getAction()){
			case MotionEvent.ACTION_DOWN:
				// Same back area as in QRCodeLink: vibrate, then finish without setting a result.
				if(x >= 0 && y >= 40 && x <= 110 && y <= 108){
		    		Vibrator vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
					vibe.vibrate(50);
					finish();
				}
				else if(x >= 0 && y >= 715 && x <= 120 && y <= 839){
					Uri imageUri = Uri.parse("content://menu/home");
					Intent intent = new Intent(null, imageUri);
					intent.putExtra("rtMenuValue", "HOME");
					setResult(RESULT_OK, intent);
					finish();
				}
				else if(x >= 120 && y >= 715 && x <= 240 && y <= 839){
					Uri imageUri = Uri.parse("content://menu/qrcode");
					Intent intent = new Intent(null, imageUri);
					intent.putExtra("rtMenuValue", "QRCODE");
					setResult(RESULT_OK, intent);
					finish();
				}
				else if(x >= 240 && y >= 715 && x <= 360 && y <= 839){
					Uri imageUri = Uri.parse("content://menu/search");
					Intent intent = new Intent(null, imageUri);
					intent.putExtra("rtMenuValue", "SEARCH");
					setResult(RESULT_OK, intent);
					finish();
				}
				else if(x >= 360 && y >= 715 && x <= 480 && y <= 839){
					Uri imageUri = Uri.parse("content://menu/contac_us");
					Intent intent = new Intent(null, imageUri);
					intent.putExtra("rtMenuValue", "CONTACT_US");
					setResult(RESULT_OK, intent);
					finish();
				}
				break; } 
		return super.onTouchEvent(event); 
	} 
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
	}
	
    class IconicAdapter extends ArrayAdapter {
    	Activity context; 
    	
    	IconicAdapter(Activity context) { 
    		super(context, R.layout.qrcode_list_item, titleList); 
    		this.context=context; 
    	} 
    	
    	@Override
    	public View getView(int position, View convertView, ViewGroup parent) { 
    		LayoutInflater inflater=context.getLayoutInflater(); 
    		// Each call inflates a new row instead of reusing convertView, and the title comes
    		// from titleList at this position.
    		View row=inflater.inflate(R.layout.qrcode_list_item, null); 
    		
    		((TextView)row.findViewById(R.id.list_txt_name)).setText(titleList.get(position)); 
    		
    		// Images are appended later, as a background thread downloads them, so this guard leaves
    		// the image empty until one exists for that position.
    		if(imageList.size() > position)
    			((ImageView)row.findViewById(R.id.list_image)).setImageBitmap(imageList.get(position)); 

    		return(row); 
    	} 
    }

	private class loadQRCodeList extends AsyncTask<String, Void, Void> { 
		private ProgressDialog Dialog = new ProgressDialog(QRCodeList.this); 
		/**
		 * Holds the network exception text from doInBackground, so onPostExecute can toast it on
		 * the UI thread.
		 */
		private String errorString = "";

		@Override 
		protected void onPreExecute() { 
			Dialog.setMessage("QR코드 목록 로딩 중...");
			Dialog.show(); 
		} 

		@Override
		protected Void doInBackground(String... args) {
			String url=QRVENDOR+"/qrcode/app_get_open_qrcode.asp";
			
			String contents = "";
			BasicHttpParams httpParameters = new BasicHttpParams();
			HttpClient client = new DefaultHttpClient(httpParameters);
			
			HttpGet request = new HttpGet(url);

			try {
				HttpResponse response = client.execute(request);				
				contents = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
			} catch (Exception e) {
				// Parsing still runs on the empty contents, so a network failure shows this text
				// in a toast over an empty list.
				errorString = e.toString();
			}
			
			try {
				XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
				factory.setNamespaceAware(true);
				XmlPullParser xpp = factory.newPullParser();

				xpp.setInput( new StringReader(contents) );
				int eventType = xpp.getEventType();
				
				while (eventType != XmlPullParser.END_DOCUMENT){
					if(eventType == XmlPullParser.START_DOCUMENT) {
						System.out.println("Start document");
					} else if(eventType == XmlPullParser.END_DOCUMENT) {
						System.out.println("End document");
					} else if(eventType == XmlPullParser.START_TAG) {
						if(xpp.getName().equals("id")) {
							// nextText consumes the element through its end tag; the next() call
							// at the bottom of the loop then moves past it.
							idList.add(xpp.nextText()); }
						else if(xpp.getName().equals("seqno")) {
							seqnoList.add(xpp.nextText()); }
						else if(xpp.getName().equals("title")) {
							titleList.add(xpp.nextText()); }
						else if(xpp.getName().equals("qrcode")) {
							qrcodeList.add(xpp.nextText()); }
						else if(xpp.getName().equals("url")) {
							imageURLList.add(xpp.nextText()); }
						else if(xpp.getName().equals("content")) {
							contentList.add(xpp.nextText()); } }
					else if(eventType == XmlPullParser.END_TAG) {
						System.out.println("End tag "+xpp.getName()); }
					eventType = xpp.next();
				} 
			} catch (Exception e) {
			}
			return null; 
		} 

		@Override 
		protected void onPostExecute(Void unused) { 
			Dialog.dismiss();
			if (errorString.length() > 0)
				Toast.makeText(QRCodeList.this, errorString, Toast.LENGTH_LONG).show();
			list = (ListView) findViewById(R.id.list);
			// The row count comes from titleList, so the other lists need an entry for each title.
			IconicAdapter adapter = new IconicAdapter(QRCodeList.this);
			list.setAdapter(adapter);			
			list.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
					// Relies on contentList holding an entry at every title position.
					performQRCodeScan(contentList.get(position), position);
				}
			});
			
			// Downloads run on a plain thread; each image is added and the rows redrawn through
			// mHandler, which was created on the UI thread with the activity, so getView reads the
			// list on the thread that changes it.
			Runnable eRun = new Runnable(){
				@Override
				public void run(){
		           for(int n = 0; n < imageURLList.size(); n++){
       				try {
    					// downloadFile catches its own errors and returns null, so one failed
    					// image does not stop the loop.
    					final Bitmap temp_bitmap = downloadFile(imageURLList.get(n));
    					
    					// A failed download adds null, so every later image stays at its own row.
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									// invalidateViews redraws the visible rows, so getView picks
									// up the bitmap that was just added.
									imageList.add(temp_bitmap);
									list.invalidateViews();
								}
							});
					} catch (Exception e) {
					}
		           }
				}
			};
			Thread thread=new Thread(eRun);
			thread.start();
		} 
	}
}
