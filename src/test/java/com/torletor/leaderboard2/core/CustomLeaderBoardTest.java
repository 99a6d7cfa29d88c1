/*
 * Calls each way a game has into the library, both CustomLeaderBoard's static entry points and
 * MoiJSHandler's moiRank, and checks where each lands. It checks either the activity intent
 * started or the score the network layer reads back later. Every started intent is queued on the
 * application's shadow, and next() takes them in order, so each call and its next() must stay in
 * step.
 */
package com.torletor.leaderboard2.core;

import static com.torletor.leaderboard2.ui.LibScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.torletor.leaderboard2.ui.LibScreens;
import com.torletor.leaderboard2.ui.MoiHomeAct;
import com.torletor.leaderboard2.ui.MoiPlayerRankAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomLeaderBoardTest {

	/**
	 * The context every entry point is given; its shadow records the activities they start.
	 */
	private Application app;

	@Before
	public void setUp() throws Exception {
		// Clears the server, stored preferences, token, score flags and the network singleton, so
		// no earlier test's player or listener is seen here.
		LibScreens.reset();
		app = RuntimeEnvironment.getApplication();
	}

	/** The game's ways into the library reach their screen, or the server with the score. */
	@Test
	public void entryPointsReachTheirScreenOrServer() throws Exception {
		LibScreens.signIn("Bram", null);
		CustomLeaderBoard.launchLeaderboard(app, MoiGameConfig.curr_gameName, "YOUR_GAME_ID", "YOUR_DEVELOPER_ID");
		assertEquals(MoiHomeAct.class.getName(), next().getComponent().getClassName());

		// The intent this starts is run by LibScreens.home until the bulkinitialization reply is
		// in, and only then does the daily list hold 4321 as its first row.
		CustomLeaderBoard.submitScore(app, MoiGameConfig.curr_gameName, "YOUR_GAME_ID", "YOUR_DEVELOPER_ID", 4321);
		LibScreens.home(next());
		assertEquals("4321", MoiNetworkUtils.getInstance().GetLDBItems("daily").get(0).ldb_user_gamescore);

		final MoiNetworkUtils net = MoiNetworkUtils.getInstance();
		// The update is sent in the background, so the test polls until the updateuser list has a
		// row rather than reading it at once.
		CustomLeaderBoard.submitUpdatedScore(app, MoiGameConfig.curr_gameName, "YOUR_GAME_ID", "YOUR_DEVELOPER_ID", 5000);
		waitFor(() -> net.GetDisplayItems("updateuser").size() > 0);
		assertEquals("5000", net.GetDisplayItems("updateuser").get(0).ldb_user_gamescore);

		CustomLeaderBoard.launchChallengeActHigh(app, MoiGameConfig.curr_gameName, "YOUR_GAME_ID", "YOUR_DEVELOPER_ID", 300, 800, "level-2");
		MoiPlayerRankAct high = Robolectric.buildActivity(MoiPlayerRankAct.class, next()).setup().get();
		// Current score 300 and session best 800 both reach the rank screen's text.
		assertEquals("Your Have Scored 300\nBest Score for This Session Is 800", high.uiObj.no_data_txtvw.getText().toString());

		new MoiJSHandler(app).moiRank(6000, "DEFAULT");
		Intent rank = next();
		assertEquals(MoiPlayerRankAct.class.getName(), rank.getComponent().getClassName());
		assertEquals(6000, rank.getLongExtra("pastscore", 0));
		// A single score with the default level asks for the rank list; the two-score level call
		// below does not, and its default of true makes that check meaningful.
		assertTrue(rank.getBooleanExtra("showlist", false));
		new MoiJSHandler(app).moiRank(100, 200, "level-3");
		assertFalse(next().getBooleanExtra("showlist", true));

	}

	/**
	 * Null when nothing was started since the last call.
	 */
	private Intent next() {
		return shadowOf(app).getNextStartedActivity();
	}
}
