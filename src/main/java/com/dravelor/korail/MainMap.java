/*
 * Shows content points of a chosen category on a Google map, with a four-level category picker, a
 * result list and info popups. onCreate wires the views and starts loadCategoryInfo. That task
 * fetches the top, sub, combo and last levels in order, builds each request from ids picked at the
 * level above, then publishes the lists and starts loadMapInfo. loadMapInfo fills parallel string
 * lists, one entry per content item at the same index, which updateOverlay, the list adapter,
 * onMarkerClick and performPopup all read by that index. A popup or the list opens only from mode
 * NONE and disables map gestures until it is closed.
 */
package com.dravelor.korail;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.Uri;
import android.net.http.AndroidHttpClient;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMap.OnMarkerClickListener;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class MainMap extends FragmentActivity implements OnMarkerClickListener, OnMapReadyCallback {
	/**
	 * Base URL for every category and content request; a system property can override the built-in
	 * default.
	 */
	private static final String SERVER = System.getProperty("korail.server", "http://203.0.113.10:3000");
	/**
	 * Prefix joined to each item's image folder and file to make photo URLs, and to the folder and
	 * file parts of mp3String to make the audio stream URL.
	 */
	private static final String PHOTO = System.getProperty("korail.photo", "http://www.photo-server.example");
	
	private String bestProvider;
	private LocationManager locM;
	private LocationListener locL;
	/**
	 * The content lists below are filled together by loadMapInfo, one entry per content item, so
	 * index i in each of them describes the same item.
	 */
	private ArrayList<String> latitudeList;
	private ArrayList<String> longitudeList;
	private ArrayList<String> contentNumList;
	private ArrayList<String> titleList;
	private ArrayList<String> addressList;
	private ArrayList<String> mp3List;
	private ArrayList<String> phoneList;
	/**
	 * Text of the open popup: the tapped marker's title for the small popup, or the item title for
	 * the detail popup.
	 */
	private String infoString="";
	/**
	 * Number the popup's phone button dials; it is read when the button is pressed, so it holds
	 * whatever the last popup stored.
	 */
	private String phoneString="";
	private ArrayList<String> photoList;
	private String photoString="";
	private ArrayList<String> contentList;
	private String contentString="";
	private ArrayList<String> busiTypeList;
	private ArrayList<String> themeList;
	/**
	 * busiTypeList, themeList, upsoList and infoNumList get one empty string per item in
	 * loadMapInfo, so they keep the same length as the other lists.
	 */
	private ArrayList<String> upsoList;
	private ArrayList<String> typeList;
	private ArrayList<String> infoNumList;
	/**
	 * Content numbers that updateOverlay leaves off the map when categoryString is "C".
	 */
	private ArrayList<String> shoppingContentNumList;
	private String mp3String="";
	private String latitude;
	private String longitude;
	private String name;
	private String contentNumString="";
	private ImageView photoImageView;
	private MediaPlayer mediaPlayer;
	private StreamingMediaPlayer audioStreamer;
	private Button mp3Button;
	private boolean isPlaying=false;
	/**
	 * The four strings below come from the launching intent and hold the current pick at each
	 * level; an empty string means nothing is picked there yet.
	 */
	private String idxString="";
	private String bigString="";
	private String middleString="";
	private String smallString="";
	/**
	 * The real strings below hold the ids actually sent to the server, while idxString, bigString
	 * and middleString may first hold list positions given by the caller.
	 */
	private String realIdxString="";
	private String realBigString="";
	private String realMiddleString="";
	private String contentNumberString="";
	private String categoryNumberString="";
	private String categoryString="";
	/**
	 * Language code sent with every request; it starts as "ko" and the language dialog replaces
	 * it.
	 */
	private String selectLanguageString="ko";
	/**
	 * checkLocation reads the device location only while this is true.
	 */
	private boolean gpsFlag=false;
	private Location currentLocation;
	private LatLng currentLatLng=null;
	private LatLng currentContentLatLng=null;
	private String currentContentString="";
	private Button detailViewButton;			// 상세정보보기
	
	// GoogleMap
	private GoogleMap mapView;
	
	//현재 실행 모드
	static final int NONE = 0;
	/**
	 * The mode values are also used as dialog ids in onPrepareDialog.
	 */
	static final int SHOW_INFO=1;
	static final int SHOW_DETAIL_INFO=2;
	static final int SHOW_LIST=3;
	/**
	 * NONE is the only mode in which a popup or the result list may open; each of the other modes
	 * keeps map gestures off until the matching close button resets it.
	 */
	private int currentMode = NONE;

	/**
	 * Holds one marker per content index, sized to latitudeList; slots for items that are skipped
	 * or have empty coordinates stay null.
	 */
	private Marker[] markerArray=null;
	
	/**
	 * Set while the result list is open, so a second tap on the list button does nothing.
	 */
	private boolean listFlag=false;
	
	/**
	 * Published lists for the four selectors, replaced by each successful loadCategoryInfo and
	 * read by the selector adapters and their click listeners.
	 */
	private ArrayList<TopCategory> topCategoryList=new ArrayList<TopCategory>();
	private ArrayList<SubCategory> subCategoryList=new ArrayList<SubCategory>();
	private ArrayList<SubCategory> comboCategoryList=new ArrayList<SubCategory>();
	private ArrayList<SubCategory> lastCategoryList=new ArrayList<SubCategory>();
	/**
	 * Route points drawn as polylines: the combo route in red and the last route in blue.
	 */
	private ArrayList<KmlLocation> comboKmlList=new ArrayList<KmlLocation>();
	private ArrayList<KmlLocation> lastKmlList=new ArrayList<KmlLocation>();
	
	/**
	 * Numbered marker icons used when categoryString is empty: content index 0 to 19 gets its own
	 * icon, and every later index shares point_00.
	 */
	private int markerResource[]={R.drawable.point_01,R.drawable.point_02,R.drawable.point_03,R.drawable.point_04,
								  R.drawable.point_05,R.drawable.point_06,R.drawable.point_07,R.drawable.point_08,
								  R.drawable.point_09,R.drawable.point_10,R.drawable.point_11,R.drawable.point_12,
								  R.drawable.point_13,R.drawable.point_14,R.drawable.point_15,R.drawable.point_16,
								  R.drawable.point_17,R.drawable.point_18,R.drawable.point_19,R.drawable.point_20};
	 
	/**
	 * Volume for both channels of the click player, on MediaPlayer's 0.0 to 1.0 scale.
	 */
	private static final float BEEP_VOLUME = 0.10f;
    /**
     * Vibration length in milliseconds for the back button and for silent devices.
     */
    private static final long VIBRATE_DURATION = 50L;
    private boolean playBeep=true;
    private boolean vibrate=true;
    
    /**
     * One listener instance is shared so each finished click rewinds the same player.
     */
    private final OnCompletionListener beepListener = new BeepListener();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This policy permits network access on the UI thread under StrictMode; otherwise such
		// calls fail with NetworkOnMainThreadException.
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitNetwork().build());
		setContentView(R.layout.main_map_multi);

		// GoogleMap
		SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.fragment1);
		// The map arrives later through onMapReady, which assigns mapView; handlers in this method
		// use mapView when they run.
		mapFragment.getMapAsync(this);

		ImageView type1Button = (ImageView) findViewById(R.id.map_type1);
		ImageView type2Button = (ImageView) findViewById(R.id.map_type2);
		ImageView type3Button = (ImageView) findViewById(R.id.map_type3);
		TextView backButton = (TextView) findViewById(R.id.back_button);
		
		backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Back vibrates, returns RESULT_CANCELED to the caller and finishes, pausing any
				// audio stream that is playing.
				Vibrator myVibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
				myVibrator.vibrate(VIBRATE_DURATION);
				
				setResult(RESULT_CANCELED);
				finish();
				
				if(isPlaying==true)
					audioStreamer.getMediaPlayer().pause();
			}
			
		});
		
		// Each of the four extras must be present, because length() is called on them below. A
		// non-empty value at the first three levels is read as a position in that level's list on
		// the first load.
		Intent intent = getIntent();
		idxString = intent.getStringExtra("etIdxValue");
		bigString = intent.getStringExtra("etBigValue");
		middleString = intent.getStringExtra("etMiddleValue");
		smallString = intent.getStringExtra("etSamllValue");
		
		// ||-- 맵 유형
		type1Button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mapView.setMapType(GoogleMap.MAP_TYPE_NORMAL);

				type1Button.setImageResource(R.drawable.goggle_map_01_on);
				type2Button.setImageResource(R.drawable.goggle_map_02_off);
				type3Button.setImageResource(R.drawable.goggle_map_03_off);
			}
		});
		type2Button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mapView.setMapType(GoogleMap.MAP_TYPE_HYBRID);
		
				type1Button.setImageResource(R.drawable.goggle_map_01_off);
				type2Button.setImageResource(R.drawable.goggle_map_02_on);
				type3Button.setImageResource(R.drawable.goggle_map_03_off);
			}
		});
		type3Button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mapView.setMapType(GoogleMap.MAP_TYPE_TERRAIN);

				type1Button.setImageResource(R.drawable.goggle_map_01_off);
				type2Button.setImageResource(R.drawable.goggle_map_02_off);
				type3Button.setImageResource(R.drawable.goggle_map_03_on);
			}
		});
		//////////////////////////////////////////////////////////////////////////////////////////////////
		
		LinearLayout catSelect1= (LinearLayout) findViewById(R.id.cat_select1);
		LinearLayout catSelect2= (LinearLayout) findViewById(R.id.cat_select2);
		LinearLayout catSelect3= (LinearLayout) findViewById(R.id.cat_select3);
		LinearLayout catSelect4= (LinearLayout) findViewById(R.id.cat_select4);
		// A level the caller already chose has its selector header hidden, so the user can change
		// only the levels left open.
		if (idxString.length()>0)
			catSelect1.setVisibility(View.INVISIBLE);
		if (bigString.length()>0)
			catSelect2.setVisibility(View.INVISIBLE);
		if (middleString.length()>0)
			catSelect3.setVisibility(View.INVISIBLE);
		if (smallString.length()>0)
			catSelect4.setVisibility(View.INVISIBLE);
		
		ListView catSelectList1=(ListView) findViewById(R.id.cat_select_list1);
		ListView catSelectList2=(ListView) findViewById(R.id.cat_select_list2);
		ListView catSelectList3=(ListView) findViewById(R.id.cat_select_list3);
		ListView catSelectList4=(ListView) findViewById(R.id.cat_select_list4);
		// Every dropdown starts hidden; the headers below show them one at a time.
		catSelectList1.setVisibility(View.INVISIBLE);
		catSelectList2.setVisibility(View.INVISIBLE);
		catSelectList3.setVisibility(View.INVISIBLE);
		catSelectList4.setVisibility(View.INVISIBLE);
		
		// Each header hides the other three lists and toggles its own, so at most one dropdown is
		// open. The same pattern repeats for headers 2 to 4.
		catSelect1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ListView catSelectList1=(ListView) findViewById(R.id.cat_select_list1);
				ListView catSelectList2=(ListView) findViewById(R.id.cat_select_list2);
				ListView catSelectList3=(ListView) findViewById(R.id.cat_select_list3);
				ListView catSelectList4=(ListView) findViewById(R.id.cat_select_list4);
				catSelectList2.setVisibility(View.INVISIBLE);
				catSelectList3.setVisibility(View.INVISIBLE);
				catSelectList4.setVisibility(View.INVISIBLE);
				if(catSelectList1.getVisibility()==View.INVISIBLE)
					catSelectList1.setVisibility(View.VISIBLE);
				else
					catSelectList1.setVisibility(View.INVISIBLE);
			}
		});
		
		catSelect2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ListView catSelectList1=(ListView) findViewById(R.id.cat_select_list1);
				ListView catSelectList2=(ListView) findViewById(R.id.cat_select_list2);
				ListView catSelectList3=(ListView) findViewById(R.id.cat_select_list3);
				ListView catSelectList4=(ListView) findViewById(R.id.cat_select_list4);
				catSelectList1.setVisibility(View.INVISIBLE);
				catSelectList3.setVisibility(View.INVISIBLE);
				catSelectList4.setVisibility(View.INVISIBLE);
				if(catSelectList2.getVisibility()==View.INVISIBLE)
					catSelectList2.setVisibility(View.VISIBLE);
				else
					catSelectList2.setVisibility(View.INVISIBLE);
			}
		});
		
		catSelect3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ListView catSelectList1=(ListView) findViewById(R.id.cat_select_list1);
				ListView catSelectList2=(ListView) findViewById(R.id.cat_select_list2);
				ListView catSelectList3=(ListView) findViewById(R.id.cat_select_list3);
				ListView catSelectList4=(ListView) findViewById(R.id.cat_select_list4);
				catSelectList1.setVisibility(View.INVISIBLE);
				catSelectList2.setVisibility(View.INVISIBLE);
				catSelectList4.setVisibility(View.INVISIBLE);
				if(catSelectList3.getVisibility()==View.INVISIBLE)
					catSelectList3.setVisibility(View.VISIBLE);
				else
					catSelectList3.setVisibility(View.INVISIBLE);
			}
		});
		
		catSelect4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ListView catSelectList1=(ListView) findViewById(R.id.cat_select_list1);
				ListView catSelectList2=(ListView) findViewById(R.id.cat_select_list2);
				ListView catSelectList3=(ListView) findViewById(R.id.cat_select_list3);
				ListView catSelectList4=(ListView) findViewById(R.id.cat_select_list4);
				catSelectList1.setVisibility(View.INVISIBLE);
				catSelectList2.setVisibility(View.INVISIBLE);
				catSelectList3.setVisibility(View.INVISIBLE);
				if(catSelectList4.getVisibility()==View.INVISIBLE)
					catSelectList4.setVisibility(View.VISIBLE);
				else
					catSelectList4.setVisibility(View.INVISIBLE);
			}
		});
		
		//////////////////////////////////////////////////////////////////////////////////////////////////
		
		ImageView listOnButton = (ImageView) findViewById(R.id.list_on_button);
		LinearLayout list = (LinearLayout) findViewById(R.id.list);
		// The list button and the list stay hidden until loadMapInfo finds content.
		listOnButton.setVisibility(View.GONE);
		list.setVisibility(View.GONE);
		// Opening the list enters SHOW_LIST and turns off map gestures and the map view, so taps
		// fall on the list and not on the map below it.
		listOnButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// ||-- 목록표시
				if(!listFlag) {
					listFlag=true;
					
					mapView.getUiSettings().setAllGesturesEnabled(false);
					SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
							.findFragmentById(R.id.fragment1);
					mapFragment.getView().setEnabled(false);

					currentMode = SHOW_LIST;
					ImageView imageView = (ImageView) findViewById(R.id.list_on_button);
					LinearLayout linearLayout = (LinearLayout) findViewById(R.id.list);
					imageView.setVisibility(View.GONE);
					linearLayout.setVisibility(View.VISIBLE);
				}
			}
		});	
		
		LinearLayout list_box=(LinearLayout) findViewById(R.id.list_box);
		// Tapping the list box while the list is open returns to NONE, turns the map back on and
		// shows the list button again.
		list_box.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				if(currentMode==SHOW_LIST) {
					currentMode = NONE;
					listFlag=false;
					
					mapView.getUiSettings().setAllGesturesEnabled(true);
					SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
							.findFragmentById(R.id.fragment1);
					mapFragment.getView().setEnabled(true);

					ImageView imageView = (ImageView) findViewById(R.id.list_on_button);
					LinearLayout linearLayout = (LinearLayout) findViewById(R.id.list);
					imageView.setVisibility(View.VISIBLE);
					linearLayout.setVisibility(View.GONE);
				}
			}
		});
		
		// The content lists are created here, before the first load, because loadMapInfo clears
		// and refills them in place.
		latitudeList=new ArrayList<String>();
		longitudeList=new ArrayList<String>();
		contentNumList=new ArrayList<String>();
		titleList=new ArrayList<String>();
		addressList=new ArrayList<String>();
		mp3List=new ArrayList<String>();
		phoneList=new ArrayList<String>();
		photoList=new ArrayList<String>();
		contentList=new ArrayList<String>();
		busiTypeList=new ArrayList<String>();
		themeList=new ArrayList<String>();
		upsoList=new ArrayList<String>();
		typeList=new ArrayList<String>();
		infoNumList=new ArrayList<String>();
		shoppingContentNumList=new ArrayList<String>();
		
		initBeepSound();
		// Both popups start hidden; performPopup and onMarkerClick show them.
		LinearLayout popup1LinearLayout = (LinearLayout) findViewById(R.id.small_popup);
		popup1LinearLayout.setVisibility(View.GONE);
		LinearLayout popup2LinearLayout = (LinearLayout) findViewById(R.id.large_popup);
		popup2LinearLayout.setVisibility(View.GONE);
		
		//////////////////////////////////////////////////////////////////////////////////////////////////
		
		
		// ||-- 언어 선택
		TextView langButton = (TextView) findViewById(R.id.lang_button);
		// The display names and lang_items follow the same order, so the picked index selects the
		// code; for example, index 8 is "English" and gives "en".
		final String items[]={"Arabic","Bulgarian","Catalan","Chinese Simplified","Chinese Traditional","Czech",
				"Danish","Dutch","English","Estonian","Finnish","French","German","Greek",
				"Haitian Creole","Hebrew","Hindi","Hmong Daw","Hungarian","Indonesian",
				"Italian","Japanese","Korean","Latvian","Lithuanian","Malay","Norwegian",
				"Persian","Polish","Portuguese","Romanian","Russian","Slovak"
				,"Slovenian","Spanish","Swedish","Thai","Turkish","Ukrainian","Urdu","Vietnamese"};
		final String lang_items[]={"ar","bg","ca","zh-CHS","zh-CHT","cs","da","nl","en","et","fi","fr","de","el","ht","he","hi","mww"
				,"hu","id","it","ja","ko","lv","lt","ms","no","fa","pl","pt","ro","ru","sk","sl","es","sv","th","tr","uk","ur","vi"};
    	langButton.setOnClickListener(new OnClickListener() {
        	public void onClick(View v) {
        		AlertDialog.Builder ad=new AlertDialog.Builder(MainMap.this);
        		ad.setTitle("Select Language");
        		// The dialog always opens with the first entry checked. Picking an entry at once
        		// stores the code, reloads every category level in that language and closes the
        		// dialog; Ok only closes it.
        		ad.setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
        			@Override
        			public void onClick(DialogInterface dialog, int which) {
        				selectLanguageString=lang_items[which];
			    		new loadCategoryInfo().execute("");
			    		dialog.cancel();
        			}
        		}).setPositiveButton("Ok",
                        new DialogInterface.OnClickListener() {
            	    		@Override
                 			public void onClick(DialogInterface dialog,int which) {
            	    			dialog.cancel();
                 			}
                 		});
                 	ad.show();
        	}
        });
	
		// The first category load; a successful load then starts the map load.
		new loadCategoryInfo().execute("");
	}

	@Override
	public void onMapReady(GoogleMap googleMap) {
		// Stored for every later camera, marker and gesture call.
		this.mapView = googleMap;
	}
	
	/**
	 * Fetches the four category levels in order on a background thread. On success it publishes
	 * them to the selectors and starts loadMapInfo; on failure it shows the error and changes
	 * nothing.
	 */
	private class loadCategoryInfo extends AsyncTask<String, Void, Void> {
		private ProgressDialog Dialog = new ProgressDialog(MainMap.this);
		/**
		 * Any non-empty value at the end counts as failure. Each catch overwrites it, so only the
		 * last error is shown.
		 */
		String errorString="";
		// This run's lists. They are filled off the UI thread and handed to the activity only in
		// onPostExecute, so the open selectors keep reading the lists they show.
		private ArrayList<TopCategory> topCategoryList=new ArrayList<TopCategory>();
		private ArrayList<SubCategory> subCategoryList=new ArrayList<SubCategory>();
		private ArrayList<SubCategory> comboCategoryList=new ArrayList<SubCategory>();
		private ArrayList<SubCategory> lastCategoryList=new ArrayList<SubCategory>();
		private ArrayList<KmlLocation> comboKmlList=new ArrayList<KmlLocation>();
		private ArrayList<KmlLocation> lastKmlList=new ArrayList<KmlLocation>();

		// 일 호출 전에 호출된다
		protected void onPreExecute() {

			Dialog.setMessage("???? ???? ?\u03b5? ??...");
			Dialog.show();
		}
		
		// 비동기로 처리할 작업(리소스 접근)
		protected Void doInBackground(String... urls) {
			// The four requests run one after another, because each URL needs ids taken from the
			// list the request before it filled.
			String baseUrl="";
			JSONArray categoryArray;
			JSONObject obj,contentsObj;
			JSONArray kmlArray;
			
			// top
			topCategoryList.clear();
			subCategoryList.clear();
			comboCategoryList.clear();
			lastCategoryList.clear();
			comboKmlList.clear();
			lastKmlList.clear();
			
			// The top URL is always non-empty, so its "non-URL" branch is not taken.
			baseUrl = SERVER+"/category/list/top?"+
					"language="+selectLanguageString;
			if (baseUrl.length()>0) {
				HttpParams params = new BasicHttpParams();
				HttpClient httpClient = new DefaultHttpClient(params);
				HttpGet httpGet = new HttpGet(baseUrl);
				HttpResponse response;
				String result="";
				// If the request fails, result stays "" and the JSON parse below throws, so
				// errorString ends up holding the parse error.
				try {
					response = httpClient.execute(httpGet);
					HttpEntity httpEntity = response.getEntity();
					result = EntityUtils.toString(httpEntity, HTTP.UTF_8);
				} catch (Exception e) {
					errorString=e.toString();
				}
				// Each request has its own client, so its connection is closed here.
				httpClient.getConnectionManager().shutdown();
				
				try{
					categoryArray = new JSONArray(result);
					Log.i("categoryArray.size()",categoryArray.length()+"");
					// Each entry needs "idx" as integer text and "szName"; a bad entry throws and
					// stops the loop with the entries read so far.
					for(int i=0;i < categoryArray.length();i++ ) {
						obj=(JSONObject) categoryArray.get(i);
						topCategoryList.add(new TopCategory(
							Integer.parseInt(obj.get("idx").toString()),
							obj.get("szName").toString()));
					}
				} catch(Exception e){
					errorString=e.toString();
				}
				
			} else
				errorString="non-URL";

			
			// sub
			baseUrl="";
			// realIdxString holds the chosen top category's idx once a run, a fallback or a selector
			// has set it, and it is used on every later run, including language changes.
			if (idxString.length()>0) {
				// Once realIdxString is set it wins over idxString, so later runs keep the same
				// top category even after a language change.
				if (realIdxString.length()>0)
					baseUrl=SERVER+"/category/list/sub?"+
							"language="+selectLanguageString+
							"&gseq="+realIdxString;
				else {
					// First load with a caller-given pick: idxString is a position, so "2" sends
					// the idx of the third top category and stores that idx in realIdxString.
					baseUrl=SERVER+"/category/list/sub?"+
							"language="+selectLanguageString+
							"&gseq="+topCategoryList.get(Integer.parseInt(idxString)).idx;
					realIdxString = String.valueOf(topCategoryList.get(Integer.parseInt(idxString)).idx);
				}
			} else {
				// With no top pick, an empty top list leaves baseUrl empty, which sets errorString
				// to "non-URL".
				if (topCategoryList.size()>0) {
					// The fallback stores the first category's idx itself, not a position, in both.
					idxString = realIdxString = String.valueOf(topCategoryList.get(0).idx);
					baseUrl=SERVER+"/category/list/sub?"+
							"language="+selectLanguageString+
							"&gseq="+topCategoryList.get(0).idx;
				}
			}
			// Same request pattern as the top level; an empty body or bad entry leaves the error
			// in errorString.
			if (baseUrl.length()>0) {
				HttpParams params = new BasicHttpParams();
				HttpClient httpClient = new DefaultHttpClient(params);
				HttpGet httpGet = new HttpGet(baseUrl);
				HttpResponse response;
				String result="";
				try {
					response = httpClient.execute(httpGet);
					HttpEntity httpEntity = response.getEntity();
					result = EntityUtils.toString(httpEntity, HTTP.UTF_8);
				} catch (Exception e) {
					errorString=e.toString();
				}
				httpClient.getConnectionManager().shutdown();
				
				try{
					categoryArray = new JSONArray(result);
					Log.i("categoryArray.size()",categoryArray.length()+"");
					for(int i=0;i < categoryArray.length();i++ ) {
						obj=(JSONObject) categoryArray.get(i);
						subCategoryList.add(new SubCategory(
							Integer.parseInt(obj.get("gseq").toString()),	
							Integer.parseInt(obj.get("big").toString()),	
							Integer.parseInt(obj.get("middle").toString()),	
							Integer.parseInt(obj.get("small").toString()),	
							obj.get("cname").toString()));
					}
				} catch(Exception e){
					errorString=e.toString();
				}
				
			} else
				errorString="non-URL";
			
			// combo
			baseUrl="";
			// Combo needs both an idx and a big pick. On the first load bigString is a position in
			// subCategoryList, for example "0" for its first entry.
			if (idxString.length()>0 && bigString.length()>0) {
				
				// A stored realBigString keeps the big pick across reloads, such as a language
				// change.
				if (realBigString.length()>0)
					baseUrl=SERVER+"/category/list/combo?"+
							"language="+selectLanguageString+
							"&gseq="+realIdxString+"&big="+realBigString;
				else {
					baseUrl=SERVER+"/category/list/combo?"+
							"language="+selectLanguageString+
							"&gseq="+realIdxString+
							"&big="+subCategoryList.get(Integer.parseInt(bigString)).big;
					realBigString = String.valueOf(subCategoryList.get(Integer.parseInt(bigString)).big);
				}
			} else {
				// The fallback takes gseq and big from the first sub category and sets bigString
				// and realBigString to that big value.
				if (subCategoryList.size()>0) {
					// For example, a first sub category with big 12 sets both strings to "12" and
					// requests combo for that sub category's gseq and big.
					bigString = realBigString = String.valueOf(subCategoryList.get(0).big);
					baseUrl=SERVER+"/category/list/combo?"+
							"language="+selectLanguageString+
							"&gseq="+subCategoryList.get(0).gseq+
							"&big="+subCategoryList.get(0).big;
				}
			}
			if (baseUrl.length()>0) {
				HttpParams params = new BasicHttpParams();
				HttpClient httpClient = new DefaultHttpClient(params);
				HttpGet httpGet = new HttpGet(baseUrl);
				HttpResponse response;
				String result="";
				try {
					response = httpClient.execute(httpGet);
					HttpEntity httpEntity = response.getEntity();
					result = EntityUtils.toString(httpEntity, HTTP.UTF_8);
				} catch (Exception e) {
					errorString=e.toString();
				}
				httpClient.getConnectionManager().shutdown();
				
				try{
					// Combo answers with an object holding a "contents" array of categories and a
					// "kml" array of latitude and longitude points.
					contentsObj = new JSONObject(result);
					categoryArray = contentsObj.getJSONArray("contents");
					Log.i("categoryArray.size()",categoryArray.length()+"");
					kmlArray = contentsObj.getJSONArray("kml");
					Log.i("kmlArray.size()",kmlArray.length()+"");
					for(int i=0;i < categoryArray.length();i++ ) {
						obj=(JSONObject) categoryArray.get(i);
						comboCategoryList.add(new SubCategory(
							Integer.parseInt(obj.get("gseq").toString()),	
							Integer.parseInt(obj.get("big").toString()),	
							Integer.parseInt(obj.get("middle").toString()),	
							Integer.parseInt(obj.get("small").toString()),	
							obj.get("cname").toString()));
					}
					// Every kml point needs numeric "latitude" and "longitude" texts; they become
					// the red route drawn by updateOverlay.
					for(int i=0;i < kmlArray.length();i++ ) {
						obj=(JSONObject) kmlArray.get(i);
						comboKmlList.add(new KmlLocation(
							Double.parseDouble(obj.get("latitude").toString()),	
							Double.parseDouble(obj.get("longitude").toString())));
					}
				} catch(Exception e){
					errorString=e.toString();
				}
				
			} else
				errorString="non-URL";
			
			// last (조건이 맞지 않으면 combo 주소를 그대로 사용)
			if (idxString.length()>0 && bigString.length()>0 && middleString.length()>0) {
				
				// A stored realMiddleString keeps the middle pick across reloads.
				if (realMiddleString.length()>0)
					baseUrl=SERVER+"/category/list/last?"+
							"language="+selectLanguageString+
							"&gseq="+realIdxString+"&big="+realBigString+
							"&middle="+realMiddleString;
				else {
					// First load with a caller-given middle pick: middleString is a position in
					// comboCategoryList, and its middle id is stored in realMiddleString.
					baseUrl=SERVER+"/category/list/last?"+
							"language="+selectLanguageString+
							"&gseq="+realIdxString+
							"&big="+realBigString+
							"&middle="+comboCategoryList.get(Integer.parseInt(middleString)).middle;
					realMiddleString = String.valueOf(comboCategoryList.get(Integer.parseInt(middleString)).middle);
				}
			} else {
				// The fallback sets middleString and realMiddleString to the first combo entry's
				// middle id and takes gseq and big from that same entry.
				if (comboCategoryList.size()>0) {
					middleString = realMiddleString = String.valueOf(comboCategoryList.get(0).middle);
					baseUrl=SERVER+"/category/list/last?"+
							"language="+selectLanguageString+
							"&gseq="+comboCategoryList.get(0).gseq+
							"&big="+comboCategoryList.get(0).big+
							"&middle="+comboCategoryList.get(0).middle;
				}
			}
			if (baseUrl.length()>0) {
				HttpParams params = new BasicHttpParams();
				HttpClient httpClient = new DefaultHttpClient(params);
				HttpGet httpGet = new HttpGet(baseUrl);
				HttpResponse response;
				String result="";
				try {
					response = httpClient.execute(httpGet);
					HttpEntity httpEntity = response.getEntity();
					result = EntityUtils.toString(httpEntity, HTTP.UTF_8);
				} catch (Exception e) {
					errorString=e.toString();
				}
				httpClient.getConnectionManager().shutdown();
				
				try{
					// The last level has the same "contents" and "kml" shape as combo; its points
					// become the blue route.
					contentsObj = new JSONObject(result);
					categoryArray = contentsObj.getJSONArray("contents");
					Log.i("categoryArray.size()",categoryArray.length()+"");
					kmlArray = contentsObj.getJSONArray("kml");
					Log.i("kmlArray.size()",kmlArray.length()+"");
					for(int i=0;i < categoryArray.length();i++ ) {
						obj=(JSONObject) categoryArray.get(i);
						lastCategoryList.add(new SubCategory(
							Integer.parseInt(obj.get("gseq").toString()),	
							Integer.parseInt(obj.get("big").toString()),	
							Integer.parseInt(obj.get("middle").toString()),	
							Integer.parseInt(obj.get("small").toString()),	
							obj.get("cname").toString()));
					}
					for(int i=0;i < kmlArray.length();i++ ) {
						obj=(JSONObject) kmlArray.get(i);
						lastKmlList.add(new KmlLocation(
							Double.parseDouble(obj.get("latitude").toString()),	
							Double.parseDouble(obj.get("longitude").toString()))
						);
					}
				} catch(Exception e){
					errorString=e.toString();
				}
				
			} else
				errorString="non-URL";
			
			// select small
			if (smallString.length()==0 && lastCategoryList.size()>0) {
				smallString = String.valueOf(lastCategoryList.get(0).small);
			}
			return null;
		}

		/**
		 * Runs on the UI thread, so the published lists, listeners and adapters are swapped while
		 * no background work reads them.
		 */
		protected void onPostExecute(Void unused) {
			Dialog.dismiss();

			// On any error, the selectors keep their old adapters and lists, and the map is not
			// reloaded.
			if (errorString.length()>0) {
				Toast.makeText(MainMap.this, errorString, Toast.LENGTH_LONG).show();
			} else {
				// The task's own lists replace the activity's only here, after every level has
				// loaded without error.
				MainMap.this.topCategoryList=topCategoryList;
				MainMap.this.subCategoryList=subCategoryList;
				MainMap.this.comboCategoryList=comboCategoryList;
				MainMap.this.lastCategoryList=lastCategoryList;
				MainMap.this.comboKmlList=comboKmlList;
				MainMap.this.lastKmlList=lastKmlList;
				// The dropdowns are closed before they get new adapters.
				ListView catSelectList1=(ListView) findViewById(R.id.cat_select_list1);
				ListView catSelectList2=(ListView) findViewById(R.id.cat_select_list2);
				ListView catSelectList3=(ListView) findViewById(R.id.cat_select_list3);
				ListView catSelectList4=(ListView) findViewById(R.id.cat_select_list4);
				catSelectList1.setVisibility(View.INVISIBLE);
				catSelectList2.setVisibility(View.INVISIBLE);
				catSelectList3.setVisibility(View.INVISIBLE);
				catSelectList4.setVisibility(View.INVISIBLE);
				
				// A top pick clears the big, middle and small picks, so the reload falls back to
				// the first entry at each lower level.
				catSelectList1.setOnItemClickListener(new OnItemClickListener(){
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// A selection stores its id in both names, resets the lower levels to ""
						// and reloads, so they fall back to their first entries.
						idxString = realIdxString = String.valueOf(topCategoryList.get(position).idx);
						bigString = realBigString = "";
						middleString = realMiddleString = "";
						smallString="";
						new loadCategoryInfo().execute("");
					}
				});
				// A big pick keeps the top id and clears the lower picks, then reloads.
				catSelectList2.setOnItemClickListener(new OnItemClickListener(){
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						bigString = realBigString = String.valueOf(subCategoryList.get(position).big);
						middleString = realMiddleString = "";
						smallString="";
						new loadCategoryInfo().execute("");
					}
				});
				// A middle pick keeps top and big and clears only small.
				catSelectList3.setOnItemClickListener(new OnItemClickListener(){
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						middleString = realMiddleString = String.valueOf(comboCategoryList.get(position).middle);
						smallString="";
						new loadCategoryInfo().execute("");
					}
				});
				// A small pick changes only smallString; the reload fetches the same levels again
				// and then the contents for that small id.
				catSelectList4.setOnItemClickListener(new OnItemClickListener(){
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						
						try {
							smallString = String.valueOf(lastCategoryList.get(position)
									.small);
							new loadCategoryInfo().execute("");
						} catch (Exception e) {
							e.printStackTrace();
						}
						
					}
				});

				// The new adapters wrap the lists just published, so each dropdown shows this
				// run's entries.
				catSelectList1.setAdapter(new Select1Adapter(MainMap.this));
				catSelectList2.setAdapter(new Select2Adapter(MainMap.this));
				catSelectList3.setAdapter(new Select3Adapter(MainMap.this));
				catSelectList4.setAdapter(new Select4Adapter(MainMap.this));
				
				TextView catSelect1= (TextView) findViewById(R.id.cat_select_text1);
				TextView catSelect2= (TextView) findViewById(R.id.cat_select_text2);
				TextView catSelect3= (TextView) findViewById(R.id.cat_select_text3);
				TextView catSelect4= (TextView) findViewById(R.id.cat_select_text4);
				// Each header label is found by matching the stored pick against that level's ids
				// as text; for example, idxString "7" shows the name of the top entry whose idx is
				// 7. When nothing matches, the label keeps its old text.
				for(int i=0;i<topCategoryList.size();i++) {
					if (String.valueOf(topCategoryList.get(i).idx).equals(idxString)) {
						catSelect1.setText(topCategoryList.get(i).szName);
						break;
					}
				}
				for(int i=0;i<subCategoryList.size();i++) {
					if (String.valueOf(subCategoryList.get(i).big).equals(bigString)) {
						catSelect2.setText(subCategoryList.get(i).cname);
						break;
					}
				}
				for(int i=0;i<comboCategoryList.size();i++) {
					if (String.valueOf(comboCategoryList.get(i).middle).equals(middleString)) {
						catSelect3.setText(comboCategoryList.get(i).cname);
						break;
					}
				}
				for(int i=0;i<lastCategoryList.size();i++) {
					if (String.valueOf(lastCategoryList.get(i).small).equals(smallString)) {
						catSelect4.setText(lastCategoryList.get(i).cname);
						break;
					}
				}
				
				// The map load starts only after a successful category load, so it always uses the
				// ids picked here.
				new loadMapInfo().execute("");
			}
		}
	}
	
	/**
	 * Fetches the content items for the picked big, middle and small ids into the activity's
	 * parallel lists, then shows the result list and draws the markers.
	 */
	private class loadMapInfo extends AsyncTask<String, Void, Void> {
		private ProgressDialog Dialog = new ProgressDialog(MainMap.this);
		String errorString="";

		// 일 호출 전에 호출된다
		protected void onPreExecute() {
			// The content lists are cleared and refilled off the UI thread, so the result list lets
			// go of them until onPostExecute gives it a new adapter.
			((ListView) findViewById(R.id.list_box_list)).setAdapter(null);

			Dialog.setMessage("???? ???? ?\u03b5? ??...");
			Dialog.show();
		}
		
		// 비동기로 처리할 작업(리소스 접근)
		protected Void doInBackground(String... urls) {
			// The contents URL is always non-empty, so its "non-URL" branch is not taken.
			String baseUrl="";
			JSONArray contentsArray;
			JSONObject obj,contentsObj;
			
			// contents
			latitudeList.clear();
			longitudeList.clear();
			contentNumList.clear();
			titleList.clear();
			addressList.clear();
			mp3List.clear();
			phoneList.clear();
			photoList.clear();
			contentList.clear();
			busiTypeList.clear();
			themeList.clear();
			upsoList.clear();
			typeList.clear();
			infoNumList.clear();
			// realBigString and realMiddleString hold the chosen path's ids, so big and middle
			// narrow the small category.
			baseUrl = SERVER+"/category/list/contents?"+
				"language="+selectLanguageString+
				"&big="+realBigString+
				"&middle="+realMiddleString+
				"&small="+smallString;
		
			// Same request pattern as the category levels; a failed request leaves "" and the
			// parse below reports the error.
			if (baseUrl.length()>0) {
				HttpParams params = new BasicHttpParams();
				HttpClient httpClient = new DefaultHttpClient(params);
				HttpGet httpGet = new HttpGet(baseUrl);
				HttpResponse response;
				String result="";
				try {
					response = httpClient.execute(httpGet);
					HttpEntity httpEntity = response.getEntity();
					result = EntityUtils.toString(httpEntity, HTTP.UTF_8);
				} catch (Exception e) {
					errorString=e.toString();
				}
				httpClient.getConnectionManager().shutdown();
				
				try{
					contentsObj = new JSONObject(result);
					contentsArray = contentsObj.getJSONArray("contents");
					Log.i("contentsArray.size()",contentsArray.length()+"");
					
					// Each item must have title, num, pointItem, lat, lng, addr, phone,
					// image_folder, image and content; a missing key throws, ends the loop and
					// marks the task as failed.
					for(int i=0;i < contentsArray.length();i++ ) {
						
						obj=(JSONObject) contentsArray.get(i);
						titleList.add(obj.get("title").toString());
						contentNumList.add(obj.get("num").toString());
						typeList.add(obj.get("pointItem").toString());
						latitudeList.add(obj.get("lat").toString());
						longitudeList.add(obj.get("lng").toString());
						addressList.add(obj.get("addr").toString());
						// mp3List gets the item title; the detail dialog splits it into folder and
						// file to build the stream URL.
						mp3List.add(obj.get("title").toString());
						phoneList.add(obj.get("phone").toString());
						// For example, folder "/a" and image "b.jpg" give PHOTO + "/a/b.jpg".
						photoList.add(PHOTO+obj.get("image_folder").toString()+"/"+obj.get("image").toString());
						contentList.add(obj.get("content").toString());
						// Empty placeholders keep these four lists aligned by index with the
						// others.
						busiTypeList.add("");
						themeList.add("");
						upsoList.add("");
						infoNumList.add("");
					}
				} catch(Exception e){
					errorString=e.toString();
				}
				
			} else
				errorString="non-URL";
			
			return null;
		}

		protected void onPostExecute(Void unused) {
			Dialog.dismiss();

			if (errorString.length()>0) {
				Toast.makeText(MainMap.this, errorString, Toast.LENGTH_LONG).show();
			} else {
				
				// Logs each list's size; after a clean run they are all equal.
				Log.i("titleList",titleList.size()+"");
				
				Log.i("contentNumList",contentNumList.size()+"");
				
				Log.i("typeList",typeList.size()+"");
				
				Log.i("latitudeList",latitudeList.size()+"");
				
				Log.i("longitudeList",longitudeList.size()+"");
				
				Log.i("addressList",addressList.size()+"");
				
				Log.i("mp3List",mp3List.size()+"");
				
				Log.i("phoneList",phoneList.size()+"");
				
				Log.i("photoList",photoList.size()+"");
				
				Log.i("contentList",contentList.size()+"");
				
				Log.i("busiTypeList",busiTypeList.size()+"");
				
				Log.i("themeList",themeList.size()+"");
				
				Log.i("upsoList",upsoList.size()+"");
				
				Log.i("infoNumList",infoNumList.size()+"");
				
				// With no items the old markers are cleared and the zoom reset, but the result
				// list is not shown.
				if(latitudeList.size()<=0||longitudeList.size()<=0) {
					try {
					 mapView.clear();
					 
					mapView.animateCamera(CameraUpdateFactory.zoomTo(10));
					mapView.setOnMarkerClickListener(MainMap.this);
					
					} catch (Exception e) {
						
						Log.e("", e.toString()); 
						
					}
				} else {
					// With items, any open list is closed and the map turned back on before the
					// new list is shown.
					currentMode = NONE;
					listFlag=false;
					
					mapView.getUiSettings().setAllGesturesEnabled(true);
					SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
							.findFragmentById(R.id.fragment1);
					mapFragment.getView().setEnabled(true);
					
					ListView listBox = (ListView) findViewById(R.id.list_box_list);
					// The adapter wraps titleList itself, so row i shows item i.
					listBox.setAdapter(new IconicAdapter(MainMap.this));
					ImageView imageView = (ImageView) findViewById(R.id.list_on_button);
					LinearLayout linearLayout = (LinearLayout) findViewById(R.id.list);
					imageView.setVisibility(View.VISIBLE);
					linearLayout.setVisibility(View.GONE);

					// A list tap closes the list, centres the camera on that item at zoom 10 and
					// opens its popup, passing the list position as the content index.
					listBox.setOnItemClickListener(new OnItemClickListener() {
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							currentMode = NONE;
							listFlag=false;
							
							mapView.getUiSettings().setAllGesturesEnabled(true);
							SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
									.findFragmentById(R.id.fragment1);
							mapFragment.getView().setEnabled(true);
							
							ImageView imageView = (ImageView) findViewById(R.id.list_on_button);
							LinearLayout linearLayout = (LinearLayout) findViewById(R.id.list);
							imageView.setVisibility(View.VISIBLE);
							linearLayout.setVisibility(View.GONE);
							
							String msg_latitude = latitudeList.get(position);
							String msg_longitude = longitudeList.get(position);
							
							// GoogleMap
							LatLng latLng = new LatLng (Double.parseDouble(msg_latitude), Double.parseDouble(msg_longitude)); 
							Log.i("#4", latLng.toString());
							mapView.moveCamera(CameraUpdateFactory.newLatLng(latLng)); 
							mapView.animateCamera(CameraUpdateFactory.zoomTo(10)); 
							
							performPopup(position, titleList.get(position));
						}
					});					
					
					// The map is cleared first because updateOverlay only adds markers and lines.
					try {
						mapView.clear();
						mapView.animateCamera(CameraUpdateFactory.zoomTo(10));
						mapView.setOnMarkerClickListener(MainMap.this);
						//마커표시작업
						updateOverlay();
					} catch (Exception e) { 
						Log.e("", e.toString());  
					}
				}
			}
		}
	}
	
	/**
	 * Finds the tapped marker in markerArray; its slot index is the content index for the other
	 * lists. Returning true consumes the tap, so the map's own default marker handling does not
	 * run.
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {

		for(int i=0;i<markerArray.length;i++) {
			if(marker.equals(markerArray[i])) {
				// Categories "F" and "L" show the small popup built here; every other category
				// goes through performPopup.
				if (categoryString.equals("F") || categoryString.equals("L")) {
					infoString=marker.getTitle();
					// A tap while a popup or the list is open does nothing.
					if (currentMode == NONE) {
						if (titleList.size()>i) {
							mapView.getUiSettings().setAllGesturesEnabled(false);
							SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
									.findFragmentById(R.id.fragment1);
							mapFragment.getView().setEnabled(false);
							
							currentMode = SHOW_INFO;
							LinearLayout popupLinearLayout = (LinearLayout) findViewById(R.id.small_popup);
							popupLinearLayout.setVisibility(View.VISIBLE);
							TextView gubunTextView= (TextView) findViewById(R.id.small_popup_caption);
							TextView titleTextView = (TextView) findViewById(R.id.small_popup_title);
							TextView infoTextView = (TextView) findViewById(R.id.small_popup_text);
							ImageView phoneButton = (ImageView) findViewById(R.id.small_popup_tel_btn);
							ImageView okButton = (ImageView) findViewById(R.id.small_popup_ok_btn);
	
					    	// ACTION_DIAL opens the dialer with the number filled in; nothing
					    	// happens when phoneString is empty.
					    	phoneButton.setOnClickListener(new OnClickListener() {
					        	public void onClick(View v) {
					        		if (phoneString.length()>0) {
						    			String url = "tel:"+phoneString;
						    			startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
					        		}
					        	}
					        });
					    	
					    	// Ok plays the click or vibrates, returns to NONE, turns the map back
					    	// on and hides the small popup.
					    	okButton.setOnClickListener(new OnClickListener() {
					        	public void onClick(View v) {
					        		
					        		playBeepSoundAndVibrate();
					        		
					        		currentMode = NONE;
					        		
					        		mapView.getUiSettings().setAllGesturesEnabled(true);
									SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
											.findFragmentById(R.id.fragment1);
									mapFragment.getView().setEnabled(true);
					        		
									LinearLayout popupLinearLayout = (LinearLayout) findViewById(R.id.small_popup);
									popupLinearLayout.setVisibility(View.GONE);
					        	}
					        });
					    	
					    	if (titleList.size()>i) {
						    	// Caption rule: for a title longer than 4 characters whose
						    	// characters at positions 2 and 3 match a listed value, the
						    	// caption drops the first 6 characters. For example, a
						    	// 10-character title shows its last 4. Any other title is shown
						    	// whole.
						    	if (categoryString.equals("F") && typeList.get(i).equals("F")) {
						    		if (titleList.get(i).length()>4) {
						    			String tmp=titleList.get(i).substring(2,4);
						    			if (tmp.equals("???")||
						    				tmp.equals("???")||
						    				tmp.equals("???")||
						    				tmp.equals("???"))
						    				gubunTextView.setText(titleList.get(i).length()>6 ? titleList.get(i).substring(6, titleList.get(i).length()) : titleList.get(i));
						    			else
						    				gubunTextView.setText(titleList.get(i));	
						    		} else
						    			gubunTextView.setText(titleList.get(i));
						    	} else if (categoryString.equals("L")) {
						    		// The "L" rule has a second value that drops 9 characters when
						    		// the title is longer than 9, and otherwise 6 when it is
						    		// longer than 6.
						    		if (titleList.get(i).length()>4) {
						    			String tmp=titleList.get(i).substring(2,4);
						    			if (tmp.equals("???")||
						    				tmp.equals("?\u03b9?")||
						    				tmp.equals("???"))
						    				gubunTextView.setText(titleList.get(i).length()>6 ? titleList.get(i).substring(6, titleList.get(i).length()) : titleList.get(i));
						    			else if (tmp.equals("????"))
						    				gubunTextView.setText(titleList.get(i).length()>9 ? titleList.get(i).substring(9, titleList.get(i).length()) : 
						    					(titleList.get(i).length()>6 ? titleList.get(i).substring(6, titleList.get(i).length()) : titleList.get(i)));
						    			else
						    				gubunTextView.setText(titleList.get(i));	
						    		} else
						    			gubunTextView.setText(titleList.get(i));
						    	} else 
					    		gubunTextView.setText(titleList.get(i));
						    	// The title line always shows the whole title, while the caption
						    	// may be trimmed.
						    	titleTextView.setText(titleList.get(i));
					    	} else {
				    			gubunTextView.setText("");
				    			titleTextView.setText("");
					    	}
				    		// infoString holds the marker title, which updateOverlay built as the
				    		// item's message text.
				    		infoTextView.setText(infoString);
				    		if (phoneList.size()>i)
								phoneString=phoneList.get(i);
							else
								phoneString="";
						}
					}
				} else {
					performPopup(i,marker.getTitle());
				}
			}
		}
		
		return true;
	}

	/**
	 * Polls the device location once a second: each call posts the next one through a new Handler,
	 * so one call starts a loop that keeps running. With gpsFlag set and a last known fix, it
	 * recentres at zoom 15 and redraws everything.
	 */
	public void checkLocation() {
        if(gpsFlag) {
	        try {
	        	LocationManager locationManager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);  
	        	// getBestProvider with true picks only an enabled provider. Any exception,
	        	// including a null provider or missing permission, is caught and the poll simply
	        	// tries again a second later.
	        	Location location = locationManager.getLastKnownLocation(locationManager.getBestProvider(new Criteria(), true));
	
	        	if (location != null) {
	    			// GoogleMap
					currentLatLng = new LatLng (location.getLatitude(), location.getLongitude()); 
					mapView.setMapType(GoogleMap.MAP_TYPE_NORMAL);
					LatLng latLng = new LatLng (
							location.getLatitude(), 
							location.getLongitude());
					Log.i("#2", latLng.toString());
					
					mapView.moveCamera(CameraUpdateFactory.newLatLng(latLng));
					mapView.animateCamera(CameraUpdateFactory.zoomTo(15));
					// The map is cleared before updateOverlay because that method only adds
					// markers and lines.
					mapView.clear();
					mapView.setOnMarkerClickListener(MainMap.this);
					updateOverlay();
	        	}
	        } catch (Exception e) {
            }
        }
        
		Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
	         public void run() {
	        	 checkLocation();
	         }
        }, 1000);
	}
	
	// 아이콘 아래에 텍스트를 그린 Drawable을 만든다.
	public Drawable drawDownText(Drawable drawable, String text) {
		 int width = drawable.getIntrinsicWidth()+400;

		 int height = drawable.getIntrinsicHeight()+30;

		 Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

		 Canvas canvas = new Canvas(bitmap);

		 drawable.setBounds(200, 0, (width - 200), (height - 30));

		 drawable.draw(canvas);

		 Paint textPaint = new Paint();
		 textPaint.setTextSize(30);
		 textPaint.setAntiAlias(true);
		 textPaint.setTextAlign(Paint.Align.CENTER);
		 textPaint.setShadowLayer(3f, 0f, 0f, Color.WHITE);
		 textPaint.setColor(Color.BLACK);
		 canvas.drawText(text, width/2, height-15, textPaint);

		 return new BitmapDrawable(bitmap);
	}
	
	/**
	 * Adds one marker per content item with coordinates, then the current location marker, then
	 * the route polylines. Callers clear the map first.
	 */
	protected void updateOverlay() {
		
		if(markerArray!=null) {
			markerArray=null;
		}
		
		//마커표시
		markerArray=new Marker[latitudeList.size()];
		for(int i=0;i<latitudeList.size();i++) {
			
			// Only when categoryString is "C" are items skipped whose content number appears in
			// shoppingContentNumList; their markerArray slots stay null.
			if (!categoryString.equals("S") && categoryString.equals("C")) {
				boolean realAdd=true;
				for(int j=0;j<shoppingContentNumList.size();j++) {
					if (shoppingContentNumList.get(j).equals(contentNumList.get(i))) {
						realAdd=false;
						break;
					}
				}
				if (!realAdd)
					continue;
			}
			
			// An item with an empty latitude or longitude gets no marker, and its slot stays null.
			if(latitudeList.get(i).length()>0&&longitudeList.get(i).length()>0) {
				
				Drawable itemDrawable=null;
				// With an empty categoryString the numbered icons mark list order; otherwise all
				// markers of a category share one icon.
				if (categoryString.length()==0) {
					if (i<20)
						itemDrawable = getResources().getDrawable(markerResource[i]);
					else
						itemDrawable = getResources().getDrawable(R.drawable.point_00);
				} else {
					if (categoryString.equals("F"))
						itemDrawable = getResources().getDrawable(R.drawable.map_icon1);
					else if (categoryString.equals("L"))
						itemDrawable = getResources().getDrawable(R.drawable.map_icon2);
					else if (categoryString.equals("S"))
						itemDrawable = getResources().getDrawable(R.drawable.map_icon3);
					else {
						itemDrawable = getResources().getDrawable(R.drawable.map_icon4);
					}
				}
				itemDrawable.setBounds(0, 0, itemDrawable.getIntrinsicWidth(), itemDrawable.getIntrinsicHeight()); 
				String subTitle="";
				// subTitle uses the same trimming rules as the popup caption.
				if(categoryString.equals("F") && typeList.get(i).equals("F")) {
		    		if (titleList.get(i).length()>4) {
		    			String tmp=titleList.get(i).substring(2,4);
		    			subTitle=(tmp.equals("???")||tmp.equals("???")||tmp.equals("???")||tmp.equals("???") 
		    					? (titleList.get(i).length() > 6 ? titleList.get(i).substring(6, titleList.get(i).length()) : titleList.get(i)) 
		    							: titleList.get(i));
		    		} else
		    			subTitle=titleList.get(i);
		    	} else if (categoryString.equals("L")) {
		    		if (titleList.get(i).length()>4) {
		    			String tmp=titleList.get(i).substring(2,4);

		    			subTitle=(tmp.equals("???") || tmp.equals("?\u03b9?") || tmp.equals("???") ? 
		    					(titleList.get(i).length() > 6 ? titleList.get(i).substring(6, titleList.get(i).length()) : titleList.get(i)) : 
		    						(tmp.equals("????") ? (titleList.get(i).length()>9 ? titleList.get(i).substring(9, titleList.get(i).length()) : (titleList.get(i).length()>6 ? 
		    								titleList.get(i).substring(6, titleList.get(i).length()) : titleList.get(i))) : titleList.get(i)));
		    		} else
		    			subTitle=titleList.get(i);
		    	} else 
		    		subTitle=titleList.get(i);
				drawDownText(itemDrawable, subTitle);
				
				String message;
				String msg_latitude = latitudeList.get(i);
				String msg_longitude = longitudeList.get(i);
				// The Location only carries the parsed coordinates; its provider string is a
				// label.
				Location currentLocation = new Location("reverseGeocoded");
				currentLocation.setLatitude(Double.parseDouble(msg_latitude));
				currentLocation.setLongitude(Double.parseDouble(msg_longitude));
				
				// With an empty categoryString the marker text is the title. Otherwise it is the
				// address and phone, plus the upso line and then the theme line when those lists
				// have non-empty entries at this index.
				if (categoryString.length()==0)
					message=titleList.get(i); 
				else {
					if(themeList.size()>i && themeList.get(i).length()>0) {
						if(upsoList.size()>i && upsoList.get(i).length()>0) {
							message=addressList.get(i)+"\n???? : "+phoneList.get(i)+"\n"+upsoList.get(i)+"\n??? : "+themeList.get(i);
						} else
							message=addressList.get(i)+"\n???? : "+phoneList.get(i);
					} else {
						if(themeList.size()>i && upsoList.size()>i && upsoList.get(i).length()>0) {
							message=addressList.get(i)+"\n???? : "+phoneList.get(i)+"\n"+upsoList.get(i);
						} else
							message=addressList.get(i)+"\n???? : "+phoneList.get(i);
					} 
				}

				// Only index 0 moves the camera, so the map centres on the first item; if that
				// item is skipped or has no coordinates, the camera stays where it was.
				if (i==0) {
					// GoogleMap
					LatLng point = new LatLng (
							currentLocation.getLatitude(), 
							currentLocation.getLongitude());
					LatLng latLng = new LatLng (
							Double.parseDouble(msg_latitude), 
							Double.parseDouble(msg_longitude));
					Log.i("#3", latLng.toString()+" "+point.toString());
					
					
					mapView.moveCamera(CameraUpdateFactory.newLatLng(latLng));
					mapView.animateCamera(CameraUpdateFactory.zoomTo(10));
				}
				
				// GoogleMap
				int resourceId=0;
				// Picks the same icon as itemDrawable above, as a resource id for the marker.
				if (categoryString.length()==0) {
					if (i<20)
						resourceId=markerResource[i];
					else
						resourceId=R.drawable.point_00;
				} else {
					if (categoryString.equals("F"))
						resourceId=R.drawable.map_icon1;
					else if (categoryString.equals("L"))
						resourceId=R.drawable.map_icon2;
					else if (categoryString.equals("S"))
						resourceId=R.drawable.map_icon3;
					else
						resourceId=R.drawable.map_icon4;
				}
				
				markerArray[i]	 = mapView.addMarker(new MarkerOptions()
						.position(new LatLng(currentLocation.getLatitude() ,currentLocation.getLongitude()))
						.title(message)
						.icon(BitmapDescriptorFactory
			            .fromResource(resourceId)));
				// The map shows one info window at a time, so after the loop only the last marker
				// shown keeps its window open.
				markerArray[i].showInfoWindow();
			}
		}
		
		// 현재 위치 찍기
		if(currentLatLng!=null) {
			Drawable itemDrawable = getResources().getDrawable(R.drawable.map_current_location);
			drawDownText(itemDrawable, "???? ???");
			
			mapView.addMarker(new MarkerOptions()
			.position(currentLatLng)
			.title("???? ???")
			.icon(BitmapDescriptorFactory
            .fromResource(R.drawable.map_current_location))).showInfoWindow();
		}
		
		// polyline
		if (comboKmlList.size()>0) {
			// Geodesic lines follow the earth's curve between route points.
			PolylineOptions options = new PolylineOptions();
			options.geodesic(true);
			for(int i=0;i<comboKmlList.size();i++) {
				options.add(new LatLng(comboKmlList.get(i).latitude,comboKmlList.get(i).longitude));
			}
			options.color(Color.RED);
			mapView.addPolyline(options);
		}
		
		// polyline
		if (lastKmlList.size()>0) {
			PolylineOptions options = new PolylineOptions();
			options.geodesic(true);
			for(int i=0;i<lastKmlList.size();i++) {
				options.add(new LatLng(lastKmlList.get(i).latitude,lastKmlList.get(i).longitude));
			}
			options.color(Color.BLUE);
			mapView.addPolyline(options);
		}
		
	}
	
	/**
	 * Opens the popup for content index. For "F" and "L" it shows the small caption and text
	 * popup; otherwise it loads that item's strings and shows the large detail popup with the
	 * photo. Unlike onMarkerClick, the "F" caption rule here does not check typeList.
	 */
	private void performPopup(int index,final String title) {
		if (categoryString.equals("F") || categoryString.equals("L")) {
			infoString=title;
			// Only opens from NONE, so a second call while a popup is up only refreshes infoString
			// and phoneString.
			if (currentMode == NONE) {
				if (titleList.size()>index) {
					mapView.getUiSettings().setAllGesturesEnabled(false);
					SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
							.findFragmentById(R.id.fragment1);
					mapFragment.getView().setEnabled(false);
					
					currentMode = SHOW_INFO;
					LinearLayout popupLinearLayout = (LinearLayout) findViewById(R.id.small_popup);
					popupLinearLayout.setVisibility(View.VISIBLE);
									    	
					TextView gubunTextView = (TextView) findViewById(R.id.small_popup_caption);
					TextView titleTextView = (TextView) findViewById(R.id.small_popup_title);
					TextView infoTextView = (TextView) findViewById(R.id.small_popup_text);
					ImageView phoneButton = (ImageView) findViewById(R.id.small_popup_tel_btn);
					ImageView okButton = (ImageView) findViewById(R.id.small_popup_ok_btn);

			    	phoneButton.setOnClickListener(new OnClickListener() {
			        	public void onClick(View v) {
			        		if (phoneString.length()>0) {
				    			String url = "tel:"+phoneString;
				    			startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
			        		}
			        	}
			        });
			    	
			    	okButton.setOnClickListener(new OnClickListener() {
			        	public void onClick(View v) {
			        		
			        		playBeepSoundAndVibrate();
			        		
			        		currentMode = NONE;
			        		
			        		mapView.getUiSettings().setAllGesturesEnabled(true);
							SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
									.findFragmentById(R.id.fragment1);
							mapFragment.getView().setEnabled(true);
									    			    		
			        		LinearLayout popupLinearLayout = (LinearLayout) findViewById(R.id.small_popup);
			        		popupLinearLayout.setVisibility(View.GONE);
			        	}
			        });
			    	
			    	if (titleList.size()>index) {
				    	if (categoryString.equals("F")) {
				    		if (titleList.get(index).length()>4) {
				    			String tmp=titleList.get(index).substring(2,4);
				    			if (tmp.equals("???")||
				    				tmp.equals("???")||
				    				tmp.equals("???")||
				    				tmp.equals("???"))
				    				gubunTextView.setText(titleList.get(index).length()>6 ? titleList.get(index).substring(6, titleList.get(index).length()) : titleList.get(index));
				    			else
				    				gubunTextView.setText(titleList.get(index));	
				    		} else
				    			gubunTextView.setText(titleList.get(index));
				    	} else if (categoryString.equals("L")) {
				    		if (titleList.get(index).length()>4) {
				    			String tmp=titleList.get(index).substring(2,4);
				    			if (tmp.equals("???")||
				    				tmp.equals("?\u03b9?")||
				    				tmp.equals("???"))
				    				gubunTextView.setText(titleList.get(index).length()>6 ? titleList.get(index).substring(6, titleList.get(index).length()) : titleList.get(index));
				    			else if (tmp.equals("????"))
				    				gubunTextView.setText(titleList.get(index).length()>9 ? titleList.get(index).substring(9, titleList.get(index).length()) : 
				    					(titleList.get(index).length()>6 ? titleList.get(index).substring(6, titleList.get(index).length()) : titleList.get(index)));
				    			else
				    				gubunTextView.setText(titleList.get(index));	
				    		} else
				    			gubunTextView.setText(titleList.get(index));
				    	} else 
			    			gubunTextView.setText(titleList.get(index));
			    		titleTextView.setText(titleList.get(index));
					} else {
						gubunTextView.setText("");
						titleTextView.setText("");
					}
		    		infoTextView.setText(infoString);
				}
	    		// phoneString is updated even when no popup opens, so the next dial uses this
	    		// item's number.
	    		if (phoneList.size()>index)
					phoneString=phoneList.get(index);
				else
					phoneString="";
			}
		} else {
			// 정보표시 (팝업) start region 
			Log.i("listIndex,title", index+","+title);
			// Each field falls back to "" when its list is shorter than index.
			if (titleList.size()>index) {
	    		if (titleList.size()>index)
	    			infoString=titleList.get(index);
	    		else
	    			infoString="";
	    		if (phoneList.size()>index)
	    			phoneString=phoneList.get(index);
	    		else
	    			phoneString="";
	    		if (contentList.size()>index)
	    			contentString=contentList.get(index);
	    		else
	    			contentString="";
	    		if (photoList.size()>index)
					photoString=photoList.get(index);
	    		else
	    			photoString="";
	    		if (mp3List.size()>index)
	    			mp3String=mp3List.get(index);
	    		else
	    			mp3String="";
	    		if (contentNumList.size()>index) {
	    			contentNumString=contentNumList.get(index);
	    			Log.e("contentNumberString",contentNumberString);
	    		}
	    		else
	    			contentNumString="";
	    		// The index is kept as text so the view button can read the same position in
	    		// infoNumList later.
	    		categoryNumberString=String.valueOf(index);
	    		// The detail popup opens only from NONE and disables the map until Ok closes it.
	    		if (currentMode == NONE) {
	    			mapView.getUiSettings().setAllGesturesEnabled(false);
					SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
							.findFragmentById(R.id.fragment1);
					mapFragment.getView().setEnabled(false);
					
					currentMode = SHOW_DETAIL_INFO;
					LinearLayout popup2LinearLayout = (LinearLayout) findViewById(R.id.large_popup);
					popup2LinearLayout.setVisibility(View.VISIBLE);
					ImageView phoneButton = (ImageView) findViewById(R.id.large_popup_tel_btn);
					ImageView viewButton = (ImageView) findViewById(R.id.large_popup_view_btn);	
					ImageView okButton = (ImageView) findViewById(R.id.large_popup_ok_btn);
					TextView captionTextView = (TextView) findViewById(R.id.large_popup_caption);
					TextView titleTextView = (TextView) findViewById(R.id.large_popup_title);
					final TextView infoTextView = (TextView) findViewById(R.id.large_popup_text);

					phoneButton.setOnClickListener(new OnClickListener() {
			        	public void onClick(View v) {
			        		if(phoneString.length()>0) {
				    			String url = "tel:"+phoneString;
				    			startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
			        		}
			        	}
			        });
					
					// View pauses any audio and returns the content number and language to the
					// caller as RESULT_OK, then finishes; nothing happens when the item has no
					// content number.
					viewButton.setOnClickListener(new OnClickListener() {
			        	public void onClick(View v) {
			        		playBeepSoundAndVibrate();
			        		Log.i("contentNumberString", contentNumberString);
			        		Log.i("contentNumString", contentNumString);
			        		if(contentNumString.length()>0) {
			        			if(isPlaying)
									audioStreamer.getMediaPlayer().pause();
			        			
			        			Uri Sdcard_Uri = Uri.parse("content://picturelist/filename");
				        		Intent intent = new Intent(null, Sdcard_Uri);
				        			
			        			intent.putExtra("rtContentNumberValue",contentNumString);
			        			intent.putExtra("rtContentNumValue",contentNumString);
			        			intent.putExtra("rtLanguageValue",selectLanguageString);
			        			// The title extra is taken from infoNumList at the stored index
			        			// only when contentNumberString equals contentNumString; otherwise
			        			// it is empty.
			        			if (contentNumberString.equals(contentNumString))
			        				intent.putExtra("rtContentTitleValue",infoNumList.get(Integer.parseInt(categoryNumberString)));
			        			else
			        				intent.putExtra("rtContentTitleValue","");
			        			setResult(RESULT_OK, intent);
			        			finish();
			        		}
			        	}
			        });
					
					// Ok pauses audio, returns to NONE, turns the map back on and hides the detail
					// popup.
					okButton.setOnClickListener(new OnClickListener() {
			        	public void onClick(View v) {
			        		
			        		if(isPlaying)
								audioStreamer.getMediaPlayer().pause();
			        		
			        		currentMode = NONE;
			        		playBeepSoundAndVibrate();
			        		
			        		mapView.getUiSettings().setAllGesturesEnabled(true);
							SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
									.findFragmentById(R.id.fragment1);
							mapFragment.getView().setEnabled(true);
							
			        		LinearLayout popup2LinearLayout = (LinearLayout) findViewById(R.id.large_popup);
			        		popup2LinearLayout.setVisibility(View.GONE);
			        	}
			        });
					
					captionTextView.setText(infoString);
					titleTextView.setText(infoString);
					infoTextView.setText(contentString);
		    		// Splits at the last '/' and URL-encodes only the file part as EUC-KR. For
		    		// example, ".../img/a b.jpg" becomes ".../img/" plus "a+b.jpg", since
		    		// URLEncoder writes a space as '+'. A path with no '/' is encoded whole.
		    		if (photoString.length()>0) {
		    			String fileString = photoString;
		    			String folderString=fileString;
		    			int tmpIndex;
		    			for(tmpIndex=fileString.length()-1;tmpIndex>-1;tmpIndex--) {
		    				if (fileString.charAt(tmpIndex)=='/') {
		    					folderString=fileString.substring(0,tmpIndex+1);
		    					fileString=fileString.substring(tmpIndex+1,fileString.length());
		    					break;
		    				}
		    			}
		    			String encString="";
		    			try {
		    				encString = URLEncoder.encode(fileString,"EUC-KR");
		    			} catch (UnsupportedEncodingException e) {
		    			}
		    			Log.i("downloadingFile!!!",folderString+encString);
			            downloadingFile(folderString+encString);
		    		}
	    		}
			}
			// 정보표시 (팝업) end region
		}
	}
	
	/**
	 * Reverse-geocodes the point to its first address and builds "locality thoroughfare", a blank
	 * line, then the labelled coordinates. If geocoding throws or finds no address, the text holds
	 * only the coordinates. toastFlag also shows it briefly.
	 */
	private String showNowHere(double latitude, double longitude,boolean toastFlag) {
	    Geocoder geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());

	    StringBuilder resultString = new StringBuilder();
	    try {
	        List<Address> addr = geocoder.getFromLocation(latitude, longitude, 1);

	        Address address = addr.get(0);
	        if(address.getLocality() != null) {
	        	resultString.append(address.getLocality());
	        	resultString.append(" ");
	        }
	        if(address.getThoroughfare() != null)
	        	resultString.append(address.getThoroughfare());
	        if (!"".equals(resultString.toString()))
	        	resultString.append("\n\n");
	    } catch (Exception e) {
	    }

	    resultString.append("???? : ");
	    resultString.append(latitude);
	    resultString.append(" ,?? : ");
	    resultString.append(longitude);
	    
	    if(toastFlag)
	    	Toast.makeText(getApplicationContext(), resultString.toString(), Toast.LENGTH_SHORT).show();
	    
	    return resultString.toString();
	}
	
	/**
	 * The dialog ids match the mode constants. SHOW_INFO only replaces the message;
	 * SHOW_DETAIL_INFO fills title, phone, content, photo and the audio button from the strings
	 * performPopup stored.
	 */
	@Override
	public void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		
		switch (id) {
			case SHOW_INFO:
		        final AlertDialog alertDialog = (AlertDialog) dialog;
		        alertDialog.setMessage(infoString);
		        break;
			case SHOW_DETAIL_INFO:
				AlertDialog detailAlertDialog = (AlertDialog) dialog;
				
				if(isPlaying)
					audioStreamer.getMediaPlayer().pause();
				
				((TextView) detailAlertDialog.findViewById(R.id.title)).setText(
						infoString);
				((TextView) detailAlertDialog.findViewById(R.id.phone)).setText(
						phoneString);
				((TextView) detailAlertDialog.findViewById(R.id.content)).setText(
						contentString);
				// The dialog's layout must contain the title, phone, content, photo and mp3_button
				// ids looked up here.
				photoImageView=(ImageView) detailAlertDialog.findViewById(R.id.photo);
				if(photoString.length()>0) {
					
					// Same folder and file split and EUC-KR encoding as in performPopup.
					String fileString = photoString;
	    			String folderString=fileString;
	    			int tmpIndex;
	    			for(tmpIndex=fileString.length()-1;tmpIndex>-1;tmpIndex--) {
	    				if(fileString.charAt(tmpIndex)=='/') {
	    					folderString=fileString.substring(0,tmpIndex+1);
	    					fileString=fileString.substring(tmpIndex+1,fileString.length());
	    					break;
	    				}
	    			}
	    			String encString="";
	    			try {
	    				encString = URLEncoder.encode(fileString,"EUC-KR");
	    			} catch (UnsupportedEncodingException e) {
	    			}
	    			Log.i("downloadingFile!!!",folderString+encString);
		            downloadingFile(folderString+encString);
				}
				// Without mp3String the audio button is hidden; otherwise it toggles between
				// pausing the stream and starting a new one.
				mp3Button=(Button) detailAlertDialog.findViewById(R.id.mp3_button);
				if(mp3String.length()>0) {
					mp3Button.setOnClickListener(new Button.OnClickListener(){
						@Override
						public void onClick(View v) {
							if(isPlaying) {
								audioStreamer.getMediaPlayer().pause();
								isPlaying=false;
							} else {
								isPlaying=true;
								
								String fileString = mp3String;
								String folderString=fileString;
								int tmpIndex;
								for(tmpIndex=fileString.length()-1;tmpIndex>-1;tmpIndex--) {
									if (fileString.charAt(tmpIndex)=='/') {
										folderString=fileString.substring(0,tmpIndex+1);
										fileString=fileString.substring(tmpIndex+1,fileString.length());
										break;
									}
								}
								String encString="";
								try {
									encString = URLEncoder.encode(fileString,"EUC-KR");
								} catch (UnsupportedEncodingException e) {
								}
								// The stream URL is PHOTO plus the folder part plus the encoded
								// file part of mp3String.
								startStreamingAudio(PHOTO+folderString+encString);
							}
						}
					});
				} else
					mp3Button.setVisibility(View.GONE);
				break;
		}
	}
	
	private View createCustomView() {
		return getLayoutInflater().inflate(R.layout.map_detail2, null);
	}
	
	/**
	 * Interrupts the previous streamer before creating the next, so only the newest one is
	 * referenced. The button is disabled once streaming has started; an IOException is only
	 * logged.
	 */
	private void startStreamingAudio(String urlString) {
		try {
			if(audioStreamer!=null)
				audioStreamer.interrupt();
			audioStreamer = new StreamingMediaPlayer(this, null, mp3Button, null,
					null);
			// The two numeric arguments are passed to StreamingMediaPlayer as given.
			audioStreamer.startStreaming(urlString, 5208, 216);
			mp3Button.setEnabled(false);
	
		} catch (IOException e) {
			Log.e(getClass().getName(), "Error starting to stream audio.", e);
		}
	}
	
	/**
	 * Fetches the image on its own thread and decodes it at full size (inSampleSize 1); the UI
	 * thread then shows it in large_popup_pic_image, which stays empty until then. A later call
	 * retags the view, so an image that arrives after it is dropped. Backslashes are first turned
	 * into '/' so the path works as a URL.
	 */
	void downloadingFile(String urlStr) {
		// For example, "a\b.jpg" becomes "a/b.jpg".
		urlStr=urlStr.replace("\\","/");
		final String url=urlStr;
		final ImageView picture=(ImageView) findViewById(R.id.large_popup_pic_image);
		picture.setImageDrawable(null);
		picture.setTag(url);
		new Thread(new Runnable() {
			public void run() {
				// The client is closed in the finally block below on every path.
				AndroidHttpClient client = AndroidHttpClient.newInstance("Android");
				HttpGet getRequest = null;
				try {
					// A malformed URL makes HttpGet throw; the toast reports it and execute then
					// fails with getRequest still null.
					getRequest = new HttpGet(url);
				} catch(final Exception ex) {
					runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(getBaseContext(), ex.toString(),Toast.LENGTH_LONG).show();
						}
					});
				}

				try {
					HttpResponse getResponse = client.execute(getRequest);
					final int statusCode = getResponse.getStatusLine().getStatusCode();

					HttpEntity getResponseEntity = getResponse.getEntity();
					InputStream httpInputStream = null;

					if (getResponseEntity != null) {
						try {
							httpInputStream = getResponseEntity.getContent();
							BitmapFactory.Options options = new BitmapFactory.Options();
							options.inSampleSize = 1;
							// inSampleSize 1 decodes every pixel. decodeStream returns null when
							// the data is not an image, and setImageBitmap(null) then leaves the
							// view empty.
							final Bitmap bitmap = BitmapFactory.decodeStream(new FlushedInputStream(
									httpInputStream), null, options);
							runOnUiThread(new Runnable() {
								public void run() {
									if (url.equals(picture.getTag()))
										picture.setImageBitmap(bitmap);
								}
							});
						} finally {
							if (httpInputStream != null) {
								httpInputStream.close();
							}
							// Consuming the entity releases the connection after the stream is
							// closed.
							getResponseEntity.consumeContent();
						}
					}

				} catch (final Exception e) {
					runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(getBaseContext(), e.toString(),Toast.LENGTH_LONG).show();
						}
					});
					if (getRequest != null) {
						getRequest.abort();
					}
				} 
				finally
				{
					if (client != null) {
				        client.close();
				    }
				}

			}
		}).start();
		return;
	}
	
	/**
	 * Wraps a stream so that skip(n) skips all n bytes unless the stream ends first.
	 */
	class FlushedInputStream extends FilterInputStream {
		public FlushedInputStream(InputStream inputStream) {
			super(inputStream);
		}

		@Override
		public long skip(long n) throws IOException {
			long totalBytesSkipped = 0L;
			while (totalBytesSkipped < n) {
				long bytesSkipped = in.skip(n - totalBytesSkipped);
				if (bytesSkipped == 0L) {
					int bb = read();
					if (bb < 0) {
						break;
					} else {
						bytesSkipped = 1;
					}
				}
				totalBytesSkipped += bytesSkipped;
			}
			return totalBytesSkipped;
		}
	}
	
	/**
	 * The adapter wraps titleList, so row i is content item i, as the list click handler in
	 * loadMapInfo expects.
	 */
	class IconicAdapter extends ArrayAdapter {
		Activity context;
		IconicAdapter(Activity context) {
			super(context,R.layout.main_map_item_multi,titleList);
			
			this.context = context;
		}
		
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = context.getLayoutInflater();
			String subText="";
			View row = inflater.inflate(R.layout.main_map_item_multi, null);	

			
			TextView nameTextView = (TextView) row.findViewById(R.id.list_txt_name);
			// Applies both the "F" and "L" trimming values in one chain, so a row shows the short
			// caption whichever category matched.
			if(titleList.get(position).length()>4) {
    			String tmp=titleList.get(position).substring(2,4);
    			subText=(tmp.equals("???")||tmp.equals("???")||tmp.equals("???")||tmp.equals("???") ? titleList.get(position).length()>6 ? 
    					titleList.get(position).substring(6, titleList.get(position).length()) : titleList.get(position) : 
    						(tmp.equals("???")||tmp.equals("?\u03b9?")||tmp.equals("???") ? titleList.get(position).length()>6 ? 
    								titleList.get(position).substring(6, titleList.get(position).length()) : titleList.get(position) : 
    									(tmp.equals("????") ? (titleList.get(position).length()>9 ? titleList.get(position).substring(9, titleList.get(position).length()) : 
    										(titleList.get(position).length()>6 ? titleList.get(position).substring(6, titleList.get(position).length()) : titleList.get(position))) : titleList.get(position))));
    		} else
    			subText=titleList.get(position);
    		
			nameTextView.setText(subText);
			return(row);
		}
	}
	
	/**
	 * Each selector adapter is backed by its category list, which a successful loadCategoryInfo
	 * replaces with new ones before it sets new adapters.
	 */
	class Select1Adapter extends ArrayAdapter {
		Activity context;
		Select1Adapter(Activity context) {
			super(context,R.layout.main_map_item_multi,topCategoryList);
			
			this.context = context;
		}
		
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = context.getLayoutInflater();
			View row = inflater.inflate(R.layout.main_map_item_multi, null);
			TextView nameTextView = (TextView) row.findViewById(R.id.list_txt_name);
			nameTextView.setText(topCategoryList.get(position).szName);
			return(row);
		}
	}

	class Select2Adapter extends ArrayAdapter {
		Activity context;
		Select2Adapter(Activity context) {
			super(context,R.layout.main_map_item_multi,subCategoryList);
			
			this.context = context;
		}
		
		/**
		 * Reads the current subCategoryList field by position, like the other selector adapters.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = context.getLayoutInflater();
			View row = inflater.inflate(R.layout.main_map_item_multi, null);
			TextView nameTextView = (TextView) row.findViewById(R.id.list_txt_name);
			nameTextView.setText(subCategoryList.get(position).cname);
			return(row);
		}
	}

	class Select3Adapter extends ArrayAdapter {
		Activity context;
		Select3Adapter(Activity context) {
			super(context,R.layout.main_map_item_multi,comboCategoryList);
			
			this.context = context;
		}
		
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = context.getLayoutInflater();
			View row = inflater.inflate(R.layout.main_map_item_multi, null);
			
			TextView nameTextView = (TextView) row.findViewById(R.id.list_txt_name);
			nameTextView.setText(comboCategoryList.get(position).cname);
			return(row);
		}
	}
	
	class Select4Adapter extends ArrayAdapter {
		Activity context;
		Select4Adapter(Activity context) {
			super(context,R.layout.main_map_item_multi,lastCategoryList);
			
			this.context = context;
		}
		
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = context.getLayoutInflater();
			View row = inflater.inflate(R.layout.main_map_item_multi, null);
			
			TextView tv = (TextView) row.findViewById(R.id.list_txt_name);
			tv.setText(lastCategoryList.get(position).cname);
			return(row);
		}
	}
	
	/**
	 * A top category; idx is the id sent as gseq and stored in realIdxString.
	 */
	class TopCategory {
		public int idx;
		public String szName;
		
		TopCategory(int idx,String szName) {
			this.idx = idx;
			this.szName = szName;
		}
	}
	
	/**
	 * A category at the sub, combo or last level; each level reads a different id from it: big,
	 * middle or small.
	 */
	class SubCategory {
		public int gseq;
		public int big;
		public int middle;
		public int small;
		public String cname;
		
		SubCategory(int gseq,int big,int middle,int small,String cname) {
			this.gseq = gseq;
			this.big = big;
			this.middle = middle;
			this.small = small;
			this.cname = cname;
		}
	}
	
	/**
	 * One route point for the polylines drawn in updateOverlay.
	 */
	class KmlLocation {
		public double latitude;
		public double longitude;
		
		KmlLocation(double latitude,double longitude) {
			this.latitude = latitude;
			this.longitude = longitude;
		}
	}
	
	/**
	 * Field names match the keys of a content entry such as title, lat, lng, image_folder and
	 * pointItem.
	 */
	class Contents {
		public int num;
		public String title;
		public String addr;
		public double lat;
		public double lng;
		public int small;
		public int big;
		public int middle;
		public String content;
		public String image;
		public String image3;
		public int recount;
		public int qrcount;
		public String phone;
		public String content_type;
		public String image_folder;
		public int subcnt;
		public String pointItem;
	}
	
	
    @Override
    public void onBackPressed() {
		// Back works only in mode NONE; with a popup or the list open it is ignored, because super
		// is not called.
		if(currentMode == NONE) {
			if(isPlaying)
				audioStreamer.getMediaPlayer().pause();
			
			setResult(RESULT_CANCELED);
			finish();
		}
    }
    
    private static class BeepListener implements OnCompletionListener {
        public void onCompletion(MediaPlayer mediaPlayer) {
          // Rewinding after each play makes the next start() play the click from the beginning.
          mediaPlayer.seekTo(0);
        }
    }

    /**
     * Prepares the click sound once from a raw resource; if loading fails the player is left null,
     * and playBeepSoundAndVibrate then skips the sound.
     */
    private void initBeepSound() {
        if (playBeep && mediaPlayer == null) {
          // Routes the hardware volume keys to the music stream the click uses.
          setVolumeControlStream(AudioManager.STREAM_MUSIC);
          mediaPlayer = new MediaPlayer();
          mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
          mediaPlayer.setOnCompletionListener(beepListener);
    
          AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.click);
          try {
            mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            file.close();
            mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
            mediaPlayer.prepare();
          } catch (IOException e) {
            mediaPlayer = null;
          }
        }
    }
    
    @Override
    protected void onDestroy() {
      super.onDestroy();
      // The click's player holds native resources until it is released.
      if (mediaPlayer != null) {
        // Clearing the field means no later call uses the released player.
        mediaPlayer.release();
        mediaPlayer = null;
      }
    }

    private void playBeepSoundAndVibrate() {
    	AudioManager mgr = (AudioManager)getSystemService(AUDIO_SERVICE);
    	int streamVolume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
    	// If either the ring or the music volume is 0, the device vibrates instead of clicking;
    	// otherwise the click plays when enabled and loaded.
    	if (mgr.getStreamVolume(AudioManager.STREAM_RING) == 0 || streamVolume == 0) {
    	    if (vibrate) {
    	      Vibrator vibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE);
    	      vibrator.vibrate(VIBRATE_DURATION);
    	    }
    	  } else if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
    	  }
    }
}
