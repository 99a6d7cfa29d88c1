/*
 * Shows the local player's profile and lets the player rename themselves. onCreate hands this
 * screen's listener to the shared network object, fills the local user from the "initialuser"
 * preferences, and lists the friends followed by the games. A rename sets the new name at once and
 * sends it to the server. The listener turns the reply into a message for the handler, which runs
 * on the main thread and either saves the name or restores the old one and reopens the dialog
 * marked as taken.
 */
package com.torletor.leaderboard2.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.torletor.leaderboard2.core.MoiFontStyler;
import com.torletor.leaderboard2.core.MoiGameConfig;
import com.torletor.leaderboard2.core.MoiImageLoader;
import com.torletor.leaderboard2.core.MoiListRows;
import com.torletor.leaderboard2.core.MoiNetworkUtils;
import com.torletor.leaderboard2.core.MoiSDKListener;
import com.torletor.leaderboard2.core.MoiUserItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The local player's profile: name, score, picture, friends and games. "Change Name" sends
 * updateUser; the server answers 114 (saved) or 113 (name taken).
 */
public class MoiLeaderAccountAct extends Activity {

	MoiUiUtils uiObj;
	private MoiNetworkUtils nUtilobj;
	private MoiSDKListener.OnDoActionListener DoActListener = null;
	/**
	 * Static so that the static listener can reach it. Each onCreate replaces it with a handler
	 * that weakly references the newest activity.
	 */
	private static UIHandlerAc uiHandler;
	private SharedPreferences prefs;
	private MoiListRows local_ldb_user;
	private TextView display_username;
	private Dialog dialog;
	/**
	 * The name in use before the pending rename, put back when the server replies 113.
	 */
	private String oldName = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		uiObj = new MoiUiUtils(this);
		setContentView(uiObj.getuserProlayout());
		setHeader();

		uiHandler = new UIHandlerAc(this);
		DoActListener = new ActionStatusListener();
		// The listener given here is how the 113 and 114 replies to a rename reach this screen.
		nUtilobj = MoiNetworkUtils.getInstance(this, DoActListener);
		nUtilobj.vSetListner(DoActListener, this);

		// Same file and keys as the home screen.
		prefs = getSharedPreferences("initialuser", Context.MODE_PRIVATE);
		local_ldb_user = nUtilobj.getLocalUser();
		// The token and friends key are read only when a token was saved, with "nill" as the
		// fallback.
		if (prefs.contains("usertoken")) {
			MoiUserItem.localserver_usertoken = prefs.getString("usertoken", "nill");
			local_ldb_user.server_frndskey = prefs.getString("friendskey", "nill");
		}
		if (prefs.contains("username"))
			local_ldb_user.ldb_user_Name = prefs.getString("username", "nill");

		display_username = uiObj.username;
		MoiFontStyler.TypeFaceText(display_username, getAssets());
		display_username.setText("Player : " + local_ldb_user.ldb_user_Name);
		// Games with levels show no single score on this screen.
		if (!MoiGameConfig.Moi_hasLevels)
			uiObj.user_score.setText("Score : " + local_ldb_user.ldb_current_game_score);
		if (!local_ldb_user.ldb_user_imgUrl.equalsIgnoreCase("NA"))
			MoiImageLoader.getInstance(getApplicationContext()).DisplayImage(local_ldb_user.ldb_user_imgUrl, uiObj.user_propic);

		uiObj.shloading1.setVisibility(View.GONE);
		uiObj.Options_heading.setText("Friends and Games");
		// A new list, so adding the games leaves local_ldb_user.friends_list unchanged.
		ArrayList<MoiListRows> list = new ArrayList<MoiListRows>(local_ldb_user.friends_list);
		list.addAll(local_ldb_user.games_list);
		// no_items2 appears only when both lists are empty.
		uiObj.no_items2.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
		uiObj.list_options.setAdapter(new MoiListAdapter(this, list));

