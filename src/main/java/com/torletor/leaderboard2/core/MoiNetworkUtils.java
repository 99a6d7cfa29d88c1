/*
 * Builds JSON request bodies for a leaderboard, tournament, challenge and coin service, posts each
 * one to the single URL in MoiGameConfig.GLO_Moi_BaseUrl on its own background thread, parses the
 * reply into shared lists and static config fields, and reports results to screen-specific
 * listeners as numeric action codes. One shared instance is kept in mThis. The Activity-taking
 * getInstance must be the first to create it, because only the private constructor sets up the
 * caches, thread pool and device fields; if the no-argument getInstance runs first, later calls
 * return that bare instance. Each send method wraps request_type, action_type, device and auth in
 * a "body" object and hands it to getJsonResponse, which dispatches on those two strings. Screens
 * register through vSetListner and, after a callback, read results through the Get* accessors.
 */
package com.torletor.leaderboard2.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.google.android.gcm.GCMRegistrar;
import com.torletor.leaderboard2.ui.MoiHomeAct;
import com.torletor.leaderboard2.ui.MoiLeaderAccountAct;
import com.torletor.leaderboard2.ui.MoiLeaderBoardInner;
import com.torletor.leaderboard2.ui.MoiLeaderBoardLevel;
import com.torletor.leaderboard2.ui.MoiLeaderFriendsAct;
import com.torletor.leaderboard2.ui.MoiLeaderLevelInner;
import com.torletor.leaderboard2.ui.MoiPlayerRankAct;
import com.torletor.leaderboard2.ui.MoiSearchPlayersAct;
import com.torletor.leaderboard2.ui.MoiTournamentDetailAct;
import com.torletor.leaderboard2.ui.MoiTournamentsAct;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.GzipDecompressingEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import net.iharder.Base64;
import org.json.JSONArray;
import org.json.JSONObject;

public class MoiNetworkUtils {
	/**
	 * In-memory cache, created only by the private constructor.
	 */
	public static MoiMemCache mcache = null;
	private static MoiNetworkUtils mThis = null;
	
	/**
	 * Device and network identifiers, filled in the private constructor and copied into every
	 * request by getDeviceparams; each stays "" if its lookup never ran or threw first.
	 */
	static String GLO_APP_PLATFORM="";
	public static String GLO_IMEI="";
	/**
	 * First three characters of the SIM operator string, with GLO_MNC holding the rest; for
	 * example, an operator string "12345" gives MCC "123" and MNC "45".
	 */
	private static String GLO_MCC="";
	private static String GLO_MNC="";
	public static String GLO_IMSI="";
	public static String GLO_SIM="";
	/**
	 * Set to true by the response thread whenever a request with request_type "register" has been
	 * posted, which includes sendLocation's request.
	 */
	public static Boolean GCMsent=false;
	public static Boolean fetched_ldb_daily_data=false;
	public static Boolean fetched_ldb_week_data=false;
	public static Boolean fetched_ldb_mon_data=false;
	public static Boolean fetched_ldb_friend_data=false;
	/**
	 * True only while the non-level "leaderbd" reply is being parsed into leaderbd_localalist.
	 */
	public static Boolean is_Loading_leader_data=false;
	/**
	 * Process-wide cache of installed packages, rebuilt by getInstalledApps when it is empty or a
	 * refresh is requested.
	 */
	private static ArrayList<MoipackageInfo> InstalledPackagesAl=new ArrayList<MoipackageInfo>();
	/**
	 * User built from a bulkinitialization or levelinitialize reply; the plain "initialize" branch
	 * builds its own local variable and leaves this field unchanged.
	 */
	private MoiListRows local_user;
	/**
	 * The current screen, replaced on each vSetListner call; its class decides which listener
	 * receives the 102 and 104 failure codes.
	 */
	public static Activity activity;

	/**
	 * Last reply body parsed by the generic read path; requests whose replies are ignored do not
	 * touch it.
	 */
	public static JSONObject responsejObj;
	public String social_media_name;
	/**
	 * Shared result buffer: tournament, search and score-rank replies fill it, and the leaderboard
	 * parsers use it as scratch space and empty it after each type. GetDisplayItems and
	 * GetWinnersdata filter it by userType.
	 */
	public ArrayList<MoiUserItem> localalist=new ArrayList<MoiUserItem>();
	public ArrayList<MoiListRows> options_list=new ArrayList<MoiListRows>();
	/**
	 * One listener slot per screen class, assigned by vSetListner; a slot stays null until its
	 * screen registers.
	 */
	private MoiSDKListener.OnDoActionListener listnerhomeActLaunch=null;
	private MoiSDKListener.OnDoActionListener listnerActLInner=null;
	private MoiSDKListener.OnDoActionListener listnerActtour=null;
	private MoiSDKListener.OnDoActionListener userdetailsAct=null;
	private MoiSDKListener.OnDoActionListener tourdetail=null;
	private MoiSDKListener.OnDoActionListener listnerchallengeAct=null;
	private MoiSDKListener.OnDoActionListener listnerSearchAct=null;
	private MoiSDKListener.OnDoActionListener listnerAccntact=null;

	/**
	 * All non-level leaderboard players in one list, each tagged with its board type in userType
	 * so that GetLDBItems can split them again.
	 */
	public ArrayList<MoiUserItem> leaderbd_localalist=new ArrayList<MoiUserItem>();
	/**
	 * Players of the level leaderboard, tagged either with the requested level name or with
	 * "friends".
	 */
	public ArrayList<MoiUserItem> leaderbd_levelslist=new ArrayList<MoiUserItem>();
	/**
	 * Board type names taken from the reply; each name is also the key of that board's player
	 * array.
	 */
	public JSONArray leaderboard_types=null;
	/**
	 * 900000 milliseconds, which is 15 minutes.
	 */
	public long leaderboard_session_timeout=900000L;
	/**
	 * Winning tournaments from the initialization reply; GetWinnersdata("winners") returns this
	 * list object itself.
	 */
	private ArrayList<MoiListRows> winners_list=new ArrayList<MoiListRows>();
	public ArrayList<MoiListRows> message_list=new ArrayList<MoiListRows>();
	private ArrayList<MoiListRows> local_coinlist=new ArrayList<MoiListRows>();

	/**
	 * Set by sendupdatetoserver for a "name" update. An updateUser reply then produces code 114 on
	 * success or 113 on error, and the flag is cleared.
	 */
	private boolean nameupdated=false;
	public Bitmap profPic=null;

	public static MoiFileCache fcache;
	/**
	 * Fixed pool of five threads, created in the private constructor.
	 */
	ExecutorService executorService;



	/**
	 * Leaves the caches, thread pool, activity and device fields unset.
	 */
	public MoiNetworkUtils() {

	}
	/**
	 * The lsn argument is not stored. Telephony lookups run in order inside one try: if
	 * getSimOperator returns fewer than three characters, substring throws, so MCC, MNC, IMSI and
	 * SIM stay "" while IMEI may already be set.
	 */
	private MoiNetworkUtils(Activity mAct,MoiSDKListener.OnDoActionListener lsn) {
		executorService=Executors.newFixedThreadPool(5);
		activity=mAct;
		fcache=new MoiFileCache(activity);
		mcache=new MoiMemCache();
		GLO_APP_PLATFORM= Build.MANUFACTURER + " " + Build.MODEL;
		try {
			TelephonyManager telMgr = (TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE);
			GLO_IMEI= telMgr.getDeviceId();
			GLO_MCC = telMgr.getSimOperator().substring(0, 3);
			GLO_MNC = telMgr.getSimOperator().substring(3);
			GLO_IMSI= telMgr.getSubscriberId();
			GLO_SIM= telMgr.getNetworkOperatorName();


		} catch (Exception e) {
			e.printStackTrace();
		}	    

	}

	/**
	 * Creates an empty MoiListRows on first use and returns the same object afterwards, until an
	 * initialization reply replaces the field.
	 */
	public MoiListRows getLocalUser() {
		if (local_user == null) {
			local_user= new MoiListRows();
			return local_user;
		} else {
			return local_user;	
		}	
	}

	/**
	 * Replaces the static activity, then stores the listener in the slot for that screen's class.
	 * The first test uses vActivity and the rest use activity, which now refer to the same object.
	 * For a screen class not in the chain, the activity is still replaced but no slot changes.
	 */
	public void vSetListner(MoiSDKListener.OnDoActionListener mListner, Activity vActivity ) {
		activity= vActivity;		
		if (vActivity instanceof MoiHomeAct)
			listnerhomeActLaunch= mListner;
		else if ((activity instanceof MoiLeaderBoardInner))
			listnerActLInner= mListner;
		else if ((activity instanceof MoiTournamentsAct))
			listnerActtour= mListner;
		else if ((activity instanceof MoiLeaderFriendsAct))
			userdetailsAct= mListner;
		else if ((activity instanceof MoiTournamentDetailAct))
			tourdetail= mListner;
		else if ((activity instanceof MoiPlayerRankAct))
			listnerchallengeAct= mListner;
		else if ((activity instanceof MoiSearchPlayersAct))
			listnerSearchAct= mListner;
		else if ((activity instanceof MoiLeaderAccountAct))
			listnerAccntact= mListner;
	}

