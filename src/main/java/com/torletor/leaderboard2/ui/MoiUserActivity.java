/*
 * Lists a user's friends from a social network, loads further pages when the list is scrolled to
 * its end, and sends invitations. onCreate reads the network name from the "socialname" extra and
 * seeds the adapter with the network helper's cached rows for that name. It then logs in through
 * loginSocial, which builds a connector only for "facebook". The connector and the helper report
 * back through ActionStatusListener, which posts codes to the static UIHandlerA. handleMessage
 * then rereads the helper's rows and hands them to the adapter. onActivityResult forwards results
 * to the active Facebook Session.
 */
package com.torletor.leaderboard2.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.Session;
import com.torletor.leaderboard2.core.MoiFaceBookSocialConnector;
import com.torletor.leaderboard2.core.MoiListRows;
import com.torletor.leaderboard2.core.MoiNetworkUtils;
import com.torletor.leaderboard2.core.MoiSDKListener;
import com.torletor.leaderboard2.core.MoiSocialConnector;
import com.torletor.leaderboard2.core.MoiUserItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONObject;

public class MoiUserActivity extends Activity {
    /**
     * Static so that the static sendUIMessage methods and the static listener can reach it; each
     * onCreate points it at the newest activity.
     */
    public static UIHandlerAA UIHandlerA;
    public MoiNetworkUtils nUtilobj;
    /**
     * Set only in loginSocial; the scroll listener and the handler both use it, so it must be set
     * before a page request or a refresh message.
     */
    public MoiSocialConnector socialobj;
    public ArrayList<MoiListRows> userslist=new ArrayList<MoiListRows>();
    public ListView listview;
    public MoiListAdapter adapter1;
    public String socialname;
    private ProgressBar mLoadingScr=null;
    public SharedPreferences prefs;
    public MoiSDKListener.OnDoActionListener DoActListener=null;
	private MoiUiUtils uiObj;
	public Boolean isscrolling=false;
	/**
	 * onScroll requests another page only while this is above zero.
	 */
	public  int iHasMore=1;
	public TextView no_items_view=null;
	
