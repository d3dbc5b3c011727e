/*
 * Receives NASWall's ad list for Mission2Screen, turns each ad into an AdItem and filters them
 * into nasAdList. It calls bindAds once the screen's own madAdList is also present. Errors are
 * only logged, which leaves nasAdList null, so this path then never binds.
 */
package com.challenge.game;

import android.util.Log;

import java.util.ArrayList;

final class NasAdListener implements com.nextapps.naswall.r {
	final Mission2Screen screen;

	NasAdListener(final Mission2Screen screen){
		this.screen = screen;
	}
	
	@Override
	public final void OnError(final int errorCode){
		Log.e("PJG", "OnError : " + errorCode);
	}
	
	@Override
	public final void OnSuccess(final ArrayList<com.nextapps.naswall.x> ads){
		// A null list is dropped. Once nasAdList exists, later lists are ignored, so the first
		// accepted list sets both nasAdList and nasAdItems.
		if ((ads == null) || (screen.nasAdList != null)){
			 
		}else {
			screen.nasAdList = new ArrayList<AdItem>();
			
			ArrayList<AdItem> type12Ads = new ArrayList<AdItem>();
			int rank = -1;
			screen.nasAdItems = ads;
			
			for(com.nextapps.naswall.x ad : screen.nasAdItems){		
								// rank counts every ad, kept or not, so it stays the ad's index in
								// nasAdItems for joinAd.
								rank ++;
								ArrayList<String> row = new ArrayList<String>();
								row.add(ad.getTitle());
								row.add(ad.getIconUrl());
								row.add(ad.getMissionText());
								row.add(ad.getAdPrice());
								row.add("" + ad.getRewardPrice());
								row.add(ad.getRewardUnit());
								row.add("" + rank);
								AdItem adItem = new AdItem(screen, row, "nas", rank);
								// An ad is kept when its reward price is above 60 and its title
								// has no SKT. Type 11 ads go first and type 12 ads after, each in
								// list order. For example, types 12, 11, 12, 11, all kept, give
								// ranks 1, 3, 0, 2. A non-numeric reward price throws here.
								if ((Integer.valueOf(adItem.score).intValue() > 60) && (ad.getAdType() == 11) && (!adItem.title.matches(".*SKT.*"))){
									screen.nasAdList.add(adItem);
								}
								
								if ((Integer.valueOf(adItem.score).intValue() > 60) && (ad.getAdType() == 12) && (!adItem.title.matches(".*SKT.*"))){
									type12Ads.add(adItem);
								}
							}
						
			int count = type12Ads.size();
			for (int i=0; i<count; i++){
				AdItem adItem = type12Ads.get(i);
				screen.nasAdList.add(adItem);
			}

			if ((screen.nasAdList != null) && (screen.madAdList != null)){
				screen.bindAds();
			}
		}
	}
}
