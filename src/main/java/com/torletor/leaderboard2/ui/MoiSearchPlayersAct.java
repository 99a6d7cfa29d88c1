package com.torletor.leaderboard2.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.torletor.leaderboard2.core.MoiCoinItem;
import com.torletor.leaderboard2.core.MoiFontStyler;
import com.torletor.leaderboard2.core.MoiGameConfig;
import com.torletor.leaderboard2.core.MoiListRows;
import com.torletor.leaderboard2.core.MoiMessageItem;
import com.torletor.leaderboard2.core.MoiNetworkUtils;
import com.torletor.leaderboard2.core.MoiSDKListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.ListIterator;

@SuppressWarnings("deprecation")
public class MoiSearchPlayersAct extends Activity {
	// UI handles to various UI elements on the layout page
	private TextView nodata_txt_vw = null;
	private MoiListRows userObj = null;
	private ListView players_listview = null; // displaying list view
	MoiNetworkUtils nUtilObj = null; // object for GameEngine
	public static UIHandlerSearch uiHandlerch; // handler common for the class
												// needed to access UI from
												// outside UI thread
	public MoiSDKListener.OnDoActionListener doActListenerch = null; // listener
																	// interface
																	// object
	public static MoiSearchPlayersAct curr_act; // current activity
	public ArrayList<MoiListRows> search_list = new ArrayList<MoiListRows>();
	private ProgressBar loading_bar = null; // progress bar showing network is busy
	private EditText edit_text = null; // text field in which user can enter search
										// text
	private EditText feedback_edittxt = null;
	private String intent_act_type = "searchact"; // start-Type of activity, challenge or
													// search, defautl is search
	private boolean intent_from_homeact = false;
	private TextView heading_txtvw;
	private ImageView srch_btn; // button for implementing search functionality
	private LinearLayout search_bar_layout;
	private MoiListAdapter chall_adapter;
	public Dialog dialog;

