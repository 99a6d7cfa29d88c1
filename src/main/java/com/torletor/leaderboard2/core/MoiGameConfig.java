package com.torletor.leaderboard2.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide mutable state shared by every entry point. Each launch overwrites the game
 * identity, so the last caller wins.
 */
public class MoiGameConfig 

{

	
	public static String curr_gameId="";
	public static String curr_gameName="";
	
	public	static String developerid="";

	
	/**
	 * launchChallengeAct compares against this value. Because it starts at 0, the first positive
	 * score counts as higher.
	 */
	public static long userScore = 0;
	
	public static long usersessionHighScore = 0;
	
	/**
	 * Sent as lblevel in leaderboard requests. It stays "DEFAULT" until a challenge launch sets
	 * it.
	 */
	public static String lb_game_level="DEFAULT";
	
	public static String challenge_ID="NA";
	public static String challenge_Req="NA";
	public static String challenger_score="NA";
	public static Boolean isChallenge = false;
	
	public static String challengeStatus="";

	public static Boolean home_list_custom = false;
	
	public static String termscondText="";
	
	/**more games web url*/
	public static String more_games_url="http://www.moregames.example";
	public static String curr_game_url = "";
	
	public static String game_invite_message = "Look at This New Game";
	
	/**Nav menu header details*/
	public static String game_Header_name = "";
	public static int game_Header_img = 0;
	
	/**curr game package Name*/
	public static String game_package = "";
	public static String game_className = "";
	
	
	/**Base url to connect with the leaderboard services*/
	public static String GLO_Moi_BaseUrl = "";
	
	/**GCM Receiver Address*/
	public static String GLO_GCM_RECIEVER_CLASS = "com.torletor.leaderboard2.ui.GCMIntentService";
	
	public static String MOI_LIB_VERSION = "MOIT002";
	
	
	
	
/**< These fields are used to determine the Game type i.e==> free / or paid */	
	
	public static Boolean isPaidApp = false;
	public static Boolean isPayperPlay = false;
	public static String moi_coins = "0";
	public static String moi_play_text = "";
	
	
	/**< These fields are used to determine the payment type ( MT)*/
	public static String mtConnector ="";
	public static Boolean mtIsIap=false;
	public static String mtLicId = "";
	public static String mtAppId = "";
	public static String mtChannelId="";
	
	
/**< This field is to indicate whether the game has levels */
	public static Boolean Moi_hasLevels = false;
	
/**< Arraylist to hold the list of Levels to be displayed on the Leaderboard*/
	public static List<String> levels = new ArrayList<String>();
	
	
/**< Moi Rate Dialog */
	public static int moi_Rate_Dlg_Days = 2;
	public static int moi_Rate_Dlg_launches = 5;
	
	/**
	 * Unlike the other fields, this is an instance field, so each instance has its own copy.
	 */
	public String Game_img_url = "NA";
	
}