	/**
	 * The arguments are used only when the instance is first created; later calls ignore them and
	 * do not update activity.
	 */
	public static MoiNetworkUtils getInstance(Activity mAct,MoiSDKListener.OnDoActionListener lsn) {
		if(mThis==null) {
			mThis =new MoiNetworkUtils(mAct,lsn);	
		}

		return mThis;
	}

	public static MoiNetworkUtils getInstance() {
		if(mThis==null) {
			mThis =new MoiNetworkUtils();	
		}
		return mThis;
	}


	/**
	 * Takes the last known network-provider location, asks Geocoder for up to 100 addresses and
	 * formats the first as locality, a comma, then country. A null location, an empty result or
	 * any exception gives "". A null locality is printed as "null" by string concatenation.
	 */
	public static String getAddress() {
		try {
			String locationProvider = LocationManager.NETWORK_PROVIDER;
			LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
			Location location = locationManager.getLastKnownLocation(locationProvider);
			Geocoder gcd = new Geocoder(activity, Locale.getDefault());
			List<Address> addresses = gcd.getFromLocation(location.getLatitude(), location.getLongitude(), 100);		
			if (addresses.size() > 0) {
				Address address = addresses.get(0);
				return address.getLocality()+", "+address.getCountryName();
			}

		} catch (Exception e) {
		}
		return "";
	}

