/*
 * Background thread that downloads one image URL into a byte array, stores it on the SavedItem at
 * the given position and posts an ImageResult to the activity's messageHandler. Any failure is
 * only logged and nothing is posted, so the row keeps a blank thumbnail until getView starts
 * another download.
 */
package com.challenge.savedlist;

import android.os.Message;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;

import org.apache.http.util.ByteArrayBuffer;

public final class ImageDownloader extends Thread {

	String imageUrl;
	int position;
	final ActivitySavedNas activity;

	public ImageDownloader(ActivitySavedNas activity, String imageUrl, int position) {
		this.activity = activity;
		
		this.imageUrl = imageUrl;
		this.position = position;
	}

	@Override
	public final void run() {
		URL url = null;
		InputStream in = null;
		BufferedInputStream buf = null;
		try {
			url = new URL(imageUrl);
			in = url.openConnection().getInputStream();
			buf = new BufferedInputStream(in);

			ByteArrayBuffer bytebuf = new ByteArrayBuffer(50);
			int read;
			// Bytes are read one at a time through the buffered stream into a ByteArrayBuffer that
			// starts at 50 bytes and grows as needed.
			while ( -1 != (read = buf.read())) {
				bytebuf.append((byte) read);
			}
			byte[] image = bytebuf.toByteArray();
			
			setImage(image);

		} catch (Exception e) {
			Log.e("PJG","Exception "+e);
		} finally {
			try {
				if (buf != null)
					buf.close();
				if (in != null)
					in.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		super.run();
	}
	

	/**
	 * Called on the download thread. Storing imageBytes lets getView decode the cached bytes
	 * instead of downloading again, while the message hands the drawing to the main thread.
	 */
	public final void setImage(byte []image){
		SavedItem savedItem = activity.items.get(position);
		savedItem.imageBytes = image;
		
		activity.items.set(position, savedItem);
		
		ImageResult result = new ImageResult(activity, image,position);
		
		Message message = new Message();
		message.obj = result;
		// 1001 is the only what value that ImageHandler acts on.
		message.what = 1001; 

		activity.messageHandler.sendMessage(message);
		
	}

}
