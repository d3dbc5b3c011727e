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
import com.nextapps.naswall.NASWall;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
public final class Mission2Screen implements View.OnClickListener, MissionIds {
	ArrayList<AdItem> nasAdList;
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
	Handler handler = null;
	Context context;
	private MissionManager host;
	private final String madSource = "mad";
	/**
	 * The full NASWall list as received. An AdItem's rank indexes this list, not the filtered
	 * nasAdList.
	 */
	ArrayList<com.nextapps.naswall.x> nasAdItems = null;
	private LinearLayout appLayout4;
	private FrameLayout layout;
	private LayoutInflater inflater;
	private View missionView;
	
	public Mission2Screen(MissionManager paramMissionManager, Context paramContext) {
		context = paramContext;
		host = paramMissionManager;
		dataManager = AppInfo.getInstance(paramContext);
	}

	private void joinAd(AdItem paramAdItem) {
		// The dialog goes to NasJoinListener, which dismisses it.
		final ProgressDialog localProgress = ProgressDialog.show(this.context, null, this.context.getResources().getString(R.string.data_send_msg));
		// The ad's rank must be its position in nasAdItems, or the wrong ad is joined.
		NASWall.joinAd(context, nasAdItems.get(paramAdItem.rank), new NasJoinListener(this, localProgress, paramAdItem));
	}

