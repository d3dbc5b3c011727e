/*
 * Holder that carries downloaded image bytes, the target TextView and the owning screen inside a
 * Message.
 */
package com.challenge.game;

import android.widget.TextView;

final class ImageMessage {
    final Mission2Screen activity;
    byte[] imageBytes;
    TextView imageView;

    public ImageMessage(Mission2Screen activity, byte[] imageBytes, TextView imageView) {
        this.activity = activity;
        this.imageBytes = imageBytes;
        this.imageView = imageView;
    }
}
