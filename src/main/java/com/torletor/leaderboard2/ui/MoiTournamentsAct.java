/*
 * Shows, inside the home tab host, either a tournament list or a winners list, and opens a detail
 * screen for a tapped row. onCreate connects the shared network helper to an ActionStatusListener.
 * That listener turns numeric action codes into messages posted through the static UIHandlerA,
 * whose handleMessage updates the progress bar, the empty-text view and the adapter on the main
 * thread. On the tab tagged "1", onCreate starts a tournament fetch. On the tab tagged "3",
 * onResume fills the winners list and recolours the tab labels. UIHandlerA must be created before
 * any callback posts a message, and each onCreate points it at the newest activity.
 */
package com.torletor.leaderboard2.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torletor.leaderboard2.core.MoiListRows;
import com.torletor.leaderboard2.core.MoiNetworkUtils;
import com.torletor.leaderboard2.core.MoiSDKListener;
import com.torletor.leaderboard2.core.MoiUserItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONObject;

public class MoiTournamentsAct extends Activity {
    /**
     * Static so that the static sendUIMessage methods and the static listener can reach it; each
     * onCreate replaces it, so messages go to the activity created last.
     */
    public static UIHandlerAA UIHandlerA;
    public MoiNetworkUtils nUtilobj;
    /**
     * Only the starting backing list for the adapter; later rows come from the network helper and
     * are pushed in through the adapter's upDateList.
     */
    public ArrayList<MoiListRows> userslist=new ArrayList<MoiListRows>();
    public ListView listview;
    public MoiListAdapter adapter1;
    public String socialname;
    private ProgressBar mLoadingScr=null;
    public SharedPreferences prefs;
    public MoiSDKListener.OnDoActionListener DoActListener=null;
	public TextView no_items_textvw;
	public Boolean isscrolling=false;
	private MoiUiUtils uiObj;
	public int iHasMore=1;
	public int position=0;
	
	public static String intent_value=null;
    public String intent_tourid="";
	
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        uiObj=new MoiUiUtils(this);
        
        // Copies the saved token from the private "initialuser" preferences into the static
        // MoiUserItem field; when the key is absent, that field keeps whatever value it already
        // had.
        prefs = this.getSharedPreferences("initialuser", Context.MODE_PRIVATE);
		if(prefs.contains("usertoken")){
			MoiUserItem.localserver_usertoken=prefs.getString("usertoken", "nill");
		}

	        
        // The listener is built before the helper so that getInstance and vSetListner both receive
        // it and route action codes back to this screen.
        DoActListener=new ActionStatusListener();
        nUtilobj=MoiNetworkUtils.getInstance(this,DoActListener);
        nUtilobj.vSetListner(DoActListener, this);
        
       
        // Created before the fetch below, because sendUIMessage and the listener post to whatever
        // UIHandlerA holds at that moment.
        UIHandlerA=new UIHandlerAA(this);
        
        setContentView(uiObj.getSocialLayout());
        
        // The progress bar, empty-text view and list view are read from uiObj after
        // getSocialLayout has been called.
        mLoadingScr=uiObj.search_in_progress;
		no_items_textvw=uiObj.no_result_found;
		no_items_textvw.setText("No Tournaments");
		// Starts hidden; handleMessage shows it when a refresh leaves no rows.
		no_items_textvw.setVisibility(View.GONE);
		
	   listview=uiObj.friend_search_lstview;
	   listview.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
       // Later refreshes change the adapter through clear and upDateList, so the adapter stays the
       // same object for the whole life of the screen.
       adapter1=new MoiListAdapter(this,userslist);
      
       
       mLoadingScr.setVisibility(View.GONE);
      
      
       listview.setAdapter(adapter1);
       
       
      
       listview.setOnScrollListener(new AbsListView.OnScrollListener()
       {

   		@Override
   		public void onScroll(AbsListView view, int firstVisibleItem,
   				int visibleItemCount, int totalItemCount) 
   		{
   		}

   		@Override
   		public void onScrollStateChanged(AbsListView view, int scrollState) 
   		{
   			isscrolling=true;
   		}
       });
      
       listview.setOnItemClickListener(new AdapterView.OnItemClickListener()
       {
          @Override
          public void onItemClick(AdapterView<?> parent, View view,
          int position, long id)
          {
      		
              // Sends the tapped row from the adapter's data, which is the list on screen,
              // together with the home tab host's current tab index.
              Intent intent = new Intent(MoiTournamentsAct.this, MoiTournamentDetailAct.class);
              intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              intent.putExtra("intent_tour",adapter1.data.get(position));
              intent.putExtra("intent_tab",MoiHomeAct.tabHost.getCurrentTab());
              startActivity(intent);
          }
       });
       
