/*
 * Receives push messages through the GCM base service and turns each one into a status-bar
 * notification that opens either an activity of a given package or a view intent for a URL.
 * onMessage first reads a "moi_gcm" flag from the "initialuser" preferences. When that flag is
 * "Enabled" or unset, it parses the "message" extra as JSON, and the nested "message" object
 * supplies the text, url, pkg and class values. Registration, unregistration, error and
 * deleted-message callbacks do nothing, and recoverable errors defer to the base class.
 */
package com.torletor.leaderboard2.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.google.android.gcm.GCMBaseIntentService;
import com.torletor.leaderboard2.core.MoiNetworkUtils;

import java.net.URLDecoder;

import org.json.JSONObject;

public class GCMIntentService extends GCMBaseIntentService {
	/**
	 * Passed to the base service by the no-argument constructor, so it names the sender that
	 * registrations are made for.
	 */
	public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
	/**
	 * Holds the raw JSON text of the latest handled message in a static field.
	 */
	public static String sGcmMessage = null;
	public static SharedPreferences prefs;
	MoiNetworkUtils nUtilobj = MoiNetworkUtils.getInstance();
	@Override
	protected void onRegistered(Context context, String registrationId) {
	}

	@Override
	protected void onUnregistered(Context context, String registrationId) {
	}

	@Override
	protected void onMessage(Context context, Intent intent_gcm ) {
		try{
			String msgText;
			String sURL;
			String gcm_status="";
			
			prefs = getSharedPreferences("initialuser",Context.MODE_PRIVATE);
			
			// gcm_status stays empty when the key is absent, and the check below treats empty like
			// "Enabled", so notifications are on by default.
			if(prefs.contains("moi_gcm")){
				gcm_status=prefs.getString("moi_gcm","Enabled");
			}
			
			if(gcm_status.equalsIgnoreCase("Enabled")||gcm_status.equalsIgnoreCase("")){
				sGcmMessage = intent_gcm.getExtras().getString("message");
				final JSONObject jObj = new JSONObject(sGcmMessage);
				  System.out.println("gcmm :"+jObj);
				final NotificationManager mgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
				final Notification note = new Notification(android.R.drawable.ic_dialog_email, "message",
						System.currentTimeMillis());
				note.flags |= Notification.FLAG_AUTO_CANCEL;
				if (sGcmMessage != null) {
					msgText = jObj.getJSONObject("message").optString("msg", "");
					// The url is URL-decoded as UTF-8 before its scheme is checked; a missing url
					// comes back from optString as an empty string, which skips the notification.
					sURL = URLDecoder.decode(jObj.getJSONObject("message").optString("url"),"UTF-8");
					Intent inLauncher = null;
					// Both text and url must be non-empty; a scheme not listed below leaves
					// inLauncher null, so nothing is shown.
					if ((msgText.length() > 0) && (sURL.length() > 0)) {
						// "app:" launches a given activity of a package, other schemes open a view intent
						if (sURL.startsWith("app:")) {
							String pkgString = jObj.getJSONObject("message").optString("pkg", "");
							String clsString = jObj.getJSONObject("message").optString("class", "");
							inLauncher = getPackageManager().getLaunchIntentForPackage(pkgString);
							inLauncher.setClassName(pkgString, clsString);
						} else if ((sURL.startsWith("http:")) || (sURL.startsWith("https:")) || (sURL.startsWith("geo:")) || (sURL.startsWith("google.streetview:")) || (sURL.startsWith("market:"))) {
							inLauncher = new Intent(Intent.ACTION_VIEW);
							inLauncher.setData(Uri.parse(sURL));
						}
						if (inLauncher != null) {
							// Request code 0 with FLAG_UPDATE_CURRENT, together with notification
							// id 0, makes each new message replace the previous notification and
							// its target intent.
							final PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, inLauncher, PendingIntent.FLAG_UPDATE_CURRENT);
							note.setLatestEventInfo(context, "Message", msgText, pendingIntent);
							mgr.notify(0, note);
						}
					}
				}
			}
		} catch (Exception e) {
			// Any parse or lookup failure, such as a missing nested "message" object, is only
			// printed, and the message is dropped.
			e.printStackTrace();
		}
	}

	@Override
	public void onError(Context ctx, String err) {
	}

	@Override
	protected void onDeletedMessages(Context ctx, int total) {
	}

	@Override
	protected boolean onRecoverableError(Context ctx, String errorId) {
		return(super.onRecoverableError(ctx, errorId));
	}

	public GCMIntentService() {
		super(SENDER_ID);
	}
}
