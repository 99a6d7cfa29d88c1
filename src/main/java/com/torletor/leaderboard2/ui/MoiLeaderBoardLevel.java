package com.torletor.leaderboard2.ui;

import android.app.Activity;

public class MoiLeaderBoardLevel extends Activity {
	public static MoiLeaderBoardLevel levelesact;

	public void addTabs() {
	}

	public void showError() {
	}
}
