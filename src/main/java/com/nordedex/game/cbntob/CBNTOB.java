/*
 * Runs the game's single activity. onCreate sets a fullscreen, landscape, screen-on window and
 * builds the GameLoopThread and the splash, menu and game screens. initPage switches screens and
 * records the id in GameConst.g_iScreen, which onDraw dispatches on. View changes go through
 * Handlers so that setContentView and invalidate run on the activity's thread. Pause state passes
 * between onPause and onResume through GameScreen.mGamePause and the PREF_HOMEKEYPAUSE preference.
 */
package com.nordedex.game.cbntob;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import game.Thread.GameLoopThread;

@SuppressLint("WrongCall")
public class CBNTOB extends Activity {
	GameLoopThread g_Thread;

	Splash_Screen splash;
	LayoutInflater inflater;
	Menu_Screen menu;
	GameScreen in_game;

	private Context context;

	Canvas c;
	boolean game_run;
	String myVersion;
	public float osVersion;
	public int count = 0;

	private Button submit_btn;
	private EditText name_txt, password_txt;

	boolean f = true;

	public SharedPreferences pref = null;
	public static final String PREF_HOMEKEYPAUSE = "hkeypause";

	public boolean draw_start = false;

	/**
	 * Each Handler is built without a Looper during field setup, so it binds to the activity's
	 * thread and handleMessage runs there whichever thread sends the message.
	 */
	public Handler create_sound = new Handler(){
		public void handleMessage(Message msg)
		{
			Load_Unload.createSounds(context);
		}
	};

	Handler Menu_handler = new Handler() {
		public void handleMessage(Message msg) {

			setContentView(menu);

		}
	};
	/**
	 * Sent from onCreate with a 1 ms delay, this cannot run before onCreate returns, so menu,
	 * in_game and pref already exist when the loop starts.
	 */
	Handler Thread_Start = new Handler() {
		public void handleMessage(Message msg) {
			g_Thread.setRunning(true);
			g_Thread.start();
		}
	};
	Handler MenuDraw_handler = new Handler() {
		public void handleMessage(Message msg) {
			menu.invalidate();
		}
	};
	Handler splashDraw_handler = new Handler() {
		public void handleMessage(Message msg) {
			splash.invalidate();
		}
	};

	Handler Game_handler = new Handler() {
		public void handleMessage(Message msg) {
			in_game.bindGameView();
			setContentView(in_game.game);
		}
	};

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.context = this;

		getWindow().setSoftInputMode( 
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN 
			);

		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		inflater = super.getLayoutInflater();

		g_Thread = new GameLoopThread(this);

		splash = new Splash_Screen(this, this, inflater);

		myVersion = android.os.Build.VERSION.RELEASE;
		System.out.println("version" + myVersion);

		menu = new Menu_Screen(this, this, inflater);
		in_game = new GameScreen(this, this, inflater);

		Message start_msg = Message.obtain();
		Thread_Start.sendMessageDelayed(start_msg, 1);

		// Replaces the menu built above with a fresh one and posts its setContentView, so the
		// menu, not the splash, is the first screen shown.
		initPage(GameConst.MENU_SCREEN);

		c = new Canvas();

		game_run = false;

		draw_start = true;

