/*
 * Builds the leaderboard fetch request from MoiGameConfig and the stored user token, then hands it
 * to MoiNetworkUtils. Each instance gets its network helper from the activity passed to the
 * constructor. The static item counters and ACTION_TYPE are shared across all instances.
 */
package com.torletor.leaderboard2.core;

import android.app.Activity;

import org.json.JSONObject;

public class MoiLeaderBoardConnector {

	public MoiNetworkUtils nUtilobj;
	public static int lbd_daily_iItemCount = 0;
	public static int lbd_weekly_iItemCount = 0;
	public static int lbd_monthly_iItemCount = 0;
	public static int lbd_friends_iItemCount = 0;
	
	//BY DEFAULT THIS WILL BE DAILY
	public static String ACTION_TYPE = "daily";
	
 public MoiLeaderBoardConnector(Activity act)
 {
	 nUtilobj = MoiNetworkUtils.getInstance(act, null);
 }
	
 public void getLDBplayers()
 {
		try
		{	 
		     JSONObject gamedetails = new JSONObject();
		     // The current userScore, game level and the fixed count of 0 travel with every fetch.
		     gamedetails.put("score", MoiGameConfig.userScore);
		     gamedetails.put("app_name",MoiGameConfig.curr_gameName);
		     gamedetails.put("app_key",MoiGameConfig.curr_gameId);
		     gamedetails.put("dev_id",MoiGameConfig.developerid);
		     gamedetails.put("lblevel", MoiGameConfig.lb_game_level);
			
		     JSONObject userdata = new JSONObject();
		     userdata.put("count", 0);
		     userdata.put("usertoken",MoiUserItem.localserver_usertoken);

		     JSONObject authdata = new JSONObject();
		     authdata.put("user", userdata);
		     authdata.put("game", gamedetails);
			
		     JSONObject device = new JSONObject();
		     device.put("imei",MoiNetworkUtils.GLO_IMEI);
		     device.put("imsi",MoiNetworkUtils.GLO_IMSI);	
			
		     JSONObject jo = new JSONObject();
		     // Games with levels ask for "levels", with lblevel choosing the level board. All
		     // other games ask for "refresh". Either way, the request is sent from the caller's
		     // thread and any exception is dropped.
		     if(MoiGameConfig.Moi_hasLevels)
		     {
		    	 jo.put("action_type","levels");
		     }
		     else
		     {
		    	 jo.put("action_type","refresh");
		     }
		     jo.put("request_type", "leaderbd");
		     jo.put("device", device);
		     jo.put("auth", authdata);
			
		     JSONObject finaljson = new JSONObject();
		     finaljson.put("body", jo);
			
			nUtilobj.getJsonResponse(finaljson);
		}	
		catch (Exception e) 
		{
		}
 }
}
