package com.torletor.leaderboard2.ui;

import android.app.Activity;

public class MoiLeaderFriendsAct extends Activity {
}
