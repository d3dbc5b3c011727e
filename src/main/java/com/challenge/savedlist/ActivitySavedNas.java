/*
 * Shows one list that merges own-ad rows passed in the launching Intent with entries fetched from
 * NASWall, and routes a tap either to a Play Store page or to NASWall.joinAd. onCreate splits the
 * Intent extra into seven-column rows and installs an empty adapter. Each onResume requests the
 * NASWall list, and AdListCallback rebuilds items and adapter from both sources. ItemAdapter
 * starts ImageDownloader threads whose results come back through ImageHandler to setImage on the
 * main thread. The fields items, adapter, nasAds, rawRows and listView are package-visible state
 * that these helpers read and replace.
 */
package com.challenge.savedlist;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.challenge.commonui.ActivityBase;
import com.challenge.lol.R;
import com.challenge.util.DateUtil;
import com.nextapps.naswall.NASWall;
import com.nextapps.naswall.x;

import java.util.ArrayList;

public class ActivitySavedNas extends ActivityBase implements AdapterView.OnItemClickListener {

	private final String typeNas = "nas";
	private final String typeMad = "mad";
	private final int requestCode = 1001;
	
	/**
	 * Holds one seven-string list per own-ad entry; AdListCallback appends an index column to each
	 * row it keeps.
	 */
	ArrayList<ArrayList<String>> rawRows;
	
	ArrayList<SavedItem> items;
	ArrayList<x> nasAds = null;
	ItemAdapter adapter;

	/**
	 * Intent extra key under which the own-ad rows arrive as one flat string list.
	 */
	public static final String MYAPP = "myapp";

	
	ListView listView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// permitAll lifts every StrictMode check for the main thread from here on, and it is
		// applied before the base class runs.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
		.permitAll().build();

		StrictMode.setThreadPolicy(policy);
		
		super.onCreate(savedInstanceState);
		
		// When redirectToLogin returns true, setup stops before the layout, list and handler are
		// created.
		boolean isRedirectLogin = redirectToLogin(savedInstanceState);
		if(isRedirectLogin==true)	return;
		
		setContentView(R.layout.activity_saved_nas);

		listView = (ListView)findViewById(R.id.list);
		
		rawRows = new ArrayList<ArrayList<String>>();
		// own-ad rows, flattened by ActivityGame.openSavedList, seven columns a row
		ArrayList<String> myApps = getIntent().getStringArrayListExtra(MYAPP);
		if (myApps != null) {
			// A list of 15 strings yields two rows, items 0-6 and 7-13, and the leftover item that
			// cannot fill a row is dropped. Each row is copied because adding to a subList view
			// would write into myApps.
			for (int i = 0; i + 7 <= myApps.size(); i += 7) {
				rawRows.add(new ArrayList<String>(myApps.subList(i, i + 7)));
			}
		}

		// The handler is created here on the main thread, before the adapter, so downloads started
		// by the first getView have a handler to post to.
		messageHandler = new ImageHandler(this);

		listView.setOnItemClickListener(this);
        items = new ArrayList<SavedItem>();
        // This first adapter stays empty until AdListCallback replaces both items and adapter with
        // new ones.
        adapter = new ItemAdapter(this,this,R.layout.listitem_nas,items);
		listView.setAdapter(adapter);
		
		LayoutInflater inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		AdListFooter footer = (AdListFooter) inflater.inflate(R.layout.ad_list_footer, null);

		footer.setOnClickListener(new CsOpenListener(this));
		footer.setBitmap(NASWall.getCSBitmap());
		
		listView.addFooterView(footer);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id){
		// position indexes items directly, because the footer is the only row added after the
		// adapter's rows.
		SavedItem savedItem = items.get(position);
		
		if(savedItem.type.equals(typeMad)){
			DateUtil dateUtil = new DateUtil();
			String strToday = dateUtil.nowDate();
			dateUtil = new DateUtil(strToday);
			String displayDate = dateUtil.toDay();
			// -7 * 24 * 60 * 60 is -604800 seconds, or seven days back. The first eight characters
			// of the result are compared as text with temp1, so both must use one format that
			// sorts in date order.
			String deadLineDate = dateUtil.setLimitDate(Integer.toString(-7 * 24 * 60 * 60)).substring(0,8);
			
			// This one statement removes any earlier record for this package as well as every
			// record older than the deadline, so repeated taps leave one row per package.
			String insertQuery = "delete from appInstall where packagename = "+ DatabaseUtils.sqlEscapeString(savedItem.packageName) + 
					" or temp1 < '" + deadLineDate + "';";
			appData.localDB.updateDB_DATA(insertQuery);
			
			insertQuery = "insert into appInstall(category,packagename,temp1,temp2) values ";

			insertQuery += "(" + DatabaseUtils.sqlEscapeString(savedItem.madCategory) + ","+DatabaseUtils.sqlEscapeString(savedItem.packageName) +",'"+displayDate+"','');";
			
			appData.localDB.updateDB_DATA(insertQuery);
			
            Uri uri = Uri.parse("market://details?id="+savedItem.packageName);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));			
			
		}else{
			// savedItem.position is the index into nasAds, not the list row, because own-ad rows
			// come first and filtered entries leave gaps. JoinCallback dismisses this dialog.
			ProgressDialog progressDialog = ProgressDialog.show(this,null, getResources().getString(R.string.data_send_msg));
			NASWall.joinAd(this, nasAds.get(savedItem.position), new JoinCallback(this, progressDialog));
		}
	}
	

	@Override
	protected void onResume() {
		
		// This runs on every resume, so returning from the store or an offer reloads the list and
		// drops the downloaded thumbnails along with the old items.
		NASWall.init(context, false);
		NASWall.getAdList(this,appData.user_idx, new AdListCallback(this));
		
		super.onResume();
	}
	
	public void setImage(ImageResult result){
		if(result==null || result.imageBytes == null)	return;
		
		// thumbnail is the view that getView last recorded on this item. If the row was never
		// drawn, nothing is shown now, and getView later decodes the imageBytes already stored by
		// ImageDownloader.
		SavedItem item = items.get(result.position);
		Bitmap bitmap = BitmapFactory.decodeByteArray(result.imageBytes, 0, result.imageBytes.length);
		BitmapDrawable dr = new BitmapDrawable(bitmap);

		if(item.thumbnail != null){
			item.thumbnail.setImageDrawable(dr);
		}
	}
}
