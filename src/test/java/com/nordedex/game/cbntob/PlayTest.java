/*
 * Robolectric tests of the running game. Setup brings CBNTOB to its menu, loads the game screen as
 * play from the menu would, and calls the GameView's surface callbacks; each test then draws
 * frames with CBNTOB.onDraw and taps through the view's onTouch. play is a small bot that reads
 * the view's public enemy, laddu, banana, jump and die fields to time its jumps. shows compares a
 * drawn image pixel by pixel with the last frame the host surface painted. The tests cover
 * jumping, scoring and HUD digits, frenzy, the hit animation, game over, restart, the submit form
 * with the server board, the pause page, and leaving mid-play.
 */
package com.nordedex.game.cbntob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.torletor.leaderboard2.core.MoiGameConfig;
import com.torletor.leaderboard2.ui.MoiPlayerRankAct;

import game.Thread.GameLoopThread;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

import stubserver.ScoreServer;
import stubserver.StubServer;

/**
 * Play on GameScreen.GameView. The test is the host: it gives the view a valid
 * surface whose canvas paints an 800x480 frame, calls surfaceCreated, and draws frames through
 * CBNTOB.onDraw as GameLoopThread does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi", shadows = PlayTest.HostSurfaceView.class)
public class PlayTest {

	/**
	 * Static because the shadow instance writes it and the test methods read it; each lockCanvas
	 * replaces it, so it holds only the latest frame.
	 */
	static Bitmap frame;
	/** True while the host's surface is between two states and lockCanvas gives no canvas. */
	static boolean inTransition;

	/** The host's surface: valid, and its canvas paints a new frame each time. */
	@Implements(SurfaceView.class)
	public static class HostSurfaceView extends ShadowSurfaceView {
		private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
			final Surface surface = new Surface(new SurfaceTexture(false));

			@Override
			public Surface getSurface() {
				return surface;
			}

			@Override
			public Canvas lockCanvas() {
				if (inTransition)
					return null;
				// A fresh bitmap per frame keeps pixels from an earlier frame from making shows
				// match.
				frame = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
				return new HostCanvas(frame);
			}
		};

		@Override
		@Implementation
		protected SurfaceHolder getHolder() {
			// The same holder is returned on every call for a given view, so callbacks registered
			// on it are the ones setup later invokes.
			return holder;
		}
	}

	/** Clips bitmaps lying wholly off the frame, as a device canvas does. */
	static class HostCanvas extends Canvas {
		HostCanvas(Bitmap b) {
			super(b);
		}

		@Override
		public void drawBitmap(Bitmap b, float x, float y, Paint p) {
			// Only the horizontal span is checked: with width 800, a 100-wide bitmap at x = -120
			// ends at -20 and is skipped, and one at x = 800 is skipped, while one at x = -50 is
			// drawn.
			if (x < getWidth() && x + b.getWidth() > 0)
				super.drawBitmap(b, x, y, p);
		}
	}

	private ActivityController<CBNTOB> controller;
	private CBNTOB game;
	private GameScreen.GameView view;

	@Before
	public void startPlay() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
		Asset.Menu_game_Title = Asset.In_game = null;
		Menu_Screen.splash_start = true;
		GameConst.pause = false;
		// userScore is static and is reset so no score carries over from an earlier test.
		MoiGameConfig.userScore = 0;
		controller = Robolectric.buildActivity(CBNTOB.class).setup();
		game = controller.get();
		idle();
		GameLoopThread.running = false;
		game.g_Thread.join(1000);
		game.menu.onDraw(new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888)));
		// what page 2 of the menu and the close of its instructions do
		Load_Unload.load_Game_Screen(game, 800, 480);
		game.initPage(3);
		idle();
		view = game.in_game.in_game;
		SurfaceHolder holder = view.getHolder();
		// The holder is fake, so nothing else calls surfaceCreated; each registered callback gets
		// it here, as a device would when the surface appears.
		for (SurfaceHolder.Callback callback : ((ShadowSurfaceView.FakeSurfaceHolder) holder).getCallbacks())
			callback.surfaceCreated(holder);
	}

	@After
	public void stopLoop() {
		GameLoopThread.running = false;
		inTransition = false;
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	private void tap(float x, float y) {
		view.onTouch(view, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		view.onTouch(view, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}

	private void touch(View v, int action) {
		// Sends one event of the given action at (5, 5) to the view's own OnTouchListener, which
		// the form's submit button and the leaderboard image use instead of the game view.
		shadowOf(v).getOnTouchListener().onTouch(v, MotionEvent.obtain(0, 0, action, 5, 5, 0));
	}

	/**
	 * Bit flags combined with |, for example DODGE | LADDUS is 3. Any non-zero aims value also
	 * turns on dodging in play.
	 */
	private static final int DODGE = 1, LADDUS = 2, BANANAS = 4;

	/**
	 * Draws frames until done, at most 1500, playing like a player aiming at what aims names: it
	 * jumps over a coming enemy, and when no enemy is near it jumps for a laddu and twice for
	 * bananas.
	 */
	private void play(int aims, BooleanSupplier done) {
		// twice remembers across frames that a banana was in range at take-off, so the first frame
		// in the air taps again for the second jump.
		boolean twice = false;
		for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
			if (aims != 0 && !view.jump && !view.die) {
				// No active enemy is treated as x = -100, which counts as clear.
				float xo = view.enemy_active ? view.enemy_x : -100;
				// Clear means the enemy has passed (x < -30), has not arrived (x > 850), or is
				// between 200 and 400, where this bot is already jumping it.
				boolean clear = xo < -30 || xo > 850 || xo > 200 && xo < 400;
				boolean laddu = (aims & LADDUS) != 0 && view.laddu_active && view.laddu_x > 150 && view.laddu_x < 400;
				twice = (aims & BANANAS) != 0 && view.banana_active && view.banana_x > 300 && view.banana_x < 480;
				// An enemy at x = 300 triggers a dodge. One at 600 is neither close nor clear, so
				// no jump happens even with a laddu at 250.
				if (xo > 200 && xo < 380 || clear && (laddu || twice))
					tap(400, 200);
			} else if (twice) {
				tap(400, 200);
				twice = false;
			}
			game.onDraw();
		}
		// Fails the test if done is still false after 1500 frames.
		assertTrue(done.getAsBoolean());
	}

	/**
	 * With withScore, first plays until a pickup scores, then stops aiming and draws until the
	 * enemy ends the run on LEVELLOST_PAGE. The extra draw paints that page.
	 */
	private void gameOver(boolean withScore) {
		if (withScore)
			play(DODGE | LADDUS, () -> view.points > 0);
		play(0, () -> GameConst.g_iPage == GameConst.LEVELLOST_PAGE);
		game.onDraw();
	}

	/** True when img, drawn with its top left at (left, top), shows in the last frame. */
	private boolean shows(Bitmap img, float left, float top) {
		// The casts truncate fractional positions. Every pixel of img must equal the frame pixel
		// at the same offset for a match.
		int x = (int) left, y = (int) top;
		for (int i = 0; i < img.getWidth(); i++)
			for (int j = 0; j < img.getHeight(); j++)
				if (img.getPixel(i, j) != frame.getPixel(x + i, y + j))
					return false;
		return true;
	}

	private View content() {
		return ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
	}

	private String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void tapJumpsAndSecondTapJumpsHigher() {
		// y grows downward, so a jump's peak is its smallest bhim_y. The inner loop runs at least
		// one frame and then continues while view.jump is set.
		float ground = view.bhim_y;
		float[] peak = new float[2];
		for (int jump = 0; jump < 2; jump++) {
			tap(400, 200);
			peak[jump] = ground;
			for (int i = 0; i < 60 && (i == 0 || view.jump); i++) {
				game.onDraw();
				if (jump == 1 && i == 2)
					tap(400, 200);
				peak[jump] = Math.min(peak[jump], view.bhim_y);
			}
			assertEquals(ground, view.bhim_y, 0);
		}
		assertTrue(peak[0] < ground - 150);
		assertTrue(peak[1] < peak[0] - 40);
	}

	@Test
	public void ladduAndBananaRaiseTheScoreShownInTheHud() {
		play(DODGE | LADDUS, () -> view.laddu_count > 0);
		// Each laddu and banana is worth 20, so two laddus give 40. The laddu count is drawn as a
		// single digit at (65, 2).
		assertEquals(20 * (view.laddu_count + view.banana_count), view.points);
		assertTrue(shows(Asset.number[view.laddu_count], 65, 2));

		play(DODGE | BANANAS, () -> view.banana_count > 0);
		assertEquals(20 * (view.laddu_count + view.banana_count), view.points);
		String score = String.valueOf(view.points);
		assertEquals(score, GameScreen.game_score_leaderboard);
		// The score is right-aligned with 30-pixel digits, so for "60" the first digit starts at
		// 790 - 60 = 730.
		assertTrue(shows(Asset.number[score.charAt(0) - '0'], 790 - 30 * score.length(), 2));
	}

	@Test
	public void threeLadduStartAFrenzy() {
		play(DODGE | LADDUS, () -> view.laddu_count == 3);
		assertTrue(view.frenzy);
		// Three laddus set frenzy, lift Bhim to the scaled y of 120 and set layer_3_inc to 25.
		assertEquals(Resizer.getY(120), view.bhim_y, 0);
		assertEquals(25, view.layer_3_inc);
	}

	@Test
	public void enemyHitPlaysFourHitFramesThenGameOverOpensRankScreen() {
		// past 1500 points enemies still come in from the right
		view.points = 1600;
		// Waits until an enemy is on screen between 400 and 800, then stops dodging and draws
		// until it hits.
		play(DODGE, () -> view.enemy_active && view.enemy_x > 400 && view.enemy_x < 800);
		play(0, () -> view.die);
		List<Integer> shown = new ArrayList<Integer>();
		for (int i = 0; i < 20 && GameConst.g_iPage == GameConst.GAME_SCREEN; i++) {
			// A frame shown for several draws is recorded once, because k is added only when it
			// differs from the last entry; the hit must step through 0, 1, 2, 3 in order.
			for (int k = 0; k < 4; k++)
				if (shows(Asset.enemy_coll[k], view.bhim_x, view.bhim_y)
						&& (shown.isEmpty() || shown.get(shown.size() - 1) != k))
					shown.add(k);
			game.onDraw();
		}
		assertEquals("[0, 1, 2, 3]", shown.toString());
		assertEquals(GameConst.LEVELLOST_PAGE, GameConst.g_iPage);

		Intent rank = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(MoiPlayerRankAct.class.getName(), rank.getComponent().getClassName());
		// The default -1 makes a missing pastscore extra fail the comparison.
		assertEquals(view.points, rank.getLongExtra("pastscore", -1));
		game.onDraw();
		String score = String.valueOf(view.points);
		int last = score.length() - 1;
		// The final score is centred: for "1640" the start is (800 - 120) / 2 - 7 = 333, and the
		// last digit sits at 333 + 90 = 423.
		assertTrue(shows(Asset.number[score.charAt(last) - '0'], (800 - 30 * score.length()) / 2 - 7 + 30 * last,
				Resizer.getY(388)));
	}

	@Test
	public void gameOverPlayAgainRestartsAndMenuReturnsToMenu() {
		gameOver(true);
		// On the game-over page (400, 460) plays again, (560, 460) goes to the menu and (720, 460)
		// opens submit.
		tap(400, 460);
		assertEquals(GameConst.GAME_SCREEN, GameConst.g_iPage);
		game.onDraw();
		assertEquals(0, view.points);
		assertEquals("0", GameScreen.game_score_leaderboard);

		gameOver(false);
		// The test expects the menu's Asset.Menu_game_Title to be playing afterwards while the
		// player that ran during game over has stopped.
		MediaPlayer gameOverTitle = Asset.Menu_game_Title;
		assertTrue(gameOverTitle.isPlaying());
		tap(560, 460);
		idle();
		assertEquals(GameConst.MENU_SCREEN, GameConst.g_iScreen);
		assertEquals(1, GameConst.g_iPage);
		assertSame(game.menu, content());
		game.menu.onDraw(new Canvas(frame));
		assertTrue(Asset.Menu_game_Title.isPlaying());
		assertFalse(gameOverTitle.isPlaying());
	}

	@Test
	public void submitOpensFormWithScoreAndSavedDetails() {
		// Saved name and email must be prefilled into the submit form.
		game.pref.edit().putString("user_name", "asha").putString("user_email", "asha@mail.example").commit();
		gameOver(true);
		tap(720, 460);
		View form = content();
		assertEquals(String.valueOf(view.points), text(form, R.id.score));
		assertEquals("asha", text(form, R.id.editText1));
		assertEquals("asha@mail.example", text(form, R.id.editText2));
	}

	@Test
	public void submitFormChecksDetailsSendsScoreAndShowsTopFive() throws Exception {
		StubServer.start();
		ScoreServer.clear();
		String[] names = { "ravi", "mona", "jai", "tara" };
		// Stored scores are 15, 11, 7 and 3. Any pickup gives at least 20, so the player's score
		// must head the board.
		for (int i = 0; i < names.length; i++)
			new HttpConnection(game).http_get_json("http://scores.example/chota_bheem/score.php?email=" + names[i]
					+ "@mail.example&username=" + names[i] + "&score=" + (15 - 4 * i));
		gameOver(true);
		tap(720, 460);
		View form = content();
		View submit = form.findViewById(R.id.imageView4);
		touch(submit, MotionEvent.ACTION_DOWN);
		touch(submit, MotionEvent.ACTION_UP);
		// Submitting with empty fields must give the details error.
		assertEquals("Please enter valid details", text(form, R.id.error));

		((EditText) form.findViewById(R.id.editText1)).setText("asha devi");
		((EditText) form.findViewById(R.id.editText2)).setText("asha.mail.example");
		touch(submit, MotionEvent.ACTION_UP);
		// The check may finish after the touch returns, so this polls until the error text
		// changes.
		for (int i = 0; i < 100 && text(form, R.id.error).startsWith("Please enter valid details"); i++) {
			Thread.sleep(20);
			idle();
		}
		assertEquals("Please enter valid email address", text(form, R.id.error));

		((EditText) form.findViewById(R.id.editText2)).setText("asha@mail.example");
		touch(submit, MotionEvent.ACTION_UP);
		for (int i = 0; i < 100 && GameConst.g_iPage != 13; i++) {
			Thread.sleep(20);
			idle();
		}
		View board = content();
		int[] rows = { R.id.name1, R.id.point1, R.id.name2, R.id.point2, R.id.name3, R.id.point3, R.id.name4,
				R.id.point4, R.id.name5, R.id.point5 };
		String shown = "";
		for (int row : rows)
			shown += text(board, row) + " ";
		assertEquals("asha devi " + view.points + " ravi 15 mona 11 jai 7 tara 3 ", shown);
		// A successful submit stores the email in the game's preferences.
		assertEquals("asha@mail.example", game.pref.getString("user_email", null));

		touch(board.findViewById(R.id.imageViewleadermenu), MotionEvent.ACTION_DOWN);
		idle();
		assertSame(game.menu, content());
	}

	@Test
	public void pauseButtonOpensPausePageWithInfoSoundAndPlay() {
		game.onDraw();
		// (760, 450) is the pause button. The pause page centres a one-digit score at (800 - 30) /
		// 2 - 7 = 378.
		tap(760, 450);
		game.onDraw();
		assertEquals(GameConst.PAUSEMENU_PAGE, GameConst.g_iPage);
		game.onDraw();
		assertTrue(shows(Asset.number[0], (800 - 30) / 2 - 7, Resizer.getY(320)));
		assertTrue(shows(Asset.pause_screen_play_normal, 363, Resizer.getY(398)));

		// (650, 380) opens instructions, whose close returns to the pause page. (140, 380) toggles
		// sound, and (410, 430) resumes play.
		tap(650, 380);
		assertEquals(GameConst.INSTRUCTION_PAGE, GameConst.g_iPage);
		game.onDraw();
		tap(640, 50);
		assertEquals(GameConst.PAUSEMENU_PAGE, GameConst.g_iPage);

		assertTrue(GameConst.sound_play);
		tap(140, 380);
		assertFalse(GameConst.sound_play);
		assertFalse(Asset.In_game.isPlaying());
		game.onDraw();
		assertTrue(shows(Asset.pause_screen_sound_hover, 92, Resizer.getY(337)));
		tap(140, 380);
		assertTrue(GameConst.sound_play);

		tap(410, 430);
		assertEquals(GameConst.GAME_SCREEN, GameConst.g_iPage);
		assertFalse(GameConst.pause);
		game.onDraw();
		assertTrue(Asset.In_game.isPlaying());
	}

	@Test
	public void leavingDuringPlayPausesMusicAndReturnShowsPausePage() {
		game.onDraw();
		assertTrue(Asset.In_game.isPlaying());
		// Pausing the activity stops the music. After resume, one frame gets no canvas while
		// inTransition is set. The next frame must show the pause page with the music still off.
		controller.pause();
		assertFalse(Asset.In_game.isPlaying());
		controller.resume();
		game.onDraw();
		inTransition = true;
		game.onDraw();
		inTransition = false;
		game.onDraw();
		assertEquals(GameConst.PAUSEMENU_PAGE, GameConst.g_iPage);
		assertTrue(shows(Asset.pause_screen_play_normal, 363, Resizer.getY(398)));
		assertFalse(Asset.In_game.isPlaying());
	}
}
