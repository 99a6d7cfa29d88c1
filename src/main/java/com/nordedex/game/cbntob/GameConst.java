/*
 * Global state shared through static fields: fixed screen and page ids, the current ids in
 * g_iScreen and g_iPage, and flags such as pause and sound_play that CBNTOB reads and writes in
 * its lifecycle methods.
 */
package com.nordedex.game.cbntob;

public class GameConst 
{
	
	public static boolean pause;
	
	/**
	 * HEIGTH and WIDTH are a fixed 480 by 800 size, while SCREENHEIGTH and SCREENWIDTH get no
	 * value here and stay 0 until assigned.
	 */
	public static final int HEIGTH = 480;
	public static final int WIDTH =  800;
	
	public static int SCREENHEIGTH;
	public static int SCREENWIDTH;
	
	public static int logoH;
	public static int logoW;
	
	
	 
     /**
      * These ids are the cases of CBNTOB.initPage.
      */
     public static final int SPLASH_SCREEN = 0;
     public static final int MENU_SCREEN =   1;
     public static final int LOADING_SCREEN =   2;
     public static final int GAME_SCREEN =   3;
	 
	 
     /**
      * Both start at 0, SPLASH_SCREEN, and CBNTOB.pause_screen treats play as active only when
      * both equal GAME_SCREEN.
      */
     public static int g_iScreen = 0;
     public static int g_iPage = 0;
     public static int g_iGamelevel = 1;
     
     public static final int OPTIONS_PAGE = 4;
     public static final int INSTRUCTION_PAGE = 5;
     public static final int SELECTLEVEL_PAGE = 6;
     public static final int LEVELINTRO_PAGE = 7;
     public static final int PAUSEMENU_PAGE = 8;
     public static final int LVELWIN_PAGE = 9;
     public static final int LEVELLOST_PAGE = 10;
     public static final int GAMEOVER_PAGE = 11;
     public static final int SCORE_PAGE = 12;
     public static final int SCOREBOARD_PAGE = 13;
     public static final int EXIT_PAGE = 14;
     
     public static final int SOUND_ON_OFF = 15;
     
     public static final int GAMEWIN_PAGE = 16;
     
     public static final int LOGIN_PAGE = 17;
     public static final int REGISTERATION_PAGE = 18;
     
public static final int LEVELUP_PAGE = 19;
     
     public static boolean left_caterpault;
     
     public static boolean sound_play;
     public static boolean login = false;
     public static int Total_Score;
     
     public static int[] user_id;
}
