/*
 * Runs the home screen of a leaderboard SDK: it restores or creates the local player name from
 * shared preferences, sends that player to the server through the network helper, and builds three
 * tabs whose activities are hosted by a LocalActivityManager. Server callbacks arrive at
 * ActionStatusListener as numeric action codes, and it turns them into messages on the static
 * uiHandler. That handler then changes this activity's views through a weak reference. Tabs are
 * added only when the INTIT_TABS message arrives, so the tab host stays empty until the server
 * replies. The static fields let the static listener and handler reach the current screen, and
 * onCreate must run before any message is sent.
 */
package com.torletor.leaderboard2.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabHost.TabSpec;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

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

/**
 * Lint's locale warning is suppressed because onCreate formats the default player name with a
 * SimpleDateFormat that uses the default locale.
 */
@SuppressLint("SimpleDateFormat")
public class MoiHomeAct extends Activity {

	/**
	 * Hosts the tab activities; onCreate creates it, tab changes resume it, and onDestroy destroys
	 * it.
	 */
	private LocalActivityManager mlam;
	public static TabWidget tabwids;
	/**
	 * The "initialuser" preferences hold usertoken, friendskey, username, gcmicon, moicoins,
	 * deductcoins and purchsucc; they are static so the handler's payment cases can write to them.
	 */
	public static SharedPreferences prefs;
	public static int tabindex = 0;
	/**
	 * Static so the handler can add tabs and switch the current tab after the server replies.
	 */
	public static TabHost tabHost;
	/**
	 * Built in onCreate with tags "1", "2" and "3", but only attached to tabHost in the INTIT_TABS
	 * case.
	 */
	private TabSpec tour, leader, winner;
	private MoiUiUtils uiObj;
	private MoiImageLoader imageLoader;

	/**
	 * Holds the username dialog so its button listeners can dismiss it.
	 */
	private Dialog dialog;
	private TextView moi_coin_txt;

	/**
	 * Replaced on each onCreate; sendUIMessage and ActionStatusListener post through it.
	 */
	public static UIHandlerLaunch uiHandler;
	/**
	 * Starts as a user rebuilt from preferences and is replaced by the server's user object in
	 * STATUS_USERTOKEN_RECIEVED; INTIT_TABS later reads tournament_available and winner_list_size
	 * from it.
	 */
	private MoiListRows local_ldb_user;
	public static TextView display_username, tabtxt_1, tabtxt_2, tabtxt_3;
	/**
	 * Backs adapter1; the row order set by updateCustomUI or UpdateUi is what the list click
	 * handlers match by position.
	 */
	private ArrayList<MoiListRows> categorylist = new ArrayList<MoiListRows>();
	private MoiListAdapter adapter1;
	private MoiSDKListener.OnDoActionListener DoActListenerInner = null;
	public static ImageView user_pro_pic;
	public static TextView title_txt_vw;
	private ListView categortlistvw;
	private ImageView title_imgv = null;
	private TextView no_items_view_home = null;

	/*
	 * Initial UI message handler
	 */
	public static class UIHandlerLaunch extends Handler {

		/**
		 * These what codes choose the case in handleMessage; ActionStatusListener maps server
		 * action numbers onto them, and a code with no case only reaches the base handler.
		 */
		private static final int UI_REFRESH_LIST = 3;
		private static final int UI_DIALOG_ERR_AND_EXIT = 4;
		private static final int UI_REFRESH_LIST_APPEND = 5;
		private static final int UI_REFRESH_LIST_NOAPPEND = 6;
		private static final int STATUS_USERTOKEN_RECIEVED = 7;
		private static final int INTIT_TABS = 8;
		private static final int INTIT_LEADER = 9;
		private final static int UI_PAY_SUCC = 10;
		private final static int UI_PAY_FAIL = 11;
		private final static int UI_PAY_TIMEOUT = 12;
		private final static int UI_PAY_ABORT = 13;
		private final static int SHOW_NAME_DLG = 14;
		private final static int EXIT_NAME_DLG = 15;
		public JSONObject jObj = new JSONObject();
		/**
		 * Weak, so a queued message does not keep a destroyed activity reachable.
		 */
		final WeakReference<MoiHomeAct> mTarget;