	/**
	 * Returns true whenever there is an active NetworkInfo at all; its connected state is not
	 * checked.
	 */
	public static boolean isNetworkAvailableNow(Context context) {

		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();

		return activeNetworkInfo != null;
	}
	/**
	 * Fire-and-forget: each call starts a new Thread, and results reach callers only through
	 * listener codes and the shared fields. With no active network, nothing is sent and code 102
	 * goes to the listener chosen by the current activity's class.
	 */
	public void getJsonResponse(final JSONObject jsonparam) {
		if(isNetworkAvailableNow(activity)) {
			(new Thread(new Runnable() {
				@Override
				public void run() {
					JSONObject jObj = null;
					String localReqType="",localActionType=""; // this request's own types: requests run side by side
					try {
						// Both types are read before any network work so that the catch block can
						// use them; if either key is missing, the exception leaves both as "" or
						// only the first set, and no leaderbd error is shown.
						localReqType=jsonparam.getJSONObject("body").getString("request_type");		
						localActionType=jsonparam.getJSONObject("body").getString("action_type");	
						URL url = new URL(MoiGameConfig.GLO_Moi_BaseUrl);						
						HttpClient httpClient = new DefaultHttpClient();
						HttpPost httpPost = new HttpPost(url.toURI());
						// The request body is the JSON text encoded as UTF-8 bytes.
						httpPost.setEntity(new ByteArrayEntity(jsonparam.toString().getBytes("UTF8")));
						httpPost.setHeader("Content-Type", "application/json");
						httpPost.setHeader("Accept-Language", "en-US");
						// Gzip is requested here and undone below only when the response's
						// Content-Encoding says gzip.
						httpPost.addHeader("Accept-Encoding", "gzip");
						// The following five cases post and return without reading the reply, so
						// no listener is called. sendLocation also uses request_type "register",
						// so it is caught here and sets GCMsent; the "location" action test below
						// is never reached for it.
						if(localReqType.equals("register")) {
							httpClient.execute(httpPost);			
							GCMsent=true;
							return;
						} else if(localActionType.equals("request")) {
							httpClient.execute(httpPost);	
							return;
						} else if(localActionType.equals("location")) {
							httpClient.execute(httpPost);
							return;
						} else if(localReqType.equals("invitation")) {
							httpClient.execute(httpPost);
							return;
						}
						else if(localActionType.equals("consumed")) {
							httpClient.execute(httpPost);
							return;
						}else {
							// Every other request reads the full reply. EntityUtils.toString
							// rejects a null entity, so an empty response ends in the catch block
							// with code 104.
							HttpEntity entity = httpClient.execute(httpPost).getEntity();
							if (entity != null) {
								Header contentEncoding = entity.getContentEncoding();
								if (contentEncoding != null && contentEncoding.getValue().contains("gzip")) {
									entity = new GzipDecompressingEntity(entity);
								}
							}
							jObj=new JSONObject(EntityUtils.toString(entity));
							responsejObj=jObj;
						}

						// Listener action codes: 100 success, 101 joined, 103 new content, 104 failed,
						// 107 IAP content, 109/110 transaction ok/failed, 111 status, 113/114 name update failed/done
						if(jObj.getJSONObject("body").getString("response").equals("success")&& jObj.getJSONObject("body").getString("response_type").equals("joined")){
							tourdetail.onAction(101, null);
						}


						// Success path: the branches below are chosen mostly by request_type. A
						// request type with no branch here returns without any callback.
						if(jObj.getJSONObject("body").getString("response").equals("success")) {
							JSONArray jsonfrndsarr;
							// Full session bootstrap. It replaces local_user, fills user, game
							// config, friends, games and social options, saves the token to
							// preferences, loads leaderboards when levels are off, then loads
							// winners and messages, and finally sends 100. A missing required key
							// anywhere aborts to the catch block before 100 is sent.
							if(localReqType.equals("bulkinitialization")||localReqType.equals("levelinitialize")) {								

								// A fresh item each time, so friends and games from an earlier
								// initialization are not carried over.
								local_user=new MoiUserItem();
								MoiUserItem.localserver_usertoken=jObj.getJSONObject("body").getJSONObject("user").getString("user_token");	
								local_user.server_frndskey=jObj.getJSONObject("body").getJSONObject("user").getString("friendskey");
								local_user.ldb_user_Name=jObj.getJSONObject("body").getJSONObject("user").getString("name");
								local_user.ldb_current_game_score=jObj.getJSONObject("body").getJSONObject("user").getString("score");
								local_user.ldb_user_imgUrl=URLDecoder.decode(jObj.getJSONObject("body").getJSONObject("user").getString("image"), "UTF-8");
								// Defaults to the string "false" when the reply has no tournaments
								// flag.
								local_user.tournament_available=jObj.getJSONObject("body").optString("tournaments","false");

								MoiGameConfig.curr_game_url=URLDecoder.decode(jObj.getJSONObject("body").getJSONObject("current_game").getString("game_url"), "UTF-8");
								MoiGameConfig.game_invite_message=jObj.getJSONObject("body").getJSONObject("current_game").getString("invitemsg");							
								MoiGameConfig.termscondText=jObj.getJSONObject("body").getJSONObject("current_game").optString("terms");
								MoiGameConfig.more_games_url=jObj.getJSONObject("body").getJSONObject("current_game").optString("moregames");
								MoiGameConfig.moi_coins=jObj.getJSONObject("body").getJSONObject("user").optString("moicoins","0");
								// Falls back to 20 coins when deductcoins is absent; a non-numeric
								// value throws NumberFormatException and ends in the catch block.
								local_user.moi_coins_deduce=Integer.parseInt(jObj.getJSONObject("body").getJSONObject("user").optString("deductcoins","20"));

								// friend_count is set only when the array is non-empty, so an
								// empty friends list leaves it at the item's initial value.
								jsonfrndsarr=jObj.getJSONObject("body").getJSONArray("friendslist");
								if(jsonfrndsarr.length()!=0) {
									for(int i=0;i<jsonfrndsarr.length();i++) {

										JSONObject jsonobj = jsonfrndsarr.getJSONObject(i);

										MoiUserItem friend = new MoiUserItem();

										friend.ldb_user_Name=jsonobj.getString("name");
										friend.userType="myfriends";
										friend.server_frndskey=jsonobj.getString("friendskey");								
										friend.ldb_user_location=jsonobj.optString("location","NA");								
										friend.ldb_invite_friend=jsonobj.optString("invite","NA");
										friend.ldb_user_imgUrl=URLDecoder.decode(jsonobj.getString("image"), "UTF-8");
										local_user.friends_list.add(friend);						
									}
									local_user.friend_count=local_user.friends_list.size();
								}

								JSONArray jsonsgamesarr=jObj.getJSONObject("body").getJSONArray("games");
								if(jsonsgamesarr.length()!=0) {
									for(int i=0;i<jsonsgamesarr.length();i++) {

										JSONObject jsonobj = jsonsgamesarr.getJSONObject(i);

										MoiListRows game = new MoiGameRowItem();
										game.ldb_game_name=jsonobj.getString("app_name");								
										game.ldb_game_img_url=URLDecoder.decode(jsonobj.getString("image"), "UTF-8");
										game.ldb_game_url=URLDecoder.decode(jsonobj.getString("game_url"), "UTF-8");
										local_user.games_list.add(game);
									}
									local_user.game_count=local_user.games_list.size();
								}
								JSONArray jsonOptionsarr=jObj.getJSONObject("body").getJSONArray("sociallink");
								// Cleared before refilling so that a repeat initialization does
								// not duplicate options; every option row is given type 1.
								options_list.clear();
								if(jsonOptionsarr.length()!=0) {
									for(int i=0;i<jsonOptionsarr.length();i++) {
										JSONObject jsonobj = jsonOptionsarr.getJSONObject(i);
										MoiListRows option = new MoiOptionsItem();
										option.list_row_type=1;
										option.list_row_Name=jsonobj.getString("socialnetwork");								
										option.list_row_Description="";
										option.list_row_imgUrl=URLDecoder.decode(jsonobj.getString("image"), "UTF-8");
										options_list.add(option);
									}
								}
								// Requires MoiHomeAct.prefs to be initialized. commit writes
								// synchronously on this background thread, so the token is stored
								// before the listener runs.
								SharedPreferences.Editor editor = MoiHomeAct.prefs.edit();
								editor.putString("usertoken", MoiUserItem.localserver_usertoken);
								editor.putString("friendskey", local_user.server_frndskey);
								editor.putString("username", local_user.ldb_user_Name);
								editor.commit();


								// Each board type name is both the tag and the key of its array.
								// For example, types ["daily","weekly"] with 3 and 2 players give
								// 5 entries in leaderbd_localalist, and GetLDBItems("weekly")
								// returns the 2.
								if(!MoiGameConfig.Moi_hasLevels) {
									leaderbd_localalist.clear();
									leaderboard_types=jObj.getJSONObject("body").getJSONObject("leaderboard").getJSONArray("leaderboardtype");
									for(int i=0;i<leaderboard_types.length();i++) {	
										JSONArray json_ldbplayers =jObj.getJSONObject("body").getJSONObject("leaderboard").getJSONArray(leaderboard_types.getString(i));
										localalist.clear();
										if(json_ldbplayers.length()!=0) { 
											for(int j=0;j<json_ldbplayers.length();j++) {
												JSONObject jsonobj = json_ldbplayers.getJSONObject(j);
												MoiUserItem player = new MoiUserItem();
												player.userType=leaderboard_types.getString(i);
												player.leader_board_data="yes";
												player.ldb_user_rel=jsonobj.getString("relation");		
												player.ldb_user_Name=jsonobj.getString("name");
												player.ldb_user_gamescore=jsonobj.getString("score");
												player.server_frndskey=jsonobj.getString("friendskey");	
												player.ldb_user_location=jsonobj.optString("location","NA");	
												player.ldb_user_imgUrl=URLDecoder.decode(jsonobj.getString("image"), "UTF-8");
												localalist.add(player);
											}

											leaderbd_localalist.addAll(localalist);
											localalist.clear();

										}
									}
								}

								//winners data
								JSONArray jsonarr = jObj.getJSONObject("body").getJSONArray("winners");
								// A tournament is added only if its own winner list is non-empty;
								// winner_list_size is updated only when the outer array is
								// non-empty.
								winners_list.clear();
								if(jsonarr.length()!=0) {

									for(int j=0;j<jsonarr.length();j++) {

										JSONObject jsonobj = jsonarr.getJSONObject(j);
										MoiUserItem tour = new MoiUserItem();
										tour.userType="winners";
										tour.tour_name=jsonobj.getString("tourname");
										tour.win_tour_tourId=jsonobj.getString("tourid");
										tour.tour_mon_prizes=jsonobj.getString("tourmonthly");
										tour.tour_week_prizes=jsonobj.getString("tourweekly");
										tour.tour_daily_prizes=jsonobj.getString("tourdaily");
										tour.win_tour_img1=URLDecoder.decode(jsonobj.getString("image1"), "UTF-8");
										tour.win_tour_img2=URLDecoder.decode(jsonobj.getString("image2"), "UTF-8");
										tour.win_tour_img3=URLDecoder.decode(jsonobj.getString("image3"), "UTF-8");
										tour.win_tour_img4=URLDecoder.decode(jsonobj.getString("image4"), "UTF-8");
										tour.win_tour_img5=URLDecoder.decode(jsonobj.getString("image5"), "UTF-8");
										tour.tour_desc=jsonobj.getString("tourLongDesc");
										tour.tour_icon=URLDecoder.decode(jsonobj.getString("touricon"), "UTF-8");


										JSONArray userslist = jsonobj.getJSONArray("list");
										tour.friends_list.clear();
										if(userslist.length()!=0) {
											for(int k=0;k<userslist.length();k++) {
												JSONObject jsonwinner = userslist.getJSONObject(k);
												MoiUserItem winner = new MoiUserItem();
												winner.userType="viewplayers";
												winner.ldb_user_Name=jsonwinner.getString("name");
												winner.ldb_user_gamescore=jsonwinner.getString("tourscore");
												winner.ldb_user_location=jsonwinner.optString("location","NA");	
												winner.ldb_user_imgUrl=URLDecoder.decode(jsonwinner.getString("image"), "UTF-8");
												winner.server_frndskey=jsonwinner.getString("friendskey");	
												winner.ldb_winner_tag_url=URLDecoder.decode(jsonwinner.getString("wtype"), "UTF-8");
												tour.friends_list.add(winner);
											}
											winners_list.add(tour);
										}
									}
									local_user.winner_list_size=winners_list.size();
								}




								// Every message key is read with getString, so one message missing
								// any field aborts the whole bootstrap before code 100.
								JSONArray jsonmessages = jObj.getJSONObject("body").getJSONArray("messages");
								message_list.clear();
								if(jsonmessages.length()!=0) {
									for(int p=0;p<jsonmessages.length();p++) {
										JSONObject jsonmsg = jsonmessages.getJSONObject(p);
										MoiListRows msg = new MoiMessageItem();
										msg.challenge_id=jsonmsg.getString("chid");
										msg.moi_message=jsonmsg.getString("chmsg");
										msg.moi_chlg_score=jsonmsg.getString("score");
										msg.moi_challenger_name=jsonmsg.getString("chname");
										msg.moi_challenge_date=jsonmsg.getString("chdate");
										msg.moi_message_type=jsonmsg.getString("messagetype");
										msg.moi_claimprizeid=jsonmsg.getString("claimprizeid");
										msg.moi_wintype=jsonmsg.getString("wintype");
										msg.moi_winprize=jsonmsg.getString("winprize");
										msg.moi_claim_url=URLDecoder.decode(jsonmsg.getString("url"), "UTF-8");
										message_list.add(msg);

									}

								}

								// Sent last, after all shared lists are filled, so the home screen
								// can read them when the callback fires.
								listnerhomeActLaunch.onAction(100, local_user);

							} 



							// A score update also uses request_type updateUser, but its
							// action_type "updateScore" keeps it out of this check. The 114 goes
							// to the account screen when it is current, and otherwise to the home
							// listener.
							if(localReqType.equals("updateUser")&&localActionType.equals("NA")&&nameupdated) {
								nameupdated=false;
								if((activity instanceof MoiLeaderAccountAct)) 
									listnerAccntact.onAction(114,null);									
								else								
									listnerhomeActLaunch.onAction(114,null);
							}

							// Same idea as the bootstrap but lighter: the new user lives in a
							// local variable, friends get no location or invite fields, terms and
							// moregames are required, no leaderboards, winners or messages are
							// read, and it returns after code 100.
							if(localReqType.equals("initialize")) {								
								MoiUserItem local_user=new MoiUserItem();
								MoiUserItem.localserver_usertoken=jObj.getJSONObject("body").getJSONObject("user").getString("user_token");								
								local_user.server_frndskey=jObj.getJSONObject("body").getJSONObject("user").getString("friendskey");
								local_user.ldb_user_Name=jObj.getJSONObject("body").getJSONObject("user").getString("name");
								local_user.ldb_current_game_score=jObj.getJSONObject("body").getJSONObject("user").getString("score");
								local_user.ldb_user_imgUrl=URLDecoder.decode(jObj.getJSONObject("body").getJSONObject("user").getString("image"), "UTF-8");
								MoiGameConfig.curr_game_url=URLDecoder.decode(jObj.getJSONObject("body").getJSONObject("current_game").getString("game_url"), "UTF-8");
								MoiGameConfig.game_invite_message=jObj.getJSONObject("body").getJSONObject("current_game").getString("invitemsg");
								MoiGameConfig.termscondText=jObj.getJSONObject("body").getJSONObject("current_game").getString("terms");
								MoiGameConfig.more_games_url=jObj.getJSONObject("body").getJSONObject("current_game").getString("moregames");

								jsonfrndsarr=jObj.getJSONObject("body").getJSONArray("friendslist");
								if(jsonfrndsarr.length()!=0) {
									for(int i=0;i<jsonfrndsarr.length();i++) {

										JSONObject jsonobj = jsonfrndsarr.getJSONObject(i);
										MoiUserItem friend = new MoiUserItem();
										friend.ldb_user_Name=jsonobj.getString("name");
										friend.userType="myfriends";
										friend.server_frndskey=jsonobj.getString("friendskey");
										friend.ldb_user_imgUrl=URLDecoder.decode(jsonobj.getString("image"), "UTF-8");			
										local_user.friends_list.add(friend);						
									}
								}
								JSONArray jsonsgamesarr=jObj.getJSONObject("body").getJSONArray("games");
								if(jsonsgamesarr.length()!=0) {
									for(int i=0;i<jsonsgamesarr.length();i++) {

										JSONObject jsonobj = jsonsgamesarr.getJSONObject(i);
										MoiListRows game = new MoiGameRowItem();
										game.ldb_game_name=jsonobj.getString("app_name");								
										game.ldb_game_img_url=URLDecoder.decode(jsonobj.getString("image"), "UTF-8");
										game.ldb_game_url=URLDecoder.decode(jsonobj.getString("game_url"), "UTF-8");
										local_user.games_list.add(game);
									}
								}
								JSONArray jsonOptionsarr=jObj.getJSONObject("body").getJSONArray("sociallink");
								options_list.clear();
								if(jsonOptionsarr.length()!=0) {
									for(int i=0;i<jsonOptionsarr.length();i++) {
										JSONObject jsonobj = jsonOptionsarr.getJSONObject(i);
										MoiListRows option = new MoiOptionsItem();
										option.list_row_type=1;
										option.list_row_Name=jsonobj.getString("socialnetwork");								
										option.list_row_Description="";
										option.list_row_imgUrl=URLDecoder.decode(jsonobj.getString("image"), "UTF-8");
										options_list.add(option);

									}
								}
								SharedPreferences.Editor editor = MoiHomeAct.prefs.edit();
								editor.putString("usertoken", MoiUserItem.localserver_usertoken);
								editor.putString("friendskey", local_user.server_frndskey);
								editor.putString("username", local_user.ldb_user_Name);
								editor.commit();
								listnerhomeActLaunch.onAction(100, local_user);
								return;
							}

							// Only the "Facebook" request goes on to the profile image update below
							if(!localReqType.equals("Facebook")) {
								if(localReqType.equals("leaderbd")){
									if(MoiGameConfig.Moi_hasLevels) {
										leaderbd_levelslist.clear();
										// The level key comes from the outgoing request, not from
										// the reply. For example, lblevel "level-3" gives board
										// keys "level-3" and "friends", read in that order.
										String name=jsonparam.getJSONObject("body").getJSONObject("auth").getJSONObject("game").getString("lblevel");
										localalist.clear();
										MoiLeaderLevelInner.level_types=new String[2];
										MoiLeaderLevelInner.level_types[0]=name;
										MoiLeaderLevelInner.level_types[1]="friends";
										for(int j=0;j<MoiLeaderLevelInner.level_types.length;j++) {
											JSONArray json_ldbplayers =jObj.getJSONObject("body").getJSONObject("leaderboard").getJSONArray(MoiLeaderLevelInner.level_types[j]);
											for(int i=0;i<json_ldbplayers.length();i++) {
												JSONObject jsonobj = json_ldbplayers.getJSONObject(i);
												MoiUserItem player = new MoiUserItem();
												player.userType=MoiLeaderLevelInner.level_types[j];
												player.leader_board_data="yes";
												player.ldb_user_rel=jsonobj.getString("relation");		
												player.ldb_user_Name=jsonobj.getString("name");
												player.ldb_user_gamescore=jsonobj.getString("score");
												player.server_frndskey=jsonobj.getString("friendskey");
												player.ldb_user_location=jsonobj.optString("location","NA");
												player.ldb_user_imgUrl=URLDecoder.decode(jsonobj.getString("image"), "UTF-8");				
												localalist.add(player);
											}	
											leaderbd_levelslist.addAll(localalist);
											localalist.clear();
										}
										// This branch reports through the level screen's addTabs
										// on the UI thread rather than through a listener;
										// levelesact must be set.
										MoiLeaderBoardLevel.levelesact.runOnUiThread(new Runnable() {
											@Override
											public void run() {
												MoiLeaderBoardLevel.levelesact.addTabs();
											}
										});


									} else {
										// Same parsing as the bootstrap leaderboard but without
										// player location, and no listener is called; screens read
										// the result through GetLDBItems.
										is_Loading_leader_data=true;
										leaderbd_localalist.clear();
										leaderboard_types=jObj.getJSONObject("body").getJSONObject("leaderboard").getJSONArray("leaderboardtype");
										for(int i=0;i<leaderboard_types.length();i++) {
											JSONArray json_ldbplayers =jObj.getJSONObject("body").getJSONObject("leaderboard").getJSONArray(leaderboard_types.getString(i));
											localalist.clear();
											if(json_ldbplayers.length()!=0) {
												for(int j=0;j<json_ldbplayers.length();j++) {
													JSONObject jsonobj = json_ldbplayers.getJSONObject(j);
													MoiUserItem player = new MoiUserItem();
													player.leader_board_data="yes";
													player.userType=leaderboard_types.getString(i);
													player.ldb_user_rel=jsonobj.getString("relation");		
													player.ldb_user_Name=jsonobj.getString("name");
													player.ldb_user_gamescore=jsonobj.getString("score");
													player.server_frndskey=jsonobj.getString("friendskey");
													player.ldb_user_imgUrl=URLDecoder.decode(jsonobj.getString("image"), "UTF-8");					
													localalist.add(player);
												}		
												leaderbd_localalist.addAll(localalist);
												localalist.clear();
											}	
										}
										is_Loading_leader_data=false;
									}								
								}
								else if(localReqType.equals("tournament")) {
									// Each entry's userType is set to response_type exactly as the
									// server sent it, while this test ignores case; GetWinnersdata
									// uses an exact comparison. An empty data array sends 104 and
									// a non-empty one sends 103.
									if(jObj.getJSONObject("body").getString("response_type").equalsIgnoreCase("list")) {
										JSONArray jsonarr = jObj.getJSONObject("body").getJSONArray("data");

										localalist.clear();
										if(jsonarr.length()!=0) {

											for(int i=0;i<jsonarr.length();i++) {

												JSONObject jsonobj = jsonarr.getJSONObject(i);

												MoiUserItem tour = new MoiUserItem();
												tour.userType=jObj.getJSONObject("body").getString("response_type");
												tour.tourId=jsonobj.getString("tourid");
												tour.tour_name=jsonobj.getString("tourname");
												tour.tour_status=jsonobj.getString("tourstatus");
												tour.tour_desc=jsonobj.getString("tourLongDesc");
												tour.tour_mon_prizes=jsonobj.getString("tourmonthly");
												tour.tour_week_prizes=jsonobj.getString("tourweekly");
												tour.tour_daily_prizes=jsonobj.getString("tourdaily");
												tour.tour_icon=URLDecoder.decode(jsonobj.getString("touricon"), "UTF-8");

												localalist.add(tour);

											}
											listnerActtour.onAction(103, null);
										} else {
											listnerActtour.onAction(104, null);
										}
									} else if(jObj.getJSONObject("body").getString("response_type").equalsIgnoreCase("winners")) {

										JSONArray jsonarr = jObj.getJSONObject("body").getJSONArray("data");
										localalist.clear();
										if(jsonarr.length()!=0) {

											for(int j=0;j<jsonarr.length();j++) {

												JSONObject jsonobj = jsonarr.getJSONObject(j);
												MoiUserItem tour = new MoiUserItem();
												tour.userType=jObj.getJSONObject("body").getString("response_type");
												tour.tour_name=jsonobj.getString("tourname");
												tour.win_tour_tourId=jsonobj.getString("tourid");
												tour.tour_mon_prizes=jsonobj.getString("tourmonthly");
												tour.tour_week_prizes=jsonobj.getString("tourweekly");
												tour.tour_daily_prizes=jsonobj.getString("tourdaily");
												tour.win_tour_img1=URLDecoder.decode(jsonobj.getString("image1"), "UTF-8");
												tour.win_tour_img2=URLDecoder.decode(jsonobj.getString("image2"), "UTF-8");
												tour.win_tour_img3=URLDecoder.decode(jsonobj.getString("image3"), "UTF-8");
												tour.win_tour_img4=URLDecoder.decode(jsonobj.getString("image4"), "UTF-8");
												tour.win_tour_img5=URLDecoder.decode(jsonobj.getString("image5"), "UTF-8");
												tour.tour_desc=jsonobj.getString("tourLongDesc");
												tour.tour_icon=URLDecoder.decode(jsonobj.getString("touricon"), "UTF-8");


												JSONArray userslist = jsonobj.getJSONArray("list");
												// Cleared before filling, so this tournament holds
												// only the winners from this reply.
												tour.friends_list.clear();
												if(userslist.length()!=0) {
													for(int k=0;k<userslist.length();k++) {
														JSONObject jsonwinner = userslist.getJSONObject(k);
														MoiUserItem winner = new MoiUserItem();
														winner.userType="viewplayers";
														winner.ldb_user_Name=jsonwinner.getString("name");
														winner.ldb_user_gamescore=jsonwinner.getString("tourscore");
														winner.ldb_user_imgUrl=URLDecoder.decode(jsonwinner.getString("image"), "UTF-8");
														winner.server_frndskey=jsonwinner.getString("friendskey");	
														winner.ldb_winner_tag_url=URLDecoder.decode(jsonwinner.getString("wtype"), "UTF-8");
														tour.friends_list.add(winner);
													}
													localalist.add(tour);
												}
											} 

											listnerActtour.onAction(103, null);
										} else {
											listnerActtour.onAction(104, null);
										}
									}
								}

								else if(localReqType.equals("myfriends")) {
									// localalist is cleared here and not refilled. The friends and
									// games go into a new item passed with code 100. Code 100 is
									// sent when either array is non-empty, and 104 only when both
									// are empty.
									localalist.clear();
									JSONArray jsonfrndsarr1 = jObj.getJSONObject("body").getJSONArray("data");
									JSONArray jsongamesarr = jObj.getJSONObject("body").getJSONArray("games");
									MoiListRows local_user=new MoiUserItem();
									if(jsonfrndsarr1.length()!=0) {
										local_user.friends_list.clear();
										for(int i=0;i<jsonfrndsarr1.length();i++) {
											JSONObject jsonobj = jsonfrndsarr1.getJSONObject(i);
											MoiUserItem friend = new MoiUserItem();
											friend.ldb_user_Name=jsonobj.getString("name");
											friend.userType=jObj.getJSONObject("body").getString("response_type");
											friend.server_frndskey=jsonobj.getString("friendskey");
											friend.ldb_user_location=jsonobj.optString("location","NA");								

											friend.ldb_user_imgUrl=URLDecoder.decode(jsonobj.getString("image"), "UTF-8");
											local_user.friends_list.add(friend);						
										}
									}


									if(jsongamesarr.length()!=0) {								
										local_user.games_list.clear();
										for(int i=0;i<jsongamesarr.length();i++) {
											JSONObject jsonobj = jsongamesarr.getJSONObject(i);
											MoiListRows game = new MoiGameRowItem();
											game.ldb_game_name=jsonobj.getString("app_name");								
											game.ldb_game_img_url=URLDecoder.decode(jsonobj.getString("image"), "UTF-8");
											game.ldb_game_url=URLDecoder.decode(jsonobj.getString("game_url"), "UTF-8");
											local_user.games_list.add(game);
										}
										userdetailsAct.onAction(100, local_user);
									} else if (jsonfrndsarr1.length()!=0) {
										userdetailsAct.onAction(100, local_user);
									}else {
										userdetailsAct.onAction(104, null);
									}

								}

								else if(localActionType.equals("updateScore")) {
									localalist.clear();
									JSONArray jsonchallngearr = jObj.getJSONObject("body").getJSONArray("data");
									MoiListRows local_user=new MoiUserItem();
									if(jsonchallngearr.length()!=0) {
										local_user.friends_list.clear();
										for(int i=0;i<jsonchallngearr.length();i++) {
											JSONObject jsonobj = jsonchallngearr.getJSONObject(i);
											MoiUserItem player = new MoiUserItem();
											player.ldb_user_Name=jsonobj.getString("name");
											player.ldb_user_rank=jsonobj.getString("rank");
											player.userType=jObj.getJSONObject("body").getString("response_type");
											player.server_frndskey=jsonobj.getString("friendskey");
											player.ldb_user_imgUrl=URLDecoder.decode(jsonobj.getString("image"), "UTF-8");
											player.ldb_user_gamescore=jsonobj.getString("score");
											localalist.add(player);						
										}	
										System.out.println("resppp : "+jObj);
										listnerchallengeAct.onAction(103, null);

									} else {
										listnerchallengeAct.onAction(104, null);
									}


								}

								else if(localReqType.equals("search")) {
									localalist.clear();
									JSONArray jsonsearcharr = jObj.getJSONObject("body").getJSONArray("data");
									MoiListRows local_user=new MoiUserItem();
									if(jsonsearcharr.length()!=0) {
										local_user.friends_list.clear();
										for(int i=0;i<jsonsearcharr.length();i++) {
											JSONObject jsonobj = jsonsearcharr.getJSONObject(i);
											MoiUserItem player = new MoiUserItem();
											player.ldb_user_Name=jsonobj.getString("name");
											player.userType=jObj.getJSONObject("body").getString("response_type");
											player.server_frndskey=jsonobj.getString("friendskey");
											player.ldb_user_location=jsonobj.optString("location","NA");								
											player.ldb_user_imgUrl=URLDecoder.decode(jsonobj.getString("image"), "UTF-8");
											localalist.add(player);						
										}							

										listnerSearchAct.onAction(103, null);

									} else {
										listnerSearchAct.onAction(104, null);
									}

								}
								else if(localReqType.equals("moitribecoins")) {

									if(localActionType.equals("fields")) {
										JSONArray jsoncoins=jObj.getJSONObject("body").getJSONArray("data");
										// The coin packs replace the previous list and are
										// returned by getIapList once 107 is sent.
										local_coinlist.clear();
										if(jsoncoins.length()>0) {

											for(int i=0;i<jsoncoins.length();i++){
												JSONObject jsonobj1 = jsoncoins.getJSONObject(i);

												MoiCoinItem lst1 = new MoiCoinItem();
												lst1.iap_Id=jsonobj1.getString("iapid");
												lst1.iap_pdId=jsonobj1.getString("pdid");
												lst1.iap_coins=jsonobj1.getString("coins");
												lst1.iap_price=jsonobj1.getString("price");
												lst1.iap_text=jsonobj1.getString("statement");
												local_coinlist.add(lst1);

											}						
											listnerSearchAct.onAction(107, null);
										} else {
											listnerSearchAct.onAction(104, null);
										}
									}

									else if(localActionType.equals("purchase")) {
										// getJSONObject throws when data is absent or not an
										// object, so that case leaves through the catch block.
										if(jObj.getJSONObject("body").getJSONObject("data")!=null){
											listnerSearchAct.onAction(109, null);
										} else {
											listnerSearchAct.onAction(110, null);
										}
									}

									else if(localActionType.equals("payment_status")) {
										if(jObj.getJSONObject("body")!=null){
											System.out.println("responseee "+jObj);
											// The purchased coins are added to the stored balance
											// as integers and stored back as a string. For
											// example, "40" plus "25" gives "65". A non-numeric
											// balance throws and ends in the catch block.
											MoiGameConfig.moi_coins=""+(Integer.parseInt(MoiGameConfig.moi_coins)+Integer.parseInt(jObj.getJSONObject("body").optString("purchasedcoins","0")));
											String msg=jObj.getJSONObject("body").optString("txnmsg","");
											listnerSearchAct.onAction(111, msg);
										}
									}

								}
								return;
							}

						} else {
							// Non-success path. A failed name update first sends 113, then the
							// first matching screen class among the four checked gets 104. On the
							// home screen, for example, both 113 and 104 are delivered.
							if(localReqType.equals("updateUser")&&jObj.getJSONObject("body").getString("response").equals("error")&&nameupdated) {
								nameupdated=false;
								if((activity instanceof MoiLeaderAccountAct))
									listnerAccntact.onAction(113,null);
								else
									listnerhomeActLaunch.onAction(113,null);
							}
							if((activity instanceof MoiHomeAct)) {
								listnerhomeActLaunch.onAction(104, null);
								return;
							}
							if ((activity instanceof MoiLeaderBoardInner)) {
								listnerActLInner.onAction(104, null);
								return;
							}
							if ((activity instanceof MoiTournamentsAct)) {
								listnerActtour.onAction(104, null);
								return;
							}
							if ((activity instanceof MoiLeaderFriendsAct)) {
								userdetailsAct.onAction(104, null);
								return;
							}
							// A levelled leaderboard shows its error on the level screen; any
							// exception there, including a null levelesact, is printed and
							// ignored.
							try {
								if(localReqType.equals("leaderbd")&&MoiGameConfig.Moi_hasLevels) {
									MoiLeaderBoardLevel.levelesact.runOnUiThread(new Runnable() {
										@Override
										public void run() {
											MoiLeaderBoardLevel.levelesact.showError();
										}
									});
								}
							}
							catch (Exception ee) {
								ee.printStackTrace();
							}
							return;
						}


					}

					catch (Exception ex) { 

						// Network, parse and missing-key failures send 104 to the current screen's
						// listener, but only for these four screen classes; other screens get no
						// callback.
						if((activity instanceof MoiHomeAct)) {
							listnerhomeActLaunch.onAction(104, null); 
						} else if ((activity instanceof MoiLeaderBoardInner)) {
							listnerActLInner.onAction(104, null);
						}else if ((activity instanceof MoiTournamentsAct)) {
							listnerActtour.onAction(104, null);
						}else if ((activity instanceof MoiLeaderFriendsAct)) {
							userdetailsAct.onAction(104, null);
						}

						try {
							// localReqType is still "" if the failure happened while reading the
							// request, so no level error is shown in that case.
							if(localReqType.equals("leaderbd")) { 
								if(MoiGameConfig.Moi_hasLevels) {
									MoiLeaderBoardLevel.levelesact.runOnUiThread(new Runnable() {					
										@Override
										public void run() {
											MoiLeaderBoardLevel.levelesact.showError();
										}
									});
								}
							}
						}
						catch (Exception ee) {
							ee.printStackTrace();
						}
						ex.printStackTrace();
						return;
					}
					// Reached only by the request type excluded above, after a success reply. It
					// copies body.image into local_user and shows it in MoiHomeAct.user_pro_pic.
					// Any exception, such as a missing image key or a null local_user, is ignored.
					try {
						MoiImageLoader imageLoader=MoiImageLoader.getInstance(activity);
						local_user.ldb_user_imgUrl=URLDecoder.decode(jObj.getJSONObject("body").getString("image"), "UTF-8");						  
						imageLoader.DisplayImage(local_user.ldb_user_imgUrl, MoiHomeAct.user_pro_pic);
					}catch (Exception e) {
					}

				}
			})).start();
		} else {
			// No network: code 102 goes to the current screen's listener. This chain also covers
			// MoiPlayerRankAct, and for any other screen it only shows the level error, and only
			// when levels are enabled.
			if((activity instanceof MoiHomeAct)) {
				listnerhomeActLaunch.onAction(102, null); 
			} else if ((activity instanceof MoiLeaderBoardInner)) {
				listnerActLInner.onAction(102, null);
			}else if ((activity instanceof MoiTournamentsAct)) {
				listnerActtour.onAction(102, null);
			}else if ((activity instanceof MoiLeaderFriendsAct)) {
				userdetailsAct.onAction(102, null);
			} else 	if ((activity instanceof MoiPlayerRankAct))
				listnerchallengeAct.onAction(102, null);
			else {
				if(MoiGameConfig.Moi_hasLevels) {
					MoiLeaderBoardLevel.levelesact.runOnUiThread(new Runnable() {					
						@Override
						public void run() {
							MoiLeaderBoardLevel.levelesact.showError();
						}
					});
				}
			}


		}

	}

