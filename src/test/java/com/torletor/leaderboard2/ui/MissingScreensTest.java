package com.torletor.leaderboard2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.torletor.leaderboard2.core.MoiGameConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MissingScreensTest {

	@Before
	public void setUp() {
		new MoitribeRes().initialize();
	}

	@Test
	public void termsShowTheServersTextAndCloseFinishes() {
		MoiGameConfig.termscondText = "Play fair, no bots.";
		MoiTermsAndConditionsAct act = Robolectric.buildActivity(MoiTermsAndConditionsAct.class).setup().get();
		assertEquals("Play fair, no bots.", act.uiObj.terms_textvw.getText().toString());
		act.uiObj.close_button_tour.performClick();
		assertTrue(act.isFinishing());
	}

	@Test
	public void ratePromptWaitsForLaunchesAndDaysThenOpensTheMarket() {
		MoiGameConfig.moi_Rate_Dlg_launches = 3;
		MoiGameConfig.moi_Rate_Dlg_Days = 2;
		MoiGameConfig.game_package = "com.nordedex.game.cbntob";
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		SharedPreferences prefs = act.getSharedPreferences("moirategame", Context.MODE_PRIVATE);
		for (int i = 0; i < 3; i++)
			moiRateGame.app_launched(act);
		// three launches, but on the first day
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(3, prefs.getLong("launch_count", 0));

		prefs.edit().putLong("date_firstlaunch", System.currentTimeMillis() - 3 * 24 * 3600 * 1000L).commit();
		moiRateGame.app_launched(act);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent market = shadowOf(act).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.nordedex.game.cbntob", market.getDataString());

		// rated: never asked again
		ShadowAlertDialog.reset();
		moiRateGame.app_launched(act);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
