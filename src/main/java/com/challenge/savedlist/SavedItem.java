/*
 * Holds one list row built from a string list whose columns depend on type. For nas they are
 * title, icon URL, mission text, ad price, reward amount and reward unit. For mad they are title,
 * category, score, store name, image URL, package name and action text. ItemAdapter and
 * ImageDownloader attach the thumbnail view and the downloaded bytes later.
 */
package com.challenge.savedlist;

import android.util.Log;
import android.widget.ImageView;

import java.util.ArrayList;

public final class SavedItem {
	String type="";
	/**
	 * Index into the source list: the order of kept rawRows for mad items, and nasAds for nas
	 * items.
	 */
	int position = 0;
	
	String title;
	String imageUrl;
	String missionText;
	String adPrice;
	String rewardAmount;
	String rewardUnit;

	String madTitle;
	String madCategory;
	String madScore;
	String madStoreName;
	String madImageUrl;
	String packageName;
	String actionText;
	String sortValue;
	ImageView thumbnail = null;
	byte[] imageBytes = null;
	
	final ActivitySavedNas activity;
	
	public SavedItem(ActivitySavedNas activity,ArrayList<String> data,String subType,int position) {
		this.activity = activity;
		
		this.type = subType;
		this.position = position;
		
		if (this.type.equals("nas")) {
			try{
			this.title = data.get(0);
			this.imageUrl = data.get(1);
			this.missionText = data.get(2);
			this.adPrice = data.get(3);
			this.rewardAmount = data.get(4);
			this.rewardUnit = data.get(5);

			// sortValue keeps the original reward text before rewardAmount becomes "1". If the
			// text is not numeric, the exception is logged and rewardAmount keeps the original
			// text.
			this.sortValue = this.rewardAmount;
			// throws if the reward is not numeric
			Integer.valueOf(this.rewardAmount);
			this.rewardAmount = "1";

			}catch(Exception e){
				Log.e("PJG", "Exception "+e);
			}
		} else if (this.type.equals("mad")) {
			this.madTitle = data.get(0);
			this.madCategory = data.get(1);
			this.madScore = data.get(2);
			this.madStoreName = data.get(3);
			this.madImageUrl = data.get(4);
			this.packageName = data.get(5);
			this.actionText = data.get(6);
			
			this.sortValue = this.madScore;
			// Nothing catches here, so a non-numeric score makes the constructor throw, and so do
			// fewer than seven columns.
			this.rewardAmount = ""+Integer.valueOf(this.madScore);
		}
	}
}