		UIHandlerLaunch(MoiHomeAct target) {
			mTarget = new WeakReference<MoiHomeAct>(target);
		}

		@Override
		public void handleMessage(Message msg) {
			// Every case reads or changes this activity's views, which is allowed here because the
			// handler was created in onCreate and so runs on the main thread.
			final MoiHomeAct target = mTarget.get();
			switch (msg.what) {
			// Shown at startup by onCreate and again on action 101.
			case UI_REFRESH_LIST:
				target.uiObj.home_screen_prog
						.setVisibility(View.VISIBLE);
				break;

			// The tab host and option list are attached here, in the error case and in INTIT_TABS,
			// and nowhere else. A view that already has a parent cannot be added again, so only
			// one of these three cases may run per launch.
			case UI_REFRESH_LIST_NOAPPEND:
				target.uiObj.tab_list_layout
						.addView(target.uiObj.tab_host);
				target.uiObj.tab_list_layout
						.addView(target.uiObj.listview_gameoptions);
				target.uiObj.home_screen_prog
						.setVisibility(View.GONE);
				target.no_items_view_home
						.setVisibility(android.view.View.VISIBLE);
				break;

			// Unlike the no-items case, this also removes the spinner from its layout and sets its
			// own offline text, so the text in msg.obj is not read.
			case UI_DIALOG_ERR_AND_EXIT:
				target.uiObj.tab_list_layout
						.addView(target.uiObj.tab_host);
				target.uiObj.tab_list_layout
						.addView(target.uiObj.listview_gameoptions);
				target.uiObj.home_screen_prog
						.setVisibility(View.GONE);
				target.uiObj.loading_txt_layout
						.removeView(target.uiObj.home_screen_prog);
				target.no_items_view_home
						.setText("We are unable to connect to the internet!");
				target.no_items_view_home
						.setVisibility(android.view.View.VISIBLE);
				break;

			// msg.obj must be a MoiUserItem. An all-digit name in the helper's local user, such as
			// the ten-digit default from onCreate, opens the name dialog; otherwise the server's
			// name is shown. Any exception is printed and skips the steps after it.
			case STATUS_USERTOKEN_RECIEVED:
				try {

					target.local_ldb_user = (MoiUserItem) msg.obj;

					if (target.checkDigits(target.nUtilobj.getLocalUser().ldb_user_Name)) {
						target.changeUsername(false);
					} else {
						display_username.setText("Player : "
								+ target.local_ldb_user.ldb_user_Name);
					}

					// "NA" marks a user without a picture, so the loader is not called for it.
					if (!target.local_ldb_user.ldb_user_imgUrl
							.equals("NA")) {
						target.imageLoader.DisplayImage(
								target.local_ldb_user.ldb_user_imgUrl,
								user_pro_pic);
					}

					Intent mainIntent = new Intent(target,
							MoiSearchPlayersAct.class);

					mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mainIntent.putExtra("acttype", "messageact");
					mainIntent.putExtra("home", true);
					target.startActivity(mainIntent);

				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
				
			// Tab order decides the tab indexes. With tournaments available the tabs are 0
			// tournaments, 1 leaderboard, 2 winners. Without them the leaderboard is tab 0, so
			// setCurrentTab(1) in INTIT_LEADER selects winners when that tab exists.
			case INTIT_TABS:

				target.uiObj.tab_list_layout
						.addView(target.uiObj.tab_host);
				target.uiObj.tab_list_layout
						.addView(target.uiObj.listview_gameoptions);

				if (target.local_ldb_user.tournament_available
						.equalsIgnoreCase("true")
						) {
					tabHost.addTab(target.tour);
					
				} 
				else {

					// When there is no tournament tab, push registration runs at most once per
					// launch because onCreate resets the static GCMsent flag, and location is sent
					// each time; any failure here is ignored.
					try {
						
						if(!MoiNetworkUtils.GCMsent) 
						{
							target.nUtilobj.vRegisterGCM(target);
						}
						target.nUtilobj.sendLocation();
						

					} catch (Exception e) {
						
					}
				}

				tabHost.addTab(target.leader);
				if (target.local_ldb_user.winner_list_size > 0)
					tabHost.addTab(target.winner);

				// Paid apps show the coin balance dialog once the tabs exist.
				if (MoiGameConfig.isPaidApp)
					target.showMoiCoinsDlg();
				target.uiObj.home_screen_prog
				.setVisibility(View.GONE);
				break;

			case INTIT_LEADER:
				tabHost.setCurrentTab(1);
				break;
			
			// Pressing OK launches the game through startPayperplay, and purchsucc is stored as
			// true after the dialog is shown; any exception in this block is ignored.
			case UI_PAY_SUCC:

				try {

					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
							target);

					alertDialogBuilder
							.setTitle(MoiGameConfig.curr_gameName);

					alertDialogBuilder
							.setMessage(
									"Congratulations! Your payment was successful")
							.setCancelable(false)
							.setPositiveButton("Ok",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int id) {
											dialog.dismiss();
											target.startPayperplay();
										}
									});

					AlertDialog alertDialog = alertDialogBuilder.create();
					alertDialog.show();

					Editor editor = prefs.edit();
					editor.putBoolean("purchsucc", true);
					editor.commit();

				} catch (Exception e1) {

				}

