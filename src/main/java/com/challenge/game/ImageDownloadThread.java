/*
 * Background thread that downloads the bytes at a URL and passes them to the Mission2Screen
 * handler. run reads the whole response one byte at a time into a buffer that grows as needed.
 * setImage then wraps the bytes, the screen and the target TextView in an ImageMessage and posts
 * it with what 1001, so the view is updated on the handler's thread. Any failure is only logged,
 * and in that case no message is posted.
 */
package com.challenge.game;

import android.os.Message;
import android.util.Log;
import android.widget.TextView;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.util.ByteArrayBuffer;

public final class ImageDownloadThread extends Thread {
    final Mission2Screen activity;
    String url;
    TextView imageView;

    public ImageDownloadThread(Mission2Screen activity, String url, TextView imageView) {
        this.activity = activity;
        this.url = url;
        this.imageView = imageView;
    }

    @Override
    public final void run() {
        URL myFileUrl = null;
        InputStream is = null;
        ByteArrayBuffer baf = null;
        BufferedInputStream bis = null;

        try {
            myFileUrl = new URL(url);

            URLConnection conn = myFileUrl.openConnection();

            is = conn.getInputStream();

            bis = new BufferedInputStream(is);
            // 50 is only the starting capacity; append enlarges the buffer as bytes arrive.
            baf = new ByteArrayBuffer(50);
            int current = 0;

            while((current = bis.read()) != -1) {
                baf.append((byte) current);
            }

            setImage(baf.toByteArray());

        } catch (Exception e) {
            Log.e("PJG", "Exception " + e);
        } finally {
            // Either stream can still be null here if the URL or the connection failed before it
            // was opened.
            try {
                if(bis != null) bis.close();
                if(is != null) is.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        super.run();
    }

    public final void setImage(byte[] imageBytes) {
        ImageMessage message = new ImageMessage(activity, imageBytes, imageView);

        Message msg = new Message();
        msg.obj = message;
        msg.what = 1001;
        activity.handler.sendMessage(msg);
    }
}
