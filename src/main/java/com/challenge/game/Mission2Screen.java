/*
 * Runs the second mission page, which offers one ad from the app's own list and up to three
 * NASWall ads in four tappable slots. start inflates the page and creates the handler. setMyApp
 * then builds madAdList from the given rows and asks NASWall for its list, which NasAdListener
 * turns into nasAdList. Whichever of setMyApp or that listener finds both lists non-null calls
 * bindAds, which fills the slots. A click on slot 1 records the package in the local database and
 * opens its store page; slots 2 to 4 join the NASWall ad stored in their tag.
 */
package com.challenge.game;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.challenge.lol.R;
import com.challenge.util.AppInfo;
import com.challenge.util.DateUtil;
import com.challenge.util.MissionDatabase;
import com.nextapps.naswall.NASWall;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
public final class Mission2Screen implements View.OnClickListener, MissionIds {
	/**
	 * Ads that passed NasAdListener's filter, in display order. It stays null until the first
	 * accepted list, and once set, later lists are ignored.
	 */
	ArrayList<AdItem> nasAdList;
	/**
	 * One AdItem per row given to setMyApp; only its first entry is shown, in slot 1.
	 */
	ArrayList<AdItem> madAdList;
	private AdItem madAd;
	private AdItem nasAd1;
	private AdItem nasAd2;
	private AdItem nasAd3;
	private LinearLayout appLayout1;
	private LinearLayout appLayout2;
	private LinearLayout appLayout3;
	private AppInfo dataManager;
	private final String nasSource = "nas";
	/**
	 * Created in start with the no-argument Handler constructor, so it delivers on the looper of
	 * the thread that called start.
	 */
	Handler handler = null;
	Context context;
	private MissionManager host;
	private final String madSource = "mad";
	/**
	 * The raw NASWall list from the accepted success; an AdItem's rank indexes into it.
	 */
	ArrayList<com.nextapps.naswall.x> nasAdItems = null;
	private LinearLayout appLayout4;
	private FrameLayout layout;
	private LayoutInflater inflater;
	private View missionView;
	
	public Mission2Screen(MissionManager missionManager, Context context) {
		this.context = context;
		host = missionManager;
		dataManager = AppInfo.getInstance(context);
	}

	/**
	 * Shows a progress dialog and joins the NASWall ad at adItem.rank in nasAdItems. rank counts
	 * every ad NASWall returned, filtered or not, so it points back at the same ad.
	 * NasJoinListener dismisses the dialog on error or success.
	 */
	private void joinAd(AdItem adItem) {
		final ProgressDialog progress = ProgressDialog.show(this.context, null, this.context.getResources().getString(R.string.data_send_msg));
		NASWall.joinAd(context, nasAdItems.get(adItem.rank), new NasJoinListener(this, progress));
	}

