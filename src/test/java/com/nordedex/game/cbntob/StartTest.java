/*
 * Robolectric tests of app start. LeaderAct must fill MoiGameConfig and MoitribeRes with this
 * game's server URL, class name and drawable, start MoiHomeAct and finish. CBNTOB must set
 * Menu_Screen as its content and draw a splash before switching to the menu.
 */
package com.nordedex.game.cbntob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import com.torletor.leaderboard2.core.MoiGameConfig;
import com.torletor.leaderboard2.ui.MoiHomeAct;
import com.torletor.leaderboard2.ui.MoitribeRes;

import game.Thread.GameLoopThread;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StartTest {

	@After
	public void stopLoop() {
		// CBNTOB starts the game loop, so it is stopped here to keep it from outliving the test.
		GameLoopThread.running = false;
	}

	@Test
	public void launcherFillsConfigAndOpensHome() {
		// Only onCreate runs, so the config values and the started activity must be set there.
		LeaderAct act = Robolectric.buildActivity(LeaderAct.class).create().get();

		assertEquals("http://wrapper.example/moitribe/api/moitribe.req.php", MoiGameConfig.GLO_Moi_BaseUrl);
		assertEquals("com.nordedex.game.cbntob.CBNTOB", MoiGameConfig.game_className);
		assertEquals(R.drawable.avtar, MoitribeRes.avtar);
		Intent next = shadowOf(act).getNextStartedActivity();
		assertEquals(MoiHomeAct.class.getName(), next.getComponent().getClassName());
		assertTrue(act.isFinishing());
	}

	@Test
	public void gameDrawsSplashThenMenu() {
		// With splash_start false, the first frames draw the splash instead of the menu.
		Menu_Screen.splash_start = false;
		CBNTOB game = Robolectric.buildActivity(CBNTOB.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		Menu_Screen menu = game.menu;
		assertEquals(menu, ((android.view.ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0));
		// The qualifiers give an 800dp-wide screen at mdpi, which is 800 pixels.
		assertEquals(800, menu.getWidth());

		Bitmap frame = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(frame);
		menu.onDraw(canvas);
		int splash = frame.getPixel(400, 240);
		// 83 frames in all. After them, splash_start must be true, the centre pixel must differ
		// from the splash, and the screen must be MENU_SCREEN.
		for (int i = 0; i < 81; i++)
			menu.onDraw(canvas);
		menu.onDraw(canvas);
		assertTrue(Menu_Screen.splash_start);
		assertNotEquals(splash, frame.getPixel(400, 240));
		assertEquals(GameConst.MENU_SCREEN, GameConst.g_iScreen);
	}
}