				break;

			// The purchase flag is cleared before the failure alert is shown.
			case UI_PAY_FAIL:

				Editor editor1 = prefs.edit();
				editor1.putBoolean("purchsucc", false);
				editor1.commit();
				target
						.showAlert("Sorry!! Your Payment Failed. Please try again later");

				break;

			// A timeout leaves the stored purchase flag as it was.
			case UI_PAY_TIMEOUT:

				target
						.showAlert("The payment processing has taken longer than expected. It is still under process. In case you recieve an sms confirming your payment, you will be able to play the game");

				break;
				
			// Action 113 means the server refused the chosen name. The progress dialog is closed
			// and the name dialog reopens with the "already exists" warning.
			case SHOW_NAME_DLG:

				target.uiObj.barProgressD.dismiss();
				target.changeUsername(true);
				break;

			// Action 114 means the server accepted the name, so editedName, set by the dialog's
			// send button, is shown and stored.
			case EXIT_NAME_DLG:
				target.uiObj.barProgressD.dismiss();
				target.saveName(target.editedName);
				break;
			}
			super.handleMessage(msg);
		}

	}

	/*
	 * Leaderboard Status Actions
	 */
	private static class ActionStatusListener implements
			MoiSDKListener.OnDoActionListener {
		/**
		 * Receives numeric action codes from the network helper, which was given this listener in
		 * onCreate, and forwards each as a message to uiHandler so view work runs on the main
		 * thread. Codes other than those listed are ignored.
		 */
		@Override
		public void onAction(int which, Object iuserArgs) {
			switch (which) {
			case 100:
				// Sending through uiHandler makes it the message's target, so uiHandler handles it
				// whichever handler obtain was given; obj carries the user object rather than
				// text.
				Message msg = Message.obtain(MoiSocialAct.UIHandler,
						UIHandlerLaunch.STATUS_USERTOKEN_RECIEVED);
				msg.obj = iuserArgs;
				uiHandler.sendMessage(msg);
				break;

			case 101:
				MoiHomeAct.sendUIMessage("", UIHandlerLaunch.UI_REFRESH_LIST);
				break;

			// The text put in obj is not read by the handler case, which sets the same wording
			// itself.
			case 102:
				MoiHomeAct.sendUIMessage(
						"We are unable to connect to the internet!",
						UIHandlerLaunch.UI_DIALOG_ERR_AND_EXIT);
				break;

			case 103:
				MoiHomeAct.sendUIMessage("",
						UIHandlerLaunch.UI_REFRESH_LIST_APPEND);
				break;
			case 104:
				MoiHomeAct.sendUIMessage("",
						UIHandlerLaunch.UI_REFRESH_LIST_NOAPPEND);
				break;

			case 106:
				MoiHomeAct.sendUIMessage("",
						UIHandlerLaunch.INTIT_TABS);
				break;

			case 113:

				MoiHomeAct.sendUIMessage("", UIHandlerLaunch.SHOW_NAME_DLG);

				break;

			case 114:

				// The last case needs no break.
				MoiHomeAct.sendUIMessage("", UIHandlerLaunch.EXIT_NAME_DLG);

			}

		}
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// uiObj builds the layout and exposes its views as fields, which the rest of onCreate and
		// the handler read.
		uiObj = new MoiUiUtils(this);
		setContentView(uiObj.getHomeLayout(this));

		setHeader();
		prefs = this.getSharedPreferences("initialuser",
				Context.MODE_PRIVATE);

		local_ldb_user = new MoiUserItem();
		// "nill" is the fallback when a key is missing; the token goes into a static field of
		// MoiUserItem.
		if (prefs.contains("usertoken")) {
			MoiUserItem.localserver_usertoken = prefs.getString(
					"usertoken",
					"nill");

			local_ldb_user.server_frndskey = prefs.getString("friendskey",
					"nill");

		}

		if (prefs.contains("username"))
			local_ldb_user.ldb_user_Name = prefs.getString(
					"username", "nill");

		// A name equal to "nill" is replaced by a ten-digit yyMMddHHmm timestamp. Because it is
		// all digits, checkDigits is true for it, so the player is asked to choose a name once the
		// server replies. The push icon resource id is saved in the same commit.
		if (local_ldb_user.ldb_user_Name.equals("nill")) {
			Date date = new Date();
			SimpleDateFormat dt = new SimpleDateFormat("yyMMddHHmm");
			local_ldb_user.ldb_user_Name = dt.format(date);
			
			Editor editor = prefs.edit();
			editor.putString("username",local_ldb_user.ldb_user_Name);
			editor.putInt("gcmicon",MoitribeRes.moi_message_img);
			editor.commit();

		}

		// Coins are kept as text and parsed with Integer.parseInt in startGame, UpdateUi and
		// showMoiCoinsDlg, so the stored value must be integer text.
		if (prefs.contains("moicoins"))
			MoiGameConfig.moi_coins = prefs.getString("moicoins", "0");

		if (prefs.contains("deductcoins"))
			;

		// Reset so INTIT_TABS registers for push messages once per launch.
		MoiNetworkUtils.GCMsent = false;
		// The handler is created before the listener is given to the network helper, since every
		// callback posts through uiHandler.
		uiHandler = new UIHandlerLaunch(this);
		DoActListenerInner = new ActionStatusListener();

		nUtilobj = MoiNetworkUtils.getInstance(this, DoActListenerInner);
		imageLoader = MoiImageLoader.getInstance(this
				.getApplicationContext());

		// Copies the name into the helper's local user, which the STATUS_USERTOKEN_RECIEVED check
		// and the duplicate-name test in changeUsername read.
		nUtilobj.getLocalUser().ldb_user_Name = local_ldb_user.ldb_user_Name;

		nUtilobj.vSetListner(DoActListenerInner, this);

		uiObj.home_screen_prog.setVisibility(View.GONE);
		no_items_view_home = uiObj.home_nodata_rcvd;
		uiObj.home_nodata_rcvd.setVisibility(View.GONE);
		user_pro_pic = uiObj.user_pro_pic;

		display_username = uiObj.disp_username;

		MoiFontStyler.TypeFaceText(display_username, this.getAssets());
		
		display_username.setText("Player : "
				+ local_ldb_user.ldb_user_Name);

		categortlistvw = uiObj.listview_gameoptions;
		adapter1 = new MoiListAdapter(this, categorylist);
		categortlistvw.setAdapter(adapter1);

		// Each indicator's heading is read from uiObj.tab_heading right after its
		// get_tabwid_layout call and before the next one.
		View tabIndicator = uiObj.get_tabwid_layout();
		tabtxt_1 = uiObj.tab_heading;
		MoiFontStyler.TypeFaceHeader(tabtxt_1, this.getAssets());
		tabtxt_1.setText("Win Prizes");
		
		View tabIndicator1 = uiObj.get_tabwid_layout();
		tabtxt_2 = uiObj.tab_heading;
		MoiFontStyler.TypeFaceHeader(tabtxt_2, this.getAssets());
		tabtxt_2.setText("Leaderboard");
		
		View tabIndicator2 = uiObj.get_tabwid_layout();
		tabtxt_3 = uiObj.tab_heading;
		MoiFontStyler.TypeFaceHeader(tabtxt_3, this.getAssets());
		tabtxt_3.setText("Winners");

		/*
		 * Event Handlers
		 */
		
		uiObj.home_edit_profile.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				editProfile(v);
				
			}
		});
		
		uiObj.home_add_friends.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				addFriends(v);
				
			}
		});
		
		uiObj.home_close_btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MoiHomeAct.this.finish();
			
				
			}
			

		});
		
		/*
		 * Event Handlers
		 */
		
		mlam = new LocalActivityManager(this, true);
		// The manager must be created and dispatched before tabHost.setup(mlam), which
		// intent-based tab content needs.
		mlam.dispatchCreate(savedInstanceState);

		tabHost = uiObj.tab_host;
		tabHost.setup(mlam);

		tabHost.setOnTabChangedListener(new OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {
				// Resumes the hosted activities so the newly shown tab's activity becomes active.
				mlam.dispatchResume();
			}
		});

		/*Tournaments Tab Intent*/
		
		this.tour = tabHost.newTabSpec(""+1);

		tour.setIndicator(tabIndicator);
		Intent tab1 = new Intent(this, MoiTournamentsAct.class);

		tour.setContent(tab1);
	/*Tournaments Tab Intent*/

		/*Leaderboard Tab Intent*/
		
		if(MoiGameConfig.Moi_hasLevels)
		{
			
	    	// Games with levels get the level leaderboard activity; both branches use tag "2" and
	    	// the same indicator.
	    	leader = tabHost.newTabSpec(""+2);

			leader.setIndicator(tabIndicator1);
			
			Intent tab2 = new Intent(this,
					MoiLeaderBoardLevel.class);

			leader.setContent(tab2);
		}
		else
		{
			leader = tabHost.newTabSpec(""+2);

			leader.setIndicator(tabIndicator1);
			Intent tab2 = new Intent(this, MoiLeaderBoard.class);

			leader.setContent(tab2);
		}
		/*Leaderboard Tab Intent*/
		
		/*Winner Tab Intent*/		

		winner = tabHost.newTabSpec(""+3);
		// The winners tab hosts the same activity class as the tournaments tab.
		winner.setIndicator(tabIndicator2);
		Intent tab3 = new Intent(this,
				MoiTournamentsAct.class);

		winner.setContent(tab3);

		/*Winner Tab Intent*/
		
		tabHost.setCurrentTabByTag("wintag");
		
		// The row set and the click mapping must stay in step: the custom list has 0 Invite
		// Friends and 1 More Games, and the default list has 0 play, 1 More Games and 2 Terms &
		// Conditions.
		if(MoiGameConfig.home_list_custom)
		{
			updateCustomUI();
			categortlistvw.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View view, int position,
						long arg3) {
					
					if (position == 0) {
						
/*Invite friends option*/			
						Intent mainIntent = new Intent(MoiHomeAct.this,MoiSearchPlayersAct.class);
						mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mainIntent.putExtra("acttype", "challengeact");
						startActivity(mainIntent);
/*Invite friends option*/	
					
					}
					
					else if (position == 1) {
						
/*More Games option*/					
						String url = MoiGameConfig.more_games_url;
						// Opens the configured URL in whatever app handles ACTION_VIEW.
						Intent i = new Intent(Intent.ACTION_VIEW);
						i.setData(Uri.parse(url));
						startActivity(i);
/*More Games option*/	

					} 
					
				}

				
				
			});	
		}
		else
		{
			UpdateUi();
			categortlistvw.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View view, int position,
						long arg3) {
					if (position == 2) {
						Intent i = new Intent (MoiHomeAct.this,MoiTermsAndConditionsAct.class);
						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						i.putExtra("selected", "add");
						startActivity(i);
					} 
					else if (position == 0) 
					{
		/*Start Game option*/	
						
						if(MoiGameConfig.isPaidApp)
						{
							// Paid apps go through the coin check in startGame; others use
							// startDirectGame.
							startGame();
						}
						else
						{
							startDirectGame();
						}
						
		/*Start Game option*/	
					} 
					
					else if (position == 1) {

		/*More Games option*/					
								String url = MoiGameConfig.more_games_url;
								Intent i = new Intent(Intent.ACTION_VIEW);
								i.setData(Uri.parse(url));
								startActivity(i);	
		/*More Games option*/	
						
					} 
					
				}
				
				
			});
		}

		// The server's replies come back as the action codes handled by ActionStatusListener.
		nUtilobj.sendinitialtoserver(local_ldb_user);
		
		/*
		 * Call Progress bar for Tournaments
		 */
		
		sendUIMessage("", UIHandlerLaunch.UI_REFRESH_LIST);
		/*
		 * Call Progress bar for Tournaments
		 */
		
		moiRateGame.app_launched(MoiHomeAct.this);

	}
	
	@Override
	protected void onDestroy() {	
		// Cached images and the tabs' activities are released when this screen is destroyed.
		imageLoader.clearCache();
		mlam.dispatchDestroy(isFinishing());
		super.onDestroy();
	}

	/**
	 * Launches the game only when the balance is strictly greater than the per-game deduction. For
	 * example, 10 coins with a deduction of 5 leaves 5, which is stored before launch. With 5
	 * coins and a deduction of 5 the purchase screen opens instead.
	 */
	public void startGame() {

		int val = Integer.parseInt(MoiGameConfig.moi_coins);

		if (val > nUtilobj.getLocalUser().moi_coins_deduce) {
			// The coin status is sent to the server before the local balance is lowered.
			nUtilobj.sendMoicoinstatus();
			MoiGameConfig.moi_coins = ""
					+ (Integer.parseInt(MoiGameConfig.moi_coins) - nUtilobj.getLocalUser().moi_coins_deduce);

			Editor editor = prefs.edit();
			editor.putString("moicoins", MoiGameConfig.moi_coins);
			editor.putInt("deductcoins", nUtilobj.getLocalUser().moi_coins_deduce);
			editor.commit();
			
			Intent intent = new Intent();
			intent.setClassName(
					MoiGameConfig.game_package,
					MoiGameConfig.game_className);
			// NEW_TASK is set because the game is started by package and class name; this screen
			// then finishes.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			finish();

		} else {
			
			// Opens the purchase screen through the "IAP" activity type.
			Intent mainIntent = new Intent(MoiHomeAct.this,MoiSearchPlayersAct.class);
			mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mainIntent.putExtra("acttype", "IAP");
			startActivity(mainIntent);
			
		}
	}
	
	/**
	 * Pay-per-play games go through BuyGame; other games launch at once and close this screen.
	 */
	public void startDirectGame() {

		if(MoiGameConfig.isPayperPlay)
		{
			BuyGame();
		}
		else
		{
			Intent intent = new Intent();
			intent.setClassName(
					MoiGameConfig.game_package,
					MoiGameConfig.game_className);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			finish();
		}
		
	}
	
	/**
	 * Called from the payment success dialog's OK button.
	 */
	public void startPayperplay() {



			Intent intent = new Intent();
			intent.setClassName(
					MoiGameConfig.game_package,
					MoiGameConfig.game_className);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			finish();
		
	}

	/**
	 * Needs uiObj, so it runs after setContentView in onCreate.
	 */
	public void setHeader() {

		title_imgv = uiObj.title_pic_header_frnd;
		title_txt_vw = uiObj.title_text_header_frnd;

		MoiFontStyler.TypeFaceHeader(title_txt_vw, this.getAssets());
		title_imgv.setImageResource(MoiGameConfig.game_Header_img);
		title_txt_vw.setText(MoiGameConfig.game_Header_name);

	}
	
	/**
	 * Adds the two custom-list rows in the order the custom click handler expects, then refreshes
	 * the list.
	 */
	public void updateCustomUI() {
	
	
		
		MoiListRows lst2 = new MoiOptionsItem();

		lst2.list_row_Name = "Invite Friends";
		lst2.list_row_Description = "";
		lst2.list_row_type = 0;
		lst2.list_row_imgId = MoitribeRes.termsandconditions;
		categorylist.add(lst2);


	
		MoiListRows lst1 = new MoiOptionsItem();
		lst1.list_row_Name = "More Games";
		lst1.list_row_Description = "";
		lst1.list_row_type = 0;
		lst1.list_row_imgId = MoitribeRes.frinds;
		categorylist.add(lst1);

		adapter1.notifyDataSetChanged();
		

	}

