/*
 * Checks the leaderboard screen and the lists in its tabs. It has one tab per type the server
 * sends, players best first, and rows that open a profile or the own account. The inner list is
 * refetched once the session timeout runs out, even on a reopened screen. Players are made by
 * signing in with MoiGameConfig.userScore set first, so each first start sends that score. The
 * inner list is built by the test after choosing a tab, and it takes its type from that choice.
 */
package com.torletor.leaderboard2.ui;

import static com.torletor.leaderboard2.ui.LibScreens.settle;
import static com.torletor.leaderboard2.ui.LibScreens.signIn;
import static com.torletor.leaderboard2.ui.LibScreens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.torletor.leaderboard2.core.MoiGameConfig;
import com.torletor.leaderboard2.core.MoiListRows;
import com.torletor.leaderboard2.core.MoiNetworkUtils;

import java.time.Duration;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LeaderBoardTest {

	@Before
	public void setUp() throws Exception {
		LibScreens.reset();
	}

	/** One tab per leaderboard type, its players best first; a row opens the player or the own account. */
	@Test
	public void tabsListPlayersInScoreOrderAndRowsOpenProfiles() throws Exception {
		// Scores 300, 700 and 500, signed in in that order, so the list must read 700, 500, 300,
		// with the last player, still signed in, marked You.
		MoiGameConfig.userScore = 300;
		signIn("Rook", null);
		MoiGameConfig.userScore = 700;
		signIn("Cleo", null);
		MoiGameConfig.userScore = 500;
		signIn("Bram", null);
		// Built from the current player's state, with the types the sign-in reply left in the
		// network layer.
		Robolectric.buildActivity(MoiLeaderBoard.class).setup();
		JSONArray types = MoiNetworkUtils.getInstance().leaderboard_types;
		assertEquals(4, types.length());
		for (int t = 0; t < types.length(); t++)
			assertEquals(MoiLeaderBoardInner.class.getName(), shadowOf(shadowOf(MoiLeaderBoard.tabHost)
					.getSpecByTag(types.getString(t))).getContentAsIntent().getComponent().getClassName());

		// Under Robolectric the tab host starts no tab activity: the test starts the shown tab's.
		MoiLeaderBoard.tabHost.setCurrentTab(0);
		MoiLeaderBoardInner daily = Robolectric.buildActivity(MoiLeaderBoardInner.class).setup().get();
		assertEquals(3, daily.adapter2.getCount());
		// Each row's visible texts joined by LibScreens.text: rank, name, an empty text, score and
		// Player or You.
		assertEquals("1|Cleo||700|Player|", text(daily.adapter2.getView(0, null, daily.listview)));
		assertEquals("2|Bram||500|You|", text(daily.adapter2.getView(1, null, daily.listview)));
		assertEquals("3|Rook||300|Player|", text(daily.adapter2.getView(2, null, daily.listview)));
		MoiLeaderBoard.tabHost.setCurrentTab(3);
		MoiLeaderBoardInner friends = Robolectric.buildActivity(MoiLeaderBoardInner.class).setup().get();
		// The friends tab, the fourth type, lists one row for a player who added no friends.
		assertEquals(1, friends.adapter2.getCount());

		// A row of another player opens the friend profile with that player's row as a serialized
		// extra.
		daily.listview.performItemClick(null, 0, 0);
		Intent profile = shadowOf(daily).getNextStartedActivity();
		assertEquals(MoiLeaderFriendsAct.class.getName(), profile.getComponent().getClassName());
		assertEquals("Cleo", ((MoiListRows) profile.getSerializableExtra("intent_friend")).ldb_user_Name);
		// The player's own row opens the account screen instead.
		daily.listview.performItemClick(null, 1, 1);
		assertEquals(MoiLeaderAccountAct.class.getName(), shadowOf(daily).getNextStartedActivity().getComponent().getClassName());
	}

	/** Closed and opened again, the leaderboard still fetches its players anew once their time is up. */
	@Test
	public void reopenedLeaderboardFetchesItsPlayersAgain() throws Exception {
		MoiGameConfig.userScore = 300;
		signIn("Rook", null);
		ActivityController<MoiLeaderBoard> board = Robolectric.buildActivity(MoiLeaderBoard.class).setup();
		// Both screens are closed before the timeout, so only a reopened screen can show the new
		// score.
		Robolectric.buildActivity(MoiLeaderBoardInner.class).setup().pause().stop().destroy();
		board.pause().stop().destroy();
		// the closed screen's time runs out first: it fetches nothing more
		refreshTime();
		// Raises the score on the server to 900 while no leaderboard is open.
		MoiNetworkUtils.sendGameScore(900);
		settle();

		Robolectric.buildActivity(MoiLeaderBoard.class).setup();
		MoiLeaderBoard.tabHost.setCurrentTab(0);
		ActivityController<MoiLeaderBoardInner> daily = Robolectric.buildActivity(MoiLeaderBoardInner.class).setup();
		// The reopened list still shows 300 until its own timeout has passed.
		assertEquals("1|Rook||300|You|", text(daily.get().adapter2.getView(0, null, daily.get().listview)));
		refreshTime();
		// Pausing and resuming after the timeout makes the list fetch again and show 900.
		daily.pause().resume();
		assertEquals("1|Rook||900|You|", text(daily.get().adapter2.getView(0, null, daily.get().listview)));
	}

	/**
	 * Advances the main looper by the network layer's session timeout in milliseconds, then waits
	 * for any request the timer started.
	 */
	private static void refreshTime() throws Exception {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MoiNetworkUtils.getInstance().leaderboard_session_timeout));
		settle();
	}
}
