/*
 * Robolectric tests that launch CBNTOB, stop its GameLoopThread and then drive Menu_Screen by
 * hand. Taps go straight to its onTouch, and frames come from onDraw into an 800x480 bitmap, so
 * the tests can compare pixels with the menu's images. They cover the sound toggle, the
 * instructions page, the loading path into play, the leaderboard against a local StubServer with
 * and without network, and the back-key exit dialog. Statics in Asset, Menu_Screen, GameConst and
 * GameLoopThread outlive one test, so setup gives them the same start values before each launch.
 */
package com.nordedex.game.cbntob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import game.Thread.GameLoopThread;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import stubserver.ScoreServer;
import stubserver.StubServer;

/** The main menu drawn by Menu_Screen inside CBNTOB. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class MenuTest {

	private CBNTOB game;
	/**
	 * An 800x480 frame matches the w800dp-h480dp qualifiers at mdpi, where one dp is one pixel, so
	 * tap and pixel coordinates line up.
	 */
	private final Bitmap frame = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);

	@Before
	public void startMenu() throws Exception {
		// Every shadowed MediaPlayer source reports a 2000 ms length and no preparation delay, so
		// the game's music players can prepare and play.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
		Asset.Menu_game_Title = Asset.In_game = null;
		// splash_start true makes the first frame the menu rather than the splash.
		Menu_Screen.splash_start = true;
		GameConst.pause = false;
		game = Robolectric.buildActivity(CBNTOB.class).setup().get();
		idle();
		// The loop thread is stopped and joined for up to one second, so only the test draws and
		// touches the menu from here on.
		GameLoopThread.running = false;
		game.g_Thread.join(1000);
		draw();
	}

	@After
	public void stopLoop() {
		GameLoopThread.running = false;
	}

	private void idle() {
		// Advances the paused main looper by 50 ms and runs what is due, such as posted
		// content-view swaps and dialog clicks.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	private void draw() {
		game.menu.onDraw(new Canvas(frame));
	}

	private void tap(float x, float y) {
		// Each tap is a DOWN followed by an UP at the same point, both passed straight to the
		// menu's onTouch.
		game.menu.onTouch(game.menu, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		game.menu.onTouch(game.menu, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}

	private View content() {
		return ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
	}

	private void waitFor(int page) throws InterruptedException {
		// The page changes only after background work, so this polls up to 100 times at 20 ms,
		// about two seconds, running the looper each time, and then asserts.
		for (int i = 0; i < 100 && GameConst.g_iPage != page; i++) {
			Thread.sleep(20);
			idle();
		}
		assertEquals(page, GameConst.g_iPage);
	}

	@Test
	public void soundButtonTogglesSoundAndTitleMusic() {
		MediaPlayer title = Asset.Menu_game_Title;
		assertTrue(title.isPlaying());

		// The sound button sits around (350, 450). Its hover image is drawn at (312, 420), so
		// image pixel (36, 24) must match frame pixel (348, 444).
		tap(350, 450);
		assertFalse(GameConst.sound_play);
		assertFalse(title.isPlaying());
		draw();
		assertEquals(game.menu.sound_hover.getPixel(36, 24), frame.getPixel(312 + 36, 420 + 24));

		tap(350, 450);
		assertTrue(GameConst.sound_play);
		assertTrue(title.isPlaying());
	}

	@Test
	public void infoOpensInstructionsAndCloseReturnsToMenu() {
		tap(445, 450);
		assertEquals(GameConst.INSTRUCTION_PAGE, GameConst.g_iPage);
		draw();
		assertEquals(game.menu.menu_screen.getPixel(400, 240), frame.getPixel(400, 240));

		// (640, 50) is the instructions page's close spot, and page 1 is the menu page.
		tap(640, 50);
		assertEquals(1, GameConst.g_iPage);
	}

	@Test
	public void playLoadsTheGameShowsInstructionsThenStartsPlay() {
		// (770, 200) starts play. The loading page draws loading[0] with its top left at (320,
		// 250).
		tap(770, 200);
		assertEquals(GameConst.LOADING_SCREEN, GameConst.g_iPage);
		draw();
		assertEquals(Asset.loading[0].getPixel(80, 24), frame.getPixel(320 + 80, 250 + 24));
		// Loading moves on as frames are drawn, so frames are drawn while the page is still 2, at
		// most 80 times.
		for (int i = 0; i < 80 && GameConst.g_iPage == 2; i++)
			draw();
		assertEquals(GameConst.INSTRUCTION_PAGE, GameConst.g_iPage);
		assertNotNull(Asset.layerbg);

		draw();
		// Closing the instructions after loading switches to GAME_SCREEN. After the looper runs,
		// the content is in_game.game, with the GameView as its first child.
		tap(640, 50);
		assertEquals(GameConst.GAME_SCREEN, GameConst.g_iScreen);
		idle();
		assertSame(game.in_game.game, content());
		assertSame(game.in_game.in_game, ((ViewGroup) game.in_game.game).getChildAt(0));
	}

	@Test
	public void leaderboardShowsTopFiveOrTellsThereIsNoNetwork() throws Exception {
		StubServer.start();
		ScoreServer.clear();
		// Six scores go to the stub server, so the board must sort them and drop the lowest: tara
		// with 20 is left out of the expected top five.
		String[] names = { "ravi", "asha", "mona", "jai", "tara", "om" };
		int[] scores = { 140, 360, 80, 220, 20, 300 };
		for (int i = 0; i < names.length; i++)
			new HttpConnection(game).http_get_json("http://scores.example/chota_bheem/score.php?email=" + names[i]
					+ "@mail.example&username=" + names[i] + "&score=" + scores[i]);

		ConnectivityManager cm = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		// With no active network, the tap must stop at a toast, with its text as the app spells
		// it.
		shadowOf(cm).setActiveNetworkInfo(null);
		tap(350, 330);
		assertEquals("Internet Not Avaiable", ShadowToast.getTextOfLatestToast());

		shadowOf(cm).setActiveNetworkInfo(network);
		// Network is present but the server is down, so the request fails. The test waits for the
		// progress dialog to close and expects the menu page to remain.
		StubServer.stop();
		tap(350, 330);
		for (int i = 0; i < 100 && game.menu.progressDialog.isShowing(); i++) {
			Thread.sleep(20);
			idle();
		}
		assertEquals(1, GameConst.g_iPage);

		StubServer.start();
		tap(350, 330);
		// Page 13 is the page the test expects while the leaderboard view is shown.
		waitFor(13);
		View board = content();
		String[] top = { "asha 360", "om 300", "jai 220", "ravi 140", "mona 80" };
		int[] nameIds = { R.id.name1, R.id.name2, R.id.name3, R.id.name4, R.id.name5 };
		int[] pointIds = { R.id.point1, R.id.point2, R.id.point3, R.id.point4, R.id.point5 };
		for (int i = 0; i < 5; i++)
			assertEquals(top[i], ((TextView) board.findViewById(nameIds[i])).getText() + " "
					+ ((TextView) board.findViewById(pointIds[i])).getText());

		View menuImage = board.findViewById(R.id.imageViewleadermenu);
		// The leaderboard's menu image reacts to ACTION_DOWN through its own OnTouchListener,
		// returning the content to the menu view.
		shadowOf(menuImage).getOnTouchListener().onTouch(menuImage,
				MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		idle();
		assertSame(game.menu, content());
		assertEquals(1, GameConst.g_iPage);
	}

	@Test
	public void backKeyAsksBeforeExitAndLeavesInstructions() {
		// Back on the menu asks before exiting. The negative button keeps the activity open, and
		// the test expects game_pause to be true afterwards.
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure you want to exit?", shadowOf(exit).getMessage());
		assertFalse(GameLoopThread.game_pause);
		exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertTrue(GameLoopThread.game_pause);
		assertFalse(game.isFinishing());

		// From instructions, back returns to page 1 without a dialog. A second back on the menu
		// asks again, and the positive button finishes the activity.
		tap(445, 450);
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(1, GameConst.g_iPage);

		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(game.isFinishing());
	}
}