		pref = getSharedPreferences("GamePlay", Activity.MODE_PRIVATE);
		GameConst.sound_play = true;

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			menu.update_screen();
		}

		return false;
	}

	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null;
	}

	/**
	 * Ids 0 to 3 set g_iScreen at once, but the menu and game views are swapped later by their
	 * Handlers, so onDraw can see the new id before its view is shown. LOADING_SCREEN changes only
	 * the id, and unmatched ids change nothing.
	 */
	public void initPage(int p) {
		switch (p) {
		case GameConst.SPLASH_SCREEN:
			if (splash != null) {
				splash = null;
			}
			splash = new Splash_Screen(this, this, inflater);
			// This case calls setContentView directly, so it must be reached on the activity's
			// thread.
			setContentView(splash);
			GameConst.g_iScreen = GameConst.SPLASH_SCREEN;
			break;
		case GameConst.MENU_SCREEN:

			if (menu != null) {
				menu = null;
			}
			menu = new Menu_Screen(this, this, inflater);
			Message menu_msg = Message.obtain();
			Menu_handler.sendMessageDelayed(menu_msg, 1);

			GameConst.g_iScreen = GameConst.MENU_SCREEN;
			break;

		case GameConst.LOADING_SCREEN:

			GameConst.g_iScreen = GameConst.LOADING_SCREEN;
			break;

		case GameConst.GAME_SCREEN:
			if (in_game != null) {
				in_game = null;
			}
			in_game = new GameScreen(this, this, inflater);
			Message game_msg = Message.obtain();
			Game_handler.sendMessageDelayed(game_msg, 1);

			GameConst.g_iScreen = GameConst.GAME_SCREEN;
			break;
		}

	}

	public void Exit_App() {

		AlertDialog.Builder alertbox = new AlertDialog.Builder(this);

		alertbox.setIcon(R.drawable.ic_launcher);
		alertbox.setTitle("Exit Game");
		alertbox.setMessage("Are you sure you want to exit?");

		alertbox.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {

						if (Asset.Menu_game_Title != null) {
							Asset.Menu_game_Title.stop();
						}
						finish();

					}
				});

		alertbox.setNegativeButton("No",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						g_Thread.onResume();
						initPage(8);

					}
				});

		// The loop thread stays paused while the dialog is up; No resumes it and passes 8, the
		// value of PAUSEMENU_PAGE, to initPage.
		g_Thread.onPause();
		alertbox.show();

	}

	public void onDestroy() {
		super.onDestroy();
		game_run = false;

		// onPause has just stored true, so unless mGamePause changed since, true is saved again
		// and the next onResume calls pause_screen.
		this.putPauseVal();
	}

	public void Go_Menu() {
		menu.update_screen();
	}

	public void onResume() {
		super.onResume();

		PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		powerManager.isScreenOn();

		g_Thread.onResume();

		// Defaults to false if never stored. Example: leaving during play stores true, and on
		// return this reads true and pause_screen raises GameConst.pause when screen and page are
		// both GAME_SCREEN.
		GameScreen.mGamePause = pref.getBoolean(PREF_HOMEKEYPAUSE, false);

		if (GameScreen.mGamePause) {
			pause_screen();
		}

		// Music restarts from position 0 instead of where onPause stopped it, and only the menu
		// branch checks GameConst.pause.
		if ((GameConst.g_iScreen == GameConst.MENU_SCREEN || GameConst.g_iScreen == GameConst.INSTRUCTION_PAGE)
				&& !GameConst.pause && GameConst.sound_play) {
			if (Asset.Menu_game_Title != null) {
				Asset.Menu_game_Title.seekTo(0);
				Asset.Menu_game_Title.start();

			}
		}
		
		if (GameConst.g_iScreen == GameConst.GAME_SCREEN && GameConst.sound_play) {

			if (Asset.In_game != null) {
				Asset.In_game.seekTo(0);
				Asset.In_game.start();
			}
		}
	}

	/**
	 * Consumes a stored pause once: mGamePause is cleared and false is persisted in every case,
	 * while GameConst.pause is set only when g_iScreen and g_iPage both equal GAME_SCREEN.
	 */
	public void pause_screen() {

		if (GameConst.g_iScreen == GameConst.GAME_SCREEN
				&& GameConst.g_iPage == GameConst.GAME_SCREEN) {

			GameConst.pause = true;

		}
		GameScreen.mGamePause = false;

		this.putPauseVal();

	}

	public void putPauseVal() {
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean(PREF_HOMEKEYPAUSE, GameScreen.mGamePause);
		editor.commit();
	}

	public void onPause() {
		super.onPause();

		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		boolean isscreenon = powerManager.isScreenOn();

		GameScreen.mGamePause = true;
		this.putPauseVal();

		

		if (Asset.Menu_game_Title != null && Asset.Menu_game_Title.isPlaying()) {

			Asset.Menu_game_Title.pause();
		}
		
		if (Asset.In_game != null && Asset.In_game.isPlaying()) {

			Asset.In_game.pause();
		}

		

		if (!isscreenon) {

			GameScreen.mGamePause = true;
			this.putPauseVal();

		}

		// During play, the game timer is cancelled and in_game.time is copied into pause_time
		// before the loop thread pauses.
		if (GameConst.g_iScreen == GameConst.GAME_SCREEN
				&& GameConst.g_iPage == GameConst.GAME_SCREEN) {
			in_game.in_game.game_Timer.cancel();
			in_game.pause_time = in_game.time;

		}

		g_Thread.onPause();
	}

	@SuppressLint("WrongCall")
	public void onDraw() {
		switch (GameConst.g_iScreen) {
		case GameConst.SPLASH_SCREEN:
			// Each splash call posts one invalidate and sleeps 500 ms on the calling thread, so
			// counts 0 to 9 give ten redraws over about five seconds. The call that finds count at
			// 10 resets it and opens the menu.
			if (count < 10) {
				Message splash_msg = Message.obtain();
				splashDraw_handler.sendMessageDelayed(splash_msg, 1);

				count++;
				try {
					Thread.sleep(500);
				} catch (Exception e) {
				}

			} else {
				count = 0;
				initPage(GameConst.MENU_SCREEN);
			}

			break;

		case GameConst.MENU_SCREEN:
			// The menu is redrawn through its Handler, whereas the game screen's onDraw runs
			// directly on the calling thread; other ids draw nothing.
			Message draw_msg = Message.obtain();
			MenuDraw_handler.sendMessageDelayed(draw_msg, 1);
			break;

		case GameConst.GAME_SCREEN:
			in_game.onDraw();
			break;

		default:
			break;

		}
	}

}
