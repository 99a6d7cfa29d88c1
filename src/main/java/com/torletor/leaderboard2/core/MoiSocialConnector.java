/*
 * Base type whose methods do nothing, and checkStatus always returns 0. MoiFaceBookSocialConnector
 * overrides loginsocial, getSocialUsers and inviteFriends.
 */
package com.torletor.leaderboard2.core;

import android.app.Activity;

import java.util.ArrayList;

public class MoiSocialConnector {

	public static int iItemCount;
	public String social_media_name;
	public int ishasMore;
	 
	public void loginsocial(Activity act) {

	}
	 
	public int checkStatus() {
		
		return 0;

	}
	 
	public void getSocialUsers() {

	}
	
	public void sendRequestDialog(Activity act)
	{
		
	}
	public void inviteFriends(ArrayList<MoiListRows> templist)
	{
		
	}

}