/*
 * HomeScreen Options
 */
	public void UpdateUi() {

		// Always adds three rows. Only the first row's label changes: paid apps show "Play Game"
		// when coins are above 0 and "Buy Coins To Play" otherwise, pay-per-play apps use the
		// configured text, and all other apps show "Play Game".
		MoiListRows lst = new MoiOptionsItem();
		
		if(MoiGameConfig.isPaidApp)
		{
			if(Integer.parseInt(MoiGameConfig.moi_coins) > 0)
			{
				lst.list_row_Name = "Play Game";
				lst.list_row_Description = "";
				lst.list_row_type = 0;
				lst.list_row_imgId = MoitribeRes.game_play_icon;
				categorylist.add(lst);
			}
			else
			{
				lst.list_row_Name = "Buy Coins To Play";
				lst.list_row_Description = "";
				lst.list_row_type = 0;
				lst.list_row_imgId = MoitribeRes.game_play_icon;
				categorylist.add(lst);
			}

		}
		else if(MoiGameConfig.isPayperPlay)
		{
			lst.list_row_Name = MoiGameConfig.moi_play_text;
			lst.list_row_Description = "";
			lst.list_row_type = 0;
			lst.list_row_imgId = MoitribeRes.game_play_icon;
			categorylist.add(lst);
		}
		else
		{
			lst.list_row_Name = "Play Game";
			lst.list_row_Description = "";
			lst.list_row_type = 0;
			lst.list_row_imgId = MoitribeRes.game_play_icon;
			categorylist.add(lst);
		}

		MoiListRows lst1 = new MoiOptionsItem();
		lst1.list_row_Name = "More Games";
		lst1.list_row_Description = "";
		lst1.list_row_type = 0;
		lst1.list_row_imgId = MoitribeRes.joystick;
		categorylist.add(lst1);

		MoiListRows lst2 = new MoiOptionsItem();

		lst2.list_row_Name = "Terms & Conditions";
		lst2.list_row_Description = "";
		lst2.list_row_type = 0;
		lst2.list_row_imgId = MoitribeRes.termsandconditions;
		categorylist.add(lst2);

		adapter1.notifyDataSetChanged();

	}

	/*
	 * HomeScreen Options
	 */

	/*
	 * Method to capture Username
	 */
	public void changeUsername(boolean taken) {
		// The dialog layout comes from uiObj, so uiObj's field views, such as text_message_vw and
		// feedback_edittxt, refer to this dialog.
		dialog = new Dialog(this,
				android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(uiObj.get_dialog_layout());
		dialog.setTitle("Update UserName");
		dialog.setCancelable(true);
		TextView update_dialog_heading = uiObj.feed_back_heading;
		update_dialog_heading.setText("Create Username");

		// Set to true when SHOW_NAME_DLG reopens the dialog after the server refuses a name.
		if (taken) {
			TextView text_message_vw = uiObj.text_message_vw;
			text_message_vw.setVisibility(View.VISIBLE);
			text_message_vw.setTextColor(Color.parseColor("#FF0000"));
			text_message_vw.setGravity(Gravity.CENTER);
			text_message_vw.setText("User Name Already Exists");

		}

		MoiFontStyler.TypeFaceHeader(update_dialog_heading, this.getAssets());
		uiObj.feed_back_send.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {

				String name = uiObj.feedback_edittxt.getText()
						.toString();

				// The trimmed length must be at least 5; for example, "  abcd " trims to "abcd",
				// which has length 4 and is rejected.
				if (name.trim().length() <= 4) {

					Toast.makeText(getApplicationContext(),
							"Enter atleast 5 characters",
							Toast.LENGTH_SHORT).show();

				} else {
					if (name.trim().equals(nUtilobj.getLocalUser().ldb_user_Name)) {
						Toast
								.makeText(getApplicationContext(),
										"You are already using this name",
										Toast.LENGTH_SHORT).show();
					} else if (checkDigits(name)) {
						Toast.makeText(getApplicationContext(),
								"Please Provide valid Username",
								Toast.LENGTH_SHORT).show();

					} else {

						// The untrimmed text is kept for EXIT_NAME_DLG, and the helper's local
						// user takes the new name before the server answers.
						editedName = uiObj.feedback_edittxt
								.getText().toString();
						nUtilobj.getLocalUser().ldb_user_Name = editedName;
						nUtilobj.sendupdatetoserver(nUtilobj
								.getLocalUser(), "name", null);
						dialog.dismiss();
						// The progress dialog stays up until action 113 or 114 arrives.
						uiObj.launchprogDialog();
					}

				}
			}
		});

		uiObj.feed_back_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});

		dialog.show();

	}

	/**
	 * Called after the server accepts a name; it updates the label and the stored username.
	 */
	public void saveName(String name) {

		display_username.setText("Player : " + name);

		Editor editor = prefs.edit();
		editor.putString("username", name);
		editor.commit();
		Toast.makeText(getApplicationContext(),
				"UserName Updated Successfully", Toast.LENGTH_SHORT)
				.show();

	}

	/*
	 * Method to capture Username
	 */

	private void BuyGame() 
	{



	}


	/**
	 * Shows the current balance, and the buy button reads "Buy Some" when the balance is 0. Buying
	 * opens the "IAP" purchase screen and closes the dialog.
	 */
	public void showMoiCoinsDlg() {

		final Dialog dialog = new Dialog(this,
				android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(uiObj.getmoi_buy_coin());
		dialog.setCancelable(true);

		moi_coin_txt = uiObj.moi_coins_txt2;
		MoiFontStyler.TypeFaceHeader(moi_coin_txt, this.getAssets());
		moi_coin_txt.setText(" " + MoiGameConfig.moi_coins + " Moitribe Coins");

		Button buy_button = uiObj.moi_coins_buy_btn;
		int val = Integer.parseInt(MoiGameConfig.moi_coins);
		if (val == 0)
			buy_button.setText("Buy Some");

		ImageView cancel = uiObj.moi_coins_dilog_close;

		buy_button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				Intent mainIntent = new Intent(getApplicationContext(),MoiSearchPlayersAct.class);
				mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mainIntent.putExtra("acttype", "IAP");
				startActivity(mainIntent);		
				
				dialog.dismiss();
			}
		});

		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {

				dialog.dismiss();

			}
		});

		dialog.show();
	}

	/*
	 * UIMessages helpers
	 */

	public void closeActivity(View v) {
		finish();

	}
	
	public void editProfile(View v) {
		Intent intent = new Intent(this, MoiLeaderAccountAct.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	public void addFriends(View v) {
		Intent intent = new Intent(this, MoiSocialAct.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("selected", "add");
		startActivity(intent);
	}

	/**
	 * Needs uiHandler, so it may only be called after onCreate; msg.obj carries the text.
	 */
	public static void sendUIMessage(String sText, int iID) {
		Message msg = Message.obtain(MoiHomeAct.uiHandler, iID);
		msg.obj = sText;
		MoiHomeAct.uiHandler.sendMessage(msg);
	}

	public void invprog() {
		uiObj.home_screen_prog.getVisibility();
	}

	/**
	 * Any failure while building or showing the alert is ignored.
	 */
	private void showAlert(String msg) {

		try {
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					this);

			alertDialogBuilder.setTitle(MoiGameConfig.curr_gameName);

			alertDialogBuilder
					.setMessage(msg)
					.setCancelable(false)
					.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.dismiss();

								}
							});

			AlertDialog alertDialog = alertDialogBuilder.create();
			alertDialog.show();

		} catch (Exception e1) {

		}
	}
	
	/*
	 * UIMessages helpers
	 */

	/*
	 * Validate Username
	 */

	public boolean checkDigits(String s) {
		// Returns true when every character is a digit, using Character.isDigit, so Unicode digits
		// count. "12345" gives true and "a123" gives false, and an empty string gives true because
		// the loop never runs.
		boolean result = true;
		int lenth = s.length();
		for (int i = 0; i < lenth; i++) {
			Character ch = s.charAt(i);
			if (!Character.isDigit(ch)) {
				result = false;
				break;
			}
		}
		return result;
	}

	/*
	 * Validate Username
	 */

	MoiNetworkUtils nUtilobj;
	/**
	 * Filled by the name dialog's send button and saved by EXIT_NAME_DLG.
	 */
	String editedName = "";
}
