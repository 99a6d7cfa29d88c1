/*
 * Shows the player's name, score and picture above a list of options. The list holds either three
 * fixed entries or, when the screen is started with the extra "selected" set to "add", the friend
 * sources returned by the network helper. onCreate restores the player from the "initialuser"
 * preferences, makes a name from the current time on first run, and wires each tap to a screen
 * chosen by row type and position. ActionStatusListener turns SDK action codes into messages on
 * the static UIHandler, whose handleMessage updates the instance it holds. The static fields
 * curractivity, UIHandler, user_propic and display_username are shared by all instances and set
 * again on create and resume.
 */
package com.torletor.leaderboard2.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.torletor.leaderboard2.core.MoiFontStyler;
import com.torletor.leaderboard2.core.MoiGameConfig;
import com.torletor.leaderboard2.core.MoiImageLoader;
import com.torletor.leaderboard2.core.MoiListRows;
import com.torletor.leaderboard2.core.MoiNetworkUtils;
import com.torletor.leaderboard2.core.MoiOptionsItem;
import com.torletor.leaderboard2.core.MoiSDKListener;
import com.torletor.leaderboard2.core.MoiUserItem;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

public class MoiSocialAct extends Activity  {

	/*
	 * Define all Objects required for this activity
	 */
	private ArrayList<MoiListRows> categorylist = new ArrayList<MoiListRows>();
	private TextView Options_heading;
	private ViewSwitcher switcher;
	private MoiListAdapter adapter1;	
	private ProgressBar mLoadingScr = null;
	private Button createorupdate,addfrnd_btn;
	private MoiSDKListener.OnDoActionListener DoActListenerInner = null;
	/**
	 * Static so the static listener and sendUIMessage can post without an instance; replaced in
	 * onCreate and onResume.
	 */
	public static UIHandlerA UIHandler;
	private MoiNetworkUtils nUtilobj;
	private MoiImageLoader imageLoader;
	public static ImageView user_propic;
	public static TextView display_username;
	public final int LIST_PAGE_NO1=0;
	public final int LIST_PAGE_NO2=1;
	private ListView categortlistvw;
	public static SharedPreferences prefs;
	private Dialog dialog;
	private LinearLayout lLayout;
	private MoiUiUtils localUIobj;
	private String intentvalue;
	/**
	 * Static profile of the local player, set in onCreate and replaced when the SDK delivers the
	 * user object under action 100.
	 */
	public static MoiListRows local_ldb_user;
	/*
	 * define constants
	 */
	int LEADERBOARD_SELECTED=0;
	int ADD_FRIENDS_SELECTED=1;
	int TOURNAMENTS_SELECTED=2;
	private TextView user_curr_score=null;
	private TextView no_items_view=null;
	public static MoiSocialAct curractivity = null;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		localUIobj = new MoiUiUtils(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Static and set again on every create and resume, so it points at the screen in front,
		// including one opened through Add Friends; cleared when that screen is destroyed.
		curractivity = this; 
		Intent i= getIntent();
		intentvalue= i.getStringExtra("selected");
		setContentView(localUIobj.getuserProlayout());
		setHeader();
		/*
		 * Create handle to UiHandler class
		 */
		UIHandler = new UIHandlerA(this);
		
		DoActListenerInner = new ActionStatusListener();
		nUtilobj = MoiNetworkUtils.getInstance(MoiSocialAct.this,DoActListenerInner);
		nUtilobj.vSetListner(DoActListenerInner,MoiSocialAct.this);
		imageLoader = MoiImageLoader.getInstance(getApplicationContext());

		// "nill" is the fallback used throughout when a key is missing.
		prefs= getSharedPreferences("initialuser",Context.MODE_PRIVATE);
		local_ldb_user = new MoiUserItem();
		// Any stored token, friends key and name below take precedence over what the helper
		// returned.
		local_ldb_user = nUtilobj.getLocalUser();
		if (prefs.contains("usertoken")){ // Read the user token from shared preferences
			// The token goes into a static field of MoiUserItem, shared by every user item, while
			// the friends key is set on this user only.
			MoiUserItem.localserver_usertoken= prefs.getString("usertoken", "nill");  
			local_ldb_user.server_frndskey= prefs.getString("friendskey", "nill");  
		}
		/*
		 * check if username is already present
		 * if not set it
		 */
		if (prefs.contains("username")){ 
			local_ldb_user.ldb_user_Name= prefs.getString("username", "nill");  
		} 

		// A name still equal to "nill" means none was stored. The new name is two digits each of
		// year, month, day, hour and minute, ten characters in all, and it is saved so later
		// launches reuse it.
		if (local_ldb_user.ldb_user_Name.equals("nill")){
			Date curr_date = new Date();
			SimpleDateFormat date_format = new SimpleDateFormat("yyMMddHHmm");
            local_ldb_user.ldb_user_Name = date_format.format(curr_date);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("username", local_ldb_user.ldb_user_Name);
			// commit writes synchronously, so the name is on disk before it is displayed.
			editor.commit();
		}

		user_propic = localUIobj.user_propic;
		Options_heading = localUIobj.Options_heading;
		display_username=localUIobj.username;
		user_curr_score = localUIobj.user_score;
		display_username.setText("Player : " + local_ldb_user.ldb_user_Name);
		
		// The score line is filled only for games without levels; otherwise the view keeps
		// whatever text the layout gave it.
		if(!MoiGameConfig.Moi_hasLevels)
			user_curr_score.setText("Score   "+" : "+ " "+local_ldb_user.ldb_current_game_score);
		// "NA" marks a player with no picture.
		if (!local_ldb_user.ldb_user_imgUrl.equalsIgnoreCase("NA"))
			imageLoader.DisplayImage(local_ldb_user.ldb_user_imgUrl, MoiSocialAct.user_propic);
		addfrnd_btn = localUIobj.add_friend_button;
		addfrnd_btn.setVisibility(View.GONE);
		mLoadingScr = localUIobj.shloading1;
		mLoadingScr.setVisibility(View.GONE);
		no_items_view = localUIobj.no_items2;
		no_items_view.setVisibility(View.GONE);
		categortlistvw= localUIobj.list_options;
		switcher = localUIobj.profileSwitcher;

		// The adapter starts with no rows; updateListView supplies them.
		if (adapter1 == null) {
			adapter1 = new MoiListAdapter(MoiSocialAct.this,null);	
		}
		ImageView CloseActBtn = localUIobj.close_button;
		CloseActBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeActivity(v);
			}
  		});	
		categortlistvw.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> arg0,View view,int position,long arg3)
			{
				// Row type 0 marks the fixed options and type 1 the friend sources; within each,
				// the position picks the screen. For example, tapping position 1 of a type 0 list
				// starts a new MoiSocialAct with selected=add, which then lists the friend
				// sources.
				int loc_type=categorylist.get(position).list_row_type;
				if (loc_type==0){
					if (position == LEADERBOARD_SELECTED){
						Intent in = new Intent(MoiSocialAct.this,MoiLeaderBoard.class);
						in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
						startActivity(in);
					}
					else if (position == ADD_FRIENDS_SELECTED)
					{
						Intent in = new Intent(MoiSocialAct.this,MoiSocialAct.class);
						// Without SINGLE_TOP a new instance is always created, so this screen
						// stays beneath the Add Friends one and takes the statics back in onResume
						// when it returns to the front.
						in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						in.putExtra("selected","add");
						startActivity(in);
					}
					else if(position == TOURNAMENTS_SELECTED)
					{
						Intent in = new Intent(MoiSocialAct.this,MoiTournamentsAct.class);
						in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
						startActivity(in);
					}	
				}
				if(loc_type==1)
				{
					// Position 0 opens MoiUserActivity and position 1 opens MoiSearchPlayersAct,
					// each given the row name as "socialname"; other positions do nothing.
					if(position == 0){
						Intent in = new Intent(MoiSocialAct.this,MoiUserActivity.class);
						in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
						in.putExtra("socialname",categorylist.get(position).list_row_Name);
						startActivity(in);
					}
					else if(position == 1){

						Intent in = new Intent(MoiSocialAct.this,MoiSearchPlayersAct.class);
						in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
						in.putExtra("socialname",categorylist.get(position).list_row_Name);
						startActivity(in);
					}
				}
			}
		});
		updateListView();

	}
	
	public void closeActivity(View v){
		finish();
	}
	
	public void setHeader()
	{

		ImageView title_imgv = localUIobj.title_pic_header_frnd;
		TextView title_txt_vw = localUIobj.title_text_header_frnd;
		MoiFontStyler.TypeFaceHeader(title_txt_vw, getAssets());
		title_imgv.setImageResource(MoiGameConfig.game_Header_img);
		title_txt_vw.setText(MoiGameConfig.game_Header_name);

	}

	/**
	 * Sets the adapter, then fills the rows according to intentvalue. In add mode the list object
	 * is swapped for the one the helper returns, so the click listener reads that same list.
	 */
	public void updateListView() {
		
		Options_heading.setText("Options");
		categortlistvw.setAdapter(adapter1);
		if(intentvalue!=null && intentvalue.equals("add")){
			Options_heading.setText("Add Friends From");
			categorylist.clear();
			categorylist=nUtilobj.GetDisplayoptions();
			adapter1.upDateList(categorylist);
		}
	else
		{
		// Row order fixes the positions matched against LEADERBOARD_SELECTED, ADD_FRIENDS_SELECTED
		// and TOURNAMENTS_SELECTED, so reordering rows means changing those constants too.
		categorylist.clear();		
		MoiListRows hall_of_fame_row = new MoiOptionsItem();
		hall_of_fame_row.list_row_type=0;
		hall_of_fame_row.list_row_Name="Hall Of Fame";
		hall_of_fame_row.list_row_Description=""; 
		hall_of_fame_row.list_row_imgId= MoitribeRes.avtar;
		categorylist.add(hall_of_fame_row);
		MoiListRows add_friends_row = new MoiOptionsItem();
		add_friends_row.list_row_type=0;
		add_friends_row.list_row_Name="Add Friends";
		add_friends_row.list_row_Description=""; 
		add_friends_row.list_row_imgId= MoitribeRes.frinds;
		categorylist.add(add_friends_row);
		MoiListRows tournaments_row = new MoiOptionsItem();
		tournaments_row.list_row_type=0;
		tournaments_row.list_row_Name="Tournaments";
		tournaments_row.list_row_Description=""; 
		tournaments_row.list_row_imgId= MoitribeRes.avtar;
		categorylist.add(tournaments_row);
		adapter1.upDateList(categorylist);
		} 
	}



	@Override
	public void onPause() {
		super.onPause();
	}


	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The statics follow the screen in front, so once an Add Friends screen opened from here
		// closes, messages and updates reach this one again.
		curractivity = this;
		UIHandler = new UIHandlerA(this);
		user_propic = localUIobj.user_propic;
		display_username = localUIobj.username;
	}

	@Override
	protected void onDestroy() {
		imageLoader.clearCache();
		if (curractivity == this) { // the statics point at this screen: let go of it and its views
			curractivity = null;
			user_propic = null;
			display_username = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override 
	public boolean onOptionsItemSelected(MenuItem item)	{
		return true;
	}

	/**
	 * Holds the activity weakly so queued messages do not keep a finished activity in memory. It
	 * runs on the thread that built it, which is the main thread in onCreate and onResume.
	 */
	public static class UIHandlerA extends Handler {

		private final WeakReference<MoiSocialAct> mTarget;
		private static final int UI_REFRESH_LIST = 3;
		private static final int SHOW_DIALOG_TOAST = 0;
		private static final int UI_DIALOG_ALERT = 1;
		private static final int UI_OPEN_URL = 2;
		private static final int UI_DIALOG_ERR_AND_EXIT = 4;
		private static final int UI_REFRESH_LIST_APPEND = 5; 
		private static final int UI_REFRESH_LIST_NOAPPEND = 6;
		private static final int STATUS_USERTOKEN_RECIEVED=7;
		public  JSONObject jObj = new JSONObject();
		UIHandlerA(MoiSocialAct target) {
			mTarget = new WeakReference<MoiSocialAct>(target);
		}

		final void exitApp() {
			MoiSocialAct target = mTarget.get();
			target.finish();
		}

		@Override
		public void handleMessage(Message msg) {
			MoiSocialAct target = mTarget.get();
			if (target == null) return; // closed and collected: nothing left to update
			switch (msg.what) {

			case UI_REFRESH_LIST: //This is 3
				// An empty list keeps the spinner showing. Once rows exist it is hidden with
				// INVISIBLE, so it still takes up its space in the layout.
				if (target.categorylist.size()>0){
					target.mLoadingScr.setVisibility(View.INVISIBLE);
				}
				else
				{
					target.mLoadingScr.setVisibility(View.VISIBLE);
				}				
				break; 

			case UI_DIALOG_ERR_AND_EXIT: //This is 4
				// An empty text closes the screen at once, with no dialog. Any other text, such as
				// the connection message from action 102, is shown in an alert that cannot be
				// cancelled and whose Ok closes the screen.
				if (msg.obj.toString().equals("")){ 
					target.finish();
					break;
				}
				AlertDialog.Builder alertDialogBuilder1 = new AlertDialog.Builder(
						target);
				alertDialogBuilder1
				.setMessage(msg.obj.toString())
				.setCancelable(false)
				.setPositiveButton("Ok",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						exitApp();
					}
				});
				alertDialogBuilder1.show();
				break;

			// Reached through action 104. Only Ok dismisses the alert, and it also closes the
			// screen.
			case UI_REFRESH_LIST_NOAPPEND: //This is 6
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						target);
				alertDialogBuilder
				.setMessage("No Data Recieved From Server")
				.setCancelable(false)
				.setPositiveButton("Ok",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						exitApp();
					}
				});
				alertDialogBuilder.show();
				break;
				
			case STATUS_USERTOKEN_RECIEVED: //This is 7
				try{

					// The payload must be a MoiUserItem. A wrong type or a null field throws, and
					// the exception is only logged, which can leave the views partly updated. The
					// name is written through the static display_username, so it lands on
					// whichever screen last set that field.
					local_ldb_user = (MoiUserItem) msg.obj;
					display_username.setText("Player : " + local_ldb_user.ldb_user_Name);
					target.user_curr_score.setText("Score : "+local_ldb_user.ldb_current_game_score);
					// The counts are derived from the list sizes each time a user object arrives.
					local_ldb_user.friend_count = local_ldb_user.friends_list.size();
					local_ldb_user.game_count = local_ldb_user.games_list.size();
					if (!local_ldb_user.ldb_user_imgUrl.equals("NA")){
						target.imageLoader.DisplayImage(local_ldb_user.ldb_user_imgUrl, MoiSocialAct.user_propic);
					}					
				}
				catch (Exception e){
					e.printStackTrace();
				}
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Goes through the static handler, so the most recently resumed instance receives the message.
	 */
	public static void sendUIMessage(String sText, int iID) {
		// The code travels in what and the text in obj; Message.obtain takes the message from the
		// shared pool.
		Message msg = Message.obtain(UIHandler, iID);
		msg.obj = sText;
		UIHandler.sendMessage(msg);
	}

	/**
	 * Static, so it holds no activity and reaches a screen only through the static UIHandler.
	 * Action 100 delivers the user object, 101 to 104 map to handler codes, and any other code is
	 * ignored.
	 */
	private static class ActionStatusListener implements MoiSDKListener.OnDoActionListener {
		@Override
		public void onAction(int which,Object iuserArgs) {
			switch (which){
			case 100:
				// Posted directly rather than through sendUIMessage because the payload is an
				// object, not text.
				Message m = Message.obtain(UIHandler, UIHandlerA.STATUS_USERTOKEN_RECIEVED);
				m.obj = iuserArgs;
				UIHandler.sendMessage(m);	
				break;
			case 101:
				sendUIMessage("", UIHandlerA.UI_REFRESH_LIST);
				break;
			case 102:
				sendUIMessage("We are unable to connect to the internet!", UIHandlerA.UI_DIALOG_ERR_AND_EXIT);
				break;
			case 103:
				sendUIMessage("", UIHandlerA.UI_REFRESH_LIST_APPEND);
				break;
			case 104:
				sendUIMessage("", UIHandlerA.UI_REFRESH_LIST_NOAPPEND);
				break;
			}
		}
	}


	

}
