/*
 * Checks the rank screen shown at a challenged game's end and the replies the challenger gets. A
 * second player sends three challenges to the first, whose saved token lets the test sign in as
 * them again. Each challenge is answered by a game end scoring below, equal to and above the
 * challenger's 120, so the order of GetMessages must match results and scores. A fourth game end
 * then challenges from the rank list. The challenger's messages must hold all four texts in that
 * order.
 */
package com.torletor.leaderboard2.ui;

import static com.torletor.leaderboard2.ui.LibScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.torletor.leaderboard2.core.CustomLeaderBoard;
import com.torletor.leaderboard2.core.MoiGameConfig;
import com.torletor.leaderboard2.core.MoiListRows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class ChallengeResultTest {

	@Before
	public void setUp() throws Exception {
		LibScreens.reset();
	}

	/** Rank screen after a challenged game: lost, tie and won, each reported to the challenger; then the ranks' Challenge. */
	@Test
	public void challengeResults() throws Exception {
		signIn("Kobi", null);
		String kobi = token();
		MoiListRows kobiRow = me();
		// Set before the second player signs in, so each of their challenges carries 120: then 100
		// loses, 120 ties and 150 wins.
		MoiGameConfig.userScore = 120;
		signIn("Rook Fan", null);
		String rook = token();
		for (int i = 0; i < 3; i++) {
			net().sendChallengeToServer(kobiRow);
			// Lets each challenge request finish before the next is sent, keeping their order on
			// the server.
			settle();
		}

		signIn("Kobi", kobi);
		// A copy, so the indexes used below stay fixed while the game ends are reported.
		List<MoiListRows> challenges = new ArrayList<MoiListRows>(net().GetMessages());
		String[] results = { "'You Lost'", "'Its a Tie'", "'You Won The Challenge'" };
		long[] scores = { 100, 120, 150 };
		for (int i = 0; i < 3; i++) {
			// as the messages screen's Accept leaves it before the game
			MoiGameConfig.isChallenge = true;
			MoiGameConfig.challenge_ID = challenges.get(i).challenge_id;
			MoiGameConfig.challenge_Req = "accepted";
			MoiGameConfig.challenger_score = challenges.get(i).moi_chlg_score;
			MoiGameConfig.userScore = 0;
			// The result text is found on the rank screen opened for this score; settle then lets
			// the report to the challenger go out before the next game.
			assertNotNull(find(gameOver(scores[i]), TextView.class, results[i]));
			settle();
		}

		// A plain game end with 160, no longer a challenge, whose rank list fills from the server
		// later.
		ListView ranks = find(gameOver(160), ListView.class, null);
		waitFor(() -> ranks.getAdapter().getCount() == 2);
		// The first row is the signed-in player, whose Challenge button is hidden. The second
		// row's button challenges the other player to beat 160.
		assertEquals(View.GONE, find(ranks.getAdapter().getView(0, null, ranks), Button.class, "Challenge").getVisibility());
		find(ranks.getAdapter().getView(1, null, ranks), Button.class, "Challenge").performClick();
		assertEquals("Challenged Rook Fan Sucessfully", ShadowToast.getTextOfLatestToast());
		settle();

		signIn("Rook Fan", rook);
		List<String> texts = new ArrayList<String>();
		for (MoiListRows m : net().GetMessages())
			texts.add(m.moi_message);
		assertEquals(Arrays.asList("Kobi took your challenge and lost with 100 in " + MoiGameConfig.curr_gameName,
				"Kobi took your challenge and tied with 120 in " + MoiGameConfig.curr_gameName,
				"Kobi took your challenge and won with 150 in " + MoiGameConfig.curr_gameName,
				"Kobi challenges you to beat 160 in " + MoiGameConfig.curr_gameName), texts);
	}

	/** The game's end: CustomLeaderBoard.launchChallengeAct opens the rank screen. */
	private View gameOver(long score) {
		// Starts the rank screen through the same static call a game uses, then builds the started
		// intent into a running activity and returns its root view.
		Context app = RuntimeEnvironment.getApplication();
		CustomLeaderBoard.launchChallengeAct(app, MoiGameConfig.curr_gameName, "YOUR_GAME_ID", "YOUR_DEVELOPER_ID", score, "DEFAULT");
		return Robolectric.buildActivity(MoiPlayerRankAct.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity())
				.setup().get().getWindow().getDecorView();
	}
}
