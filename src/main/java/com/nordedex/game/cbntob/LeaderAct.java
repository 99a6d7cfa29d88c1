/*
 * Launches the leaderboard screen: onCreate fills the static fields of MoitribeRes and
 * MoiGameConfig, starts MoiHomeAct, and finishes at once, so this activity shows no view and is
 * not left on the back stack. Every field is assigned before startActivity, so the values are in
 * place when MoiHomeAct is created. Because they are static, they also persist for the rest of the
 * process.
 */
package com.nordedex.game.cbntob;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.torletor.leaderboard2.core.MoiGameConfig;
import com.torletor.leaderboard2.ui.MoiHomeAct;
import com.torletor.leaderboard2.ui.MoitribeRes;

public class LeaderAct extends Activity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		initializeR();
		initializeMtruss();
		
		MoiGameConfig.curr_gameName="Chota Bheem";//Game name
		MoiGameConfig.curr_gameId="YOUR_GAME_ID";//Game id
		MoiGameConfig.developerid="YOUR_DEVELOPER_ID";
		// game_package and game_className must name this package and the fully qualified CBNTOB
		// class, so they need updating if that activity is renamed or moved.
		MoiGameConfig.game_package="com.nordedex.game.cbntob";// Package name
		MoiGameConfig.game_className="com.nordedex.game.cbntob.CBNTOB";// Launcher activity name
		MoiGameConfig.game_Header_img=R.drawable.ic_launcher; //Game icon
		MoiGameConfig.game_Header_name="Chota Bheem";//Game Name
		MoiGameConfig.GLO_Moi_BaseUrl="http://wrapper.example/moitribe/api/moitribe.req.php";
		MoiGameConfig.isPaidApp=false;
		
		Intent mainIntent = new Intent(this,MoiHomeAct.class);
		// FLAG_ACTIVITY_NEW_TASK asks the system to start MoiHomeAct in a new task unless one with
		// its affinity already exists.
		mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(mainIntent);
        
        finish();
	}
			
	
	/**
	 * Sets all six of these MoiGameConfig settings to empty strings or false on every launch,
	 * overwriting any values left from earlier in the process.
	 */
	public  void initializeMtruss()
	{
		MoiGameConfig.mtConnector="";
		MoiGameConfig.mtIsIap=false;
		MoiGameConfig.mtLicId="";
		MoiGameConfig.mtAppId="";
		MoiGameConfig.mtChannelId="";
		MoiGameConfig.moi_play_text="";
	}
	
	/**
	 * Copies R.drawable values into MoitribeRes fields that mostly share their names. main_banner,
	 * coin_back and moi_shadow take new_main_banner, new_coin_back and moi_user_layout_shape, so
	 * renaming any of these drawables breaks compilation here.
	 */
	public  void initializeR()
	{
		 MoitribeRes.avtar = R.drawable.avtar;
		 MoitribeRes.challenge_header_gradient = R.drawable.challenge_header_gradient;
		 MoitribeRes.feedback_icon1 = R.drawable.feedback_icon1;
		 MoitribeRes.frinds = R.drawable.frinds;
		 MoitribeRes.game_play_icon= R.drawable.game_play_icon;
		 MoitribeRes.icon_arrow = R.drawable.icon_arrow;
		 MoitribeRes.image_border = R.drawable.image_border;
		 MoitribeRes.image_editor = R.drawable.image_editor;
		 MoitribeRes.joystick= R.drawable.joystick;
		 MoitribeRes.main_banner= R.drawable.new_main_banner;
		 MoitribeRes.list_gradient_bg_hover= R.drawable.list_gradient_bg_hover;
		 MoitribeRes.list_selector_listview= R.drawable.list_selector_listview;
		 MoitribeRes.list_selector_listview1= R.drawable.list_selector_listview1;
		 MoitribeRes.listview_gradient_color= R.drawable.listview_gradient_color;
		 MoitribeRes.loading_image_icon= R.drawable.loading_image_icon;
		 MoitribeRes.moi_btn_action_blue_drawable = R.drawable.moi_btn_action_blue_drawable;
		 MoitribeRes.moi_button_action_gray_drawable = R.drawable.moi_button_action_gray_drawable;
		 MoitribeRes.moi_coins_img = R.drawable.moi_coins_img;
		 MoitribeRes.moi_default_button_shape = R.drawable.moi_default_button_shape;
		 MoitribeRes.moi_icon_close = R.drawable.moi_icon_close;
		 MoitribeRes.moi_message_img= R.drawable.moi_message_img;
		 MoitribeRes.moi_noimage_icon = R.drawable.moi_noimage_icon;
		 MoitribeRes.moi_notification= R.drawable.moi_notification;
		 MoitribeRes.moitribe= R.drawable.moitribe;
		 MoitribeRes.name_editor = R.drawable.name_editor;
		 MoitribeRes.search_img1= R.drawable.search_img1;
		 MoitribeRes.settings_image= R.drawable.settings_image;
		 MoitribeRes.tab_button_selector= R.drawable.tab_button_selector;
		 MoitribeRes.termsandconditions = R.drawable.termsandconditions;
		 MoitribeRes.text_bg_shape = R.drawable.text_bg_shape;
		 
		 MoitribeRes.new_main_back = R.drawable.new_main_back;
		 MoitribeRes.coin_back = R.drawable.new_coin_back;
		 MoitribeRes.moi_shadow = R.drawable.moi_user_layout_shape;
	}

}
