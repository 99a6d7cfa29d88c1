package com.torletor.leaderboard2.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.nordedex.game.cbntob.LeaderAct;
import com.torletor.leaderboard2.core.MoiGameConfig;
import com.torletor.leaderboard2.core.MoiListRows;
import com.torletor.leaderboard2.core.MoiNetworkUtils;
import com.torletor.leaderboard2.core.MoiUserItem;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ApiServer;
import stubserver.StubServer;

/** Shared steps of the library's tests: fresh state, sign in through the launcher and home screen, wait, find views. */
public class LibScreens {

	/** What the last home screen opened after the server's reply (the messages screen). */
	public static Intent messages;

	public static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("initialuser", 0);
	}

	public static void reset() throws Exception {
		StubServer.start();
		ApiServer.reset();
		prefs().edit().clear().commit();
		MoiUserItem.localserver_usertoken = "";
		MoiGameConfig.userScore = 0;
		MoiGameConfig.usersessionHighScore = 0;
		MoiGameConfig.isChallenge = false;
		MoiGameConfig.Moi_hasLevels = false;
		MoiGameConfig.lb_game_level = "DEFAULT";
		// the network layer keeps the listeners of earlier tests' screens
		Field f = MoiNetworkUtils.class.getDeclaredField("mThis");
		f.setAccessible(true);
		f.set(null, null);
	}

	/**
	 * LeaderAct -> MoiHomeAct as the player with this token (null: a new player) and stored name (null:
	 * none, home makes one up), with the game score MoiGameConfig.userScore holds; see home.
	 */
	public static MoiHomeAct signIn(String name, String token) throws Exception {
		SharedPreferences.Editor e = prefs().edit().clear();
		if (name != null)
			e.putString("username", name);
		if (token != null)
			e.putString("usertoken", token);
		e.commit();
		MoiUserItem.localserver_usertoken = "";
		LeaderAct launcher = Robolectric.buildActivity(LeaderAct.class).create().get();
		return home(shadowOf(launcher).getNextStartedActivity());
	}

	/** The home screen, once the server's bulkinitialization reply is in (it then opens the messages). */
	public static MoiHomeAct home(Intent intent) throws Exception {
		final MoiHomeAct home = Robolectric.buildActivity(MoiHomeAct.class, intent).setup().get();
		messages = null;
		waitFor(() -> (messages = shadowOf(home).getNextStartedActivity()) != null);
		return home;
	}

	/** Sends name in the username dialog on top (home's or the account screen's), then waits for done. */
	public static void rename(String name, Callable<Boolean> done) throws Exception {
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		find(dialog, EditText.class, null).setText(name);
		find(dialog, Button.class, "Send").performClick();
		waitFor(done);
	}

	public static MoiNetworkUtils net() {
		return MoiNetworkUtils.getInstance();
	}

	public static String token() {
		return prefs().getString("usertoken", "");
	}

	/** The signed-in player as a row for the network layer's requests. */
	public static MoiListRows me() {
		MoiListRows row = new MoiListRows();
		row.server_frndskey = net().getLocalUser().server_frndskey;
		return row;
	}

	/** Waits until the network layer has parsed a reply of this response_type. */
	public static void reply(String type) throws Exception {
		waitFor(() -> MoiNetworkUtils.responsejObj != null
				&& MoiNetworkUtils.responsejObj.getJSONObject("body").optString("response_type").equals(type));
		MoiNetworkUtils.responsejObj = null;
	}

	/** Waits until no request thread of the network layer runs. */
	public static void settle() throws Exception {
		Thread.sleep(50);
		waitFor(() -> {
			for (Thread t : Thread.getAllStackTraces().keySet())
				for (StackTraceElement e : t.getStackTrace())
					if (e.getClassName().startsWith(MoiNetworkUtils.class.getName() + "$"))
						return false;
			return true;
		});
	}

	/** Polls done, idling the main looper, until it holds; fails if it does not within 5 s (its last answer counts). */
	public static void waitFor(Callable<Boolean> done) throws Exception {
		boolean ok;
		for (int i = 0; !(ok = done.call()) && i < 100; i++) {
			Thread.sleep(50);
			idle();
		}
		idle();
		assertTrue(ok);
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The user closes the screen; then the collector's part: the screen's handler loses its weak reference to it. */
	public static void closedAndCollected(Activity screen, Handler handler) throws Exception {
		screen.finish();
		Field target = handler.getClass().getDeclaredField("mTarget");
		target.setAccessible(true);
		((WeakReference<?>) target.get(handler)).clear();
	}

	/** The first view of the type under root whose text is text (any text if null). */
	public static <T extends View> T find(View root, Class<T> type, String text) {
		if (type.isInstance(root) && (text == null || ((TextView) root).getText().toString().equals(text)))
			return type.cast(root);
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			T v = find(((ViewGroup) root).getChildAt(i), type, text);
			if (v != null)
				return v;
		}
		return null;
	}

	/** The texts of the visible TextViews (and Buttons) of a view, each followed by "|". */
	public static String text(View v) {
		if (v.getVisibility() != View.VISIBLE)
			return "";
		String s = v instanceof TextView ? ((TextView) v).getText() + "|" : "";
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			s += text(((ViewGroup) v).getChildAt(i));
		return s;
	}
}
