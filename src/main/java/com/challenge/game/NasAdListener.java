package com.challenge.game;

import android.util.Log;

import java.util.ArrayList;

/**
 * Receives the NASWall ad list for mission 2.
 */
final class NasAdListener implements com.nextapps.naswall.r {
	final Mission2Screen screen;

	NasAdListener(final Mission2Screen paramMission2Screen){
		screen = paramMission2Screen;
	}
	
	@Override
	public final void OnError(final int paramInt){
		// On error it only logs; nasAdList stays null, so bindAds never runs from here.
		Log.e("PJG", "OnError : " + paramInt);
	}
	
	@Override
	public final void OnSuccess(final ArrayList<com.nextapps.naswall.x> paramArrayList){
		// Only the first non-null list is used. Later callbacks are ignored once nasAdList exists.
		if ((paramArrayList == null) || (screen.nasAdList != null)){
			 
		}else {
			screen.nasAdList = new ArrayList<AdItem>();
			
			ArrayList<AdItem> localArrayList2 = new ArrayList<AdItem>();
			int i5 = -1;
			screen.nasAdItems = paramArrayList;
			
			for(com.nextapps.naswall.x localx : screen.nasAdItems){		
								// The index counts every received ad, including filtered ones, so
								// rank maps back to nasAdItems.
								i5 ++;
								ArrayList<String> localArrayList1 = new ArrayList<String>();
								localArrayList1.add(localx.getTitle());
								localArrayList1.add(localx.getIconUrl());
								localArrayList1.add(localx.getMissionText());
								localArrayList1.add(localx.getAdPrice());
								localArrayList1.add("" + localx.getRewardPrice());
								localArrayList1.add(localx.getRewardUnit());
								localArrayList1.add("" + i5);
								AdItem localAdItem = new AdItem(screen, localArrayList1, "nas", i5);
								// Keeps ads whose score is above 60 and whose title lacks the
								// filtered substring. A non-numeric score throws
								// NumberFormatException.
								if ((Integer.valueOf(localAdItem.score).intValue() > 60) && (localx.getAdType() == 11) && (!localAdItem.title.matches(".*SKT.*"))){
									screen.nasAdList.add(localAdItem);
								}
								
								if ((Integer.valueOf(localAdItem.score).intValue() > 60) && (localx.getAdType() == 12) && (!localAdItem.title.matches(".*SKT.*"))){
									localArrayList2.add(localAdItem);
								}
							}
						
			// Type 12 ads are appended after all type 11 ads, so type 11 ads take the first slots.
			int i1 = localArrayList2.size();
			for (int i2=0; i2<i1; i2++){
				AdItem localAdItem = (AdItem)localArrayList2.get(i2);
				screen.nasAdList.add(localAdItem);
			}

			if ((screen.nasAdList != null) && (screen.madAdList != null)){
				screen.bindAds();
			}
		}
	}
}
