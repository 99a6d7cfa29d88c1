package com.torletor.leaderboard2.ui;

import static com.torletor.leaderboard2.ui.LibScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torletor.leaderboard2.core.MoiGameConfig;
import com.torletor.leaderboard2.core.MoiListRows;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class MessagesSearchTest {

	@Before
	public void setUp() throws Exception {
		LibScreens.reset();
	}

	/** Search: empty text is refused, a name lists the players (with a request right behind), Add Friend makes them friends at once. */
	@Test
	public void searchAddsAFriend() throws Exception {
		signIn("Kobi", null);
		signIn("Rook Fan", null);
		String rook = token();
		View screen = open(null);
		ImageView go = find(screen, ImageView.class, null);
		go.performClick();
		assertEquals("Enter atleast 1 character", ShadowToast.getTextOfLatestToast());

		find(screen, EditText.class, null).setText("kob");
		go.performClick();
		net().requstFriendslist(me()); // a request sent at once after the search must not take its place
		ListView list = find(screen, ListView.class, null);
		waitFor(() -> list.getAdapter().getCount() == 1);
		assertNotNull(find(row(list, 0), TextView.class, "Kobi"));
		find(row(list, 0), Button.class, "Add Friend").performClick();
		assertEquals(0, list.getAdapter().getCount());
		assertEquals("Kobi is added as your friend", ShadowToast.getTextOfLatestToast());
		settle();
		assertEquals(1, find(open("challengeact"), ListView.class, null).getAdapter().getCount());

		signIn("Rook Fan", rook);
		assertEquals("Kobi", net().getLocalUser().friends_list.get(0).ldb_user_Name);
	}

	/** Nothing to list: a search without a match says so, and so does a friends list without friends. */
	@Test
	public void emptyLists() throws Exception {
		signIn("Rook Fan", null);
		View search = open(null);
		find(search, EditText.class, null).setText("nobody");
		find(search, ImageView.class, null).performClick();
		TextView none = find(search, TextView.class, "Not Available");
		waitFor(() -> none.getVisibility() == View.VISIBLE);
		// the same search from a screen closed and collected before the reply: it updates nothing and crashes nothing
		View gone = open(null);
		EditText text = find(gone, EditText.class, null);
		text.setText("nobody");
		find(gone, ImageView.class, null).performClick();
		closedAndCollected((Activity) text.getContext(), MoiSearchPlayersAct.uiHandlerch);
		settle();
		assertEquals(View.GONE, find(gone, TextView.class, "Not Available").getVisibility());
		assertNotNull(find(open("challengeact"), TextView.class, "You Have No Friends To Challenge"));
	}

	/** Friends list: Challenge reaches the friend's next messages; Invite (a friend new to the game) theirs. */
	@Test
	public void challengeAndInviteFriends() throws Exception {
		MoiGameConfig.userScore = 300;
		signIn("Kobi", null);
		String kobi = token();
		MoiListRows kobiRow = me();
		MoiGameConfig.userScore = 0;
		signIn("Cleo", null);
		String cleo = token();
		MoiListRows cleoRow = me();
		signIn("Rook Fan", null);
		String rook = token();
		open(null); // as its Add Friend does
		for (MoiListRows friend : new MoiListRows[] { kobiRow, cleoRow }) {
			net().addLeaderBoardFriend(friend);
			settle();
		}

		signIn("Rook Fan", rook);
		MoiGameConfig.userScore = 120;
		ListView list = find(open("challengeact"), ListView.class, null);
		assertEquals(2, list.getAdapter().getCount());
		find(row(list, 0), Button.class, "Challenge").performClick();
		assertEquals("Challenged Sucessfully", ShadowToast.getTextOfLatestToast());
		settle();
		find(row(list, 1), Button.class, "Invite").performClick();
		assertEquals("Invitation Sent", ShadowToast.getTextOfLatestToast());
		settle();

		signIn("Kobi", kobi);
		assertEquals("challenge", net().GetMessages().get(0).moi_message_type);
		assertEquals("120", net().GetMessages().get(0).moi_chlg_score);
		signIn("Cleo", cleo);
		assertEquals("invitation", net().GetMessages().get(0).moi_message_type);
	}

	/** Messages: claim prize opens its page, an invitation is accepted, a challenge declined, another accepted. */
	@Test
	public void messages() throws Exception {
		signIn(null, null);
		// a new player takes the name of a winner of the closed tournament
		rename("Tavi Moss", () -> prefs().getString("username", "").equals("Tavi Moss"));
		String tavi = token();
		MoiListRows taviRow = me();
		signIn("Rook Fan", null);
		String rook = token();
		MoiGameConfig.userScore = 120;
		for (int i = 0; i < 2; i++) {
			net().sendChallengeToServer(taviRow);
			settle();
		}
		net().sendInviteToServer(taviRow);
		settle();

		signIn("Tavi Moss", tavi);
		ListView list = find(Robolectric.buildActivity(MoiSearchPlayersAct.class, messages).setup().get().getWindow().getDecorView(),
				ListView.class, null);
		assertEquals(4, list.getAdapter().getCount());
		click(list, 0);
		assertEquals("http://www.moregames.example/prize/t1/w1", startedUrl());
		click(list, 2);
		assertEquals("http://www.moregames.example/runner", startedUrl());
		settle();
		MoiListRows declined = (MoiListRows) list.getAdapter().getItem(0);
		click(list, 0);
		dialogButton("Decline").performClick();
		assertEquals(1, list.getAdapter().getCount());
		// the opened claim prize left the screen's list only: the declined challenge leaves the kept messages too
		assertFalse(net().GetMessages().contains(declined));
		settle();
		String challenge = ((MoiListRows) list.getAdapter().getItem(0)).challenge_id;
		click(list, 0);
		dialogButton("Accept").performClick();
		assertEquals(MoiGameConfig.game_className, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
		assertTrue(MoiGameConfig.isChallenge);
		assertEquals(challenge, MoiGameConfig.challenge_ID);
		assertEquals("120", MoiGameConfig.challenger_score);

		signIn("Rook Fan", rook);
		assertEquals("Tavi Moss", net().getLocalUser().friends_list.get(0).ldb_user_Name);
		assertEquals("Tavi Moss declined your challenge in " + MoiGameConfig.curr_gameName, net().GetMessages().get(0).moi_message);
	}

	/** Coins: the packs from the server; a tap asks for a purchase, which stays unpaid. */
	@Test
	public void coins() throws Exception {
		signIn("Rook Fan", null);
		ListView list = find(open("IAP"), ListView.class, null);
		waitFor(() -> list.getAdapter().getCount() == 2);
		assertNotNull(find(row(list, 1), TextView.class, "500 Moitribe Coins"));
		click(list, 1);
		reply("purchase");
		assertEquals("0", MoiGameConfig.moi_coins);
	}

	@Test
	public void webViewLoadsItsUrl() {
		Intent page = new Intent(RuntimeEnvironment.getApplication(), MoiWebViewActivity.class).putExtra("url", "http://www.moregames.example/");
		WebView web = find(Robolectric.buildActivity(MoiWebViewActivity.class, page).setup().get().getWindow().getDecorView(), WebView.class, null);
		assertEquals("http://www.moregames.example/", shadowOf(web).getLastLoadedUrl());
	}

	private View open(String acttype) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), MoiSearchPlayersAct.class).putExtra("acttype", acttype);
		return Robolectric.buildActivity(MoiSearchPlayersAct.class, i).setup().get().getWindow().getDecorView();
	}

	private View row(ListView list, int i) {
		return list.getAdapter().getView(i, null, list);
	}

	private void click(ListView list, int i) {
		list.performItemClick(row(list, i), i, i);
	}

	private String startedUrl() {
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(MoiWebViewActivity.class.getName(), i.getComponent().getClassName());
		return i.getStringExtra("url");
	}

	private Button dialogButton(String text) {
		return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Button.class, text);
	}
}
