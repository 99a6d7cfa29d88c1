package com.torletor.leaderboard2.core;

import android.content.Context;

public class MoiFileCache {
	public MoiFileCache(Context context) {
	}
}
