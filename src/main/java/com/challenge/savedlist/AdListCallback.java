/*
 * Receives the NASWall list and rebuilds the activity's rows: first the own-ad rows that pass two
 * filters, then each fetched entry whose sortValue exceeds 6. It replaces items and adapter
 * outright, so the list reflects only the latest fetch. OnError leaves the previous list in place.
 */
package com.challenge.savedlist;

import com.challenge.lol.R;
import com.nextapps.naswall.r;
import com.nextapps.naswall.x;

import java.util.ArrayList;

final class AdListCallback implements r {
	
	final ActivitySavedNas activity;
	
	 AdListCallback(ActivitySavedNas activity) {
		 this.activity = activity;
	}

	@Override
	public final void OnError(int errorCode) {
	}
	
	@Override
	public final void OnSuccess(ArrayList<x> ads) {
	    // A new, empty adapter is installed even when ads is null, which leaves the list blank.
	    activity.items = new ArrayList<SavedItem>();
        activity.adapter = new ItemAdapter(activity,activity.context,R.layout.listitem_nas,activity.items);
		activity.listView.setAdapter(activity.adapter);
		
		if(ads!=null){
			activity.nasAds = ads;
			
			int index = -1;
			
			if(activity.rawRows != null){
				int iSize = activity.rawRows.size();
				for (int i = 0; i < iSize; i++) {
					// Column 1 is read as an int bit mask, and a row is skipped when its bits
					// overlap appData.user_myapp. For example, 4 & 6 = 4 skips the row, while 8 &
					// 6 = 0 keeps it.
					int myApp = Integer.valueOf(activity.rawRows.get(i).get(1));
					
					if((myApp & activity.appData.user_myapp) != 0) continue;
					
					// Column 5 holds a package name, and a row is also skipped when that package
					// has a launch intent on this device.
					if(activity.context.getPackageManager().getLaunchIntentForPackage(activity.rawRows.get(i).get(5)) != null) continue;
					
					index++;
					ArrayList<String> data = activity.rawRows.get(i);
					// index counts only the kept rows and is appended as an eighth column;
					// SavedItem reads columns 0-6 only.
					data.add(""+index);
					SavedItem item = new SavedItem(activity,data,"mad",index);
					
					activity.items.add(item);
					
				}
			}
			
			
			// index restarts here and counts every entry, so each item's position equals its index
			// in nasAds even when the filter below drops some.
			index = -1;
			for (x nasAd : activity.nasAds) {
				index++;
				ArrayList<String> data = new ArrayList<String>();
				data.add(nasAd.getTitle());
				data.add(nasAd.getIconUrl());
				data.add(nasAd.getMissionText());
				data.add(nasAd.getAdPrice());
				data.add(""+	nasAd.getRewardPrice());
				data.add(nasAd.getRewardUnit());
				data.add(""+index);
				
				SavedItem item = new SavedItem(activity,data,"nas",index); 
				
				// sortValue is the reward amount text: a reward of 10 is listed and 6 is not.
				// Integer.valueOf throws for a null or non-numeric value, which ends OnSuccess
				// before notifyDataSetChanged.
				if(Integer.valueOf(item.sortValue)>6)	activity.items.add(item);
			}

			if(activity.adapter != null)	activity.adapter.notifyDataSetChanged();
		}
	}
}
