package com.torletor.leaderboard2.core;

/**
 * A player row. localserver_usertoken is the token the server gave the local player.
 */
public class MoiUserItem extends MoiListRows {

	private static final long serialVersionUID = 1L;

	public static String localserver_usertoken = "";
}
