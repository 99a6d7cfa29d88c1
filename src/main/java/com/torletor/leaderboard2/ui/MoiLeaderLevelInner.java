package com.torletor.leaderboard2.ui;

import android.app.Activity;

public class MoiLeaderLevelInner extends Activity {
	public static String[] level_types;
}
