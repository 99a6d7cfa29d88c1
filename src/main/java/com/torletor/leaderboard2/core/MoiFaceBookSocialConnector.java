/*
 * Facebook version of MoiSocialConnector. loginsocial either reuses an open active session or
 * opens one with the status callback. Once a session is open, the callback loads the /me user into
 * the shared static fbuser, registers that user with the leaderboard server and shows the
 * friend-request dialog. getSocialUsers and inviteFriends build the same nested JSON envelope
 * (body holding device and auth, auth holding user and game) with a different action_type, and
 * send it through nUtilobj. loginsocial has to run first because it sets localactivity and
 * nUtilobj, which the dialog and every send depend on.
 */
package com.torletor.leaderboard2.core;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;
import com.facebook.widget.WebDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MoiFaceBookSocialConnector extends MoiSocialConnector{

	public Activity  activity;
	public SessionState sestate=null;
    public Session sessionobj=null;
    public MoiNetworkUtils nUtilobj;
	/**
	 * Static, so every instance shares it. It holds the id, name and access token taken from the
	 * /me reply.
	 */
	public static MoiUserItem fbuser;
	public static int iItemCount;
	public ProgressDialog pDialog;
	
	private String fbappId="YOUR_FACEBOOK_APP_ID";
	
	public SharedPreferences fbprefs;
	
	public Activity localactivity;

	Bundle sessionb;
	public static final List<String> PERMISSIONS = Arrays
			.asList("publish_stream, publish_actions");
			
	/**
	 * Built in the constructor so the callback can write this instance's sestate and sessionobj.
	 */
	public Session.StatusCallback callback=null;
	public 	MoiFaceBookSocialConnector()
	{
		callback = new Session.StatusCallback() {
			@Override
			public void call(Session session, SessionState state, Exception exception) {
				
				// Both values are saved on every status change, including closed or failed ones,
				// before the open check runs.
				sestate=state;
				sessionobj=session;
				
				try
				{
			       if(session.isOpened())
			       {
			    	 
			        //make request to the /me API
			        Request.executeMeRequestAsync(session, new Request.GraphUserCallback() {
			          
			        	@Override
			          public void onCompleted(GraphUser user, Response response) {
			        	 
			        // A null user means the /me request returned no user. In that case nothing is
			        // registered and the progress dialog is not touched here.
			        if (user != null) 
			        	{
			             
			            	// The object is created once and then reused, so a later login
			            	// overwrites the fields of the same object.
			            	if(MoiFaceBookSocialConnector.fbuser==null)
			            	{
			                  MoiFaceBookSocialConnector.fbuser=new MoiUserItem();
			            	}
			                  MoiFaceBookSocialConnector.fbuser.fbuser_Id=user.getId();
			           	      MoiFaceBookSocialConnector.fbuser.fbuser_Name=user.getName();
			                  MoiFaceBookSocialConnector.fbuser.fbuser_accesstoken=sessionobj.getAccessToken();
			                  
			                  // submituserDetails only starts a thread and returns at once, so the
			                  // request dialog opens without waiting for the server.
			                  submituserDetails();
			                  sendRequestDialog();
			                  pDialog.dismiss();
			                 
			            }
				              }
				            });
				       }
				}
				catch(Exception ex)
				{
				}
			 }
			
			};
	}

	@Override
	public void loginsocial(Activity activity) 
	{
  	 try
  	 {
  	
  	pDialog = new ProgressDialog(activity);
  	pDialog.setMessage("logging...");
  	pDialog.setIndeterminate(false);
  	pDialog.setCancelable(true);
  	pDialog.show();
  	
  	localactivity=activity;

  	// start Facebook Login
  	sessionobj = Session.getActiveSession(); 
  	// All send methods call nUtilobj, so it has to be set here before any of them run.
  	nUtilobj=MoiNetworkUtils.getInstance(activity, null);
  	
  	if ((sessionobj != null && sessionobj.isOpened())) 
  	{ 
  		submituserDetails();
         sendRequestDialog();	
         pDialog.dismiss();
  	}
   else 
  { 
  	   Session.myappId=fbappId;
  	   // Passing true allows the login UI to be shown. The result arrives later in the callback,
  	   // not in this method.
  	   Session.openActiveSession(activity, true,callback);
  	   
  	   pDialog.setMessage("logging...");
	   pDialog.setIndeterminate(false);
	   pDialog.setCancelable(true);
	   pDialog.show();	
  	  }
   	
  	// This closes the spinner at the end of either branch, whether or not the asynchronous login
  	// has finished.
  	pDialog.dismiss();
  	 
  	 }
  	 catch(Exception ex)
  	 {
  		 ex.printStackTrace();
  	 }
  	
  }
	
   //Dialog for sending invitation messages to friends
   public void sendRequestDialog() 
    {
       Bundle params = new Bundle();
  	 
         params.putString("title", "Send a Request");
 	       // The message joins the invite text and the game URL with one space. The "data" field
 	       // carries the game name.
 	       params.putString("message",MoiGameConfig.game_invite_message+" "+MoiGameConfig.curr_game_url);
  	   params.putString("data", MoiGameConfig.curr_gameName);
  	   
  	  
         WebDialog.RequestsDialogBuilder requestsDialog = new WebDialog.RequestsDialogBuilder(localactivity,Session.getActiveSession(),params);
  	   
         requestsDialog.setOnCompleteListener(new WebDialog.OnCompleteListener() {
	  	
  	 	@Override
  	 	public void onComplete(Bundle values, FacebookException error)
  	 	{
  	 	// Every outcome except a sent request shows "Request cancelled" and finishes
  	 	// localactivity. Both error branches do the same thing.
  	 	if (error != null) 
  	 	{
  	 	if (error instanceof FacebookOperationCanceledException) 
  	 	{
  	 	 Toast.makeText(localactivity,  "Request cancelled",Toast.LENGTH_SHORT).show();
  	 	 localactivity.finish();
  	 	 }
  	 			else
  	 			{
  	 	 	        Toast.makeText(localactivity,"Request cancelled",Toast.LENGTH_SHORT).show();
  	 	 	        localactivity.finish();
  	 			}
  		        } 
	else
	  {
	  // A "request" value is present only when a request was sent. In that case the dialog reopens
	  // so the player can send another, and the activity stays open.
	  String request = values.getString("request");
	  
	  if (request != null) 
	  {
	   Toast.makeText(localactivity, "Request sent successfully",Toast.LENGTH_SHORT).show();
	   
	   sendRequestDialog();       
	  		
	  } 
	else 
	  {
	    Toast.makeText(localactivity, "Request cancelled", Toast.LENGTH_SHORT).show();
	    localactivity.finish();
	  }
   }
}

});
requestsDialog.build().show();
}
//SAVE NEW USER ...
public void submituserDetails()
  {

	//code to send user score to server
 	new Thread(new Runnable() {
 		
	   @Override
	   public void run(){
		   // This runs on a background thread, so MoiGameConfig and fbuser are read when the
		   // thread runs, not when it was started. Any exception, including one from an unset
		   // fbuser, is dropped.
		   try 
	    	 {
			
		    	 JSONObject gamedetails = new JSONObject();
		    	 // The score is sent only in this registration payload. The friends and invite
		    	 // payloads carry just the app key and developer id.
		    	 gamedetails.put("score", MoiGameConfig.userScore);
		    	 gamedetails.put("app_key", MoiGameConfig.curr_gameId);
		    	 gamedetails.put("dev_id", MoiGameConfig.developerid);
		    		 
		    	 JSONObject userdata = new JSONObject();
		    	 userdata.put("site_id",MoiFaceBookSocialConnector.fbuser.fbuser_Id);
		    	 userdata.put("accesstoken",MoiFaceBookSocialConnector.fbuser.fbuser_accesstoken);
		    	 userdata.put("usertoken",MoiUserItem.localserver_usertoken);
		    	 
		    	 JSONObject authdata = new JSONObject();
		    	 authdata.put("user", userdata);
		    	 authdata.put("game", gamedetails);
		    	 
		    	 JSONObject device = new JSONObject();
		    	 device.put("imei",MoiNetworkUtils.GLO_IMEI);
		    	 device.put("imsi",MoiNetworkUtils.GLO_IMSI);
		    	 
		    	 JSONObject jo = new JSONObject();
		    	 jo.put("request_type", "Facebook");
		    	 // "NA" sets this registration apart from the "friends" and "invites" actions sent
		    	 // by the two methods below.
		    	 jo.put("action_type", "NA");
		    	 
		    	 jo.put("device", device);
		    	 jo.put("auth", authdata);
		    	 
		    	 JSONObject finaljson = new JSONObject();
		    	 finaljson.put("body", jo);
		    	
		    	 nUtilobj.getJsonResponse(finaljson);
		      	
	 	        }
	  	
	        catch (Exception e) {
	        }
	  	}

     }).start();

}
	
	/**
	 * Runs on the caller's thread, unlike submituserDetails. It needs fbuser and nUtilobj to be
	 * set already.
	 */
	@Override
	public void getSocialUsers()
	{
		try
  		{
		   
		   JSONObject gamedetails = new JSONObject();
	       gamedetails.put("app_key", MoiGameConfig.curr_gameId);
	       gamedetails.put("dev_id", MoiGameConfig.developerid);
	  		 
	       JSONObject userdata = new JSONObject();
	       userdata.put("site_id",fbuser.fbuser_Id);
	       userdata.put("accesstoken",fbuser.fbuser_accesstoken);
	       userdata.put("usertoken", MoiUserItem.localserver_usertoken);
	 	 
	       JSONObject authdata = new JSONObject();
	       authdata.put("user", userdata);
	       authdata.put("game", gamedetails);
	 	 
	       JSONObject device = new JSONObject();
	       device.put("imei",MoiNetworkUtils.GLO_IMEI);
	       device.put("imsi",MoiNetworkUtils.GLO_IMSI);
	 	 
	       JSONObject jo = new JSONObject();
	       jo.put("request_type", "Facebook");
	       jo.put("action_type", "friends");
	 	 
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
	
	
	@Override
	public void inviteFriends(ArrayList<MoiListRows> templist)
   	{
   		
		try
  		{
			
			// The dialog is only shown here and not awaited, so the invite list below is sent to
			// the server whatever the player does in the dialog.
			sendRequestDialog();
			
			JSONArray arr = new JSONArray();
			
			// Putting by index keeps the templist order. An empty list sends an empty invite_list
			// array.
			for (int i = 0; i < templist.size(); i++) {
		    	arr.put(i,templist.get(i).fbuser_Id);
			}
			
			JSONObject gamedetails = new JSONObject();
		    gamedetails.put("app_key", MoiGameConfig.curr_gameId);
		    gamedetails.put("dev_id", MoiGameConfig.developerid);
		  		 
		     JSONObject userdata = new JSONObject();
		     userdata.put("site_id",fbuser.fbuser_Id);
		     userdata.put("accesstoken",fbuser.fbuser_accesstoken);
		     userdata.put("usertoken", MoiUserItem.localserver_usertoken);
		     userdata.put("invite_list",arr);
		 	 
		     JSONObject authdata = new JSONObject();
		     authdata.put("user", userdata);
		     authdata.put("game", gamedetails);
		 	 
		     JSONObject device = new JSONObject();
		     device.put("imei",MoiNetworkUtils.GLO_IMEI);
		     device.put("imsi",MoiNetworkUtils.GLO_IMSI);
		 	     
		     JSONObject jo = new JSONObject();
		     jo.put("request_type", "Facebook");
		     jo.put("action_type", "invites");
		     jo.put("device", device);
		     jo.put("auth", authdata);
		 	 
		     JSONObject finaljson = new JSONObject();
		     finaljson.put("body", jo);
		     nUtilobj.getJsonResponse(finaljson);
			
  		}
  		catch(Exception e)
  		{
  		}
   	}
	
}
