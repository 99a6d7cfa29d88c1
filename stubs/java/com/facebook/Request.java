// Stand-in for Facebook's Android SDK 3.x Request: Graph API calls, not rebuilt. The /me request
// answers, on the main thread, with the signed-in user whose id and name come from the System
// properties facebook.user.id and facebook.user.name (defaults below); no user for a session that is
// not open.
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphUser;

public class Request {

	public static final String DEFAULT_USER_ID = "100000000000001";
	public static final String DEFAULT_USER_NAME = "Test User";

	public static void executeMeRequestAsync(final Session session, final GraphUserCallback callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				GraphUser user = null;
				if (session != null && session.isOpened()) {
					user = new User(System.getProperty("facebook.user.id", DEFAULT_USER_ID),
							System.getProperty("facebook.user.name", DEFAULT_USER_NAME));
				}
				if (callback != null) {
					callback.onCompleted(user, new Response());
				}
			}
		});
	}

	public interface GraphUserCallback {
		void onCompleted(GraphUser user, Response response);
	}

	private static class User implements GraphUser {
		private final String id;
		private final String name;

		User(String id, String name) {
			this.id = id;
			this.name = name;
		}

		@Override
		public String getId() {
			return id;
		}

		@Override
		public String getName() {
			return name;
		}
	}
}
