package com.torletor.leaderboard2.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;

import com.torletor.leaderboard2.core.MoiNetworkUtils;

/**
 * One tab of MoiLeaderBoardLevel: the players of the level_types entry named by the extra
 * "level_type". A tap on the own row opens the account, on another the player's profile.
 */
public class MoiLeaderLevelInner extends Activity {
	// Filled by MoiNetworkUtils from the leaderbd reply: the chosen level, then "friends".
	public static String[] level_types;

	private MoiListAdapter adapter;
	private MoiNetworkUtils nUtilobj;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		MoiUiUtils uiObj = new MoiUiUtils(this);
		setContentView(uiObj.getsimplelistView());
		nUtilobj = MoiNetworkUtils.getInstance(this, null);
		adapter = new MoiListAdapter(this, nUtilobj.GetLDBLevelsItems(getIntent().getStringExtra("level_type")));
		uiObj.simplelstvw.setAdapter(adapter);
		uiObj.simplelstvw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent;
				if (adapter.data.get(position).server_frndskey.equals(nUtilobj.getLocalUser().server_frndskey)) {
					intent = new Intent(MoiLeaderLevelInner.this, MoiLeaderAccountAct.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				} else {
					intent = new Intent(MoiLeaderLevelInner.this, MoiLeaderFriendsAct.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("intent_friend", adapter.data.get(position));
				}
				startActivity(intent);
			}
		});
	}
}
