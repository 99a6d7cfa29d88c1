package com.torletor.leaderboard2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.nordedex.game.cbntob.LeaderAct;
import com.torletor.leaderboard2.core.MoiNetworkUtils;
import com.torletor.leaderboard2.core.MoiUserItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

	private void openHome(String name) throws InterruptedException {
		LeaderAct launcher = Robolectric.buildActivity(LeaderAct.class).create().get();
		Intent home = shadowOf(launcher).getNextStartedActivity();
		Robolectric.buildActivity(MoiHomeAct.class, home).setup();
		for (int i = 0; i < 100 && !MoiHomeAct.display_username.getText().toString().equals("Player : " + name); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("Player : " + name, MoiHomeAct.display_username.getText().toString());
	}
}
