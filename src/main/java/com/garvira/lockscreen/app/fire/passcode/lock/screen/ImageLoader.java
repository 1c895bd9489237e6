/*
 * Loads an image from a URL into an ImageView. Each call starts its own thread for the network
 * read and decode. A Handler bound to the main looper then hands the bitmap back, because views
 * may only be changed on the main thread.
 */
package com.garvira.lockscreen.app.fire.passcode.lock.screen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class ImageLoader {

	final Handler handler;

	public ImageLoader(Context context) {
		// Taking the looper from the context is what makes posted runnables run on the UI thread,
		// whatever thread calls DisplayImage.
		handler = new Handler(context.getMainLooper());
	}

	// Downloads and decodes the image off the main thread, then shows it on the main thread
	public void DisplayImage(final String url, final ImageView imageView) {
		new Thread() {
			public void run() {
				try (InputStream in = new URL(url).openStream()) {
					// decodeStream returns null for data it cannot decode, which then clears the
					// view.
					final Bitmap bitmap = BitmapFactory.decodeStream(in);
					handler.post(new Runnable() {
						public void run() {
							imageView.setImageBitmap(bitmap);
						}
					});
				} catch (Exception e) {
					// Any failure, such as a malformed URL or no network, is only logged, and the
					// view keeps what it showed.
					Log.e("ImageLoader", url, e);
				}
			}
		}.start();
	}
}
