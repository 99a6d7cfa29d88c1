/*
 * Checks screens built directly, not through the launcher: account rename, a friend's profile,
 * terms, the levels leaderboard and the rate prompt. setUp points the library at API and fixes the
 * game's id and name. Other players are made by raw JSON posts to that URL with their own tokens.
 * The screen under test acts as MoiUserItem.localserver_usertoken or as the token in preferences.
 */
package com.torletor.leaderboard2.ui;

import static com.torletor.leaderboard2.ui.LibScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.torletor.leaderboard2.core.MoiGameConfig;
import com.torletor.leaderboard2.core.MoiGameRowItem;
import com.torletor.leaderboard2.core.MoiListRows;
import com.torletor.leaderboard2.core.MoiUserItem;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTabHost;

import stubserver.StubServer;

/** Account, friend profile, terms, levels leaderboard, rate prompt. */
@RunWith(RobolectricTestRunner.class)
public class MissingScreensTest {

	/**
	 * The base URL the library is given in setUp and the URL post writes to, so both reach the
	 * same server.
	 */
	private static final String API = "http://wrapper.example/moitribe/api/moitribe.req.php";

	@Before
	public void setUp() throws Exception {
		// Runs before reset, so the fields reset sets take reset's values whatever initialize put
		// there.
		new MoitribeRes().initialize();
		LibScreens.reset();
		// Set after reset, since the library reads these for every request and tab.
		MoiGameConfig.GLO_Moi_BaseUrl = API;
		MoiGameConfig.curr_gameId = "cbntob";
		MoiGameConfig.curr_gameName = "Sky Runner";
	}

	@Test
	public void accountRenameIsStoredOn114AndReportedTakenOn113() throws Exception {
		// The account screen acts as the player whose token and name are in preferences.
		prefs().edit().putString("usertoken", "tokA").putString("username", "PlayerOne").commit();
		final MoiLeaderAccountAct act = Robolectric.buildActivity(MoiLeaderAccountAct.class).setup().get();
		act.uiObj.add_friend_button.performClick();
		rename("Kobi Fan", () -> prefs().getString("username", "").equals("Kobi Fan"));
		assertEquals("Player : Kobi Fan", act.uiObj.username.getText().toString());

		// another player asks for the same name
		prefs().edit().putString("usertoken", "tokB").putString("username", "PlayerTwo").commit();
		final MoiLeaderAccountAct other = Robolectric.buildActivity(MoiLeaderAccountAct.class).setup().get();
		other.uiObj.add_friend_button.performClick();
		// The same name in lower case is still refused as taken.
		rename("kobi fan", () -> other.uiObj.text_message_vw.getVisibility() == View.VISIBLE);
		assertEquals("User Name Already Exists", other.uiObj.text_message_vw.getText().toString());
		// A refused name changes neither the stored name nor the header.
		assertEquals("PlayerTwo", prefs().getString("username", ""));
		assertEquals("Player : PlayerTwo", other.uiObj.username.getText().toString());
	}

	@Test
	public void friendProfileListsFriendsAndGamesOn100AndSaysNothingOn104() throws Exception {
		// This player scores 120 on the default level, so she has one game to list.
		String fatima = player("tokF", "Fatima");
		post("tokF", "updateUser", "updateScore", "DEFAULT", 120, "");
		String gopal = player("tokG", "Gopal");
		// The second player adds the first as a friend, and the profile below shows the friendship
		// from her side too.
		post("tokG", "myfriends", "addfriend", "DEFAULT", 0, fatima);
		String loner = player("tokL", "Loner");
		// The viewer is none of these players.
		MoiUserItem.localserver_usertoken = "tokMe";

		final MoiLeaderFriendsAct act = openFriend(fatima);
		// Her profile lists the friend first and then a game row for this game.
		waitFor(() -> act.uiObj.list_options.getAdapter().getCount() == 2);
		ListAdapter rows = act.uiObj.list_options.getAdapter();
		assertEquals("Gopal", ((MoiListRows) rows.getItem(0)).ldb_user_Name);
		assertTrue(rows.getItem(1) instanceof MoiGameRowItem);
		assertEquals("Sky Runner", ((MoiListRows) rows.getItem(1)).ldb_game_name);
		assertEquals(View.GONE, act.uiObj.no_items2.getVisibility());

		// No score sent, so this profile has the friend row alone.
		final MoiLeaderFriendsAct noGames = openFriend(gopal);
		waitFor(() -> noGames.uiObj.list_options.getAdapter().getCount() == 1);
		assertEquals("Fatima", ((MoiListRows) noGames.uiObj.list_options.getAdapter().getItem(0)).ldb_user_Name);

		// No friends and no games: the list stays empty and the screen says so.
		final MoiLeaderFriendsAct empty = openFriend(loner);
		waitFor(() -> empty.uiObj.no_items2.getVisibility() == View.VISIBLE);
		assertEquals("Nothing Available", empty.uiObj.no_items2.getText().toString());
	}

	@Test
	public void termsShowTheServersTextAndCloseFinishes() {
		// The text the screen shows comes from this static field.
		MoiGameConfig.termscondText = "Play fair, no bots.";
		MoiTermsAndConditionsAct act = Robolectric.buildActivity(MoiTermsAndConditionsAct.class).setup().get();
		assertEquals("Play fair, no bots.", act.uiObj.terms_textvw.getText().toString());
		act.uiObj.close_button_tour.performClick();
		assertTrue(act.isFinishing());
	}

