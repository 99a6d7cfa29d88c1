package com.torletor.leaderboard2.ui;

import android.content.Context;

public class moiRateGame {
	public static void app_launched(Context context) {
	}
}
