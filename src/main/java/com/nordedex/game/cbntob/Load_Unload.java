/*
 * Loads the game's bitmaps and sounds from the app assets into the static fields of Asset, and
 * later frees the bitmaps. load_Splash_Screen stores the screen size, decodes the pause-menu
 * images and the loading frames, then sets up the MediaPlayer sounds through Load_Game_Sound.
 * load_Game_Screen stores the size again and decodes the gameplay images. Almost every image
 * passes through Resizer.Resize, which reads SCREENWIDTH and SCREENHEIGTH, so the size must be
 * stored before any decoding. unload_Game_Screen recycles most of these bitmaps, including some
 * that load_Splash_Screen made, and nulls their fields.
 */
package com.nordedex.game.cbntob;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;

import java.io.BufferedInputStream;
import java.io.IOException;

public class Load_Unload extends GameConst{

BufferedInputStream buf1;
Bitmap temp=null;		
	
	/**
	 * The splash view calls this on its first draw with its measured width and height. Every image
	 * is scaled to that size and kept in a shared Asset field, so later screens draw them without
	 * loading them again.
	 */
	public static void load_Splash_Screen(Context c, int screenwidth, int screenheigth) {	
		// These are stored before the first Resize call because Resize scales each bitmap to
		// SCREENWIDTH by SCREENHEIGTH. Set later, the bitmaps would be scaled to whatever values
		// the fields held before.
		SCREENWIDTH = screenwidth;
		SCREENHEIGTH = screenheigth;

		Bitmap temp = null;
		try {
			// Each block below repeats one pattern: open the asset by path, decode it with
			// BitmapFactory, scale it with Resizer.Resize, keep the result in Asset, then reset
			// temp. The reset keeps a bitmap decoded by one block from being reused by the next
			// block when that block's open fails.
			BufferedInputStream buf1 = new BufferedInputStream(c.getAssets().open("Pause_screen.png"));				
			temp = BitmapFactory.decodeStream(buf1);
		} catch (IOException e) {
			e.printStackTrace();
		}
		Asset.pause_screen_bg = Resizer.Resize(temp);
		temp = null;	

		
		try {
			BufferedInputStream buf1 = new BufferedInputStream(c.getAssets().open("Menu/pause_info_hover.png"));				
			temp = BitmapFactory.decodeStream(buf1);
		} catch (IOException e) {
			e.printStackTrace();
		}
		Asset.pause_screen_info_hover = Resizer.Resize(temp);
		temp = null;	
	
		try {
			BufferedInputStream buf1 = new BufferedInputStream(c.getAssets().open("Menu/pause_info_normal.png"));	
			temp = BitmapFactory.decodeStream(buf1);
		} catch (IOException e) {
			e.printStackTrace();
		}
		Asset.pause_screen_info_normal = Resizer.Resize(temp);
		temp = null;	

	
		try {
			BufferedInputStream buf1 = new BufferedInputStream(c.getAssets().open("Menu/pause_sound_normal.png"));
			temp = BitmapFactory.decodeStream(buf1);
		} catch (IOException e) {
			e.printStackTrace();
		}
		Asset.pause_screen_sound_normal = Resizer.Resize(temp);
		temp = null;	
		

		try {
			BufferedInputStream buf1 = new BufferedInputStream(c.getAssets().open("Menu/Pause_Play_normal.png"));					
			temp = BitmapFactory.decodeStream(buf1);
		} catch (IOException e) {
			e.printStackTrace();
		}
		Asset.pause_screen_play_normal = Resizer.Resize(temp);
		temp = null;	
		
		try {
			BufferedInputStream buf1 = new BufferedInputStream(c.getAssets().open("Menu/Pause_Play_hover.png"));					
			temp = BitmapFactory.decodeStream(buf1);
		} catch (IOException e) {
			e.printStackTrace();
		}
		Asset.pause_screen_play_hover = Resizer.Resize(temp);
		temp = null;	
		
		
		try {
			BufferedInputStream buf1 = new BufferedInputStream(c.getAssets().open("Menu/pause_sound_hover.png"));					
			temp = BitmapFactory.decodeStream(buf1);
		} catch (IOException e) {
			e.printStackTrace();
		}
		Asset.pause_screen_sound_hover = Resizer.Resize(temp);
		temp = null;	

		BufferedInputStream buf1;
		// load resource
		for (int i = 0; i < Asset.loading.length; i++) {
			try {
				// File names are the one-based index followed by a literal 0: i = 0 opens
				// Load_Number/10.png and i = 2 opens Load_Number/30.png. The length of
				// Asset.loading therefore sets how many such files must exist.
				buf1 = new BufferedInputStream(
						c.getAssets().open(
								"Load_Number/" + (i + 1) + "0" + ".png"));
				temp = BitmapFactory.decodeStream(buf1);
			} catch (IOException e) {
				e.printStackTrace();
			}
			Asset.loading[i] = Resizer.Resize(temp);
			temp = null;
		}

		//LOAD SOUNDS       
		Load_Game_Sound(c);     
	}
	
//	*********************************************************LOAD GAME SOUND**************************************************************************//
	
public static void Load_Game_Sound(Context c){		
	
		// Creates or recreates the shared MediaPlayer objects: a looping title track at half
		// volume and one-shot players for the banana, laddoo and collide clips. The method can be
		// called again because the title player is released before it is replaced.
		try
		{					
// Back Ground Music Start________________________________________________________________________________________
			
			if (Asset.Menu_game_Title != null)
			{
				// Releasing the old title player frees its native playback resources before the
				// field points at a new player. Without this, a second call would leave the first
				// player holding those resources.
				Asset.Menu_game_Title.release();
				Asset.Menu_game_Title = null;
			}
			
			// MediaPlayer.create returns null when the resource cannot be prepared, so the player
			// is configured only after a null check.
			Asset.Menu_game_Title = MediaPlayer.create(c, R.raw.title);
			
			if (null != Asset.Menu_game_Title) 
			{
				Asset.Menu_game_Title.setVolume(0.5f, 0.5f);
				// Looping keeps the title music playing until it is stopped elsewhere. The effect
				// players below are set not to loop, so each plays once per start.
				Asset.Menu_game_Title.setLooping(true);
			}
//	 Back Ground Music END_________________________________________________________________________________________	
			
			
//	 In Game  Music Start________________________________________________________________________________________
			
			if (Asset.In_Game_Banana != null) 
			{
				Asset.In_Game_Banana = null;
			}
			// MediaPlayer.create returns an already prepared player, so it can be started
			// directly. This player uses volume 0.7, while the laddoo and collide players use full
			// volume.
			Asset.In_Game_Banana = MediaPlayer.create(c, R.raw.banana);
			
			if (null != Asset.In_Game_Banana) 
			{
				Asset.In_Game_Banana.setVolume(0.7f, 0.7f);				
				Asset.In_Game_Banana.setLooping(false);
			}		
			
			if (Asset.In_Game_Laddu != null) 
			{
				Asset.In_Game_Laddu = null;
			}
			Asset.In_Game_Laddu = MediaPlayer.create(c, R.raw.laddoo);
			
			if (null != Asset.In_Game_Laddu) 
			{
				Asset.In_Game_Laddu.setVolume(1f, 1f);				
				Asset.In_Game_Laddu.setLooping(false);
			}
			
			if (Asset.In_Game_Enemy != null) 
			{
				Asset.In_Game_Enemy = null;
			}
			Asset.In_Game_Enemy = MediaPlayer.create(c, R.raw.collide);
			
			if (null != Asset.In_Game_Enemy) 
			{
				Asset.In_Game_Enemy.setVolume(1f, 1f);				
				Asset.In_Game_Enemy.setLooping(false);
			}		
			
			if (Asset.In_game != null) 
			{
				Asset.In_game = null;
			}
				
			if (null != Asset.In_game) 
			{
				Asset.In_game.setVolume(1f, 1f);				
				Asset.In_game.setLooping(false);
			}
		}
		catch (Exception e) 
		{
			
		}
	
//	 In Game  Music END_________________________________________________________________________________________	
}
	
	
	
