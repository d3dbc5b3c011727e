package com.challenge.game;

import android.util.Log;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * One ad row, built from either a "nas" or a "mad" string list. Fields for the other source stay
 * null.
 */
public final class AdItem {
	ImageView iconView;
	byte[] iconBytes;
	String madTitle;
	String title;
	String adPrice;
	String rewardUnit;
	String rewardPrice;
	String iconUrl;
	int rank;
	String missionText;
	String source;
	String score;
	String madPackage;
	String madDetail;
	String madId;
	String madScore;
	String madCategory;
	String madIconUrl;
	final Mission2Screen screen;
	
	public AdItem(final Mission2Screen paramMission2Screen, ArrayList paramArrayList, String paramString, int paramInt){
		screen = paramMission2Screen;
		iconView = null;
		iconBytes = null;
		this.source = paramString;
		this.rank = paramInt;
		// NASWall row order is title, icon URL, mission text, ad price, reward price and reward
		// unit.
		if (paramString.equals("nas")){
			try {
				title = ((String)paramArrayList.get(0));
				iconUrl = ((String)paramArrayList.get(1));
				missionText = ((String)paramArrayList.get(2));
				adPrice = ((String)paramArrayList.get(3));
				rewardPrice = ((String)paramArrayList.get(4));
				rewardUnit = ((String)paramArrayList.get(5));
				// score keeps the raw reward. A non-numeric reward is logged, and rewardPrice then
				// keeps the raw value instead of "1".
				score = rewardPrice;
				Integer.valueOf(rewardPrice).intValue();
				rewardPrice = "1";
			}
			catch (Exception localException){
				Log.e("PJG", "Exception " + localException);
			}
		}else if (paramString.equals("mad")){
			// Mad row order is id, category, score, title, icon URL, package and detail. Seven
			// entries are required.
			madId = ((String)paramArrayList.get(0));
			madCategory = ((String)paramArrayList.get(1));
			madScore = ((String)paramArrayList.get(2));
			madTitle = ((String)paramArrayList.get(3));
			madIconUrl = ((String)paramArrayList.get(4));
			madPackage = ((String)paramArrayList.get(5));
			madDetail = ((String)paramArrayList.get(6));
			score = madScore;
			// Normalizes the score as an integer; for example, "007" becomes "7". A non-numeric
			// score throws to the caller.
			rewardPrice = ("" + Integer.valueOf(madScore).intValue());
		}
	}
}