       // Only the tab tagged "1" fetches on creation; the result comes back later as an action
       // code through ActionStatusListener.
       if(MoiHomeAct.tabHost.getCurrentTabTag().equalsIgnoreCase("1"))
       {
         nUtilobj.getTournaments("list","");
         no_items_textvw.setText("No Tournaments");
         // Posted straight after the request, so the handler shows the progress bar while the
         // result is awaited.
         sendUIMessage("",UIHandlerAA.UI_REFRESH_LIST);
       }
    }
   
    /**
     * Takes a View so it can serve as a click callback; it only finishes the activity.
     */
    public void closeActivity(View v) 
   {
       this.finish();
    }
   
    @Override
    public void onPause()
    {
        super.onPause();
    }
        @Override
    public void onStart()
    {
       super.onStart();
    }
        @Override
    public void onResume()
    {
        super.onResume();
        
        // On the tab tagged "3" this screen shows winners: the third label turns black, and the
        // rows come from GetWinnersdata for "winners" each time the screen resumes.
        if(MoiHomeAct.tabHost.getCurrentTabTag().equalsIgnoreCase("3"))
        {
        	MoiHomeAct.tabtxt_1.setTextColor(Color.WHITE);
     	    MoiHomeAct.tabtxt_2.setTextColor(Color.WHITE);
     	    MoiHomeAct.tabtxt_3.setTextColor(Color.BLACK);
     	    
		     ArrayList<MoiListRows>  winners=nUtilobj.GetWinnersdata("winners");
		     
		     // Rows found: the spinner and empty text are hidden and the rows go to the adapter.
		     // No rows: the empty text changes to "No Winners" and is shown.
		     if(winners.size()>0)
		     {
		    	 mLoadingScr.setVisibility(View.GONE);
		    	 no_items_textvw.setVisibility(View.GONE);
		         adapter1.upDateList(winners);
		     }
	         else
	         {
	        	 no_items_textvw.setText("No Winners");
			     mLoadingScr.setVisibility(View.GONE);
			     no_items_textvw.setVisibility(View.VISIBLE);
	         }
		        
        }
        else if(MoiHomeAct.tabHost.getCurrentTabTag().equalsIgnoreCase("1"))
        {
        	MoiHomeAct.tabtxt_1.setTextColor(Color.BLACK);
     	    MoiHomeAct.tabtxt_2.setTextColor(Color.WHITE);
     	    MoiHomeAct.tabtxt_3.setTextColor(Color.WHITE);
     	   no_items_textvw.setText("No Tournaments");
        }
    }      
	
	//UI Thread Message Dispatcher
	    public static void sendUIMessage(String sText, int iID) 
	    {
	      // Message.obtain takes a pooled Message targeted at UIHandlerA, and sendMessage queues
	      // it for handleMessage on the main thread, so callers on any thread can ask for a UI
	      // change.
	      Message M=Message.obtain(UIHandlerA, iID);
	      M.obj=sText;
	      UIHandlerA.sendMessage(M);
	    }
   
	    /**
	     * Overload for payloads that are not strings; the listener uses it to forward its argument
	     * unchanged with UI_REFRESH_LIST.
	     */
	    public static void sendUIMessage(Object sobj, int iID) 
	    {
	      Message M=Message.obtain(UIHandlerA, iID);
	      M.obj=sobj;
	      UIHandlerA.sendMessage(M);
	    }
	    
	    /**
	     * Static, so it keeps no reference to the activity. It maps code 102 to the error dialog,
	     * 101 to UI_REFRESH_LIST with the argument, and 103 and 104 to the append and no-append
	     * refreshes. It ignores any other code.
	     */
	    private static class ActionStatusListener implements MoiSDKListener.OnDoActionListener
	    {

			@Override
			public void onAction(int which, Object iuserArgs) 
			{
		       
				switch(which)
		        {
				   case 102:
			        {
						// Non-empty text makes the handler show a dialog instead of finishing at
						// once.
						sendUIMessage("We are unable to connect to the internet!",UIHandlerAA.UI_DIALOG_ERR_AND_EXIT);
					   break;
			        }
					case 101:
					{
						sendUIMessage(iuserArgs,UIHandlerAA.UI_REFRESH_LIST);
						break;
					}
					case 103:
					{
						sendUIMessage("",UIHandlerAA.UI_REFRESH_LIST_APPEND);
						
						break;
					}
					case 104:
					{
						sendUIMessage("",UIHandlerAA.UI_REFRESH_LIST_NOAPPEND);
						
						break;
					}
				
			    }
		}

	  }
	  
      /**
       * Created in onCreate, so it runs on the main thread. It holds the activity through a
       * WeakReference, so queued messages do not keep a finished activity alive.
       */
      public static class UIHandlerAA extends Handler
      {
        private final WeakReference<MoiTournamentsAct> mTarget; 
	    /**
	     * These values must match the codes posted from ActionStatusListener and onCreate.
	     */
	    private static final int UI_REFRESH_LIST=3;
	    private static final int UI_DIALOG_ERR_AND_EXIT=4;
	    private final static int UI_REFRESH_LIST_APPEND=5;
	    private final static int UI_REFRESH_LIST_NOAPPEND=6;
	    public JSONObject jObj=new JSONObject();

	   
        UIHandlerAA(MoiTournamentsAct t)
	    {
	       mTarget = new WeakReference<MoiTournamentsAct>(t);
	    }
	    
	    /**
	     * Runs from the Ok button of the error dialog and finishes the activity.
	     */
	    final void exitApp(){
	    	MoiTournamentsAct target = mTarget.get(); 
	    	target.finish();
	    }
	      @Override
	      public void handleMessage(Message msg)
	      {
	        
	    	  MoiTournamentsAct target = mTarget.get(); 
	    	  if (target == null) return; // closed and collected: nothing left to update
	    	  
	        switch(msg.what)
	        {
	          
	          // Sent from onCreate and for code 101; it only shows the progress bar, and a later
	          // append or no-append message fills the rows.
	          case UI_REFRESH_LIST:
	          {
	        	 target.mLoadingScr.setVisibility(View.VISIBLE);
	        	 break;
	          }
	          case UI_REFRESH_LIST_APPEND:
	          {
	        	     // Reads the helper's rows for "list" and clears the adapter before refilling
	        	     // it, so the new rows replace the old ones. With no rows, the empty text is
	        	     // shown and code 9 is posted to MoiHomeAct.
	        	     ArrayList<MoiListRows>  tours=target.nUtilobj.GetDisplayItems("list");
	        	     target.adapter1.clear();
	        	     if(tours.size()>0){
	        	    	 target.mLoadingScr.setVisibility(View.GONE);
	        	    	 target.no_items_textvw.setVisibility(View.GONE);
	        	    	 target.adapter1.upDateList(tours);
	        	     }else{
	        	    	   target.mLoadingScr.setVisibility(View.INVISIBLE);
	        	    	   target.no_items_textvw.setVisibility(View.VISIBLE);
		    	       	   MoiHomeAct.sendUIMessage("",9);
	        	     }

	                // After the list arrives, push registration runs while GCMsent is false, and
	                // then the location is sent. Exceptions from either call are caught and
	                // dropped, so the list update above stays in place.
	                try{
	                if(!MoiNetworkUtils.GCMsent){
	                 target.nUtilobj.vRegisterGCM(target);
	                }
	                
	                target.nUtilobj.sendLocation();
	                }catch(Exception e){
	                	
	                }
		        		 
	        	break;
	         }
	         case UI_REFRESH_LIST_NOAPPEND:
	         {
	       	     // Ends the loading state, then clears and redraws the adapter. If the adapter
	       	     // then has no rows, the empty text appears and code 9 goes to MoiHomeAct.
	       	     target.adapter1.setIsLoadingData(false);
	        	 target.mLoadingScr.setVisibility(View.INVISIBLE);
	       
	        	  target.adapter1.clear();
	        	  target.adapter1.notifyDataSetChanged();
	        	if(target.adapter1.data.size()==0){
	        	     target.no_items_textvw.setVisibility(View.VISIBLE);
	        	     
	        	     MoiHomeAct.sendUIMessage("",9);
	        	}

		        // Same registration and location step as the append case, again with exceptions
		        // dropped.
		        try{
		        if(!MoiNetworkUtils.GCMsent){
		         target.nUtilobj.vRegisterGCM(target);
		        }
		        
		        target.nUtilobj.sendLocation();
		        }catch(Exception e){
			        	
			    }
	        	
	        	break;
	         }
	          case UI_DIALOG_ERR_AND_EXIT:
		      {
    	          // Ends loading and shows the empty text if nothing is listed, before deciding
    	          // whether to close or to show the message.
    	          target.adapter1.setIsLoadingData(false);
    	          
    			  target.mLoadingScr.setVisibility(View.INVISIBLE);
    			  if (target.adapter1.data.size() == 0) {
    				target.no_items_textvw.setVisibility(View.VISIBLE);
    				
    			}
		          // The "" check chooses between finishing at once and showing the text in a
		          // dialog that cannot be dismissed except through Ok, which calls exitApp.
		          if (msg.obj.toString() == "") {
                  target.finish();
		          } else {
			  
					  AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(target);
					 
					  // set title
					  alertDialogBuilder.setTitle("LeaderBoard");
					 
					  // set dialog message
					  alertDialogBuilder
						.setMessage(msg.obj.toString())
						.setCancelable(false)
						.setPositiveButton("Ok",new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int id) {
								exitApp();
							}
						  });
							
					  // create alert dialog
					  AlertDialog alertDialog = alertDialogBuilder.create();
					 
					  // show it
					  alertDialog.show();
		         }
		         
		         break;
		      }
	         
	        }
	        super.handleMessage(msg);
	      }
      
      }
}