   @Override
   protected void onCreate(Bundle savedInstanceState) 
   {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        uiObj=new MoiUiUtils(this);
        
        // The network name picked by the caller; it selects both the cached rows read below and
        // the connector built in loginSocial.
        socialname=getIntent().getStringExtra("socialname"); 
        prefs = this.getSharedPreferences("initialuser", Context.MODE_PRIVATE);
		if(prefs.contains("usertoken")){  
			MoiUserItem.localserver_usertoken=prefs.getString("usertoken", "nill");
		}
	        
        DoActListener=new ActionStatusListener();
        nUtilobj=MoiNetworkUtils.getInstance(this,DoActListener);
        
        nUtilobj.vSetListner(DoActListener, this);
       
        UIHandlerA=new UIHandlerAA(this);
        setContentView(uiObj.getdummylayout());
        
        mLoadingScr=uiObj.search_in_progress;
		no_items_view=uiObj.no_result_found;
        // Rows the helper has already cached for this network are shown at once, before any login
        // result.
        userslist=nUtilobj.GetDisplayItems(socialname);
        listview=uiObj.friend_search_lstview;
        listview.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        adapter1=new MoiListAdapter(this,userslist);

		mLoadingScr.setVisibility(View.INVISIBLE);
	    no_items_view.setVisibility(View.INVISIBLE);
	    listview.setAdapter(adapter1);
       // Login runs after the adapter is attached to the list view, so the handler has an adapter
       // to fill when results arrive.
       loginSocial(socialname);
       
       listview.setOnScrollListener(new AbsListView.OnScrollListener()
       {
   		@Override
   		public void onScroll(AbsListView view, int firstVisibleItem,
   				int visibleItemCount, int totalItemCount) 
   		{
	   		// The last row is on screen when this equals totalItemCount; for example, first 10
	   		// plus 5 visible gives 15 of 15 items, which triggers a page request.
	   		final int lastInScreen = firstVisibleItem + visibleItemCount;
	   		if(isscrolling && (lastInScreen == totalItemCount)) 
	        {
	   			// Two guards stop repeated requests. The adapter's loading flag is set before
	   			// getSocialUsers and cleared by the handler. isscrolling is reset and stays false
	   			// until the next scroll state change.
	   			if(!adapter1.isLoadingData() && (iHasMore > 0)){
		   		   adapter1.setIsLoadingData(true);
		   		   socialobj.getSocialUsers();
		   		   isscrolling=false;
	   			}
	        }
   		}

   		@Override
   		public void onScrollStateChanged(AbsListView view, int scrollState) 
   		{
   			isscrolling=true;
   		}
       });
   	   // With nothing cached, the loading flag is set, which blocks the scroll check above until
   	   // the handler clears it on the first result.
   	   if(userslist.size()==0)
	   {
	      adapter1.setIsLoadingData(true);
	   }
       
   }
     /**
      * Collects the names at checked positions into a comma-separated "Invited: " string; both
      * branches pass the adapter's full data to inviteFriends.
      */
     public void showSelectedItems(View v) 
    {
        StringBuffer sb = new StringBuffer("Invited: ");
        SparseBooleanArray checkedItems = listview.getCheckedItemPositions();
        if (checkedItems != null && checkedItems.size() != 0) 
        {
        	boolean isFirstSelected = true;
            int checkedItemsCount = checkedItems.size();
            for (int i = 0; i < checkedItemsCount; ++i) 
            {
                // getCheckedItemPositions can keep positions that were unchecked, stored with
                // false, so only entries whose value is true are added.
                int position = checkedItems.keyAt(i);
                boolean isChecked = checkedItems.valueAt(i);

                if(isChecked)
               {
                  // A comma goes before every name except the first.
                  if (!isFirstSelected) {sb.append(", ");}
                  sb.append(adapter1.data.get(position).fbuser_Name);
                  isFirstSelected = false;
               }
            }
           
          socialobj.inviteFriends(adapter1.data);
        }
        else
        {
           socialobj.inviteFriends(adapter1.data);
        }
 }
 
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
    }   
   
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) 
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the active Facebook Session, which needs them to finish its
        // login and permission steps.
        Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
    }
 
    public void loginSocial(String name)
    {
    	// Only "facebook", in any letter case, builds a connector; any other name leaves socialobj
    	// unset.
    	if(name.equalsIgnoreCase("facebook"))
    	{
		   socialobj=new MoiFaceBookSocialConnector();
		   // The handler uses this name later to read this connector's rows from the network
		   // helper.
		   socialobj.social_media_name="facebook";
		   socialobj.loginsocial(this);
    	}
    }
      
    //UI Thread Message Dispatcher
    public static void sendUIMessage(String sText, int iID) 
    {
      // Queues a pooled Message on UIHandlerA, so callbacks on any thread reach handleMessage on
      // the main thread.
      Message M=Message.obtain(UIHandlerA, iID);
      M.obj=sText;
      UIHandlerA.sendMessage(M);
    }
    
    public static void sendUIMessage(Object sobj, int iID) 
    {
      Message M=Message.obtain(UIHandlerA, iID);
      M.obj=sobj;
      UIHandlerA.sendMessage(M);
    }
    
    /**
     * Maps code 102 to the error dialog, 101 to UI_REFRESH_LIST, and 103 and 104 to the append and
     * no-append refreshes; any other code is ignored.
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
   						sendUIMessage("We are unable to connect to the internet!", UIHandlerAA.UI_DIALOG_ERR_AND_EXIT);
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
      * Holds the activity through a WeakReference and runs on the main thread where onCreate
      * created it.
      */
     public static class UIHandlerAA extends Handler
     {
           private final static int UI_REFRESH_LIST=3;
	       private final static int UI_DIALOG_ERR_AND_EXIT=4;
	       private final static int UI_REFRESH_LIST_APPEND=5;
	       private final static int UI_REFRESH_LIST_NOAPPEND=6;
	       public JSONObject jObj=new JSONObject();
       
           private final WeakReference<MoiUserActivity> mTarget;

           UIHandlerAA(MoiUserActivity t)
	       {
	          mTarget = new WeakReference<MoiUserActivity>(t);
	       }

	       /**
	        * Runs from the dialog's Ok button and finishes the activity.
	        */
	       final void exitApp(){
	    	   MoiUserActivity target = mTarget.get();
	    	   target.finish();
	       }
	       @Override
	       public void handleMessage(Message msg)
	       {
	            MoiUserActivity target = mTarget.get();
	            if (target == null) return; // closed and collected: nothing left to update
	            switch(msg.what)
	            {
	                case UI_REFRESH_LIST:
	       	        {   
				        // Rereads the helper's rows for the connector's network. If there are
				        // rows, loading ends and the adapter gets them; if not, the progress bar
				        // stays visible.
				        ArrayList<MoiListRows> users=target.nUtilobj.GetDisplayItems(target.socialobj.social_media_name);
		                if(users.size()>0)
		                {
				        	target.mLoadingScr.setVisibility(View.INVISIBLE);
				        	target.adapter1.setIsLoadingData(false, users);
		                }
				        else
		                {
		                	target.mLoadingScr.setVisibility(View.VISIBLE);		                	
		                }
				              
	                    break;
				    }
	                case UI_REFRESH_LIST_APPEND:
		            {
		                // Same reread as above, but an empty result hides the spinner and shows
		                // the empty-text view.
		                ArrayList<MoiListRows> users=target.nUtilobj.GetDisplayItems(target.socialobj.social_media_name);
		                if(users.size()>0)
		                {
		                	 target.mLoadingScr.setVisibility(View.INVISIBLE);
		                	 target.adapter1.setIsLoadingData(false, users);
		                }
		                else
		                {
		                	target.mLoadingScr.setVisibility(View.INVISIBLE);
		                	target.no_items_view.setVisibility(View.VISIBLE);
		                }
		                break;
		            }
	                case UI_REFRESH_LIST_NOAPPEND:
		            {
		              // Ends loading without new rows, so a later scroll to the end can ask for
		              // another page; the empty text appears only if the adapter holds no rows.
		              target.adapter1.setIsLoadingData(false);
		              target.mLoadingScr.setVisibility(View.INVISIBLE);
		              if(target.adapter1.data.size()==0){
		                  target.no_items_view.setVisibility(View.VISIBLE);
		              }  
		              break;
		            }
	   
	                case UI_DIALOG_ERR_AND_EXIT:
			        {
		        	  // Unlike the tournament screen, this case shows the empty text whatever the
		        	  // adapter holds.
		        	  target.adapter1.setIsLoadingData(false);
		        	  target.mLoadingScr.setVisibility(View.INVISIBLE);
		        	  target.no_items_view.setVisibility(View.VISIBLE);
		       		  // The "" check chooses between finishing at once and a dialog that cannot be
		       		  // dismissed except through Ok, which calls exitApp.
		       		  if(msg.obj.toString()=="")
			              {
			        		 target.finish();
			        	  }else{
		        	  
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
