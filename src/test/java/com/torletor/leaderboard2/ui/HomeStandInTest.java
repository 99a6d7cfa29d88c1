package com.torletor.leaderboard2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static com.torletor.leaderboard2.ui.LibScreens.find;
import static com.torletor.leaderboard2.ui.LibScreens.text;
import static com.torletor.leaderboard2.ui.LibScreens.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.nordedex.game.cbntob.LeaderAct;
import com.torletor.leaderboard2.core.MoiNetworkUtils;
import com.torletor.leaderboard2.core.MoiUserItem;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ApiServer;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeStandInTest {

	private SharedPreferences prefs;

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		ApiServer.reset();
		MoiUserItem.localserver_usertoken = "";
		prefs = RuntimeEnvironment.getApplication().getSharedPreferences("initialuser", 0);
		prefs.edit().clear().commit();
	}

	/** Launcher -> home sends bulkinitialization; the header shows the name the server keeps. */
	@Test
	public void homeShowsThePlayerTheServerKnows() throws Exception {
		prefs.edit().putString("username", "Bheem Fan").commit();
		openHome("Bheem Fan");
		String token = prefs.getString("usertoken", "");
		assertNotEquals("", token);

		// A new start without the stored name sends a generated one; the server answers with its own.
		prefs.edit().remove("username").commit();
		openHome("Bheem Fan");
		assertEquals(token, MoiUserItem.localserver_usertoken);
		MoiNetworkUtils net = MoiNetworkUtils.getInstance();
		assertEquals("Bheem Fan", net.getLocalUser().ldb_user_Name);
		assertEquals("facebook", net.GetDisplayoptions().get(0).list_row_Name);
		assertEquals(4, net.leaderboard_types.length());
	}

	/**
	 * A first start (name all digits): the rows, the tabs once the messages screen closes, the
	 * username dialog (a taken name: 113, the dialog again; a free one: 114, saved), Play Game.
	 */
	@Test
	public void homeRowsTabsUsernameAndPlay() throws Exception {
		LibScreens.openHome("Kalia Fan", 0);
		prefs.edit().clear().commit();
		MoiUserItem.localserver_usertoken = "";
		MoiHomeAct home = LibScreens.home(shadowOf(Robolectric.buildActivity(LeaderAct.class).create().get()).getNextStartedActivity());
		assertEquals("messageact", LibScreens.messages.getStringExtra("acttype"));
		// No messages: that screen closes itself, and the home screen then adds its tabs and list.
		ActivityController<MoiSearchPlayersAct> msgs = Robolectric.buildActivity(MoiSearchPlayersAct.class, LibScreens.messages).setup();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(msgs.get().isFinishing());
		msgs.destroy();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(MoiTournamentsAct.class.getName(), shadowOf(shadowOf(MoiHomeAct.tabHost).getSpecByTag("1")).getContentAsIntent().getComponent().getClassName());
		assertEquals(MoiLeaderBoard.class.getName(), shadowOf(shadowOf(MoiHomeAct.tabHost).getSpecByTag("2")).getContentAsIntent().getComponent().getClassName());
		ListView list = (ListView) find(home.getWindow().getDecorView(), ListView.class);
		assertEquals(3, list.getAdapter().getCount());
		assertTrue(text(list.getAdapter().getView(0, null, list)).contains("Play Game"));
		assertTrue(text(list.getAdapter().getView(2, null, list)).contains("Terms & Conditions"));

		final Dialog first = ShadowDialog.getLatestDialog();
		assertTrue(first.isShowing());
		rename("Kalia Fan", () -> ShadowDialog.getLatestDialog() != first && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
		assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("User Name Already Exists"));
		rename("Raju Fan", () -> MoiHomeAct.display_username.getText().toString().contains("Raju"));
		assertEquals("Player : Raju Fan", MoiHomeAct.display_username.getText().toString());
		assertEquals("Raju Fan", prefs.getString("username", ""));

		list.performItemClick(null, 0, 0);
		assertEquals("com.nordedex.game.cbntob.CBNTOB", shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		assertTrue(home.isFinishing());
	}

	private void rename(String name, BooleanSupplier done) throws InterruptedException {
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		((EditText) find(dialog, EditText.class)).setText(name);
		find(dialog, Button.class, "Send").performClick();
		waitFor(done);
	}

	private void openHome(String name) throws InterruptedException {
		LeaderAct launcher = Robolectric.buildActivity(LeaderAct.class).create().get();
		Intent home = shadowOf(launcher).getNextStartedActivity();
		Robolectric.buildActivity(MoiHomeAct.class, home).setup();
		// The reply stores the server's token; the header then shows the server's name.
		for (int i = 0; i < 100 && !(prefs.getString("usertoken", "").length() > 0
				&& MoiHomeAct.display_username.getText().toString().equals("Player : " + name)); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("Player : " + name, MoiHomeAct.display_username.getText().toString());
	}
}
