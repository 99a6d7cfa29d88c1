package com.torletor.leaderboard2.core;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Bitmaps by url in memory, up to an eighth of the heap; the least recently used go first.
 */
public class MoiMemCache {

	private LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String url, Bitmap bitmap) {
			return bitmap.getByteCount();
		}
	};

	public Bitmap get(String url) {
		return cache.get(url);
	}

	public void put(String url, Bitmap bitmap) {
		cache.put(url, bitmap);
	}

	public void clear() {
		cache.evictAll();
	}
}
