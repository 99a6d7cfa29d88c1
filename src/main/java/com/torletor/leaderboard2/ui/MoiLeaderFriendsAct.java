/*
 * Shows another player's profile from the row passed in the intent, then fills the list when the
 * server answers the friends request. The listener turns reply codes into messages for a static
 * handler that weakly references the newest instance. The handler hides the loading view and shows
 * either friends followed by games, or a text in no_items2. The request is sent last in onCreate,
 * after the listener and the adapter exist.
 */
package com.torletor.leaderboard2.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.torletor.leaderboard2.core.MoiFontStyler;
import com.torletor.leaderboard2.core.MoiGameConfig;
import com.torletor.leaderboard2.core.MoiImageLoader;
import com.torletor.leaderboard2.core.MoiListRows;
import com.torletor.leaderboard2.core.MoiNetworkUtils;
import com.torletor.leaderboard2.core.MoiSDKListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Another player's profile, for the row passed as the serializable extra "intent_friend". It asks
 * the server for that player's friends and games (requstFriendslist): 100 lists them, 104 shows
 * that none are available, 102 that there is no connection.
 */
public class MoiLeaderFriendsAct extends Activity {

	MoiUiUtils uiObj;
	private MoiNetworkUtils nUtilobj;
	private MoiSDKListener.OnDoActionListener DoActListener = null;
	/**
	 * Static so that the static listener can reach it; each onCreate replaces it.
	 */
	private static UIHandlerF uiHandler;
	private MoiListAdapter adapter;
	private MoiListRows curr_friend;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		uiObj = new MoiUiUtils(this);
		setContentView(uiObj.getuserProlayout());
		setHeader();
		// Used without a null check, so the extra must be present.
		curr_friend = (MoiListRows) getIntent().getSerializableExtra("intent_friend");

		uiHandler = new UIHandlerF(this);
		DoActListener = new ActionStatusListener();
		nUtilobj = MoiNetworkUtils.getInstance(this, DoActListener);
		nUtilobj.vSetListner(DoActListener, this);

		TextView display_username = uiObj.username;
		MoiFontStyler.TypeFaceText(display_username, getAssets());
		display_username.setText("Player : " + curr_friend.ldb_user_Name);
		// Shows ldb_user_gamescore, where the account screen shows the current game score.
		uiObj.user_score.setText("Score : " + curr_friend.ldb_user_gamescore);
		if (!curr_friend.ldb_user_imgUrl.equalsIgnoreCase("NA"))
			MoiImageLoader.getInstance(getApplicationContext()).DisplayImage(curr_friend.ldb_user_imgUrl, uiObj.user_propic);
		// Another player's profile has no rename button.
		uiObj.add_friend_button.setVisibility(View.GONE);
		uiObj.Options_heading.setText("Friends and Games");
		uiObj.no_items2.setVisibility(View.GONE);
		// Starts with an empty list, which the reply replaces.
		adapter = new MoiListAdapter(this, null);
		uiObj.list_options.setAdapter(adapter);
		uiObj.close_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		nUtilobj.requstFriendslist(curr_friend);
	}

	private void setHeader() {
		ImageView title_imgv = uiObj.title_pic_header_frnd;
		TextView title_txt_vw = uiObj.title_text_header_frnd;
		MoiFontStyler.TypeFaceHeader(title_txt_vw, getAssets());
		title_imgv.setImageResource(MoiGameConfig.game_Header_img);
		title_txt_vw.setText(MoiGameConfig.game_Header_name);
	}

	private static class UIHandlerF extends Handler {
		private static final int UI_SHOW_LIST = 1;
		private static final int UI_NO_ITEMS = 2;
		private final WeakReference<MoiLeaderFriendsAct> mTarget;

		UIHandlerF(MoiLeaderFriendsAct target) {
			mTarget = new WeakReference<MoiLeaderFriendsAct>(target);
		}

		@Override
		public void handleMessage(Message msg) {
			MoiLeaderFriendsAct target = mTarget.get();
			if (target == null)
				return;
			// The loading view is hidden for any reply, including the no-items ones.
			target.uiObj.shloading1.setVisibility(View.GONE);
			switch (msg.what) {
			case UI_SHOW_LIST:
				MoiListRows user = (MoiListRows) msg.obj;
				// A new list, so adding the games leaves the received row's friends_list
				// unchanged.
				ArrayList<MoiListRows> list = new ArrayList<MoiListRows>(user.friends_list);
				list.addAll(user.games_list);
				target.adapter.upDateList(list);
				break;
			case UI_NO_ITEMS:
				// msg.obj is the text that the listener chose for the reply code.
				target.uiObj.no_items2.setText(msg.obj.toString());
				target.uiObj.no_items2.setVisibility(View.VISIBLE);
				break;
			}
			super.handleMessage(msg);
		}
	}

	private static void sendUIMessage(Object sobj, int iID) {
		// Message.obtain takes a pooled message already targeted at uiHandler.
		Message msg = Message.obtain(uiHandler, iID);
		msg.obj = sobj;
		uiHandler.sendMessage(msg);
	}

	private static class ActionStatusListener implements MoiSDKListener.OnDoActionListener {
		@Override
		public void onAction(int which, Object iuserArgs) {
			// Other codes are ignored, and the loading view stays visible.
			switch (which) {
			case 100:
				sendUIMessage(iuserArgs, UIHandlerF.UI_SHOW_LIST);
				break;
			case 102:
				sendUIMessage("We are unable to connect to the internet!", UIHandlerF.UI_NO_ITEMS);
				break;
			case 104:
				sendUIMessage("Nothing Available", UIHandlerF.UI_NO_ITEMS);
				break;
			}
		}
	}
}
