package com.torletec.nathfresh.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads images from URLs. Downloads are kept in one memory cache shared by every loader, so a
 * list that is drawn again shows its images at once.
 */
public class ImageLoader {
	private static final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(64);

	public ImageLoader(Context context) {
	}

	/**
	 * Shows the image in the view; until it arrives the view keeps what it shows.
	 */
	public void DisplayImage(final String url, final ImageView imageView) {
		imageView.setTag(url);
		Bitmap bitmap = url == null ? null : cache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(Void... params) {
				return getBitmap(url);
			}

			@Override
			protected void onPostExecute(Bitmap result) {
				// A recycled view may show another URL by now.
				if (result != null && url.equals(imageView.getTag()))
					imageView.setImageBitmap(result);
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Downloads and decodes the image; null when it can't be had.
	 */
	public Bitmap getBitmap(String url) {
		Bitmap bitmap = url == null ? null : cache.get(url);
		if (bitmap != null)
			return bitmap;
		try {
			HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
			con.setConnectTimeout(15000);
			con.setReadTimeout(15000);
			InputStream in = con.getInputStream();
			bitmap = BitmapFactory.decodeStream(in);
			in.close();
			con.disconnect();
			if (bitmap != null)
				cache.put(url, bitmap);
		} catch (Exception e) {
			Log.e("ImageLoader", url + ": " + e);
		}
		return bitmap;
	}
}
