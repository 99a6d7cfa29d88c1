/*
 * Drives the rank screen a game opens at game over, using Robolectric. The screen is launched from
 * the intent that CustomLeaderBoard.launchChallengeAct starts, just as the game would start it.
 * The test then waits for the ranks to come back from the server. It checks the rows, the
 * challenge toast, the activities the buttons start, and the message shown for a score below the
 * session best. Two players sign in first so that the list has a rival to challenge.
 */
package com.torletor.leaderboard2.ui;

import static com.torletor.leaderboard2.ui.LibScreens.closedAndCollected;
import static com.torletor.leaderboard2.ui.LibScreens.find;
import static com.torletor.leaderboard2.ui.LibScreens.settle;
import static com.torletor.leaderboard2.ui.LibScreens.signIn;
import static com.torletor.leaderboard2.ui.LibScreens.text;
import static com.torletor.leaderboard2.ui.LibScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListAdapter;

import com.torletor.leaderboard2.core.CustomLeaderBoard;
import com.torletor.leaderboard2.core.MoiGameConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayerRankTest {

	private Application app;

	@Before
	public void setUp() throws Exception {
		// Reset runs before each test, so no test sees state left by an earlier one.
		LibScreens.reset();
		app = RuntimeEnvironment.getApplication();
	}

	/** After a game: the score goes up, the ranks come back; a lower score shows the best one instead. */
	@Test
	public void rankScreenSendsScoreListsRanksAndOpensItsScreens() throws Exception {
		// userScore is set before each sign-in. Cleo therefore carries 900 and later shows as rank
		// 2 with 900. Bram signs in last with 0, so he is the player whose game ends.
		MoiGameConfig.userScore = 900;
		signIn("Cleo", null);
		MoiGameConfig.userScore = 0;
		signIn("Bram", null);
		// 1200 beats Cleo's 900, so Bram takes row 0 and Cleo drops to row 1.
		MoiPlayerRankAct rank = gameOver(1200);
		final ListAdapter ranks = rank.uiObj.list_challenge1.getAdapter();
		// The adapter is filled only when the server replies, so the test polls until both rows
		// are there before reading them.
		waitFor(() -> ranks.getCount() == 2);
		assertEquals("1|Bram|1200|", text(ranks.getView(0, null, null)));
		View rival = ranks.getView(1, null, null);
		// Only the rival's row ends with a Challenge button; the player's own row stops after the
		// score.
		assertEquals("2|Cleo|900|Challenge|", text(rival));
		find(rival, Button.class, "Challenge").performClick();
		assertEquals("Challenged Cleo Sucessfully", ShadowToast.getTextOfLatestToast());

		rank.uiObj.seeLeaderBoard_btn.performClick();
		Intent board = shadowOf(rank).getNextStartedActivity();
		assertEquals(MoiLeaderBoard.class.getName(), board.getComponent().getClassName());
		assertTrue(board.getBooleanExtra("ingame", false));
		rank.uiObj.Challenge_btn.performClick();
		assertEquals("challengeact", shadowOf(rank).getNextStartedActivity().getStringExtra("acttype"));
		rank.uiObj.chall1_close_button.performClick();
		assertTrue(rank.isFinishing());

		// 1000 is below the 1200 already scored in this session, so the screen shows the best
		// score in no_data_txtvw instead of a rank.
		MoiPlayerRankAct lower = gameOver(1000);
		assertEquals("Your Have Scored 1000\nBest Score for This Session Is 1200", lower.uiObj.no_data_txtvw.getText().toString());

		// a rank screen closed and collected before the ranks come back: they update nothing and crash nothing
		MoiPlayerRankAct gone = Robolectric.buildActivity(MoiPlayerRankAct.class, launched(1300)).create().get();
		// The reply still arrives through the static handler uiHandlerch, which outlives the
		// screen. The list must stay empty rather than being filled or throwing.
		closedAndCollected(gone, MoiPlayerRankAct.uiHandlerch);
		settle();
		assertEquals(0, gone.uiObj.list_challenge1.getAdapter().getCount());
	}

	/**
	 * setup takes the activity through create, start and resume, so the rank request goes out as
	 * it would on a device.
	 */
	private MoiPlayerRankAct gameOver(long score) {
		return Robolectric.buildActivity(MoiPlayerRankAct.class, launched(score)).setup().get();
	}

	/** What the game's game over starts with this score. */
	private Intent launched(long score) {
		CustomLeaderBoard.launchChallengeAct(app, MoiGameConfig.curr_gameName, "YOUR_GAME_ID", "YOUR_DEVELOPER_ID", score, "DEFAULT");
		// The launch is caught from the application's shadow rather than run, so each screen is
		// built from exactly the extras the game would pass.
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(MoiPlayerRankAct.class.getName(), intent.getComponent().getClassName());
		return intent;
	}
}
