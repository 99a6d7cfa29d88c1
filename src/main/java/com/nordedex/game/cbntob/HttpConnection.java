/*
 * Fetches the body of a URL as UTF-8 text with a plain GET, and checks whether the device has a
 * connected network. The context is needed only by the connectivity check.
 */
package com.nordedex.game.cbntob;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain GET requests to the score server.
 */
public class HttpConnection {

	private Context context;

	public HttpConnection(Context context) {
		this.context = context;
	}

	/**
	 * Returns the body of a GET of url, or null when the request fails.
	 */
	public String http_get_json(String url) {
		HttpURLConnection conn = null;
		try {
			// openConnection does not reach the server. getResponseCode sends the request, so any
			// status other than 200 returns null before the body is read.
			conn = (HttpURLConnection) new URL(url).openConnection();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				return null;
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			// Copies 4096-byte chunks until read returns -1 at the end of the stream.
			for (int n; (n = in.read(buf)) != -1;)
				out.write(buf, 0, n);
			in.close();
			return out.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			// Runs after a success, after a non-200 status and after an exception.
			if (conn != null)
				conn.disconnect();
		}
	}

	public boolean isConnectingToInternet() {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing service and an absent active network both count as not connected.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
