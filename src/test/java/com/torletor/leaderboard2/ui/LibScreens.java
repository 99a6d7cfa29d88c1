package com.torletor.leaderboard2.ui;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordedex.game.cbntob.LeaderAct;
import com.torletor.leaderboard2.core.MoiGameConfig;
import com.torletor.leaderboard2.core.MoiNetworkUtils;
import com.torletor.leaderboard2.core.MoiUserItem;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.ApiServer;
import stubserver.StubServer;

/** For the library's tests: a fresh stand-in and library state, the home screen as a player opens it. */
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

	/** A new player (fresh token) with this name and game score starts the app: launcher, then home. */
	public static MoiHomeAct openHome(String name, long score) throws InterruptedException {
		prefs().edit().clear().putString("username", name).commit();
		MoiUserItem.localserver_usertoken = "";
		MoiGameConfig.userScore = score;
		LeaderAct launcher = Robolectric.buildActivity(LeaderAct.class).create().get();
		return home(shadowOf(launcher).getNextStartedActivity());
	}

	/** The home screen, once the server's bulkinitialization reply is in (it then opens the messages). */
	public static MoiHomeAct home(Intent intent) throws InterruptedException {
		final MoiHomeAct home = Robolectric.buildActivity(MoiHomeAct.class, intent).setup().get();
		messages = null;
		waitFor(() -> (messages = shadowOf(home).getNextStartedActivity()) != null);
		assertNotNull(messages);
		return home;
	}

	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	static View find(View v, Class<?> type, String... label) {
		if (type.isInstance(v) && (label.length == 0 || ((TextView) v).getText().toString().equals(label[0])))
			return v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View f = find(((ViewGroup) v).getChildAt(i), type, label);
			if (f != null)
				return f;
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
