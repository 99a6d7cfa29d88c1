/*
 * Shows one leaderboard type as a list and refreshes it both on a timer and on events from the
 * network layer. onResume reads the current tab from MoiLeaderBoard's static fields, stores that
 * type in MoiLeaderBoardConnector.ACTION_TYPE and fills the adapter from MoiNetworkUtils. A
 * runnable posted on the main looper every leaderboard_session_timeout milliseconds calls
 * getLDBplayers and reposts itself until onDestroy. Network events reach ActionStatusListener as
 * codes 101 to 104, and it forwards them as messages to the static UIHandlerL, which updates the
 * views.
 */
package com.torletor.leaderboard2.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torletor.leaderboard2.core.MoiLeaderBoardConnector;
import com.torletor.leaderboard2.core.MoiListRows;
import com.torletor.leaderboard2.core.MoiNetworkUtils;
import com.torletor.leaderboard2.core.MoiSDKListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONObject;

public class MoiLeaderBoardInner extends Activity {

	private MoiUiUtils uiObj;
	public ListView listview;
	public Boolean isscrolling = false;

	public ArrayList<MoiListRows> userslist = new ArrayList<MoiListRows>();
	public MoiListAdapter adapter2;

	public MoiNetworkUtils nUtilobj;
	public MoiSDKListener.OnDoActionListener DoActListener = null;
	