	/** Escapes single quotes for use inside an SQL string literal. */
	private static String escapeSql(String value) {
		// Null is returned unchanged. For example, O'Neil becomes O''Neil.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Runs once both ad lists exist. It is called from whichever of setMyApp and
	 * NasAdListener.OnSuccess finds both set. It needs missionView, so start() must run first.
	 */
	final void bindAds()	{
		// With no mad ad, or fewer than three NASWall ads, it shows an error and closes the
		// activity.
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
					TextView localTextView1 = (TextView)this.missionView.findViewById(R.id.iconImage1);
					TextView localTextView2 = (TextView)this.missionView.findViewById(R.id.iconImage2);
					TextView localTextView3 = (TextView)this.missionView.findViewById(R.id.iconImage3);
					TextView localTextView4 = (TextView)this.missionView.findViewById(R.id.iconImage4);
					TextView localTextView5 = (TextView)this.missionView.findViewById(R.id.titleText1);
					TextView localTextView6 = (TextView)this.missionView.findViewById(R.id.titleText2);
					TextView localTextView7 = (TextView)this.missionView.findViewById(R.id.titleText3);
					TextView localTextView8 = (TextView)this.missionView.findViewById(R.id.titleText4);
					TextView localTextView9 = (TextView)this.missionView.findViewById(R.id.detailText1);
					TextView localTextView10 = (TextView)this.missionView.findViewById(R.id.detailText2);
					TextView localTextView11 = (TextView)this.missionView.findViewById(R.id.detailText3);
					TextView localTextView12 = (TextView)this.missionView.findViewById(R.id.detailText4);
					// Slot 1 offers the mad ad only while its package is not installed and
					// user_myapp is 0 or less. Otherwise slot 1 is marked as installed and its
					// click is removed.
					if ((this.context.getPackageManager().getLaunchIntentForPackage(this.madAd.madPackage) == null) && (this.dataManager.user_myapp <= 0)){
						localTextView5.setText(this.madAd.madTitle);
						localTextView9.setText(this.madAd.madDetail);
						new ImageDownloadThread(this, this.madAd.madIconUrl, localTextView1).start();
					}else {
						this.appLayout1.setBackgroundResource(R.drawable.activity_game_mission2_install);
						this.appLayout1.setOnClickListener(null);
						localTextView5.setText("");
						localTextView9.setText("");
						localTextView1.setBackgroundDrawable(null);
					}
					// user_coin counts the slots already done. 0 fills slots 2 to 4 with nasAd1 to
					// nasAd3; 1 marks slot 2 done and fills slots 3 and 4; 2 marks slots 2 and 3
					// done and fills slot 4; 3 or more marks slots 2 to 4 done. A negative value
					// leaves the NASWall slots untagged. A non-numeric user_coin throws
					// NumberFormatException.
					if (Integer.valueOf(this.dataManager.user_coin).intValue() == 1){
						this.appLayout2.setBackgroundResource(R.drawable.activity_game_mission2_install);
						this.appLayout2.setOnClickListener(null);
						new ImageDownloadThread(this, this.nasAd1.iconUrl, localTextView3).start();
						new ImageDownloadThread(this, this.nasAd2.iconUrl, localTextView4).start();
						localTextView7.setText(this.nasAd1.title);
						localTextView8.setText(this.nasAd2.title);
						localTextView11.setText(this.nasAd1.missionText);
						localTextView12.setText(this.nasAd2.missionText);
						// The tag is what onClick passes to joinAd, so every clickable NASWall
						// slot must have one.
						this.appLayout3.setTag(this.nasAd1);
						this.appLayout4.setTag(this.nasAd2);
					}else if (Integer.valueOf(this.dataManager.user_coin).intValue() == 2)	{
						this.appLayout2.setBackgroundResource(R.drawable.activity_game_mission2_install);
						this.appLayout2.setOnClickListener(null);
						this.appLayout3.setBackgroundResource(R.drawable.activity_game_mission2_install);
						this.appLayout3.setOnClickListener(null);
						new ImageDownloadThread(this, this.nasAd1.iconUrl, localTextView4).start();
						localTextView8.setText(this.nasAd1.title);
						localTextView12.setText(this.nasAd1.missionText);
						this.appLayout4.setTag(this.nasAd1);
					}else if (Integer.valueOf(this.dataManager.user_coin).intValue() == 0)	{
						new ImageDownloadThread(this, this.nasAd1.iconUrl, localTextView2).start();
						new ImageDownloadThread(this, this.nasAd2.iconUrl, localTextView3).start();
						new ImageDownloadThread(this, this.nasAd3.iconUrl, localTextView4).start();
						localTextView6.setText(this.nasAd1.title);
						localTextView7.setText(this.nasAd2.title);
						localTextView8.setText(this.nasAd3.title);
						localTextView10.setText(this.nasAd1.missionText);
						localTextView11.setText(this.nasAd2.missionText);
						localTextView12.setText(this.nasAd3.missionText);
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
	 * Slot 1 opens the store; slots 2 to 4 join the NASWall ad stored in the tag.
	 */
	public final void onClick(final View paramView) {
		if (paramView.equals(this.appLayout1)){
			AdItem madAd = this.madAd;
			DateUtil dateUtil = new DateUtil(new DateUtil().nowDate());
			String str1 = dateUtil.toDay();
			// The cutoff date, seven days ago, comes from setLimitDate with -604800, cut to its
			// first 8 characters. A shorter result throws.
			String str2 = dateUtil.setLimitDate(Integer.toString(-604800)).substring(0, 8);
			// These calls only throw early if localDB is null.
			this.dataManager.localDB.getClass();
			this.dataManager.localDB.getClass();
			String str3 = madAd.madPackage;
			this.dataManager.localDB.getClass();
			// Removes any earlier row for this package and every row whose temp1 is earlier than the
			// cutoff, so at most one row per package remains and expired rows go.
			String str4 = "delete from appInstall where " + "packagename" + " = '" + escapeSql(str3) + "' " + "or " + "temp1" + " < '" + escapeSql(str2) + "';";
			this.dataManager.localDB.updateDB_DATA(str4);
			this.dataManager.localDB.getClass();
			String str5 = "insert into appInstall(category,packagename,temp1,temp2) values ";
			// Records the install attempt with today's date in temp1.
			String str6 = str5 + "('" + escapeSql(madAd.madCategory) + "','" + escapeSql(madAd.madPackage) + "','" + escapeSql(str1) + "','');";
			this.dataManager.localDB.updateDB_DATA(str6);
			// Opens the store page for the package, then closes this activity.
			Uri localUri = Uri.parse("market://details?id=" + madAd.madPackage);
			Intent localIntent = new Intent("android.intent.action.VIEW", localUri);
			this.context.startActivity(localIntent);
			((Activity)this.context).finish();
		}else if (paramView.equals(this.appLayout2))	{
			joinAd((AdItem)paramView.getTag());
		}else if (paramView.equals(this.appLayout3))	{
			joinAd((AdItem)paramView.getTag());
		}else if (paramView.equals(this.appLayout4))	{
			joinAd((AdItem)paramView.getTag());
		}
	}

	public final void onDestroy() {}
	public final void onResume() {}
	
	public final void setImage(ImageMessage paramImageMessage){
		// Skips a missing message or missing image bytes.
		if ((paramImageMessage == null) || (paramImageMessage.imageBytes == null)) return;

		Bitmap localBitmap = BitmapFactory.decodeByteArray(paramImageMessage.imageBytes, 0, paramImageMessage.imageBytes.length);
		BitmapDrawable localBitmapDrawable = new BitmapDrawable(localBitmap);
		paramImageMessage.imageView.setBackgroundDrawable(localBitmapDrawable);
	}

	public final void setMyApp(ArrayList<ArrayList<String>> paramArrayList){
		int i = 0;
		// With user_myapp above 0 and user_coin at 3 or more, mission 2 is complete. It advances
		// through setMission2 and loads no ads.
		if (this.dataManager.user_myapp <= 0 || Integer.valueOf(this.dataManager.user_coin).intValue() < 3){
		}else{
			((ActivityGame)this.context).setMission2();
			i = 1;
		}
		
		if (i == 0){
			this.madAdList = new ArrayList<AdItem>();
			// A null row list leaves madAdList empty and requests no NASWall ads.
			if (paramArrayList != null){
				int adlistsize = paramArrayList.size();
				for (int i1=0; i1<adlistsize; i1++){
					ArrayList<String> localArrayList2 = paramArrayList.get(i1);
					// The rank is the row index.
					AdItem localAdItem = new AdItem(this, localArrayList2, "mad", i1);
					this.madAdList.add(localAdItem);
				}
				NASWall.init(this.context, false);
				// The answer arrives in NasAdListener, which may call bindAds itself.
				NASWall.getAdList(this.context, dataManager.user_idx, new NasAdListener(this));
				// Covers the case where the NASWall list was already set before this point.
				if ((this.nasAdList != null) && (this.madAdList != null)){ bindAds();}
			}
		}
	}
	
	public final void start(){
		layout = (FrameLayout)((Activity)context).findViewById(R.id.layout);
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		missionView = inflater.inflate(R.layout.activity_game_mission2, null);
		layout.removeAllViews();
		layout.addView(missionView);
		// The handler is created before getMission2, so image download threads have a target to
		// post to.
		handler = new Mission2Handler(this);
		((ActivityGame)context).getMission2();
		((TextView)missionView.findViewById(R.id.dropoutBtn)).setOnClickListener(new Mission2SettingListener(this));
	}
}
