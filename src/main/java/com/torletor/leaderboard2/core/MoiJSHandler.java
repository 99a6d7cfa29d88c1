/*
 * Turns a score and level into CustomLeaderBoard challenge launches, taking the game name, key and
 * developer id from MoiGameConfig. The int scores widen to long.
 */
package com.torletor.leaderboard2.core;

import android.content.Context;

public class MoiJSHandler {
	Context ctx;
	
	public MoiJSHandler(Context mContext)
	{
		ctx = mContext;
	}
	
	public void moiRank(int score, String level)
	{
		CustomLeaderBoard.launchChallengeAct(ctx, MoiGameConfig.curr_gameName, 
				MoiGameConfig.curr_gameId, 
				MoiGameConfig.developerid, 
				score, 
				level);
	}
	
	public void moiRank(int score,int lvlHighScore, String level)
	{
		CustomLeaderBoard.launchChallengeActHigh(ctx, MoiGameConfig.curr_gameName, 
				MoiGameConfig.curr_gameId, 
				MoiGameConfig.developerid, 
				score, 
				lvlHighScore,
				level);
	}
}
