/*
 * Shows one tournament passed in the extra "intent_tour": its icon, name, status, description and
 * monthly, weekly and daily prizes. Any prize block whose value is "NA" is hidden. When
 * "intent_tab" is 2 the screen also lists the tournament's friends_list; otherwise the list and
 * its heading are hidden. For an active tournament the Join button asks the network helper to
 * join. The SDK's answer comes back through ActionStatusListener and the static uihandlerobj,
 * which closes the wait dialog and then either marks the button Joined or shows a toast.
 */
package com.torletor.leaderboard2.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.torletor.leaderboard2.core.MoiFontStyler;
import com.torletor.leaderboard2.core.MoiGameConfig;
import com.torletor.leaderboard2.core.MoiImageLoader;
import com.torletor.leaderboard2.core.MoiListRows;
import com.torletor.leaderboard2.core.MoiNetworkUtils;
import com.torletor.leaderboard2.core.MoiSDKListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONObject;

public class MoiTournamentDetailAct extends Activity {

	private MoiListRows curr_tour=null;
	private TextView title_txt_vw,tour_name=null,tour_status=null,tour_prizes=null,tour_desc=null,tour_mon,tour_week,tour_daily;
	private TextView sub_heading_txt=null;
	private ImageView title_imgv,tour_pic=null;
	private MoiSDKListener.OnDoActionListener DoActListenerT = null;
	private MoiNetworkUtils nUtilobj;
	private MoiImageLoader imageLoader;
	private MoiUiUtils uiObj;
	private ProgressDialog pDialog;
	public static TextView display_username;
	public static UIHandlerT uihandlerobj; // Record to involve Main thread from worker threads
	public static SharedPreferences prefs;
	Button joinbutton;
	MoiListAdapter adapter1;
	ListView detailtlistvw;
	/**
	 * Copy of the tournament's friends, filled only in tab 2.
	 */
	ArrayList<MoiListRows> tour_detail= new ArrayList<MoiListRows>(); 
	private TextView desc_header,ivplayerhead=null;
	private TextView head_mon,head_week,head_daily;
	private LinearLayout layout_mon,layout_week,layout_daily;
	/**
	 * Tab index from the intent, 0 when absent; only the value 2 shows the player list.
	 */
	int list_visible;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		uiObj = new MoiUiUtils(this);
		setContentView(uiObj.gettournament_layout());
		setHeader();
		Intent in= getIntent();
		// The caller must put a serializable MoiListRows under this key. If the extra is missing,
		// curr_tour is null and the reads below throw.
		curr_tour = (MoiListRows)in.getSerializableExtra("intent_tour");
		list_visible = in.getIntExtra("intent_tab",0);	
		// Built before the listener is handed to the helper, since every callback posts through
		// this static handler.
		uihandlerobj = new UIHandlerT(this);
		DoActListenerT = new ActionStatusListener();	
		
		nUtilobj = MoiNetworkUtils.getInstance(MoiTournamentDetailAct.this,DoActListenerT);
		nUtilobj.vSetListner(DoActListenerT,MoiTournamentDetailAct.this);
		imageLoader = MoiImageLoader.getInstance(getApplicationContext());
		
		desc_header=uiObj.ivShortDescr_heading;
		sub_heading_txt = uiObj.title_text_subheader;
		layout_mon = uiObj.layout_mon_detail;
		layout_week = uiObj.layout_week_detail;
		layout_daily = uiObj.layout_daily_detail;
		
		head_mon = uiObj.textView_mon;
		head_week = uiObj.textView_week;
		head_daily = uiObj.textView_daily;
		
		MoiFontStyler.TypeFaceHeader(head_mon, getAssets());
		MoiFontStyler.TypeFaceHeader(head_week, getAssets());
		MoiFontStyler.TypeFaceHeader(head_daily, getAssets());
		
		tour_name = uiObj.ivtitle;
		tour_status = uiObj.ivstatusDispl;
		tour_desc = uiObj.ivlongdescr;
		MoiFontStyler.TypeFaceText(tour_desc, getAssets());
		
		tour_prizes = uiObj.tour_prizes;
		MoiFontStyler.TypeFaceText(tour_prizes, getAssets());
		
		tour_mon = uiObj.mon_desc_detail;
		tour_week = uiObj.week_desc_detail;
		tour_daily = uiObj.daily_desc_detail;
		
