package com.torletor.leaderboard2.ui;

import static com.torletor.leaderboard2.ui.LibScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;


@RunWith(RobolectricTestRunner.class)
public class TournamentsTest {

	@Before
	public void setUp() throws Exception {
		LibScreens.reset();
		// home adds its tabs once the messages screen it opened (no messages: it closes itself) is gone
		signIn("Rook Fan", null);
		Robolectric.buildActivity(MoiSearchPlayersAct.class, messages).setup().destroy();
		idle();
	}

	/** Tournaments tab: the list, a row's detail with its prizes, Join reaches the server and reads "Joined". */
	@Test
	public void listDetailAndJoin() throws Exception {
		final ListView list = find(tab("1"), ListView.class, null);
		waitFor(() -> list.getAdapter().getCount() == 2);
		View row = list.getAdapter().getView(0, null, list);
		assertNotNull(find(row, TextView.class, "Laddu Cup"));
		View detail = detail(list, row);
		assertNotNull(find(detail, TextView.class, "Cricket bat"));
		final Button join = find(detail, Button.class, "Join");
		join.performClick();
		waitFor(() -> join.getText().toString().equals("Joined"));
	}

	/** Screens closed and collected before the server's reply: the reply updates nothing and crashes nothing. */
	@Test
	public void repliesAfterTheScreenIsGone() throws Exception {
		ListView list = find(tab("1"), ListView.class, null);
		waitFor(() -> list.getAdapter().getCount() == 2);
		Button join = find(detail(list, list.getAdapter().getView(0, null, list)), Button.class, "Join");
		join.performClick();
		closedAndCollected((Activity) join.getContext(), MoiTournamentDetailAct.uihandlerobj);
		settle();
		assertEquals("Join", join.getText().toString());

		MoiTournamentsAct tour = Robolectric.buildActivity(MoiTournamentsAct.class, content("1")).create().get();
		closedAndCollected(tour, MoiTournamentsAct.UIHandlerA);
		settle();
		assertEquals(0, tour.adapter1.getCount());
	}

	/** Winners tab: the closed tournament, and its detail lists the winning players. */
	@Test
	public void winnersAndTheirPlayers() throws Exception {
		ListView list = find(tab("3"), ListView.class, null);
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertNotNull(find(row, TextView.class, "Banana Sprint"));
		ListView players = find(detail(list, row), ListView.class, null);
		assertEquals(View.VISIBLE, players.getVisibility());
		assertNotNull(find(players.getAdapter().getView(1, null, players), TextView.class, "Wren Hale"));
	}

	/** No connection: the tournaments tab says so, and that there are no tournaments. */
	@Test
	public void noConnection() throws Exception {
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		assertEquals(View.VISIBLE, find(tab("1"), TextView.class, "No Tournaments").getVisibility());
		assertEquals("We are unable to connect to the internet!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	/** Plays the host's part for the home screen's tab with this tag: selects it and starts its activity. */
	private View tab(String tag) {
		return Robolectric.buildActivity(MoiTournamentsAct.class, content(tag)).setup().get().getWindow().getDecorView();
	}

	/** Selects the home screen's tab with this tag; the intent of its activity. */
	private Intent content(String tag) {
		MoiHomeAct.tabHost.setCurrentTabByTag(tag);
		return shadowOf(shadowOf(MoiHomeAct.tabHost).getSpecByTag(tag)).getContentAsIntent();
	}

	private View detail(ListView list, View row) {
		list.performItemClick(row, 0, 0);
		Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		Activity act = Robolectric.buildActivity(MoiTournamentDetailAct.class, detail).setup().get();
		return act.getWindow().getDecorView();
	}
}
