/*
 * Static entry points through which a game passes its name, key, developer id and scores to the
 * leaderboard. Each method first copies its arguments into the shared static fields of
 * MoiGameConfig. It then either starts a leaderboard activity or sends the score straight to the
 * server. The score-bearing calls also copy any user token saved in the "initialuser" preferences
 * into MoiUserItem beforehand. Every exception is caught and dropped, so a failure never reaches
 * the calling game.
 */
package com.torletor.leaderboard2.core;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.torletor.leaderboard2.ui.MoiHomeAct;
import com.torletor.leaderboard2.ui.MoiPlayerRankAct;

public class CustomLeaderBoard {
	MoiNetworkUtils nUtilObj = null;
	
	/**
	 * Opens the home screen and leaves MoiGameConfig.userScore as it was.
	 */
	public static void launchLeaderboard(Context callerContext,String gameName,String app_key,String devId)
	{
		try
		{
			MoiGameConfig.curr_gameName=gameName;
			MoiGameConfig.curr_gameId=app_key;
			MoiGameConfig.developerid=devId;

			Intent intent=new Intent(callerContext,MoiHomeAct.class);
		
			// FLAG_ACTIVITY_NEW_TASK is required because the start goes through the application
			// context, which is not an activity. SINGLE_TOP reuses an instance already on top
			// instead of stacking a second one.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			callerContext.getApplicationContext().startActivity(intent);
		}
		catch(Exception ex)
		{
		}
	}
	
	// send the score to our social leader board
	public static void submitScore(Context callercontext,String gameName,String app_key,String devId,long scorevalue)
    {
         try
         {
        	 
        MoiGameConfig.curr_gameName=gameName;
        MoiGameConfig.curr_gameId=app_key;
   		// The score reaches the next screen only through this static field, because the intent
   		// carries no extras.
   		MoiGameConfig.userScore=scorevalue;
   		MoiGameConfig.developerid=devId;
   		
   		Intent intent=new Intent(callercontext,MoiHomeAct.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		callercontext.getApplicationContext().startActivity(intent);
	
         } 
        catch(Exception ex)
        {
        }
    }
	/**
	 * Sends the score to the server without opening any screen. The stored token is copied in
	 * before MoiNetworkUtils.sendGameScore is called.
	 */
	public static void submitUpdatedScore(Context callercontext,String gameName,String app_key,String devId,long scorevalue )
	{
		
		try
		{
			
		 MoiGameConfig.curr_gameName=gameName;
	     MoiGameConfig.curr_gameId=app_key;
	     MoiGameConfig.userScore = scorevalue;
	        
	     MoiGameConfig.developerid=devId;
	     
	     // If no token is stored, the contains check leaves any token already held in MoiUserItem
	     // unchanged.
	     SharedPreferences settings=callercontext.getSharedPreferences("initialuser", Context.MODE_PRIVATE);
	     if(settings.contains("usertoken"))
	     {
	    	 MoiUserItem.localserver_usertoken=settings.getString("usertoken","nill");
	     }
	    
	     MoiNetworkUtils.sendGameScore(scorevalue);
		}
		catch(Exception ex)
		{
			
		}
	}
	/**
	 * Compares against the last kept userScore. Example with userScore 120: a newscore of 150 is
	 * stored and showlist becomes true. A newscore of 120 returns before developerid is set and no
	 * screen opens. A newscore of 90 opens the screen with showlist false and keeps 120.
	 */
	public static void launchChallengeAct(Context callerContext,String gameName,String app_key,String devId,long newscore,String gamelevel )
	{
		
		Boolean showlist=false;
		try
		{
		
			 MoiGameConfig.curr_gameName=gameName;
	         MoiGameConfig.curr_gameId=app_key;
	         
	         MoiGameConfig.lb_game_level = gamelevel;
	        
	         if(newscore>MoiGameConfig.userScore)
	         {
		        MoiGameConfig.userScore=newscore;
	            showlist=true;
	         }
	         else if(newscore==MoiGameConfig.userScore)
	         {
	        	 return;
	         }
	        
	         MoiGameConfig.developerid = devId;
	         SharedPreferences settings=callerContext.getSharedPreferences("initialuser", Context.MODE_PRIVATE);
	         if(settings.contains("usertoken"))
	         {
	        	 MoiUserItem.localserver_usertoken=settings.getString("usertoken","nill");
	         }
		     Intent intent=new Intent(callerContext,MoiPlayerRankAct.class);
		     // "pastscore" always carries the new score, even when it is lower than the kept one.
		     intent.putExtra("showlist", showlist);
		     intent.putExtra("pastscore", newscore);

		     intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		     callerContext.getApplicationContext().startActivity(intent);
		  }
		 catch(Exception ex)
		  {
		  }
	}
	
	// Pass both new score and highscore for the levels
	public static void launchChallengeActHigh(Context callerContext,String gameName,String app_key,String devId,long newscore,long LvlHighScore,String gamelevel )
	{
						
		// Unlike launchChallengeAct, this compares with the caller's level high score and has no
		// early return, so the screen always opens. Example with LvlHighScore 200: a newscore of
		// 200 counts as a tie, is stored and sets showlist to true. A newscore of 180 leaves
		// userScore untouched and sets showlist to false.
		Boolean showlist=false;
		try
		{
					
				 MoiGameConfig.curr_gameName=gameName;
			     MoiGameConfig.curr_gameId=app_key;
			     MoiGameConfig.lb_game_level = gamelevel;
		         // This is overwritten on every call, even when newscore is lower.
		         MoiGameConfig.usersessionHighScore=LvlHighScore;   
				if(newscore>=LvlHighScore)
				{
					  MoiGameConfig.userScore=newscore;
					  showlist=true;
				} 
		         MoiGameConfig.developerid = devId;
		         SharedPreferences settings=callerContext.getSharedPreferences("initialuser", Context.MODE_PRIVATE);
		
		         if(settings.contains("usertoken"))
		         {
		        	 MoiUserItem.localserver_usertoken=settings.getString("usertoken","nill");
		         }
			     Intent intent=new Intent(callerContext,MoiPlayerRankAct.class);
			     intent.putExtra("showlist", showlist);
			     intent.putExtra("pastscore", newscore);
			
			     intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			     callerContext.getApplicationContext().startActivity(intent);
			  }
			 catch(Exception ex)
			  {
			  }
		}
}
