/*
 * Carries downloaded image bytes and the list position they belong to, from ImageDownloader to
 * ActivitySavedNas.setImage.
 */
package com.challenge.savedlist;

final class ImageResult {
	byte[] imageBytes;
	int position;
	
	final ActivitySavedNas activity;
	
	public ImageResult(ActivitySavedNas activity,byte []imageBytes,int position) {
		this.activity = activity;
		
		this.imageBytes = imageBytes;
		this.position = position;
	}
}
