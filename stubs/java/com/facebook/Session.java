// Stand-in for Facebook's Android SDK 3.x Session: a sign-in service, not rebuilt. Opening a session
// signs in at once (no login screen) for the app id in myappId and reports the open session to the
// callback on the main thread. The access token comes from the System property
// facebook.access.token, with a default made from the app id.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class Session {

	// The code sets this before opening a session.
	public static String myappId;

	private static Session activeSession;

	private final String accessToken;
	private final SessionState state;

	private Session(String appId) {
		this.accessToken = System.getProperty("facebook.access.token", "token-" + appId);
		this.state = SessionState.OPENED;
	}

	// null until a session is opened.
	public static Session getActiveSession() {
		return activeSession;
	}

	public static Session openActiveSession(Activity activity, boolean allowLoginUI, final StatusCallback callback) {
		final Session session = new Session(myappId);
		activeSession = session;
		if (callback != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					callback.call(session, session.state, null);
				}
			});
		}
		return session;
	}

	public boolean isOpened() {
		return state == SessionState.OPENED;
	}

	public String getAccessToken() {
		return accessToken;
	}

	// No login screen is ever shown, so there is no result to take; true when the session is open.
	public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		return isOpened();
	}

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}
}