	public TextView no_items_view=null;
	public ProgressBar mLoadingScr=null;
	public int temp_iTemcount;
	/**
	 * Reposting only while is_act_destroy is false keeps the chain of fetches going; onDestroy
	 * sets that flag and removes any pending post.
	 */
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			
				// Runs on the main thread, because fetchHandler is bound to the main looper.
				ldbconobj.getLDBplayers();
				if(  is_act_destroy == false )
					callHandler();
		}
	};
	
	/**
	 * This flag is static, so every instance shares it, including the instances in other tabs.
	 */
	public static Boolean is_act_destroy = false;
	/**
	 * Reassigned in each onCreate, so sendUIMessage always targets the most recently created
	 * instance.
	 */
	public static  UIHandlerL UIHandlerl ; 
	public MoiLeaderBoardConnector ldbconobj = new MoiLeaderBoardConnector(this);
	public static MoiLeaderBoardInner local_act;
	/**
	 * Stops a second instance, such as another tab, from starting a second fetch chain; onDestroy
	 * resets it so the next opening starts one again.
	 */
	public static Boolean called_fetching_handler= false;
	private final Handler fetchHandler = new Handler(Looper.getMainLooper());
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		uiObj = new MoiUiUtils(this);

		local_act = this;
		DoActListener = new ActionStatusListener();
		// Registers the listener so that network results come back through ActionStatusListener.
		nUtilobj = MoiNetworkUtils.getInstance(this, DoActListener);
		nUtilobj.vSetListner(DoActListener,this);
		UIHandlerl = new UIHandlerL(this);
		setContentView(uiObj.getleaderinner());
		mLoadingScr = uiObj.show_progress;
		mLoadingScr.setVisibility(View.INVISIBLE);
		
		no_items_view = uiObj.leader_inner_nodata_txt;
		no_items_view.setVisibility(View.INVISIBLE);
		listview = uiObj.ldb_list_vw;
		
		// The adapter starts with null data; rows arrive later through upDateList.
		adapter2 = new MoiListAdapter(MoiLeaderBoardInner.this, null);
		listview.setAdapter(adapter2);
		
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Tapping your own row (matching server_frndskey) opens the account screen; any
				// other row opens the friend screen with that row passed as the "intent_friend"
				// extra.
				if(adapter2.data.get(position).server_frndskey.equals(nUtilobj.getLocalUser().server_frndskey)){
					Intent intent = new Intent(MoiLeaderBoardInner.this, MoiLeaderAccountAct.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(intent);
				}
				else{
					Intent intent = new Intent(MoiLeaderBoardInner.this, MoiLeaderFriendsAct.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("intent_friend", adapter2.data.get(position));
					startActivity(intent);
				}
			}
		});

		listview.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				isscrolling = true;
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}

		});
		
		if( !called_fetching_handler ) { // start the periodic fetching once per opened leaderboard
			is_act_destroy = false;
			callHandler();
			called_fetching_handler = true;
		}
		
	}

	public void callHandler(){
		
		// The delay is read on each post, so changing leaderboard_session_timeout affects the next
		// fetch.
		fetchHandler.postDelayed(runnable, nUtilobj.leaderboard_session_timeout );
	}
	public void closeActivity(View v) {
		finish();
    }

	@Override
	public void onPause(){
		super.onPause();
		
			// Resets the per-type item counters kept by MoiLeaderBoardConnector whenever this tab
			// leaves the foreground.
			MoiLeaderBoardConnector.lbd_daily_iItemCount = 0;
			MoiLeaderBoardConnector.lbd_friends_iItemCount = 0;
			MoiLeaderBoardConnector.lbd_weekly_iItemCount = 0;
			MoiLeaderBoardConnector.lbd_monthly_iItemCount = 0;
	}
	@Override
	public void onStart(){
		super.onStart();
		
	}
	
	@Override
	protected void onDestroy()
	{
			 super.onDestroy();
			 is_act_destroy = true;
			 called_fetching_handler = false;
			 // Removes any pending fetch so it cannot run after the activity is gone.
			 fetchHandler.removeCallbacks(runnable);
			 
	}
	
	@Override
	public void onResume(){
		super.onResume();
		fillLeaderboard();
		
	}
	
	public void fillLeaderboard(){
		try {
			for(int i=0;i<MoiLeaderBoard.ldb_tabtxt.length;i++){
	    		MoiLeaderBoard.ldb_tabtxt[i].setTextColor(Color.WHITE);
	    	}
			// The current tab index picks both the highlighted text and the type string, so
			// ldb_tabtxt and leaderboard_types must be in the same order.
			MoiLeaderBoard.ldb_tabtxt[MoiLeaderBoard.tabHost.getCurrentTab()].setTextColor(Color.BLACK);
			MoiLeaderBoardConnector.ACTION_TYPE = nUtilobj.leaderboard_types.getString(MoiLeaderBoard.tabHost.getCurrentTab());
			upatelistview();
			
		} catch (Exception e) {
		}
	}
	
	
	
	/**
	 * Does the same as fillLeaderboard, and also recolours the three home tabs with the second one
	 * in black.
	 */
	public void dummy(){
		try {
			MoiHomeAct.tabtxt_1.setTextColor(Color.WHITE);
			 MoiHomeAct.tabtxt_2.setTextColor(Color.BLACK);
			 MoiHomeAct.tabtxt_3.setTextColor(Color.WHITE);
			 
			for(int i=0;i<MoiLeaderBoard.ldb_tabtxt.length;i++){
	    		MoiLeaderBoard.ldb_tabtxt[i].setTextColor(Color.WHITE);
	    	}
			MoiLeaderBoard.ldb_tabtxt[MoiLeaderBoard.tabHost.getCurrentTab()].setTextColor(Color.BLACK);
			MoiLeaderBoardConnector.ACTION_TYPE = nUtilobj.leaderboard_types.getString(MoiLeaderBoard.tabHost.getCurrentTab());
			
			upatelistview();
			
		} catch (Exception e) {
		}
	}
	
	public void upatelistview(){
		ArrayList<MoiListRows> ldb_items;
		
		// Skipped while a load is flagged in progress; the UI_REFRESH_LIST_APPEND message fills
		// the list once the data arrives.
		if(	MoiNetworkUtils.is_Loading_leader_data == false) {
			
			ldb_items = nUtilobj.GetLDBItems(MoiLeaderBoardConnector.ACTION_TYPE);
			
			// An empty result keeps any rows already shown, and the empty-state text appears only
			// when the adapter holds no rows.
			if (ldb_items.size() > 0) {

				no_items_view.setVisibility(View.INVISIBLE);
				adapter2.setIsLoadingData(false);
				adapter2.upDateList(ldb_items);
			} else {
				adapter2.setIsLoadingData(false);
				if (adapter2.data.size() == 0) {
					no_items_view.setVisibility(View.VISIBLE);
				}
			}
		}
	}
	
  
	
	/**
	 * Maps network action codes to handler messages: 101 shows the spinner, 102 shows a connection
	 * error and then finishes, 103 reloads rows for the current type, and 104 ends loading without
	 * new rows.
	 */
	private static class ActionStatusListener implements MoiSDKListener.OnDoActionListener {

		@Override
		public void onAction(int which, Object iuserArgs) {
			switch (which) {
			case 101:
				MoiLeaderBoardInner.sendUIMessage(iuserArgs,UIHandlerL.UI_REFRESH_LIST);
				break;
			case 102:
				MoiLeaderBoardInner.sendUIMessage("We are unable to connect to the internet!",UIHandlerL.UI_DIALOG_ERR_AND_EXIT);
				break;
			case 103:
				MoiLeaderBoardInner.sendUIMessage("",UIHandlerL.UI_REFRESH_LIST_APPEND);
				break;
			case 104:
				MoiLeaderBoardInner.sendUIMessage("",UIHandlerL.UI_REFRESH_LIST_NOAPPEND);
				break;
			default:
				break;
			}
		}
	}	
	
	/**
	 * Both overloads build a message aimed at UIHandlerl, which onCreate must have set before
	 * either is called.
	 */
	public static void sendUIMessage(String sText, int iID) {
		Message msg = Message.obtain(UIHandlerl, iID);
		msg.obj = sText;
		UIHandlerl.sendMessage(msg);
	}

	public static void sendUIMessage(Object sobj, int iID) {
		Message msg = Message.obtain(UIHandlerl, iID);
		msg.obj = sobj;
		UIHandlerl.sendMessage(msg);
	}	
	public static class UIHandlerL extends Handler {
		/**
		 * A weak reference, so the pending handler messages do not keep the activity alive on
		 * their own.
		 */
		private final WeakReference<MoiLeaderBoardInner> mTarget;
		private static final int UI_REFRESH_LIST = 3;
		private static final int UI_DIALOG_ERR_AND_EXIT = 4;
		private static final int UI_REFRESH_LIST_APPEND = 5;
		private static final int UI_REFRESH_LIST_NOAPPEND = 6;
		public JSONObject jObj = new JSONObject();
		UIHandlerL(MoiLeaderBoardInner target) {
			mTarget = new WeakReference<MoiLeaderBoardInner>(target);
		}

		final void exitApp() {
			
			final MoiLeaderBoardInner target = mTarget.get();
			target.finish();
		}

		@Override
		public void handleMessage(Message msg) {

			MoiLeaderBoardInner target = mTarget.get();
			switch (msg.what) {

			case UI_REFRESH_LIST: {
				target.no_items_view.setVisibility(View.INVISIBLE);
				target. mLoadingScr.setVisibility(View.VISIBLE);
				
				break;
			}
			// When the message text is non-empty it shows a non-cancelable dialog whose Ok button
			// finishes the activity; otherwise the activity finishes at once.
			case UI_DIALOG_ERR_AND_EXIT: {
				
				target.mLoadingScr.setVisibility(View.INVISIBLE);
				 if( msg.obj.toString() != "" ) {
					 AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(target);
	
					// set title
					alertDialogBuilder.setTitle("LeaderBoard");
					// set dialog message
					alertDialogBuilder.setMessage(msg.obj.toString()).setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							exitApp();
						}
					});
					alertDialogBuilder.show();
					
				 } else
					 exitApp();
			
	
				break;
			}
			case UI_REFRESH_LIST_APPEND: {
				// Rereads the items for the current ACTION_TYPE and shows them, or shows the empty
				// text when neither the result nor the adapter has any rows.
				ArrayList<MoiListRows> ldb_items = target.nUtilobj.GetLDBItems(MoiLeaderBoardConnector.ACTION_TYPE);
				if (ldb_items.size() > 0) {
					target.mLoadingScr.setVisibility(View.INVISIBLE);
					target.no_items_view.setVisibility(View.INVISIBLE);
					target.adapter2.setIsLoadingData(false);
					target.adapter2.upDateList(ldb_items);
				} else {
					target.mLoadingScr.setVisibility(View.INVISIBLE);
					target.adapter2.setIsLoadingData(false);
					if (target.adapter2.data.size() == 0) {
						target.no_items_view.setVisibility(View.VISIBLE);
					}
				}

				break;
			}
			case UI_REFRESH_LIST_NOAPPEND: {
				target.mLoadingScr.setVisibility(View.INVISIBLE);
				target.adapter2.setIsLoadingData(false);
				// Clears and shows the empty text only when the adapter is already empty, so rows
				// that are already shown stay in place.
				if (target.adapter2.data.size() == 0) {
					target.adapter2.clear();
					target.no_items_view.setVisibility(View.VISIBLE);
				}
				break;
			}
			}

			super.handleMessage(msg);
		}
	}
	
}
