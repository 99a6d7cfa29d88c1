package com.torletor.leaderboard2.core;

import android.content.Context;

import java.io.File;

/**
 * Downloaded images, one file per url, in the app's cache folder.
 */
public class MoiFileCache {

	private File cacheDir;

	public MoiFileCache(Context context) {
		cacheDir = new File(context.getCacheDir(), "moiimages");
	}

	public File getFile(String url) {
		cacheDir.mkdirs();
		return new File(cacheDir, String.valueOf(url.hashCode()));
	}

	public void clear() {
		File[] files = cacheDir.listFiles();
		if (files == null)
			return;
		for (File f : files)
			f.delete();
	}
}
