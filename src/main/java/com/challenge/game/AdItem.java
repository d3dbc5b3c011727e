/*
 * Holds one ad offer for the second mission page, filled from a row of strings whose layout
 * depends on the source: "nas" rows built from NASWall ads, or "mad" rows passed to
 * Mission2Screen.setMyApp. rank is the ad's position in its source list.
 */
package com.challenge.game;

import android.util.Log;
import android.widget.ImageView;

import java.util.ArrayList;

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
	
	public AdItem(final Mission2Screen screen, ArrayList<String> row, String source, int rank){
		this.screen = screen;
		iconView = null;
		iconBytes = null;
		this.source = source;
		this.rank = rank;
		if (source.equals("nas")){
			try {
				title = row.get(0);
				iconUrl = row.get(1);
				missionText = row.get(2);
				adPrice = row.get(3);
				rewardPrice = row.get(4);
				rewardUnit = row.get(5);
				score = rewardPrice;
				// The parse only checks that the reward is numeric. If it fails, the error is
				// logged and rewardPrice keeps its raw text instead of "1"; a short row leaves the
				// later fields null.
				Integer.valueOf(rewardPrice).intValue();
				rewardPrice = "1";
			}
			catch (Exception e){
				Log.e("PJG", "Exception " + e);
			}
		}else if (source.equals("mad")){
			// Unlike the nas branch, a short row or a non-numeric madScore throws out of the
			// constructor here.
			madId = row.get(0);
			madCategory = row.get(1);
			madScore = row.get(2);
			madTitle = row.get(3);
			madIconUrl = row.get(4);
			madPackage = row.get(5);
			madDetail = row.get(6);
			score = madScore;
			rewardPrice = ("" + Integer.valueOf(madScore).intValue());
		}
	}
}