	@Test
	public void levelLeaderboardAsksForTheChosenLevelAndShowsItsTabs() throws Exception {
		// Two levels, so the picker has two entries and each one asks for its own tab.
		MoiGameConfig.Moi_hasLevels = true;
		MoiGameConfig.levels.clear();
		MoiGameConfig.levels.addAll(Arrays.asList("level-1", "level-2"));
		player("tokF", "Fatima");
		// One player on each level, so each level's list has a single row.
		post("tokF", "updateUser", "updateScore", "level-2", 300, "");
		player("tokG", "Gopal");
		post("tokG", "updateUser", "updateScore", "level-1", 200, "");
		MoiUserItem.localserver_usertoken = "tokMe";

		final MoiLeaderBoardLevel act = Robolectric.buildActivity(MoiLeaderBoardLevel.class).setup().get();
		final ShadowTabHost tabs = shadowOf(act.uiObj.tab_host3);
		// the picker's first level is asked for as the page opens
		waitFor(() -> tabs.getSpecByTag("level-1") != null);
		// Picks the second level without animation, which asks the server for it.
		act.uiObj.leader_spinner.setSelection(1, false);
		waitFor(() -> tabs.getSpecByTag("level-2") != null);
		// The chosen level is kept in MoiGameConfig for later requests.
		assertEquals("level-2", MoiGameConfig.lb_game_level);
		assertNotNull(tabs.getSpecByTag("friends"));
		assertEquals(View.GONE, act.uiObj.prog_leaderlvl.getVisibility());

		// under Robolectric a tab's activity is not started: play the host's part
		Intent content = shadowOf(tabs.getSpecByTag("level-2")).getContentAsIntent();
		Activity inner = Robolectric.buildActivity(MoiLeaderLevelInner.class, content).setup().get();
		// The list is the first child of the layout under android.R.id.content.
		ViewGroup page = (ViewGroup) ((ViewGroup) inner.findViewById(android.R.id.content)).getChildAt(0);
		ListAdapter rows = ((ListView) page.getChildAt(0)).getAdapter();
		assertEquals(1, rows.getCount());
		// Only the level-2 player, not the level-1 one.
		assertEquals("Fatima", ((MoiListRows) rows.getItem(0)).ldb_user_Name);

		// no server: the error text
		StubServer.stop();
		try {
			act.uiObj.leader_spinner.setSelection(0, false);
			waitFor(() -> act.uiObj.nodata_txtvw.getVisibility() == View.VISIBLE);
		} finally {
			// Restarted in finally, so later tests have a server even when this one fails.
			StubServer.start();
		}
		// The progress view is hidden after a failure too.
		assertEquals(View.GONE, act.uiObj.prog_leaderlvl.getVisibility());
	}

	@Test
	public void ratePromptWaitsForLaunchesAndDaysThenOpensTheMarket() {
		// The prompt needs at least 3 launches and 2 days since the first launch.
		MoiGameConfig.moi_Rate_Dlg_launches = 3;
		MoiGameConfig.moi_Rate_Dlg_Days = 2;
		MoiGameConfig.game_package = "com.nordedex.game.cbntob";
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		SharedPreferences rate = act.getSharedPreferences("moirategame", Context.MODE_PRIVATE);
		// Clears any earlier count and dates kept by the prompt.
		rate.edit().clear().commit();
		for (int i = 0; i < 3; i++)
			moiRateGame.app_launched(act);
		// three launches, but on the first day
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// Every launch is counted even when no prompt shows.
		assertEquals(3, rate.getLong("launch_count", 0));

		// Moves the first launch back 3 days, 259200000 ms, past the 2-day wait.
		rate.edit().putLong("date_firstlaunch", System.currentTimeMillis() - 3 * 24 * 3600 * 1000L).commit();
		// Fourth launch: 4 launches and 3 days both pass the thresholds, so the dialog shows.
		moiRateGame.app_launched(act);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// The positive button opens the market page of game_package.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		Intent market = shadowOf(act).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.nordedex.game.cbntob", market.getDataString());

		// rated: never asked again
		ShadowAlertDialog.reset();
		moiRateGame.app_launched(act);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	/**
	 * Only the friends key is set, and the profile screen fetches the rest from the server.
	 */
	private static MoiLeaderFriendsAct openFriend(String friendskey) {
		MoiListRows row = new MoiUserItem();
		row.server_frndskey = friendskey;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoiLeaderFriendsAct.class);
		intent.putExtra("intent_friend", row);
		return Robolectric.buildActivity(MoiLeaderFriendsAct.class, intent).setup().get();
	}

	/** Another player's app at the stand-in; returns the friends key the server gave. */
	private static String player(String token, String name) throws Exception {
		// Registers a player with this token and name; the friends key is read from the reply's
		// user object.
		return post(token, "bulkinitialization", "NA", "DEFAULT", 0, name).getJSONObject("user").getString("friendskey");
	}

	// arg: the name (bulkinitialization) or the friends key (myfriends)
	private static JSONObject post(String token, String req, String act, String level, long score, String arg)
			throws Exception {
		// arg fills both fields, since each request reads only the one it needs.
		JSONObject user = new JSONObject().put("usertoken", token).put("name", arg).put("friendskey", arg);
		JSONObject game = new JSONObject().put("app_key", "cbntob").put("app_name", "Sky Runner")
				.put("lblevel", level).put("score", "" + score);
		JSONObject body = new JSONObject().put("request_type", req).put("action_type", act)
				.put("auth", new JSONObject().put("user", user).put("game", game));
		HttpURLConnection c = (HttpURLConnection) new URL(API).openConnection();
		c.setDoOutput(true);
		OutputStream out = c.getOutputStream();
		out.write(new JSONObject().put("body", body).toString().getBytes("UTF-8"));
		out.close();
		// The delimiter \A makes the whole reply one token; an empty reply throws here.
		Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A");
		// Only the reply's body object is returned.
		return new JSONObject(in.next()).getJSONObject("body");
	}
}
