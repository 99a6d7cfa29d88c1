/*
 * Runs a side-scrolling game on a SurfaceView and keeps the screens around it. bindGameView()
 * builds the inner GameView inside an inflated layout. Each call to the outer onDraw() locks the
 * GameView surface and hands the canvas to GameView.onDraw(Canvas), which branches on
 * GameConst.g_iPage to draw the loading bar, the play frame, the pause menu, the instructions or
 * the lost screen. Touches on GameView move between those pages and start jumps. From the lost
 * screen the player can send the score over HTTP and then see the top five entries. The classes
 * share static state in GameConst (page, pause, sound), MediaPlayers and bitmaps in Asset, and the
 * canvas field can, so bindGameView() must run before onDraw() or Pause().
 */
package com.nordedex.game.cbntob;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.torletor.leaderboard2.core.CustomLeaderBoard;
import com.torletor.leaderboard2.core.MoiGameConfig;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lint would flag the direct call to in_game.onDraw(can) in the outer onDraw(); this annotation
 * suppresses that check.
 */
@SuppressLint("WrongCall")
public class GameScreen extends View {

	private LayoutInflater inflater;
	public View game;
	private FrameLayout game_view;
	/**
	 * Set to true each time the GameView surface is created.
	 */
	protected static boolean g_bnewGame;
	/**
	 * Holds the last string drawn by sccoreR(), so it carries the score shown in the HUD.
	 * initPage() turns it back into an int with Integer.parseInt when it launches the challenge
	 * screen.
	 */
	public static String game_score_leaderboard = "0";
	/**
	 * Set by surfaceDestroyed(). While it is true, the callback's start() pauses g_Thread again
	 * right after resuming it.
	 */
	public static boolean mGamePause = false;
	SurfaceHolder holder;
	public int time;
	/**
	 * pause_time is copied from time on every pause-menu frame. resetTimer() uses it as the
	 * countdown length in seconds.
	 */
	public int pause_time, pause_counter;
	Bitmap Time_Line;
	public GameView in_game;
	CBNTOB game_activity;
	Context con;
	Thread thread = null;
	/**
	 * Inside GameView this field is hidden by GameView's own mGameIsRunning, so the surface
	 * callbacks read and write that one, not this one.
	 */
	public boolean mGameIsRunning = false;
	Paint paint_score, paint_game_draw;
	Random MyRandom;
	boolean sound_press, sound_played;
	/**
	 * px and py hold where the last ACTION_DOWN landed. The ACTION_UP branches test these down
	 * coordinates, not upx and upy, so a release counts for the button where the touch began.
	 */
	private float draw_y1, px, py, upx, upy, mx, my;
	private boolean bounce = false;

	/**
	 * Only stores its arguments. The drawing view does not exist until bindGameView() runs.
	 */
	public GameScreen(Context context, CBNTOB game, LayoutInflater inflate) {
		super(context);
		inflater = inflate;
		game_activity = game;
		con = context;
		MyRandom = new Random();
	}

