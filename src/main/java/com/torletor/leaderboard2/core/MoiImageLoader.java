package com.torletor.leaderboard2.core;

import android.content.Context;
import android.widget.ImageView;

public class MoiImageLoader {
	public static MoiImageLoader getInstance(Context context) {
		return new MoiImageLoader();
	}

	public void DisplayImage(String url, ImageView imageView) {
	}

	public void clearCache() {
	}
}