	public static void unload_Splash() {	
		
	}
	
	
	
	
	
	
	
	
	
	public static void createSounds(Context c) {}

	public static void initGameplay(Context c) {}
	
		
	
	/**
	 * Loads every image the game screen uses at the given size. The array lengths in Asset decide
	 * how many numbered files each loop reads, so a file must exist for every slot.
	 */
	public static void load_Game_Screen(Context c, int screenwidth, int screenheigth) {

		// The size is set again so that Resize and the direct scaling of the bhim frames use the
		// current view size, even if it changed since the splash screen.
		SCREENWIDTH = screenwidth;
		SCREENHEIGTH = screenheigth;
	
				//_________banana effect=================================================
	
		Bitmap temp1 = null;
		try {
			
			BufferedInputStream buf1 = new BufferedInputStream(
					c.getAssets().open("banana_effect.png"));
			temp1 = BitmapFactory.decodeStream(buf1);
		} catch (IOException e) {
			e.printStackTrace();
		}
		Asset.banana_effect = Resizer.Resize(temp1);
		temp1 = null;

		
		
		
		
		
		try {
			
			BufferedInputStream buf1 = new BufferedInputStream(
					c.getAssets().open("pause_button.png"));
			temp1 = BitmapFactory.decodeStream(buf1);
		} catch (IOException e) {
			e.printStackTrace();
		}
		Asset.pause_button = Resizer.Resize(temp1);
		temp1 = null;

		
		

		//layer bg
		
		try {
		
			// The four background images go to layerbg, layer1, layer2 and layer3. Resizer scales
			// them, so each one's size on screen follows its pixel size relative to the reference
			// layout.
			BufferedInputStream buf1 = new BufferedInputStream(
					c.getAssets().open("background/Seamless_MountainSky.jpg"));
			temp1 = BitmapFactory.decodeStream(buf1);
		} catch (IOException e) {
			e.printStackTrace();
		}
		Asset.layerbg = Resizer.Resize(temp1);
		temp1 = null;

		
		try {
			
			BufferedInputStream buf1 = new BufferedInputStream(
					c.getAssets().open("background/Seamless_background_V2.png"));
			temp1 = BitmapFactory.decodeStream(buf1);
		} catch (IOException e) {
			e.printStackTrace();
		}
		Asset.layer1 = Resizer.Resize(temp1);
		temp1 = null;

	

	
		try {
			
			BufferedInputStream buf1 = new BufferedInputStream(
					c.getAssets().open("background/Seamless_Road.jpg"));
			temp1 = BitmapFactory.decodeStream(buf1);
		} catch (IOException e) {
			e.printStackTrace();
		}
		Asset.layer2 = Resizer.Resize(temp1);
		temp1 = null;

	


	
		try {
			
			BufferedInputStream buf1 = new BufferedInputStream(
					c.getAssets().open("background/Seamless_Wall.png"));
			temp1 = BitmapFactory.decodeStream(buf1);
		} catch (IOException e) {
			e.printStackTrace();
		}
		Asset.layer3 = Resizer.Resize(temp1);
		temp1 = null;

	

		
		// The bhim frames skip Resizer and are scaled to fixed fractions of the screen, so their
		// drawn size does not depend on the image files' own dimensions. The files are read as
		// bhim/1.png upward.
		for (int i = 0; i < Asset.bhim.length; i++) {
			
				try {
					BufferedInputStream buf1 = new BufferedInputStream(
							c.getAssets().open("bhim/" + (i + 1) + ".png"));
					temp1 = BitmapFactory.decodeStream(buf1);
				} catch (IOException e) {
					e.printStackTrace();
				}
				System.out.println("Bhim");
				 // Each frame first becomes 17.38% of the screen width by 37.5% of its height. On
				 // a 1280 by 720 screen that is (int) 222.46 = 222 by 270 pixels.
				 Asset.bhim[i] = Bitmap.createScaledBitmap(temp1,
						(int) (GameConst.SCREENWIDTH * .1738),
					  (int) (GameConst.SCREENHEIGTH * .3750), true);
					 // Frames after index 7 (the ninth onward) are scaled again from the same
					 // decoded bitmap to 25% by 18.54%, replacing the first result. On 1280 by 720
					 // that gives 320 by 133 pixels, a wider and flatter frame.
					 if(i>7){
			      Asset.bhim[i] = Bitmap.createScaledBitmap(temp1,
						(int) (GameConst.SCREENWIDTH * .25),
						(int) (GameConst.SCREENHEIGTH * .1854), true);
				    }
				
				if (null != temp1) {
					temp1 = null;
				}
			}
		
		 
		 
		 
		 
		 
		 
		 
		
		
		

		
		try {
			
			BufferedInputStream buf1 = new BufferedInputStream(
					c.getAssets().open("LADDU.png"));
			temp1 = BitmapFactory.decodeStream(buf1);
		} catch (IOException e) {
			e.printStackTrace();
		}
		Asset.i_laddu = Resizer.Resize(temp1);
		temp1 = null;
		

		// Enemy images are read as enemy/enemy1.png, enemy/enemy2.png and so on, one per slot in
		// Asset.enemy.
		for (int i = 0; i < Asset.enemy.length; i++) {
			
			try {
				
				
					BufferedInputStream buf1 = new BufferedInputStream(
							c.getAssets().open("enemy/enemy"+(i+1)+".png"));
					temp1 = BitmapFactory.decodeStream(buf1);
				
			} catch (IOException e) {
				e.printStackTrace();
			}
			Asset.enemy[i]= Resizer.Resize(temp1);
			temp1 = null;
		}
			
		
		
		
		
		
		
		try {
			
			
				BufferedInputStream buf1 = new BufferedInputStream(
						c.getAssets().open("BANANA.png"));
				temp1 = BitmapFactory.decodeStream(buf1);
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		Asset.banana= Resizer.Resize(temp1);
		temp1 = null;
		

	

		

		// point1 to point3 come from 1.png, 2.png and 3.png at the asset root.
		try {
			
			BufferedInputStream buf1 = new BufferedInputStream(
					c.getAssets().open("1.png"));
			temp1 = BitmapFactory.decodeStream(buf1);
		} catch (IOException e) {
			e.printStackTrace();
		}
		Asset.point1= Resizer.Resize(temp1);
		temp1 = null;

	
		try {
		
			BufferedInputStream buf1 = new BufferedInputStream(
					c.getAssets().open("2.png"));
			temp1 = BitmapFactory.decodeStream(buf1);
		} catch (IOException e) {
			e.printStackTrace();
		}
		Asset.point2= Resizer.Resize(temp1);
		temp1 = null;

		try {
			
			BufferedInputStream buf1 = new BufferedInputStream(
					c.getAssets().open("3.png"));
			temp1 = BitmapFactory.decodeStream(buf1);
		} catch (IOException e) {
			e.printStackTrace();
		}
		Asset.point3= Resizer.Resize(temp1);
		temp1 = null;

		
		// Cloud images come from Clouds/1.png upward, one per slot in Asset.clouds.
		for (int i = 0; i < Asset.clouds.length; i++) {

			try {
				BufferedInputStream buf1 = new BufferedInputStream(
						c.getAssets().open("Clouds/" + (i + 1) + ".png"));
				temp1 = BitmapFactory.decodeStream(buf1);
			} catch (IOException e) {
				e.printStackTrace();
			}
			Asset.clouds[i]  = Resizer.Resize(temp1);
			temp1 = null;
		}
		
		
		
		
		try {
			
			BufferedInputStream buf1 = new BufferedInputStream(
					c.getAssets().open("lx.png"));
			temp1 = BitmapFactory.decodeStream(buf1);
		} catch (IOException e) {
			e.printStackTrace();
		}
		Asset.lx1 = Resizer.Resize(temp1);
		temp1 = null;
		
		
		
		
		try {
			
			BufferedInputStream buf1 = new BufferedInputStream(
					c.getAssets().open("lx2.png"));
			temp1 = BitmapFactory.decodeStream(buf1);
		} catch (IOException e) {
			e.printStackTrace();
		}
		Asset.lx2 = Resizer.Resize(temp1);
		temp1 = null;
		
		
		
		
		
		try {
			
			BufferedInputStream buf1 = new BufferedInputStream(
					c.getAssets().open("x1.png"));
			temp1 = BitmapFactory.decodeStream(buf1);
		} catch (IOException e) {
			e.printStackTrace();
		}
		Asset.onex = Resizer.Resize(temp1);
		temp1 = null;
		
		
		
		
		
		
		try {
			
			BufferedInputStream buf1 = new BufferedInputStream(
					c.getAssets().open("x2.png"));
			temp1 = BitmapFactory.decodeStream(buf1);
		} catch (IOException e) {
			e.printStackTrace();
		}
		Asset.twox = Resizer.Resize(temp1);
		temp1 = null;
		

		
		try {
			
			BufferedInputStream buf1 = new BufferedInputStream(
					c.getAssets().open("x3.png"));
			temp1 = BitmapFactory.decodeStream(buf1);
		} catch (IOException e) {
			e.printStackTrace();
		}
		Asset.threex = Resizer.Resize(temp1);
		temp1 = null;
		
		
		
		
		
		
		// Unlike the other loops, digit images are indexed from zero, so Number/0.png fills slot
		// 0.
		for (int i = 0; i < Asset.number.length; i++) {
			// Slots that already hold a bitmap are kept, and unload_Game_Screen never clears
			// Asset.number. The digits are therefore decoded only on the first run of this method
			// and reused on later game loads.
			if (Asset.number[i] == null) {
				try {
				
					BufferedInputStream buf1 = new BufferedInputStream(
							c.getAssets().open("Number/" + i + ".png"));
					temp1 = BitmapFactory.decodeStream(buf1);
				} catch (IOException e) {
					e.printStackTrace();
				}
				Asset.number[i] = Resizer.Resize(temp1);
				temp1 = null;
			}

		
		}
		
		
		try {
			
			BufferedInputStream buf1 = new BufferedInputStream(
					c.getAssets().open("HUD_Laddo.png"));
			temp1 = BitmapFactory.decodeStream(buf1);
		} catch (IOException e) {
			e.printStackTrace();
		}
		Asset.hud_laddu = Resizer.Resize(temp1);
		temp1 = null;
		
		
		

		
		try {
			
			BufferedInputStream buf1 = new BufferedInputStream(
					c.getAssets().open("HUD_X.png"));
			temp1 = BitmapFactory.decodeStream(buf1);
		} catch (IOException e) {
			e.printStackTrace();
		}
		Asset.hud_x = Resizer.Resize(temp1);
		temp1 = null;
		

		
		// Collision frames come from enemy/Enemies_Collide/1.png upward, one per slot in
		// Asset.enemy_coll. unload_Game_Screen releases them with the other arrays.
		for(int i = 0;i<Asset.enemy_coll.length;i++){
			
			
			try {
				
				BufferedInputStream buf1 = new BufferedInputStream(
						c.getAssets().open("enemy/Enemies_Collide/"+(i+1)+".png"));
				temp1 = BitmapFactory.decodeStream(buf1);
			} catch (IOException e) {
				e.printStackTrace();
			}
			Asset.enemy_coll[i]=Resizer.Resize(temp1);
			temp1 = null;
		
		}
		
		
		
		
	}
	
	
	/**
	 * Recycles the gameplay bitmaps and nulls each field, so later code sees null rather than a
	 * recycled bitmap, which Android cannot draw. The null checks make a repeated call harmless.
	 * Fields this method does not touch, such as Asset.number, keep their bitmaps across calls.
	 */
	public static void unload_Game_Screen() {

		// pause_screen_bg was made by load_Splash_Screen, not by the game-screen loader, so after
		// this call that method must run again before the pause background is drawn.
		if (Asset.pause_screen_bg != null) 
		{
			Asset.pause_screen_bg.recycle();
			Asset.pause_screen_bg = null;
		}
		
		
		
				if (Asset.banana != null) {
					Asset.banana.recycle();
					Asset.banana = null;
				}
		
				if (Asset.layer1 != null) {
					Asset.layer1.recycle();
					Asset.layer1 = null;
				}
		
				if (Asset.layer2 != null) {
					Asset.layer2.recycle();
					Asset.layer2 = null;
				}
				
				
				if (Asset.layer3 != null) {
					Asset.layer3.recycle();
					Asset.layer3 = null;
				}
				
				
				if (Asset.layerbg != null) {
					Asset.layerbg.recycle();
					Asset.layerbg = null;
				}
				
				
		
				if (Asset.i_laddu != null) {
					Asset.i_laddu.recycle();
					Asset.i_laddu = null;
				}
		
				if (Asset.lx1 != null) {
					Asset.lx1.recycle();
					Asset.lx1 = null;
				}
		
				if (Asset.lx2 != null) {
					Asset.lx2.recycle();
					Asset.lx2 = null;
				}
		
				
				
				if (Asset.point1!= null) {
					Asset.point1.recycle();
					Asset.point1 = null;
				}
		
				
				if (Asset.point2 != null) {
					Asset.point2.recycle();
					Asset.point2 = null;
				}
				
				if (Asset.point3 != null) {
					Asset.point3.recycle();
					Asset.point3 = null;
				}
				
				
				
				if (Asset.hud_laddu != null) {
					Asset.hud_laddu.recycle();
					Asset.hud_laddu = null;
				}
				
				
				
				if (Asset.hud_x != null) {
					Asset.hud_x.recycle();
					Asset.hud_x = null;
				}
				
				
				if (Asset.banana_effect != null) {
					Asset.banana_effect.recycle();
					Asset.banana_effect = null;
				}
		
		
		
		// The outer check covers an array that was never created. Each element is checked
		// separately, so a partly filled array is also handled.
		if (Asset.bhim != null) 
		{
			for (int i = 0; i < Asset.bhim.length; i++) {
				if (Asset.bhim[i] != null) {
					Asset.bhim[i].recycle();
					Asset.bhim[i] = null;
				}
			}
		}
		
		if (Asset.enemy != null) {
			for (int i = 0; i < Asset.enemy.length; i++) {
				if (Asset.enemy[i] != null) {
					Asset.enemy[i].recycle();
					Asset.enemy[i] = null;
				}
			}
		}
		
		
		if (Asset.enemy_coll != null) {
			for (int i = 0; i < Asset.enemy_coll.length; i++) {
				if (Asset.enemy_coll[i] != null) {
					Asset.enemy_coll[i].recycle();
					Asset.enemy_coll[i] = null;
				}
			}
		}
		
		if (Asset.clouds != null) {
			for (int i = 0; i < Asset.clouds.length; i++) {
				if (Asset.clouds[i] != null) {
					Asset.clouds[i].recycle();
					Asset.clouds[i] = null;
				}
			}
		}
		
		// Asset.loading is filled by load_Splash_Screen, so after this call the loading frames
		// stay null until the splash loader runs again.
		if (Asset.loading != null) 
		{
			for (int i = 0; i < Asset.loading.length; i++) {
				if (Asset.loading[i] != null) {
					Asset.loading[i].recycle();
					Asset.loading[i] = null;
				}
			}
		}
	}
	
	
}
