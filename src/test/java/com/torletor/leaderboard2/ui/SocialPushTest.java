/*
 * Drives the social options screen, the Facebook connect and invite flow, and push registration
 * and messages, using Robolectric. Background replies and service work happen on other threads.
 * Each check therefore polls ApiServer.sent, the notification manager or the latest dialog,
 * sleeping 50 ms between tries, until the expected value shows up. runService plays the host's
 * part, handing a started intent to GCMIntentService. tap pushes one message and returns what
 * tapping its notification starts.
 */
package com.torletor.leaderboard2.ui;

import static com.torletor.leaderboard2.ui.LibScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.Request;
import com.facebook.Session;
import com.facebook.widget.WebDialog;
import com.google.android.gcm.GCMRegistrar;
import com.torletor.leaderboard2.core.MoiNetworkUtils;
import com.torletor.leaderboard2.core.MoiUserItem;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class SocialPushTest {

	@Before
	public void setUp() throws Exception {
		LibScreens.reset();
	}

	/** Options, then Add Friends: the server's links; Facebook logs in, reaches the server and invites; search opens. */
	@Test
	public void socialLinksFacebookConnectAndInvite() throws Exception {
		// The signed-in name is what the Add Friends screen later shows after "Player : ".
		signIn("Bram Fan", null);
		MoiSocialAct options = Robolectric.buildActivity(MoiSocialAct.class).setup().get();
		ListView rows = find(options.getWindow().getDecorView(), ListView.class, null);
		assertEquals(3, rows.getAdapter().getCount());
		// Row 1 of the three options is Add Friends. It opens a second MoiSocialAct, whose own two
		// rows are Facebook and search.
		rows.performItemClick(null, 1, 1);
		MoiSocialAct social = Robolectric.buildActivity(MoiSocialAct.class,
				shadowOf(options).getNextStartedActivity()).setup().get();
		assertEquals("Player : Bram Fan", MoiSocialAct.display_username.getText().toString());
		ListView links = find(social.getWindow().getDecorView(), ListView.class, null);
		assertEquals(2, links.getAdapter().getCount());

		links.performItemClick(null, 0, 0);
		Intent fb = shadowOf(social).getNextStartedActivity();
		assertEquals(MoiUserActivity.class.getName(), fb.getComponent().getClassName());
		MoiUserActivity user = Robolectric.buildActivity(MoiUserActivity.class, fb).setup().get();
		// The user activity logs in through the Facebook Session and reaches the server. It then
		// shows the invite dialog, which the test waits for before checking what was sent.
		WebDialog invite = waitForInvite(null);
		String[] sent = null;
		// The test polls for up to 100 tries of 50 ms. It stops once the server has recorded a
		// Facebook id for this user token: sent[0] is the id and sent[1] the access token.
		for (int i = 0; i < 100 && (sent == null || sent[0].length() == 0); i++) {
			Thread.sleep(50);
			sent = ApiServer.sent(MoiUserItem.localserver_usertoken);
		}
		assertEquals(Request.DEFAULT_USER_ID, sent[0]);
		assertEquals(Session.getActiveSession().getAccessToken(), sent[1]);
		assertNotNull(find(invite.getWindow().getDecorView(), TextView.class,
				"Look at This New Game http://www.moregames.example/runner"));

		// After Send, a success toast shows and the activity stays open with a new invite dialog.
		// A later Cancel shows the cancel toast and finishes the activity.
		find(invite.getWindow().getDecorView(), Button.class, "Send").performClick();
		WebDialog again = waitForInvite(invite);
		assertEquals("Request sent successfully", ShadowToast.getTextOfLatestToast());
		assertFalse(user.isFinishing());
		find(again.getWindow().getDecorView(), Button.class, "Cancel").performClick();
		// idle runs the main looper so that the cancel's toast and finish have happened before
		// they are checked.
		idle();
		assertEquals("Request cancelled", ShadowToast.getTextOfLatestToast());
		assertTrue(user.isFinishing());

		links.performItemClick(null, 1, 1);
		assertEquals(MoiSearchPlayersAct.class.getName(),
				shadowOf(social).getNextStartedActivity().getComponent().getClassName());
	}

	/** Push: the first start registers, a later one sends the id; a pushed message posts a notification. */
	@Test
	public void pushRegistrationAndMessage() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		MoiHomeAct home = signIn("Bram Fan", null);
		MoiNetworkUtils net = MoiNetworkUtils.getInstance();
		// An empty id means no registration has been stored yet, so vRegisterGCM must start the
		// registration service.
		assertEquals("", GCMRegistrar.getRegistrationId(app));
		net.vRegisterGCM(home);
		net.sendLocation();
		Intent registration = shadowOf(app).getNextStartedService();
		assertEquals(GCMIntentService.class.getName(), registration.getComponent().getClassName());
		// Running the service stores the id that the registration reply carries, so
		// getRegistrationId is no longer empty.
		runService(registration);
		String id = GCMRegistrar.getRegistrationId(app);
		assertTrue(id.length() > 0);

		// Once an id is stored, a second register and location send is expected to post that id,
		// which the server records as sent[2].
		net.vRegisterGCM(home);
		net.sendLocation();
		String[] sent = null;
		for (int i = 0; i < 100 && (sent == null || !sent[2].equals(id)); i++) {
			Thread.sleep(50);
			sent = ApiServer.sent(MoiUserItem.localserver_usertoken);
		}
		assertEquals(id, sent[2]);

		// The url is percent-encoded in the message. The intent's data is the decoded address,
		// with http and https both kept as they are.
		Intent view = tap(app, "http%3A%2F%2Fwww.moregames.example%2Fprize", "", "");
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://www.moregames.example/prize", view.getDataString());
		assertEquals("https://www.moregames.example/prize", tap(app, "https%3A%2F%2Fwww.moregames.example%2Fprize", "", "").getDataString());
		// A url of "app:" makes the tap launch the named package's class instead of viewing a
		// page.
		Intent launch = tap(app, "app:", "com.nordedex.game.cbntob", "com.nordedex.game.cbntob.CBNTOB");
		assertEquals("com.nordedex.game.cbntob.CBNTOB", launch.getComponent().getClassName());
	}

	/** Pushes a message, returns what a tap on its notification starts. */
	private static Intent tap(Application app, String url, String pkg, String cls) throws Exception {
		JSONObject msg = new JSONObject().put("msg", "You won").put("url", url).put("pkg", pkg).put("class", cls);
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Earlier notifications are cleared so the count below sees only this message's
		// notification.
		manager.cancelAll();
		ShadowNotificationManager nm = shadowOf(manager);
		// The payload is nested as a JSON string under the "message" extra, and the message
		// service has to parse it from there.
		runService(new Intent(GCMRegistrar.ACTION_MESSAGE).putExtra("message",
				new JSONObject().put("message", msg).toString()));
		// The notification is posted on the service's worker thread, so the test waits up to 5 s
		// for it.
		for (int i = 0; i < 100 && nm.size() == 0; i++)
			Thread.sleep(50);
		assertEquals(1, nm.size());
		nm.getAllNotifications().get(0).contentIntent.send();
		// Sending the content intent starts its activity on the main looper, which idle runs
		// before the started activity is read.
		idle();
		return shadowOf(app).getNextStartedActivity();
	}

	/** The host's part: runs the service a started intent names (its own worker thread handles it). */
	private static void runService(Intent intent) {
		// startCommand hands the intent to the IntentService. The service passes it to
		// onHandleIntent on its worker thread, so its results appear later.
		Robolectric.buildService(GCMIntentService.class, intent).create().startCommand(0, 1);
	}

	/** Requests sent back to back each go out with their own body: the push id is not lost to the location. */
	@Test
	public void backToBackRequestsKeepTheirBodies() throws Exception {
		signIn("Bram Fan", null);
		MoiNetworkUtils net = MoiNetworkUtils.getInstance();
		// Five rounds each set a new push id and then send the location right away. Every round
		// must find its own id in sent[2], within 40 tries of 50 ms.
		for (int k = 0; k < 5; k++) {
			net.gcmRequestparams("id" + k);
			net.sendLocation();
			String[] sent = null;
			for (int i = 0; i < 40 && (sent == null || !sent[2].equals("id" + k)); i++) {
				Thread.sleep(50);
				sent = ApiServer.sent(MoiUserItem.localserver_usertoken);
			}
			assertEquals("id" + k, sent[2]);
		}
	}

	/**
	 * Waits for a showing WebDialog that is not the old one. After Send it therefore returns the
	 * new invite and not the dismissed one. It gives up after 100 tries of about 50 ms each.
	 */
	private static WebDialog waitForInvite(Dialog old) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			idle();
			Dialog d = ShadowDialog.getLatestDialog();
			if (d instanceof WebDialog && d != old && d.isShowing())
				return (WebDialog) d;
			Thread.sleep(50);
		}
		throw new AssertionError("no invite dialog");
	}
}
