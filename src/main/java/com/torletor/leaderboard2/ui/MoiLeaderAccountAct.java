package com.torletor.leaderboard2.ui;

import android.app.Activity;

public class MoiLeaderAccountAct extends Activity {
}
