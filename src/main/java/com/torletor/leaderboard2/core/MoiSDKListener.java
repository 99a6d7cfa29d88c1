package com.torletor.leaderboard2.core;

public class MoiSDKListener {

	/**
	 * Told of each server reply: the action code and the object it carries.
	 */
	public interface OnDoActionListener {
		void onAction(int action, Object obj);
	}
}
