/*
 * A custom View that draws the game's front-end pages on a canvas by switching on the shared page
 * id GameConst.g_iPage: splash frames and then the main menu, a timed loading animation, and the
 * instruction page. initPage sets that id along with each page's paints and counters. onDraw
 * decodes and resizes a page's asset bitmaps the first time it needs them, and it advances frame
 * counters on each draw. onTouch records the touch-down point, sets pressed flags for
 * highlighting, and on touch-up tests the same point against button boxes to change pages, toggle
 * sound, or start a leaderboard fetch. That fetch runs on an AsyncTask, whose parsed result is
 * shown by inflating a separate layout, and update_screen maps the current page to a back action.
 */
package com.nordedex.game.cbntob;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The constructor registers the view as its own touch listener, so all taps on the drawn buttons
 * arrive in onTouch.
 */
public class Menu_Screen extends View implements View.OnTouchListener, View.OnClickListener {

	Bitmap  draw_loading_bar;
	LayoutInflater inflate;
	int p_counter;
	Rect rect;
	float load_y,load_x;
	Paint paint,paint1;

	private static  int g_iMenuSelect = 0;
	private static  int g_iOptSelect = 0;
	/**
	 * Set after the menu restarts a stopped title track, and cleared only when initPage opens the
	 * loading page.
	 */
	boolean sound_played;
	/**
	 * Set on touch-down over the info button. When the instructions close, it decides between
	 * returning to the menu and going on to the game screen. Each loading frame clears it.
	 */
	boolean  from_menu;
	boolean internet_error;
	EditText name_et;
	TextView failure,score_et;
	/**
	 * Position of the latest ACTION_DOWN. Touch-up hit tests reuse these values rather than the up
	 * event's position, so a release is judged by where the finger first went down.
	 */
	float px,py;

	Context c;
	View leaderboard;
	View menu;
	CBNTOB game_activity;
	 Dialog progressDialog;
	  Bitmap play, sound, info,play_hover, sound_hover, info_hover,leader, leader_hover;
	 
	  boolean sound_press,play_press,info_press,leader_press;
	  boolean leader_loading;
	  String jasonString;
	  int loading_counter = 0;
	  HttpConnection htp;
	  /**
	   * Scratch holders for each asset decode, set to null again after every resize.
	   */
	  Bitmap temp1 = null;
	  BufferedInputStream buf1;
	  Bitmap splash, splash2, main_menu,menu_screen, loading_screen,loading_bar,instruction, instruction_hover,instruction2;
	  boolean instruction_close = false;
	  boolean up_down = false;
	  EditText email_et;
	  
	  String url;

	  
	  /**
	   * Counts menu draws while the splash sequence runs, and is never reset in this class.
	   */
	  int counter=0;
	  int instraction_count=0;
	  public leaderboardAsyncTask lAsyncTask;
	  
	   boolean bounce=false;
		/**
		 * Static, so once the splash sequence has finished it stays skipped for any later instance
		 * in the same process.
		 */
		static boolean   splash_start;
		String[] name = new String[5];
		/**
		 * Stays null until the first successful leaderboard fetch allocates it.
		 */
		int[] pointa;
	  TextView name1,name2,name3,name4,name5,point1,point2,point3,point4,point5;
	    /**
	     * Creates the first leaderboard task and selects the menu page, which also writes the
	     * global page id.
	     */
	    public Menu_Screen(Context context, CBNTOB game, LayoutInflater inflate) {
			super(context);
			c = context;
			lAsyncTask = new leaderboardAsyncTask();
			initPage(GameConst.MENU_SCREEN);
			game_activity = game;
			this.inflate = inflate;
			
			this.setOnTouchListener(this);

		}