	/**
	 * Returns the shared cached list itself, so callers see later rebuilds. Packages with a null
	 * versionName are left out.
	 */
	public static ArrayList<MoipackageInfo> getInstalledApps(Context ctx,boolean bRefresh) {

		if(InstalledPackagesAl.size() <=0 || bRefresh)
		{
			InstalledPackagesAl.clear();
			List<PackageInfo> packs = ctx.getPackageManager().getInstalledPackages(0);
			for(int i=0;i<packs.size();i++) {
				PackageInfo p = packs.get(i);
				if ((p.versionName == null)) {
					continue ;
				}
				MoipackageInfo newInfo = new MoipackageInfo();
				newInfo.appname = p.applicationInfo.loadLabel(ctx.getPackageManager()).toString();
				newInfo.pname = p.packageName;
				newInfo.versionName = p.versionName;
				newInfo.versionCode = p.versionCode;
				InstalledPackagesAl.add(newInfo);
			} 
			return InstalledPackagesAl;
		}
		else
		{
			return InstalledPackagesAl;
		}		
	}

	/**
	 * Failures from checkDevice or checkManifest are printed and registration still continues.
	 * With no stored ID, it calls register and returns without sending anything to the server.
	 * With an existing ID, the ID goes to the server through vRegisterPushtoServer.
	 */
	public void vRegisterGCM(Context ctxt)
	{
		String regId="";

		try {
			GCMRegistrar.checkDevice(ctxt);    
			GCMRegistrar.checkManifest(ctxt);

		} catch (Exception e) {
			try {
				e.printStackTrace();    
			} catch (Exception ex) {
				ex.printStackTrace();
				return;
			}

		}
		try {

			regId = GCMRegistrar.getRegistrationId(ctxt);    

			if (regId.equals(""))    
			{
			// The second argument is the sender ID passed to GCMRegistrar.register; the ID read on
			// the next line is not used before the return.
			GCMRegistrar.register(ctxt, "23791644750");    
			regId = GCMRegistrar.getRegistrationId(ctxt);    

			return;
			}    
			{
				vRegisterPushtoServer(regId); 

			}
		} catch (Exception ex) {

			ex.printStackTrace();
		}

	}