	/** Escapes single quotes for use inside an SQL string literal. */
	private static String escapeSql(String value) {
		// For example, it's becomes it''s. null stays null, which string concatenation then writes
		// as the text null.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Needs at least one mad ad and three nas ads. Otherwise it shows the ad error toast and
	 * finishes the activity. Only madAdList's first entry and nasAdList's first three entries are
	 * shown.
	 */
	final void bindAds()	{
		if (this.madAdList.size() == 0){
			Toast.makeText(this.context, this.context.getString(R.string.activity_ad_error), Toast.LENGTH_LONG).show();
			((Activity)this.context).finish();
		}else {
			if (nasAdList.size() < 3){
				Toast.makeText(this.context, this.context.getString(R.string.activity_ad_error), Toast.LENGTH_LONG).show();
				((Activity)this.context).finish();
			}else {
				this.madAd = (madAdList.get(0));
				this.nasAd1 = (nasAdList.get(0));
				this.nasAd2 = (nasAdList.get(1));
				this.nasAd3 = (nasAdList.get(2));
				if ((this.madAd != null) && (this.nasAd1 != null) && (this.nasAd2 != null) && (this.nasAd3 != null)) {
					this.appLayout1 = ((LinearLayout)this.missionView.findViewById(R.id.appLayout1));
					this.appLayout2 = ((LinearLayout)this.missionView.findViewById(R.id.appLayout2));
					this.appLayout3 = ((LinearLayout)this.missionView.findViewById(R.id.appLayout3));
					this.appLayout4 = ((LinearLayout)this.missionView.findViewById(R.id.appLayout4));
					this.appLayout1.setOnClickListener(this);
					this.appLayout2.setOnClickListener(this);
					this.appLayout3.setOnClickListener(this);
					this.appLayout4.setOnClickListener(this);
					TextView iconImage1 = (TextView)this.missionView.findViewById(R.id.iconImage1);
					TextView iconImage2 = (TextView)this.missionView.findViewById(R.id.iconImage2);
					TextView iconImage3 = (TextView)this.missionView.findViewById(R.id.iconImage3);
					TextView iconImage4 = (TextView)this.missionView.findViewById(R.id.iconImage4);
					TextView titleText1 = (TextView)this.missionView.findViewById(R.id.titleText1);
					TextView titleText2 = (TextView)this.missionView.findViewById(R.id.titleText2);
					TextView titleText3 = (TextView)this.missionView.findViewById(R.id.titleText3);
					TextView titleText4 = (TextView)this.missionView.findViewById(R.id.titleText4);
					TextView detailText1 = (TextView)this.missionView.findViewById(R.id.detailText1);
					TextView detailText2 = (TextView)this.missionView.findViewById(R.id.detailText2);
					TextView detailText3 = (TextView)this.missionView.findViewById(R.id.detailText3);
					TextView detailText4 = (TextView)this.missionView.findViewById(R.id.detailText4);
					// Slot 1 shows the mad ad only when the package manager finds no launch intent
					// for its package and user_myapp is zero or less. Otherwise the slot gets the
					// installed background, stops taking clicks and is cleared.
					if ((this.context.getPackageManager().getLaunchIntentForPackage(this.madAd.madPackage) == null) && (this.dataManager.user_myapp <= 0)){
						titleText1.setText(this.madAd.madTitle);
						detailText1.setText(this.madAd.madDetail);
						new ImageDownloadThread(this, this.madAd.madIconUrl, iconImage1).start();
					}else {
						this.appLayout1.setBackgroundResource(R.drawable.activity_game_mission2_install);
						this.appLayout1.setOnClickListener(null);
						titleText1.setText("");
						detailText1.setText("");
						iconImage1.setBackgroundDrawable(null);
					}
					// user_coin counts the slots already done. 0 fills slots 2 to 4 with nasAd1 to
					// nasAd3; 1 marks slot 2 done and fills slots 3 and 4; 2 marks slots 2 and 3
					// done and fills slot 4; 3 or more marks slots 2 to 4 done. A negative value
					// leaves the NASWall slots untagged. A non-numeric user_coin throws
					// NumberFormatException.
					if (Integer.valueOf(this.dataManager.user_coin).intValue() == 1){
						this.appLayout2.setBackgroundResource(R.drawable.activity_game_mission2_install);
						this.appLayout2.setOnClickListener(null);
						new ImageDownloadThread(this, this.nasAd1.iconUrl, iconImage3).start();
						new ImageDownloadThread(this, this.nasAd2.iconUrl, iconImage4).start();
						titleText3.setText(this.nasAd1.title);
						titleText4.setText(this.nasAd2.title);
						detailText3.setText(this.nasAd1.missionText);
						detailText4.setText(this.nasAd2.missionText);
						// onClick reads these tags back and passes them to joinAd, so each NASWall
						// slot that still has a listener needs one.
						this.appLayout3.setTag(this.nasAd1);
						this.appLayout4.setTag(this.nasAd2);
					}else if (Integer.valueOf(this.dataManager.user_coin).intValue() == 2)	{
						this.appLayout2.setBackgroundResource(R.drawable.activity_game_mission2_install);
						this.appLayout2.setOnClickListener(null);
						this.appLayout3.setBackgroundResource(R.drawable.activity_game_mission2_install);
						this.appLayout3.setOnClickListener(null);
						new ImageDownloadThread(this, this.nasAd1.iconUrl, iconImage4).start();
						titleText4.setText(this.nasAd1.title);
						detailText4.setText(this.nasAd1.missionText);
						this.appLayout4.setTag(this.nasAd1);
					}else if (Integer.valueOf(this.dataManager.user_coin).intValue() == 0)	{
						new ImageDownloadThread(this, this.nasAd1.iconUrl, iconImage2).start();
						new ImageDownloadThread(this, this.nasAd2.iconUrl, iconImage3).start();
						new ImageDownloadThread(this, this.nasAd3.iconUrl, iconImage4).start();
						titleText2.setText(this.nasAd1.title);
						titleText3.setText(this.nasAd2.title);
						titleText4.setText(this.nasAd3.title);
						detailText2.setText(this.nasAd1.missionText);
						detailText3.setText(this.nasAd2.missionText);
						detailText4.setText(this.nasAd3.missionText);
						this.appLayout2.setTag(this.nasAd1);
						this.appLayout3.setTag(this.nasAd2);
						this.appLayout4.setTag(this.nasAd3);
					}else if (Integer.valueOf(this.dataManager.user_coin).intValue() >= 3)	{
						this.appLayout2.setBackgroundResource(R.drawable.activity_game_mission2_install);
						this.appLayout2.setOnClickListener(null);
						this.appLayout3.setBackgroundResource(R.drawable.activity_game_mission2_install);
						this.appLayout3.setOnClickListener(null);
						this.appLayout4.setBackgroundResource(R.drawable.activity_game_mission2_install);
						this.appLayout4.setOnClickListener(null);
					}
				}
			}
		}
	}

	/**
	 * Routes a slot click: slot 1 records the mad ad and leaves for the store, while slots 2 to 4
	 * join the AdItem in their tag.
	 */
	public final void onClick(final View view) {
		if (view.equals(this.appLayout1)){
			AdItem madAd = this.madAd;
			DateUtil dateUtil = new DateUtil(new DateUtil().nowDate());
			// today is the current date in DateUtil's toDay form, written into the new row below.
			String today = dateUtil.toDay();
			// The cutoff date, seven days ago, comes from setLimitDate with -604800, cut to its
			// first 8 characters. A shorter result throws.
			String cutoff = dateUtil.setLimitDate(Integer.toString(-604800)).substring(0, 8);
			// Removes any earlier row for this package and every row whose temp1 is earlier than the
			// cutoff, so at most one row per package remains and expired rows go.
			MissionDatabase db = this.dataManager.localDB;
			String deleteQuery = "delete from " + db.APPINSTALL_TABLE + " where " + db.APPINSTALL_PACKAGENAME + " = '" + escapeSql(madAd.madPackage) + "' "
					+ "or " + db.APPINSTALL_TEMP1 + " < '" + escapeSql(cutoff) + "';";
			db.updateDB_DATA(deleteQuery);
			// Appends a values list of category, package, today's date and an empty string to
			// APPINSTALL_INSERT, with each text value quote-escaped.
			String insertQuery = db.APPINSTALL_INSERT + "('" + escapeSql(madAd.madCategory) + "','" + escapeSql(madAd.madPackage) + "','" + escapeSql(today) + "','');";
			db.updateDB_DATA(insertQuery);
			// The store URI uses the package name as it stands, and the activity finishes right
			// after the store intent is started.
			Uri uri = Uri.parse("market://details?id=" + madAd.madPackage);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			this.context.startActivity(intent);
			((Activity)this.context).finish();
		}else if (view.equals(this.appLayout2))	{
			// The tag is the AdItem that bindAds set for this slot.
			joinAd((AdItem)view.getTag());
		}else if (view.equals(this.appLayout3))	{
			joinAd((AdItem)view.getTag());
		}else if (view.equals(this.appLayout4))	{
			joinAd((AdItem)view.getTag());
		}
	}

	public final void onDestroy() {}
	public final void onResume() {}
	
	/**
	 * Called from Mission2Handler for each 1001 message. A null message or null bytes leave the
	 * view unchanged; otherwise the decoded bytes become the view's background.
	 */
	public final void setImage(ImageMessage message){
		if ((message == null) || (message.imageBytes == null)) return;

		Bitmap bitmap = BitmapFactory.decodeByteArray(message.imageBytes, 0, message.imageBytes.length);
		BitmapDrawable drawable = new BitmapDrawable(bitmap);
		message.imageView.setBackgroundDrawable(drawable);
	}

	/**
	 * When user_myapp is above zero and user_coin is 3 or more, the mission counts as done:
	 * setMission2 is called and no ads load. For example, user_myapp 1 with user_coin 2 still
	 * loads ads. Because of the short-circuit, user_coin is parsed only when user_myapp is above
	 * zero.
	 */
	public final void setMyApp(ArrayList<ArrayList<String>> rows){
		int complete = 0;
		if (this.dataManager.user_myapp <= 0 || Integer.valueOf(this.dataManager.user_coin).intValue() < 3){
		}else{
			((ActivityGame)this.context).setMission2();
			complete = 1;
		}
		
		// complete is 1 only after setMission2 ran. Otherwise madAdList is rebuilt, and each
		// AdItem's rank is its row index.
		if (complete == 0){
			this.madAdList = new ArrayList<AdItem>();
			if (rows != null){
				int adlistsize = rows.size();
				for (int rowIndex=0; rowIndex<adlistsize; rowIndex++){
					ArrayList<String> row = rows.get(rowIndex);
					AdItem adItem = new AdItem(this, row, madSource, rowIndex);
					this.madAdList.add(adItem);
				}
				// NASWall is set up and asked for its list only when rows is non-null; a null rows
				// list leaves madAdList empty and nothing is bound.
				NASWall.init(this.context, false);
				NASWall.getAdList(this.context, dataManager.user_idx, new NasAdListener(this));
				// Binds here only if nasAdList was already set, for example by an earlier accepted
				// list; otherwise NasAdListener binds once its list arrives.
				if ((this.nasAdList != null) && (this.madAdList != null)){ bindAds();}
			}
		}
	}
	
	/**
	 * Inflates the second mission page in place of the frame's views and creates the handler
	 * before asking the activity for mission data through getMission2.
	 */
	public final void start(){
		layout = (FrameLayout)((Activity)context).findViewById(R.id.layout);
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		missionView = inflater.inflate(R.layout.activity_game_mission2, null);
		layout.removeAllViews();
		layout.addView(missionView);
		handler = new Mission2Handler(this);
		((ActivityGame)context).getMission2();
		((TextView)missionView.findViewById(R.id.dropoutBtn)).setOnClickListener(new Mission2SettingListener(this));
	}
}
