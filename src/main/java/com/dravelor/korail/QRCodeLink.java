/*
 * Shows the links attached to one QR code. onCreate reads the id and qrcode values from the
 * launching intent and starts a background task. That task fetches an XML document from the
 * QRVENDOR server and appends each link_item_text and link_item_content value to two parallel
 * lists. When the task finishes, it binds the lists to the ListView through IconicAdapter, and
 * tapping a row opens WebBrowser with that row's link. A touch-down inside a fixed rectangle near
 * the top vibrates and closes the activity.
 */
package com.dravelor.korail;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.StringReader;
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

public class QRCodeLink extends Activity {
	/**
	 * Request code for WebBrowser, matched in onActivityResult to pick out its reply.
	 */
	private static final int WEBBROWSER = 1;
	
	private String idString = ""; 
	private String qrcodeString = "";
	/**
	 * textList and linkList stay parallel: index i holds the i-th link_item_text and
	 * link_item_content of the response. The adapter takes its row count from textList and reads
	 * linkList at the same index, so each text needs a matching link.
	 */
	private ArrayList<String> textList;
	private ArrayList<String> linkList;

	@Override 
	public void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.qrcode_link); 
		Intent mIntent = getIntent();
		idString = mIntent.getStringExtra("etIdValue");
		qrcodeString = mIntent.getStringExtra("etQrCodeValue");
		
		textList = new ArrayList<String>();
		linkList = new ArrayList<String>();
		
		// The lists must exist before the task starts, because doInBackground appends to them on
		// the worker thread.
		loadQRCodeText el = new loadQRCodeText();
		el.execute("");
	}

	@Override
	public boolean onTouchEvent(MotionEvent event){
		float x = event.getX();
		float y = event.getY();

		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:
			// Hit box in view pixels, x 0 to 110 and y 40 to 108. A touch-down at (50, 70)
			// vibrates for 50 ms and finishes the activity, while any other touch only gets the
			// default handling.
			if(x >= 0 && y >= 40 && x <= 110 && y <= 108){
	    		Vibrator vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
				vibe.vibrate(50);
				finish();
				break;
			}
		}
		
		return super.onTouchEvent(event);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK reply from WebBrowser carries an rtError text to toast; other replies
		// are ignored.
		if(requestCode == WEBBROWSER){
			if(resultCode == Activity.RESULT_OK){
				String etTxt = data.getStringExtra("rtError");
				Toast.makeText(getBaseContext(),etTxt,Toast.LENGTH_LONG).show();				
			}
		}
	}
	
    class IconicAdapter extends ArrayAdapter {
    	Activity context; 
    	
    	IconicAdapter(Activity context) { 
    		super(context, R.layout.qrcode_link_item, textList); 
    		
    		this.context=context; 
    	} 
    	
    	@Override
    	public View getView(int position, View convertView, ViewGroup parent) { 
	
    		LayoutInflater inflater=context.getLayoutInflater(); 
    		// Each call inflates a new row instead of reusing convertView, then fills the name
    		// from textList and the link from linkList at the same position.
    		View row=inflater.inflate(R.layout.qrcode_link_item, null);
 
    		((TextView)row.findViewById(R.id.list_txt_name)).setText(textList.get(position)); 
    		((TextView)row.findViewById(R.id.list_txt_link)).setText(linkList.get(position)); 
    		
    		return(row); 
    	} 
    }

	private class loadQRCodeText extends AsyncTask<String, Void, Void> { 
		/**
		 * The dialog is built when the task object is constructed in onCreate, so it is created on
		 * the UI thread with the activity as its context.
		 */
		private ProgressDialog Dialog = new ProgressDialog(QRCodeLink.this); 

		@Override 
		protected void onPreExecute() { 
			Dialog.setMessage("QR코드 링크 로딩 중...");
			Dialog.show(); 
		} 

		@Override
		protected Void doInBackground(String... args) {
			// The id and qrcode values are concatenated into the query string as they are, without
			// encoding.
			String url=QRCodeList.QRVENDOR+"/qrcode/app_get_view.asp?id="+idString+"&qrcode="+qrcodeString;
			
			String contents = "";
			BasicHttpParams httpParameters = new BasicHttpParams();
			HttpClient client = new DefaultHttpClient(httpParameters);
			
			HttpGet request = new HttpGet(url);

			// If the request fails, contents stays empty, the parse below finds no items, and the
			// list appears empty.
			try {
				HttpResponse response = client.execute(request);				
				contents = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
			} catch (Exception e) {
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
						// nextText reads the element's text and leaves the parser on its end tag,
						// so the next() call below continues after the element.
						if(xpp.getName().equals("link_item_text")) {
							textList.add(xpp.nextText()); }
						else if(xpp.getName().equals("link_item_content")) {
							linkList.add(xpp.nextText()); } }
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
			ListView lv = (ListView) findViewById(R.id.list);
			// The adapter is attached only after doInBackground has finished appending, so the
			// lists are not read while they are still being filled.
			lv.setAdapter(new IconicAdapter(QRCodeLink.this));
			lv.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> l, View v, int position, long id) {
					Intent intent = new Intent(QRCodeLink.this, WebBrowser.class);
					// The row position indexes linkList directly, and that link goes to WebBrowser
					// as etURLValue.
					intent.putExtra("etURLValue", linkList.get(position));
					startActivityForResult(intent, WEBBROWSER);
				}
			});
		} 
	}
}
