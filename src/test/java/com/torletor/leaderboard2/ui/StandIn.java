package com.torletor.leaderboard2.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordedex.game.cbntob.LeaderAct;
import com.torletor.leaderboard2.core.MoiListRows;
import com.torletor.leaderboard2.core.MoiNetworkUtils;
import com.torletor.leaderboard2.core.MoiUserItem;

import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Shared steps of the social tests: sign in through the launcher and home screen, wait, find views. */
final class StandIn {

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("initialuser", 0);
	}

	/**
	 * LeaderAct -> MoiHomeAct as the player with this token (null: a new player called name); waits
	 * for the bulkinitialization reply, after which home opens the messages screen, and returns that intent.
	 */
	static Intent signIn(String name, String token) throws Exception {
		SharedPreferences.Editor e = prefs().edit().clear().putString("username", name);
		if (token != null)
			e.putString("usertoken", token);
		e.commit();
		MoiUserItem.localserver_usertoken = "";
		LeaderAct launcher = Robolectric.buildActivity(LeaderAct.class).create().get();
		MoiHomeAct home = Robolectric.buildActivity(MoiHomeAct.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
		Intent[] messages = new Intent[1];
		waitFor(() -> (messages[0] = shadowOf(home).getNextStartedActivity()) != null);
		return messages[0];
	}

	static MoiNetworkUtils net() {
		return MoiNetworkUtils.getInstance();
	}

	static String token() {
		return prefs().getString("usertoken", "");
	}

	/** The signed-in player as a row for the network layer's requests. */
	static MoiListRows me() {
		MoiListRows row = new MoiListRows();
		row.server_frndskey = net().getLocalUser().server_frndskey;
		return row;
	}

	/** Waits until the network layer has parsed a reply of this response_type. */
	static void reply(String type) throws Exception {
		waitFor(() -> MoiNetworkUtils.responsejObj != null
				&& MoiNetworkUtils.responsejObj.getJSONObject("body").optString("response_type").equals(type));
		MoiNetworkUtils.responsejObj = null;
	}

	/** Waits until no request thread of the network layer runs (its requests share fields: one at a time). */
	static void settle() throws Exception {
		Thread.sleep(50);
		waitFor(() -> {
			for (Thread t : Thread.getAllStackTraces().keySet())
				for (StackTraceElement e : t.getStackTrace())
					if (e.getClassName().startsWith(MoiNetworkUtils.class.getName() + "$"))
						return false;
			return true;
		});
	}

	static void waitFor(Callable<Boolean> done) throws Exception {
		boolean ok = false;
		for (int i = 0; i < 100 && !(ok = done.call()); i++) {
			Thread.sleep(50);
			idle();
		}
		assertTrue(ok);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The first view of the type under root whose text is text (any text if null). */
	static <T extends View> T find(View root, Class<T> type, String text) {
		if (type.isInstance(root) && (text == null || ((TextView) root).getText().toString().equals(text)))
			return type.cast(root);
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				T v = find(((ViewGroup) root).getChildAt(i), type, text);
				if (v != null)
					return v;
			}
		return null;
	}
}