	boolean touch_true;
	/**
	 * A Handler built with no Looper is bound to the thread that creates this GameScreen, so
	 * Pause() runs Invisible() on that thread rather than on the caller's thread.
	 */
	Handler Invisible_handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Invisible();
		}
	};
	Handler Visible_handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Visible();
		}
	};

	public void Invisible() {

	}

	public void Visible() {
	}

	/**
	 * Sets GameConst.g_iPage, which GameView.onDraw() reads on the next frame, and runs each
	 * page's side effect. LVELWIN_PAGE leaves the page unchanged.
	 */
	public void initPage(int iPage) {
		switch (iPage) {

		case GameConst.LOADING_SCREEN:
			touch_true = false;
			GameConst.g_iPage = GameConst.LOADING_SCREEN;
			break;
		case GameConst.GAME_SCREEN:
			GameConst.g_iPage = GameConst.GAME_SCREEN;
			break;
		case GameConst.INSTRUCTION_PAGE:
			GameConst.g_iPage = GameConst.INSTRUCTION_PAGE;
			game_activity.g_Thread.onResume();
			break;
		case GameConst.PAUSEMENU_PAGE:
			bounce = false;
			GameConst.g_iPage = GameConst.PAUSEMENU_PAGE;
			break;
		case GameConst.LVELWIN_PAGE:
			break;
		case GameConst.LEVELLOST_PAGE:
			GameConst.g_iPage = GameConst.LEVELLOST_PAGE;

			// Called once per loss: GAME_SCREEN switches to LEVELLOST_PAGE on the frame game_over
			// is seen, and later frames draw level_lost_draw() instead of coming back here.
			// parseInt throws NumberFormatException if the stored score is not all digits.
			CustomLeaderBoard.launchChallengeAct(getContext(),
					MoiGameConfig.curr_gameName, MoiGameConfig.curr_gameId,
					MoiGameConfig.developerid, Integer
							.parseInt(game_score_leaderboard),
					"DEFAULT");

			break;
		case GameConst.SCORE_PAGE:
			GameConst.g_iPage = GameConst.SCORE_PAGE;
			break;
		case GameConst.SCOREBOARD_PAGE:
			GameConst.g_iPage = GameConst.SCOREBOARD_PAGE;
			break;
		case GameConst.GAMEWIN_PAGE:
			GameConst.g_iPage = GameConst.GAMEWIN_PAGE;
			CustomLeaderBoard.launchChallengeAct(getContext(),
					"chotabheem", "YOUR_GAME_ID",
					"YOUR_DEVELOPER_ID", Integer.parseInt(game_score_leaderboard),
					"DEFAULT");
			break;
		// Clearing loading_screen makes the next LOADING_SCREEN frame reload its bitmaps and
		// restart the bar at 10 px.
		case GameConst.LEVELUP_PAGE:
			in_game.loading_screen = null;
			GameConst.g_iPage = GameConst.LEVELUP_PAGE;
			break;
		default:
			break;

		}
	}

	/**
	 * Creates the GameView, inflates the game layout and adds the view to its FrameLayout before
	 * resetting the game variables. initialize_varaibles() reads the widths of Asset.layerbg and
	 * the three layers, so those bitmaps must be loaded before this call.
	 */
	public void bindGameView() {
		in_game = new GameView(con);

		game = inflater.inflate(R.layout.game_screen, null);
		game_view = (FrameLayout) game.findViewById(R.id.game_view);
		game_view.addView(in_game);
		in_game.initialize_varaibles();
	}

	/**
	 * Needs in_game to exist, so bindGameView() must come first. The 60-second countdown is
	 * cancelled, and Invisible() is posted to run about 1 ms later on the handler's thread.
	 */
	public void Pause() {
		in_game.game_Timer.cancel();
		Message invisible_msg = Message.obtain();
		Invisible_handler.sendMessageDelayed(invisible_msg, 1);
		if (Asset.Menu_game_Title != null) {
			if (Asset.Menu_game_Title != null) {
				Asset.Menu_game_Title.pause();
			}
		}
	}

	/**
	 * Shared by the outer onDraw() and the GameView drawing methods. Each frame it is replaced by
	 * the surface's locked canvas, so Pause_Screen(), die() and level_lost_draw() draw on the same
	 * canvas they receive as a parameter.
	 */
	private Canvas can = new Canvas();

	/**
	 * This is not the View framework callback. It draws one frame onto the GameView surface, only
	 * while the surface is valid and gives a canvas, holding the holder's lock during the draw.
	 */
	public void onDraw() {
		if (in_game != null) {
			if (in_game.holder != null) {
				if (in_game.holder.getSurface().isValid()) {
					can = in_game.holder.lockCanvas();
					if (can != null) {
						// Drawing is synchronized on the holder object, so it cannot run while
						// other code holds the same monitor.
						synchronized (in_game.getHolder()) {
							in_game.onDraw(can);
						}
						in_game.getHolder().unlockCanvasAndPost(can);
					}
				}
			}
		}
	}

	// Playing Sounds
	private void playSound(int raw) {
		MediaPlayer mp = MediaPlayer.create(con, raw); // for sound play

		if (mp != null) {
			mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {

				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					mp.release();
					return true;
				}
			});
			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer m) {
					m.release();
				}
			});
		}
		if (mp != null) {
			mp.setVolume(0.7f, 0.7f);
			mp.setLooping(false);
			mp.start();
		}

	}

	// Drawing GamePlay Surfaceview
	public class GameView extends SurfaceView implements View.OnTouchListener {

		/**
		 * This field, not the outer one, is what surfaceDestroyed() and start() read. It turns
		 * true on the first surfaceCreated().
		 */
		public boolean mGameIsRunning = false;
		private String time_show = "75.sec";
		private Bitmap temp = null;
		private BufferedInputStream buf1;
		Bitmap hover_sound, hover_play, hover_info;
		/**
		 * upper_limit is the y the player must rise above before the jump turns into a fall. Taps
		 * set it in onTouch().
		 */
		float speed = 2, upper_limit;
		boolean instruction_close;
		private boolean game_win;

		public GameView(Context context) {
			super(context);
			// Assigns GameView's own holder field, declared further down, which hides
			// GameScreen.holder. It has to be set before init() registers the surface callback on
			// it.
			holder = getHolder();
			init();
			setOnTouchListener(this);
			// A 60 s countdown ticking every second. It is created here but not started, and only
			// its onFinish() has any effect.
			game_Timer = new Game_Timer(60 * 1000, 1 * 1000);
		}

		int bimg = 0, e_counter = 0, laddu_counter = 1, banana_c = 0,
				laddu_c = 0, inchain = 1, cloud1_img, cloud2_img, cloud3_img, c_width, cloud1_x, cloud1_y, cloud2_x,
				cloud2_y, cloud3_x, cloud3_y, x_counter = 0, laddu_count, points, enemy_img,
				banana_counter = 1, obs_counter, best_score, i, pos_in;
		float layer1_x1, layer2_x1, layer3_x1, layerbg_x1, laddu_x, laddu_y, enemy_x, enemy_y, layer2_x2 = 0, banana_x, banana_y, banana_resize,
				bhim_x, bhim_x_0, bhim_y, bhim_y_or, xplode_x, xplode_y,
				layer_1_y, layer_2_y, layer_3_y, digit_shift, digit_overlap,
				bhim_incre_y, bhim_dcrem_y, laddu_coll_x, laddu_coll_y,
				laddu_ncoll_x, laddu_ncoll_y,
				points_x, points_y, enemy_coll_x, enemy_coll_y, scorex,
				banana_coll_x, banana_coll_y, obs_count, layer1_x2, layer3_x2, layerbg_x2;
		/**
		 * chk_coll is cleared on the first enemy hit, so one enemy counts as a hit only once. It
		 * is set again when a new enemy spawns.
		 */
		boolean laddu_active = false, enemy_active = false, banana_active = false,
				cloud = false, f = false, chk_coll = true, die, direction = false,
				b_direction = false, jump, frenzy2, l_jump,
				collide_obstract = false;
		/**
		 * Marks which bananas in the current group are collected. It starts at 10 slots and is
		 * reallocated to exactly num_banana slots when a group leaves the screen.
		 */
		boolean[] b_banana = new boolean[10];
		boolean frenzy = false;
		Paint paint = new Paint();
		int num_banana, p_counter, p_chain, f_counter, banana_count,
				layer_1_inc, layer_2_inc, layer_3_inc, frq, j, j_counter,
				sprite_y, loading_counter, keycount;
		String laddus, point, frequency, inchains, name_, jasonString;
		Bitmap bar, loading_screen, loading_bar, draw_loading_bar,
				menu_screen, instruction_hover;
		float load_x, load_y;
		private boolean power_get = true;
		Bitmap next_level, game_over_screen, submit_sccore, play_again,
				menu_again, submit_sccore_hover, play_again_hover,
				menu_again_hover, replay, panel;
		ImageView replay_image, submit_image;
		/**
		 * Four effect slots match the largest group: num_banana is 1 at reset and r.nextInt(4)+1,
		 * so 1 to 4, after that, which keeps banana index i inside these arrays.
		 */
		boolean showBananaEffect[] = new boolean[4];
		float bananaEffectX[] = new float[4];
		float bananaEffectY[] = new float[4];
		Random r = new Random();
		Boolean touch = false;
		Vibrator v = (Vibrator) getContext().getSystemService("vibrator");
		Typeface type;
		private int color;
		private Rect rect;
		private boolean running, time_over;
		private Paint paint_time;

		/**
		 * Resets one run's score, spawn timers, speeds and positions, and starts the in-game
		 * music. It is called from bindGameView(), at the end of loading, and when Play Again is
		 * released.
		 */
		public void initialize_varaibles() {

			game_over = false;
			point = "0";
			points = 0;
			p_chain = 0;
			laddu_c = 0;
			laddu_counter = 1;
			banana_c = 0;
			GameConst.pause = false;
			// Each spawn timer starts between 50 and 99 frames. For example, nextInt(50) = 12
			// gives a first laddu after 62 frames.
			laddu_counter = r.nextInt(50) + (50);
			obs_counter = r.nextInt(50) + (50);
			banana_counter = r.nextInt(50) + (50);
			num_banana = 1;
			f_counter = 0;
			banana_active = false;
			enemy_active = false;
			frenzy = false;
			speed = 1;
			frq = 1;
			inchain = 1;
			digit_shift = Resizer.getX(7);
			digit_overlap = Resizer.getX(10);
			laddu_coll_x = Resizer.getX(40);
			laddu_coll_y = Resizer.getX(10);
			banana_coll_x = Resizer.getX(40);
			banana_coll_y = Resizer.getX(10);
			scorex = Resizer.getX(790);
			layer1_x1 = 0;
			layer2_x1 = 0;
			layer3_x1 = 0;
			layerbg_x1 = 0;
			layerbg_x2 = Asset.layerbg.getWidth();
			layer1_x2 = Asset.layer1.getWidth();
			layer2_x2 = Asset.layer2.getWidth();
			layer3_x2 = Asset.layer3.getWidth();
			laddu_y = (int) Resizer.getY(50) + 100;
			laddu_x = GameConst.SCREENWIDTH + (int) Resizer.getX(300);
			banana_y = getRandomNumber(80, 130);
			banana_x = (int) (Resizer.getX(r.nextInt(400)) + (GameConst.SCREENWIDTH + Resizer
					.getX(100)));
			// Ground y is 0.4025 of the height from the bottom. With a height of 480 this gives
			// 480 - 193.2 = 286.8. The jump rises 12.12 and falls 14.64 per frame, and enemy_y is
			// 480 - 154 = 326.
			bhim_y = bhim_y_or = (float) (GameConst.SCREENHEIGTH - (0.4025 * GameConst.SCREENHEIGTH));
			bhim_x = bhim_x_0 = Resizer.getX(55);
			// Screens wider than 900 px use fixed scroll steps and start the player 20 px further
			// left. Smaller screens take the steps from Resizer.
			if (GameConst.SCREENWIDTH > 900) {
				bhim_x = bhim_x_0 = bhim_x - 20;
				layer_1_inc = 5;
				layer_2_inc = 20;
				layer_3_inc = 30;
			} else {
				layer_1_inc = (int) Resizer.getX(2);
				layer_2_inc = (int) Resizer.getX(8);
				layer_3_inc = (int) Resizer.getX(16);
			}

			enemy_y = GameConst.SCREENHEIGTH
					- ((int) (0.3225 * GameConst.SCREENHEIGTH));

			layer_1_y = Resizer.getY(40);
			layer_3_y = Resizer.getY(35);
			bhim_incre_y = (float) (0.0305 * GameConst.SCREENHEIGTH);
			bhim_dcrem_y = (float) (0.02525 * GameConst.SCREENHEIGTH);
			xplode_x = Resizer.getX(130);
			xplode_y = Resizer.getY(100);
			hover_info = Asset.pause_screen_info_normal;
			hover_sound = Asset.pause_screen_sound_normal;
			hover_play = Asset.pause_screen_play_normal;
			banana_resize = Resizer.getX(30);
			die = false;
			laddu_count = 0;
			points = 0;

			// The hover image stands for muted, so it is shown whenever sound_play is false.
			if (GameConst.sound_play) {
				hover_sound = Asset.pause_screen_sound_normal;
			} else {
				hover_sound = Asset.pause_screen_sound_hover;
			}
			if (Asset.Menu_game_Title != null) {
				if (Asset.Menu_game_Title.isPlaying()) {
					Asset.Menu_game_Title.pause();
				}
			}

			// In_game is created lazily, looping at half volume. An existing player is restarted
			// here only while sound_played is false, and this class sets that flag but never
			// clears it.
			if (GameConst.sound_play) {
				if (Asset.In_game == null) {
					Asset.In_game = MediaPlayer.create(con, R.raw.title);
					if (Asset.In_game != null) {
						Asset.In_game.setVolume(.5f, .5f);
						Asset.In_game.setLooping(true);
						Asset.In_game.seekTo(0);
						Asset.In_game.start();
					}
				} else {
					if (Asset.In_game != null) {
						if (!Asset.In_game.isPlaying() && !sound_played) {
							Asset.In_game.seekTo(0);
							Asset.In_game.start();
							sound_played = true;
						}
					}
				}
			}

		}

		private SurfaceHolder holder;

		/**
		 * Registers the surface lifecycle callback. surfaceCreated() always jumps to GAME_SCREEN,
		 * whatever page was showing before.
		 */
		private void init() {

			holder.addCallback(new SurfaceHolder.Callback() {

				@Override
				public void surfaceDestroyed(SurfaceHolder holder) {
					// Marking the pause first means a later surfaceCreated() leaves g_Thread
					// paused after resuming it.
					GameScreen.mGamePause = true;
					// When the game never started running, this blocks the calling thread until
					// g_Thread ends, retrying the join after every interrupt.
					if (!mGameIsRunning) {
						boolean retry = true;
						while (retry) {
							try {
								game_activity.g_Thread.join();
								retry = false;
							} catch (InterruptedException e) {
							}
						}
					}
				}

				@Override
				public void surfaceCreated(SurfaceHolder holder) {
					g_bnewGame = true;

					initPage(GameConst.GAME_SCREEN);
					start(holder);
				}

				public void start(SurfaceHolder holder) {

					// The first creation only marks the game as running. Later creations resume
					// g_Thread, then pause it again while mGamePause is set.
					if (!mGameIsRunning) {
						mGameIsRunning = true;
					} else {
						game_activity.g_Thread.onResume();
						if (GameScreen.mGamePause) {
							game_activity.g_Thread.onPause();
						}
					}
				}

				@Override
				public void surfaceChanged(SurfaceHolder holder, int format,
						int width, int height) {

				}
			});

		}

		/**
		 * Drops the references to the loading and panel bitmaps without calling recycle(). Because
		 * loading_screen becomes null, the next LOADING_SCREEN frame loads them again.
		 */
		public void Unload() {
			if (panel != null) {
				panel = null;
			}
			if (replay != null) {
				replay = null;
			}
			if (next_level != null) {
				next_level = null;
			}
			if (loading_screen != null) {
				loading_screen = null;
			}
			if (loading_bar != null) {
				loading_bar = null;
			}
			if (bar != null) {
				bar = null;
			}
			if (draw_loading_bar != null) {
				draw_loading_bar = null;
			}

		}

		int pre_total;

		/**
		 * Pauses both music players and redraws the frozen scene at its current offsets without
		 * moving anything. It then overlays the pause background, the centred score and the info,
		 * play and sound buttons.
		 */
		public void Pause_Screen(Canvas canvas) {
			if (Asset.In_game != null) {
				if (Asset.In_game.isPlaying()) {
					Asset.In_game.pause();
				}
			}

			if (Asset.Menu_game_Title != null) {
				if (Asset.Menu_game_Title.isPlaying()) {
					Asset.Menu_game_Title.pause();
				}
			}
			// can and canvas refer to the same locked canvas when this runs from the outer
			// onDraw(), so the mixed use draws onto one surface.
			can.drawBitmap(Asset.layerbg, layerbg_x1, 0, null);
			can.drawBitmap(Asset.layerbg, layerbg_x2, 0, null);
			can.drawBitmap(Asset.clouds[cloud1_img], cloud1_x, cloud1_y, null);
			can.drawBitmap(Asset.clouds[cloud2_img], cloud2_x, cloud2_y, null);
			can.drawBitmap(Asset.clouds[cloud3_img], cloud3_x, cloud3_y, null);

			can.drawBitmap(Asset.layer1, layer1_x1, layer_1_y, null);
			can.drawBitmap(Asset.layer1, layer1_x2, layer_1_y, null);

			can.drawBitmap(Asset.layer2, layer2_x1,
					(GameConst.SCREENHEIGTH - Asset.layer2.getHeight()), null);
			can.drawBitmap(Asset.layer2, layer2_x2,
					(GameConst.SCREENHEIGTH - Asset.layer2.getHeight()), null);

			can.drawBitmap(Asset.layer3, layer3_x1, layer_3_y, null);
			can.drawBitmap(Asset.layer3, layer3_x2, layer_3_y, null);

			can.drawBitmap(Asset.bhim[bimg], bhim_x, bhim_y, null);

			can.drawBitmap(Asset.hud_laddu, 2, 7, null);
			can.drawBitmap(Asset.hud_x, Asset.hud_laddu.getWidth(), 0, null);

			sccoreL(laddus, can, Asset.hud_laddu.getWidth()
					+ Asset.hud_x.getWidth(), Resizer.getY(2));

			sccoreR(point, can, Resizer.getX(790), Resizer.getY(5));

			if (GameConst.sound_play) {
				hover_sound = Asset.pause_screen_sound_normal;
			} else {
				hover_sound = Asset.pause_screen_sound_hover;
			}

			// The background is drawn after the scene and HUD, so it covers them wherever it is
			// opaque.
			canvas.drawBitmap(Asset.pause_screen_bg, 0, 0, null);

			// Centres the score using each digit's width less getX(10). With an 800 px background,
			// 40 px digits and getX(10)=10, "120" takes 3 × 30 = 90 px and starts at x = 355.
			sccoreL(point, can,  (Asset.pause_screen_bg.getWidth()-(point.length()*(Asset.number[0]
					.getWidth() - Resizer.getX(10))))/2, Resizer.getY(320));

			canvas.drawBitmap(hover_info, Resizer.getX(605),
					Resizer.getY(337), null);
			canvas.drawBitmap(hover_play, Resizer.getX(363),
					Resizer.getY(398), null);
			canvas.drawBitmap(hover_sound, Resizer.getX(92),
					Resizer.getY(337), null);

		}

		@Override
		public void onDraw(Canvas c) {

			// Runs once per frame from the outer onDraw(). Pages change only by assigning
			// GameConst.g_iPage, and the new page is drawn on the next frame.
			switch (GameConst.g_iPage) {
			case GameConst.INSTRUCTION_PAGE:
				// The instruction bitmaps are decoded from assets once and kept. instruction_hover
				// is drawn only while the close button is held down.
				if (menu_screen == null) {
					try {
						buf1 = new BufferedInputStream(con.getAssets().open(
								"Menu/Instruction_screen.jpg"));
						temp = BitmapFactory.decodeStream(buf1);
						buf1.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					menu_screen = Resizer.Resize(temp);
					temp = null;
					buf1 = null;

					try {
						buf1 = new BufferedInputStream(con.getAssets().open(
								"Close_Hover.png"));
						temp = BitmapFactory.decodeStream(buf1);
						buf1.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					instruction_hover = Resizer.Resize(temp);
					temp = null;
					buf1 = null;

				}
				c.drawBitmap(menu_screen, 0, 0, null);
				if (instruction_close) {
					c.drawBitmap(instruction_hover, Resizer.getX(622),
							Resizer.getY(32), null);
				}

				break;
			case GameConst.LOADING_SCREEN:
				// The first loading frame decodes the three bitmaps, centres the bar and makes a
				// 10 px wide crop of loading_bar to show.
				if (loading_screen == null) {
					try {
						buf1 = new BufferedInputStream(con.getAssets().open(
								"loding_bg.jpg"));
						temp = BitmapFactory.decodeStream(buf1);
						buf1.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					loading_screen = Resizer.Resize(temp);
					temp = null;
					buf1 = null;

					try {
						buf1 = new BufferedInputStream(con.getAssets().open(
								"loading_bg.png"));
						temp = BitmapFactory.decodeStream(buf1);
						buf1.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					bar = Resizer.Resize(temp);
					temp = null;
					buf1 = null;

					try {
						buf1 = new BufferedInputStream(con.getAssets().open(
								"loading_bar.png"));
						temp = BitmapFactory.decodeStream(buf1);
						buf1.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					loading_bar = Resizer.Resize(temp);
					temp = null;
					buf1 = null;
					// The bar is centred on the view width. For example, a view 800 px wide and a
					// bar 400 px wide give load_x = 200.
					load_x = (getWidth() - bar.getWidth()) / 2;
					load_y = Resizer.getY(600);
					loading_counter = 10;
					draw_loading_bar = Bitmap.createBitmap(loading_bar, 0, 0,
							loading_counter, loading_bar.getHeight());
				}
				c.drawBitmap(loading_screen, 0, 0, null);
				c.drawBitmap(bar, load_x, load_y, null);
				c.drawBitmap(draw_loading_bar, load_x + Resizer.getX(14),
						load_y + Resizer.getY(8), null);
				// Each frame widens the crop by 10 px. With a 400 px bar the switch to GAME_SCREEN
				// comes on the 40th frame, and the 50 ms sleeps alone take about 2 s.
				loading_counter += 10;

				// The crop width must stay within the source bitmap, so a new crop is made only up
				// to the full width. The frame after that resets the game and switches the page.
				if (loading_counter <= loading_bar.getWidth()) {
					draw_loading_bar = Bitmap.createBitmap(loading_bar, 0, 0,
							loading_counter, loading_bar.getHeight());
				} else if (loading_counter >= loading_bar.getWidth()) {

					initialize_varaibles();
					initPage(GameConst.GAME_SCREEN);
				}
				// Sleeps on the drawing thread, which sets the pace of the bar.
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// Game assets are released at 50 px and loaded at 150 px, so the loading bar's
				// width decides how many frames still run after loading.
				if (loading_counter == 50) {
					Load_Unload.unload_Game_Screen();
				}
				if (loading_counter == 150) {
					Load_Unload
							.load_Game_Screen(con, getWidth(), getHeight());
				}
				break;

			case GameConst.GAME_SCREEN:

				// Starts the in-game music lazily, with the same sound_played rule as
				// initialize_varaibles().
				if (GameConst.sound_play) {
					if (Asset.In_game == null) {
						Asset.In_game = MediaPlayer.create(con, R.raw.title);
						if (Asset.In_game != null) {
							Asset.In_game.setVolume(.5f, .5f);
							Asset.In_game.setLooping(true);
							Asset.In_game.seekTo(0);
							Asset.In_game.start();
						}
					} else {
						if (Asset.In_game != null) {
							if (!Asset.In_game.isPlaying() && !sound_played) {
								Asset.In_game.seekTo(0);
								Asset.In_game.start();
								sound_played = true;
							}
						}
					}
				}

				// A pause request wins over game over. Each state change switches the page so the
				// next frame draws that screen.
				if (!GameConst.pause && !game_over) {
					draw_Game(c);
				} else if (GameConst.pause) {
					Pause();

					initPage(GameConst.PAUSEMENU_PAGE);

					if (GameConst.sound_play) {

					} else if (!GameConst.sound_play) {

					}
				} else if (game_over) {
						initPage(GameConst.LEVELLOST_PAGE);
				}
				break;
			case GameConst.LEVELLOST_PAGE:
				level_lost_draw(c);

				if (GameConst.sound_play) {

				}
				break;

			case GameConst.PAUSEMENU_PAGE:
				// Copies the running time on every pause frame, so resetTimer() resumes with
				// whatever time held at the last paused frame.
				pause_time = time;
				Pause_Screen(c);

				break;

			case GameConst.LEVELUP_PAGE:

				level_up_draw(c);
				break;

			case GameConst.LVELWIN_PAGE:
				level_win_Draw(c);
				break;
			case GameConst.GAMEWIN_PAGE:
				Win_Screen_Draw(c);
				break;
			default:
				break;
			}
		}

		/**
		 * Returns a value from aStart up to aEnd - 1 using the outer MyRandom. For (80, 130) that
		 * is 80 to 129. aEnd must exceed aStart, or nextInt throws IllegalArgumentException.
		 */
		private int getRandomNumber(int aStart, int aEnd) {

			int range = aEnd - aStart;

			int randomNumber = MyRandom.nextInt(range) + aStart;

			return randomNumber;
		}

		/**
		 * Moves a cloud back to the right of the screen with a new image and height. Cloud 1
		 * respawns at once, while clouds 2 and 3 wait for a frame where counter is a multiple of
		 * 50 or 150 and stay off-screen until then. Image indexes run from 1 to 4, so Asset.clouds
		 * needs at least five entries.
		 */
		public void nextCloud(int value) {
			if (value == 1) {
				cloud1_img = r.nextInt(4) + 1;
				cloud1_y = getRandomNumber(1, 4);
				cloud1_x = GameConst.SCREENWIDTH + Asset.clouds[cloud1_img].getWidth();
			} else if (value == 2)

			{
				if (counter % 50 == 0) {
					cloud2_img = r.nextInt(4) + 1;
					cloud2_y = getRandomNumber(10, 20);
					cloud2_x = GameConst.SCREENWIDTH + Asset.clouds[cloud2_img].getWidth();
				}
			} else {
				if (counter % 150 == 0) {
					cloud3_img = r.nextInt(4) + 1;
					cloud3_y = getRandomNumber(10, 15);
					cloud3_x = r.nextInt(15) + 50 + GameConst.SCREENWIDTH
							+ Asset.clouds[cloud3_img].getWidth();
				}
			}

		}

		int counter = 0;
		
		/**
		 * Advances one frame of play and draws it, in this order: scroll, animate the player,
		 * laddu, enemy, bananas, effects, player, chain popups, HUD, death and frenzy. All motion
		 * is per frame, not per unit of time.
		 */
		public void drawGamePlay(Canvas can) {
			paint.setColor(Color.WHITE);
			can.drawRect(Resizer.getX(0), Resizer.getY(0),
					GameConst.SCREENWIDTH, GameConst.SCREENHEIGTH, paint);

			// Background Layer
			layerbg_x1 = layerbg_x1 - layer_1_inc;
			layerbg_x2 = layerbg_x2 - layer_1_inc;

			// Each layer is drawn twice, one width apart. When a copy passes fully off the left it
			// is placed right after the other. With a width of 800 and a step of 30, after 27
			// frames x1 = -810 and x2 = -10, so x1 becomes 790.
			if (layerbg_x1 < -Asset.layerbg.getWidth())
				layerbg_x1 = layerbg_x2 + Asset.layerbg.getWidth();
			if (layerbg_x2 < -Asset.layerbg.getWidth())
				layerbg_x2 = layerbg_x1 + Asset.layerbg.getWidth();

			// First Layer
			layer1_x1 = layer1_x1 - layer_2_inc;
			// The step names are offset from the layers: layerbg moves by layer_1_inc, layer1 by
			// layer_2_inc, and layer2 and layer3 by layer_3_inc.
			layer1_x2 = layer1_x2 - layer_2_inc;

			if (layer1_x1 < -Asset.layer1.getWidth())
				layer1_x1 = layer1_x2 + Asset.layer1.getWidth();
			if (layer1_x2 < -Asset.layer1.getWidth())
				layer1_x2 = layer1_x1 + Asset.layer1.getWidth();

			// Second Layer
			layer2_x1 = layer2_x1 - layer_3_inc;
			layer2_x2 = layer2_x2 - layer_3_inc;

			if (layer2_x1 < -Asset.layer2.getWidth())
				layer2_x1 = layer2_x2 + Asset.layer2.getWidth();
			if (layer2_x2 < -Asset.layer2.getWidth())
				layer2_x2 = layer2_x1 + Asset.layer2.getWidth();

			// Third Layer
			layer3_x1 = layer3_x1 - layer_3_inc;
			layer3_x2 = layer3_x2 - layer_3_inc;

			if (layer3_x1 < -Asset.layer3.getWidth())
				layer3_x1 = layer3_x2 + Asset.layer3.getWidth();
			if (layer3_x2 < -Asset.layer3.getWidth())
				layer3_x2 = layer3_x1 + Asset.layer3.getWidth();

			// counter is the frame count behind the animation rates and cloud respawns.
			counter++;
			cloud1_x = cloud1_x - layer_1_inc;
			cloud2_x = cloud2_x - layer_1_inc;
			cloud3_x = cloud3_x - layer_1_inc;

			// A cloud is respawned only once it is two of its own widths past the left edge.
			if (cloud2_x < Asset.clouds[cloud2_img].getWidth() * -2)
				nextCloud(2);
			if (cloud1_x < Asset.clouds[cloud1_img].getWidth() * -2)
				nextCloud(1);
			if (cloud3_x < Asset.clouds[cloud3_img].getWidth() * -2)
				nextCloud(3);

			// On every third frame the run cycle advances. It wraps at length - 2, so the last two
			// Asset.bhim frames are not part of it.
			if (counter % 3 == 0) {
				if (!frenzy & !jump) {
					bimg++;
					if (bimg >= Asset.bhim.length - 2) {
						bimg = 0;
					}
				} else if (!frenzy & !jump) {
					bimg = 3;
				}

			}
			// The first two jump frames use image 2, then image 3. x drifts 1 px right while
			// taking off and while falling, and landing snaps it back to bhim_x_0.
			if (jump == true) {
				if (j_counter < 2) {
					bimg = 2;
					bhim_x = bhim_x + 1;
				} else if (j_counter >= 2) {
					bimg = 3;
				}
				j_counter = j_counter + 1;
				// Rising moves up by bhim_dcrem_y until y passes upper_limit. At height 480 it
				// starts at 286.8 with a limit of 96, which takes 16 frames to reach 92.88.
				if (direction == false) {
					bhim_y = bhim_y - bhim_dcrem_y;
					if (bhim_y < upper_limit) {
						direction = true;
					}
				} else {
					bimg = 4;
					bhim_y = bhim_y + bhim_incre_y;
					bhim_x = bhim_x + 1;
					// Falling moves down by bhim_incre_y until y passes the ground. From 92.88 at
					// 14.64 per frame that is 14 frames, and y is then clamped to bhim_y_or and
					// the jump state cleared.
					if (bhim_y > (bhim_y_or)) {
						bhim_y = bhim_y_or;
						bhim_x = bhim_x_0;
						direction = false;
						jump = false;
						keycount = 0;
						j_counter = 0;
					}
				}
			}
			can.drawBitmap(Asset.layerbg, layerbg_x1, 0, null);
			can.drawBitmap(Asset.layerbg, layerbg_x2, 0, null);
			can.drawBitmap(Asset.clouds[cloud1_img], cloud1_x, cloud1_y, null);

			can.drawBitmap(Asset.clouds[cloud3_img], cloud3_x, cloud3_y, null);

			can.drawBitmap(Asset.layer1, layer1_x1, layer_1_y, null);
			can.drawBitmap(Asset.layer1, layer1_x2, layer_1_y, null);

			can.drawBitmap(Asset.layer2, layer2_x1,
					(GameConst.SCREENHEIGTH - Asset.layer2.getHeight()), null);
			can.drawBitmap(Asset.layer2, layer2_x2,
					(GameConst.SCREENHEIGTH - Asset.layer2.getHeight()), null);

			can.drawBitmap(Asset.layer3, layer3_x1, layer_3_y, null);
			can.drawBitmap(Asset.layer3, layer3_x2, layer_3_y, null);

			// over for the bg

			// to draw laddu
			System.out.println("pan value " + layer3_x1 + "*********" + layer3_x2);
			// laddu_c counts frames while no laddu is on screen. When it reaches laddu_counter, a
			// laddu appears 300 scaled px past the right edge.
			if (laddu_active == false) {
				if (laddu_active == false) {
					laddu_c = laddu_c + 1;
					if (laddu_c == laddu_counter) {
						laddu_c = 0;
						// Intervals after the first are 50 to 59 frames, shorter than the 50 to 99
						// set at reset.
						laddu_counter = r.nextInt(10) + (50);
						laddu_y = (int) (Resizer.getY(50) + Resizer.getY(100));
						laddu_x = GameConst.SCREENWIDTH
								+ (int) Resizer.getX(300);
						laddu_active = true;
					}
				}
			}
			if (laddu_active) {
				can.drawBitmap(Asset.i_laddu, laddu_x, laddu_y, null);

				// The player's box is shrunk by laddu_coll_x and laddu_coll_y, and the laddu's box
				// is half its size, starting half a width in from its left edge.
				if (collided(bhim_x, bhim_y, (int) (Asset.bhim[bimg].getWidth()
						- laddu_coll_x), (int) (Asset.bhim[bimg].getHeight()
						- laddu_coll_y), laddu_x + Asset.i_laddu.getWidth()
						/ 2, laddu_y, Asset.i_laddu.getWidth() / 2, Asset.i_laddu
						.getHeight() / 2)) {
					laddu_count++;
					power_get = true;
					p_chain++;

					if (GameConst.sound_play) {
						if (Asset.In_Game_Laddu != null) {
							Asset.In_Game_Laddu.seekTo(0);
							Asset.In_Game_Laddu.start();
						} else {
							Asset.In_Game_Laddu = MediaPlayer.create(con,
									R.raw.laddoo);
							if (Asset.In_Game_Laddu != null) {
								Asset.In_Game_Laddu.setVolume(1f, 1f);
								Asset.In_Game_Laddu.setLooping(false);
								Asset.In_Game_Laddu.start();
							}
						}
						if (Asset.In_Game_Laddu != null) {
							if (Asset.In_Game_Laddu.isPlaying()) {
							} else {
								Asset.In_Game_Laddu.seekTo(0);
								Asset.In_Game_Laddu.start();
							}
						}
					}
					laddu_active = false;

				} else if (!collided(
						bhim_x,
						bhim_y,
						(int) (Asset.bhim[bimg].getWidth() - laddu_coll_x),
						(int) (Asset.bhim[bimg].getHeight() - laddu_coll_y), laddu_x
								+ Asset.i_laddu.getWidth() / 2, laddu_y,
						Asset.i_laddu.getWidth() / 2, Asset.i_laddu
								.getHeight() / 2)) {
					chain = true;
				}
				// The laddu only scrolls while uncollected. A collected one is scored below in
				// this same frame, since laddu_active is already false here and later frames skip this
				// block.
				if (laddu_active == true)
					laddu_x = laddu_x - layer_3_inc;
				// A laddu scrolled two widths past the left edge counts as missed. The chain and
				// the multiplier are reset.
				if (laddu_x < Asset.i_laddu.getWidth() * -2) {
					laddu_active = false;
					p_chain = 0;
					inchain = 1;
					chain = false;
					p_counter = 0;
				} else if (laddu_active == false) {
					if (p_chain > 0 & p_chain <= 3) {
						if (points > 0 && p_chain > 1)
							points = points + inchain * (20);
						else
							points = points + inchain * (20);
					} else {
						points = points + 20;
						p_chain = 0;
						inchain = 1;
					}
				}
			}

			// to incrrease the frequency of the enemy if the score is greater
			// than 1500
			if (points > 0 & points > 1500) {
				frq = 2;
			}

			// The score raises frq: above 1500 it is 2, and above 3000 it is 3.
			if (points > 3000) {
				frq = 3;
			}

			// the Bhim collides the enemy
			if (!enemy_active) {

				// A new enemy starts three screen widths to the right when frq is 1 and two when
				// it is 2 or 3. With scrolling unchanged, it reaches the player sooner at higher
				// scores.
				obs_c = 0;
				if (frq == 1)
					enemy_x = (GameConst.SCREENWIDTH * 3);
				if (frq == 2 || frq == 3)
					enemy_x = (GameConst.SCREENWIDTH * 2);
				if (frq == 5) {
					enemy_x = (GameConst.SCREENWIDTH + 200);
				}
				// Enemy images come from indexes 0 to 2 of Asset.enemy.
				enemy_img = r.nextInt(3);
				enemy_active = true;
				chk_coll = true;
			}

			if (enemy_active) {
				can.drawBitmap(Asset.enemy[enemy_img], enemy_x, enemy_y, null);
				// The player's box here is only the top third of the sprite, narrowed by getX(20).
				// The enemy's box is its full height, narrowed the same way.
				if (chk_coll
						& collided(bhim_x, bhim_y, (int) (Asset.bhim[bimg].getWidth()
								- Resizer.getX(20)),
								(Asset.bhim[bimg].getHeight() / 3), enemy_x, enemy_y,
								(Asset.enemy[enemy_img].getWidth() - (int) Resizer
										.getX(20)), (Asset.enemy[enemy_img]
										.getHeight()))) {
					// A hit starts the death sequence. die() reads obs_count and restarts its
					// animation from e_counter = 0.
					obs_count = obs_count + 1;
					e_counter = 0;
					die = true;
					chk_coll = false;
					if (GameConst.sound_play) {
						if (Asset.In_Game_Enemy != null) {
							Asset.In_Game_Enemy.seekTo(0);
							Asset.In_Game_Enemy.start();
						} else {
							Asset.In_Game_Enemy = MediaPlayer.create(con,
									R.raw.collide);
							if (Asset.In_Game_Enemy != null) {
								Asset.In_Game_Enemy.setVolume(1f, 1f);
								Asset.In_Game_Enemy.setLooping(false);
								Asset.In_Game_Enemy.start();
							}
						}
						if (Asset.In_Game_Enemy != null) {
							if (Asset.In_Game_Enemy.isPlaying()) {
							} else {
								Asset.In_Game_Enemy.seekTo(0);
								Asset.In_Game_Enemy.start();
							}
						}

					}
				}

				// The enemy keeps scrolling after a hit until die() sets the step to 0. It is
				// retired two widths past the left edge and replaced on the next frame.
				enemy_x = enemy_x - layer_3_inc;
				if (enemy_x < Asset.enemy[enemy_img].getWidth() * -2) {
					enemy_active = false;
					chk_coll = true;

				}
			}

			// to drawbanana
			if (!banana_active) {
				banana_c++;
				// Same frame-count spawning as the laddu. The next gap is 100 to 149 frames, and y
				// comes from Resizer.getY of a value from 80 to 129.
				if (banana_c == banana_counter) {
					banana_c = 0;
					banana_counter = r.nextInt(50) + (100);
					// The group starts between 100 and 499 scaled px past the right edge. Bananas
					// sit side by side, each at banana_x plus i widths.
					banana_y = Resizer.getY(getRandomNumber(80, 130));
					banana_x = (int) (Resizer.getX(r.nextInt(400)) + (GameConst.SCREENWIDTH + Resizer
							.getX(100)));
					banana_active = true;
				}
			}
			if (banana_active) {
				// Getting binana collision status.
				for (int i = 0; i < num_banana; i++) {
					// Each uncollected banana is drawn and tested on its own. A hit adds 20
					// points, marks it as taken and starts a rising effect in the same slot.
					if (!b_banana[i]) {
						can.drawBitmap(Asset.banana, banana_x
								+ (Asset.banana.getWidth() * i), banana_y, null);
						if (collided(bhim_x, bhim_y, (int) (Asset.bhim[bimg]
								.getWidth() - laddu_coll_x),
								(int) (Asset.bhim[bimg].getHeight() - laddu_coll_y),
								(banana_x + (Asset.banana.getWidth() * i)), banana_y,
								(Asset.banana.getWidth() / 2), (Asset.banana
										.getHeight() / 2))) {
							banana_count = banana_count + 1;

							points = points + 20;
							if (GameConst.sound_play) {
								if (Asset.In_Game_Banana != null) {
									Asset.In_Game_Banana.seekTo(0);
									Asset.In_Game_Banana.start();
								} else {
									Asset.In_Game_Banana = MediaPlayer.create(
											con, R.raw.banana);
									if (Asset.In_Game_Banana != null) {
										Asset.In_Game_Banana.setVolume(1f, 1f);
										Asset.In_Game_Banana.setLooping(false);
										Asset.In_Game_Banana.start();
									}
								}
								if (Asset.In_Game_Banana != null) {
									if (Asset.In_Game_Banana.isPlaying()) {
									} else {
										Asset.In_Game_Banana.seekTo(0);
										Asset.In_Game_Banana.start();
									}
								}
							}
							b_banana[i] = true;
							showBananaEffect[i] = true;
							bananaEffectX[i] = banana_x
									+ (int) ((Asset.banana.getWidth() * i) + banana_resize);
							bananaEffectY[i] = banana_y;
						}
					}
				}

				banana_x = banana_x - layer_3_inc;
				// The group leaves once banana_x < -(num_banana × width). At that point the
				// rightmost banana's left edge is at -width, so every banana is off-screen.
				if (banana_x < -(num_banana * Asset.banana.getWidth())) {
					banana_active = false;
					// The next group holds 1 to 4 bananas and gets a fresh all-false collected
					// array.
					num_banana = r.nextInt(4) + 1;
					b_banana = new boolean[num_banana];
				}
			}
			for (int i = 0; i < bananaEffectY.length; i++) {
				if (showBananaEffect[i]) {
					can.drawBitmap(Asset.banana_effect, bananaEffectX[i],
							bananaEffectY[i], null);
					// The effect rises 20 px per frame and hides after y drops below -20. Starting
					// at 100, it is drawn at 100, 80, 60, 40, 20, 0 and -20, which is seven
					// frames.
					bananaEffectY[i] -= 20;
					if (bananaEffectY[i] < -20) {
						bananaEffectY[i] = 0;
						showBananaEffect[i] = false;
					}
				}
			}
			// The player is drawn after the pickups and effects, so the player appears in front of
			// them.
			can.drawBitmap(Asset.bhim[bimg], bhim_x, bhim_y, null);

			// To draw lx
			if (p_chain == 1) {
				// The chain popups share one p_counter timeline: 0 to 15 for the first chain
				// laddu, 16 to 27 for the second and 28 to 39 for the third. Each stage shows lx2,
				// then lx1, then the points image.
				if (p_counter < 4) {
					can.drawBitmap(Asset.lx2, xplode_x, xplode_y, null);
					p_counter++;
				}
				if (p_counter >= 4 & p_counter < 8) {
					can.drawBitmap(Asset.lx1, xplode_x, xplode_y, null);

					p_counter++;
				}
				if (p_counter >= 8 & p_counter < 16) {
					can.drawBitmap(Asset.point1, xplode_x, xplode_y, null);

					p_counter++;
				}
			}
			if (p_chain == 2) {
				if (p_counter >= 16 & p_counter < 20) {
					can.drawBitmap(Asset.lx2, xplode_x, xplode_y, null);
					p_counter++;
				}
				if (p_counter >= 20 & p_counter < 24) {
					can.drawBitmap(Asset.lx1, xplode_x, xplode_y, null);

					p_counter++;
				}
				if (p_counter >= 24 & p_counter < 28) {
					can.drawBitmap(Asset.point2, xplode_x, xplode_y, null);

					p_counter++;
				}

			}
			if (p_chain == 3) {
				if (p_counter >= 28 & p_counter < 32) {
					can.drawBitmap(Asset.lx2, xplode_x, xplode_y, null);
					p_counter++;
				}
				if (p_counter >= 32 & p_counter < 36) {
					can.drawBitmap(Asset.lx1, xplode_x, xplode_y, null);

					p_counter++;
				}
				if (p_counter >= 36 & p_counter < 40) {
					can.drawBitmap(Asset.point3, xplode_x, xplode_y, null);

					p_counter++;
				}

				else if (p_counter >= 40) {
					// At the end of the third stage both the timeline and the chain count go back
					// to 0.
					p_counter = 0;
					p_chain = 0;
				}
			} else if (p_chain > 3) {

				p_counter = 0;
				p_chain = 0;

			}
			// to draw the multiplication factor
			if (inchain == 1) {
				// The multiplier icon is drawn at the top centre, matching inchain 1, 2 or 3.
				can.drawBitmap(Asset.onex, GameConst.SCREENWIDTH / 2, 7, null);
			}
			if (inchain == 2) {
				can.drawBitmap(Asset.twox, GameConst.SCREENWIDTH / 2, 7, null);
			}
			if (inchain == 3) {
				can.drawBitmap(Asset.threex, GameConst.SCREENWIDTH / 2, 7, null);
			} else if (p_chain > 3) {

				p_counter = 0;
				p_chain = 0;

			}

			// Every third chain laddu raises the multiplier. Scoring happens before this step, so
			// laddus 1 to 3 earn 20 each, 4 to 6 earn 40 and 7 to 9 earn 60. After the ninth,
			// inchain wraps to 1.
			if (p_chain > 0 & p_chain % 3 == 0) {
				inchain++;
				p_counter = 0;
				p_chain = 0;
			}
			if (inchain > 3)
				inchain = 1;

			/* values for display */

			/* Laddu Display */
			// values for HUD

			can.drawBitmap(Asset.hud_laddu, 0, 7, null);
			// The HUD digits are rebuilt from the counters on every frame.
			can.drawBitmap(Asset.hud_x, Asset.hud_laddu.getWidth(), 2, null);

			laddus = laddu_count + "";

			frequency = frq + "";
			point = points + "";

			inchains = inchain + "";

			// The laddu count is drawn left to right after the two HUD icons. The score is
			// right-aligned at scorex, and sccoreR() also stores it in game_score_leaderboard.
			sccoreL(laddus, can, Asset.hud_laddu.getWidth()
					+ Asset.hud_x.getWidth(), 2);

			/* Score Display */
			sccoreR(point, can, scorex, 2);

			// to draw pause button
			can.drawBitmap(Asset.pause_button, GameConst.SCREENWIDTH
					- Asset.pause_button.getWidth() - 10, GameConst.SCREENHEIGTH
					- Asset.pause_button.getHeight() - 10, null);

			// If bhim hit enermy
			if (die) {
				// Runs every frame while die is set, freezing the scroll until its animation sets
				// game_over.
				die(can, paint);
			}

			// For Bhim Power: once for each third laddu, as power_get is set only when one is
			// collected
			if (laddu_count > 0 & laddu_count % 3 == 0 & power_get) {
				// During frenzy all three scroll steps jump to 40 (or getX(25)), and the player is
				// lifted to a fixed point and cannot jump.
				power_get = false;
				frenzy = true;
				if (GameConst.SCREENWIDTH > 900) {
					layer_1_inc = 40;
					layer_2_inc = 40;
					layer_3_inc = 40;
				} else {
					layer_1_inc = (int) Resizer.getX(25);
					layer_2_inc = (int) Resizer.getX(25);
					layer_3_inc = (int) Resizer.getX(25);
				}

				xplode_x = Resizer.getX(180);
				xplode_y = Resizer.getY(80);
				bhim_x = (int) Resizer.getX(100);
				bhim_y = (int) Resizer.getY(120);
				direction = false;
			}
			// Frenzy runs on even frames. The image is 9, or 8 when counter is a multiple of 10,
			// so Asset.bhim needs at least ten frames.
			if (counter % 2 == 0) {
				if (frenzy) {
					bimg = 9;
					if (counter % 5 == 0) {
						if (bimg >= 9) {
							bimg = 8;
						} else {
							bimg = 9;
						}
					}
					jump = false;
					f_counter++;
					// f_counter rises once every two frames. After 60 ticks (about 120 frames) an
					// enemy outside the screen is dropped so it cannot land during the slowdown.
					if (f_counter >= 60) {
						if (enemy_x < -Asset.enemy[2].getWidth()
								|| enemy_x > GameConst.SCREENWIDTH)
							enemy_active = false;
					}
					// At 75 ticks (about 150 frames) frenzy ends. Normal steps and the ground
					// position come back, the enemy is cleared and frq is worked out again from
					// the score.
					if (f_counter % 75 == 0) {
						bimg = 0;
						if (GameConst.SCREENWIDTH > 900) {
							bhim_x = bhim_x - 20;
							bhim_x = bhim_x_0 = bhim_x;
							layer_1_inc = 5;
							layer_2_inc = 20;
							layer_3_inc = 30;
						} else {
							layer_1_inc = (int) Resizer.getX(2);
							layer_2_inc = (int) Resizer.getX(5);
							layer_3_inc = (int) Resizer.getX(16);
						}
						bhim_y = GameConst.SCREENHEIGTH
								- ((int) (0.4025 * GameConst.SCREENHEIGTH));
						bhim_x = (int) Resizer.getX(55);
						xplode_x = Resizer.getX(130);
						xplode_y = Resizer.getY(100);
						enemy_active = false;
						obs_c = 0;
						obs_counter = 1;
						if (points > 0 & points > 1500) {
							frq = 2;
						}
						if (points > 3000) {
							frq = 3;
						}

						frenzy = false;
						f_counter = 0;
					}

				}
			}

		}

		/**
		 * An inclusive box overlap test: boxes that only touch edges count as colliding. For
		 * example, a box at x 0 with width 10 and another at x 10 overlap, since 10 >= 10.
		 */
		public boolean collided(float x1, float y1, int width1, int height1,
				float x2, float y2, int width2, int height2) {
			boolean chk = false;
			if ((width1 + x1) >= x2 && x1 <= (width2 + x2))
				if ((height1 + y1) >= y2 && y1 <= (height2 + y2)) {
					chk = true;
				}

			return chk;

		}

		public void draw_Game(Canvas canvas) {

			// Unlike the sound_played check in onDraw(), this restarts the music on any frame it
			// is not playing while sound is on.
			if (GameConst.sound_play & Asset.In_game != null) {
				if (!Asset.In_game.isPlaying()) {
					Asset.In_game.seekTo(0);
					Asset.In_game.start();
				}

			}
			drawGamePlay(canvas);

		}

		int obs_c;

		float xll3;

		// ///////////////// to represent last minute life ///////////////
		public void die(Canvas canvas, Paint p) {

			// Zeroing all scroll steps freezes the scene and the enemy while the death frames
			// play.
			layer_1_inc = 0;
			layer_2_inc = 0;
			layer_3_inc = 0;
			jump = false;
			// The death frames follow e_counter: frame 0 for ticks 0–1, frame 1 for 2–3, frame 2
			// for 4–7, and frame 3 from 8 on. At that last frame game_over is set and obs_count
			// cleared, so the animation stops advancing.
			if (obs_count == 1) {

				if (e_counter < 2) {
					can.drawBitmap(Asset.enemy_coll[0], bhim_x, bhim_y, null);
					e_counter++;
				}
				if (e_counter >= 2 & e_counter < 4) {
					can.drawBitmap(Asset.enemy_coll[1], bhim_x, bhim_y, null);

					e_counter++;
				}
				if (e_counter >= 4 & e_counter < 8) {
					can.drawBitmap(Asset.enemy_coll[2], bhim_x, bhim_y, null);

					e_counter++;
				}
				if (e_counter >= 8) {
					can.drawBitmap(Asset.enemy_coll[3], bhim_x, bhim_y, null);

					e_counter++;
					obs_count = 0;
					game_over = true;
				}

			}
		}

		boolean game_over;

		/**
		 * Draws the digit bitmaps for sc starting at x. A non-digit character makes parseInt throw
		 * NumberFormatException. A null string draws nothing.
		 */
		public void sccoreL(String sc, Canvas canvas, float x, float y) {

			if (sc != null)
				while (sc.length() > 0) {
					int digit = Integer.parseInt(sc.substring(0, 1));
					for (int c = 0; c < Asset.number.length; c++) {
						if (digit == c) {
							// Digits run left to right from x shifted back by digit_shift. Each
							// one advances by its width less digit_overlap, so neighbours overlap.
							canvas.drawBitmap(Asset.number[c], x - digit_shift,
									y, null);

							x = x + Asset.number[c].getWidth() - digit_overlap;
							break;
						}

					}
					sc = sc.substring(1);

				}

		}

		public void sccoreR(String sc, Canvas canvas, float x, float y) {

			// Whatever string was last drawn right-aligned becomes the score that initPage()
			// submits to the challenge screen.
			game_score_leaderboard = sc;

			if (sc != null)
				while (sc.length() > 0) {
					// Digits are taken from the right end and drawn leftward, so the right edge
					// stays at x for any length. Each step moves left by the digit width less
					// digit_overlap, so digits overlap. With 40 px digits and an overlap of 10,
					// "120" puts 0 at x-30, 2 at x-60 and 1 at x-90.
					int digit = Integer.parseInt(sc.substring(sc.length() - 1, sc
							.length()));
					for (int c = 0; c < Asset.number.length; c++) {
						if (digit == c) {
							canvas.drawBitmap(Asset.number[c],
									x - Asset.number[c].getWidth()
											+ digit_overlap, y, null);

							x = x - Asset.number[c].getWidth() + digit_overlap;
							break;
						}

					}
					sc = sc.substring(0, sc.length() - 1);

				}

		}

		Paint time_p_anim;

		/**
		 * Starts the menu music, pauses the in-game music and decodes the four lost-screen bitmaps
		 * on the first frame only. The buttons then sit along the bottom-right edge.
		 */
		public void level_lost_draw(Canvas c) {

			if (GameConst.sound_play) {
				if (Asset.Menu_game_Title == null) {
					Asset.Menu_game_Title = MediaPlayer.create(con,
							R.raw.title);
					if (Asset.Menu_game_Title != null) {
						Asset.Menu_game_Title.setVolume(.5f, .5f);
						Asset.Menu_game_Title.setLooping(true);
						Asset.Menu_game_Title.seekTo(0);
						Asset.Menu_game_Title.start();
					}
				} else {
					if (Asset.Menu_game_Title != null) {
						if (!Asset.Menu_game_Title.isPlaying()) {
							Asset.Menu_game_Title.seekTo(0);
							Asset.Menu_game_Title.start();
						}

					}
				}
			}
			if (Asset.In_game != null) {
				if (Asset.In_game.isPlaying()) {
					Asset.In_game.pause();
				}
			}
			if (game_over_screen == null) {
				try {
					buf1 = new BufferedInputStream(con.getAssets().open(
							"Menu/game_over/Game_lost_screen.png"));
					temp = BitmapFactory.decodeStream(buf1);
				} catch (IOException e) {
					e.printStackTrace();
				}
				game_over_screen = Resizer.Resize(temp);
				temp = null;
				buf1 = null;

				try {
					buf1 = new BufferedInputStream(con.getAssets().open(
							"Menu/game_over/Menu_button.png"));
					temp = BitmapFactory.decodeStream(buf1);
				} catch (IOException e) {
					e.printStackTrace();
				}
				menu_again = Resizer.Resize(temp);
				temp = null;
				buf1 = null;

				try {
					buf1 = new BufferedInputStream(con.getAssets().open(
							"Menu/game_over/Play_again_button.png"));
					temp = BitmapFactory.decodeStream(buf1);
				} catch (IOException e) {
					e.printStackTrace();
				}
				play_again = Resizer.Resize(temp);
				temp = null;
				buf1 = null;

				try {
					buf1 = new BufferedInputStream(con.getAssets().open(
							"Menu/game_over/submit_button.png"));
					temp = BitmapFactory.decodeStream(buf1);
				} catch (IOException e) {
					e.printStackTrace();
				}
				submit_sccore = Resizer.Resize(temp);
				temp = null;
				buf1 = null;

			}
			can.drawBitmap(game_over_screen, 0, 0, null);
			// Buttons are laid out right to left from the screen edge. With an 800 px screen and
			// 100 px buttons, Play Again starts at 500, Menu at 600 and Submit at 700. onTouch()
			// tests the same sums.
			can.drawBitmap(
					play_again,
					GameConst.SCREENWIDTH
							- (play_again.getWidth() + menu_again.getWidth() + submit_sccore
									.getWidth()),
					GameConst.SCREENHEIGTH - play_again.getHeight(), null);
			can.drawBitmap(
					menu_again,
					GameConst.SCREENWIDTH
							- (menu_again.getWidth() + submit_sccore.getWidth()),
					GameConst.SCREENHEIGTH - menu_again.getHeight(), null);
			// Submit is shown only for a positive score, and the touch test checks points > 0 in
			// the same way.
			if(points>0)
			can.drawBitmap(submit_sccore, GameConst.SCREENWIDTH
					- (submit_sccore.getWidth()), GameConst.SCREENHEIGTH
					- submit_sccore.getHeight(), null);
			
			// Same centring rule as on the pause screen, using this screen's width.
			sccoreL(
					point,
					can,
				( game_over_screen.getWidth() -( (point.length() )*(Asset.number[0]
							.getWidth() - Resizer.getX(10)))) / 2,
					Resizer.getY(388));
		}

		public void level_up_draw(Canvas c) {

		}

		public void level_win_Draw(Canvas c) {

		}

		private void Win_Screen_Draw(Canvas c) {

		}
		

		/**
		 * Performs the same inclusive box overlap test as collided().
		 */
		public boolean collision(float x1, float y1, int width1, int height1,
				float x2, float y2, int width2, int height2) {
			boolean chk = false;
			if ((width1 + x1) >= x2 && x1 <= (width2 + x2))
				if ((height1 + y1) >= y2 && y1 <= (height2 + y2)) {
					chk = true;
				}

			return chk;

		}

		/**
		 * Handles every touch on the surface. Down events run the press action or show the hover
		 * image, and up events run the action tied to where the press began.
		 */
		@Override
		public boolean onTouch(View view, MotionEvent motionEvent) {

			if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
				px = motionEvent.getX();
				py = motionEvent.getY();

				switch (GameConst.g_iPage) {
				case GameConst.GAME_SCREEN:
					// No input is taken while the death animation plays.
					if (!die) {
						// Same bottom-right rectangle, 10 px inset, where drawGamePlay() draws the
						// pause button. The next frame moves to the pause menu.
						if ((px > GameConst.SCREENWIDTH
								- Asset.pause_button.getWidth() - 10)
								&& (px < GameConst.SCREENWIDTH)
								&& (py > GameConst.SCREENHEIGTH
										- Asset.pause_button.getHeight() - 10)
								&& (py < GameConst.SCREENHEIGTH)) {
							GameConst.pause = true;
							break;
						}
						// A tap starts a jump to 0.200625 of the height. A second tap during that
						// jump raises the peak to 0.1 of the height, once per jump. At a height of
						// 480 that moves the limit from 96 to 48.
						if ((!jump & !frenzy)) {
							jump = true;
							upper_limit = (int) (GameConst.SCREENHEIGTH * 0.200625);

						} else if (jump
								&& upper_limit == (int) (GameConst.SCREENHEIGTH * 0.200625)) {
							upper_limit = (int) (GameConst.SCREENHEIGTH * 0.1);

						}

					}
					break;
				case GameConst.INSTRUCTION_PAGE:
					// Pressing the close area shows the hover image until the up event handles the
					// close.
					if ((px >= Resizer.getX(600))
							&& (px <= Resizer.getX(680))
							&& (py >= Resizer.getY(20))
							&& (py <= Resizer.getY(85))) {
						instruction_close = true;
						game_activity.g_Thread.onResume();
					}
					break;

				case GameConst.PAUSEMENU_PAGE:
					// Presses only swap in hover images and resume the thread so the change is
					// drawn. The actions run on the up event.
					if ((px >= Resizer.getX(590))
							&& (px <= Resizer.getX(605)
									+ Asset.pause_screen_info_normal.getWidth() + Resizer
											.getX(15))
							&& (py >= Resizer.getY(325))
							&& (py <= Resizer.getY(337)
									+ Asset.pause_screen_info_normal.getHeight() + Resizer
										.getY(15))) {
						hover_info = Asset.pause_screen_info_hover;
						game_activity.g_Thread.onResume();
					}

					if ((px >= Resizer.getX(80))
							&& (px <= Resizer.getX(95)
									+ Asset.pause_screen_sound_normal
											.getWidth() + Resizer.getX(15))
							&& (py >= Resizer.getY(325))
							&& (py <= Resizer.getY(337)
									+ Asset.pause_screen_sound_normal
											.getHeight() + Resizer.getY(15))) {
						sound_press = true;
						game_activity.onResume();
					}

					if ((px >= Resizer.getX(355))
							&& (px <= Resizer.getX(363)
									+ Asset.pause_screen_play_normal.getWidth() + Resizer
											.getX(15))
							&& (py >= Resizer.getY(375))
							&& (py <= Resizer.getY(398)
									+ Asset.pause_screen_play_normal.getHeight() + Resizer
										.getY(15))) {
						hover_play = Asset.pause_screen_play_hover;
						game_activity.g_Thread.onResume();
					}
					break;
				case GameConst.LEVELLOST_PAGE:
					// Each press decodes the hover bitmap from assets again and replaces the
					// button image. The break stops at the first button matched.
					if (play_again != null) {
						if ((px >= (GameConst.SCREENWIDTH
								- (play_again.getWidth()+menu_again.getWidth()+submit_sccore.getWidth())) )
								&& px <= (GameConst.SCREENWIDTH
										- (play_again.getWidth()+menu_again.getWidth()+submit_sccore.getWidth())
										+ play_again.getWidth())
								&& (py >= (GameConst.SCREENHEIGTH - play_again
										.getHeight()))
								&& py <= ((GameConst.SCREENHEIGTH
										- play_again.getHeight() + play_again
										.getHeight()))) {
							try {
								buf1 = new BufferedInputStream(con
										.getAssets()
										.open("Menu/game_over/Play_again_Hover_button.png"));
								temp = BitmapFactory.decodeStream(buf1);
							} catch (IOException e) {
								e.printStackTrace();
							}
							play_again = Resizer.Resize(temp);
							temp = null;
							buf1 = null;
							break;
						}
						if ((px >= (GameConst.SCREENWIDTH
								- (menu_again.getWidth()+submit_sccore.getWidth())) )
								&& px <= (GameConst.SCREENWIDTH
										- (menu_again.getWidth()+submit_sccore.getWidth())
										+ menu_again.getWidth())
								&& (py >= (GameConst.SCREENHEIGTH - menu_again
										.getHeight()))
								&& py <= ((GameConst.SCREENHEIGTH
										- menu_again.getHeight() + menu_again
										.getHeight()))) {
							try {
								buf1 = new BufferedInputStream(con
										.getAssets()
										.open("Menu/game_over/Menu_Hover_button.png"));
								temp = BitmapFactory.decodeStream(buf1);
							} catch (IOException e) {
								e.printStackTrace();
							}
							menu_again = Resizer.Resize(temp);
							temp = null;
							buf1 = null;
							break;
						}
						if ((px >= (GameConst.SCREENWIDTH
								- (submit_sccore.getWidth())) )
								&& px <= (GameConst.SCREENWIDTH
										- (submit_sccore.getWidth())
										+ submit_sccore.getWidth())
								&& (py >= (GameConst.SCREENHEIGTH - submit_sccore
										.getHeight()))
								&& py <= ((GameConst.SCREENHEIGTH
										- submit_sccore.getHeight() + submit_sccore
										.getHeight()))
								&& points > 0) {
							try {
								buf1 = new BufferedInputStream(
									con
									.getAssets()
									.open("Menu/game_over/submit_Hoverbutton.png"));
								temp = BitmapFactory.decodeStream(buf1);
							} catch (IOException e) {
								e.printStackTrace();
							}
							submit_sccore = Resizer
									.Resize(temp);
							temp = null;
							buf1 = null;
						}
					}
					break;
				default:
					break;
				}

			} else {
				if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
					upx = motionEvent.getX();
					upy = motionEvent.getY();

					switch (GameConst.g_iPage) {
					case GameConst.LEVELLOST_PAGE:
						if (play_again != null) {
							// Play Again brings back the normal image, resets the run and returns
							// to GAME_SCREEN. The lost-screen bitmaps stay loaded for the next
							// loss.
							if ((px >= (GameConst.SCREENWIDTH
									- (play_again.getWidth()+menu_again.getWidth()+submit_sccore.getWidth())))
									&& px <= (GameConst.SCREENWIDTH
											- (play_again.getWidth()+menu_again.getWidth()+submit_sccore.getWidth())
											+ play_again.getWidth())
									&& (py >= GameConst.SCREENHEIGTH
											- play_again.getHeight())
									&& py <= (GameConst.SCREENHEIGTH
											- play_again.getHeight() + play_again.getHeight())) {
								try {
									buf1 = new BufferedInputStream(con
											.getAssets().open(
													"Menu/game_over/Play_again_button.png"));
									temp = BitmapFactory.decodeStream(buf1);
								} catch (IOException e) {
									e.printStackTrace();
								}
								play_again = Resizer.Resize(temp);
								temp = null;
								buf1 = null;

								initialize_varaibles();

								initPage(GameConst.GAME_SCREEN);
								break;
							}
							if ((px >= (GameConst.SCREENWIDTH
									- (menu_again.getWidth()+submit_sccore.getWidth())))
									&& px <= (GameConst.SCREENWIDTH
											- (menu_again.getWidth()+submit_sccore.getWidth())
											+ menu_again.getWidth())
									&& (py >= (GameConst.SCREENHEIGTH - menu_again
											.getHeight()))
									&& py <= ((GameConst.SCREENHEIGTH
											- menu_again.getHeight() + menu_again
											.getHeight()))) {
								try {
									buf1 = new BufferedInputStream(con
									.getAssets()
									.open("Menu/game_over/Menu_button.png"));
									temp = BitmapFactory.decodeStream(buf1);
								} catch (IOException e) {
									e.printStackTrace();
								}
								menu_again = Resizer.Resize(temp);
								temp = null;
								buf1 = null;

								// Leaving for the menu goes through the activity's own initPage,
								// and g_iPage is then set directly.
								game_activity.initPage(GameConst.MENU_SCREEN);

								GameConst.g_iPage = GameConst.MENU_SCREEN;
								break;
							}
							if ((px >= (GameConst.SCREENWIDTH
									- (submit_sccore.getWidth())))
									&& px <= (GameConst.SCREENWIDTH
											- (submit_sccore.getWidth())
											+ submit_sccore.getWidth())
									&& (py >= (GameConst.SCREENHEIGTH - submit_sccore
											.getHeight()))
									&& py <= ((GameConst.SCREENHEIGTH
											- submit_sccore.getHeight() + submit_sccore
											.getHeight()))
									&& points > 0) {

								// The last saved name and email are loaded so submitScreenView()
								// can fill in the form.
								name_ = game_activity.pref.getString(NAME,
										null);
								email = game_activity.pref.getString(EMAIL,
										null);
								submitScreenView();
								invalidate();
								game_activity.g_Thread
										.onResume();

							}
						}
						break;

					case GameConst.PAUSEMENU_PAGE:
						// Info opens the instruction page, whose close button returns here.
						if ((px >= Resizer.getX(590))
								&& (px <= Resizer.getX(605)
										+ Asset.pause_screen_info_normal
												.getWidth() + Resizer
												.getX(15))
								&& (py >= Resizer.getY(325))
								&& (py <= Resizer.getY(337)
										+ Asset.pause_screen_info_normal
												.getHeight() + Resizer
											.getY(15))) {

							hover_info = Asset.pause_screen_info_normal;
							game_activity.g_Thread.onResume();
							initPage(GameConst.INSTRUCTION_PAGE);

						}

						if ((px >= Resizer.getX(80))
								&& (px <= Resizer.getX(95)
										+ Asset.pause_screen_sound_normal
												.getWidth() + Resizer.getX(15))
								&& (py >= Resizer.getY(325))
								&& (py <= Resizer.getY(337)
										+ Asset.pause_screen_sound_normal
												.getHeight() + Resizer
											.getY(15))) {

							// Toggles the shared sound flag. Muting pauses the in-game music, and
							// unmuting restarts it from the beginning.
							if (GameConst.sound_play) {
								GameConst.sound_play = false;
								sound_press = true;
								if (Asset.In_game != null) {
									Asset.In_game.pause();

								}
							} else {
								if (!GameConst.sound_play) {
									if (Asset.In_game != null) {
										Asset.In_game.seekTo(0);
										Asset.In_game.start();
									}
									GameConst.sound_play = true;
									sound_press = false;
								}
							}

						}
						// Play clears the pause flag before switching pages. Otherwise GAME_SCREEN
						// would go straight back to the pause menu.
						if ((px >= Resizer.getX(355))
								&& (px <= Resizer.getX(363)
										+ Asset.pause_screen_play_normal
												.getWidth() + Resizer
												.getX(15))
								&& (py >= Resizer.getY(375))
								&& (py <= Resizer.getY(398)
										+ Asset.pause_screen_play_normal
												.getHeight() + Resizer
											.getY(15))) {
							GameConst.pause = false;

							hover_play = Asset.pause_screen_play_normal;
							game_activity.g_Thread.onResume();
							initPage(GameConst.GAME_SCREEN);

						}
						break;

					case GameConst.INSTRUCTION_PAGE:
						if ((px >= Resizer.getX(600))
								&& (px <= Resizer.getX(680))
								&& (py >= Resizer.getY(20))
								&& (py <= Resizer.getY(85))) {
							instruction_close = false;
							initPage(GameConst.PAUSEMENU_PAGE);
						}
						break;
					default:
						break;
					}

				} else {
					if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
						switch (GameConst.g_iPage) {
						default:
							break;
						}

					}

				}
			}
			// Returning true consumes the down event, so this listener keeps getting the move and
			// up events of the same gesture.
			return true;

		}

		/**
		 * Replaces the countdown with one of pause_time seconds and starts it. For example, a
		 * pause_time of 30 gives 30000 ms.
		 */
		public void resetTimer() {
			game_Timer = null;
			game_Timer = new Game_Timer(1000 * pause_time, 1 * 1000);
			game_Timer.start();

		}

		// **********************Score Submit Screen**********************

		String[] name = new String[5];
		/**
		 * name and pointa receive the top five leaderboard rows. leaderboardAsyncTask fills both
		 * before it calls leaderBoarrd().
		 */
		int pointa[];

		TextView name1, name2, name3, name4, name5, score_et, failure;
		TextView point1, point2, point3, point4, point5;
		View submit, menu, leaderboard;
		EditText name_et, email_et;
		HttpConnection htp;
		private View submit_Screen;
		String response;
		String url;

		Dialog progressDialog;

		private final String PREF_SCORE = "Best_Score";
		/**
		 * Keys under which the last submitted name and email are stored in the activity's
		 * preferences.
		 */
		String NAME = "user_name";
		String EMAIL = "user_email";

		/**
		 * Shows a progress dialog and fetches the leaderboard JSON off the main thread. Back on
		 * the main thread it reads status and message.data[].username and score. A non-success
		 * status goes to the menu, and a null response is only logged.
		 */
		private class leaderboardAsyncTask extends AsyncTask<String, Void, Void> {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				progressDialog = ProgressDialog.show(con, "", "Please Wait...",
						true);
			}

			@Override
			protected Void doInBackground(String... params) {
				HttpConnection htp = new HttpConnection(con);
				String url = params[0];
				response = htp.http_get_json(url);
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				progressDialog.dismiss();
				super.onPostExecute(result);
				// Malformed JSON or missing keys end in the catch below. The submit page then
				// stays on screen.
				if (response != null) {
					try {
						JSONObject j_obj = new JSONObject(response);
						String reply = j_obj.getString("status");
						if (reply.equalsIgnoreCase("success")) {
							JSONObject message_obj = j_obj.getJSONObject("message");
							JSONArray jArray = message_obj.getJSONArray("data");

							name = new String[5];
							pointa = new int[5];
							// Only the first five entries are read, one per row. With fewer than
							// five, the rows left over show no name and 0.
							for (int i = 0; i < 5 && i < jArray.length(); i++) {
								JSONObject json_data = jArray.getJSONObject(i);
								name[i] = json_data.getString("username");
								pointa[i] = json_data.getInt("score");
								System.out.println("Values :" + name[i] + "\n"
										+ pointa[i]);
							}

							leaderBoarrd();
						} else {
							GameConst.g_iPage = GameConst.MENU_SCREEN;
							game_activity.initPage(GameConst.MENU_SCREEN);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				} else {
					System.out.println("error " + response);
				}
			}

		}

		/**
		 * Replaces the activity's content with the leaderboard layout and fills five rows from
		 * name and pointa. It must run only after those arrays are filled, as pointa starts unset.
		 */
		public void leaderBoarrd() {
			GameConst.g_iPage = GameConst.SCOREBOARD_PAGE;

			leaderboard = inflater.inflate(R.layout.leaderboard, null);
			// From here on the activity shows this inflated layout instead of the game surface.
			game_activity.setContentView(leaderboard);

			Typeface type = Typeface.createFromAsset(con.getAssets(),
					"ARBIAN.TTF");
			menu = (ImageView) leaderboard.findViewById(R.id.imageViewleadermenu);
			name1 = (TextView) leaderboard.findViewById(R.id.name1);
			name2 = (TextView) leaderboard.findViewById(R.id.name2);
			name3 = (TextView) leaderboard.findViewById(R.id.name3);
			name4 = (TextView) leaderboard.findViewById(R.id.name4);
			name5 = (TextView) leaderboard.findViewById(R.id.name5);

			name1.setTypeface(type);
			name2.setTypeface(type);
			name3.setTypeface(type);
			name4.setTypeface(type);
			name5.setTypeface(type);

			name1.setTextColor(Color.parseColor("#5E2612"));
			name2.setTextColor(Color.parseColor("#5E2612"));
			name3.setTextColor(Color.parseColor("#5E2612"));
			name4.setTextColor(Color.parseColor("#5E2612"));
			name5.setTextColor(Color.parseColor("#5E2612"));

			point1 = (TextView) leaderboard.findViewById(R.id.point1);
			point2 = (TextView) leaderboard.findViewById(R.id.point2);
			point3 = (TextView) leaderboard.findViewById(R.id.point3);
			point4 = (TextView) leaderboard.findViewById(R.id.point4);
			point5 = (TextView) leaderboard.findViewById(R.id.point5);

			point1.setTextColor(Color.parseColor("#5E2612"));
			point2.setTextColor(Color.parseColor("#5E2612"));
			point3.setTextColor(Color.parseColor("#5E2612"));
			point4.setTextColor(Color.parseColor("#5E2612"));
			point5.setTextColor(Color.parseColor("#5E2612"));

			point1.setTypeface(type);
			point2.setTypeface(type);
			point3.setTypeface(type);
			point4.setTypeface(type);
			point5.setTypeface(type);

			name1.setText(name[0]);
			name2.setText(name[1]);
			name3.setText(name[2]);
			name4.setText(name[3]);
			name5.setText(name[4]);

			point1.setText("" + pointa[0]);
			point2.setText("" + pointa[1]);
			point3.setText("" + pointa[2]);
			point4.setText("" + pointa[3]);
			point5.setText("" + pointa[4]);

			// A down event on the menu image returns to the menu. Returning false leaves the rest
			// of the gesture to the view.
			menu.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {

						GameConst.g_iPage = GameConst.MENU_SCREEN;
						game_activity.initPage(GameConst.MENU_SCREEN);
					}
					return false;
				}
			});
			invalidate();
		}

		/**
		 * Pauses the game thread and shows the score form. The score field is filled from points
		 * and disabled so it can't be edited.
		 */
		public void submitScreenView() {

			game_activity.g_Thread.onPause();
			GameConst.g_iPage = GameConst.SCORE_PAGE;

			submit = inflater.inflate(R.layout.score_submit, null);
			game_activity.setContentView(submit);

			score_et = (TextView) submit.findViewById(R.id.score);
			failure = (TextView) submit.findViewById(R.id.error);
			failure.setTextColor(Color.parseColor("#5E2612"));
			score_et.setText("" + points);
			score_et.setEnabled(false);
			score_et.setTextColor(Color.parseColor("#5E2612"));
			name_et = (EditText) submit.findViewById(R.id.editText1);
			email_et = (EditText) submit.findViewById(R.id.editText2);
			submit_image = (ImageView) submit.findViewById(R.id.imageView4);
			// The form is filled in only when a saved name exists. The email is then set to
			// whatever was stored, which may be null.
			if (name_ != null) {
				name_et.setText(name_);
				email_et.setText(email);

			}

			replay_image = (ImageView) submit.findViewById(R.id.imageView5);

			// Down shows the hover image. Up restores the normal image and sends the form when
			// both fields are non-empty.
			submit_image.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						submit_image
								.setImageResource(R.drawable.submit_hover_button);

					} else {
						if (event.getAction() == MotionEvent.ACTION_UP) {

							submit_image
									.setImageResource(R.drawable.submit_button);

							if (name_et.length() > 0 && email_et.length() > 0) {

								// user input is encoded so it cannot alter the query
								url = "http://scores.example/chota_bheem/score.php?&email="
										+ Uri.encode(email_et.getText().toString())
										+ "&username="
										+ Uri.encode(name_et.getText().toString())
										+ "&score=" + score_et.getText();
								// commit() writes the name and email before the request starts, so
								// they are kept even if sending fails.
								SharedPreferences.Editor prefsEditor = game_activity.pref
										.edit();
								prefsEditor
										.putString(NAME, name_et.getText()
												.toString());
								prefsEditor.putString(EMAIL, email_et.getText()
										.toString());
								prefsEditor.commit();

								new submitAsyncTask().execute(url);

							} else {
								failure.setText("Please enter valid details");
							}
						}
					}

					return true;
				}
			});
			// Any touch event, not only a release, on the replay image leads to the menu.
			replay_image.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {

					game_activity.initPage(GameConst.MENU_SCREEN);

					GameConst.g_iPage = GameConst.MENU_SCREEN;
					return false;
				}
			});

		}

		/**
		 * Builds a new string with each space replaced by "%20". For example, "a b" becomes
		 * "a%20b".
		 */
		private String removeSpace(String url) {
			String data = "";
			for (int i = 0; i < url.length(); i++) {
				if (url.charAt(i) == ' ')
					data += "%20";
				else
					data += url.charAt(i);

			}

			return data;
		}

		boolean internet_error;

		/**
		 * Sends the score request off the main thread. A success status chains the leaderboard
		 * fetch, and a failure status shows a message on the form.
		 */
		private class submitAsyncTask extends AsyncTask<String, Void, Void> {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				progressDialog = ProgressDialog.show(con, "", "Please Wait...",
						true);
			}

			@Override
			protected Void doInBackground(String... params) {
				HttpConnection htp = new HttpConnection(con);
				String url = params[0];
				url = removeSpace(url);
				// Without a connection no request is made. onPostExecute() then shows a toast.
				if (htp.isConnectingToInternet())
					response = htp.http_get_json(url.trim());
				else
					internet_error = true;
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				try {
					// Dismissing may throw if the dialog's window is already gone. The exception
					// is swallowed.
					progressDialog.dismiss();
				} catch (Exception e) {
				}
				super.onPostExecute(result);

				if (!internet_error) {
					if (response != null) {
						System.out.println("Response " + response);

						try {
							System.out.println("in jason");
							JSONObject j_obj = new JSONObject(response);
							String reply = j_obj.getString("status");
							if (reply.equalsIgnoreCase("success")) {

								url = "http://scores.example/chota_bheem/leaderboard.php";
								new leaderboardAsyncTask().execute(url);

							} else if (reply.equalsIgnoreCase("failure"))
								failure.setText("Please enter valid email address");
						} catch (JSONException e) {
							e.printStackTrace();
						}

					} else {
						System.out.println("error " + response);
					}
				} else {
					// The flag is cleared so the next submit attempt starts without an error.
					internet_error = false;
					try {
						Toast.makeText(con, "Internet Not Avaiable",
								Toast.LENGTH_SHORT).show();
					} catch (Exception e) {
					}
				}

			}

		}

		/**
		 * Only onFinish() does anything: it brings back normal scroll steps and the ground
		 * position, and it ends frenzy and jump.
		 */
		public class Game_Timer extends CountDownTimer {

			public Game_Timer(long startTime, long Interval) {
				super(startTime, Interval);
			}

			@Override
			public void onFinish() {
				// On wide screens the first branch shifts bhim_x_0. bhim_x is then replaced at the
				// next assignment below, so the shift stays only in bhim_x_0.
				game_Timer.cancel();
				bimg = 0;
				if (GameConst.SCREENWIDTH > 900) {
					bhim_x = bhim_x - 20;
					bhim_x = bhim_x_0 = bhim_x;
					layer_1_inc = 15;
					layer_2_inc = 20;
					layer_3_inc = 50;
				} else {
					layer_1_inc = (int) Resizer.getX(2);
					layer_2_inc = (int) Resizer.getX(5);
					layer_3_inc = (int) Resizer.getX(16);
				}

				bhim_y = GameConst.SCREENHEIGTH
						- ((int) (0.4025 * GameConst.SCREENHEIGTH));
				bhim_x = (int) Resizer.getX(55);
				xplode_x = Resizer.getX(130);
				xplode_y = Resizer.getY(100);
				enemy_y = GameConst.SCREENHEIGTH
						- ((int) (0.3225 * GameConst.SCREENHEIGTH));

				frenzy = false;
				f_counter = 0;

				// directions flags
				frenzy = false;
				jump = false;

			}

			@Override
			public void onTick(long millisUntilFinished) {
			}
		}

		String email;
		boolean chain;

		// Timer restart handler

		Handler start_Game_timer = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Replaces any existing countdown with a new 7-second one and starts it. The
				// handler runs this on the thread that created the GameView.
				if (game_Timer != null)
					game_Timer = null;
				game_Timer = new Game_Timer(7 * 1000, 1 * 1000);
				game_Timer.start();
			}
		};

		/**
		 * Cancelled by Pause() and replaced by resetTimer() and start_Game_timer.
		 */
		public Game_Timer game_Timer;

	}
}