		uiObj.add_friend_button.setText("Change Name");
		uiObj.add_friend_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changeUsername(false);
			}
		});
		uiObj.close_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void setHeader() {
		ImageView title_imgv = uiObj.title_pic_header_frnd;
		TextView title_txt_vw = uiObj.title_text_header_frnd;
		MoiFontStyler.TypeFaceHeader(title_txt_vw, getAssets());
		title_imgv.setImageResource(MoiGameConfig.game_Header_img);
		title_txt_vw.setText(MoiGameConfig.game_Header_name);
	}

	/**
	 * The name dialog, as the home screen has it; taken says the last name was refused.
	 */
	private void changeUsername(boolean taken) {
		// Builds a new dialog on each call. The field keeps the latest one so its buttons and the
		// rename can dismiss it.
		dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(uiObj.get_dialog_layout());
		dialog.setCancelable(true);
		uiObj.feed_back_heading.setText("Update Username");
		MoiFontStyler.TypeFaceHeader(uiObj.feed_back_heading, getAssets());
		if (taken) {
			uiObj.text_message_vw.setVisibility(View.VISIBLE);
			uiObj.text_message_vw.setTextColor(Color.parseColor("#FF0000"));
			uiObj.text_message_vw.setGravity(Gravity.CENTER);
			uiObj.text_message_vw.setText("User Name Already Exists");
		}
		uiObj.feed_back_send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The name is trimmed before the checks. For example, "  abcd " becomes "abcd",
				// length 4, and is refused. "12345" passes the length check but is refused as all
				// digits.
				String name = uiObj.feedback_edittxt.getText().toString().trim();
				if (name.length() <= 4)
					Toast.makeText(getApplicationContext(), "Enter atleast 5 characters", Toast.LENGTH_SHORT).show();
				else if (name.equals(local_ldb_user.ldb_user_Name))
					Toast.makeText(getApplicationContext(), "You are already using this name", Toast.LENGTH_SHORT).show();
				else if (name.matches("[0-9]+"))
					Toast.makeText(getApplicationContext(), "Please Provide valid Username", Toast.LENGTH_SHORT).show();
				else {
					// The new name is applied before the server answers, and oldName lets
					// NAME_TAKEN undo it. The progress dialog stays up until the handler gets a
					// reply.
					oldName = local_ldb_user.ldb_user_Name;
					local_ldb_user.ldb_user_Name = name;
					nUtilobj.sendupdatetoserver(local_ldb_user, "name", null);
					dialog.dismiss();
					uiObj.launchprogDialog();
				}
			}
		});
		uiObj.feed_back_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	private void saveName() {
		display_username.setText("Player : " + local_ldb_user.ldb_user_Name);
		// The home screen's static label is updated only while it exists.
		if (MoiHomeAct.display_username != null)
			MoiHomeAct.display_username.setText("Player : " + local_ldb_user.ldb_user_Name);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("username", local_ldb_user.ldb_user_Name);
		// commit writes the preference synchronously before the toast.
		editor.commit();
		Toast.makeText(getApplicationContext(), "UserName Updated Successfully", Toast.LENGTH_SHORT).show();
	}

	private static class UIHandlerAc extends Handler {
		private static final int NAME_SAVED = 1;
		private static final int NAME_TAKEN = 2;
		private final WeakReference<MoiLeaderAccountAct> mTarget;

		UIHandlerAc(MoiLeaderAccountAct target) {
			mTarget = new WeakReference<MoiLeaderAccountAct>(target);
		}

		@Override
		public void handleMessage(Message msg) {
			MoiLeaderAccountAct target = mTarget.get();
			if (target == null)
				return;
			// The progress dialog from the rename is closed for both outcomes.
			if (target.uiObj.barProgressD != null)
				target.uiObj.barProgressD.dismiss();
			switch (msg.what) {
			case NAME_SAVED:
				target.saveName();
				break;
			case NAME_TAKEN:
				// The refused name is undone first, so the reopened dialog compares against the
				// old name.
				target.local_ldb_user.ldb_user_Name = target.oldName;
				target.changeUsername(true);
				break;
			}
			super.handleMessage(msg);
		}
	}

	private static class ActionStatusListener implements MoiSDKListener.OnDoActionListener {
		@Override
		public void onAction(int which, Object iuserArgs) {
			// Codes other than 113 and 114 are ignored. The handler moves the work to the main
			// thread whatever thread calls onAction.
			switch (which) {
			case 114:
				uiHandler.sendEmptyMessage(UIHandlerAc.NAME_SAVED);
				break;
			case 113:
				uiHandler.sendEmptyMessage(UIHandlerAc.NAME_TAKEN);
				break;
			}
		}
	}
}
