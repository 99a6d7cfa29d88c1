/*
 * Static holders for the game's music players and bitmaps, read from other classes without passing
 * references around. Nothing here loads or assigns them, so each field stays null until it is set
 * elsewhere, which is why CBNTOB null-checks Menu_game_Title and In_game before using them.
 */
package com.nordedex.game.cbntob;

import android.graphics.Bitmap;
import android.media.MediaPlayer;

public class Asset 
{
	public static MediaPlayer Menu_game_Title;
	public static MediaPlayer In_Game_Laddu;
	public static MediaPlayer In_Game_Banana; 
	public static MediaPlayer collector_inverse;
	public static MediaPlayer collector_bubble;
	public static MediaPlayer collector_power;
	public static MediaPlayer In_game;
	public static MediaPlayer In_Game_Enemy;
	
	public static Bitmap pause_screen_bg;
	
	public static Bitmap pause_screen_sound_hover;
	public static Bitmap pause_screen_info_hover; 
	public static Bitmap pause_screen_play_hover;
	
	public static Bitmap pause_screen_play_normal;
	public static Bitmap pause_screen_sound_normal;
	public static Bitmap pause_screen_info_normal;	
	
	/**
	 * The arrays have fixed lengths (bhim 10, enemy 3, enemy_coll 4, number 10, loading 10, clouds
	 * 5) and null elements until filled, and an index at or past the length throws.
	 */
	static Bitmap[] bhim=new Bitmap[10];
	
	static Bitmap banana;
	static Bitmap i_laddu;
	static Bitmap banana_effect;
	
	static Bitmap pause_button;
	
	static Bitmap layerbg;
	static Bitmap layer1;
	static Bitmap layer2;
	static Bitmap layer3;
	
	static Bitmap point1;
	static Bitmap point2;
	static Bitmap point3;
	
	static Bitmap[] enemy=new Bitmap[3];
	static Bitmap[] enemy_coll=new Bitmap[4];
	
	static Bitmap hud_laddu;
	static Bitmap[] number=new Bitmap[10];
	static Bitmap hud_x;
	
	static Bitmap onex;
	static Bitmap twox;
	static Bitmap threex;
	static Bitmap lx1;
	static Bitmap lx2;
	
	static Bitmap[] loading=new Bitmap[10];
	
	static Bitmap[] clouds=new Bitmap[5];
}