	/**
	 * An empty ID sends nothing. Any exception is printed here, so callers never actually receive
	 * the declared IOException.
	 */
	public void vRegisterPushtoServer(String regID) throws IOException
	{
		try {
			if(regID.length()>0) { 
				gcmRequestparams(regID);			
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Compresses the bitmap to JPEG at quality 90 and returns it as a Base64 string, which
	 * sendupdatetoserver embeds in the JSON body. Nothing is sent from here.
	 */
	public String upLoadImage(final String url,final Bitmap bitmapOrg) {
		ByteArrayOutputStream bao = new ByteArrayOutputStream();
		bitmapOrg.compress(Bitmap.CompressFormat.JPEG, 90, bao);
		return Base64.encodeBytes(bao.toByteArray());
	}

	/**
	 * Returns a new list holding the localalist entries whose userType matches exactly, keeping
	 * their order; no match gives an empty list.
	 */
	public ArrayList<MoiListRows> GetDisplayItems(String list_type)
	{
		ArrayList<MoiListRows> ret = new ArrayList<MoiListRows>(); 
		MoiUserItem userItem=null;
		for(int i=0;i<localalist.size();i++)
		{
			userItem=localalist.get(i);
			if(userItem.userType.equals(list_type))
			{
				ret.add(userItem);
			}
		}

		return ret;
	}

	/**
	 * Splits the combined non-level leaderboard back into one board by its type name.
	 */
	public ArrayList<MoiListRows> GetLDBItems(String list_type)
	{
		ArrayList<MoiListRows> ret = new ArrayList<MoiListRows>(); 
		MoiUserItem userItem=null;
		for(int i=0;i<leaderbd_localalist.size();i++)
		{
			userItem=leaderbd_localalist.get(i);
			if(userItem.userType.equals(list_type))
			{
				ret.add(userItem);
			}
		}

		return ret;
	}

	/**
	 * Takes the level leaderboard entries for either the level name or "friends".
	 */
	public ArrayList<MoiListRows> GetLDBLevelsItems(String list_type)
	{
		ArrayList<MoiListRows> ret = new ArrayList<MoiListRows>(); 
		MoiUserItem userItem=null;
		for(int i=0;i<leaderbd_levelslist.size();i++)
		{
			userItem=leaderbd_levelslist.get(i);
			if(userItem.userType.equals(list_type))
			{
				ret.add(userItem);
			}
		}

		return ret;
	}

	/**
	 * "winners" is matched ignoring case and returns the shared winners_list object itself, so
	 * changes by the caller show up there. Any other type returns an exact-match filtered copy of
	 * localalist.
	 */
	public ArrayList<MoiListRows> GetWinnersdata(String list_type)
	{
		ArrayList<MoiListRows> ret = new ArrayList<MoiListRows>(); 
		if(list_type.equalsIgnoreCase("winners")){
			ret =winners_list;
		} else {
			MoiUserItem userItem=null;
			for(int i=0;i<localalist.size();i++)
			{
				userItem=localalist.get(i);
				if(userItem.userType.equals(list_type))
				{
					ret.add(userItem);
				}
			}
		}
		return ret;
	}

	/**
	 * Returns the live list, which a later "fields" reply clears and refills on the response
	 * thread.
	 */
	public ArrayList<MoiListRows> getIapList() {
		return local_coinlist;
	}


	/**
	 * Returns the live options list, which each initialization reply clears and refills.
	 */
	public ArrayList<MoiListRows> GetDisplayoptions()
	{
		return options_list;
	}

	/**
	 * Returns the live message list, which each bulk or level initialization reply clears and
	 * refills.
	 */
	public ArrayList<MoiListRows> GetMessages()
	{
		return message_list;
	}




	/**
	 * Builds a new object on each call from the constructor-filled fields and the library version;
	 * a put failure is ignored, leaving the object partly filled.
	 */
	public static JSONObject getDeviceparams()
	{
		JSONObject device=new JSONObject();
		try {
			device.put("imei", GLO_IMEI);
			device.put("imsi",GLO_IMSI); 
			device.put("mcc", GLO_MCC);
			device.put("mnc", GLO_MNC);
			device.put("moi_ver", MoiGameConfig.MOI_LIB_VERSION);
		} catch (Exception e) {
		}
		return device;		
	}

	/**
	 * Takes a snapshot of the current config, including lb_game_level, at call time;
	 * sendinitialtoserver relies on this to send a temporary level value.
	 */
	public static JSONObject getGameDetails() {
		JSONObject gamedetails=new JSONObject();
		try {
			gamedetails.put("app_key", MoiGameConfig.curr_gameId);
			gamedetails.put("app_name", MoiGameConfig.curr_gameName);
			gamedetails.put("dev_id", MoiGameConfig.developerid);			
			gamedetails.put("score", MoiGameConfig.userScore);
			gamedetails.put("lblevel", MoiGameConfig.lb_game_level);

		} catch (Exception e) {
		}
		return gamedetails;	
	}

	/**
	 * Like getGameDetails but sends the given score as a string and adds the game package.
	 */
	public static JSONObject getGameDetails(long scoree) {
		JSONObject gamedetails= new JSONObject();
		try {
			gamedetails.put("app_key",MoiGameConfig.curr_gameId);
			gamedetails.put("app_name",MoiGameConfig.curr_gameName);
			gamedetails.put("dev_id", MoiGameConfig.developerid);			
			gamedetails.put("score", ""+scoree);	
			gamedetails.put("pkg", MoiGameConfig.game_package);
			gamedetails.put("lblevel",MoiGameConfig.lb_game_level);
		} catch (Exception e) {

		}
		return gamedetails;					
	}


	/**
	 * Sets nameupdated before sending, so the reply produces 113 or 114. Image rule: "NA" stays
	 * "NA", a value containing "http" is sent as "NA", and any other value causes bitmapOrg to be
	 * sent as Base64 JPEG. The upload calls mThis, not this.
	 */
	public void sendupdatetoserver(MoiListRows usr,String field,Bitmap bitmapOrg) {
		try {

			if(field.equals("name")) {
				nameupdated=true;					
			}
			JSONObject userdata=new JSONObject();
			userdata.put("name", usr.ldb_user_Name);
			userdata.put("email", usr.ldb_emailid);
			userdata.put("usertoken",MoiUserItem.localserver_usertoken);	
			if(!usr.ldb_user_imgUrl.equalsIgnoreCase("NA")) {
				if(!usr.ldb_user_imgUrl.contains("http")) {
					userdata.put("image", mThis.upLoadImage(usr.ldb_user_imgUrl, bitmapOrg));
				}else {
					userdata.put("image","NA");
				}
			}else {
				userdata.put("image","NA");
			}
			userdata.put("imagetype","");
			userdata.put("gender","");			
			JSONObject authdata=new JSONObject();
			authdata.put("user",userdata);
			authdata.put("game",getGameDetails());

			JSONObject jo=new JSONObject();
			jo.put("request_type","updateUser");
			jo.put("action_type","NA");
			jo.put("device",getDeviceparams());
			jo.put("auth",authdata);

			JSONObject finaljson=new JSONObject();
			finaljson.put("body", jo);

			getJsonResponse(finaljson);

		} catch (Exception e) {
			e.printStackTrace();
		}

	} 


	/**
	 * lb_game_level is set only while the game details are built, then reset to "DEFAULT". For
	 * example, with levels on, the request carries "level-1" and the config holds "DEFAULT"
	 * afterwards. The request type follows the same flag, and its reply runs the bootstrap branch.
	 */
	public void sendinitialtoserver(MoiListRows temp_user) {
		try {
			JSONObject userdata=new JSONObject();
			userdata.put("name", temp_user.ldb_user_Name);
			userdata.put("email","");
			userdata.put("usertoken",MoiUserItem.localserver_usertoken);			

			JSONObject authdata= new JSONObject();
			authdata.put("user",userdata);
			if(!MoiGameConfig.Moi_hasLevels) {
				MoiGameConfig.lb_game_level="start";
				authdata.put("game",getGameDetails());
				MoiGameConfig.lb_game_level="DEFAULT";
			} else {
				MoiGameConfig.lb_game_level="level-1";
				authdata.put("game",getGameDetails());
				MoiGameConfig.lb_game_level="DEFAULT";
			}
			JSONObject jo=new JSONObject();
			jo.put("dummy","2");
			if(MoiGameConfig.Moi_hasLevels) {
				jo.put("request_type","levelinitialize");
			}else {
				jo.put("request_type","bulkinitialization");
			}
			jo.put("action_type","NA");
			jo.put("device",getDeviceparams());
			jo.put("auth",authdata);

			JSONObject finaljson=new JSONObject();
			finaljson.put("body", jo);

			getJsonResponse(finaljson);
		} catch (Exception e) {
			e.printStackTrace();
		}

	} 

	/**
	 * Sent as request_type "register", so the reply is not read and GCMsent becomes true once the
	 * post completes.
	 */
	public void gcmRequestparams(String regid) {
		try {
			JSONObject userdata=new JSONObject();
			userdata.put("usertoken",MoiUserItem.localserver_usertoken);
			userdata.put("regid", regid);
			userdata.put("location",getAddress());

			JSONObject authdata=new JSONObject();
			authdata.put("user",userdata);
			authdata.put("game",getGameDetails());

			JSONObject jo=new JSONObject();

			jo.put("request_type","register");
			jo.put("action_type", "NA"); 
			jo.put("device",getDeviceparams());
			jo.put("auth",authdata);

			JSONObject finaljson=new JSONObject();
			finaljson.put("body", jo);
			getJsonResponse(finaljson);
		}catch(Exception ex) {
			ex.printStackTrace();
		}

	} 

	/**
	 * Uses request_type "register" with action "location", so the response thread handles it in
	 * the register case and also sets GCMsent.
	 */
	public void sendLocation() {
		try {
			JSONObject userdata=new JSONObject();
			userdata.put("usertoken",MoiUserItem.localserver_usertoken);
			userdata.put("location",getAddress());

			JSONObject authdata=new JSONObject();
			authdata.put("user",userdata);
			authdata.put("game",getGameDetails());

			JSONObject jo=new JSONObject();

			jo.put("request_type","register");
			jo.put("action_type","location");
			jo.put("device",getDeviceparams());
			jo.put("auth",authdata);

			JSONObject finaljson=new JSONObject();
			finaljson.put("body", jo);
			getJsonResponse(finaljson);
		} catch (Exception e) {
			e.printStackTrace();
		}

	} 

	/**
	 * No game details are sent. The reply is parsed by the myfriends branch and goes to the
	 * friends-screen listener.
	 */
	public void requstFriendslist(MoiListRows temp_user) {
		try {
			JSONObject userdata=new JSONObject();
			userdata.put("usertoken",MoiUserItem.localserver_usertoken);
			userdata.put("friendskey",temp_user.server_frndskey);


			JSONObject authdata=new JSONObject();
			authdata.put("user",userdata);

			JSONObject jo=new JSONObject();
			jo.put("request_type","myfriends");
			jo.put("action_type","myfriends");
			jo.put("device",getDeviceparams());
			jo.put("auth",authdata);

			JSONObject finaljson=new JSONObject();
			finaljson.put("body", jo);
			getJsonResponse(finaljson);
		} catch (Exception e) {
			e.printStackTrace();
		}

	} 

	/**
	 * Shares request_type "myfriends" with requstFriendslist, so its reply is also parsed as a
	 * friends and games list for the friends-screen listener.
	 */
	public void addLeaderBoardFriend(MoiListRows tmp_user) {
		try {
			JSONObject userdata=new JSONObject();
			userdata.put("usertoken",MoiUserItem.localserver_usertoken);
			userdata.put("friendskey",tmp_user.server_frndskey);


			JSONObject authdata=new JSONObject();
			authdata.put("user",userdata);

			JSONObject jo=new JSONObject();
			jo.put("request_type","myfriends");
			jo.put("action_type","addfriend");
			jo.put("device",getDeviceparams());
			jo.put("auth",authdata);

			JSONObject finaljson=new JSONObject();
			finaljson.put("body", jo);
			getJsonResponse(finaljson);
		} catch (Exception e) {
			e.printStackTrace();
		}

	} 

	/**
	 * The reply branch chooses by the reply's response_type, "list" or "winners", not by act_type.
	 */
	public void getTournaments(String act_type,String tourid) {
		try {

			JSONObject userdata=new JSONObject();
			userdata.put("usertoken",MoiUserItem.localserver_usertoken);
			userdata.put("tourid", tourid);				

			JSONObject authdata=new JSONObject();
			authdata.put("user",userdata);
			authdata.put("game",getGameDetails());
			JSONObject jo=new JSONObject();
			jo.put("request_type","tournament");
			jo.put("action_type",act_type);
			jo.put("device",getDeviceparams());
			jo.put("auth",authdata);

			JSONObject finaljson=new JSONObject();
			finaljson.put("body", jo);

			getJsonResponse(finaljson);
		} catch (Exception e) {
			e.printStackTrace();
		}

	} 

	/**
	 * Static, and works through mThis; if no instance exists yet, the resulting
	 * NullPointerException is caught and printed. The reply reaches the updateScore branch because
	 * of its action type.
	 */
	public static void sendGameScore(long newscore) 
	{
		try {
			JSONObject userdata=new JSONObject();
			userdata.put("usertoken",MoiUserItem.localserver_usertoken);

			JSONObject authdata=new JSONObject();
			authdata.put("user",userdata);
			authdata.put("game",getGameDetails(newscore));

			JSONObject jo=new JSONObject();
			jo.put("request_type","updateUser");
			jo.put("action_type", "updateScore"); 
			jo.put("device",getDeviceparams());
			jo.put("auth",authdata);

			JSONObject finaljson=new JSONObject();
			finaljson.put("body", jo);
			mThis.getJsonResponse(finaljson);
		}catch(Exception ex) {
			ex.printStackTrace();
		}

	} 


	/**
	 * The "feedback" request has no reply branch, so a success ends quietly; an error still
	 * reaches the failure handling.
	 */
	public void sendfeedbacktoserver(String feed) {
		try {
			JSONObject userdata=new JSONObject();
			userdata.put("usertoken",MoiUserItem.localserver_usertoken);

			userdata.put("feedback", feed);

			JSONObject authdata=new JSONObject();
			authdata.put("user",userdata);
			authdata.put("game",getGameDetails());
			JSONObject jo=new JSONObject();
			jo.put("request_type","feedback");
			jo.put("action_type","NA");
			jo.put("device",getDeviceparams());
			jo.put("auth",authdata);

			JSONObject finaljson=new JSONObject();
			finaljson.put("body", jo);
			getJsonResponse(finaljson);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The friendstoken array is embedded as is. The "challengelist" request has no reply branch,
	 * so a success gives no callback.
	 */
	public void sendChallengeList(JSONArray friendstokens) {
		try {
			JSONObject userdata=new JSONObject();
			userdata.put("usertoken", MoiUserItem.localserver_usertoken);

			userdata.put("friendstoken", friendstokens);

			JSONObject authdata=new JSONObject();
			authdata.put("user",userdata);
			authdata.put("game",getGameDetails());

			JSONObject jo= new JSONObject();
			jo.put("request_type","challengelist");
			jo.put("action_type","NA");
			jo.put("device",getDeviceparams());
			jo.put("auth",authdata);

			JSONObject finaljson=new JSONObject();
			finaljson.put("body", jo);
			mThis.getJsonResponse(finaljson);
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}

	/**
	 * The score comes from MoiGameConfig.userScore, not from an argument. Exceptions while
	 * building are ignored without printing.
	 */
	public void sendChallengeToServer(MoiListRows temp_item) {
		try {
			JSONObject userdata=new JSONObject();
			userdata.put("usertoken",MoiUserItem.localserver_usertoken);
			userdata.put("friendskey", temp_item.server_frndskey);
			userdata.put("score", MoiGameConfig.userScore);

			JSONObject authdata=new JSONObject();
			authdata.put("user",userdata);
			authdata.put("game",getGameDetails());
			JSONObject jo=new JSONObject();
			jo.put("request_type","challenge");
			jo.put("action_type","challenge");
			jo.put("device",getDeviceparams());
			jo.put("auth",authdata);
			JSONObject finaljson=new JSONObject();
			finaljson.put("body", jo);
			getJsonResponse(finaljson);
		} catch (Exception e) {
		}
	}

	/**
	 * The "invitation" request type makes the response thread post without reading the reply.
	 */
	public void sendInviteToServer(MoiListRows temp_item) {
		try {
			JSONObject userdata=new JSONObject();
			userdata.put("usertoken",MoiUserItem.localserver_usertoken);
			userdata.put("friendskey", temp_item.server_frndskey);


			JSONObject authdata=new JSONObject();
			authdata.put("user",userdata);
			authdata.put("game",getGameDetails());

			JSONObject jo=new JSONObject();
			jo.put("request_type","invitation");
			jo.put("action_type","invite");
			jo.put("device",getDeviceparams());
			jo.put("auth",authdata);

			JSONObject finaljson=new JSONObject();
			finaljson.put("body", jo);
			getJsonResponse(finaljson);
		} catch (Exception e) {
		}

	} 

	/**
	 * The message's moi_claimprizeid is sent as inviteid. As an invitation, its reply is not read.
	 */
	public void invitationAccepted(MoiListRows temp_item) {
		try {
			JSONObject userdata=new JSONObject();
			userdata.put("usertoken", MoiUserItem.localserver_usertoken);
			userdata.put("friendskey", temp_item.server_frndskey);
			userdata.put("inviteid", temp_item.moi_claimprizeid);

			JSONObject authdata=new JSONObject();
			authdata.put("user",userdata);
			authdata.put("game",getGameDetails());

			JSONObject jo=new JSONObject();
			jo.put("request_type","invitation");
			jo.put("action_type","inviteaccept");
			jo.put("device",getDeviceparams());
			jo.put("auth",authdata);

			JSONObject finaljson=new JSONObject();
			finaljson.put("body", jo);
			getJsonResponse(finaljson);
		} catch (Exception e) {
		}

	}


	/**
	 * Sends the challenge fields held in MoiGameConfig with the given score. Action "request"
	 * makes the reply ignored, and it uses mThis like sendGameScore.
	 */
	public static void sendChallengeStatus(long currscore) {
		try {

			JSONObject userdata=new JSONObject();
			userdata.put("usertoken",MoiUserItem.localserver_usertoken);
			userdata.put("challengeid",MoiGameConfig.challenge_ID);
			userdata.put("challengerequest",MoiGameConfig.challenge_Req);
			userdata.put("challenge",MoiGameConfig.challengeStatus);

			JSONObject authdata=new JSONObject();
			authdata.put("user",userdata);
			authdata.put("game",getGameDetails(currscore));

			JSONObject jo=new JSONObject();
			jo.put("request_type","challenge");
			jo.put("action_type", "request"); 
			jo.put("device",getDeviceparams());
			jo.put("auth",authdata);

			JSONObject finaljson=new JSONObject();
			finaljson.put("body", jo);
			mThis.getJsonResponse(finaljson);
		}catch(Exception ex) {
			ex.printStackTrace();
		} 
	}


	/**
	 * The reply fills localalist and sends 103, or 104 when there are no results, to the search
	 * listener.
	 */
	public void searchPlayers(String searchitem) {
		try {
			JSONObject userdata=new JSONObject();
			userdata.put("usertoken",MoiUserItem.localserver_usertoken);
			userdata.put("searchitem",searchitem);

			JSONObject authdata=new JSONObject();
			authdata.put("user",userdata);
			authdata.put("game",getGameDetails());

			JSONObject jo=new JSONObject();
			jo.put("request_type","search");
			jo.put("action_type", "NA"); 
			jo.put("device",getDeviceparams());
			jo.put("auth",authdata);

			JSONObject finaljson=new JSONObject();
			finaljson.put("body", jo);
			getJsonResponse(finaljson);
		}catch(Exception ex) {
			ex.printStackTrace();
		}
	}


	/**
	 * The reply fills the coin pack list returned by getIapList and sends 107, or 104 when there
	 * are none.
	 */
	public void requestIapPage() {

		try {
			JSONObject userdata= new JSONObject();
			userdata.put("usertoken",MoiUserItem.localserver_usertoken);

			JSONObject authdata=new JSONObject();
			authdata.put("user", userdata);
			authdata.put("game",getGameDetails());

			JSONObject jo=new JSONObject();
			jo.put("request_type","moitribecoins");
			jo.put("action_type", "fields"); 
			jo.put("device",getDeviceparams());
			jo.put("auth",authdata);

			JSONObject finaljson=new JSONObject();
			finaljson.put("body", jo);
			getJsonResponse(finaljson);
		}catch(Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Sends the chosen pack's IDs and coin count; a successful reply with a data object sends 109.
	 */
	public void requestpurchaseTxnId(MoiListRows item) {

		try {
			JSONObject userdata=new JSONObject();
			userdata.put("usertoken", MoiUserItem.localserver_usertoken);
			userdata.put("iapid", item.iap_Id);
			userdata.put("pdid", item.iap_pdId);
			userdata.put("moicoins", item.iap_coins);

			JSONObject authdata=new JSONObject();
			authdata.put("user", userdata);
			authdata.put("game",getGameDetails());

			JSONObject jo=new JSONObject();
			jo.put("request_type","moitribecoins");
			jo.put("action_type", "purchase"); 
			jo.put("device",getDeviceparams());
			jo.put("auth",authdata);

			JSONObject finaljson=new JSONObject();
			finaljson.put("body", jo);
			getJsonResponse(finaljson);
		}catch(Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * The reply adds purchasedcoins to MoiGameConfig.moi_coins and sends 111 with txnmsg.
	 */
	public void sendPurchasestatus(MoiListRows item,String status){
		try {
			JSONObject userdata=new JSONObject();
			userdata.put("usertoken", MoiUserItem.localserver_usertoken);
			userdata.put("moicoins", item.iap_coins);
			userdata.put("pdid", item.iap_pdId);
			userdata.put("iapid", item.iap_Id);
			userdata.put("txnstatus", status);
			
			JSONObject authdata=new JSONObject();
			authdata.put("user", userdata);
			authdata.put("game",getGameDetails());

			JSONObject jo=new JSONObject();
			jo.put("request_type","moitribecoins");
			jo.put("action_type", "payment_status"); 
			jo.put("device",getDeviceparams());
			jo.put("auth",authdata);

			JSONObject finaljson=new JSONObject();
			finaljson.put("body", jo);
			getJsonResponse(finaljson);
		} catch(Exception ex) {
			System.out.println("errorrrr "+ex);
			ex.printStackTrace();
		}
	}


	/**
	 * Reads local_user.moi_coins_deduce, which is set by an initialization reply, with 20 when the
	 * reply omits it. If local_user is null, the exception is caught and printed. Action
	 * "consumed" makes the reply ignored.
	 */
	public void sendMoicoinstatus() {

		try {
			JSONObject userdata=new JSONObject();
			userdata.put("usertoken", MoiUserItem.localserver_usertoken);
			userdata.put("moicoins", MoiGameConfig.moi_coins);
			userdata.put("deduct", local_user.moi_coins_deduce);
			
			JSONObject authdata=new JSONObject();
			authdata.put("user", userdata);
			authdata.put("game",getGameDetails());

			JSONObject jo=new JSONObject();
			jo.put("request_type","moitribecoins");
			jo.put("action_type", "consumed"); 
			jo.put("device",getDeviceparams());
			jo.put("auth",authdata);

			JSONObject finaljson=new JSONObject();
			finaljson.put("body", jo);
			getJsonResponse(finaljson);
		} catch(Exception ex) {

			ex.printStackTrace();
		}

	}


}
