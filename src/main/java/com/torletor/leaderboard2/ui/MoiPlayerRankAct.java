/*
 * Shows the player's outcome after a game in one of three ways, chosen in onCreate: a challenge
 * result when challenge mode is set, a list of ranked rows loaded after sending the score, or a
 * plain score message. Network results reach the screen through a static listener that turns
 * action codes into messages for a static handler. The handler holds the activity weakly and
 * switches between the progress bar, the no-data text and the adapter contents. The static fields
 * local_act and uiHandlerch are assigned in onCreate, so sendUIMessage needs onCreate to have run
 * and only reaches the most recently created instance.
 */
package com.torletor.leaderboard2.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.torletor.leaderboard2.core.MoiFontStyler;
import com.torletor.leaderboard2.core.MoiGameConfig;
import com.torletor.leaderboard2.core.MoiListRows;
import com.torletor.leaderboard2.core.MoiNetworkUtils;
import com.torletor.leaderboard2.core.MoiSDKListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MoiPlayerRankAct extends Activity {
	// UI variables
	private ImageView title_imgv = null;
	private TextView title_txt_vw = null;
	private TextView nodata_txt_vw = null;
	public Dialog dialog;
	private MoiListRows userObj_CH = null;
	private ListView friends_listview = null;
	private MoiListAdapter chall_adapter;
	public MoiUiUtils uiObj;
	// UiHandler Variables
	public static UIHandlerChall uiHandlerch;
	
	// Netwrok Access Variables
	private MoiNetworkUtils nUtilObj = null;
	// Action Listner Variables
	public MoiSDKListener.OnDoActionListener doActListenerch = null;
	// List items Variables
	
	private ArrayList<MoiListRows> chall_list = new ArrayList<MoiListRows>();
	private ProgressBar loading_bar = null;
	private Boolean get_list = false;
	private long currscore = 0;
	public static Boolean chall_actselected = false;
	// Handler to Challengeact
	public static MoiPlayerRankAct local_act = null;
	// Action Listener Class
	private static class ActionStatusListener implements
			MoiSDKListener.OnDoActionListener {

		/**
		 * Maps network action codes to handler messages and ignores any other code. The class is
		 * static, so it keeps no activity reference and posts only through the static
		 * sendUIMessage.
		 */
		@Override
		public void onAction(int which, Object userArgs) {
			switch (which) {
			case 101: // update user challenge list
				sendUIMessage(userArgs, UIHandlerChall.UI_REFRESH_LIST);
				break;
			case 102:
				sendUIMessage(
						"We are unable to connect to the internet!",
						UIHandlerChall.UI_DIALOG_ERR_AND_EXIT);
				break;
			case 103:
				sendUIMessage("",
						UIHandlerChall.UI_REFRESH_LIST_APPEND);
				break;
			case 104:
				sendUIMessage("",
						UIHandlerChall.UI_REFRESH_LIST_NOAPPEND);
				break;
		}
	}

	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		uiObj = new MoiUiUtils(this);
		Intent i = getIntent();
		// A missing extra defaults to true, so the screen fetches the list unless the caller
		// passes false.
		get_list = i.getBooleanExtra("showlist", true);
		currscore = i.getLongExtra("pastscore", 0);
		// Stored statically; the latest created instance overwrites it.
		local_act = MoiPlayerRankAct.this;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(uiObj.getChallengeLayout());
		setHeader();
		chall_actselected = true;
		// The handler must exist before any listener callback or sendUIMessage call, because both
		// post through uiHandlerch.
		uiHandlerch = new UIHandlerChall(MoiPlayerRankAct.this);
		doActListenerch = new ActionStatusListener();
		nUtilObj = MoiNetworkUtils.getInstance(this, null);
		// Registers the listener, so network results for this screen come back as codes 101 to
		// 104.
		nUtilObj.vSetListner(doActListenerch, this);
		friends_listview = uiObj.list_challenge1;
		nodata_txt_vw = uiObj.no_data_txtvw;
		loading_bar = uiObj.challenge1_progress;
		uiObj.seeLeaderBoard_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				seeLeaderboard(v);
				
			}
		});
		uiObj.Challenge_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				chalengeFriends(v);
				
			}
		});
		uiObj.chall1_close_button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				closeChall1Activity(v);
				
			}
		});
		
		chall_adapter = new MoiListAdapter(this, chall_list);
		friends_listview.setAdapter(chall_adapter);
		friends_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
            	// A row with an empty server key opens the account screen; any other row opens the
            	// friend screen with that row passed along. Both branches finish this activity.
            	if (chall_adapter.data.get(position).server_frndskey.equals(""))
            	{
            		Intent intent = new Intent(MoiPlayerRankAct.this,
        					MoiLeaderAccountAct.class);
        			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        			MoiPlayerRankAct.this.startActivity(intent);
        			MoiPlayerRankAct.this.finish();
            	}
            	else
            	{
            	Intent intent = new Intent(MoiPlayerRankAct.this,
    					MoiLeaderFriendsAct.class);
    			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    			intent.putExtra("intent_friend", chall_adapter.data
    					.get(position));
    			MoiPlayerRankAct.this.startActivity(intent);
    			MoiPlayerRankAct.this.finish();
            	}
          }
        });
		// Challenge mode takes precedence over the list. For example, with isChallenge false and
		// showlist true, the score is sent and the spinner shows until code 103 or 104 arrives.
		if (MoiGameConfig.isChallenge) {
			showChallResult();
		} else if (get_list) {

MoiNetworkUtils.sendGameScore(currscore);
			sendUIMessage("", UIHandlerChall.UI_REFRESH_LIST);
		} else {
			MoiFontStyler.TypeFaceText(nodata_txt_vw,getAssets());
			loading_bar.setVisibility(View.GONE);
			nodata_txt_vw.setVisibility(View.VISIBLE);
			// A session high score of 0 falls back to the stored userScore. For example, currscore
			// 120, session high 0 and userScore 300 gives "Best Score for This Session Is 300".
			if (MoiGameConfig.usersessionHighScore != 0)
			nodata_txt_vw.setText("Your Have Scored "+currscore+"\nBest Score for This Session Is "+MoiGameConfig.usersessionHighScore);
			else
			nodata_txt_vw.setText("Your Have Scored "+currscore+"\nBest Score for This Session Is "+MoiGameConfig.userScore);	
		}
	}

	public void sendChallengeOthers(MoiListRows curritem) {
		nUtilObj.sendChallengeToServer(curritem);
		Toast.makeText(getApplicationContext(),
				"Challenged " + curritem.ldb_user_Name + " Sucessfully",
				Toast.LENGTH_SHORT).show();

	}

	public void seeLeaderboard(View v) {
		if (MoiGameConfig.Moi_hasLevels) {
			Intent mainIntent = new Intent(this, MoiLeaderBoardLevel.class);
			mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mainIntent.putExtra("ingame", true);
			this.startActivity(mainIntent);
		} else {
			Intent mainIntent = new Intent(this, MoiLeaderBoard.class);
			mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mainIntent.putExtra("ingame", true);
			this.startActivity(mainIntent);
		}
	}

	public void chalengeFriends(View v) {

		Intent mainIntent = new Intent(this, MoiSearchPlayersAct.class);
		mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mainIntent.putExtra("acttype", "challengeact");
		this.startActivity(mainIntent);

	}

	public void showChallResult() {
		// The challenger score is stored as a string and parsed as an int, so non-numeric text
		// throws here. For example, userScore 50 against "50" produces a tie.
		long challenger_score = Integer
				.parseInt(MoiGameConfig.challenger_score);
		if (MoiGameConfig.userScore < challenger_score) {
			loading_bar.setVisibility(View.GONE);
			MoiGameConfig.challengeStatus = "lost";
			nodata_txt_vw.setText("'You Lost'");
		} else if (MoiGameConfig.userScore == challenger_score) {
			loading_bar.setVisibility(View.GONE);
			MoiGameConfig.challengeStatus = "tie";
			nodata_txt_vw.setText("'Its a Tie'");
		} else {
			loading_bar.setVisibility(View.GONE);
			MoiGameConfig.challengeStatus = "won";
			nodata_txt_vw.setText("'You Won The Challenge'");
		}
		// Clearing the flag keeps the next creation of this screen from showing the challenge
		// result again.
		MoiGameConfig.isChallenge = false;
		MoiNetworkUtils.sendChallengeStatus(currscore);
	}

	public void updateUI() {
		// Shows the no-data text when the friend count is zero; otherwise it hides the text and
		// refreshes the adapter.
		if (userObj_CH.friend_count > 0) {
			nodata_txt_vw.setVisibility(View.GONE);
			chall_adapter.notifyDataSetChanged();
		} else
			nodata_txt_vw.setVisibility(View.VISIBLE);
	}

	public void setHeader() {
		title_imgv = uiObj.chall1_header_pic;
		title_txt_vw = uiObj.chall1_text_header;
		title_imgv.setImageResource(MoiGameConfig.game_Header_img);
		MoiFontStyler.TypeFaceHeader(title_txt_vw, getAssets());
		title_txt_vw.setText(MoiGameConfig.game_Header_name);
	}

	public void challengeClick(View v) {
		// Collects the keys of the checked rows in list order and unchecks each one. If nothing is
		// checked, the method returns before the toast or the send. Any exception is swallowed.
		JSONArray jarr = new JSONArray();
		try {
			int j = 0;
			for (int i = 0; i < userObj_CH.friends_list.size(); i++) {
				if (userObj_CH.friends_list.get(i).isChecked()) {
					jarr.put(j, userObj_CH.friends_list.get(i).server_frndskey);
					userObj_CH.friends_list.get(i).setChecked(false);
					j++;
				}
			}
			if (jarr.length() == 0)
				return;
			chall_adapter.notifyDataSetChanged();
			Toast.makeText(this, "Challenged Sucessfully", Toast.LENGTH_LONG)
					.show();
			nUtilObj.sendChallengeList(jarr);
		} catch (Exception e) {

		}
	}

	public void showerror() {
		nodata_txt_vw.setVisibility(View.VISIBLE);
		nodata_txt_vw
				.setText("We are unable to connect to the internet!");
		loading_bar.setVisibility(View.GONE);
		

	}

	public static class UIHandlerChall extends Handler {
		/**
		 * The enclosing class can read these private codes, which lets sendUIMessage and the
		 * listener use them.
		 */
		private static final int UI_REFRESH_LIST = 3;
		private static final int UI_REFRESH_LIST_APPEND = 5;
		private static final int UI_REFRESH_LIST_NOAPPEND = 6;
		private static final int UI_DIALOG_ERR_AND_EXIT = 4;

		/**
		 * A weak reference keeps queued messages from holding a finished activity in memory.
		 */
		private final WeakReference<MoiPlayerRankAct> mTarget;
		public JSONObject jObj = new JSONObject();

		UIHandlerChall(MoiPlayerRankAct target) {
			mTarget = new WeakReference<MoiPlayerRankAct>(target);

		}

		@Override
		public void handleMessage(final Message msg) {
			MoiPlayerRankAct target = mTarget.get();
			if (target == null) return; // closed and collected: nothing left to update

			switch (msg.what) {
			// Only shows the spinner and hides the empty text; msg.obj is not read here.
			case UI_REFRESH_LIST:
				target.nodata_txt_vw.setVisibility(View.GONE);
				target.loading_bar.setVisibility(View.VISIBLE);
				break;

			case UI_REFRESH_LIST_APPEND:
				// Items fetched under the "updateuser" key replace the adapter's data when there
				// are any; an empty result shows the no-data text instead.
				ArrayList<MoiListRows> displayItems = target.nUtilObj
						.GetDisplayItems("updateuser");
				if (displayItems.size() > 0) {
					target.loading_bar.setVisibility(View.GONE);
					target.nodata_txt_vw.setVisibility(View.GONE);
					target.chall_adapter.upDateList(displayItems);
				} else {
					target.loading_bar.setVisibility(View.GONE);
					target.nodata_txt_vw.setVisibility(View.VISIBLE);
				}
				break;
				case UI_REFRESH_LIST_NOAPPEND: {
				target.loading_bar.setVisibility(View.GONE);
				target.nodata_txt_vw.setVisibility(View.VISIBLE);
				break;
				}
			case UI_DIALOG_ERR_AND_EXIT: {
				// INVISIBLE keeps the spinner's layout space, unlike the GONE used in the other
				// cases.
				target.loading_bar.setVisibility(View.INVISIBLE);
				target.nodata_txt_vw.setVisibility(View.VISIBLE);
				target.nodata_txt_vw
						.setText("We are unable to connect to the internet!");
			}
				break;
			}
			super.handleMessage(msg);
		}
	}

	public void closeChall1Activity(View v)
	{
		finish();
	}
	// helper function

	public static void sendUIMessage(Object obj, int what) {
		// Message.obtain targets the static handler. The obj is carried along, but handleMessage
		// never reads it.
		Message msg = Message.obtain(uiHandlerch, what);
		msg.obj = obj;
		MoiPlayerRankAct.uiHandlerch.sendMessage(msg);
	}

	/**
	 * Pairs a row's text view with its button; the button is exposed through accessors named for a
	 * check box.
	 */
	public static class SelectViewHolder {
		private Button chall_button;
		private TextView textView;

		public SelectViewHolder() {
		}

		public SelectViewHolder(TextView textView, Button checkBox) {
			this.chall_button = checkBox;
			this.textView = textView;
		}

		public Button getCheckBox() {
			return chall_button;
		}

		public void setCheckBox(Button checkBox) {
			this.chall_button = checkBox;
		}

		public TextView getTextView() {
			return textView;
		}

		public void setTextView(TextView textView) {
			this.textView = textView;
		}
	}
}