		MoiFontStyler.TypeFaceText(tour_mon, getAssets());
		MoiFontStyler.TypeFaceText(tour_week, getAssets());
		MoiFontStyler.TypeFaceText(tour_daily, getAssets());
		ivplayerhead=uiObj.ivplayerheading;
		tour_pic = uiObj.ivtour_image;
		joinbutton = uiObj.ivbtnjoin;
		joinbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				joinButtonclick(v);
			}
		});
		detailtlistvw = uiObj.listView_tourdetail;
		
		ImageView btCloseActTour = uiObj.tour_close_btn;
		btCloseActTour.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
  		});	
		if(list_visible== 2){ // tab two selected
			sub_heading_txt.setVisibility(View.GONE);
			desc_header.setVisibility(View.GONE);
			tour_detail.clear();
			// addAll copies the element references, so the adapter's list is a separate list from
			// curr_tour.friends_list.
			tour_detail.addAll(curr_tour.friends_list);
			adapter1 = new MoiListAdapter(MoiTournamentDetailAct.this,tour_detail);	
			detailtlistvw.setAdapter(adapter1);
		}
		else
		{
			detailtlistvw.setVisibility(View.GONE);
			ivplayerhead.setVisibility(View.GONE);
		}
			
		if(!curr_tour.tour_icon.equals("NA"))
			imageLoader.DisplayImage(curr_tour.tour_icon, tour_pic);
		tour_status.setText(curr_tour.tour_status);
		tour_name.setText(curr_tour.tour_name);
		tour_desc.setText(curr_tour.tour_desc);
		// Each prize period shows its text, or its whole block is hidden when the value is "NA" in
		// any letter case; for example, a weekly value of "na" hides layout_week.
		if(!curr_tour.tour_mon_prizes.equalsIgnoreCase("NA"))
			tour_mon.setText(curr_tour.tour_mon_prizes);
		else
			layout_mon.setVisibility(View.GONE);
		if(!curr_tour.tour_week_prizes.equalsIgnoreCase("NA"))
			tour_week.setText(curr_tour.tour_week_prizes);
		else
			layout_week.setVisibility(View.GONE);
		if(!curr_tour.tour_daily_prizes.equalsIgnoreCase("NA"))
			tour_daily.setText(curr_tour.tour_daily_prizes);
		else
			layout_daily.setVisibility(View.GONE);
		
		// Only a status of "active", in any letter case, keeps the button, labelled Join. Any
		// other status hides it.
		if(curr_tour.tour_status.equalsIgnoreCase("active")){
			joinbutton.setText("Join");
		}
		else
		{
			joinbutton.setVisibility(View.GONE);
		}
			
	}
	

	public void setHeader()
	{

		title_imgv = uiObj.tour_pic_header;
		title_txt_vw = uiObj.title_text_header;
		MoiFontStyler.TypeFaceHeader(title_txt_vw, getAssets());
		title_imgv.setImageResource(MoiGameConfig.game_Header_img);
		title_txt_vw.setText(MoiGameConfig.game_Header_name);
	}
	
	public void joinButtonclick(View v)
	{
		// Only active tournaments react. UI_REFRESH_LIST shows a wait dialog until the SDK reports
		// back on the join request.
		if(curr_tour.tour_status.equalsIgnoreCase("active")) {
			sendUIMessage("", UIHandlerT.UI_REFRESH_LIST);
			// Sends the "join" action with the tournament id. The outcome is handled by
			// ActionStatusListener.
			nUtilobj.getTournaments("join", curr_tour.tourId);
		}
	}
	
	public void closeActivity(View v){
		finish();
	}

	
	public static class UIHandlerT extends Handler {

		private final WeakReference<MoiTournamentDetailAct> mTarget;
		private static final int UI_REFRESH_LIST = 3;
		private static final int UI_DIALOG_ERR_AND_EXIT = 4;
		private static final int UI_REFRESH_LIST_APPEND = 5; 
		private static final int UI_REFRESH_LIST_NOAPPEND = 6;

		public  JSONObject jObj = new JSONObject();
		UIHandlerT(MoiTournamentDetailAct target) {
			mTarget = new WeakReference<MoiTournamentDetailAct>(target);
		}

		private void exitApp() {
			MoiTournamentDetailAct target = mTarget.get();
			target.finish();
		}

		@Override
		public void handleMessage(Message msg) {
			MoiTournamentDetailAct target = mTarget.get();
			if (target == null) return; // closed and collected: nothing left to update
			switch (msg.what) {

			case UI_REFRESH_LIST: //This is 3
				// A new dialog is made on each join. The field keeps only the latest one, which
				// the result cases dismiss. Because it is cancelable, Back closes the dialog, but
				// nothing here cancels the request.
				target.pDialog = new ProgressDialog(target);  
		        // Set progressdialog message 
		        target.pDialog.setMessage("Please Wait...");  
		        target.pDialog.setIndeterminate(false);  
		        target.pDialog.setCancelable(true);
		        // Show progressdialog 
		        target.pDialog.show(); 
				break; 


			// Success path for actions 101 and 103. The wait dialog closes and the button is
			// relabelled, but it stays visible and clickable.
			case UI_REFRESH_LIST_APPEND: //This is 5
				target.pDialog.dismiss();
				target.joinbutton.setText("Joined");
			break;

			case UI_DIALOG_ERR_AND_EXIT: //This is 4
			case UI_REFRESH_LIST_NOAPPEND: //This is 6
				// The join failed: the wait dialog closes, the reason shows and Join stays offered.
				if (target.pDialog != null)
					target.pDialog.dismiss();
				// Code 4 carries its text in obj; code 6 carries an empty string, so a fixed text
				// is shown instead.
				Toast.makeText(target, msg.what == UI_DIALOG_ERR_AND_EXIT ? msg.obj.toString() : "No Data Recieved From Server", Toast.LENGTH_SHORT).show();
				break;

			}
			super.handleMessage(msg);
		}
	}; 
	
	/**
	 * Takes an Object so that action 101 can forward its payload unchanged.
	 */
	public static void sendUIMessage(Object sobj, int iID) {
		Message msg = Message.obtain(uihandlerobj, iID);
		msg.obj = sobj;
		uihandlerobj.sendMessage(msg);
	}
	/**
	 * Static, so it reaches the screen only through uihandlerobj. Actions 101 and 103 count as a
	 * successful join and 102 and 104 as failures; any other code is ignored.
	 */
	private static class ActionStatusListener implements MoiSDKListener.OnDoActionListener {
		@Override
		public void onAction(int which,Object iuserArgs) {
			switch (which){
			case 101:
				sendUIMessage(iuserArgs, UIHandlerT.UI_REFRESH_LIST_APPEND);
				break;
			case 102:
				sendUIMessage("We are unable to connect to the internet!", UIHandlerT.UI_DIALOG_ERR_AND_EXIT);
				break;
			case 103:
				sendUIMessage("", UIHandlerT.UI_REFRESH_LIST_APPEND);
				break;
			case 104:
				sendUIMessage("", UIHandlerT.UI_REFRESH_LIST_NOAPPEND);
				break;
			}
		}
	}


}
