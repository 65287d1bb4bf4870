/*
 * Lets the user pick a JPEG from external storage. If storage is writable, an AsyncTask walks
 * /sdcard recursively behind a progress dialog and gathers files whose path ends in .jpg or .JPG.
 * It then shows a grid whose thumbnails a separate thread decodes and adds through the handler.
 * Tapping a cell returns that file's path as the "rtFileNameValue" extra with RESULT_OK and closes
 * the activity. The lists are parallel: index i of list, typeList, fileNameList and
 * onlyFileNameList describes the same file, and bitmapList holds its thumbnail.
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
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

public class PictureList extends Activity {
	private String[] items;
	/**
	 * Label text for each file: its path, date and size.
	 */
	private ArrayList<String> list;
	private ArrayList<String> typeList;
	private ArrayList<String> fileNameList;
	private ArrayList<String> onlyFileNameList;
	private ArrayList<Bitmap> bitmapList;
	static final int MULTI_SELECT_RENAME_DLG = 0;
	static final int MULTI_SELECT_DELETE_DLG = 1;
	static final int SPAM_EDIT_DLG = 1;
	private Handler mHandler = new Handler();
	private static final int BUFFER_SIZE = 2048;
	private static final int COMPRESSION_LEVEL = 8;
	private boolean deleteOriginal = false;

	/**
	 * Goes into directories through searchFile, skipping the thumbnails folder in either case
	 * spelling. String.matches must match the whole path, so only names ending in exactly .jpg or
	 * .JPG are kept; .Jpg is skipped.
	 */
	private void fill(File[] files) {

		String path;
		for (File file : files)
		{
			String getPath = file.getAbsolutePath();
			if (file.isDirectory()) {
				if (!getPath.equals("/sdcard/dcim/.thumbnails") && !getPath.equals("/sdcard/DCIM/.thumbnails"))
					searchFile(file);
			} else {

				path = file.getAbsolutePath();
				String getName = file.getName();
				long size = file.length();

				Date d = new Date(file.lastModified());
				// getMonth counts from 0 and getYear from 1900. The month and day are printed as
				// two digits using /10 and %10, so March 5 prints as "03-05". The size is in whole
				// KB, so 1500 bytes gives 1KB.
				int month = d.getMonth() + 1;
				String date = String.format("%s\n%d-%d%d-%d%d %dKB", path,
							d.getYear() + 1900, month / 10,	month % 10, d.getDate() / 10, d.getDate() % 10, size/1024);	
					
				if (path.matches(".*\\.jpg")) {
					list.add(date);
					typeList.add("FILE");
					fileNameList.add(path);
					onlyFileNameList.add(getName);
				} else if (path.matches(".*\\.JPG")) {
					list.add(date);
					typeList.add("FILE");
					fileNameList.add(path);
					onlyFileNameList.add(getName);
				}
			}
		}
	}

	public void searchFile(File i) {
		File[] files = i.listFiles();
		// unreadable directories yield null
		if (files == null)
			return;
		fill(files);
	}
    /** Called when the activity is first created. */
 
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picture_list);
        list = new ArrayList<String>();
	    typeList = new ArrayList<String>();
	    fileNameList = new ArrayList<String>();
	    onlyFileNameList = new ArrayList<String>();
	    bitmapList = new ArrayList<Bitmap>();
	    // If the storage root is not writable, only a toast appears and the grid is never filled.
	    if (Environment.getExternalStorageDirectory().canWrite()) {
			makeList task = new makeList();
			task.execute("");
		} else
			Toast.makeText(getBaseContext(), "SDCARD에 저장을 할 수 없습니다.",
					Toast.LENGTH_SHORT).show();       
    }
    private class makeList extends AsyncTask<String, Void, Void> {
		/**
		 * The scan runs off the UI thread. The lists are only read in onPostExecute, after
		 * doInBackground has returned.
		 */
		private ProgressDialog Dialog = new ProgressDialog(PictureList.this);

		private String Error = null;
		private String Content;

		@Override
		protected void onPreExecute() {
			Dialog.setMessage("이미지 파일 목록을 작성 중입니다...");
			Dialog.show();
		}

		@Override
		protected Void doInBackground(String... params) {
			searchFile(new File("/sdcard"));
			return null;
		}
		@Override
		protected void onPostExecute(Void val) {
			Dialog.dismiss();
			items = new String[list.size()];
			
			for (int i = 0; i < list.size(); i++) {
				items[i] = list.get(i);
			}
			GridView g = (GridView) findViewById(R.id.gridview);
			g.setAdapter(new ImageAdapter(PictureList.this));

			g.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View v,
						int position, long id) {
					// The Uri is set as the intent's data. The caller reads the chosen path from
					// the extra.
					Uri link = Uri.parse("content://picturelist/filename");
					Intent intent = new Intent(null, link);
					intent.putExtra("rtFileNameValue",fileNameList.get(position));
					setResult(RESULT_OK, intent);
					finish();
				}

			});
			// Thumbnails are decoded off the UI thread. inSampleSize 8 reads 1/8 of the width and
			// height (1/64 of the pixels) before scaling to 150x150. Each one is added and the grid
			// refreshed through the handler, on the UI thread that counts the cells. A file that
			// does not decode adds an empty cell (null), so every cell stays at its file's index.
			Runnable imagemake = new Runnable() {

				public void run() {
					// Loops over list, which has the same size as fileNameList.
					for (int i = 0; i < list.size(); i++) {
						try {
							BitmapFactory.Options opts = new BitmapFactory.Options();
							opts.inSampleSize = 8;
							Bitmap bit = BitmapFactory.decodeFile(fileNameList.get(i), opts);
							final Bitmap thumbnail = bit == null ? null : Bitmap.createScaledBitmap(bit, 150, 150, true);
							mHandler.post(new Runnable() {
								public void run() {
									bitmapList.add(thumbnail);
									GridView g = (GridView) findViewById(R.id.gridview);
									g.invalidateViews();
								}
							});
						} catch (Exception e) {
						}
					}
				}

			};
			// The thread is started and not waited for, so the grid first appears empty and fills
			// as thumbnails arrive.
			Thread thread = new Thread(imagemake);
			thread.start();
			if (Error != null) {
				Toast.makeText(PictureList.this, Error, Toast.LENGTH_LONG)
						.show();
			}
		}
	}

	public class ImageAdapter extends BaseAdapter {
		
		private Context mContext;

		public ImageAdapter(Context c) {
			mContext = c;
		}

		/**
		 * The count follows the thumbnails added so far, one per file, so the grid grows as
		 * decoding proceeds.
		 */
		public int getCount() {
			return bitmapList.size();
		}

		/**
		 * Returns null and 0, since the click listener uses the position directly.
		 */
		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			  ImageView i;
			// Reuses cells the grid passes back. New cells are 150x150 with center-crop scaling.
			if (convertView == null) {
				i = new ImageView(mContext);
				i.setLayoutParams(new AbsListView.LayoutParams(150, 150));
				i.setScaleType(ImageView.ScaleType.CENTER_CROP);
			} else {
				i = (ImageView) convertView;
			}
			// A null thumbnail leaves the cell blank.
			i.setImageBitmap(bitmapList.get(position));
			return i;
		}
	}
}