	public MoiListRows temp_item; // calling activity & friend object to be challenged/added
	public int temp_pos;
	private TextView feed_back_heading;
	private ProgressDialog progressDlg = null;
	MoiListRows purch_item = null;
	private MoiUiUtils moi_dialogUIObj = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);// removing title bar

		moi_dialogUIObj = new MoiUiUtils(this);
		setContentView(moi_dialogUIObj.getsearchLayout());

		// getting intent
		Intent i = getIntent();
		intent_act_type = i.getStringExtra("acttype"); // reading type of activity
		intent_from_homeact = i.getBooleanExtra("home", false);
		// getStringExtra returns null when "acttype" is absent, so search mode is the default.
		if (intent_act_type == null) {
			// start activity to search for users in the leaderboard
			intent_act_type = "searchact";
		}

		// Both statics must be set before vSetListner below and before any sendUIMessage call in
		// the mode branches, because sendUIMessage reads uiHandlerch.
		curr_act = this;
		uiHandlerch = new UIHandlerSearch(this); // UI handler
		doActListenerch = new ActionStatusListener(); // interface to listen to
														// actions from engine
		// initializing interface to register for events raised from game
		// engine
		nUtilObj = MoiNetworkUtils.getInstance(this, null);
		userObj = nUtilObj.getLocalUser(); // local user object

		nUtilObj.vSetListner(doActListenerch, MoiSearchPlayersAct.this); // registering
																			// for the
																			// events
																			// raised
																			// from
																			// game
																			// engine

		// getting handles to various UI components
		players_listview = moi_dialogUIObj.friend_search_lstview;
		nodata_txt_vw = moi_dialogUIObj.no_result_found;
		heading_txtvw = moi_dialogUIObj.search_heading_txt_view;
		// setting font for heading
		MoiFontStyler.TypeFaceHeader(heading_txtvw, getAssets());
		MoiFontStyler.TypeFaceText(nodata_txt_vw, getAssets());
		edit_text = moi_dialogUIObj.search_edit_txt;
		nodata_txt_vw.setVisibility(View.GONE);
		loading_bar = moi_dialogUIObj.search_in_progress;
		loading_bar.setVisibility(View.GONE);
		search_bar_layout = moi_dialogUIObj.challenge_search_layout;
		srch_btn = moi_dialogUIObj.search_btn_img;

		// reading the bottom cancel button
		moi_dialogUIObj.bottom_cancel_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishACt(v);
			}
		});

		srch_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// calling to do search friends
				searchFriends(v);
			}
		});

		// assigning custom list adapter to the list View in the screen
		chall_adapter = new MoiListAdapter(this, null);
		players_listview.setAdapter(chall_adapter);

		// assigning list view click listener to the list
		players_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
				// decide if we need to handle a message item or a coin item
				if (chall_adapter.data.get(position) instanceof MoiMessageItem) {

					if (chall_adapter.data.get(position).moi_message_type.equalsIgnoreCase("claimprize")) {
						// if the message contains URL then go to web view in side the game
						Intent mainIntent = new Intent(MoiSearchPlayersAct.curr_act, MoiWebViewActivity.class);
						// The URL is read before the row is removed below. After the removal,
						// later rows shift down one position.
						mainIntent.putExtra("url", chall_adapter.data.get(position).moi_claim_url);
						MoiSearchPlayersAct.this.startActivity(mainIntent);
						chall_adapter.data.remove(position);
						chall_adapter.notifyDataSetChanged();
					} else if (chall_adapter.data.get(position).moi_message_type.equalsIgnoreCase("invitation")) {
						// Accepting the invitation is reported before the web view opens.
						nUtilObj.invitationAccepted(chall_adapter.data.get(position));
						// if the message contains url then go to web view in side the
						// game

						Intent mainIntent = new Intent(MoiSearchPlayersAct.curr_act, MoiWebViewActivity.class);
						mainIntent.putExtra("url", chall_adapter.data.get(position).moi_claim_url);
						MoiSearchPlayersAct.this.startActivity(mainIntent);
						chall_adapter.data.remove(position);
						chall_adapter.notifyDataSetChanged();

					} else {
						moiShowMessage(chall_adapter.data.get(position), position);
					}

				} else if (chall_adapter.data.get(position) instanceof MoiCoinItem) {
					// requesting a transaction id for the selected coin item
					purch_item = (MoiListRows) chall_adapter.data.get(position);
					getTxnId(purch_item);
				}
			}
		});

		// doing UI thread operation depending on activity loaded either by
		// challenge or by search
		if (intent_act_type.equalsIgnoreCase("challengeact")) {
			heading_txtvw.setText("Friends List");
			search_bar_layout.setVisibility(View.GONE);
			// Id 3 shows the loading bar and is queued ahead of the id 7 posted by
			// updateFriendsList. The handler runs messages in order, so the bar appears first and
			// is then hidden by the friends result.
			sendUIMessage("", UIHandlerSearch.UI_REFRESH_LIST);
			updateFriendsList();
		} else {
			// special handling for messages-invitations
			if (intent_act_type.equalsIgnoreCase("messageact")) {
				heading_txtvw.setText("Messages");
				search_bar_layout.setVisibility(View.GONE);
				sendUIMessage("", UIHandlerSearch.UI_REFRESH_LIST); // showing progress bar
				inflateMessages();
			} else if (intent_act_type.equalsIgnoreCase("IAP")) {
				// special handling for coin balances
				nodata_txt_vw.setText("Server Error");
				heading_txtvw.setText("Purchase Coins");
				search_bar_layout.setVisibility(View.GONE);
				sendUIMessage("", 3); // showing progress bar
				inflateIAPScreen();
			} else {
				nodata_txt_vw.setText("Not Available");
				heading_txtvw.setText("Search");
			}
		}
	}

	@Override
	protected void onDestroy() {
		// when activity is destroyed we need to update count of messages
		super.onDestroy();
		// intent_act_type is never null here because onCreate defaults it. Only a message screen
		// opened from the home screen asks the home screen to refresh its message count.
		if (intent_act_type.equalsIgnoreCase("messageact") && intent_from_homeact) {
			// if necessary messages were opened from HomeAct then we need to
			// update count after
			// reading through all the messages
			MoiHomeAct.sendUIMessage("", 8);
		}
	}

	public void moiShowMessage(MoiListRows curritem, int pos) {
		// Kept in fields because the dialog button listeners run later and read the item and its
		// position from here.
		temp_item = curritem;
		temp_pos = pos;

		// Only "challenge" and "message" types open a dialog. Any other message type does nothing
		// on click.
		if (curritem.moi_message_type.equalsIgnoreCase("challenge")) {
			dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(moi_dialogUIObj.get_dialog_layout());
			dialog.setCancelable(true);

			feed_back_heading = moi_dialogUIObj.feed_back_heading;
			MoiFontStyler.TypeFaceHeader(feed_back_heading, getAssets());
			feed_back_heading.setText("Challenge");
			final TextView moi_message_txt = moi_dialogUIObj.text_message_vw;
			moi_message_txt.setVisibility(View.VISIBLE);

			feedback_edittxt = moi_dialogUIObj.feedback_edittxt;
			feedback_edittxt.setVisibility(View.GONE);

			final Button feed_button = moi_dialogUIObj.feed_back_send;
			final Button feed_back_cancel = moi_dialogUIObj.feed_back_cancel;
			feed_button.setText("Accept");
			moi_message_txt.setText(temp_item.moi_message);
			feed_button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					// The accept state is written to the MoiGameConfig globals before the game
					// activity is launched, which reads it from there. The game starts in a new
					// task and this screen is closed.
					MoiGameConfig.isChallenge = true;
					MoiGameConfig.challenge_ID = temp_item.challenge_id;
					MoiGameConfig.challenge_Req = "accepted";
					MoiGameConfig.challenger_score = temp_item.moi_chlg_score;
					Intent intent = new Intent();
					intent.setClassName(MoiGameConfig.game_package, MoiGameConfig.game_className);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					MoiSearchPlayersAct.this.startActivity(intent);
					MoiSearchPlayersAct.this.finish();
				}
			});

			feed_back_cancel.setText("Decline");
			feed_back_cancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					MoiGameConfig.challenge_ID = temp_item.challenge_id;
					MoiGameConfig.challenge_Req = "declined";
					MoiNetworkUtils.sendChallengeStatus(0);
					// remove from adapter also
					nUtilObj.message_list.remove(temp_item); // by row: opened rows leave the adapter only, so positions differ
					chall_adapter.data.remove(temp_pos);
					chall_adapter.notifyDataSetChanged();
					if (nUtilObj.message_list.size() <= 0) {
						nodata_txt_vw.setVisibility(View.VISIBLE);
						nodata_txt_vw.setText("No Messages");
					}
					dialog.dismiss();
				}
			});

			dialog.show();
		} else if (curritem.moi_message_type.equalsIgnoreCase("message")) {
			dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(moi_dialogUIObj.get_dialog_layout());
			dialog.setCancelable(true);

			feed_back_heading = moi_dialogUIObj.feed_back_heading;
			MoiFontStyler.TypeFaceHeader(feed_back_heading, getAssets());
			feed_back_heading.setText("Message");
			final TextView moi_message_txt = moi_dialogUIObj.text_message_vw;
			moi_message_txt.setVisibility(View.VISIBLE);

			feedback_edittxt = moi_dialogUIObj.feedback_edittxt;
			feedback_edittxt.setVisibility(View.GONE);
			final Button feed_button = moi_dialogUIObj.feed_back_send;
			final Button feed_back_cancel = moi_dialogUIObj.feed_back_cancel;
			feed_button.setText("OK");
			feed_button.setWidth(40);
			moi_message_txt.setText(temp_item.moi_message);
			feed_button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Closing a plain message also reports it as declined and removes it, the same
					// as declining a challenge.
					MoiGameConfig.challenge_ID = temp_item.challenge_id;
					MoiGameConfig.challenge_Req = "declined";
					MoiNetworkUtils.sendChallengeStatus(0);
					// remove from adapter also
					nUtilObj.message_list.remove(temp_item); // by row: opened rows leave the adapter only, so positions differ
					chall_adapter.data.remove(temp_pos);
					chall_adapter.notifyDataSetChanged();
					if (nUtilObj.message_list.size() <= 0) {
						nodata_txt_vw.setVisibility(View.VISIBLE);
						nodata_txt_vw.setText("No Messages");
					}
					dialog.dismiss();
				}
			});

			feed_back_cancel.setText("Decline");
			feed_back_cancel.setVisibility(View.GONE);
			dialog.show();
		}
	}

	public void inflateMessages() {
		// Posted rather than run directly, so it is handled after the loading message 3 queued
		// just before it.
		sendUIMessage("", UIHandlerSearch.UI_INFLATE_MESSAGES); // posting message
	}

	public void inflateIAPScreen() {
		nodata_txt_vw.setVisibility(View.GONE);
		loading_bar.setVisibility(View.VISIBLE);
		// sending message action to Wrapper for getting IAP page
		nUtilObj.requestIapPage();
		// The loading bar is shown directly above and again through message 3.
		sendUIMessage("", 3); // start the progress bar
	}

	public void finishACt(View v) {
		finish(); // finishing activity
	}

	// updating list of user challenge friends
	public void updateFriendsList() {
		// The friend objects are the local user's own instances, so setting userType here changes
		// them in friends_list too, not only in search_list.
		search_list.clear();
		ListIterator<MoiListRows> litr = userObj.friends_list.listIterator();
		while (litr.hasNext()) {
			MoiListRows element = litr.next();
			element.userType = "challengelist";

			search_list.add(element);
		}
		sendUIMessage("", UIHandlerSearch.UI_INFLATE_FRIENDS);
	}

	// adding the selected friend to local user
	public void addSearchFriend(MoiListRows friend) {

		// There is no duplicate check: adding the same player twice puts it in friends_list twice,
		// and friend_count follows the list size.
		friend.userType = "myfriends";
		nUtilObj.getLocalUser().friends_list.add(friend);
		nUtilObj.getLocalUser().friend_count = nUtilObj.getLocalUser().friends_list.size();
		// sending the updated user info to the web service
		nUtilObj.addLeaderBoardFriend(friend);
		Toast.makeText(MoiSearchPlayersAct.this, friend.ldb_user_Name + " is added as your friend", Toast.LENGTH_SHORT).show();
	}

	public void searchFriends(View v) {
		// sending the serach request to the web service.
		// once the request is complted then the results will be sent back using
		// the UI message
		nodata_txt_vw.setVisibility(View.GONE);
		// Only an empty string is refused. Whitespace-only text is sent to the search.
		if (edit_text.getText().toString().equals("")) {
			Toast.makeText(getApplicationContext(), "Enter atleast 1 character", Toast.LENGTH_SHORT).show();
		} else {
			loading_bar.setVisibility(View.VISIBLE);
			nUtilObj.searchPlayers(edit_text.getText().toString());
		}
	}

	// called when challenge button is clicked
	public void sendChallenge(MoiListRows curritem) {
		nUtilObj.sendChallengeToServer(curritem);
		Toast.makeText(getApplicationContext(), "Challenged Sucessfully", Toast.LENGTH_SHORT).show();
	}

	// called when invite button is clicked
	public void sendInvite(MoiListRows curritem) {
		nUtilObj.sendInviteToServer(curritem);
		Toast.makeText(getApplicationContext(), "Invitation Sent", Toast.LENGTH_SHORT).show();
	}

	// called when a list item view is to be removed after adding it as a
	// friend
	public void addFriendOrChallClick(View v) {
		// The clicked view's tag holds the row it was bound to, and the same object is removed
		// from the adapter.
		MoiListRows itemToRemove = (MoiListRows) v.getTag();
		addSearchFriend(itemToRemove);
		// remove this item from the adapter.
		chall_adapter.remove(itemToRemove);

	}

	public void getTxnId(MoiListRows item) {
		nUtilObj.requestpurchaseTxnId(item);
	}

	private void BuyGame() {
		showProgressDailog("Processing. Please Wait..");
	}

	private void BuyGame(String txnid) {

	}

	private void showProgressDailog(String msg) {
		try {
			// The dialog is created lazily. A non-empty msg shows it; an empty msg dismisses it
			// and clears the field, so the next call builds a new one. Any exception is ignored.
			if (progressDlg == null) {
				progressDlg = new ProgressDialog(this);
			}
			if (msg.length() > 0) {
				progressDlg.setMessage(msg);
				progressDlg.setIndeterminate(true);
				progressDlg.setCancelable(false);
				progressDlg.show();
			} else {
				progressDlg.dismiss();
				progressDlg = null;
			}
		} catch (Exception e) {
		}
	}

	public void startGame() {
		// The game starts only when the balance is strictly greater than the deduction, so an
		// equal balance does nothing. moi_coins is stored as a string, and a non-numeric value
		// throws NumberFormatException.
		if (Integer.parseInt(MoiGameConfig.moi_coins) > nUtilObj.getLocalUser().moi_coins_deduce) {
			// send the deducted coins to web service
			nUtilObj.sendMoicoinstatus();
			// after updating in web service start the game and adjust the count
			// locally
			MoiGameConfig.moi_coins = (Integer.parseInt(MoiGameConfig.moi_coins) - userObj.moi_coins_deduce) + "";
			SharedPreferences.Editor editor = MoiHomeAct.prefs.edit();
			editor.putString("moicoins", MoiGameConfig.moi_coins);

			// commit() writes synchronously, so the new balance is stored before this activity
			// finishes.
			editor.commit();

			// Starting Game
			Intent intent = new Intent();
			intent.setClassName(MoiGameConfig.game_package, MoiGameConfig.game_className);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			MoiSearchPlayersAct.this.startActivity(intent);
			MoiSearchPlayersAct.this.finish();
		}

	}

	private void showAlert(String msg) {
		try {
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
			alertDialogBuilder.setTitle(MoiGameConfig.curr_gameName);
			alertDialogBuilder.setMessage(msg).setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {
					dialog.dismiss();
				}
			});
			AlertDialog alertduilg = alertDialogBuilder.create();
			alertduilg.show();
		} catch (Exception e) {
		}
	}

	/**
	 * method which carries out specidied UI operation on the main thread for
	 * the activity
	 *
	 * @param sendObj
	 *            object related to the message to be passed to the main thread
	 *            for execution
	 * @param msgId
	 *            message id indicating UI action to be carried out on the main
	 *            thread
	 */
	public static void sendUIMessage(Object sendObj, int msgId) {
		// Messages go to whatever handler the latest onCreate stored in the static uiHandlerch, so
		// this must not be called before an instance has been created. msgId selects a case in
		// UIHandlerSearch, and sendObj arrives there as msg.obj.
		Message msg = Message.obtain(uiHandlerch, msgId);
		msg.obj = sendObj;
		uiHandlerch.sendMessage(msg);
	}

	// //////////////////InnerClasses/////////////////////////

	/**
	 * Listener for actions raised by the network engine, forwarded to the UI
	 * handler
	 *
	 */
	private static class ActionStatusListener implements MoiSDKListener.OnDoActionListener {
		/**
		 * The listener is static and holds no activity reference. It reaches the UI only through
		 * the static sendUIMessage, which hands the work to the handler created in onCreate on the
		 * main thread.
		 */
		@Override
		public void onAction(int which, Object userArgs) {
			// Engine action codes are translated to handler ids here: 101→3, 102→4, 103→5, 104→6,
			// 107→9, 109→14, 110→15, 111→16, 112→17. Any other code is dropped. Handler ids 7, 8
			// and 10–13 are never produced by this listener.
			switch (which) {
			case 101: // show the loading state
				sendUIMessage(userArgs, UIHandlerSearch.UI_REFRESH_LIST);
				break;
			case 102: // no network connection
				sendUIMessage("We are unable to connect to the internet!", UIHandlerSearch.UI_DIALOG_ERR_AND_EXIT);
				break;
			case 103: // search results received, update the list
				sendUIMessage("", UIHandlerSearch.UI_REFRESH_LIST_APPEND);
				break;
			case 104: // no search results
				sendUIMessage("", UIHandlerSearch.UI_REFRESH_LIST_NOAPPEND);
				break;
			case 107: // IAP list received
				sendUIMessage("", 9);
				break;
			case 109: // transaction id received
				sendUIMessage("", 14);
				break;
			case 110: // transaction failure
				sendUIMessage("", 15); // updating with failure message
				break;
			case 111: // moi coins fetched
				sendUIMessage(userArgs, 16);
				break;
			case 112: // moi coins fetch failed
				sendUIMessage("", 17);
				break;
			default:
				break;
			}
		}
	}

	// UI handler class
	/**
	 * Handler carrying out UI operations on the activity's main thread.
	 */
	public static class UIHandlerSearch extends Handler {
		/**
		 * Held weakly so that messages still queued after the activity is destroyed do not keep it
		 * reachable. Each use calls get() again rather than caching the activity.
		 */
		final WeakReference<MoiSearchPlayersAct> mTarget;

		UIHandlerSearch(MoiSearchPlayersAct target) {
			mTarget = new WeakReference<MoiSearchPlayersAct>(target);
		}

		private static final int UI_DIALOG_ERR_AND_EXIT = 4;
		private static final int UI_REFRESH_LIST = 3;
		private static final int UI_REFRESH_LIST_APPEND = 5; // append the added
																// item to the
																// list
		private static final int UI_REFRESH_LIST_NOAPPEND = 6; // do not append
																// the item in
																// the list
		private static final int UI_INFLATE_FRIENDS = 7; // to inflate user
															// challenge
															// friends
		private static final int UI_INFLATE_MESSAGES = 8; // to indicate the
															// incoming
															// messages
		private static final int UI_INFLATE_IAPPAGE = 9; // to inflate iap page
		private static final int UI_PAY_SUCC = 10;
		private static final int UI_PAY_FAIL = 11;
		private static final int UI_PAY_TIMEOUT = 12;
		private static final int UI_PAY_ABORT = 13;
		private static final int UI_SET_TXNID = 14;
		private static final int UI_TXN_ERR = 15;
		private static final int MOICOINS_FETCH_SUCCESS = 16; // to update the
																// number of
																// moicoins once
																// decremented
																// earned
		private static final int MOICOINS_FETCH_FAILED = 17; // to update the
																// number of
																// moicoins once
																// decremented
																// earned

		final void exitApp() {
			MoiSearchPlayersAct target = mTarget.get();
			target.finish();
		}

		@Override
		public void handleMessage(Message msg) {
			MoiSearchPlayersAct target = mTarget.get();
			if (target == null) return; // closed and collected: nothing left to update

			switch (msg.what) {
			case UI_REFRESH_LIST: // showing the loading state
				target.nodata_txt_vw.setVisibility(View.GONE);
				target.loading_bar.setVisibility(View.VISIBLE);
				break;
			case UI_DIALOG_ERR_AND_EXIT:
				if (msg.obj.toString() == "")
					exitApp();
				else {
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(target);
					alertDialogBuilder.setTitle("LeaderBoard");
					alertDialogBuilder.setMessage(msg.obj.toString()).setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							// if this button is clicked, close
							// current activity
							exitApp();
						}
					});
					// create alert dialog
					AlertDialog alertDialog = alertDialogBuilder.create();
					// show it
					alertDialog.show();
				}
				break;
			case UI_REFRESH_LIST_APPEND: // UI_REFRESH for list update
				// The results are read from the engine's "search" store, not from msg.obj, which
				// is empty for this id.
				ArrayList<MoiListRows> displayItems = target.nUtilObj.GetDisplayItems("search");
				// reading the list of leader-board users
				// if there is data then update the UI else indicate the
				// error
				if (displayItems.size() > 0) {
					target.players_listview.setVisibility(View.VISIBLE);
					target.loading_bar.setVisibility(View.GONE);
					target.nodata_txt_vw.setVisibility(View.GONE);
					// forcing the custom adapter to repaint
					target.chall_adapter.upDateList(displayItems);
				} else {
					// could not find any players for search string
					target.loading_bar.setVisibility(View.GONE);
					target.nodata_txt_vw.setVisibility(View.VISIBLE);

				}
				break;

			case UI_REFRESH_LIST_NOAPPEND: // no search results, hide the list
				target.players_listview.setVisibility(View.GONE);
				target.loading_bar.setVisibility(View.GONE);
				target.nodata_txt_vw.setVisibility(View.VISIBLE);
				break;

			case UI_INFLATE_FRIENDS:
				if (target.nUtilObj.getLocalUser().friends_list.size() > 0) {
					target.loading_bar.setVisibility(View.GONE);
					target.nodata_txt_vw.setVisibility(View.GONE);
					target.chall_adapter.upDateList(target.search_list);
				} else {
					// if there are no friends then we need to inform user
					// that there are no friends to challenge
					target.loading_bar.setVisibility(View.GONE);
					target.nodata_txt_vw.setVisibility(View.VISIBLE);
					target.nodata_txt_vw.setText("You Have No Friends To Challenge");
				}
				break;
			case UI_INFLATE_MESSAGES:
				ArrayList<MoiListRows> msgs = target.nUtilObj.GetMessages();
				if (msgs.size() > 0) {
					target.players_listview.setVisibility(View.VISIBLE);
					target.loading_bar.setVisibility(View.GONE);
					target.nodata_txt_vw.setVisibility(View.GONE);
					target.chall_adapter.upDateList(msgs);
				} else {
					// when opened from the home screen and there are no
					// messages, exit the activity
					if (target.intent_from_homeact) {
						target.finish();
					}
					// if there are no messages then we need to inform
					// user
					target.loading_bar.setVisibility(View.GONE);
					target.nodata_txt_vw.setVisibility(View.VISIBLE);
					target.nodata_txt_vw.setText("No Messages");
				}

				break;
			case UI_INFLATE_IAPPAGE:
				ArrayList<MoiListRows> iap_list = target.nUtilObj.getIapList();
				if (iap_list.size() > 0) {
					target.players_listview.setVisibility(View.VISIBLE);
					target.loading_bar.setVisibility(View.GONE);
					target.nodata_txt_vw.setVisibility(View.GONE);
					target.chall_adapter.upDateList(iap_list);
				} else {
					// if there are no purchase items then we need to inform
					// user of the error
					target.loading_bar.setVisibility(View.GONE);
					target.nodata_txt_vw.setVisibility(View.VISIBLE);
					target.nodata_txt_vw.setText("Server Error");
				}
				break;

			case UI_PAY_SUCC:

				try {
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(target);
					alertDialogBuilder.setTitle(MoiGameConfig.curr_gameName);
					alertDialogBuilder.setMessage("Congratulations! Your payment was successful").setCancelable(false)
							.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int id) {
									dialog.dismiss();
									// send webservice call after to update
									// success for the item puchased
									MoiSearchPlayersAct target = mTarget.get();
									target.nUtilObj.sendPurchasestatus(target.purch_item, "pay_success");

								}
							});
					AlertDialog alertduilg = alertDialogBuilder.create();
					alertduilg.show();
				} catch (Exception e) {
				}
				break;

			case UI_PAY_FAIL:
				// purch_item is the coin row chosen in the list click listener, and the status is
				// reported against it.
				target.nUtilObj.sendPurchasestatus(target.purch_item, "pay_fail");
				target.showAlert("Sorry!! Your Payment Failed. Please try again later");
				break;

			case UI_PAY_TIMEOUT:
				target.nUtilObj.sendPurchasestatus(target.purch_item, "pay_timeout");
				// create Alert Dialog
				target.showAlert("The payment processing has taken longer than expected. It is still under process. In case you recieve an sms confirming your payment, you will be able to play the game");
				break;

			case UI_PAY_ABORT:
				target.nUtilObj.sendPurchasestatus(target.purch_item, "pay_abort");
				break;

			case UI_SET_TXNID:
				target.BuyGame("");
				break;

			case MOICOINS_FETCH_SUCCESS: // starting game if moicoins len > limit
				if (msg.obj.toString() != "")
					target.showAlert(msg.obj.toString());

				target.startGame();
				break;

			case UI_TXN_ERR:
				// the progress dialog exists only if it was shown before
				if (target.progressDlg != null) {
					target.progressDlg.dismiss();
				}
				target.showAlert("Sorry!! Your Payment Failed. Please try again later");
				break;
			case MOICOINS_FETCH_FAILED:
				break;
			}
			// Default processing runs after every case, including unknown ids.
			super.handleMessage(msg);
		}
	}

	// Custom ViewHolder class
	/**
	 * custom view holder object to hold button and text view of each custom
	 * list box
	 */
	public static class SelectViewHolder {
		private TextView player_name1; // friend name associated to this view
		private Button chall_button; // challenge button hanlde to send the
										// challenge

		public SelectViewHolder() {
		}

		public SelectViewHolder(TextView textView, Button checkBox) {
			this.chall_button = checkBox;
			this.player_name1 = textView;
		}

		public Button getCheckBox() {
			return chall_button;
		}

		public void setCheckBox(Button checkBox) {
			this.chall_button = checkBox;
		}

		public TextView getTextView() {
			return player_name1;
		}

		public void setTextView(TextView textView) {
			this.player_name1 = textView;
		}
	}

}
