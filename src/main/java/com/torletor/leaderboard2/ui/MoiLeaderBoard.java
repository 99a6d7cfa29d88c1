/*
 * Hosts one tab per leaderboard type, each running MoiLeaderBoardInner inside a
 * LocalActivityManager, and shows a game header only when started with the "ingame" extra.
 * onCreate builds the layout through MoiUiUtils, creates a tab for each entry of leaderboard_types
 * and then selects the second tab. The lifecycle callbacks forward resume, pause and destroy to
 * the embedded manager so the inner activities follow this one. The tab text views, the TabHost
 * and the network utility sit in static fields, which MoiLeaderBoardInner reads to recolour tabs
 * and pick the current type.
 */
package com.torletor.leaderboard2.ui;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import com.torletor.leaderboard2.core.MoiFontStyler;
import com.torletor.leaderboard2.core.MoiGameConfig;
import com.torletor.leaderboard2.core.MoiNetworkUtils;

public class MoiLeaderBoard extends Activity {

	private LocalActivityManager mlam;
	private MoiUiUtils uiObj;
	Bundle savedInstanceState1;
	private Boolean ingame_set = false;
	private ImageView ldbtitle_image = null;
	private TextView  ldbtitle_txt = null;
	LinearLayout header_layout = null;
    /**
     * Holds one entry per leaderboard type, indexed like the tabs; MoiLeaderBoardInner colours the
     * current index black and all others white.
     */
    public static TextView[] ldb_tabtxt = null;
    public static TextView tabtxt1=null,tabtxt2=null,tabtxt3=null,tabtxt4=null;
    public static MoiNetworkUtils nutilobj; 
    public static TabHost tabHost;
    public TabSpec[] tabSpecs ;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		savedInstanceState1 = savedInstanceState;
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		uiObj = new MoiUiUtils(this);
		setContentView(uiObj.getLeaderbrdlayout());
		ingame_set = getIntent().getBooleanExtra("ingame", false);
		header_layout = uiObj.layout_leader_inner;
		if(ingame_set){
			setHeader();
		}
		else{
			header_layout.setVisibility(View.GONE);
		}
		try {
			
			// The manager is created and given dispatchCreate before setup(mlam), because the
			// TabHost uses it to start intent-based tab content.
			mlam = new LocalActivityManager(this, true);
			mlam.dispatchCreate(savedInstanceState);
			tabHost = uiObj.tab_host_ldr;
			tabHost.setup(mlam);
			
			tabHost.setOnTabChangedListener(new OnTabChangeListener() {
				@Override
				public void onTabChanged(String tabId) {
					// Resuming on every tab change lets the newly shown inner activity refresh its
					// list in its own onResume.
					mlam.dispatchResume();
				}
			});
			
			nutilobj=MoiNetworkUtils.getInstance(this, null);
			ldb_tabtxt = new TextView[nutilobj.leaderboard_types.length()];
			tabSpecs = new TabSpec[nutilobj.leaderboard_types.length()];
			for (int i = 0; i < nutilobj.leaderboard_types.length(); i++) {
				View tabIndicator = uiObj.get_tabwid_layout();
				ldb_tabtxt[i] = uiObj.tab_heading;
				ldb_tabtxt[i].setText(nutilobj.leaderboard_types.getString(i));
				Intent intent = new Intent().setClass(this,MoiLeaderBoardInner.class);
				// The type string serves as the tab tag, and by the same index it becomes the
				// value the inner activity stores in ACTION_TYPE.
				tabSpecs[i] = tabHost.newTabSpec(nutilobj.leaderboard_types.getString(i)).setIndicator(tabIndicator).setContent(intent);
				tabHost.addTab(tabSpecs[i]);

			}

			// Opens on the second entry of leaderboard_types rather than the first.
			tabHost.setCurrentTab(1);
			uiObj.close_button_leader.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}

		
		
	}

	@Override
	public void onResume(){
		 super.onResume();
		 mlam.dispatchResume();
		 
		 // Highlights the second home tab in black and the other two in white while the
		 // leaderboard is showing.
		 MoiHomeAct.tabtxt_1.setTextColor(Color.WHITE);
		 MoiHomeAct.tabtxt_2.setTextColor(Color.BLACK);
		 MoiHomeAct.tabtxt_3.setTextColor(Color.WHITE);
		 
	}

	@Override
	public void onPause(){
		 super.onPause();
		 // Passing isFinishing lets the embedded tab activities finish together with this one.
		 mlam.dispatchPause(isFinishing());
	}

	@Override
	protected void onDestroy(){
		 super.onDestroy();
		 mlam.dispatchDestroy(isFinishing());
	}

	
	public void setHeader() {
		ldbtitle_image = uiObj.title_pic_leader;
		ldbtitle_txt = uiObj.title_text_leader;
		
		ldbtitle_image.setImageResource(MoiGameConfig.game_Header_img);
		MoiFontStyler.TypeFaceHeader(ldbtitle_txt, getAssets());
		ldbtitle_txt.setText(MoiGameConfig.game_Header_name);
		
	}
	
	public void closeActivity(View v) {
		finish();
    }
	
}
