/*
 * Loads bitmaps through one shared instance. DisplayImage records each view's latest url, tries
 * the shared memory cache, and otherwise gives a five-thread pool a task that reads the cache file
 * or downloads into it. Worker threads and the main thread both use the view-to-url map, so it is
 * synchronized, and it holds views weakly. getInstance creates the shared caches when they are
 * missing, so it must run before DisplayImage.
 */
package com.torletor.leaderboard2.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows images from urls: from memory (MoiNetworkUtils.mcache), else in the background from the
 * cache folder (MoiNetworkUtils.fcache) or the network. The bitmap is set on the main thread, and
 * only if the view still wants that url. "NA" or an empty url leaves the view as it is.
 */
public class MoiImageLoader {

	private static MoiImageLoader mThis = null;
	private ExecutorService executorService = Executors.newFixedThreadPool(5);
	private Handler handler = new Handler(Looper.getMainLooper());
	private Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());

	public static synchronized MoiImageLoader getInstance(Context context) {
		if (mThis == null)
			mThis = new MoiImageLoader();
		// shared with the network layer, which makes them first when it is created first
		if (MoiNetworkUtils.mcache == null)
			MoiNetworkUtils.mcache = new MoiMemCache();
		if (MoiNetworkUtils.fcache == null)
			MoiNetworkUtils.fcache = new MoiFileCache(context);
		return mThis;
	}

	public void DisplayImage(final String url, final ImageView imageView) {
		if (url == null || url.length() == 0 || url.equalsIgnoreCase("NA") || imageView == null)
			return;
		// The url is recorded before any load. A bitmap that finishes after the view was given
		// another url then fails the check in show and is dropped.
		imageViews.put(imageView, url);
		// The caches are read once into final locals, so the background task uses these same
		// instances.
		final MoiMemCache mcache = MoiNetworkUtils.mcache;
		final MoiFileCache fcache = MoiNetworkUtils.fcache;
		Bitmap bitmap = mcache.get(url);
		if (bitmap != null) {
			show(url, imageView, bitmap);
			return;
		}
		executorService.submit(new Runnable() {
			@Override
			public void run() {
				// Runs off the main thread: it reads the cache file or downloads it, then decodes
				// the bitmap.
				Bitmap bmp = getBitmap(url, fcache.getFile(url));
				if (bmp != null) {
					mcache.put(url, bmp);
					show(url, imageView, bmp);
				}
			}
		});
	}

	public void clearCache() {
		if (MoiNetworkUtils.mcache != null)
			MoiNetworkUtils.mcache.clear();
		if (MoiNetworkUtils.fcache != null)
			MoiNetworkUtils.fcache.clear();
	}

	private void show(final String url, final ImageView imageView, final Bitmap bitmap) {
		Runnable set = new Runnable() {
			@Override
			public void run() {
				if (url.equals(imageViews.get(imageView)))
					imageView.setImageBitmap(bitmap);
			}
		};
		// A memory-cache hit arrives on the main thread and is set at once. Worker results are
		// posted to the main looper.
		if (Looper.myLooper() == Looper.getMainLooper())
			set.run();
		else
			handler.post(set);
	}

	private Bitmap getBitmap(String url, File f) {
		// A cached file that fails to decode falls through to a fresh download, which overwrites
		// it.
		Bitmap bmp = f.exists() ? BitmapFactory.decodeFile(f.getPath()) : null;
		if (bmp != null)
			return bmp;
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			conn.setInstanceFollowRedirects(true);
			InputStream is = conn.getInputStream();
			OutputStream os = new FileOutputStream(f);
			byte[] buf = new byte[8192];
			for (int n; (n = is.read(buf)) > 0;)
				os.write(buf, 0, n);
			os.close();
			is.close();
			conn.disconnect();
			bmp = BitmapFactory.decodeFile(f.getPath());
			// After an undecodable download or a failed request the file is deleted, so a later
			// call tries the network again rather than rereading a bad file.
			if (bmp == null)
				f.delete();
			return bmp;
		} catch (Exception e) {
			f.delete();
			return null;
		}
	}
}
