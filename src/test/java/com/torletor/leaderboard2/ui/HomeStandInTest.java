/*
 * Checks the home screen reached from the game's launcher. It covers the header the server's
 * bulkinitialization reply fills, the first-start flow of rows, tabs, username dialog and Play
 * Game, and a paid game's first start with two dialogs. Each test reaches home through LibScreens,
 * which runs LeaderAct then MoiHomeAct and waits for the messages intent home opens after the
 * reply. The checks read MoiHomeAct's static views, which belong to the latest home built.
 */
package com.torletor.leaderboard2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static com.torletor.leaderboard2.ui.LibScreens.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Button;
import android.widget.ListView;

import com.nordedex.game.cbntob.LeaderAct;
import com.torletor.leaderboard2.core.MoiGameConfig;
import com.torletor.leaderboard2.core.MoiListRows;
import com.torletor.leaderboard2.core.MoiNetworkUtils;
import com.torletor.leaderboard2.core.MoiUserItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeStandInTest {

	@Before
	public void setUp() throws Exception {
		LibScreens.reset();
	}

	/** Launcher -> home sends bulkinitialization; the header shows the name and picture the server keeps. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes pictures as the host does
	public void homeShowsThePlayerTheServerKnows() throws Exception {
		// A first start with a name but no token registers a new player, whose token the home
		// screen saves in preferences.
		signIn("Bram Fan", null);
		assertEquals("Player : Bram Fan", MoiHomeAct.display_username.getText().toString());
		String token = token();
		// A non-empty token shows the server gave this player one.
		assertNotEquals("", token);
		MoiListRows photo = me();
		photo.ldb_user_Name = "Bram Fan";
		photo.ldb_user_imgUrl = "/sdcard/photo.jpg";
		// A 40 by 30 picture, so the header's image can later be told apart by its width alone.
		net().sendupdatetoserver(photo, "image", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
		settle();

		// A new start without the stored name sends a generated one; the server answers with its own.
		signIn(null, token);
		assertEquals("Player : Bram Fan", MoiHomeAct.display_username.getText().toString());
		// Only the token was kept, and it is reused unchanged, so the reply is about the same
		// player and its name wins over the generated one.
		assertEquals(token, MoiUserItem.localserver_usertoken);
		MoiNetworkUtils net = MoiNetworkUtils.getInstance();
		assertEquals("Bram Fan", net.getLocalUser().ldb_user_Name);
		assertEquals("facebook", net.GetDisplayoptions().get(0).list_row_Name);
		// The four leaderboard types come from the same reply.
		assertEquals(4, net.leaderboard_types.length());
		// The picture is fetched and decoded after the reply, so the test polls until the header
		// shows the 40-pixel-wide bitmap.
		waitFor(() -> MoiHomeAct.user_pro_pic.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) MoiHomeAct.user_pro_pic.getDrawable()).getBitmap().getWidth() == 40);
	}

	/**
	 * A first start (name all digits): the rows, the tabs once the messages screen closes, the
	 * username dialog (a taken name: 113, the dialog again; a free one: 114, saved), Play Game.
	 */
	@Test
	public void homeRowsTabsUsernameAndPlay() throws Exception {
		// Registers a player under this name so it is taken when the new player asks for it below.
		signIn("Kobi Fan", null);
		// Neither name nor token: a fresh player, whose home makes up a name and shows the
		// username dialog.
		MoiHomeAct home = signIn(null, null);
		assertEquals("messageact", messages.getStringExtra("acttype"));
		// No messages: that screen closes itself, and the home screen then adds its tabs and list.
		ActivityController<MoiSearchPlayersAct> msgs = Robolectric.buildActivity(MoiSearchPlayersAct.class, messages).setup();
		// Running the main looper lets the empty messages screen finish itself.
		idle();
		assertTrue(msgs.get().isFinishing());
		msgs.destroy();
		// Only after the messages screen is destroyed and the looper runs again does home add its
		// tabs and list.
		idle();
		assertEquals(MoiTournamentsAct.class.getName(), shadowOf(shadowOf(MoiHomeAct.tabHost).getSpecByTag("1")).getContentAsIntent().getComponent().getClassName());
		assertEquals(MoiLeaderBoard.class.getName(), shadowOf(shadowOf(MoiHomeAct.tabHost).getSpecByTag("2")).getContentAsIntent().getComponent().getClassName());
		ListView list = find(home.getWindow().getDecorView(), ListView.class, null);
		// Three rows, with Play Game first and Terms & Conditions third.
		assertEquals(3, list.getAdapter().getCount());
		assertTrue(text(list.getAdapter().getView(0, null, list)).contains("Play Game"));
		assertTrue(text(list.getAdapter().getView(2, null, list)).contains("Terms & Conditions"));

		final Dialog first = ShadowDialog.getLatestDialog();
		assertTrue(first.isShowing());
		// A taken name brings a new dialog; the progress dialog shown while waiting is skipped so
		// the check sees the answer.
		rename("Kobi Fan", () -> ShadowDialog.getLatestDialog() != first && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
		assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("User Name Already Exists"));
		rename("Rook Fan", () -> MoiHomeAct.display_username.getText().toString().contains("Rook"));
		assertEquals("Player : Rook Fan", MoiHomeAct.display_username.getText().toString());
		// A free name is saved in preferences and shown in the header.
		assertEquals("Rook Fan", prefs().getString("username", ""));

		// Row 0 is Play Game: it starts the game's main activity and finishes home.
		list.performItemClick(null, 0, 0);
		assertEquals("com.nordedex.game.cbntob.CBNTOB", shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		assertTrue(home.isFinishing());
	}

	/** A paid game's first start opens the username prompt and the coins dialog: Cancel closes the prompt alone. */
	@Test
	public void paidFirstStartUsernameCancelClosesItsOwnDialog() throws Exception {
		// Only created, so its one started intent is the home screen's.
		LeaderAct launcher = Robolectric.buildActivity(LeaderAct.class).create().get();
		// Static and not cleared by reset, so the finally block restores it for later tests.
		MoiGameConfig.isPaidApp = true;
		try {
			home(shadowOf(launcher).getNextStartedActivity());
			// With no messages this screen closes, which lets home go on to its first-start
			// dialogs.
			Robolectric.buildActivity(MoiSearchPlayersAct.class, messages).setup().destroy();
			idle();
			Dialog name = null, coins = null;
			// Picks both dialogs out by their text; if either is not shown it stays null and the
			// next check fails.
			for (Dialog d : ShadowDialog.getShownDialogs()) {
				String t = text(d.getWindow().getDecorView());
				name = t.contains("Create Username") ? d : name;
				coins = t.contains("Moitribe Coins") ? d : coins;
			}
			assertTrue(name.isShowing() && coins.isShowing());
			find(name.getWindow().getDecorView(), Button.class, "Cancel").performClick();
			assertFalse(name.isShowing());
			// Cancel closes only the username prompt; the coins dialog stays up.
			assertTrue(coins.isShowing());
		} finally {
			MoiGameConfig.isPaidApp = false;
		}
	}
}