	/**
	 * Sets GameConst.g_iPage and that page's paints and counters but does not redraw. An unknown
	 * id only calls invalidate and leaves the page unchanged. Pages 4 and 6 get nothing beyond a
	 * black and white paint pair.
	 */
	public void initPage(int pageId) {
		switch (pageId) {

		case GameConst.MENU_SCREEN:
			paint = new Paint();
			paint.setColor(Color.WHITE);
			
			instruction_close = false;
			GameConst.g_iPage = GameConst.MENU_SCREEN;
			break;
			
		case GameConst.LOADING_SCREEN:
			
			paint=new Paint();
		paint.setColor(Color.parseColor("#5E7827"));
		paint.setTextSize(Resizer.getY(36));

    paint1=new Paint();
	
	paint1.setColor(Color.WHITE);
			// The loading animation starts from its first frame, and the title it pauses may be
			// restarted once more back on the menu.
			p_counter = 0;
			sound_played = false;
		
			GameConst.g_iPage = GameConst.LOADING_SCREEN;
			break;
		case 4:
			paint = new Paint();
			paint.setColor(Color.BLACK);
			paint1 = new Paint();
			paint1.setColor(Color.WHITE);
			GameConst.g_iPage = 4;
			break;
		case GameConst.INSTRUCTION_PAGE:

			GameConst.g_iPage = GameConst.INSTRUCTION_PAGE;
			// menu_screen holds both the loading and the instruction backgrounds. Clearing it
			// makes the next instruction draw decode its own image instead of reusing the loading
			// one.
			menu_screen = null;

			break;
		case 6:
			paint = new Paint();
			paint.setColor(Color.BLACK);
			paint1 = new Paint();
			paint1.setColor(Color.WHITE);
			GameConst.g_iPage = 6;
			break;
		case GameConst.EXIT_PAGE:
			GameConst.g_iPage = GameConst.EXIT_PAGE;
			break;
		default:
			invalidate();
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		switch (GameConst.g_iPage) {
		case GameConst.MENU_SCREEN:
			// Assets load once, keyed on main_menu and sound_hover. The view's size is copied into
			// GameConst here because width and height are only known once the view has been laid
			// out.
			if (main_menu == null || sound_hover == null) {
				GameConst.SCREENWIDTH = getWidth();
				Load_Unload.load_Splash_Screen(c, getWidth(), getHeight());
				GameConst.SCREENHEIGTH = getHeight();
				try {

					buf1 = new BufferedInputStream(c.getAssets()
							.open("menu_bg.jpg"));
					temp1 = BitmapFactory.decodeStream(buf1);

				} catch (IOException e) {
					e.printStackTrace();
				}
				main_menu = Resizer.Resize(temp1);
				temp1 = null;
				buf1 = null;
				
				try {
					buf1 = new BufferedInputStream(c.getAssets().open(
							"bhim_splash.png"));
					temp1 = BitmapFactory.decodeStream(buf1);

				} catch (IOException e) {
					e.printStackTrace();
				}

				splash = Resizer.Resize(temp1);
				temp1 = null;
				buf1 = null;

	
				try {
					buf1 = new BufferedInputStream(c.getAssets().open(
							"greengold.png"));
					temp1 = BitmapFactory.decodeStream(buf1);

				} catch (IOException e) {
					e.printStackTrace();
				}	
				splash2 = Resizer.Resize(temp1);
				temp1 = null;
				buf1 = null;
				
								
				try {
					buf1 = new BufferedInputStream(c.getAssets().open(
							"Menu/menuscreen/Play_button.png"));
					temp1 = BitmapFactory.decodeStream(buf1);

				} catch (IOException e) {
					e.printStackTrace();
				}

				play = Resizer.Resize(temp1);
				temp1 = null;
				buf1 = null;

				try {
					buf1 = new BufferedInputStream(c.getAssets().open(
							"Menu/menuscreen/information_button.png"));
					temp1 = BitmapFactory.decodeStream(buf1);

				} catch (IOException e) {
					e.printStackTrace();
				}
				info = Resizer.Resize(temp1);
				temp1 = null;
				buf1 = null;

				try {
					buf1 = new BufferedInputStream(c.getAssets().open(
							"Menu/menuscreen/pause_sound_hover.png"));
					temp1 = BitmapFactory.decodeStream(buf1);

				} catch (IOException e) {
					e.printStackTrace();
				}

				sound_hover = Resizer.Resize(temp1);
				temp1 = null;
				buf1 = null;

				try {
					buf1 = new BufferedInputStream(c.getAssets().open(
							"Menu/menuscreen/Play_Hover_button.png"));
					temp1 = BitmapFactory.decodeStream(buf1);

				} catch (IOException e) {
					e.printStackTrace();
				}

				play_hover = Resizer.Resize(temp1);
				temp1 = null;
				buf1 = null;

				try {
					buf1 = new BufferedInputStream(c.getAssets().open(
							"Menu/menuscreen/information_Hover_button.png"));
					temp1 = BitmapFactory.decodeStream(buf1);

				} catch (IOException e) {
					e.printStackTrace();
				}

				info_hover = Resizer.Resize(temp1);
				temp1 = null;
				buf1 = null;

				try {
					buf1 = new BufferedInputStream(c.getAssets().open(
							"Menu/menuscreen/leaderboard_Hover_button.png"));
					temp1 = BitmapFactory.decodeStream(buf1);

				} catch (IOException e) {
					e.printStackTrace();
				}

				leader_hover = Resizer.Resize(temp1);
				temp1 = null;
				buf1 = null;
				
				try {
					buf1 = new BufferedInputStream(c.getAssets().open(
							"Menu/menuscreen/leaderboard_button.png"));
					temp1 = BitmapFactory.decodeStream(buf1);

				} catch (IOException e) {
					e.printStackTrace();
				}

				leader = Resizer.Resize(temp1);
				temp1 = null;
				buf1 = null;

			}
			// Title music starts only after the splash and only while sound is on. The player is
			// created once and shared through Asset.
			if(splash_start && GameConst.sound_play){
				if (Asset.Menu_game_Title == null) {
					
					Asset.Menu_game_Title = MediaPlayer.create(c,
							R.raw.title);
					
					if (Asset.Menu_game_Title != null) {
						Asset.Menu_game_Title.setVolume(0.5f, 0.5f);
						Asset.Menu_game_Title.setLooping(true);
						Asset.Menu_game_Title.seekTo(0);
						Asset.Menu_game_Title.start();
					
					}

					
					}
				else if (!Asset.Menu_game_Title.isPlaying()) {
					// sound_played is cleared only when the loading page opens, so a stopped
					// title track is restarted at most once each time.
					if (!sound_played) {
					Asset.Menu_game_Title.seekTo(0);
					Asset.Menu_game_Title.start();
					sound_played=true;
				}
				}
			}

			// splash screens are shown for a fixed number of frames before the menu
			if (!splash_start) {
				counter++;
				// counter is incremented before the tests. Draws 1 to 39 show the logo on white
				// and 40 to 79 show the second splash. Draw 80 matches no branch and draws
				// nothing. Draw 81 sets splash_start, and the menu appears on the following draw.
				if (counter < 40) {

					canvas.drawColor(Color.WHITE);
					
					canvas.drawBitmap(splash, Resizer.getX(232), Resizer
									.getY(80), null);

				

				} else if (counter >= 40 && counter < 80) {

					canvas.drawBitmap(splash2, 0, 0, null);

				} else if (counter > 80) {
					splash_start = true;
					}
			} else if (splash_start) {

				canvas.drawBitmap(main_menu, 0, 0, null);
				canvas.drawBitmap(play, Resizer.getX(672), Resizer.getY(125), null);
				canvas.drawBitmap(info, Resizer.getX(409), Resizer.getY(422), null);
				canvas.drawBitmap(leader, Resizer.getX(280), Resizer.getY(312), null);
				// At most one button hover is drawn per frame, checked in the order play, info,
				// leaderboard. The sound hover is independent and also stays drawn while sound is
				// off, so it shows the muted state.
				if (play_press) {
					canvas.drawBitmap(play_hover, Resizer.getX(672), Resizer.getY(125), null);
				} else if (info_press) {
					canvas.drawBitmap(info_hover, Resizer.getX(409), Resizer.getY(422), null);
				} else if (leader_press) {
					canvas.drawBitmap(leader_hover, Resizer.getX(280), Resizer.getY(312), null);

				}
				if (sound_press  || !GameConst.sound_play ) {
					canvas.drawBitmap(sound_hover, Resizer
							.getX(312), Resizer
							.getY(420), null);

				}
			}

			break;
		case GameConst.LOADING_SCREEN:
		
			// Both music tracks are paused on every loading frame, not just the first.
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
			
			// The loading background is decoded once per visit, because switching to the
			// instruction page clears this field.
			if(menu_screen==null){
					
			try {
				buf1 = new BufferedInputStream(c.getAssets().open("loding_bg.jpg"));
				temp1 = BitmapFactory.decodeStream(buf1);
				buf1.close();
				
			} catch (IOException e) {
				e.printStackTrace();
			}
			menu_screen = Resizer.Resize(temp1 );
			temp1=null;
			buf1=null;
			}
			
			

			canvas.drawBitmap(menu_screen, Resizer.getX(0), Resizer.getX(0), null);
			
			// loading animation: each frame is shown for a range of counter values
			if ((p_counter<4)  ) {

				canvas.drawBitmap(Asset.loading[0], (menu_screen
						.getWidth() - Asset.loading[0].getWidth()) / 2, Resizer.getY(250), null);
				p_counter++;
			}

			// Frame ranges: frame 0 covers counts 0 to 3 and frame 1 covers 4 to 7. Frames 2 to 6
			// take eight counts each, frame 7 takes 48 to 63, frame 8 takes 64 to 101 and frame 9
			// takes 102 to 114. Later tests see the value already incremented, so at 3 both frame
			// 0 and frame 1 are drawn in one pass.
			if ((p_counter >= 4) & (p_counter < 8)) {

				canvas.drawBitmap(Asset.loading[1],  (menu_screen
						.getWidth() - Asset.loading[1].getWidth()) / 2, Resizer.getY(250), null);
				p_counter++;
			}
			if ((p_counter >= 8) & (p_counter < 16)) {

				canvas.drawBitmap(Asset.loading[2],  (menu_screen
						.getWidth() - Asset.loading[2].getWidth()) / 2, Resizer.getY(250), null);
				p_counter++;
			}

			if ((p_counter >= 16) & (p_counter < 24)) {

				canvas.drawBitmap(Asset.loading[3],  (menu_screen
						.getWidth() - Asset.loading[3].getWidth()) / 2, Resizer.getY(250), null);
				p_counter++;
			}
			if ((p_counter >= 24) & (p_counter < 32)) {

				canvas.drawBitmap(Asset.loading[4], (menu_screen
						.getWidth() - Asset.loading[4].getWidth()) / 2, Resizer.getY(250), null);
				p_counter++;

			}
			if ((p_counter >= 32) & (p_counter < 40)) {

				canvas.drawBitmap(Asset.loading[5], (menu_screen
						.getWidth() - Asset.loading[5].getWidth()) / 2, Resizer.getY(250), null);
				p_counter++;

			}
			if ((p_counter >= 40) & (p_counter < 48)) {

				canvas.drawBitmap(Asset.loading[6], (menu_screen
						.getWidth() - Asset.loading[6].getWidth()) / 2, Resizer.getY(250), null);
				p_counter++;

			}
			if ((p_counter >= 48) & (p_counter < 64)) {

				canvas.drawBitmap(Asset.loading[7],  (menu_screen
						.getWidth() - Asset.loading[7].getWidth()) / 2, Resizer.getY(250), null);
				p_counter++;

			}
			if ((p_counter >= 64) & (p_counter < 102)) {

				canvas.drawBitmap(Asset.loading[8],  (menu_screen
						.getWidth() - Asset.loading[8].getWidth()) / 2, Resizer.getY(250), null);
				p_counter++;

			}
			if ((p_counter >= 102) & (p_counter < 115)) {

				canvas.drawBitmap(Asset.loading[9], (menu_screen
						.getWidth() - Asset.loading[9].getWidth()) / 2, Resizer.getY(250), null);
				p_counter++;

			}
			from_menu = false;
			
			// Together with the increment in the matching branch, each draw usually adds two. Once
			// the count reaches 115 no branch matches and only this one applies.
			p_counter++;

			try {
				// onDraw runs on the UI thread, so each loading frame holds that thread for at
				// least 50 ms.
				Thread.sleep(50);
			} catch (InterruptedException e){
				e.printStackTrace();
			}
			// p_counter reaches 116 and then 117, so load_Game_Screen runs on both frames before
			// page 5 takes over. initPage(2) resets p_counter.
			if(p_counter>115){
			Load_Unload.load_Game_Screen(c, getWidth(), getHeight());
			}
			if (p_counter > 116) {
				if (Asset.Menu_game_Title != null) {
					Asset.Menu_game_Title.pause();
				}
				// The instruction page follows loading. initPage has cleared menu_screen, so the
				// next draw loads the instruction image.
				initPage(GameConst.INSTRUCTION_PAGE);
			}

			break;
		case GameConst.INSTRUCTION_PAGE:
			// The instruction background and the close-button hover are decoded together once,
			// while menu_screen is null.
			if (menu_screen == null) {
				
			try {
				buf1 = new BufferedInputStream(c.getAssets().open("Menu/Instruction_screen.jpg"));
				temp1 = BitmapFactory.decodeStream(buf1);
				buf1.close();
				
			} catch (IOException e) {
				e.printStackTrace();
			}
			menu_screen = Resizer.Resize(temp1 );
			temp1=null;
			buf1=null;
			
			try {
				buf1 = new BufferedInputStream(c.getAssets().open("Close_Hover.png"));
				temp1 = BitmapFactory.decodeStream(buf1);
				buf1.close();
				
			} catch (IOException e) {
				e.printStackTrace();
			}
			instruction_hover = Resizer.Resize(temp1 );
			temp1=null;
			buf1=null;
			}

			canvas.drawBitmap(menu_screen, 0, 0, null);
			// instruction_close is set on touch-down inside the close box and cleared on touch-up,
			// so the hover shows only while the box is held.
			if (instruction_close) {
				canvas.drawBitmap(instruction_hover, Resizer.getX(622),
						Resizer.getY(32), null);
			}
			break;
		
		case GameConst.EXIT_PAGE:

			// Reaching the exit page makes the next draw close the app through the activity.
			game_activity.Exit_App();

			break;

		}

	}

	/**
	 * Drops the instruction, loading and shared background references, so the next draw of a page
	 * reloads what it needs. Menu buttons and splash bitmaps are kept.
	 */
	public void Unload_Menu() {
		if (instruction != null) {
			instruction = null;
			}
		if (loading_screen != null) {
			loading_screen = null;
			}
		if (menu_screen != null) {
			menu_screen = null;
		}
	}



	/**
	 * Handles a back request by page. From the menu it exits. Pages 4 and 6 and the instruction
	 * page return to the menu. Game-ending pages also reset the activity and unload game assets
	 * before resuming the game thread. On the game screen, outside loading and pause, it first
	 * sets GameConst.pause.
	 */
	public void update_screen() {

		if (GameConst.g_iScreen==GameConst.GAME_SCREEN && GameConst.g_iPage != GameConst.LOADING_SCREEN&& GameConst.g_iPage != GameConst.PAUSEMENU_PAGE) {
			GameConst.pause=true;
		}
		switch (GameConst.g_iPage) {

		
		case GameConst.MENU_SCREEN:
			this.game_activity.Exit_App();

			break;
		case 4:
			initPage(GameConst.MENU_SCREEN);
			invalidate();

		break;

		case GameConst.INSTRUCTION_PAGE:

			// The page id is switched before Unload_Menu, so the menu's next draw still finds its
			// button bitmaps, which Unload_Menu keeps.
			initPage(GameConst.MENU_SCREEN);
			Unload_Menu();
			bounce=false;
	
			this.game_activity.g_Thread.onResume();
			break;

		case 6:
			initPage(GameConst.MENU_SCREEN);
			invalidate();

			break;

		case GameConst.LEVELLOST_PAGE:
			// Only the level-lost case also moves g_iScreen back to the menu. The two score pages
			// reset pages only.
			GameConst.g_iScreen = GameConst.MENU_SCREEN;
			this.game_activity.initPage(GameConst.MENU_SCREEN);
			initPage(GameConst.MENU_SCREEN);
			Load_Unload.unload_Game_Screen();

			invalidate();

			this.game_activity.g_Thread.onResume();
			break;

		case GameConst.SCORE_PAGE:
			this.game_activity.initPage(GameConst.MENU_SCREEN);
			Load_Unload.unload_Game_Screen();
			initPage(GameConst.MENU_SCREEN);

			invalidate();

			this.game_activity.g_Thread.onResume();
			break;

		case GameConst.SCOREBOARD_PAGE:
			this.game_activity.initPage(GameConst.MENU_SCREEN);
			Load_Unload.unload_Game_Screen();
			initPage(GameConst.MENU_SCREEN);

			invalidate();

			this.game_activity.g_Thread.onResume();
			break;
			
		case 17:
			// Pages 17 and 18 restore the activity's menu layout and differ only in the extra
			// invalidate call.
			this.game_activity.setContentView(game_activity.menu);
			
			initPage(GameConst.MENU_SCREEN);

			this.game_activity.g_Thread.onResume();
			break;

		case 18:
			this.game_activity.setContentView(game_activity.menu);
			
			initPage(GameConst.MENU_SCREEN);

			invalidate();

			this.game_activity.g_Thread.onResume();
			break;
		}

	}

	

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		if (event.getAction() == MotionEvent.ACTION_UP) {

			switch (GameConst.g_iPage) {
			case GameConst.MENU_SCREEN:

				if (splash_start) {

					// The release box starts at x 650 but the highlight box starts at x 750. A
					// press at x 700 therefore shows no hover yet still starts loading.
					if (px > Resizer.getX(650) && py > Resizer.getY(100)
							&& py < Resizer.getY(350) ) {
						initPage(GameConst.LOADING_SCREEN);
						play_press = false;
					}
					// Opens the instructions. from_menu was already set on touch-down, so closing
					// them later returns here.
					if (py > Resizer.getY(405) && px > Resizer.getX(425)
							&& px < Resizer.getX(465) ) {
						initPage(GameConst.INSTRUCTION_PAGE);
						
						info_press = false;
				
						Unload_Menu();

					}
					
					
				   // Same box as the touch-down test: y from 300 to 350, and x from 280 up to 270
				   // plus the button width, in design units scaled by Resizer.
				   if (py > Resizer.getY(300) && py < Resizer.getY(350) && px > Resizer.getX(280) && px <( Resizer.getX(270)+leader.getWidth()) ) {
						
            		leader_press=false;
						if (game_activity.isNetworkAvailable()) {
							// leader_loading stays set while a fetch runs, so taps meanwhile start no second
							// one; each fetch ends by clearing it and making a new task.
							if (!leader_loading) {
							leader_loading = true;
								url = "http://mobile.example/chota_bheem/leaderboard.php";
								// The task receives the address as its only parameter.
								lAsyncTask.execute(url);
							
							}
							
						} else {
							// Any exception from showing the toast is caught and ignored, so a
							// failed toast does not stop touch handling.
							try {
								Toast.makeText(
										c,
										"Internet Not Avaiable",
										Toast.LENGTH_SHORT).show();

							} catch (Exception e) {
							}

						}
						

					} 
										
					// Releases count below y 405, while the highlight needs y above 422. Turning
					// sound off pauses the title and keeps the hover drawn. Turning it on restarts
					// the title from the beginning.
					if (py > Resizer.getY(405) && px >Resizer.getX(314) && px< Resizer.getX(314)+ sound_hover.getWidth()) {
						if (GameConst.sound_play) {

							GameConst.sound_play = false;
							sound_press = true;
							if (Asset.Menu_game_Title != null) {
								Asset.Menu_game_Title.pause();
							}
						} else {

							if (Asset.Menu_game_Title != null) {
								
							Asset.Menu_game_Title.seekTo(0);
								Asset.Menu_game_Title.start();
							}
							GameConst.sound_play = true;
							sound_press = false;
						}

						Unload_Menu();

					}

				}
				break;
			case GameConst.INSTRUCTION_PAGE:
					
					// The close box spans x 600 to 680 and y 20 to 85. Returning here skips the
					// break and ends the event at once.
					if (px >= Resizer.getX(600) && px <= Resizer.getX(680)&& py >= Resizer.getY(20) && py <= Resizer.getY(85)) {
					instruction_close=false;
					if (from_menu) {
						initPage(GameConst.MENU_SCREEN);
						from_menu=false;
					} else {
					// Coming from loading rather than the menu, closing the instructions starts
					// the game through the activity.
					Unload_Menu();
					game_activity.initPage(GameConst.GAME_SCREEN);
					}
					Unload_Menu();
					
					return true;
				}

				break;
			
			}
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Stored for the touch-up tests, since those never read the up event's own
			// coordinates.
			px = event.getX();
			py = event.getY();
			switch (GameConst.g_iPage) {
			case GameConst.MENU_SCREEN:
				if (splash_start) {
					if (px > Resizer.getX(750) && py > Resizer.getY(100)
							&& py < Resizer.getY(350)) {
						play_press = true;

					}
 // from_menu is set here rather than on release. The loading page clears it, so instructions
 // reached after loading lead on to the game.
 if (py > Resizer.getY(405) && px > Resizer.getX(425)
		&& px < Resizer.getX(465)) {
	info_press = true;
	from_menu=true;

}
if (py > Resizer.getY(422)&& px >Resizer.getX(314) && px< Resizer.getX(314)+ sound_hover.getWidth()) {
	sound_press = true;
	
}
if (py > Resizer.getY(300) && py < Resizer.getY(350) && px >Resizer.getX(280) && px <Resizer.getX(270)+  leader.getWidth()) {
	leader_press = true;
}
invalidate();
					}
				break;
			case GameConst.INSTRUCTION_PAGE:
					
					if (px >= Resizer.getX(600) && px <= Resizer.getX(680)&& py >= Resizer.getY(20) && py <= Resizer.getY(85)) {
					instruction_close=true;
					}

			default:
				break;

			}
			
		}
		return true;
	}
	/**
	 * Fetches leaderboard JSON off the UI thread behind a modal progress dialog. The raw text goes
	 * into the outer field response, which onPostExecute reads back on the UI thread.
	 */
	private class leaderboardAsyncTask extends AsyncTask<String, Void, Void>
	{
		@Override
		protected void onPreExecute() {
			
			super.onPreExecute();
			 progressDialog = ProgressDialog.show(c, "", "Please Wait...", true);
			
		}
		@Override
		protected Void doInBackground(String... params)
		{
			HttpConnection htp = new HttpConnection(c);
			String url=params[0];
			// Writes the shared response field from the background thread before onPostExecute
			// runs.
			response = htp.http_get_json(url);
			
			return null;
		}
		@Override
		protected void onPostExecute(Void result)
		{
			progressDialog.dismiss();
			super.onPostExecute(result);
			// An AsyncTask instance runs only once, so the next tap gets a new one.
			leader_loading = false;
			lAsyncTask = new leaderboardAsyncTask();
			// A null response is only logged, and the menu stays as it is.
			if (response != null) 
			{
				System.out.println("Response "+response );
				try{
					System.out.println("in jason");
					// Expects an object with a status string. On success, message.data is an array
					// of objects with username and score. Any other status sends both this view
					// and the activity back to the menu. A JSONException, including one from a
					// missing key, is printed and leaves the page unchanged.
					JSONObject j_obj = new JSONObject(response);
					String status=j_obj.getString("status");
					if(status.equalsIgnoreCase("success"))
					{
						JSONObject jObject= j_obj.getJSONObject("message");
						JSONArray jArray=jObject.getJSONArray("data");
						System.out.println(jArray);
						// Fresh arrays for each fetch, so rows from an earlier, longer list do not
						// linger.
						name=new String[5];
						pointa=new int[5];
						
						// At most five entries are read. With fewer than five, the rows left
						// over show no name and 0. Entries past the fifth are ignored.
						for(int i=0;i<5 && i<jArray.length();i++)
						{
							JSONObject json_data = jArray.getJSONObject(i);
							name[i]=json_data.getString("username");
							pointa[i]=json_data.getInt("score");
							System.out.println("Values :"+name[i]+"\n"+pointa[i]);
						}
						leaderBoarrd();
						
					}
					else
					{
						GameConst.g_iPage = GameConst.MENU_SCREEN;
						game_activity.initPage(GameConst.MENU_SCREEN);
					}
				}
				catch(JSONException e)
				{
					e.printStackTrace();
				}
			}
			else
			{
				System.out.println("error "+ response);
			}
					}
	}
	String response ;
	/**
	 * Switches the page id to the scoreboard and replaces the activity's content with the inflated
	 * leaderboard layout. It relies on name and pointa holding five entries each, which
	 * onPostExecute allocates before calling it.
	 */
	public void leaderBoarrd() {

		GameConst.g_iPage = GameConst.SCOREBOARD_PAGE;

		leaderboard = inflate.inflate(R.layout.leaderboard, null);
		game_activity.setContentView(leaderboard);

		// The font is loaded from assets on every call and shared by all ten text rows.
		Typeface type=Typeface.createFromAsset(c.getAssets(), "ARBIAN.TTF");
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
		point1.setText(pointa[0]+"");
		point2.setText(pointa[1]+"");
		point3.setText(pointa[2]+"");
		point4.setText(pointa[3]+"");
		point5.setText(pointa[4]+"");
		
		// On touch-down over the menu image, the page id and the activity go back to the menu.
		// Returning false leaves the touch unconsumed by this listener.
		menu.setOnTouchListener(new OnTouchListener() {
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
	 * Builds and shows a dialog whose single OK button has an empty handler, so pressing it only
	 * closes the dialog.
	 */
	public void showAlertDialog(Context context, String title, String message,
			Boolean status) {
			AlertDialog alertDialog = new AlertDialog.Builder(context).create();
 
			// Setting Dialog Title
			alertDialog.setTitle(title);
 
			// Setting Dialog Message
			alertDialog.setMessage(message);
 
			// Setting OK Button
			alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
			});
 
			// Showing Alert Message
			alertDialog.show();
	   }

	@Override
	public void onClick(View v) {
		
	}
}
