/*
 * Shows leaderboards per level in tabs. Each selection in the picker stores the level in
 * MoiGameConfig.lb_game_level, shows the progress bar and asks the connector for players. The
 * reply arrives later through addTabs or showError on levelesact, which points at the newest
 * instance. Tabs host MoiLeaderLevelInner activities through a LocalActivityManager, so this
 * activity forwards its create, resume, pause and destroy calls to it. tab_txt keeps the tab
 * labels so the selected one can be drawn black and the others white.
 */
package com.torletor.leaderboard2.ui;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TextView;

import com.torletor.leaderboard2.core.MoiFontStyler;
import com.torletor.leaderboard2.core.MoiGameConfig;
import com.torletor.leaderboard2.core.MoiLeaderBoardConnector;
import com.torletor.leaderboard2.core.MoiNetworkUtils;

/**
 * The leaderboard of a game with levels: a picker over MoiGameConfig.levels; the chosen level goes
 * out as lblevel in a leaderbd request, and the reply (addTabs, from MoiNetworkUtils) shows one
 * MoiLeaderLevelInner tab per MoiLeaderLevelInner.level_types entry.
 */
public class MoiLeaderBoardLevel extends Activity {
	// The live instance; MoiNetworkUtils calls addTabs and showError on it.
	public static MoiLeaderBoardLevel levelesact;

	MoiUiUtils uiObj;
	private LocalActivityManager mlam;
	private TabHost tabHost;
	/**
	 * Starts empty, so the tab listener's loop does nothing before the first reply.
	 */
	private TextView[] tab_txt = new TextView[0];
	private MoiLeaderBoardConnector ldbconobj;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		levelesact = this;
		uiObj = new MoiUiUtils(this);
		setContentView(uiObj.getleaderlevelLayout());
		// Shown with its own header only when started from the game, as MoiLeaderBoard.
		if (getIntent().getBooleanExtra("ingame", false)) {
			uiObj.title_img_ldblevel.setImageResource(MoiGameConfig.game_Header_img);
			MoiFontStyler.TypeFaceHeader(uiObj.title_name_ldblvl, getAssets());
			uiObj.title_name_ldblvl.setText(MoiGameConfig.game_Header_name);
		} else {
			uiObj.layout_header_level.setVisibility(View.GONE);
		}
		uiObj.close_btn_ldblvl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		uiObj.nodata_txtvw.setVisibility(View.GONE);

		ldbconobj = new MoiLeaderBoardConnector(this);
		// Passes no listener, because this screen receives its results through addTabs and
		// showError rather than onAction.
		ldbconobj.nUtilobj.vSetListner(null, this);

		mlam = new LocalActivityManager(this, true);
		// dispatchCreate runs before tabHost.setup(mlam), which needs the manager to start the
		// intent-based tabs.
		mlam.dispatchCreate(savedInstanceState);
		tabHost = uiObj.tab_host3;
		tabHost.setup(mlam);
		tabHost.setOnTabChangedListener(new OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {
				// Index i matches the tab index because addTabs fills tab_txt in the order it adds
				// the tabs.
				for (int i = 0; i < tab_txt.length; i++)
					tab_txt[i].setTextColor(i == tabHost.getCurrentTab() ? Color.BLACK : Color.WHITE);
			}
		});

		uiObj.leader_spinner.setAdapter(new LevelAdapter());
		uiObj.leader_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// position indexes the same MoiGameConfig.levels list that LevelAdapter shows. The
				// stored level is what the request reads.
				MoiGameConfig.lb_game_level = MoiGameConfig.levels.get(position);
				uiObj.nodata_txtvw.setVisibility(View.GONE);
				uiObj.prog_leaderlvl.setVisibility(View.VISIBLE);
				ldbconobj.getLDBplayers();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		mlam.dispatchResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mlam.dispatchPause(isFinishing());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mlam.dispatchDestroy(isFinishing());
	}

	/**
	 * The reply of the chosen level: one tab per level_types entry, each a fresh list.
	 */
	public void addTabs() {
		uiObj.prog_leaderlvl.setVisibility(View.GONE);
		uiObj.nodata_txtvw.setVisibility(View.GONE);
		// Clearing the old tabs and their hosted activities first makes a new level replace them
		// rather than add to them.
		tabHost.clearAllTabs();
		mlam.removeAllActivities();
		String[] types = MoiLeaderLevelInner.level_types;
		tab_txt = new TextView[types.length];
		for (int i = 0; i < types.length; i++) {
			// Each call builds a new indicator and leaves its label in uiObj.tab_heading, so the
			// label is taken right after the call.
			View indicator = uiObj.get_tabwid_layout();
			tab_txt[i] = uiObj.tab_heading;
			tab_txt[i].setText(types[i]);
			// The tab's activity reads level_type to choose which players it lists.
			Intent intent = new Intent().setClass(this, MoiLeaderLevelInner.class).putExtra("level_type", types[i]);
			tabHost.addTab(tabHost.newTabSpec(types[i]).setIndicator(indicator).setContent(intent));
		}
		// The first label is coloured here directly. With an empty level_types there are no tabs
		// and no label to colour.
		tabHost.setCurrentTab(0);
		if (tab_txt.length > 0)
			tab_txt[0].setTextColor(Color.BLACK);
	}

	/**
	 * Hides the progress bar and shows the no-data text in its place.
	 */
	public void showError() {
		uiObj.prog_leaderlvl.setVisibility(View.GONE);
		uiObj.nodata_txtvw.setVisibility(View.VISIBLE);
	}

	/**
	 * The picker's rows, each a getSimpleTxtVw line.
	 */
	private class LevelAdapter extends BaseAdapter {
		public int getCount() {
			return MoiGameConfig.levels.size();
		}

		public Object getItem(int position) {
			return MoiGameConfig.levels.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// Builds a new row on each call without using convertView. getSimpleTxtVw leaves the
			// row's text view in uiObj.tv.
			View row = uiObj.getSimpleTxtVw();
			uiObj.tv.setText(MoiGameConfig.levels.get(position));
			return row;
		}
	}
}
