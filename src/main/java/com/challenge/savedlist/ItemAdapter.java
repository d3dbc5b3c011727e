/*
 * Binds SavedItem entries to listitem_nas rows and picks own-ad or NASWall fields by the item's
 * type. getView records the row's ImageView on the item, then either decodes cached imageBytes or
 * starts an ImageDownloader for the item's URL. The download later fills imageBytes and, through
 * ImageHandler and setImage, the recorded view. The items list is shared with the activity, and
 * AdListCallback replaces it together with this adapter.
 */
package com.challenge.savedlist;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.challenge.lol.R;

import java.util.ArrayList;

public final  class ItemAdapter extends ArrayAdapter<SavedItem> {
	private ArrayList<SavedItem> items;
	private Context context;
	private LayoutInflater inflater=null;
	private int layoutId;
	final ActivitySavedNas activity;
	
	public ItemAdapter(ActivitySavedNas activity,Context context, int layoutId, ArrayList<SavedItem> items) {
		super(context, layoutId, items);
		this.activity = activity;
		
        this.context = context; 
        this.layoutId = layoutId;
        this.items = items;
        
        this.inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = null;
		ImageView thumbnail = null;
		
		SavedItem savedItem = items.get(position);
		
		if (convertView == null) {
			// Rows are inflated without a parent and recycled views are reused as they are, so
			// every field below must be set again on each call.
			v = inflater.inflate(this.layoutId, null);
		} else {
			v = convertView;
		}
		
		if(savedItem==null)	return v;
		
		thumbnail = (ImageView) v.findViewById(R.id.listImage);
		TextView storeText = (TextView) v.findViewById(R.id.storeText);
		TextView priceText = (TextView) v.findViewById(R.id.actionText);

		// Storing the view on the item lets setImage draw into it when the download finishes.
		savedItem.thumbnail = thumbnail;
		
		// Cleared first so that a recycled row does not show the previous item's image while the
		// download runs.
		thumbnail.setImageDrawable(null);
		
		if (savedItem.type.equals("mad")) {
			if (savedItem.imageBytes == null) {
				// An empty URL skips the download and leaves the thumbnail blank.
				if (!savedItem.madImageUrl.equals("")) {
					new ImageDownloader(activity,savedItem.madImageUrl, position).start();
				}
			} else {
				Bitmap bitmap = BitmapFactory.decodeByteArray(savedItem.imageBytes,0, savedItem.imageBytes.length);
				BitmapDrawable dr = new BitmapDrawable(bitmap);
				thumbnail.setImageDrawable(dr);
			}
			
			storeText.setText(savedItem.madStoreName);
			priceText.setText(savedItem.actionText);
		} else {
			if (savedItem.imageBytes == null) {
				if (!savedItem.imageUrl.equals("")) {
					new ImageDownloader(activity,savedItem.imageUrl, position).start();
				}
			} else {
				Bitmap bitmap = BitmapFactory.decodeByteArray(savedItem.imageBytes,0, savedItem.imageBytes.length);
				BitmapDrawable dr = new BitmapDrawable(bitmap);
				thumbnail.setImageDrawable(dr);
			}
			
			storeText.setText(savedItem.title);
			priceText.setText(savedItem.missionText);
		}

		return v;
	}

	public final void setstoreSubInfo(String subInfo, TextView[] views) {
	}
}
